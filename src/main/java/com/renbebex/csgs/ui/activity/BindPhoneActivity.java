/*
 * Screen for changing the bound phone number. onCreate inflates the layout with data binding,
 * prefills the phone field from the launching Intent's "key_phone" extra and routes taps through
 * clickListener. The send-SMS tap asks the activity-scoped LoginActivityViewModel to send a code,
 * and that view model's countdown LiveData relabels the code view on each change. The bind tap
 * checks both fields, submits them through verifyCode, and on success returns RESULT_OK to the
 * caller and closes. Both click paths read binding, which is only assigned in onCreate.
 */
package com.renbebex.csgs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;
import com.renbebex.csgs.databinding.ActivityBindPhoneBinding;
import com.renbebex.csgs.ui.viewmodels.LoginActivityViewModel;

import app.core.presenter.ClickHandler;
import lib.architecture.common.ui.header.HeaderHelper;
import app.core.net.BaseObserver;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * <p>
 * 更换绑定手机号 界面
 * </p>
 */
public final class BindPhoneActivity extends BaseActivity {

    /**
     * Assigned once in onCreate after the click handler and prefill are in place; bindPhone and
     * requestSmsCode dereference it, so they rely on onCreate having run.
     */
    public ActivityBindPhoneBinding binding;
    /**
     * Resolves LoginActivityViewModel on the first getValue call, using this activity's
     * ViewModelStore and default factory, so the same instance survives configuration changes for
     * this activity.
     */
    public final Lazy viewModel$delegate = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(LoginActivityViewModel.class),
            new ViewModelStoreProvider(this),
            new ViewModelFactoryProvider(this)
    );

    public final ClickHandler clickListener = new ClickHandler() {

        @Override
        public void onClick(View v) {
            // Boxed Integer so a null view maps to null, matches neither id and the click is
            // ignored.
            Integer viewId;
            if (v != null) {
                viewId = v.getId();
            } else {
                viewId = null;
            }

            if (viewId != null && viewId == R.id.tv_send_sms) {
                BindPhoneActivity.this.requestSmsCode();
            } else if (viewId != null && viewId == R.id.btn_bind_phone) {
                BindPhoneActivity.this.bindPhone();
            }
        }
    };

    /**
     * Stops at the first empty field with a hint toast, checking the phone before the code, so no
     * request is sent until both are non-empty; only emptiness is checked, not format.
     */
    public final void bindPhone() {
        EditText input = binding.etLoginPhone;
        Intrinsics.checkNotNullExpressionValue(input, "binding.etLoginPhone");
        String phone = input.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.hint_login_phone);
        } else {
            input = binding.etVerifyCode;
            Intrinsics.checkNotNullExpressionValue(input, "binding.etLoginVerifyCode");
            String verifyCode = input.getText().toString();
            if (TextUtils.isEmpty(verifyCode)) {
                showToast(R.string.hint_verify_code);
            } else {
                LoginActivityViewModel viewModel = getViewModel();
                // Failure shows the server's message; success shows a confirmation toast, sets
                // RESULT_OK with no data Intent and finishes, so the caller learns only that the
                // change went through.
                viewModel.verifyCode(phone, verifyCode, new BaseObserver<String>() {
                    @Override
                    public void onFailed(BaseBean<String> bean) {
                        showToast(bean.getMessage());
                    }

                    @Override
                    public void onSuccess(BaseBean<String> bean) {
                        showToast("修改成功");
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
            }
        }
    }

    public final LoginActivityViewModel getViewModel() {
        return (LoginActivityViewModel) viewModel$delegate.getValue();
    }

    public final void requestSmsCode() {
        EditText input = binding.etLoginPhone;
        Intrinsics.checkNotNullExpressionValue(input, "binding.etLoginPhone");
        String phone = input.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.hint_login_phone);
        } else {
            LoginActivityViewModel viewModel = getViewModel();
            // Sends the number with the literal purpose "updatePhone" and this activity as the
            // last argument; an empty phone never reaches this call.
            viewModel.sendVerifyCode(phone, "updatePhone", this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBindPhoneBinding viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_bind_phone);
        this.initToolbar();
        viewBinding.setClickHandler(clickListener);
        Intent intent = getIntent();
        String phone;
        // A missing Intent or extra leaves phone null, and setText(null) shows an empty field.
        if (intent != null) {
            phone = intent.getStringExtra("key_phone");
        } else {
            phone = null;
        }
        viewBinding.etLoginPhone.setText(phone);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "DataBindingUtil.setConte\u2026.setText(phone)\n        }");
        this.binding = viewBinding;
        // Observer bound to this activity's lifecycle, so it stops on destroy; a value of 42
        // formats verify_code_remain with 42, while 0 or any negative value restores the plain
        // send label.
        getViewModel().getCountdown().observe(this, new Observer<Integer>() {
            @Override
            public final void onChanged(Integer v) {
                TextView sendSmsView = binding.tvGetCode;
                Intrinsics.checkNotNullExpressionValue(sendSmsView, "binding.tvSendSms");
                String text;
                if (v > 0) {
                    text = getString(R.string.verify_code_remain, v);
                } else {
                    text = getString(R.string.send_verify_code);
                }
                sendSmsView.setText(text);
            }
        });
    }

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        // The base class sets up the header first, and the title set here then replaces whatever
        // it chose.
        Intrinsics.checkNotNullParameter(headHelper, "headHelper");
        super.attachHeadHelper(headHelper);
        String title = getString(R.string.title_update_phone);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.title_update_phone)");
        headHelper.setTitle(title);
    }
}
