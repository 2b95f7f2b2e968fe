/*
 * Static, stateless helpers used when a push message arrives. One checks whether this app's
 * package is running in the foreground. The other records an analytics event for a displayed
 * notification, but only as far as the cookie-policy and Google Analytics settings allow.
 */
package com.garlenor.searchlight.fcmpushnotifiction;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.gasettings.GASettingManager;
import com.garlenor.searchlight.utils.LogUtils;

public class FCMNotificationUtils {

    // Returns true when this app is NOT the foreground app.
    public static boolean isAppInForeground(Context context) {

        // Starts true and flips to false once this package is found among the foreground entries,
        // so the result is true whenever no match is found.
        boolean isForegroundApp = true;

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // API 21 and above scan the running processes at IMPORTANCE_FOREGROUND and their package
        // lists. Older versions compare only the package of the top running task.
        if (Build.VERSION.SDK_INT > 20) {

            for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
                if (p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String d : p.pkgList) {
                        if (d.equals(context.getPackageName())) {
                            isForegroundApp = false;
                        }
                    }
                }
            }
        } else {
            ActivityManager.RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0);
            String foregroundTaskPackageName = foregroundTaskInfo.topActivity
                    .getPackageName();
            if (foregroundTaskPackageName.equals(context.getPackageName())) {
                isForegroundApp = false;
            }
        }

        return isForegroundApp;

    }

    public static void trackPushNotificationDisplay(SearchlightApplication application, String category, String action, String label) {
        try {
            // When the cookie policy is not yet checked, a configuration with GA enabled still
            // defers to the user's GA setting, while one with GA disabled tracks unconditionally.
            // Once the policy is checked, only the user's GA setting decides. Example: policy
            // unchecked and config GA off means the event is tracked.
            if (!GASettingManager.getInstance(application.getBaseContext()).isCookiePolicyChecked()) {
                if (application.getConfigurationBundle().isGaEnabled()) {
                    if (GASettingManager.getInstance(application.getBaseContext()).isGaEnabled()) {
                        application.getAppComponent().getAnalyticsTracker().setAnalyticsEnabled(true);
                        application.getAppComponent().getAnalyticsTracker().trackEvent(category, action, label);
                    }
                } else {
                    application.getAppComponent().getAnalyticsTracker().setAnalyticsEnabled(true);
                    application.getAppComponent().getAnalyticsTracker().trackEvent(category, action, label);
                }
            } else {
                if (GASettingManager.getInstance(application.getBaseContext()).isGaEnabled()) {
                    application.getAppComponent().getAnalyticsTracker().setAnalyticsEnabled(true);
                    application.getAppComponent().getAnalyticsTracker().trackEvent(category, action, label);
                }
            }
        } catch (Exception e) {
            // Any tracking failure is caught and only logged, so it does not propagate back to
            // handleNotification after the notification was posted.
            LogUtils.Companion.debug("", e.getMessage());

        }
    }
}
