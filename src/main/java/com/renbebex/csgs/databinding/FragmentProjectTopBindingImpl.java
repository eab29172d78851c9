/*
 * Connects a clickable root frame to a ClickHandler. The constructor looks up two views, creates
 * one click listener and calls invalidateAll, whose 0x2 bit makes the first executeBindings pass
 * set that listener on rootFrame. A click then reaches onClick, which passes the view to the
 * listener stored by setListener at that moment. Changing the listener only sets bit 0x1 and needs
 * no rebinding work.
 */
package com.renbebex.csgs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renbebex.csgs.BR;
import com.renbebex.csgs.R;

import app.core.binding.generated.callback.BindingListener;
import app.core.presenter.ClickHandler;

public class FragmentProjectTopBindingImpl extends FragmentProjectTopBinding implements BindingListener.ClickCallback {

    // Include
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    // ViewIdMap
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The cover image takes slot 1; slot 0 is the root frame, which the constructor reads
        // directly.
        viewIdMap.put(R.id.imv_cover, 1);
    }

    // Methods Listeners
    @Nullable public final View.OnClickListener clickListener;

    /**
     * Bit 0x1 marks a listener change and 0x2 the listener attachment. invalidateAll in the
     * constructor replaces the starting -1 with 0x2.
     */
    public long dirtyFlags = -1L;

    public FragmentProjectTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    public FragmentProjectTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (ImageView) bindings[1]);
        rootFrame.setTag(null);

        setRootTag(root);

        clickListener = new BindingListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Only 0x2 is tested, so a setListener call alone (mask 0x1) changes nothing on screen.
        // onClick uses the new listener on the next click.
        if ((dirtyFlags & 0x2L)  != 0L) {
            this.rootFrame.setOnClickListener(clickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The listener is accepted under BR.click; any other id returns false, and a value of the
        // wrong type throws ClassCastException.
        if (BR.click == variableId) {
            setListener((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable ClickHandler listener) {
        this.listener = listener;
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
        // One listener serves the single source id 1, so sourceId is not checked. A null listener
        // makes the click a no-op.
        ClickHandler listener = this.listener;
        boolean listenerNotNull = (listener) != (null);
        if (listenerNotNull) {
            listener.onClick(view);
        }
    }
}
