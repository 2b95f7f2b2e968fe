package com.garlenor.searchlight.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.garlenor.searchlight.AppTestSupport;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.fcmpushnotifiction.FCMTokenUpdateService;
import com.garlenor.searchlight.ssologin.SSOLoginActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** What the sign-in and session tests share: the screens' texts, the way into the app, direct calls to the stand-in. */
abstract class AuthTestSupport extends AppTestSupport {

    static final String SSO_EMAIL = "sam.lee@example.com";
    static final String SSO_PASSWORD = "Provider#2024";
    static final String LOCKED_EMAIL = "locked.user@example.com";

    @Before
    public void forgetAnalyticsChoice() {
        AnalyticsCollectionShadow.enabled = null;
    }

    /** Runs what the last screen left queued (ButterKnife turns its click handlers back on that way). */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String string(int id) {
        return ls().getStringAt(id);
    }

    static LocalStorageManager ls() {
        return SearchlightApplication.appComponent.getLocalStorageManager();
    }

    static SearchlightApplication app() {
        return (SearchlightApplication) org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** The message the login screen shows, once it shows one. */
    static String loginError(SSOLoginActivity login) {
        waitUntil("a sign-in message", () -> login.findViewById(R.id.lytSignInError).getVisibility() == View.VISIBLE);
        return text(login, R.id.txtSignInError);
    }

    /** The e-mail step of the login screen: types the address and taps the button. */
    static void enterEmail(SSOLoginActivity login, String email) {
        ((EditText) login.findViewById(R.id.etUsername)).setText(email);
        login.findViewById(R.id.btnSignIn).performClick();
    }

    /** The activity the given one started last, if it is of that type. */
    static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().equals(type.getName()) ? intent : null;
    }

    /** The provider's sign-in page the login screen opened for an SSO user. */
    static WebView providerPage(SSOLoginActivity login) {
        ViewGroup holder = login.findViewById(R.id.sso_layoutLoadingView);
        waitUntil("the provider's page", () -> holder.getChildAt(holder.getChildCount() - 1) instanceof WebView);
        return (WebView) holder.getChildAt(holder.getChildCount() - 1);
    }

    /**
     * The user signs in on the provider's page (Robolectric's WebView shows nothing, so its form is
     * posted here) and the browser is sent on to where the page redirects; returns that address.
     */
    static String signInOnProviderPage(WebView browser, String password) throws IOException {
        Uri page = Uri.parse(shadowOf(browser).getLastLoadedUrl());
        String redirect;
        try (Response r = submitForm(url("/sso/login"), "username", SSO_EMAIL, "password", password,
                "client_id", page.getQueryParameter("client_id"), "redirect_uri", page.getQueryParameter("redirect_uri"))) {
            redirect = r.header("Location");
        }
        if (redirect != null) {
            shadowOf(browser).getWebViewClient().shouldOverrideUrlLoading(browser, redirect);
        }
        return String.valueOf(redirect);
    }

    /** Signs out from the drawer and returns the login screen it leads to, once the sign-out is over. */
    static SSOLoginActivity signOut(MainActivity main) {
        main.findViewById(R.id.log_out_option).performClick();
        // Robolectric starts no service by itself: the push token's unregistration runs here.
        Intent unregister;
        do {
            unregister = shadowOf(main).getNextStartedService();
        } while (!unregister.getComponent().getClassName().equals(FCMTokenUpdateService.class.getName()));
        Robolectric.buildIntentService(FCMTokenUpdateService.class, unregister).create().startCommand(0, 1);
        SSOLoginActivity login = next(main, SSOLoginActivity.class);
        waitUntil("the sign-out", () -> !app().hasActiveSession() && !ShadowDialog.getLatestDialog().isShowing());
        return login;
    }

    /** Without mobile authentication a signed-in user who reopens the app goes straight back in. */
    static void noMobileAuthentication() {
        server.changeUser(EMAIL, u -> {
            JsonObject own = new JsonObject();
            own.addProperty("mobileAuthentication", false);
            u.add("configuration", own);
        });
    }

    // ---- direct calls to the stand-in, as another client would make them ----

    private static final OkHttpClient HTTP = new OkHttpClient.Builder().followRedirects(false).build();

    static String url(String path) {
        return "http://127.0.0.1:" + server.port() + path;
    }

    /** The HTTP status the stand-in answers an authenticated GET with. */
    static int get(String path, String accessToken) throws IOException {
        try (Response r = HTTP.newCall(new Request.Builder().url(url(path)).header("access_token", accessToken).build()).execute()) {
            return r.code();
        }
    }

    static Response post(String path, String accessToken) throws IOException {
        return HTTP.newCall(new Request.Builder().url(url(path)).header("access_token", accessToken)
                .post(RequestBody.create(null, new byte[0])).build()).execute();
    }

    /** Posts a web page's form the way the browser view would; returns the response (redirects not followed). */
    static Response submitForm(String absoluteUrl, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        return HTTP.newCall(new Request.Builder().url(absoluteUrl).post(form.build()).build()).execute();
    }

    static String page(String absoluteUrl) throws IOException {
        try (Response r = HTTP.newCall(new Request.Builder().url(absoluteUrl).build()).execute()) {
            return r.body().string();
        }
    }
}
