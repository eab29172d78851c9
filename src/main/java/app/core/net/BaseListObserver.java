/*
 * Base RxJava observer for paged list responses. onNext routes each envelope by its code to the
 * login redirect, to onSuccess with the list wrapper, or to onFailed. onError turns a transport
 * failure into a locally built failure envelope, so subclasses implement only the two callbacks.
 */
package app.core.net;

import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.architecture.data.response.BaseListBean;

import app.process.AppLog;

import io.reactivex.rxjava3.observers.DisposableObserver;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseListObserver<T> extends DisposableObserver<BaseBean<BaseListBean<T>>> {

    @Override
    public void onNext(BaseBean<BaseListBean<T>> t) {
        Intrinsics.checkNotNullParameter(t, "t");
        AppLog.log("ResponseListener#onNext: " + t);

        Integer code = t.getCode();
        // A 401 clears the session and opens login through BaseObserver's shared helper, and
        // neither callback runs.
        if (code != null && code == 401) {
            BaseObserver.Companion.navigateToLogin(t.getMessage());
            return;
        }
        // A 200 with null data falls through to onFailed, so onSuccess never receives null.
        if (code != null && code == 200 && t.getData() != null) {
            BaseListBean<T> data = t.getData();
            Intrinsics.checkNotNull(data);
            onSuccess(data);
            return;
        }

        onFailed(t);
    }

    @Override
    public void onError(Throwable e) {
        // Code -100 with a fixed message lets onFailed treat network errors the same way as server
        // failures.
        onFailed(new BaseBean<>(-100, "获取数据失败", null, 4, null));
        AppLog.log("ResponseListener#onError: " + (e != null ? e.getMessage() : null));
    }

    @Override
    public void onComplete() {
        AppLog.log("ResponseListener#onComplete:");
    }

    public abstract void onSuccess(BaseListBean<T> t);

    public abstract void onFailed(BaseBean<BaseListBean<T>> t);

}
