/*
 * Concrete binding for the phone-binding layout. The constructor maps six view slots, passes them
 * to ActivityBindPhoneBinding, and creates one BindingListener per clickable view, each with its
 * own source id. invalidateAll sets flag 0x2, and the next executeBindings attaches both
 * listeners. setVariable and setClickHandler store the handler under flag 0x1, and onClick
 * forwards each click to whichever handler is current when the click arrives. Every access to
 * mDirtyFlags is inside synchronized(this), so a setter that runs during a pass either lands
 * before the snapshot or stays pending for the next pass.
 */
package com.renbebex.csgs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.renbebex.csgs.BR;
import com.renbebex.csgs.R;

import app.core.binding.generated.callback.BindingListener;
import app.core.presenter.ClickHandler;

public class ActivityBindPhoneBindingImpl extends ActivityBindPhoneBinding implements BindingListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    static {
        // Only the toolbar include and the two edit fields are found by id, in slots 3 to 5;
        // tvGetCode and btnSubmit in slots 1 and 2 are not listed here, so mapBindings must locate
        // them by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_toolbar, 3);
        sViewsWithIds.put(R.id.et_login_phone, 4);
        sViewsWithIds.put(R.id.et_login_verify_code, 5);
    }
    
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    
    // listeners
    @Nullable
    public final android.view.View.OnClickListener btnSubmitListener;
    @Nullable
    public final android.view.View.OnClickListener tvGetCodeListener;
    
    public ActivityBindPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0, the two tagged views at 1 and 2, and the three id-mapped views
        // at 3 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    
    public ActivityBindPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[2], (EditText) bindings[4], (EditText) bindings[5], (View) bindings[3], (TextView) bindings[1]);
        // Clears the tags that mapBindings read on the tagged views and the root.
        this.btnSubmit.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvGetCode.setTag(null);
        setRootTag(root);
        // listeners
        this.btnSubmitListener = new BindingListener(this, 2);
        this.tvGetCodeListener = new BindingListener(this, 1);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, the one bit executeBindings acts on, so the next
            // pass attaches the listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than BR.click, so the caller learns the variable does not
        // belong to this layout; a value that is not a ClickHandler throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClickHandler((ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setClickHandler(@Nullable ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // Bit 0x1 records the change, but executeBindings never tests it, because the
            // listeners read clickHandler when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and resets under the lock, so bits set after this point trigger
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x2, so the first pass attaches both
        // listeners; a later setClickHandler alone leaves only 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnSubmit.setOnClickListener(this.btnSubmitListener);
            this.tvGetCode.setOnClickListener(this.tvGetCodeListener);
        }
    }
    
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        ClickHandler localClickHandler;
        // Both ids follow the same steps: read clickHandler once, drop the click when it is null,
        // and otherwise pass the clicked view, which the handler must use to tell the two views
        // apart.
        switch (sourceId) {
            // Source id 1: tvGetCode.
            case 1: {
                // localize variables for thread safety
                // clickHandler
                localClickHandler = clickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                
                
                clickHandlerJavaLangObjectNull = (localClickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    
                    
                    localClickHandler.onClick(callbackArg_0);
                }
                break;
            }
            // Source id 2: btnSubmit.
            case 2: {
                // localize variables for thread safety
                // clickHandler
                localClickHandler = clickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                
                
                clickHandlerJavaLangObjectNull = (localClickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    
                    
                    localClickHandler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    
}
