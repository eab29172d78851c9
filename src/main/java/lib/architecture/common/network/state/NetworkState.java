/*
 * An immutable flag, set once in the constructor, read through the field or isConnected.
 */
package lib.architecture.common.network.state;

/**
 * Whether the device has a connected network, as last seen by NetworkReceiver.
 */
public class NetworkState {
    public final boolean connected;

    public NetworkState(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
