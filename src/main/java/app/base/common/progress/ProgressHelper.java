package app.base.common.progress;

import android.app.Activity;
import android.app.Dialog;

import app.common.ui.CommonDialogs;

/**
 * The blocking loading dialog of one activity, shown while a request runs. The dialog is built on
 * the first show(), so a helper may be created before the activity is.
 */
public final class ProgressHelper {
    private final Activity activity;
    private Dialog dialog;

    public ProgressHelper(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        if (dialog == null) {
            dialog = CommonDialogs.createBlockingDialog(activity);
        }
        if (!dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
