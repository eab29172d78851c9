/*
 * Forwards the destroy, destroy-view, start and stop callbacks of a support-library Fragment to a
 * FragmentLifecycle listener, logging onDestroy and onStart.
 */
package com.app.hubert.guide.lifecycle;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.util.LogUtil;

public class V4ListenerFragment extends Fragment {
    /**
     * Must be set before the fragment starts, because each callback calls it without a null check.
     */
    public FragmentLifecycle listener;

    public void setListener(FragmentLifecycle listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("onDestroy: ");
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
        LogUtil.d("onStart: ");
        listener.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        listener.onStop();
    }
}
