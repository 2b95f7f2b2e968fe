package com.garlenor.searchlight;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the framework's own TabHost run, as on a phone. Robolectric's default shadows of TabHost and
 * its TabSpec keep the tabs in a list of their own: they put no indicator in the TabWidget and show
 * no tab content, so a screen with tabs (NotificationCenterFragment) can't find its tabs.
 */
@Implements(TabHost.class)
public class FrameworkTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class FrameworkTabSpec {
    }
}
