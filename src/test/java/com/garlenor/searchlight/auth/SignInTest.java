package com.garlenor.searchlight.auth;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.GarleNorSplashScreen;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.dto.ConfigurationBundle;
import com.garlenor.searchlight.ssologin.SSOLoginActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the launcher to the signed-in app, with the checks on the way in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AuthTestSupport {

    @After
    public void restoreStandIn() {
        server.changeUser(EMAIL, u -> u.remove("configuration"));
    }

    /** The launcher opens the splash; its button opens the login screen on the e-mail step. */
    @Test
    public void launcherOpensTheSplashWhoseButtonStartsTheSignIn() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(GarleNorSplashScreen.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(GarleNorSplashScreen.class, launch).setup().get();
        assertEquals(string(R.string.marketing_message), text(splash, R.id.splash_marketing_text));

        splash.findViewById(R.id.splash_screen_sigin_in_button).performClick();

        assertTrue(splash.isFinishing());
        SSOLoginActivity login = next(splash, SSOLoginActivity.class);
        assertTrue(login.findViewById(R.id.etUsername).isShown());
        assertFalse(login.findViewById(R.id.etPassword).isShown());
    }

    /** An SSO user is sent to the provider's page; the id token it returns signs him in. */
    @Test
    public void ssoUserSignsInOnTheProvidersPage() throws Exception {
        SSOLoginActivity login = openLogin();
        enterEmail(login, SSO_EMAIL);
        WebView browser = providerPage(login);
        assertTrue(page(shadowOf(browser).getLastLoadedUrl()).contains("<form"));
        assertTrue(signInOnProviderPage(browser, SSO_PASSWORD).contains("#id_token="));

        enter(login);
        assertTrue(app().hasActiveSession());
        assertEquals(200, get("/v1/coach/details", ls().getTimeZone()));
    }

    /** A password user signs in; the session the stand-in issued is the one the app keeps. */
    @Test
    public void passwordUserSignsIn() throws Exception {
        MainActivity main = signIn();
        assertFalse(main.isFinishing());
        assertEquals(200, get("/v1/coach/details", ls().getTimeZone()));
    }

    /** A malformed e-mail, an empty or wrong password and a locked account each get their message. */
    @Test
    public void signInMistakesAreExplained() {
        SSOLoginActivity login = openLogin();
        enterEmail(login, "alex.morgan");
        assertEquals(string(R.string.invalid_email_message), loginError(login));
        assertFalse(login.findViewById(R.id.etPassword).isShown());

        enterCredentials(login, EMAIL, "");
        assertEquals(string(R.string.password_field_error), loginError(login));

        ((EditText) login.findViewById(R.id.etPassword)).setText("wrong");
        login.findViewById(R.id.btnSignIn).performClick();
        waitUntil("the refusal", () -> string(R.string.sign_in_failed).equals(text(login, R.id.txtSignInError)));

        login.findViewById(R.id.txtEmailEdit).performClick();
        assertTrue(login.findViewById(R.id.etUsername).isEnabled());
        enterCredentials(login, LOCKED_EMAIL, "Locked#2024");
        waitUntil("the lock", () -> string(R.string.user_locked_state).equals(text(login, R.id.txtSignInError)));
        assertNull(started(login, MainActivity.class));
        assertFalse(app().hasActiveSession());
    }

    /** The profile call records the device; another user signing in on it gets his per-user state reset. */
    @Test
    public void profileIsLoadedAndAnotherUsersStateIsReset() throws Exception {
        MainActivity main = signIn();
        JsonObject device = server.user(EMAIL).getAsJsonObject("_device");
        assertEquals("android", device.get("osType").getAsString());
        assertEquals("phone", device.get("deviceType").getAsString());
        assertEquals("1.0", device.get("appVersion").getAsString());
        assertFalse(server.user(EMAIL).has("_appFeedbackAnswered"));

        SSOLoginActivity login = signOut(main);
        enterEmail(login, SSO_EMAIL);
        signInOnProviderPage(providerPage(login), SSO_PASSWORD);
        enter(login);
        waitUntil("the reset", () -> server.user(SSO_EMAIL).has("_appFeedbackAnswered"));
        assertNotNull(server.user(SSO_EMAIL).get("_device"));
        assertFalse(server.user(EMAIL).has("_appFeedbackAnswered"));
    }

    /** Opening the app again while the session lasts goes straight in and resets nothing. */
    @Test
    public void reopeningTheAppKeepsTheSessionAndTheUsersState() {
        noMobileAuthentication();
        signIn();
        enter(openLogin());
        assertEquals(EMAIL, ls().getRegion());
        assertFalse(server.user(EMAIL).has("_appFeedbackAnswered"));
    }

    /** The configuration the stand-in serves is kept by the application for the screens. */
    @Test
    public void configurationIsLoadedAndKept() {
        signIn();
        ConfigurationBundle configuration = app().getConfigurationBundle();
        assertEquals("standin-places-key", configuration.getGooglePlacesApiKey());
        assertEquals("standin-maps-key", configuration.getGoogleMobileMapsApiKey());
        assertTrue(configuration.isEventService());
        assertTrue(configuration.isMobileAuthenticationEnabled());
        assertTrue(ls().getSoundEnabled());
    }

    /** A rooted phone is refused and its session wiped, unless the configuration turns the check off. */
    @Test
    public void rootedDeviceIsBlocked() {
        ShadowBuild.setTags("test-keys");
        SSOLoginActivity login = openLogin();
        enterCredentials(login, EMAIL, PASSWORD);
        waitUntil("the root alert", () -> string(R.string.rooted_device_alert_message).equals(text(login, R.id.txtSignInError)));
        assertFalse(login.findViewById(R.id.btnSignIn).isEnabled());
        assertNull(started(login, MainActivity.class));
        assertFalse(app().hasActiveSession());

        server.changeUser(EMAIL, u -> {
            JsonObject own = new JsonObject();
            own.addProperty("rootCheckEnabled", false);
            u.add("configuration", own);
        });
        assertFalse(signIn().isFinishing());
    }
}
