/*
 * Binds a layout with a toolbar area, three clickable rows and an image to one ClickHandler. The
 * constructor looks up sixteen views, hands them to the FragmentProjectBinding superclass and
 * creates four click listeners numbered 1 to 4. invalidateAll then sets bit 0x2, so the first
 * executeBindings pass attaches those listeners to imageView and the three layouts. onClick
 * receives the source ids 1 to 4 and passes the clicked view to whatever handler is stored at that
 * moment, so setHandler needs no new listeners. The dirtyFlags bit mask is the state shared by the
 * setters, invalidateAll and executeBindings.
 */
package com.renbebex.csgs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renbebex.csgs.BR;
import com.renbebex.csgs.R;

import app.core.binding.generated.callback.BindingListener;
import app.core.presenter.ClickHandler;

public class FragmentProjectBindingImpl extends FragmentProjectBinding implements BindingListener.ClickCallback {

    // Include
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    // ViewIdMap
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Gives views found by id the fixed slots 5 to 15 of the bindings array. Slots 0 to 4 are
        // not listed here; the constructor reads them as the root, the three layouts and
        // imageView.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.include_toolbar, 5);
        viewIdMap.put(R.id.id_toolbar_title, 6);
        viewIdMap.put(R.id.imv_search, 7);
        viewIdMap.put(R.id.tv_filter_location, 8);
        viewIdMap.put(R.id.imv_filter_location, 9);
        viewIdMap.put(R.id.tv_filter_price, 10);
        viewIdMap.put(R.id.imv_filter_price, 11);
        viewIdMap.put(R.id.tv_filter_type, 12);
        viewIdMap.put(R.id.imv_filter_type, 13);
        viewIdMap.put(R.id.view_anchor, 14);
        viewIdMap.put(R.id.fl_container, 15);
    }

    // Views
    @NonNull
    public final ConstraintLayout rootLayout;

    // Methods Listeners
    @Nullable public final View.OnClickListener imageViewClickListener;
    /**
     * Each of these listeners is created once in the constructor and attached in the first
     * bindings pass.
     */
    @Nullable public final android.view.View.OnClickListener layoutSecondClickListener;
    @Nullable public final android.view.View.OnClickListener layoutThirdClickListener;
    @Nullable public final android.view.View.OnClickListener layoutFirstClickListener;

    /**
     * Pending-work bit mask: 0x1 means the handler changed and 0x2 means the listeners must be
     * attached. invalidateAll overwrites the starting value of -1 with 0x2 at the end of the
     * constructor.
     */
    public long dirtyFlags = -1L;

    public FragmentProjectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, one slot for each index from 0 to 15 that the
        // other constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap));
    }

    public FragmentProjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type at the matching superclass parameter position. The
        // slot numbers must stay in step with viewIdMap and the layout; a wrong slot gives a
        // ClassCastException or binds the wrong view.
        super(bindingComponent, root, 0, (FrameLayout) bindings[15], (TextView) bindings[6], (ImageView) bindings[9], (ImageView) bindings[11], (ImageView) bindings[13], (ImageView) bindings[4], (ImageView) bindings[7], (FrameLayout) bindings[5], (LinearLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[12], (View) bindings[14]);
        this.imageView.setTag(null);
        this.layoutFirst.setTag(null);
        this.layoutSecond.setTag(null);
        this.layoutThird.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);

        // The numbers 1 to 4 match the cases in onClick, and all four cases lead to the same
        // handler call.
        imageViewClickListener = new BindingListener(this, 4);
        layoutSecondClickListener = new BindingListener(this, 2);
        layoutThirdClickListener = new BindingListener(this, 3);
        layoutFirstClickListener = new BindingListener(this, 1);
        // Must come after the listeners are assigned, because the pass it requests attaches them.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // The mask is copied and reset under the lock. A setter running on another thread either
        // lands before the copy or leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Only bit 0x2 attaches the listeners. A handler change needs no work here, because
        // onClick reads the handler at click time. Example: after setHandler alone the mask is
        // 0x1, and 0x1 & 0x2 is 0, so nothing is reattached.
        if ((dirtyFlags & 0x2L)  != 0L) {
            this.imageView.setOnClickListener(imageViewClickListener);
            this.layoutFirst.setOnClickListener(layoutFirstClickListener);
            this.layoutSecond.setOnClickListener(layoutSecondClickListener);
            this.layoutThird.setOnClickListener(layoutThirdClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 bit is dropped. That loses nothing,
            // because each click reads the current handler.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, for example right after construction (0x2), or
            // after setHandler (0x1) until the next executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The handler is registered under the variable id BR.click, and any other id returns
        // false. A value of another type under BR.click throws ClassCastException.
        if (BR.click == variableId) {
            setHandler((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable ClickHandler handler) {
        // The handler is stored before the bit is raised, so a click arriving after this line
        // already reaches the new handler.
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Batch Listeners
        switch(sourceId) {
            case 1: {
                ClickHandler handler = this.handler;
                // Each case reads the field once into a local and skips the call when it is null,
                // so clicks before setHandler or after setHandler(null) do nothing. The four cases
                // are identical; only the clicked view passed to the handler differs.
                boolean handlerNotNull = (handler) != (null);
                if (handlerNotNull) {
                    handler.onClick(view);
                }
                break;
            }

            case 2: {
                ClickHandler handler = this.handler;
                boolean handlerNotNull = (handler) != (null);
                if (handlerNotNull) {
                    handler.onClick(view);
                }
                break;
            }

            case 3: {
                ClickHandler handler = this.handler;
                boolean handlerNotNull = (handler) != (null);
                if (handlerNotNull) {
                    handler.onClick(view);
                }
                break;
            }

            case 4: {
                ClickHandler handler = this.handler;
                boolean handlerNotNull = (handler) != (null);
                if (handlerNotNull) {
                    handler.onClick(view);
                }
                break;
            }

        }
    }
}
