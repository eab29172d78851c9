/*
 * Base RxJava observer for single-object responses. onNext sends a 200 envelope to onSuccess, a
 * 401 to the forced login in Companion, and every other code, including a null one, to onFailed.
 * onError hands onFailed a locally built envelope. BaseListObserver reuses the same
 * Companion.navigateToLogin for its 401 case.
 */
package app.core.net;

import android.app.Application;
import android.content.Intent;

import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.csgs.App;
import com.renbebex.csgs.ui.activity.LoginActivity;

import app.process.AppLog;
import app.repository.UserRepository;

import io.reactivex.rxjava3.observers.DisposableObserver;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseObserver<T> extends DisposableObserver<BaseBean<T>> {

    public static final Companion Companion = new Companion(null);

    @Override
    public void onNext(BaseBean<T> t) {
        Intrinsics.checkNotNullParameter(t, "t");
        AppLog.log("ResponseListener#onNext: " + t);

        Integer code = t.getCode();
        if (code != null && code == 200) {
            // onSuccess receives the whole envelope without a data check, so its data may still be
            // null, unlike in BaseListObserver.
            onSuccess(t);
        } else if (code != null && code == 401) {
            Companion.navigateToLogin(t.getMessage());
        } else {
            onFailed(t);
        }

    }

    @Override
    public void onError(Throwable e) {
        AppLog.log("ResponseListener#onError: " + (e != null ? e.getMessage() : null));
        // The failure envelope is built from null arguments, not from the throwable, so the error
        // message reaches only the log.
        onFailed(new BaseBean(null, null, null, 7, null));
    }

    @Override
    public void onComplete() {
        AppLog.log("ResponseListener#onComplete:");
    }

    public abstract void onSuccess(BaseBean<T> t);

    public abstract void onFailed(BaseBean<T> t);

    public static final class Companion {
        public Companion() {}

        public final void navigateToLogin(String msg) {
            // User info is cleared before navigating, so the login screen starts signed out.
            UserRepository.Companion.getInstance().clearUserInfo();
            Application application = App.Companion.getInstance();
            Intent intent = new Intent(App.Companion.getInstance(), LoginActivity.class);
            // Starting an activity from the Application context needs NEW_TASK, and CLEAR_TASK
            // with it removes the existing back stack, so Back cannot return to the screens that
            // were open.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("key_login_type", 1);
            // The message comes from the 401 envelope and may be null.
            intent.putExtra("key_login_message", msg);
            application.startActivity(intent);
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
