/*
 * Base binding for a phone-binding screen. It holds the submit button, the phone and verify-code
 * fields, and the get-code text as final fields, plus a bindable ClickHandler. The concrete
 * binding must implement setClickHandler to store the handler and schedule a rebind.
 */
package com.renbebex.csgs.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.core.presenter.ClickHandler;

public abstract class ActivityBindPhoneBinding extends ViewDataBinding {
    /**
     * The argument named etPhone is stored as etLoginPhone, matching the et_login_phone id that
     * ActivityBindPhoneBindingImpl maps to slot 4.
     */
    public ActivityBindPhoneBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton btnSubmit, EditText etPhone, EditText etVerifyCode, View includeToolbar, TextView tvGetCode) {
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etLoginPhone = etPhone;
        this.etVerifyCode = etVerifyCode;
        this.tvGetCode = tvGetCode;
    }
    
    /**
     * ActivityBindPhoneBindingImpl reads this field at click time, so a replaced handler applies
     * from the next click on without re-attaching listeners.
     */
    @Bindable
    public ClickHandler clickHandler;
    
    @NonNull
    public final MaterialButton btnSubmit;
    
    @NonNull
    public final EditText etLoginPhone;
    
    @NonNull
    public final EditText etVerifyCode;
    
    @NonNull
    public final TextView tvGetCode;
    
    public abstract void setClickHandler(@Nullable ClickHandler clickHandler);
}
