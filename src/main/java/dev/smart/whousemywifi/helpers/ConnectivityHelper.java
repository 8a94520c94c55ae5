package dev.smart.whousemywifi.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the phone is on a WiFi network.
 */
public class ConnectivityHelper {

    /**
     * True when the active network is WiFi and connected.
     */
    public static boolean isWifiEnabled(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // False with no active network at all (null), and false for a connected mobile network.
        return activeNetwork != null && activeNetwork.isConnected()
            && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
