/*
 * Phone-and-SMS-code login screen. onCreate may show a toast carried in the intent, then inflates
 * the layout with data binding and routes button clicks to login or sendSms. It also observes the
 * view model's countdown to relabel the send-code button. Both actions validate the form before
 * calling the lazily created view model. login() also reports policy consent to MobSDK first.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelLazy;

import app.core.presenter.ClickHandler;
import app.common.ui.KeyboardUtils;
import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;
import com.renbebex.csgs.databinding.ActivityLoginBinding;
import com.renbebex.csgs.ui.viewmodels.LoginActivityViewModel;
import com.mob.MobSDK;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class LoginActivity extends BaseActivity {
    /**
     * Intent extra keys read in onCreate.
     */
    private static final String KEY_LOGIN_TYPE = "key_login_type";
    private static final String KEY_LOGIN_MESSAGE = "key_login_message";

    public ActivityLoginBinding binding;
    /**
     * Resolved on the first getViewModel call using the activity's default factory, not when the
     * activity is constructed.
     */
    public final Lazy<LoginActivityViewModel> viewModel;
    public final ClickHandler clickListener;

    public LoginActivity() {
        DefaultFactoryProducer factoryProducer = new DefaultFactoryProducer(this);
        viewModel = new ViewModelLazy<LoginActivityViewModel>(
                Reflection.getOrCreateKotlinClass(LoginActivityViewModel.class),
                new ViewModelStoreProducer(this), factoryProducer);
        clickListener = new ClickHandler() {
            @Override
            public void onClick(View view) {
                // A null view is ignored; ids other than the two buttons do nothing.
                if (view == null) {
                    return;
                }
                int id = view.getId();
                if (id == R.id.btn_login) {
                    login();
                } else if (id == R.id.tv_send_sms) {
                    sendSms();
                }
            }
        };
    }

    /**
     * Reports policy consent as granted to MobSDK; login only calls it after the agreement
     * checkbox is confirmed checked.
     */
    public final void submitPolicyGrant() {
        MobSDK.submitPolicyGrantResult(true, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // The type defaults to 1, so a missing extra still shows a toast, in that case with a
            // null message.
            int type = intent.getIntExtra(KEY_LOGIN_TYPE, 1);
            String message = intent.getStringExtra(KEY_LOGIN_MESSAGE);
            if (type == 1) {
                showToast(message);
            }
        }
        ActivityLoginBinding ui = DataBindingUtil.setContentView(this, R.layout.activity_login);
        ui.setPresenter(clickListener);
        // LinkMovementMethod makes links inside the agreement text clickable.
        ui.cbAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Stored for login and sendSms, which read the input fields through it.
        binding = ui;
        // Example: a count of 30 shows the verify_code_remain text formatted with 30; a count of 0
        // or below restores the send_verify_code label.
        getViewModel().getCountdown().observe(this, count ->
                ui.tvSendSms.setText(count > 0
                        ? getString(R.string.verify_code_remain, count)
                        : getString(R.string.send_verify_code)));
    }

    public final LoginActivityViewModel getViewModel() {
        return viewModel.getValue();
    }

    /**
     * Checks run in order: phone, then code, then agreement; the first failure toasts and stops,
     * so the keyboard stays open.
     */
    public final void login() {
        String phone = binding.etLoginPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        String code = binding.etLoginVerifyCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        if (!binding.cbAgreement.isChecked()) {
            showToast("请勾选服务协议");
            return;
        }
        KeyboardUtils.hideKeyboardForActivity(this);
        submitPolicyGrant();
        getViewModel().login(this, phone, code);
    }

    /**
     * Only the phone number is checked here; the agreement box is not required to request a code.
     */
    public final void sendSms() {
        String phone = binding.etLoginPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.hint_login_phone);
            return;
        }
        getViewModel().sendVerifyCode(phone, "appLogin", this);
    }
}
