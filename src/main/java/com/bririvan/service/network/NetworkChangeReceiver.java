package com.bririvan.service.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered listeners when the connection changes. Registering does not call the
 * listener; it hears the next change.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private static final List<NetworkListener> listeners = new CopyOnWriteArrayList<>();
    private static NetworkState lastState;

    public static void register(NetworkListener listener) {
        listeners.add(listener);
    }

    public static void unregister(NetworkListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        NetworkState state = info == null || !info.isConnected() ? NetworkState.NONE
                : info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkState.WIFI : NetworkState.MOBILE;
        // One change comes as up to three broadcasts (connectivity and both wifi actions); the
        // listeners hear it once.
        if (state == lastState) {
            return;
        }
        lastState = state;
        for (NetworkListener listener : listeners) {
            listener.onNetworkChanged(state, state != NetworkState.NONE);
        }
    }

    public enum NetworkState {
        WIFI, MOBILE, NONE
    }

    public interface NetworkListener {
        void onNetworkChanged(NetworkState state, boolean isConnected);
    }
}
