/*
 * Callback contract that a countdown timer implements so that lifecycle destroy, resume and stop
 * events can reach it through an adapter.
 */
package com.renbebex.csgs.ui.view.timer;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 源文件描述：
 * 一个生命周期接口
 *
 */
public interface CountDownTimerLifecycleObserver extends LifecycleObserver {

    void onDestroy(LifecycleOwner owner);

    void onResume(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

}
