/*
 * Lets the user edit their name and save it. onCreate inflates the data-binding layout and sets
 * saveClickListener as the binding's presenter. It then starts observing the user LiveData from a
 * lazily created UserViewModel, which fills the name field, and asks that view model to load the
 * user. On save the text is checked to be non-empty and sent through updateUserInfoWithDefaults.
 * Success sets the rule-accepted flag in ApiConfig and closes the screen; failure shows the
 * returned message as a toast.
 */
package com.renbebex.csgs.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.UserBean;
import com.renbebex.csgs.databinding.ActivityChangeNameBinding;
import com.renbebex.csgs.ui.viewmodels.UserViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import app.core.ApiConfig;
import app.core.net.BaseObserver;
import app.core.presenter.ClickHandler;
import lib.architecture.common.ui.header.HeaderHelper;

public final class ChangeNameActivity extends BaseActivity {

    public ActivityChangeNameBinding binding;

    /**
     * ViewModelLazy builds the UserViewModel on the first getValue from the activity's store and
     * factory, then returns that same instance, so every getViewModel call shares one view model.
     */
    public final Lazy<UserViewModel> viewModelLazy = new ViewModelLazy<UserViewModel>(
            Reflection.getOrCreateKotlinClass(UserViewModel.class),
            new ViewModelStoreProvider(this),
            new ViewModelFactoryProvider(this));

    public final ClickHandler saveClickListener = new ClickHandler() {
        @Override
        public void onClick(View view) {
            // Clicks from any other view id, or a null view, are ignored, so the same handler can
            // be bound to several views in the layout.
            if (view != null && view.getId() == R.id.mbtn_save) {
                saveName();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityChangeNameBinding changeNameBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_change_name);
        initToolbar();
        changeNameBinding.setPresenter(saveClickListener);
        // bindViewModel works on the local binding it is given, so it does not depend on the field
        // that is only assigned on the next line.
        bindViewModel(changeNameBinding);
        this.binding = changeNameBinding;
    }

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        super.attachHeadHelper(headHelper);
        headHelper.setTitle(getString(R.string.title_change_name));
    }

    public final UserViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

    public final void bindViewModel(final ActivityChangeNameBinding binding) {
        UserViewModel userViewModel = getViewModel();
        LiveData userData = userViewModel.getUserData();
        // When getUserData returns null no observer is attached, but loadUser below still runs and
        // the field keeps its layout text.
        if (userData != null) {
            userData.observe(this, new Observer<UserBean>() {
                @Override
                public final void onChanged(UserBean bean) {
                    binding.etName.setText(bean.getName());
                }
            });
        }
        // The observer is registered before the load starts, so the loaded user reaches the name
        // field once it arrives.
        userViewModel.loadUser();
    }

    /**
     * 保存名称
     */
    public final void saveName() {
        EditText etName = binding.etName;
        String name = etName.getText().toString();
        // TextUtils.isEmpty is true only for null or zero-length text, so an empty field shows a
        // toast and sends no request, while a name of only spaces passes and is sent.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        // Mask 6: the two null arguments fall back to their default values
        UserViewModel.updateUserInfoWithDefaults(getViewModel(), name, null, null, new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseBean<String> bean) {
                ApiConfig.setRuleAccepted(true);
                finish();
            }

            @Override
            public void onFailed(BaseBean<String> bean) {
                showToast(bean.getMessage());
            }
        }, 6, null);
    }
}
