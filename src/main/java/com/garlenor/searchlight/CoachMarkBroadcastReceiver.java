/*
 * Reacts to a broadcast that carries a boolean "value" extra. It records the flag as the
 * tour-active state on MainActivity. When the current fragment is a TargetJobDetailFragment, it
 * hides that fragment's status label while the flag is true and shows it while the flag is false.
 */
package com.garlenor.searchlight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.fragments.TargetJobDetailFragment;
import com.garlenor.searchlight.utils.LogUtils;

public class CoachMarkBroadcastReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // An exception thrown in here, such as from a null action or missing extras, is caught and
        // only logged at debug level.
        try {
            //noinspection ConstantConditions
            if (action.equals("com.garlenor.searchlight.MyBroadcast")) {
                boolean status = intent.getExtras().getBoolean("value");
                MainActivity.setTourActive(status);
                if (MainActivity.getCurrentFragment() instanceof TargetJobDetailFragment){
                    if(status){
                        ((TargetJobDetailFragment) MainActivity.getCurrentFragment()).refreshStatusLabel().setVisibility(View.GONE);
                    }else{
                        ((TargetJobDetailFragment) MainActivity.getCurrentFragment()).refreshStatusLabel().setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.Companion.debug("",(e.toString()));
        }
    }
}
