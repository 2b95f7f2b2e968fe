package com.garlenor.searchlight.auth;

import android.content.Intent;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.fcmpushnotifiction.FCMGarleNorService;
import com.garlenor.searchlight.fcmpushnotifiction.FCMTokenUpdateService;
import com.garlenor.searchlight.ssologin.SSOLoginActivity;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The push token, signing out, and keeping the session alive. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnalyticsCollectionShadow.class)
public class SessionTest extends AuthTestSupport {

    private static final long DAY = 24L * 60 * 60 * 1000;

    @After
    public void restoreStandIn() {
        server.changeUser(EMAIL, u -> u.remove("configuration"));
    }

    /** The device's push token is registered after sign-in and unregistered on sign-out. */
    @Test
    public void pushTokenIsRegisteredAfterSignInAndUnregisteredOnSignOut() {
        // Firebase hands the app its token (there are no Play services here, so the test does).
        Robolectric.buildService(FCMGarleNorService.class).create().get().onNewToken("fcm-token-1");
        MainActivity main = signIn();
        assertTrue(server.user(EMAIL).getAsJsonArray("_deviceIds").contains(new JsonPrimitive("fcm-token-1")));

        main.findViewById(R.id.log_out_option).performClick();
        Intent unregister = shadowOf(main).getNextStartedService();
        assertEquals(FCMTokenUpdateService.class.getName(), unregister.getComponent().getClassName());
        // The logout, which ends the session, waits for the unregistration.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).peekNextStartedActivity());
        Robolectric.buildIntentService(FCMTokenUpdateService.class, unregister).create().startCommand(0, 1);
        waitUntil("the unregistration", () -> server.user(EMAIL).getAsJsonArray("_deviceIds").size() == 0);

        next(main, SSOLoginActivity.class);
        waitUntil("the sign-out", () -> !app().hasActiveSession());
    }

    /** Signing out from the drawer ends the session here and on the server and shows the login screen. */
    @Test
    public void signOutFromTheDrawerEndsTheSession() throws Exception {
        MainActivity main = signIn();
        String accessToken = ls().getTimeZone();

        SSOLoginActivity login = signOut(main);

        assertTrue(main.isFinishing());
        waitUntil("the e-mail step", () -> !app().hasActiveSession() && login.findViewById(R.id.etUsername).isEnabled());
        assertFalse(login.findViewById(R.id.etPassword).isShown());
        assertEquals(401, get("/v1/coach/details", accessToken));
        assertEquals(Boolean.FALSE, AnalyticsCollectionShadow.enabled);
    }

    /** A day-old token is refreshed before the next call, which then goes through with the new one. */
    @Test
    public void oldTokenIsRefreshed() throws Exception {
        noMobileAuthentication();
        signIn();
        String oldToken = ls().getTimeZone();
        // A day passes: the token the app keeps was issued more than 24 h ago.
        ls().setInstallId(String.valueOf(System.currentTimeMillis() - DAY - 60_000));

        enter(openLogin());

        String newToken = ls().getTimeZone();
        assertNotEquals(oldToken, newToken);
        assertEquals(401, get("/v1/coach/details", oldToken));
        assertEquals(200, get("/v1/coach/details", newToken));
    }

    /** When the server refuses the refresh, the session ends and the user signs in again. */
    @Test
    public void refusedRefreshEndsTheSession() throws Exception {
        noMobileAuthentication();
        signIn();
        // The session is ended elsewhere, and a day later the app tries to refresh it.
        try (Response r = post("/v1/auth/logout", ls().getTimeZone())) {
            assertEquals(200, r.code());
        }
        ls().setInstallId(String.valueOf(System.currentTimeMillis() - DAY - 60_000));

        SSOLoginActivity login = openLogin();

        assertEquals(string(R.string.unable_to_load_configuration), loginError(login));
        assertFalse(app().hasActiveSession());
        assertNull(started(login, MainActivity.class));
        enterCredentials(login, EMAIL, PASSWORD);
        enter(login);
        assertTrue(app().hasActiveSession());
    }
}
