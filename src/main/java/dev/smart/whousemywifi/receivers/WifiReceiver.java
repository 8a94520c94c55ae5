package dev.smart.whousemywifi.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Turns a change of connectivity into the local "wifi_change_notify" broadcast that MainActivity
 * listens for.
 */
public class WifiReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Carries no extras, so listeners must read the current network state themselves.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("wifi_change_notify"));
    }
}
