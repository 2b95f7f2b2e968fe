/*
 * Holds the four strings Gson fills from a push message's data map and turns them into display
 * values: a title with per-type defaults, and the type as an int.
 */
package com.garlenor.searchlight.fcmpushnotifiction;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;

public class GarleNorNotification {
    private String title;
    private String type;
    private String referenceId;
    private String message;

    public String getTitle(SearchlightApplication application) {
        // With no title, the type picks a default string: 1 coach messages, 2 handpicked, 3
        // automated, 4 reminder due, anything else the app name. A null type with no title makes
        // the switch throw NullPointerException.
        if (this.title == null) {
            switch (this.type) {
                case "1":
                    return ((application.getAppComponent()).getLocalStorageManager().getStringAt(R.string.notification_new_career_coach_messages));
                case "2":
                    return ((application.getAppComponent()).getLocalStorageManager().getStringAt(R.string.notification_new_handpicked_opportunities));
                case "3":
                    return ((application.getAppComponent()).getLocalStorageManager().getStringAt(R.string.notification_new_automated_opportunities));
                case "4":
                    return ((application.getAppComponent()).getLocalStorageManager().getStringAt(R.string.notification_reminder_due));
            }
            return (application.getAppComponent()).getLocalStorageManager().getStringAt(R.string.app_name);
        }
        // A title that was sent is trimmed; a blank one stays empty rather than falling back to a
        // default.
        return this.title.trim();
    }

    public String getReferenceId() {
        return referenceId;
    }

    public int getType() {
        // Parsed on every call, so a null or non-numeric type throws NumberFormatException, which
        // the callers in this package catch and log.
        return Integer.parseInt(type);
    }

    public String getMessage() {
        return message;
    }
}
