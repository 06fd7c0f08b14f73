/*
 * Turns connectivity broadcasts into one network-state code for a single listener. It reads the
 * active network from ConnectivityManager at the moment each broadcast arrives.
 */
package com.galvovex.jingmen.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports network changes (registered for CONNECTIVITY_ACTION) to its listener as 1 (Wi-Fi),
 * 2 (mobile data) or 3 (no network).
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_NONE = 3;

    public interface NetChangeListener {
        void onNetChange(int netState);
    }

    private NetChangeListener listener;

    public void setNetChangeListener(NetChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast is ignored when there is no listener or the action is any other, so extra
        // registered actions have no effect.
        if (listener == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        listener.onNetChange(getNetState(context));
    }

    private static int getNetState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No active network and a network that exists but is not yet connected both count as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
