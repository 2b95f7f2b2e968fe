/*
 * Drives the screens between the launcher and the main screen: the biometric unlock on return, the
 * biometric opt-in, analytics consent, the document acknowledgement gate, the update screen and
 * the offline screen. Robolectric starts no activity by itself, so each test builds the next
 * activity from the intent the previous one's shadow recorded and moves it through its lifecycle
 * with an ActivityController. Each test first changes the user record on the server through
 * server.changeUser, and the app reads that record when it signs in. AnalyticsCollectionShadow
 * keeps the last analytics choice the app made.
 */
package com.garlenor.searchlight.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.garlenor.searchlight.BioAuthenticationActivity;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.DocumentAcknowledgementView;
import com.garlenor.searchlight.activities.GarleNorSplashScreen;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.activities.NetworkOfflineActivity;
import com.garlenor.searchlight.activities.UpdateAppActivity;
import com.garlenor.searchlight.fragments.AnalyticsDialogFragment;
import com.garlenor.searchlight.ssologin.SSOLoginActivity;
import com.google.gson.JsonObject;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gates on the way into the app and back to it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnalyticsCollectionShadow.class)
public class GateTest extends AuthTestSupport {

    /**
     * The server's user record outlives a single test, so after each test (also after a failed
     * one) the configuration and document status that some tests set are removed again.
     */
    @After
    public void restoreStandIn() {
        server.changeUser(EMAIL, u -> {
            u.remove("configuration");
            u.remove("userDocumentStatus");
        });
    }

    /** Back in the foreground the app asks for the fingerprint; success goes on, "use password" signs out. */
    @Test
    public void returningToTheAppAsksForBiometrics() {
        // Keeps every controller built so far, so that sending the app to the background can pause
        // and stop all of its screens at once.
        List<ActivityController<?>> shown = new ArrayList<>();
        ActivityController<GarleNorSplashScreen> splash = Robolectric.buildActivity(GarleNorSplashScreen.class).setup();
        shown.add(splash);
        // The click only records an intent for SSOLoginActivity; the next line builds that screen
        // from it.
        splash.get().findViewById(R.id.splash_screen_sigin_in_button).performClick();
        ActivityController<SSOLoginActivity> login = Robolectric.buildActivity(SSOLoginActivity.class,
                shadowOf(splash.get()).getNextStartedActivity()).setup();
        shown.add(login);
        enterCredentials(login.get(), EMAIL, PASSWORD);
        // The opt-in dialog, tagged "bio", is added only after the sign-in call answers, so the
        // test polls for it.
        waitUntil("the biometric opt-in", () -> login.get().getSupportFragmentManager().findFragmentByTag("bio") != null);
        ((DialogFragment) login.get().getSupportFragmentManager().findFragmentByTag("bio")).getDialog()
                .findViewById(R.id.bio_confirm).performClick();
        // started() only peeks at the intent, and it matches only when the intent names
        // MainActivity; the intent is taken off the queue just below.
        waitUntil("the app", () -> started(login.get(), MainActivity.class) != null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login.get()).getNextStartedActivity()).setup();
        shown.add(main);

        // First round: the fingerprint succeeds, the result reaches the main screen, and that
        // screen stays open.
        BioAuthenticationActivity unlock = backToTheForeground(shown, main);
        // Completes the pending biometric prompt with a success, which is what makes the unlock
        // screen finish.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        waitUntil("the unlock", () -> unlock.isFinishing());
        // Robolectric does not pass a result from one activity back to another, so the unlock
        // screen's result is handed over by hand.
        deliverResult(main.get(), unlock);
        assertFalse(main.get().isFinishing());

        // The app comes back on another screen (the splash, after the process was restarted): the
        // answer counts there too.
        for (ActivityController<?> c : shown) {
            // This also stops the unlock screen that backToTheForeground added to the list.
            c.pause().stop();
        }
        // A freshly built splash screen stands for the process restart; its unlock request is read
        // from startActivityForResult below.
        GarleNorSplashScreen relaunched = Robolectric.buildActivity(GarleNorSplashScreen.class).setup().get();
        BioAuthenticationActivity again = unlockOver(relaunched).get();
        // Second round: the user picks "use password" instead of the fingerprint.
        again.findViewById(R.id.login_username_password).performClick();
        deliverResult(relaunched, again);
        // The splash closes, the login screen shows the password message, and the session ends in
        // the background.
        assertTrue(relaunched.isFinishing());
        SSOLoginActivity passwordLogin = next(relaunched, SSOLoginActivity.class);
        assertEquals(string(R.string.user_password), loginError(passwordLogin));
        waitUntil("the sign-out", () -> !app().hasActiveSession());
    }

    /** The app goes to the background and comes back; returns the unlock screen it asks for. */
    private static BioAuthenticationActivity backToTheForeground(List<ActivityController<?>> shown,
                                                                 ActivityController<MainActivity> main) {
        // Stops every screen, then brings back only the main screen, as the user's return would.
        for (ActivityController<?> c : shown) {
            c.pause().stop();
        }
        // Restarting and resuming is what makes the app request the unlock screen.
        main.restart().resume();
        ActivityController<BioAuthenticationActivity> screen = unlockOver(main.get());
        shown.add(screen);
        return screen.get();
    }

    /** The unlock screen the app put over the given one. */
    private static ActivityController<BioAuthenticationActivity> unlockOver(Activity screen) {
        // Takes the request off the queue; the check that follows fails if the app asked for a
        // screen other than the unlock screen.
        Intent unlock = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BioAuthenticationActivity.class.getName(), unlock.getComponent().getClassName());
        return Robolectric.buildActivity(BioAuthenticationActivity.class, unlock).setup();
    }

    private static void deliverResult(Activity main, BioAuthenticationActivity unlock) {
        // Calls the asking screen's onActivityResult with the unlock screen's result code and
        // data, matched to the earlier request by an intent naming BioAuthenticationActivity.
        shadowOf(main).receiveResult(new Intent(main, BioAuthenticationActivity.class),
                shadowOf(unlock).getResultCode(), shadowOf(unlock).getResultIntent());
    }

    /** The biometric opt-in is offered after sign-in until the user accepts it, and the choice is kept. */
    @Test
    public void biometricOptInIsOfferedUntilAccepted() {
        // Three sign-ins: the first cancels the opt-in, the second accepts it after a rotation,
        // and the third must see no opt-in.
        SSOLoginActivity login = openLogin();
        enterCredentials(login, EMAIL, PASSWORD);
        // The user leaves the app while it signs in: the opt-in waits for his return.
        lifecycle(login).pause().stop();
        DialogFragment optIn = bioOptIn(login);
        lifecycle(login).restart().resume();
        optIn.getDialog().findViewById(R.id.bio_cancel).performClick();
        // Cancelling the opt-in still opens the app.
        MainActivity main = next(login, MainActivity.class);

        login = signOut(main);
        enterCredentials(login, EMAIL, PASSWORD);
        bioOptIn(login);
        // The phone turned while the opt-in shows: the session just made stays.
        login = turn(login);
        bioOptIn(login).getDialog().findViewById(R.id.bio_confirm).performClick();
        main = next(login, MainActivity.class);
        // The stored count is checked to read 1 after the confirm, and the session must still be
        // active.
        assertEquals(1, ls().getRetryCount());
        assertTrue(app().hasActiveSession());

        SSOLoginActivity last = signOut(main);
        enterCredentials(last, EMAIL, PASSWORD);
        waitUntil("the app", () -> started(last, MainActivity.class) != null);
        // After an accept, sign-in goes straight to MainActivity with no "bio" fragment at all.
        assertNull(last.getSupportFragmentManager().findFragmentByTag("bio"));
    }

    /**
     * Waits until a fragment tagged "bio" has been added, then returns it.
     */
    private static DialogFragment bioOptIn(SSOLoginActivity login) {
        waitUntil("the biometric opt-in", () -> login.getSupportFragmentManager().findFragmentByTag("bio") != null);
        return (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("bio");
    }

    /** Where analytics needs consent it is asked once after sign-in; a yes is kept and applied again later. */
    @Test
    public void analyticsConsentIsAskedOnceAndKept() {
        // The consent dialog appears only when the user's configuration asks for it.
        gaNeedsConsent();
        MainActivity main = signIn();
        analyticsDialog(main).getDialog().findViewById(R.id.btn_positive).performClick();
        // analyticsDialog returns null once no consent dialog is showing, so this checks that the
        // click closed it.
        assertNull(analyticsDialog(main));
        // The shadow starts each test at null, so TRUE here comes from this sign-in's answer.
        assertEquals(Boolean.TRUE, AnalyticsCollectionShadow.enabled);

        // A second sign-in must not ask again.
        signOut(main);
        main = signIn();
        assertNull(analyticsDialog(main));
        // The stored first-run flag reads true after a yes; after a no it reads false, as the next
        // test checks.
        assertTrue(ls().getFirstRun());
        assertEquals(Boolean.TRUE, AnalyticsCollectionShadow.enabled);
    }

    /** A no is kept too, and switches the tracking off. */
    @Test
    public void analyticsRefusalSwitchesTrackingOff() {
        gaNeedsConsent();
        MainActivity main = signIn();
        analyticsDialog(main).getDialog().findViewById(R.id.btn_negative).performClick();
        assertNull(analyticsDialog(main));
        // The stored badge and first-run flags are checked after a no, and the shadow records that
        // collection is off.
        assertTrue(ls().getBadgeEnabled());
        assertFalse(ls().getFirstRun());
        assertEquals(Boolean.FALSE, AnalyticsCollectionShadow.enabled);
    }

    /**
     * Replaces the user's whole configuration with one holding only gaEnabled; restoreStandIn
     * removes it after the test.
     */
    private static void gaNeedsConsent() {
        server.changeUser(EMAIL, u -> {
            JsonObject own = new JsonObject();
            own.addProperty("gaEnabled", true);
            u.add("configuration", own);
        });
    }

    private static DialogFragment analyticsDialog(MainActivity main) {
        // Runs pending fragment transactions first, so a dialog just shown is found and a dialog
        // just dismissed is gone.
        main.getSupportFragmentManager().executePendingTransactions();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AnalyticsDialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        // Null when no AnalyticsDialogFragment has a dialog showing, including one that was added
        // but already closed.
        return null;
    }


    /** With a document waiting for the user, the app opens only once it has been acknowledged. */
    @Test
    public void pendingDocumentIsAcknowledgedBeforeEnteringTheApp() {
        // The document status is set before signing in, so the app reads it during sign-in.
        server.changeUser(EMAIL, u -> u.addProperty("userDocumentStatus", 2));
        SSOLoginActivity login = openLogin();
        enterCredentials(login, EMAIL, PASSWORD);
        // gate() clears the biometric opt-in if it shows first, then opens the document screen.
        ActivityController<DocumentAcknowledgementView> gate = gate(login);
        assertEquals(string(R.string.client_action_pending_header), text(gate.get(), R.id.ack_pending_header));
        assertEquals(string(R.string.spotlight_web_link), text(gate.get(), R.id.ack_pending_link));

        // The user acknowledges it in the web app and comes back.
        server.changeUser(EMAIL, u -> u.addProperty("userDocumentStatus", 0));
        // After coming back to the foreground, the screen checks again; with the status now 0 it
        // opens the app and closes itself.
        gate.pause().stop().restart().resume();
        next(gate.get(), MainActivity.class);
        assertTrue(gate.get().isFinishing());
    }

    /** A document waiting for HR keeps the user out, with no link to follow. */
    @Test
    public void documentPendingWithHrKeepsTheUserOut() {
        server.changeUser(EMAIL, u -> u.addProperty("userDocumentStatus", 3));
        SSOLoginActivity login = openLogin();
        enterCredentials(login, EMAIL, PASSWORD);
        ActivityController<DocumentAcknowledgementView> gate = gate(login);
        assertEquals(string(R.string.hr_action_pending_header), text(gate.get(), R.id.ack_pending_header));
        assertFalse(gate.get().findViewById(R.id.ack_pending_link).isShown());

        // The same return with the status unchanged: once the check ends, the progress bar is
        // gone.
        gate.pause().stop().restart().resume();
        waitUntil("the check", () -> gate.get().findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        // Waiting for the progress bar first makes this null mean that the check refused, not that
        // it had not yet answered.
        assertNull(started(gate.get(), MainActivity.class));
        assertFalse(gate.get().isFinishing());
    }

    /**
     * After sign-in either the document screen is requested or the biometric opt-in shows first;
     * it waits for either one, cancels the opt-in if present, then waits for the document screen
     * and builds it.
     */
    private static ActivityController<DocumentAcknowledgementView> gate(SSOLoginActivity login) {
        waitUntil("the document gate", () -> started(login, DocumentAcknowledgementView.class) != null
                || login.getSupportFragmentManager().findFragmentByTag("bio") != null);
        DialogFragment bio = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("bio");
        if (bio != null) {
            bio.getDialog().findViewById(R.id.bio_cancel).performClick();
        }
        waitUntil("the document gate", () -> started(login, DocumentAcknowledgementView.class) != null);
        return Robolectric.buildActivity(DocumentAcknowledgementView.class, shadowOf(login).getNextStartedActivity()).setup();
    }

    /** Only the screen, as nothing the app receives names a newer version: its button opens the store listing. */
    @Test
    public void updateScreenSendsTheUserToTheStore() {
        // Built without an intent, so the screen shows no version details.
        UpdateAppActivity update = Robolectric.buildActivity(UpdateAppActivity.class).setup().get();
        update.findViewById(R.id.app_update_btn_update_app).performClick();
        Intent store = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The button's intent is an ACTION_VIEW of this exact store URI, and the screen finishes
        // after the click.
        assertEquals("market://details?id=com.example.jobsearchapp", store.getDataString());
        assertTrue(update.isFinishing());
    }

    /** Without a connection the offline screen shows; retry closes it once the connection is back. */
    @Test
    public void lostConnectionIsRecoveredWithRetry() {
        SSOLoginActivity login = openLogin();
        // Keeps the working network info so it can be put back later in the test.
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A disconnected Wi-Fi network info, plus an inactive default network, makes the app see
        // no connection.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        shadowOf(connectivity).setDefaultNetworkActive(false);
        // Only the e-mail step is needed for the app to notice that it is offline.
        enterEmail(login, EMAIL);

        NetworkOfflineActivity offline = next(login, NetworkOfflineActivity.class);
        assertEquals(string(R.string.offline_activity_title), text(offline, R.id.no_internet_connection_title_label));
        // Retry while still offline leaves the offline screen open.
        offline.findViewById(R.id.no_internet_connection_button).performClick();
        assertFalse(offline.isFinishing());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        shadowOf(connectivity).setDefaultNetworkActive(true);
        // With the connection back, the same button closes the screen, and sign-in then completes
        // on the login screen that was under it.
        offline.findViewById(R.id.no_internet_connection_button).performClick();
        assertTrue(offline.isFinishing());
        enterCredentials(login, EMAIL, PASSWORD);
        assertNotNull(enter(login));
    }
}
