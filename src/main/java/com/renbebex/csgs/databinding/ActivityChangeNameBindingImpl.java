/*
 * Binds the change-name screen's layout. It finds the name field and the confirm button in the
 * inflated view tree, gives the button one click listener, and sends those clicks to the
 * ClickHandler held as the presenter variable. Bits in dirtyFlags record what changed; the
 * constructor's invalidateAll marks the listener step as due, and executeBindings takes and clears
 * the bits. The presenter is read at click time, so replacing it never needs the listener attached
 * again.
 */
package com.renbebex.csgs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.renbebex.csgs.BR;
import com.renbebex.csgs.R;

import app.core.binding.generated.callback.BindingListener;
import app.core.presenter.ClickHandler;

public class ActivityChangeNameBindingImpl extends ActivityChangeNameBinding implements BindingListener.ClickCallback {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // et_name has no binding expression, so it is found by id and put in slot 2 of the
        // bindings array; slot 0 is the root and slot 1 the confirm button.
        viewIds.put(R.id.et_name, 2);
    }

    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public final View.OnClickListener clickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with bit 2, the
     * listener step.
     */
    public long dirtyFlags = -1;

    public ActivityChangeNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, indexes 0 to 2, matching the casts in the next constructor: root layout,
        // confirm button, name field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                includedLayouts, viewIds));
    }

    public ActivityChangeNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, //
                (EditText) bindings[2] // et_name
                , //
                (MaterialButton) bindings[1]
                );
        rootLayout = (LinearLayout) bindings[0];
        // Once the slots are filled, the binding tags that mapBindings used to find these views
        // are cleared from the root layout and the button.
        rootLayout.setTag(null);

        confirmButton.setTag(null);
        setRootTag(root);

        // Id 1 is the value onClick receives; this screen has one clickable view, so onClick does
        // not look at the id.
        clickListener = new BindingListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(final int id, final View view) {
        // The presenter is copied to a local so the null check and the call see the same instance;
        // with no presenter the click is dropped.
        final ClickHandler presenter = this.presenter;
        final boolean hasPresenter = presenter != null;
        if (hasPresenter) {
            presenter.onClick(view);
        }
    }

    /**
     * Direct binding setter
     *
     * @param presenter User defined variable
     */
    @Override
    public void setPresenter(@Nullable ClickHandler presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 1 marks the presenter as changed; executeBindings has no step tied to bit 1,
            // because the button's listener already reads the current presenter on each click.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Bits are taken and zeroed under the lock, so a change flagged while this pass runs
            // is kept for the next pass.
            this.dirtyFlags = 0;
        }
        // Bit 2 is only set by invalidateAll, so the listener is attached on the first pass and
        // after any full invalidation.
        if ((dirtyFlags & 2L) != 0) {
            confirmButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isSet = true;
        // Only BR.click is accepted; any other id returns false so the caller knows this layout
        // has no such variable.
        if (BR.click == variableId) {
            setPresenter((ClickHandler) variable);
        } else {
            isSet = false;
        }
        return isSet;
    }

}
