package com.renbebex.csgs.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.core.presenter.ClickHandler;

/**
 * Holds the cash screen views plus the bindable commission mode and click handler. The amount
 * options are tvAmount50 (tv_cash_1), tvAmount100 (tv_cash_2), tvAmountAll (tv_cash_3) and
 * tvDifferent (tv_cash_4); tvDifferentHint shows the coin value in yuan.
 */
public abstract class ActivityCashBinding extends ViewDataBinding {

    @NonNull
    public final EditText etCashAccount;
    @NonNull
    public final EditText etCustomAmount;
    @NonNull
    public final EditText etReceiverBank;
    @NonNull
    public final EditText etReceiverName;
    @NonNull
    public final MaterialButton btnSubmit;
    @NonNull
    public final MaterialButton btnAmount;
    @NonNull
    public final TextView tvAmountOption;
    @NonNull
    public final TextView tvAmount50;
    @NonNull
    public final TextView tvAmount100;
    @NonNull
    public final TextView tvAmountAll;
    @NonNull
    public final TextView tvDifferent;
    @NonNull
    public final TextView tvDifferentHint;
    @NonNull
    public final TextView tvCurrentAvailable;
    @NonNull
    public final TextView tvAvailableTitle;
    @NonNull
    public final TextView tvUnit;
    /**
     * True shows the commission options, false the coin options. Set it through setCommission.
     */
    @Bindable
    public boolean commission;
    /**
     * Set this through setClickHandler.
     */
    @Bindable
    public ClickHandler clickHandler;

    /**
     * Arguments must arrive in this order. The subclass passes them from its bindings array.
     */
    public ActivityCashBinding(Object bindingComponent, View root, int localFieldCount, //
            EditText etCashAccount, EditText etCustomAmount, EditText etReceiverBank, EditText etReceiverName, //
            FrameLayout flDifferent, View includeToolbar, MaterialButton btnSubmit, MaterialButton btnAmount, //
            TextView tvAmountOption, TextView tvAmount50, TextView tvAmount100, TextView tvAmountAll, //
            TextView tvDifferent, TextView tvCashAccount, TextView tvCashAmount, TextView tvCashReceiver, //
            TextView tvDifferentHint, TextView tvCurrentAvailable, TextView tvAvailableTitle, //
            TextView tvReceiverBank, TextView tvReceiverName, TextView tvUnit, View viewSpace, View viewSpace2) {
        super(bindingComponent, root, localFieldCount);
        this.etCashAccount = etCashAccount;
        this.etCustomAmount = etCustomAmount;
        this.etReceiverBank = etReceiverBank;
        this.etReceiverName = etReceiverName;
        this.btnSubmit = btnSubmit;
        this.btnAmount = btnAmount;
        this.tvAmountOption = tvAmountOption;
        this.tvAmount50 = tvAmount50;
        this.tvAmount100 = tvAmount100;
        this.tvAmountAll = tvAmountAll;
        this.tvDifferent = tvDifferent;
        this.tvDifferentHint = tvDifferentHint;
        this.tvCurrentAvailable = tvCurrentAvailable;
        this.tvAvailableTitle = tvAvailableTitle;
        this.tvUnit = tvUnit;
    }

    public abstract void setCommission(boolean commission);

    public abstract void setClickHandler(@Nullable ClickHandler clickHandler);
}
