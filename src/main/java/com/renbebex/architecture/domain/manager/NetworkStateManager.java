/*
 * Process-wide singleton that lifecycle owners observe. It registers a connectivity-change
 * receiver on the application context when an owner resumes and unregisters it when the owner
 * pauses. networkState is the live data that fragments observe for NetworkState values.
 */
package com.renbebex.architecture.domain.manager;

import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.renbebex.architecture.utils.Utils;

import lib.architecture.common.network.state.NetworkReceiver;
import lib.architecture.common.network.state.NetworkState;

public class NetworkStateManager implements DefaultLifecycleObserver {
    public static final NetworkStateManager INSTANCE = new NetworkStateManager();
    public final UnPeekLiveData<NetworkState> networkState = new UnPeekLiveData<>();
    public NetworkReceiver receiver;

    private NetworkStateManager() {
    }

    public static NetworkStateManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Makes pause safe to repeat, because unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        if (receiver == null) {
            return;
        }
        Utils.getApp().getApplicationContext().unregisterReceiver(receiver);
        receiver = null;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // Replaces any receiver still held, so the one unregistered in onPause is the most
        // recently registered.
        receiver = new NetworkReceiver();
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        Utils.getApp().getApplicationContext().registerReceiver(receiver, intentFilter);
    }

}
