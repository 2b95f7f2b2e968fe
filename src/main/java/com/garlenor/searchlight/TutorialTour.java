/*
 * Keeps per-screen tutorial flags in the private "tutorial" SharedPreferences file of the given
 * activity. Each reader returns true while its tutorial is still to be shown, and each mark method
 * writes false to the same key. These flags default to true, except the
 * contact-detail-after-email-edit flag, which defaults to false and has its own setter. Writes use
 * apply, so later reads see them at once while saving to disk happens asynchronously.
 */
package com.garlenor.searchlight;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class TutorialTour {
    /**
     * Used only for getSharedPreferences, and every method except isPvpTutorialShown needs it to
     * be non-null.
     */
    private Activity activity;

    public TutorialTour(Activity activity) {
        this.activity = activity;
    }

    /**
     * Unlike the mark methods, this writes the caller's value, so it can turn the flag on or off.
     */
    public void setContactDetailTutorialAfterEmailEdit(boolean bool){
        SharedPreferences prefs = activity.getSharedPreferences("tutorial", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("showContactDetailTutorialAfterEmailEdit", bool);
        editor.apply();
    }
    /**
     * Defaults to false, so it reports nothing to show until the setter above writes true.
     */
    public boolean isContactDetailTutorialAfterEmailEditShown(){
        SharedPreferences prefs =  activity.getSharedPreferences("tutorial", Context.MODE_PRIVATE);
        return prefs.getBoolean("showContactDetailTutorialAfterEmailEdit", false);
    }

    public boolean isContactDetailTutorialShown(){
        SharedPreferences prefs =  activity.getSharedPreferences("tutorial", Context.MODE_PRIVATE);
        // Returns true until markContactDetailTutorialSeen writes false, and no method here sets
        // it back to true.
        return prefs.getBoolean("showContactDetailTutorial", true);
    }

    public boolean isContactListTutorialShown(){
        SharedPreferences prefs =  activity.getSharedPreferences("tutorial", Context.MODE_PRIVATE);
        return prefs.getBoolean("showContactListTutorial", true);
    }

    public boolean isDashboardTutorialShown(){
        SharedPreferences prefs =  activity.getSharedPreferences("tutorial", Context.MODE_PRIVATE);
        return prefs.getBoolean("showDashboardTutorial", true);
    }

    public boolean isOpportunityTutorialShown(){
        SharedPreferences prefs =  activity.getSharedPreferences("tutorial", Context.MODE_PRIVATE);
        return prefs.getBoolean("showOpportunityTutorial", true);
    }

    public boolean isPvpTutorialShown(){
        // This is the only reader that tolerates a null activity, and it returns false, the same
        // as a tutorial already seen.
        if(activity != null) {
            SharedPreferences prefs = activity.getSharedPreferences("tutorial", Context.MODE_PRIVATE);
            return prefs.getBoolean("showPVPTutorial", true);
        }else{
            return false;
        }
    }

    public boolean isTargetJobDetailsTutorialShown(){
        SharedPreferences prefs =  activity.getSharedPreferences("tutorial", Context.MODE_PRIVATE);
        return prefs.getBoolean("showTargetJobDetailsTutorial", true);
    }

    public boolean isTargetListTutorialShown(){
        SharedPreferences prefs =  activity.getSharedPreferences("tutorial", Context.MODE_PRIVATE);
        return prefs.getBoolean("showTargetListTutorial", true);
    }

    public void markContactDetailTutorialSeen(){
        SharedPreferences prefs = activity.getSharedPreferences("tutorial", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("showContactDetailTutorial", false);
        editor.apply();
    }

    public void markContactListTutorialSeen(){
        SharedPreferences prefs = activity.getSharedPreferences("tutorial", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("showContactListTutorial", false);
        editor.apply();
    }

    public void markDashboardTutorialSeen(){
        SharedPreferences prefs = activity.getSharedPreferences("tutorial", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("showDashboardTutorial", false);
        editor.apply();
    }

    public void markOpportunityTutorialSeen(){
        SharedPreferences prefs = activity.getSharedPreferences("tutorial", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("showOpportunityTutorial", false);
        editor.apply();
    }

    public void markPvpTutorialSeen(){
        SharedPreferences prefs = activity.getSharedPreferences("tutorial", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The key spelling must match the one read in isPvpTutorialShown exactly, including the
        // upper-case "PVP".
        editor.putBoolean("showPVPTutorial", false);
        editor.apply();
    }

    public void markTargetJobDetailsTutorialSeen(){
        SharedPreferences prefs = activity.getSharedPreferences("tutorial", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("showTargetJobDetailsTutorial", false);
        editor.apply();
    }

    public void markTargetListTutorialSeen(){
        SharedPreferences prefs = activity.getSharedPreferences("tutorial", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("showTargetListTutorial", false);
        editor.apply();
    }
}
