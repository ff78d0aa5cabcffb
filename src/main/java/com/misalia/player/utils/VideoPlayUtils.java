/*
 * Checks through ConnectivityManager whether the active network connection is Wi-Fi.
 */
package com.misalia.player.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network helper for the player.
 */
public class VideoPlayUtils {

    /**
     * True when the active network is Wi-Fi.
     */
    public static boolean isWifi(Context context) {
        // The application context avoids holding an activity; reading network info needs the
        // ACCESS_NETWORK_STATE permission.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as not Wi-Fi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
