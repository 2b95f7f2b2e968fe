// Stand-in for com.dalrivel.clickdrawabletextview.CsDrawableSettings (click-drawable text view library, not available
// here): the one-time set-up the application calls from onCreate with itself and its package name.
package com.dalrivel.clickdrawabletextview;

import android.content.Context;

public final class CsDrawableSettings {

    private static Context appContext;
    private static String packageName;

    private CsDrawableSettings() {
    }

    /** Records the application and the package whose drawables the text views show. */
    public static void init(Context context, String appPackageName) {
        appContext = context.getApplicationContext();
        packageName = appPackageName;
    }
}
