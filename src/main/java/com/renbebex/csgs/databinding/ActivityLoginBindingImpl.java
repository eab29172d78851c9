/*
 * Maps the login layout into nine view slots and runs a dirty-flag cycle around one presenter. The
 * constructor and invalidateAll set bit 0x2, and setPresenter adds bit 0x1. requestRebind
 * schedules executeBindings, which takes and clears the flags under the object lock. Only a pass
 * that sees 0x2 attaches the two listeners, and onClick reads the presenter field when a click
 * arrives rather than when the listeners were attached.
 */
package com.renbebex.csgs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renbebex.csgs.BR;
import com.renbebex.csgs.R;

import app.core.binding.generated.callback.BindingListener;
import app.core.presenter.ClickHandler;

/**
 * Binds the login layout and sends clicks from two views to the presenter. Each view gets a
 * BindingListener whose id picks a case in onClick.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements BindingListener.ClickCallback {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 8 come from view ids. Slots 0 to 2 are the root, tvSendSms and btnLogin,
        // which mapBindings places by their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_login, 3);
        sViewsWithIds.put(R.id.tv_title_login_phone, 4);
        sViewsWithIds.put(R.id.et_login_phone, 5);
        sViewsWithIds.put(R.id.tv_title_login_verify_code, 6);
        sViewsWithIds.put(R.id.et_login_verify_code, 7);
        sViewsWithIds.put(R.id.cb_agreement, 8);
    }
    // pending rebind flags
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback5;
    @Nullable
    public final View.OnClickListener mCallback4;

    /**
     * The slot count of 9 is one more than the highest index, 8, in sViewsWithIds.
     */
    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type at that slot in the layout, or the constructor fails with
     * ClassCastException.
     */
    public ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // The tag-mapped views are btnLogin in slot 2, the root in slot 0 and tvSendSms in slot 1.
        // Their tags only served the slot lookup, so they are cleared here.
        this.btnLogin.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSendSms.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback5 = new BindingListener(this, 2);
        // The onClick case is chosen by the listener's id, not its field name.
        mCallback4 = new BindingListener(this, 1);
        // This has to run after both listeners exist, because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 from setPresenter is folded into
                // the full-rebind pass.
                mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts. A lone 0x1 from setPresenter therefore reports pending
            // work until the next pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The value for BR.click must be a ClickHandler or the cast throws, while null passes
        // through. Any other id returns false with no side effect.
        if (BR.click == variableId) {
            setPresenter((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ClickHandler Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Only bit 0x1 is set, and executeBindings does not act on it. That is enough because
            // the listeners read presenter at click time, so a new presenter applies without
            // reattaching anything.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor got a local field count of 0, so no observed fields exist and
        // nothing here requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, and the copy is used outside it. A
            // setPresenter call during the pass then sets a fresh bit for the next pass instead of
            // being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // click listeners are only attached on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            // mCallback5, id 2, goes on btnLogin in slot 2, and mCallback4, id 1, goes on
            // tvSendSms in slot 1.
            this.btnLogin.setOnClickListener(mCallback5);
            this.tvSendSms.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        ClickHandler presenter = this.presenter;



        // The null check and the calls below share one local reference even if setPresenter runs
        // on another thread. With a null presenter the click is dropped without an exception.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            switch(sourceId) {
                // Case 1 comes from tvSendSms and case 2 from btnLogin. Both pass the
                // clicked view to onClick, and any other sourceId does nothing.
                case 1: {
                    // presenter != null
                    boolean presenterJavaLangObjectNull_1 = false;

                    presenterJavaLangObjectNull_1 = (presenter) != (null);
                    if (presenterJavaLangObjectNull_1) {

                        presenter.onClick(callbackArg_0);
                    }
                    break;
                }
                case 2: {
                    // localize variables for thread safety
                    // presenter != null
                    boolean presenterJavaLangObjectNull_1 = false;
                    // presenter != null
                    boolean presenterJavaLangObjectNullAnd = false;



                    presenterJavaLangObjectNull_1 = (presenter) != (null);
                    presenterJavaLangObjectNullAnd = (presenterJavaLangObjectNull_1) && (presenter != null);
                    if (presenterJavaLangObjectNullAnd) {


                        presenter.onClick(callbackArg_0);
                    }
                    break;
                }
            }
        }
    }
}
