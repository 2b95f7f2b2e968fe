/*
 * Signs the user in with five wrong passwords until the login screen shows the lockout message,
 * then follows "forgot password" to a screen that loads the server's reset page in a WebView. The
 * reset form is posted to the server directly, and its redirect is passed to the WebView's client,
 * which closes the screen. The user then signs in with the new password. The server keeps the
 * changed password afterwards, which is why this test runs in a class of its own.
 */
package com.garlenor.searchlight.auth;

import android.webkit.WebView;
import android.widget.EditText;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.ForgotPasswordActivity;
import com.garlenor.searchlight.ssologin.SSOLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In a class of its own, as it changes the user's password: a forgotten password is reset on the web page. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest extends AuthTestSupport {

    /**
     * Must differ from PASSWORD, so the final sign-in only works if the reset took effect.
     */
    private static final String NEW_PASSWORD = "Lantern#2025";

    @Test
    public void userLockedOutByWrongPasswordsResetsThePasswordAndSignsIn() throws Exception {
        // The first wrong password goes through both steps of the login screen; once the refusal
        // shows, only the password field is used.
        SSOLoginActivity login = openLogin();
        enterCredentials(login, EMAIL, "wrong-1");
        waitUntil("the refusal", () -> string(R.string.sign_in_failed).equals(text(login, R.id.txtSignInError)));
        // Attempts 2 to 5: each one waits until the progress dialog closes before typing the next
        // password.
        for (int attempt = 2; attempt <= 5; attempt++) {
            ((EditText) login.findViewById(R.id.etPassword)).setText("wrong-" + attempt);
            login.findViewById(R.id.btnSignIn).performClick();
            waitUntil("the answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        }
        // After the fifth wrong password the message is the lockout text, not the ordinary
        // refusal.
        assertEquals(string(R.string.five_unsuccessful_attempt), text(login, R.id.txtSignInError));

        login.findViewById(R.id.lblForgotPassword).performClick();
        ForgotPasswordActivity reset = next(login, ForgotPasswordActivity.class);
        WebView browser = reset.findViewById(R.id.forgot_password_webview);
        // The WebView loaded the reset page; fetching that page directly confirms that it has the
        // newPassword field posted below.
        assertEquals(url("/forgot-password"), shadowOf(browser).getLastLoadedUrl());
        assertTrue(page(url("/forgot-password")).contains("newPassword"));

        // The user fills in the page (Robolectric's WebView shows nothing, so its form is posted here).
        String redirect;
        try (Response r = submitForm(url("/forgot-password"), "email", EMAIL, "newPassword", NEW_PASSWORD)) {
            // The server answers the form with a 302; its Location is a path, which url() makes
            // absolute.
            assertEquals(302, r.code());
            redirect = url(r.header("Location"));
        }
        // Hands the redirect to the screen's WebViewClient as the browser would, and the screen
        // finishes on it.
        shadowOf(browser).getWebViewClient().shouldOverrideUrlLoading(browser, redirect);
        assertTrue(reset.isFinishing());

        ((EditText) login.findViewById(R.id.etPassword)).setText(NEW_PASSWORD);
        login.findViewById(R.id.btnSignIn).performClick();
        assertNotNull(enter(login));
    }
}
