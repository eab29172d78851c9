/*
 * Android view model that keeps track of the Rx subscriptions a screen starts and disposes of them
 * when the view model is cleared. Subscriptions go to the presenter model when one is set, and
 * otherwise into a CompositeDisposable created here. onCleared disposes of both, then calls the
 * subclass hook releaseResources.
 */
package com.renbebex.csgs.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.core.net.BaseModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BaseViewModel<T extends BaseModel> extends AndroidViewModel {

    public T presenter;
    public CompositeDisposable disposables;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public abstract void releaseResources();

    /**
     * 添加rx切换线程，需要在释放资源时取消
     * 请调用Model的addDisposable方法
     */
    public final void addDisposable(Disposable d) {
        // Setting a presenter later does not move subscriptions already held here, which is why
        // onCleared disposes of both stores.
        if (presenter == null) {
            if (disposables == null) {
                disposables = new CompositeDisposable();
            }
            disposables.add(d);
        } else {
            presenter.addDisposable(d);
        }
    }

    public final T getPresenter() {
        return presenter;
    }

    public final void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (presenter != null) {
            presenter.dispose();
        }
        if (disposables != null) {
            disposables.dispose();
        }
        disposables = null;
        releaseResources();
    }
}
