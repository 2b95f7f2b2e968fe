package com.garlenor.searchlight.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Utils for platform-specific network functionality
 *
 */
public class Network {
    /**
     * Returns true unless Wi-Fi or cellular is active, so Ethernet or other transports count as
     * offline. Actual reachability of a server is not checked.
     */
    public static boolean isNetworkOffline(Context context)
    {
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetwork and NetworkCapabilities need API 23 (M), so older devices check the
        // NetworkInfo type instead.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M ) {
            NetworkInfo nwInfo = connMgr.getActiveNetworkInfo();
            if (nwInfo == null) {
                return true;
            }

            /*
             * If the device is connected to either mobile or WiFi, then we
             * will assume it's actually able to connect out. There are many
             * levels of connectedness allowing now a device to be measured for
             * its "online-ness" (things like firewalls blocking ports, etc.),
             * but for our purposes, we're just interested in roughly whether
             * the device is probably able to connect to a server if it wants
             * to.
             */
            if (nwInfo.getType() == ConnectivityManager.TYPE_WIFI
                    || nwInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return false;
            }
            return true;
        }else{

            android.net.Network nw = connMgr.getActiveNetwork();
            if (nw == null)
                return true;
            NetworkCapabilities actNw =
                    connMgr.getNetworkCapabilities(nw);
            // Capabilities can be null if the network dropped between the two calls. That case is
            // treated as offline.
            if (actNw != null) {
                if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return false;
                }
            }
        }

        return true;
    }
}
