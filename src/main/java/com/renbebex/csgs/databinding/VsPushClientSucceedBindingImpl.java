/*
 * Sends clicks on a success button to a ClickHandler. The constructor looks up three views,
 * creates one click listener and calls invalidateAll, whose 0x2 bit makes the first
 * executeBindings pass attach that listener to succeedButton. setListener only stores the handler
 * and sets bit 0x1, which executeBindings ignores, because onClick reads the stored handler on
 * each click.
 */
package com.renbebex.csgs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renbebex.csgs.BR;
import com.renbebex.csgs.R;

import app.core.binding.generated.callback.BindingListener;
import app.core.presenter.ClickHandler;

public class VsPushClientSucceedBindingImpl extends VsPushClientSucceedBinding implements BindingListener.ClickCallback {

    // Include
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    // ViewIdMap
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The image is slot 2. Slot 0 is the root layout and slot 1 the button, both read directly
        // by the constructor.
        viewIdMap.put(R.id.imv_push_client_succeed, 2);
    }

    // Views
    @NonNull
    public final ConstraintLayout rootLayout;

    // Methods Listeners
    @Nullable public final android.view.View.OnClickListener clickListener;

    /**
     * 0x1 marks a listener change and 0x2 the listener attachment. invalidateAll replaces the
     * starting -1 with 0x2.
     */
    public long dirtyFlags = -1L;

    public VsPushClientSucceedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots, indices 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    public VsPushClientSucceedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2], (com.google.android.material.button.MaterialButton) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        succeedButton.setTag(null);

        setRootTag(root);

        clickListener = new BindingListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // The mask is copied and cleared under the lock, so a concurrent setListener keeps its bit
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Example: after construction the mask is 0x2 and the listener is attached. After a later
        // setListener the mask is 0x1, and 0x1 & 0x2 is 0, so the pass does nothing.
        if ((dirtyFlags & 0x2L)  != 0L) {
            this.succeedButton.setOnClickListener(clickListener);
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
        // Only BR.click is accepted; other ids return false, and a non-ClickHandler value throws
        // ClassCastException.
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
        // Only one source id is in use, so it is not checked. A null handler turns the click into
        // a no-op.
        ClickHandler listener = this.listener;
        boolean listenerNotNull = (listener) != (null);
        if (listenerNotNull) {
            listener.onClick(view);
        }
    }
}
