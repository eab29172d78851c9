/*
 * Maps the client form into 24 slots, keeps the root LinearLayout and wires nine clickable views
 * to one ClickHandler. Each view gets a BindingListener built with this callback and an id equal
 * to the view's slot, and onClick switches on that id. The constructor and invalidateAll set flag
 * 0x2, setHandler adds 0x1, and executeBindings attaches the listeners only when it sees 0x2. The
 * handler is read at click time, so replacing it needs no reattachment.
 */
package com.renbebex.csgs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renbebex.csgs.BR;
import com.renbebex.csgs.R;

import app.core.binding.generated.callback.BindingListener;
import app.core.presenter.ClickHandler;

public class ActivityPushClientBindingImpl extends ActivityPushClientBinding implements BindingListener.ClickCallback {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 10 to 23 come from view ids. Slots 1 to 9 are the nine clickable views and slot 0
        // is the root, all placed by their layout tags.
        sViewsWithIds.put(R.id.tv_client_hint, 10);
        sViewsWithIds.put(R.id.et_client_name, 11);
        sViewsWithIds.put(R.id.tv_client_phone_hint, 12);
        sViewsWithIds.put(R.id.et_client_phone, 13);
        sViewsWithIds.put(R.id.tv_client_gender, 14);
        sViewsWithIds.put(R.id.rg_gender, 15);
        sViewsWithIds.put(R.id.tv_title_purchase_intention, 16);
        sViewsWithIds.put(R.id.tv_title_budget, 17);
        sViewsWithIds.put(R.id.tv_budget, 18);
        sViewsWithIds.put(R.id.rs_budget, 19);
        sViewsWithIds.put(R.id.tv_location, 20);
        sViewsWithIds.put(R.id.tv_title_area, 21);
        sViewsWithIds.put(R.id.imv_input_more, 22);
        sViewsWithIds.put(R.id.tv_push_hint, 23);
    }
    // pending rebind flags
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback8;
    /**
     * The number in each listener name is the id it reports to onClick and also the slot of the
     * view it serves. For example, mCallback6 serves tvClientsSelf in slot 6.
     */
    @Nullable
    public final View.OnClickListener mCallback6;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback9;
    @Nullable
    public final View.OnClickListener mCallback7;
    @Nullable
    public final View.OnClickListener mCallback5;
    @Nullable
    public final View.OnClickListener mCallback4;

    public ActivityPushClientBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots, because the highest index in sViewsWithIds is 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public ActivityPushClientBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameters, not slot order: submitButton comes from slot 9,
        // tvContactsImport from slot 1 and budgetAmount from slot 18. Any change to the layout's
        // tags or ids must keep these indices in step.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[13]
            , (android.widget.ImageView) bindings[22]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[15]
            , (com.jaygoo.widget.RangeSeekBar) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags of the root and the nine tag-mapped views in slots 0 to 9 once mapping
        // is done.
        this.mboundView0.setTag(null);
        this.submitButton.setTag(null);
        this.maleButton.setTag(null);
        this.femaleButton.setTag(null);
        this.tvArea.setTag(null);
        this.locationPicker.setTag(null);
        this.tvClientsImport.setTag(null);
        this.tvContactsImport.setTag(null);
        this.tvInputMore.setTag(null);
        this.tvClientsSelf.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback8 = new BindingListener(this, 8);
        mCallback6 = new BindingListener(this, 6);
        mCallback2 = new BindingListener(this, 2);
        mCallback3 = new BindingListener(this, 3);
        mCallback1 = new BindingListener(this, 1);
        mCallback9 = new BindingListener(this, 9);
        mCallback7 = new BindingListener(this, 7);
        mCallback5 = new BindingListener(this, 5);
        mCallback4 = new BindingListener(this, 4);
        // Starts with 0x2 pending, so the first executeBindings attaches all nine listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing, so a pending 0x1 from setHandler is replaced by
                // the full-rebind bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so after setHandler the binding reports pending work until the
            // next pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.click carries the handler. A value that is not a ClickHandler throws
        // ClassCastException, null is stored as is, and any other id returns false with no side
        // effect.
        if (BR.click == variableId) {
            setHandler((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable ClickHandler Handler) {
        // Only the field changes here, and the listeners already attached read it when a click
        // arrives.
        this.handler = Handler;
        synchronized(this) {
            // Marks the handler bit. executeBindings acts only on 0x2, so this bit just keeps
            // hasPendingBindings true until the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the click property that the handler changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so this never requests a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, and the copy is used afterwards. A
            // setHandler call during the pass then sets a bit for the next pass rather than being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // click listeners are only attached on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            // Each view gets the listener whose id matches its slot: submitButton in slot 9 gets
            // mCallback9, maleButton in slot 4 gets mCallback4, and so on down to tvContactsImport
            // in slot 1 with mCallback1.
            this.submitButton.setOnClickListener(mCallback9);
            this.maleButton.setOnClickListener(mCallback4);
            this.femaleButton.setOnClickListener(mCallback5);
            this.tvArea.setOnClickListener(mCallback7);
            this.locationPicker.setOnClickListener(mCallback3);
            this.tvClientsImport.setOnClickListener(mCallback2);
            this.tvContactsImport.setOnClickListener(mCallback1);
            this.tvInputMore.setOnClickListener(mCallback8);
            this.tvClientsSelf.setOnClickListener(mCallback6);
        }
    }

    @Override
    public final void onClick(int index, android.view.View source) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        ClickHandler handler = this.handler;



        // The handler is read once into a local, so the null check and the call below use the same
        // reference even if setHandler runs on another thread. A null handler drops the click.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            // Ids 1 to 9 each match one case, and all nine cases call handler.onClick with the
            // clicked view. The handler gets no index and must tell the views apart from the View
            // argument. Any other index does nothing.
            switch(index) {
                // Id 1 comes from mCallback1 on tvContactsImport.
                case 1: {
                    // localize variables for thread safety
                    // handler != null
                    boolean handlerJavaLangObjectNull_1 = false;
                    // handler != null
                    boolean handlerJavaLangObjectNullAnd = false;



                    handlerJavaLangObjectNull_1 = (handler) != (null);
                    // Both operands test the same local reference, so this is true exactly when
                    // handler is non-null.
                    handlerJavaLangObjectNullAnd = (handlerJavaLangObjectNull_1) && (handler != null);
                    if (handlerJavaLangObjectNullAnd) {


                        handler.onClick(source);
                    }
                    break;
                }
                // Id 2 comes from mCallback2 on tvClientsImport.
                case 2: {
                    // localize variables for thread safety
                    // handler != null
                    boolean handlerJavaLangObjectNull_1 = false;
                    // handler != null
                    boolean handlerJavaLangObjectNullAnd = false;



                    handlerJavaLangObjectNull_1 = (handler) != (null);
                    handlerJavaLangObjectNullAnd = (handlerJavaLangObjectNull_1) && (handler != null);
                    if (handlerJavaLangObjectNullAnd) {


                        handler.onClick(source);
                    }
                    break;
                }
                // Id 3 comes from mCallback3 on locationPicker.
                case 3: {
                    // localize variables for thread safety
                    // handler != null
                    boolean handlerJavaLangObjectNull_1 = false;
                    // handler != null
                    boolean handlerJavaLangObjectNullAnd = false;



                    handlerJavaLangObjectNull_1 = (handler) != (null);
                    handlerJavaLangObjectNullAnd = (handlerJavaLangObjectNull_1) && (handler != null);
                    if (handlerJavaLangObjectNullAnd) {


                        handler.onClick(source);
                    }
                    break;
                }
                // Id 4 comes from mCallback4 on maleButton.
                case 4: {
                    // localize variables for thread safety
                    // handler != null
                    boolean handlerJavaLangObjectNull_1 = false;
                    // handler != null
                    boolean handlerJavaLangObjectNullAnd = false;



                    handlerJavaLangObjectNull_1 = (handler) != (null);
                    handlerJavaLangObjectNullAnd = (handlerJavaLangObjectNull_1) && (handler != null);
                    if (handlerJavaLangObjectNullAnd) {


                        handler.onClick(source);
                    }
                    break;
                }
                // Id 5 comes from mCallback5 on femaleButton.
                case 5: {
                    // localize variables for thread safety
                    // handler != null
                    boolean handlerJavaLangObjectNull_1 = false;
                    // handler != null
                    boolean handlerJavaLangObjectNullAnd = false;



                    handlerJavaLangObjectNull_1 = (handler) != (null);
                    handlerJavaLangObjectNullAnd = (handlerJavaLangObjectNull_1) && (handler != null);
                    if (handlerJavaLangObjectNullAnd) {


                        handler.onClick(source);
                    }
                    break;
                }
                // Id 6 comes from mCallback6 on tvClientsSelf.
                case 6: {
                    // localize variables for thread safety
                    // handler != null
                    boolean handlerJavaLangObjectNull_1 = false;
                    // handler != null
                    boolean handlerJavaLangObjectNullAnd = false;



                    handlerJavaLangObjectNull_1 = (handler) != (null);
                    handlerJavaLangObjectNullAnd = (handlerJavaLangObjectNull_1) && (handler != null);
                    if (handlerJavaLangObjectNullAnd) {


                        handler.onClick(source);
                    }
                    break;
                }
                // Id 7 comes from mCallback7 on tvArea.
                case 7: {
                    // localize variables for thread safety
                    // handler != null
                    boolean handlerJavaLangObjectNull_1 = false;
                    // handler != null
                    boolean handlerJavaLangObjectNullAnd = false;



                    handlerJavaLangObjectNull_1 = (handler) != (null);
                    handlerJavaLangObjectNullAnd = (handlerJavaLangObjectNull_1) && (handler != null);
                    if (handlerJavaLangObjectNullAnd) {


                        handler.onClick(source);
                    }
                    break;
                }
                // Id 8 comes from mCallback8 on tvInputMore.
                case 8: {
                    // localize variables for thread safety
                    // handler != null
                    boolean handlerJavaLangObjectNull_1 = false;
                    // handler != null
                    boolean handlerJavaLangObjectNullAnd = false;



                    handlerJavaLangObjectNull_1 = (handler) != (null);
                    handlerJavaLangObjectNullAnd = (handlerJavaLangObjectNull_1) && (handler != null);
                    if (handlerJavaLangObjectNullAnd) {


                        handler.onClick(source);
                    }
                    break;
                }
                // Id 9 comes from mCallback9 on submitButton.
                case 9: {
                    // localize variables for thread safety
                    // handler != null
                    boolean handlerJavaLangObjectNull_1 = false;
                    // handler != null
                    boolean handlerJavaLangObjectNullAnd = false;



                    handlerJavaLangObjectNull_1 = (handler) != (null);
                    handlerJavaLangObjectNullAnd = (handlerJavaLangObjectNull_1) && (handler != null);
                    if (handlerJavaLangObjectNullAnd) {


                        // Last case: an id outside 1 to 9 leaves the switch without reaching the
                        // handler.
                        handler.onClick(source);
                    }
                    break;
                }
            }
        }
    }
}
