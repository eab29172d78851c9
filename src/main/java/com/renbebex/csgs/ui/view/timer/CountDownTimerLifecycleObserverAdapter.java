/*
 * Bridges AndroidX DefaultLifecycleObserver callbacks to a CountDownTimerLifecycleObserver. Once
 * the adapter is registered with a Lifecycle, each destroy, resume and stop event is logged
 * through AppLog and then forwarded, with the same owner, to the wrapped observer. Create, start
 * and pause events keep their empty default behavior and are not forwarded.
 */
package com.renbebex.csgs.ui.view.timer;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.process.AppLog;

/**
 * 源文件描述：
 * CountDownTimerLifecycleObserver 的适配类
 *
 */
public final class CountDownTimerLifecycleObserverAdapter implements DefaultLifecycleObserver {

    /**
     * Final and set once in the constructor, so an adapter always forwards to the same observer.
     */
    @NonNull
    public final CountDownTimerLifecycleObserver observer;

    public CountDownTimerLifecycleObserverAdapter(@NonNull CountDownTimerLifecycleObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        AppLog.log("CountDownTimerLifecycleObserverAdapter#onDestroy:");
        observer.onDestroy(owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        AppLog.log("CountDownTimerLifecycleObserverAdapter#onResume:");
        observer.onResume(owner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        AppLog.log("CountDownTimerLifecycleObserverAdapter#onStop:");
        observer.onStop(owner);
    }
}
