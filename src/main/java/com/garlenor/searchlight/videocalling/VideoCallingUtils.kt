/*
 * Provides two helpers used by the video call screen: one registers the notification channel used
 * by the call service, and one checks whether a given service class is currently running. Both
 * work through the application object passed in.
 */
package com.garlenor.searchlight.videocalling

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import com.garlenor.searchlight.R
import com.garlenor.searchlight.SearchlightApplication

class VideoCallingUtils  constructor(private val application: SearchlightApplication?) {

    fun createNotificationChannel() {
        // Notification channels exist only on API 26 and later, so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channelName = application?.appComponent?.localStorageManager?.getStringAt(R.string.channel_id)
            // The channel id is fixed, and its visible name comes from a localized string. High
            // importance lets the call notification alert the user.
            val channel = NotificationChannel(
                "video_call_notification",
                channelName , NotificationManager.IMPORTANCE_HIGH
            )
            val notificationManager = ContextCompat.getSystemService(
                application?.applicationContext as Context,
                NotificationManager::class.java
            )
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * Compares each running service's fully qualified class name with the given class. It returns
     * false when no ActivityManager can be obtained, for example when the application is null.
     */
    fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = application?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (manager != null) {
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.name == service.service.className) {
                    return true
                }
            }
        }
        return false
    }
}
