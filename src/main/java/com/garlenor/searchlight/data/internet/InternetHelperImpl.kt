/*
 * Answers whether the device has a connected active network, asking the system ConnectivityManager
 * on every call.
 */
package com.garlenor.searchlight.data.internet

import android.content.Context
import android.net.ConnectivityManager

/**
 * Connected when the active network reports a connection.
 */
class InternetHelperImpl(private val context: Context) : InternetHelper {
    override fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, activeNetworkInfo is null; the ?. and == true turn that into
        // false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
