/*
 * View model for the login screen. It sends SMS verification codes, runs a 60-second resend
 * countdown, logs in, and binds a phone, all through the shared user repository. sendVerifyCode
 * sends only when codeSendable is true and the countdown is 0 or unset. The flag is false while a
 * request is in flight, and either callback sets it back to true. A send whose data is true starts
 * the countdown, which posts each tick to the countdown LiveData. The login result goes to
 * LoginCallback.
 */
package com.renbebex.csgs.ui.viewmodels;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.ui.BaseViewModel;

import app.core.net.BaseObserver;
import app.repository.UserRepository;
import app.process.rx.scheduler.SchedulerProvider;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class LoginActivityViewModel extends BaseViewModel<UserRepository> {
    /**
     * Seconds left before another code may be sent. It stays null until the first countdown runs,
     * and sendVerifyCode reads null as 0.
     */
    public MutableLiveData<Integer> countdown;
    /**
     * False only while a send request is pending, so repeated taps during that time do nothing.
     */
    public boolean codeSendable;
    /**
     * The running countdown, disposed when a new one starts so that only one counts.
     */
    public Disposable countdownTimer;

    public LoginActivityViewModel(Application application) {
        super(application);
        setPresenter(UserRepository.Companion.getInstance());
        countdown = new MutableLiveData<>();
        // The countdown has no value yet, so the first send is allowed at once.
        codeSendable = true;
    }

    @Override
    public void releaseResources() {

    }

    // Publishes the remaining seconds, counting down from 60 once per second.
    public final void startCountdown() {
        // Disposing the old timer stops it writing to countdown; without this, two timers would
        // interleave their values.
        if (countdownTimer != null) {
            countdownTimer.dispose();
        }
        // The first tick arrives after one second with value 0, so observers see 60, 59, … and
        // tick 60 gives 0. Values are set on the main thread because setValue must run there.
        // take(61) ends it at 0.
        Disposable disposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(61)
                .observeOn(SchedulerProvider.getInstance().mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long it) {
                        // The tick index runs from 0 to 60. For example, tick 15 publishes 45.
                        countdown.setValue((int) (60 - it));
                    }
                });
        // The reference is kept so the next startCountdown can dispose this timer. The timer is
        // also registered through addDisposable.
        countdownTimer = disposable;
        addDisposable(disposable);
    }

    public final MutableLiveData<Integer> getCountdown() {
        return countdown;
    }

    public final void login(final BaseActivity activity, String phone, String code) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(code, "code");
        UserRepository presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        // LoginCallback takes the activity so it can store the user id, open the main screen and
        // finish, or show an error toast.
        presenter.login(phone, code, new LoginCallback(activity));
    }

    public final void sendVerifyCode(String phone, String type, final BaseActivity activity) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Both gates must pass. With countdown at 12 the call is silently ignored; an unset
        // countdown counts as 0 and passes.
        if (codeSendable) {
            int value = 0;
            Integer value2 = countdown.getValue();
            if (value2 != null) {
                value = value2;
            }
            if (Intrinsics.compare(value, 0) <= 0) {
                // The flag is cleared before the request starts, so a second tap while the request
                // is pending is dropped.
                codeSendable = false;
                UserRepository presenter = getPresenter();
                Intrinsics.checkNotNull(presenter);
                Intrinsics.checkNotNull(phone);
                presenter.sendSms(phone, type, new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(BaseBean<Boolean> bean) {
                        Intrinsics.checkNotNullParameter(bean, "bean");
                        // Both callbacks restore the flag, so the user can retry after any
                        // outcome.
                        codeSendable = true;
                        // Only data that is exactly Boolean true starts the countdown. Both false
                        // and null show the server message, or the fixed text when the message is
                        // null.
                        if (Intrinsics.areEqual(bean.getData(), true)) {
                            startCountdown();
                        } else {
                            String message = bean.getMessage();
                            if (message == null) {
                                message = "获取验证码失败";
                            }
                            activity.showToast(message);
                        }
                    }

                    @Override
                    public void onFailed(BaseBean<Boolean> bean) {
                        Intrinsics.checkNotNullParameter(bean, "bean");
                        codeSendable = true;
                        activity.showToast(bean.getMessage());
                    }
                });
            }
        }
    }

    public final void verifyCode(String phone, String code, BaseObserver<String> listener) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(listener, "listener");
        UserRepository presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        // The repository call is bindPhone, and the caller's listener receives its result
        // directly.
        presenter.bindPhone(phone, code, listener);
    }
}
