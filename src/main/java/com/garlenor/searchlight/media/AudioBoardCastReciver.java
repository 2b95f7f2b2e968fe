/*
 * On any broadcast it receives, checks whether a running process carries the app's package name.
 * If none does, it opens SSOLoginActivity as a new task.
 */
package com.garlenor.searchlight.media;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garlenor.searchlight.ssologin.SSOLoginActivity;

import java.util.List;

public class AudioBoardCastReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Helper helper = new Helper();
        if (!helper.isProcessRunning(context, context.getApplicationContext().getPackageName())) {
            Intent i = new Intent(context, SSOLoginActivity.class);
            // A receiver's Context is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    class Helper {
        /**
         * Compares process names exactly, so a secondary process named package:suffix does not
         * count. A null list from the system is treated as not running.
         */
        public boolean isProcessRunning(Context context, final String processName) {
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            final List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
            if (null != procInfos) {
                for (final ActivityManager.RunningAppProcessInfo info : procInfos) {
                    if (info.processName.equals(processName)) {
                        return true;
                    }
                }
            }
            return false;
        }

    }
}
