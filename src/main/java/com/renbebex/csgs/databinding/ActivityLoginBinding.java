/*
 * Declares the login screen's binding: it holds the phone and verification-code inputs, the
 * send-SMS text, the agreement checkbox and the login button, plus a bindable ClickHandler
 * presenter. The view references are fixed once the constructor runs; only the presenter can
 * change later.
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
import com.google.android.material.checkbox.MaterialCheckBox;

import app.core.presenter.ClickHandler;

public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton btnLogin;
    @NonNull
    public final MaterialCheckBox cbAgreement;
    @NonNull
    public final EditText etLoginPhone;
    @NonNull
    public final EditText etLoginVerifyCode;
    @NonNull
    public final TextView tvSendSms;
    /**
     * setPresenter is abstract here, so how this value is stored and rebound depends on the
     * subclass.
     */
    @Bindable
    public ClickHandler presenter;

    public ActivityLoginBinding(Object bindingComponent, View root, int localFieldCount, //
            MaterialButton btnLogin, //
            MaterialCheckBox cbAgreement, //
            EditText etLoginPhone, //
            EditText etLoginVerifyCode, //
            TextView tvSendSms, //
            TextView tvTitleLogin, //
            TextView tvTitleLoginPhone, //
            TextView tvTitleLoginVerifyCode //
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnLogin = btnLogin;
        this.cbAgreement = cbAgreement;
        this.etLoginPhone = etLoginPhone;
        this.etLoginVerifyCode = etLoginVerifyCode;
        this.tvSendSms = tvSendSms;
    }

    public abstract void setPresenter(@Nullable ClickHandler presenter);
}
