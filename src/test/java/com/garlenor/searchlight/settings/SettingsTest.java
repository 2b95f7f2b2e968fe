package com.garlenor.searchlight.settings;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlenor.searchlight.AppTestSupport;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.DeepLinkActivity;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.activities.WebBrowserActivity;
import com.garlenor.searchlight.auth.AnalyticsCollectionShadow;
import com.garlenor.searchlight.fragments.AnalyticsDialogFragment;
import com.garlenor.searchlight.fragments.DashBoardFragment;
import com.garlenor.searchlight.fragments.EventDetailsFragment;
import com.garlenor.searchlight.fragments.NotificationSettingsFragment;
import com.garlenor.searchlight.ssologin.SSOLoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

import static com.garlenor.searchlight.settings.Screens.findText;
import static com.garlenor.searchlight.settings.Screens.idle;
import static com.garlenor.searchlight.settings.Screens.idleFor;
import static com.garlenor.searchlight.settings.Screens.openDrawerItem;
import static com.garlenor.searchlight.settings.Screens.shown;
import static com.garlenor.searchlight.settings.Screens.tourOverlay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings, the guided tour, web links inside the app and links into the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnalyticsCollectionShadow.class)
public class SettingsTest extends AppTestSupport {

    /**
     * The drawer's Settings shows the stand-in's notification switches and the analytics and
     * biometric choices; saved, the switches are kept at the stand-in, analytics stops collecting,
     * biometric unlock is on (the next sign-in does not offer it again), and the screen shows the
     * choices the next time.
     */
    @Test
    public void settingsAreSavedKeptAndApplied() throws ReflectiveOperationException {
        // Analytics is asked for when the configuration enables it.
        JsonObject analyticsOn = new JsonObject();
        analyticsOn.addProperty("gaEnabled", true);
        server.changeUser(EMAIL, u -> u.add("configuration", analyticsOn));
        try {
            saveKeepAndApply();
        } finally {
            server.changeUser(EMAIL, u -> u.remove("configuration"));
        }
    }

    /**
     * Kept apart from the test so that the configuration setup and its removal wrap every step.
     */
    private static void saveKeepAndApply() throws ReflectiveOperationException {
        MainActivity main = signIn();
        // The consent must be accepted before anything else; accepting is what leaves the shadow's
        // flag at TRUE for the next check.
        answerAnalyticsConsent(main);
        assertEquals(Boolean.TRUE, analyticsCollecting());

        View settings = openSettings(main);
        assertTrue(isOn(settings, R.id.reminder_switch));
        assertTrue(isOn(settings, R.id.new_message_switch));
        assertTrue(isOn(settings, R.id.jobs_switch));
        assertTrue(isOn(settings, R.id.analytics_switch));
        // The biometric switch starts visible but off, which gives the later click something to
        // turn on.
        assertTrue(settings.findViewById(R.id.biometricSwitch).isShown());
        assertFalse(isOn(settings, R.id.biometricSwitch));

        settings.findViewById(R.id.reminder_switch).performClick();
        settings.findViewById(R.id.analytics_switch).performClick();
        settings.findViewById(R.id.biometricSwitch).performClick();
        settings.findViewById(R.id.save_button).performClick();

        waitUntil("the switches at the stand-in", () -> server.user(EMAIL).getAsJsonObject("notificationSettings")
                .get("reminderStatus").getAsInt() == 0);
        JsonObject kept = server.user(EMAIL).getAsJsonObject("notificationSettings");
        assertEquals(1, kept.get("newMessageStatus").getAsInt());
        assertEquals(1, kept.get("jobStatus").getAsInt());
        // Saving leads back to the dashboard, and the analytics flag is read only once that screen
        // is shown.
        shown(main, DashBoardFragment.class);
        assertEquals(Boolean.FALSE, analyticsCollecting());

        // Reopening the screen shows whether the saved choices are kept: reminder and analytics
        // off, biometric on.
        settings = openSettings(main);
        assertFalse(isOn(settings, R.id.reminder_switch));
        assertFalse(isOn(settings, R.id.analytics_switch));
        assertTrue(isOn(settings, R.id.biometricSwitch));

        // A fresh login with biometric unlock already on must show no fragment tagged "bio"; the
        // check comes after next() so that the login flow has finished.
        SSOLoginActivity login = openLogin();
        enterCredentials(login, EMAIL, PASSWORD);
        next(login, MainActivity.class);
        assertNull(login.getSupportFragmentManager().findFragmentByTag("bio"));
    }

    /** With no fingerprint on the phone, biometric unlock can't be switched on, and a stored "on" is dropped. */
    @Test
    public void biometricUnlockNeedsAFingerprint() {
        MainActivity main = signIn();
        View settings = openSettings(main);
        // First a stored "on" is created while the shadow still lets biometrics authenticate, so
        // the rest of the test can see it dropped.
        settings.findViewById(R.id.biometricSwitch).performClick();
        settings.findViewById(R.id.save_button).performClick();
        shown(main, DashBoardFragment.class);

        ShadowBiometricManager biometrics = Shadow.extract(main.getSystemService(BiometricManager.class));
        // From here on, BiometricManager reports that no fingerprint is enrolled.
        biometrics.setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED);
        settings = openSettings(main);
        assertTrue(settings.findViewById(R.id.biometricSwitch).isShown());
        assertFalse(isOn(settings, R.id.biometricSwitch));
        // A tap must leave the switch off and show a dialog instead; the dialog is found through
        // ShadowDialog and its text through findText on its decor view.
        settings.findViewById(R.id.biometricSwitch).performClick();
        idle();
        assertFalse(isOn(settings, R.id.biometricSwitch));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertNotNull(findText(notice.getWindow().getDecorView(), main.getString(R.string.biometric_not_enabled)));
    }

    /**
     * The dashboard's tour shows once after the first sign-in and closes with a tap; the
     * drawer's tutorial item shows it again.
     */
    @Test
    public void tourIsShownOnceAndReplayedFromTheDrawer() {
        MainActivity main = signIn();
        shown(main, DashBoardFragment.class);
        String tip = main.getString(R.string.tool_tip_dashboard_menu);
        // The tour is looked for only after the clock has run on by 1100 ms, which covers its
        // delayed start.
        idleFor(1100);
        TextView shownTip = findText(main.getWindow().getDecorView(), tip);
        assertNotNull(shownTip);
        // The tap goes to the GuideView overlay around the tooltip, not to the tooltip's text.
        tourOverlay(shownTip).performClick();
        idle();
        assertNull(findText(main.getWindow().getDecorView(), tip));

        // Seen: back on the dashboard it does not show again.
        openSettings(main).findViewById(R.id.back_button).performClick();
        shown(main, DashBoardFragment.class);
        // This uses the same 1100 ms wait as the first showing, so a null here means the tour was
        // not shown again, not that it was still pending.
        idleFor(1100);
        assertNull(findText(main.getWindow().getDecorView(), tip));

        // The tutorial item is looked up in the activity's own views and clicked directly.
        main.findViewById(R.id.tutorial_option).performClick();
        idleFor(1100);
        assertNotNull(findText(main.getWindow().getDecorView(), tip));
    }

    /**
     * A link of an event opens inside the app: the page loads with the refresh spinner, which
     * stops when the page is in; a page that fails says so; Back walks the page's history first.
     */
    @Test
    public void eventMaterialOpensInTheAppsBrowser() {
        MainActivity main = signIn();
        // The card helper scrolls the dashboard until a card with the events title is bound.
        View events = card(main, main.getString(R.string.events));
        events.performClick();
        EventDetailsFragment details = shown(main, EventDetailsFragment.class);
        ViewGroup materials = details.requireView().findViewById(R.id.eventPreMaterialValueContainer);
        waitUntil("the material", () -> findText(materials, "Five messages that get replies") != null);
        findText(materials, "Five messages that get replies").performClick();

        WebBrowserActivity browser = next(main, WebBrowserActivity.class);
        WebView page = browser.findViewById(R.id.webView);
        ShadowWebView shadowPage = shadowOf(page);
        SwipeRefreshLayout swipe = browser.findViewById(R.id.swipe);
        // The material's link opens in WebBrowserActivity rather than in an outside browser, and
        // the page loads that exact URL.
        assertEquals("https://content.example/a/301", shadowPage.getLastLoadedUrl());
        assertTrue(swipe.isRefreshing());
        // Robolectric's WebView loads nothing, so the test calls the client's onPageFinished
        // itself, and the spinner must stop in response.
        shadowPage.getWebViewClient().onPageFinished(page, "https://content.example/a/301");
        assertFalse(swipe.isRefreshing());

        // The client's error callback is also called directly; the toast is the only outcome
        // checked.
        shadowPage.getWebViewClient().onReceivedError(page, -2, "host not found", "https://content.example/a/301");
        assertEquals(browser.getString(R.string.unable_to_open_url), ShadowToast.getTextOfLatestToast());

        // While the page reports history, Back calls goBack exactly once and the activity stays
        // open; once the page reports none, Back finishes the activity.
        shadowPage.setCanGoBack(true);
        browser.onBackPressed();
        assertEquals(1, shadowPage.getGoBackInvocations());
        assertFalse(browser.isFinishing());
        shadowPage.setCanGoBack(false);
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    /**
     * A link to the app's site opens the app: before signing in on the login screen, which
     * then signs in as usual; while signed in, straight into the app.
     */
    @Test
    public void externalLinkOpensTheApp() {
        // The BROWSABLE category matches how a browser sends the link, and resolveActivity checks
        // that the manifest sends this https URL to DeepLinkActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.careers.example/events/401"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo opens = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(DeepLinkActivity.class.getName(), opens.activityInfo.name);

        // Signed out, DeepLinkActivity starts SSOLoginActivity with its username field showing and
        // finishes itself.
        DeepLinkActivity entry = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();
        SSOLoginActivity login = next(entry, SSOLoginActivity.class);
        assertTrue(entry.isFinishing());
        assertTrue(login.findViewById(R.id.etUsername).isShown());
        enterCredentials(login, EMAIL, PASSWORD);
        enter(login);

        // Signed in now, the same link still passes through SSOLoginActivity, but no credentials
        // are entered this time.
        DeepLinkActivity again = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();
        enter(next(again, SSOLoginActivity.class));
    }

    // ---- helpers ----

    /** What the app last told the analytics library (recorded by the sign-in tests' shadow). */
    private static Boolean analyticsCollecting() throws ReflectiveOperationException {
        // The shadow keeps its value in a static field, so reflection reads it with a null
        // instance.
        Field collecting = AnalyticsCollectionShadow.class.getDeclaredField("enabled");
        collecting.setAccessible(true);
        return (Boolean) collecting.get(null);
    }

    /** The consent the app asks for when the configuration enables analytics: yes. */
    private static void answerAnalyticsConsent(MainActivity main) {
        // The main_dialog tag is also used by other dialogs, so the wait checks that the fragment
        // is an AnalyticsDialogFragment.
        waitUntil("the analytics consent", () -> main.getSupportFragmentManager().findFragmentByTag("main_dialog")
                instanceof AnalyticsDialogFragment);
        DialogFragment consent = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("main_dialog");
        // The fragment's dialog and its buttons appear after the fragment is added, so the click
        // waits for both.
        waitUntil("its buttons", () -> consent.getDialog() != null && consent.getDialog().findViewById(R.id.btn_positive) != null);
        consent.getDialog().findViewById(R.id.btn_positive).performClick();
        idle();
    }

    /** The drawer's Settings, once the switches show what the stand-in holds. */
    private static View openSettings(MainActivity main) {
        openDrawerItem(main, R.string.action_settings);
        NotificationSettingsFragment fragment = shown(main, NotificationSettingsFragment.class);
        // The wait needs both the fragment's view and settings_container to be VISIBLE before the
        // switches are read.
        waitUntil("the settings", () -> fragment.getView() != null
                && fragment.requireView().findViewById(R.id.settings_container).getVisibility() == View.VISIBLE);
        return fragment.requireView();
    }

    private static boolean isOn(View settings, int id) {
        // Works for any switch or checkbox, because each of them is a CompoundButton.
        return ((CompoundButton) settings.findViewById(id)).isChecked();
    }

    /** The dashboard card whose text holds this text. */
    private static View card(MainActivity main, String containing) {
        View[] found = new View[1];
        waitUntil("the card " + containing, () -> {
            RecyclerView cards = main.findViewById(R.id.recyclerView);
            // Before the dashboard has its list and adapter the check returns false, so waitUntil
            // tries again.
            if (cards == null || cards.getAdapter() == null) {
                return false;
            }
            for (int p = 0; p < cards.getAdapter().getItemCount(); p++) {
                // findViewHolderForAdapterPosition gives null for positions that have no laid-out
                // holder, so each position is scrolled to and the looper idled before the holder
                // is read.
                cards.scrollToPosition(p);
                idle();
                RecyclerView.ViewHolder holder = cards.findViewHolderForAdapterPosition(p);
                // A card matches when any shown TextView inside it has exactly this text.
                if (holder != null && findText(holder.itemView, containing) != null) {
                    found[0] = holder.itemView;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
