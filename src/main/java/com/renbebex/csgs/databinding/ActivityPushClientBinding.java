/*
 * Base binding for the client entry form. The constructor receives 23 views and keeps 13 as public
 * fields: the two text inputs, the submit and gender buttons, the budget seek bar and the
 * clickable text views. The handler field holds the ClickHandler that the subclass stores through
 * setHandler.
 */
package com.renbebex.csgs.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.jaygoo.widget.RangeSeekBar;

import app.core.presenter.ClickHandler;

public abstract class ActivityPushClientBinding extends ViewDataBinding {
    @NonNull
    public final EditText etClientName;
    @NonNull
    public final EditText etClientPhone;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final RadioButton maleButton;
    @NonNull
    public final RadioButton femaleButton;
    @NonNull
    public final RangeSeekBar budgetSeekBar;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvBudget;
    @NonNull
    public final TextView locationPicker;
    @NonNull
    public final TextView tvClientsImport;
    @NonNull
    public final TextView tvContactsImport;
    @NonNull
    public final TextView tvInputMore;
    @NonNull
    public final TextView tvClientsSelf;
    /**
     * The subclass reads this on each click, so a handler set later takes effect at once, and null
     * makes clicks do nothing.
     */
    @Bindable
    public ClickHandler handler;

    /**
     * Three parameters are stored under other names: nameInput becomes etClientName, phoneInput
     * becomes etClientPhone and budgetAmount becomes tvBudget. The other ten views, such as
     * rgGender and the title text views, are not kept.
     */
    public ActivityPushClientBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText nameInput, EditText phoneInput, ImageView imvInputMore, MaterialButton submitButton, RadioButton maleButton, RadioButton femaleButton, RadioGroup rgGender, RangeSeekBar budgetSeekBar, TextView tvArea, TextView budgetAmount, TextView tvClientGender, TextView tvClientHint, TextView tvClientPhoneHint, TextView locationPicker, TextView tvClientsImport, TextView tvContactsImport, TextView tvInputMore, TextView tvLocation, TextView tvClientsSelf, TextView tvPushHint, TextView tvTitleArea, TextView tvTitleBudget, TextView tvTitlePurchaseIntention) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etClientName = nameInput;
        this.etClientPhone = phoneInput;
        this.submitButton = submitButton;
        this.maleButton = maleButton;
        this.femaleButton = femaleButton;
        this.budgetSeekBar = budgetSeekBar;
        this.tvArea = tvArea;
        this.tvBudget = budgetAmount;
        this.locationPicker = locationPicker;
        this.tvClientsImport = tvClientsImport;
        this.tvContactsImport = tvContactsImport;
        this.tvInputMore = tvInputMore;
        this.tvClientsSelf = tvClientsSelf;
    }

    /**
     * The subclass stores the value in handler, marks a flag bit and schedules a rebind.
     */
    public abstract void setHandler(@Nullable ClickHandler handler);
}
