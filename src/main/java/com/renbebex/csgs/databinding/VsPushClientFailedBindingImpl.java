/*
 * Shows a failure reason in a TextView and sends retry button clicks to a ClickHandler. setReason
 * sets dirty bit 0x1, setListener bit 0x2 and invalidateAll bit 0x4. executeBindings copies the
 * reason into reasonText when 0x1 or 0x4 is set, and attaches the button listener only for 0x4.
 * The click listener calls whichever handler is stored at click time, so setListener causes no
 * view work.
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

public class VsPushClientFailedBindingImpl extends VsPushClientFailedBinding implements BindingListener.ClickCallback {

    // Include
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    // ViewIdMap
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots 3 and 4 are the image and the failed-reason label. Slots 0 (the root), 1
        // (reasonText) and 2 (retryButton) are read directly by the constructor.
        viewIdMap.put(R.id.imv_push_client_succeed, 3);
        viewIdMap.put(R.id.tv_failed_reason, 4);
    }

    // Views
    @NonNull
    public final ConstraintLayout rootLayout;

    // Methods Listeners
    @Nullable public final android.view.View.OnClickListener clickListener;

    /**
     * Starts at -1 and becomes 0x4 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public VsPushClientFailedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots, indices 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    public VsPushClientFailedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are positional: 3 is the image, 2 the retry button, 1 the reason text and 4 the
        // failed-reason label, matching the superclass parameter order.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3], (com.google.android.material.button.MaterialButton) bindings[2], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[4]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        retryButton.setTag(null);
        reasonText.setTag(null);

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
        // Read once, so the text written in this pass comes from a single setReason value even if
        // another call arrives meanwhile.
        java.lang.String reason = this.reason;

        if ((dirtyFlags & 0x4L)  != 0L) {
            this.retryButton.setOnClickListener(clickListener);
        }
        // 0x5 combines a new reason (0x1) with a full refresh (0x4). Example: after setListener
        // alone the mask is 0x2, and 0x2 & 0x5 is 0, so the text is left unchanged.
        if ((dirtyFlags & 0x5L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reasonText, reason);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites pending bits; 0x4 alone rewrites both the text and the listener.
            dirtyFlags = 0x4L;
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
        // The reason is a String under BR.reason and the handler goes under BR.click; other ids
        // return false.
        if (BR.reason == variableId) {
            setReason((java.lang.String) variable);
        }
        else if (BR.click == variableId) {
            setListener((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReason(@Nullable java.lang.String Reason) {
        this.reason = Reason;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.reason);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable ClickHandler listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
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
        // Only one listener id is in use, so sourceId is not checked. With a null listener the
        // click does nothing.
        ClickHandler listener = this.listener;
        boolean listenerNotNull = (listener) != (null);
        if (listenerNotNull) {
            listener.onClick(view);
        }
    }
}
