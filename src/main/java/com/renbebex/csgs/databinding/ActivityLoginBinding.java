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

/**
 * Holds the login form views and the presenter that handles their clicks.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton loginButton;
    @NonNull
    public final MaterialCheckBox rememberCheckBox;
    @NonNull
    public final EditText accountInput;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final TextView forgotPasswordView;
    /**
     * Set this through setPresenter so the subclass can mark bindings dirty.
     */
    @Bindable
    public ClickHandler presenter;

    /**
     * Eight views arrive in this fixed order. Only the first five are kept as fields.
     */
    public ActivityLoginBinding(Object bindingComponent, View root, int localFieldCount, //
            MaterialButton loginBtn, //
            MaterialCheckBox remCb, //
            EditText userEdt, //
            EditText passwordEdt, //
            TextView forgotPwdTv, //
            TextView tv, //
            TextView serviceTv, //
            TextView privacyTv //
    ) {
        super(bindingComponent, root, localFieldCount);
        this.loginButton = loginBtn;
        this.rememberCheckBox = remCb;
        this.accountInput = userEdt;
        this.passwordInput = passwordEdt;
        this.forgotPasswordView = forgotPwdTv;
    }

    public abstract void setPresenter(@Nullable ClickHandler presenter);
}
