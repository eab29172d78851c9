/*
 * Handles the login response. When it carries data, the callback saves the user id, opens the main
 * screen with the first-login flag, and finishes the login activity. Success without data, and
 * failure, only show a toast.
 */
package com.renbebex.csgs.ui.viewmodels;

import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.LoginBean;
import com.renbebex.csgs.ui.activity.MainActivity;

import app.core.net.BaseObserver;
import app.core.base.storage.UserStorage;
import app.common.ui.ActivityStartersKt;

import kotlin.jvm.internal.Intrinsics;

public final class LoginCallback extends BaseObserver<LoginBean> {
    public final BaseActivity activity;

    public LoginCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBean<LoginBean> bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        LoginBean data = bean.getData();
        if (data != null) {
            String userId = data.getUserId();
            if (userId == null) {
                // A null user id is still saved, as an empty string, so a stale id is not kept.
                userId = "";
            }
            UserStorage.INSTANCE.saveUserId(activity, userId);
            // LoginIntentExtras writes the first-login flag into the intent that starts the main
            // screen. The login activity is then finished.
            ActivityStartersKt.startActivity(activity, MainActivity.class, new LoginIntentExtras(data));
            activity.finish();
        }
        // A success response with no data is treated as a failed login and shows the error_login
        // string.
        if (data == null) {
            activity.showToast(R.string.error_login);
        }
    }

    @Override
    public void onFailed(BaseBean<LoginBean> bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        activity.showToast(bean.getMessage());
    }
}
