/*
 * Turns connectivity broadcasts into NetworkState values on a shared LiveData, where the rest of
 * the app can observe them.
 */
package lib.architecture.common.network.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renbebex.architecture.domain.manager.NetworkStateManager;

/**
 * Posts each connectivity change to NetworkStateManager.networkState.
 */
public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // No active network counts as disconnected. postValue delivers the value to observers
            // on the main thread.
            NetworkStateManager.getInstance().networkState.postValue(new NetworkState(info != null && info.isConnected()));
        }
    }
}
