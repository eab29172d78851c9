// Stand-in for NewbieGuide's FragmentLifecycle (com.app.hubert.guide.lifecycle): the lifecycle
// callbacks V4ListenerFragment hands on.
package com.app.hubert.guide.lifecycle;

public interface FragmentLifecycle {
    void onStart();

    void onStop();

    void onDestroyView();

    void onDestroy();
}
