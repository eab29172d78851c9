/*
 * An Android CountDownTimer that follows a LifecycleOwner. After bindToLifecycle registers an
 * adapter, each resume calls start() and each stop calls cancel(), so the countdown runs only
 * between a resume and the next stop. Because CountDownTimer.start() measures from the moment it
 * is called, every resume restarts the full millisInFuture rather than continuing.
 */
package com.renbebex.csgs.ui.view.timer;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * 源文件描述：
 * 生命周期的时间倒计时
 *
 */
public abstract class LifecycleAbleCountDownTimer extends CountDownTimer implements CountDownTimerLifecycleObserver {

    public LifecycleAbleCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * A null owner or a null lifecycle is ignored. Each call wraps this timer in a new adapter, so
     * binding twice delivers every event twice.
     */
    public final void bindToLifecycle(LifecycleOwner lifeOwner) {
        if (lifeOwner != null) {
            Lifecycle lifeCycle = lifeOwner.getLifecycle();
            if (lifeCycle != null) {
                // 添加观察者
                lifeCycle.addObserver(new CountDownTimerLifecycleObserverAdapter(this));
            }
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        // Stopping discards the remaining time; the next resume starts again from the beginning.
        cancel();
    }


    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        start();
    }


}
