package com.app.hubert.guide.lifecycle;

import androidx.fragment.app.Fragment;

import lib.guide.core.base.lifecycle.LifecycleListener;
import lib.guide.core.base.util.DebugLog;

public class V4ListenerFragment extends Fragment {
    public LifecycleListener listener;

    /**
     * Must be set before the fragment starts; every lifecycle callback below calls the listener
     * without a null check.
     */
    public void setListener(LifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.log("onDestroy: ");
        listener.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listener.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        DebugLog.log("onStart: ");
        listener.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        listener.onStop();
    }
}
