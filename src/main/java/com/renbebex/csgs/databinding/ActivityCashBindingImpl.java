/*
 * Concrete binding for a cash-out layout whose texts and visibilities switch on a commission flag.
 * The constructor maps 25 view slots, passes them to ActivityCashBinding, and creates seven
 * BindingListeners whose source ids route back to onClick. The flag bits drive executeBindings:
 * 0x1 marks a commission change, 0x2 a new ClickHandler, and 0x4 a full invalidation. Either 0x1
 * or 0x4 makes the pass recompute the mode-dependent views, and only 0x4 attaches the listeners.
 * Clicks reach whichever handler is current at click time, so setClickHandler needs no listener
 * work. All access to mDirtyFlags is inside synchronized(this).
 */
package com.renbebex.csgs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.renbebex.csgs.BR;
import com.renbebex.csgs.R;

import app.core.binding.generated.callback.BindingListener;
import app.core.presenter.ClickHandler;

public class ActivityCashBindingImpl extends ActivityCashBinding implements BindingListener.ClickCallback {

    /**
     * No include gets a child binding, so include_toolbar is mapped as a plain View in slot 12.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 12 to 24 are found by id; slots 1 to 11 are not listed, so mapBindings fills them
        // from binding tags, and slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_toolbar, 12);
        sViewsWithIds.put(R.id.tv_current_available, 13);
        sViewsWithIds.put(R.id.view_space, 14);
        sViewsWithIds.put(R.id.tv_cash_receiver, 15);
        sViewsWithIds.put(R.id.tv_receiver_name, 16);
        sViewsWithIds.put(R.id.et_receiver_name, 17);
        sViewsWithIds.put(R.id.tv_cash_account, 18);
        sViewsWithIds.put(R.id.et_cash_account, 19);
        sViewsWithIds.put(R.id.tv_receiver_bank, 20);
        sViewsWithIds.put(R.id.et_receiver_bank, 21);
        sViewsWithIds.put(R.id.view_space2, 22);
        sViewsWithIds.put(R.id.tv_cash_amount, 23);
        sViewsWithIds.put(R.id.fl_different, 24);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener tvDifferentListener;
    @Nullable
    public final android.view.View.OnClickListener tvAmountOptionListener;
    @Nullable
    public final android.view.View.OnClickListener tvAmountAllListener;
    @Nullable
    public final android.view.View.OnClickListener btnAmountListener;
    @Nullable
    public final android.view.View.OnClickListener tvAmount100Listener;
    @Nullable
    public final android.view.View.OnClickListener btnSubmitListener;
    @Nullable
    public final android.view.View.OnClickListener tvAmount50Listener;

    public ActivityCashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root plus the tagged views in 1 to 11 and the id-mapped views in 12 to 24;
        // any slot number above 24 needs this count raised too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public ActivityCashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast in order into the base constructor's parameters, so array indices and
        // argument positions must stay in step; a view of the wrong class fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (EditText) bindings[19]
            , (EditText) bindings[9]
            , (EditText) bindings[21]
            , (EditText) bindings[17]
            , (FrameLayout) bindings[24]
            , (View) bindings[12]
            , (MaterialButton) bindings[11]
            , (MaterialButton) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[18]
            , (TextView) bindings[23]
            , (TextView) bindings[15]
            , (TextView) bindings[3]
            , (TextView) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[20]
            , (TextView) bindings[16]
            , (TextView) bindings[1]
            , (View) bindings[14]
            , (View) bindings[22]
            );
        // Clears the binding tags on the root and on each view this binding later updates or
        // listens to.
        this.etCustomAmount.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnSubmit.setTag(null);
        this.btnAmount.setTag(null);
        this.tvAmountOption.setTag(null);
        this.tvAmount50.setTag(null);
        this.tvAmount100.setTag(null);
        this.tvAmountAll.setTag(null);
        this.tvDifferent.setTag(null);
        this.tvDifferentHint.setTag(null);
        this.tvUnit.setTag(null);
        this.tvAvailableTitle.setTag(null);
        setRootTag(root);
        // listeners
        tvDifferentListener = new BindingListener(this, 6);
        tvAmountOptionListener = new BindingListener(this, 2);
        tvAmountAllListener = new BindingListener(this, 5);
        btnAmountListener = new BindingListener(this, 1);
        tvAmount100Listener = new BindingListener(this, 4);
        btnSubmitListener = new BindingListener(this, 7);
        tvAmount50Listener = new BindingListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x4, which passes both the 0x5 mode test and the 0x4
                // listener test, so the first pass renders the current commission mode and wires
                // all seven listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The value is cast to Boolean and unboxed into setCommission's boolean parameter, so a
        // null value throws NullPointerException; any id other than these two returns false.
        if (BR.isCommission == variableId) {
            setCommission((Boolean) variable);
        }
        else if (BR.click == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommission(boolean commission) {
        this.commission = commission;
        synchronized(this) {
            // Bit 0x1 alone triggers the mode block in executeBindings but not the listener block.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isCommission);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // executeBindings never tests 0x2; onClick picks up the new handler directly from the
            // field.
            mDirtyFlags |= 0x2L;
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
        synchronized(this) {
            // Takes a snapshot and resets under the lock, so a setter called during this pass
            // schedules another one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the flag once, so every text and visibility in this pass agrees on one mode.
        boolean commission = this.commission;
        // These defaults reach views only under the same 0x5 test that overwrites them with
        // computed values, so they never appear on screen.
        int amountInputVisibility = View.VISIBLE;
        int differentVisibility = View.VISIBLE;
        String amount50Text = null;
        String amount100Text = null;
        String amountAllText = null;
        String unitText = null;
        String availableText = null;

        // 0x5 means a commission change (0x1) or full invalidation (0x4). Example:
        // setCommission(true) sets 0x1, so the custom amount input shows, tvDifferent and its hint
        // hide, tvUnit uses price_unit, and the three options use cash_amount_50, cash_amount_100
        // and cash_amount_all. With false, the input hides, the different option shows, and the
        // strings coin_unit, cash_amount_88, cash_amount_176 and cash_amount_264 are used.
        if ((dirtyFlags & 0x5L) != 0) {
            // flags of the expressions that depend on the commission mode
            if (commission) {
                dirtyFlags = dirtyFlags | 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L;
            } else {
                dirtyFlags = dirtyFlags | 0x8L | 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L;
            }
            amountInputVisibility = commission ? View.VISIBLE : View.GONE;
            // Each string is loaded through its target view's Resources, so it follows that view's
            // context configuration.
            unitText = tvUnit.getResources().getString(commission ? R.string.price_unit : R.string.coin_unit);
            differentVisibility = commission ? View.GONE : View.VISIBLE;
            availableText = tvAvailableTitle.getResources().getString(commission ? R.string.current_commission_available : R.string.current_coin_available);
            amountAllText = tvAmountAll.getResources().getString(commission ? R.string.cash_amount_all : R.string.cash_amount_264);
            amount100Text = tvAmount100.getResources().getString(commission ? R.string.cash_amount_100 : R.string.cash_amount_176);
            amount50Text = tvAmount50.getResources().getString(commission ? R.string.cash_amount_50 : R.string.cash_amount_88);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.etCustomAmount.setVisibility(amountInputVisibility);
            TextViewBindingAdapter.setText(this.tvAmount50, amount50Text);
            TextViewBindingAdapter.setText(this.tvAmount100, amount100Text);
            TextViewBindingAdapter.setText(this.tvAmountAll, amountAllText);
            // tvDifferent and tvDifferentHint share one visibility, so the hint never shows
            // without its option.
            this.tvDifferent.setVisibility(differentVisibility);
            this.tvDifferentHint.setVisibility(differentVisibility);
            TextViewBindingAdapter.setText(this.tvUnit, unitText);
            TextViewBindingAdapter.setText(this.tvAvailableTitle, availableText);
        }
        // Only a full invalidation attaches listeners; they are final and call back into onClick,
        // so one attachment covers all later commission and handler changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnSubmit.setOnClickListener(this.btnSubmitListener);
            this.btnAmount.setOnClickListener(this.btnAmountListener);
            this.tvAmountOption.setOnClickListener(this.tvAmountOptionListener);
            this.tvAmount50.setOnClickListener(this.tvAmount50Listener);
            this.tvAmount100.setOnClickListener(this.tvAmount100Listener);
            this.tvAmountAll.setOnClickListener(this.tvAmountAllListener);
            this.tvDifferent.setOnClickListener(this.tvDifferentListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        ClickHandler localClickHandler;
        // Every source id runs the same steps: read clickHandler once into a local, drop the click
        // if it is null, and otherwise pass the clicked view, which the handler must use to tell
        // the seven views apart.
        switch(sourceId) {
            // Source id 1: btnAmount.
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
            // Source id 2: tvAmountOption.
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
            // Source id 3: tvAmount50.
            case 3: {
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
            // Source id 4: tvAmount100.
            case 4: {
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
            // Source id 5: tvAmountAll.
            case 5: {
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
            // Source id 6: tvDifferent.
            case 6: {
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
            // Source id 7: btnSubmit.
            case 7: {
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
