package app.common.core.push;

import android.content.Context;

import app.process.AppLog;
import cn.jpush.android.api.JPushMessage;

/**
 * Takes the results of the JPush tag, alias and mobile number operations that JPushReceiver hands
 * on, and logs them.
 */
public final class JPushOperatorHelper {
    private static final JPushOperatorHelper INSTANCE = new JPushOperatorHelper();

    private JPushOperatorHelper() {
    }

    public static JPushOperatorHelper getInstance() {
        return INSTANCE;
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        log("tags", message);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        log("check tag", message);
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        log("alias", message);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        log("mobile number", message);
    }

    private void log(String operation, JPushMessage message) {
        if (message == null) {
            return;
        }
        AppLog.log("JPushOperatorHelper: " + operation + (message.errorCode == 0 ? " set: " : " failed: ") + message);
    }
}
