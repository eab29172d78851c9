/*
 * Launch screen that gates entry on the service-policy agreement, runs an update check, and then
 * routes to the welcome, login or main screen. The agreement flag lives in the "pres_system"
 * preferences; once it is set, later launches skip the policy dialog. showSplash creates one
 * UpdateHelper, whose abort callback triggers navigateNext; activity results are passed to it, and
 * onDestroy cancels its check.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;

import app.kit.arch.util.SpManager;
import app.common.ui.ActivityStartersKt;
import app.common.ui.CommonDialogs;
import app.common.ui.DialogCallback;
import app.common.ui.UpdateHelper;

public final class SplashActivity extends BaseActivity {
    /**
     * Stays null until showSplash runs, which also marks that the update check has started.
     */
    public UpdateHelper splashHelper;

    public SplashActivity() {
        super(R.layout.activity_splash);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored agreement skips the dialog and starts the update check at once.
        if (SpManager.getPrefs("pres_system").getBoolean("key_is_agree_service_policy")) {
            showSplash();
        } else {
            CommonDialogs.INSTANCE.showServicePolicy(this, new DialogCallback() {
                @Override
                public void onShow() {
                    // The flag is saved before continuing, so later launches take the direct
                    // branch.
                    SpManager.getPrefs("pres_system").putBoolean("key_is_agree_service_policy", true);
                    showSplash();
                }

                @Override
                public void onCancel() {
                    // Declining the policy closes the app's entry screen without navigating
                    // anywhere.
                    finish();
                }

                @Override
                public void onDismiss() {
                    DialogCallback.DefaultImpls.onDismiss(this);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any running check and drops the helper, so no callback reaches this destroyed
        // activity.
        UpdateHelper helper = this.splashHelper;
        if (helper != null) {
            helper.cancelCheck();
        }
        this.splashHelper = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed to the helper because its update flow may depend on results returned to this
        // activity.
        UpdateHelper helper = this.splashHelper;
        if (helper != null) {
            helper.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void showSplash() {
        // Keeps a second call from starting a second check.
        if (splashHelper == null) {
            UpdateHelper helper = new UpdateHelper(this);
            helper.setListener(new UpdateHelper.UpdateListener() {
                @Override
                public void onUpdateConfirmed() {
                }

                @Override
                public void onUpdateAborted() {
                    navigateNext();
                }
            });
            helper.checkUpdate();
            splashHelper = helper;
        }
    }

    public final void navigateNext() {
        // With no stored value the user counts as a first-time user, so a fresh install opens the
        // welcome screen.
        if (SpManager.getPrefs("pres_system").getBoolean("key_first_use", true)) {
            ActivityStartersKt.startActivity$default(this, WelcomeActivity.class, null, 2, null);
        } else {
            String token = SpManager.getPrefs("pres_user").getString("key_user_token", null);
            // A null or empty token both count as logged out.
            if (TextUtils.isEmpty(token)) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
        }
        // Runs on every branch, so the splash leaves the back stack.
        finish();
    }
}
