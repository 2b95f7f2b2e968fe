package com.garlenor.searchlight;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garlenor.searchlight.activities.GarleNorSplashScreen;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.ssologin.SSOLoginActivity;

import androidx.fragment.app.DialogFragment;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app-level tests share: the backend stand-in on the port R.string.server_url names (a
 * fresh copy with the starting data for each test class), waiting for the app's background calls,
 * and signing in from the launcher the way a user does.
 */
public abstract class AppTestSupport {

    public static final String EMAIL = "alex.morgan@example.com";
    public static final String PASSWORD = "Searchlight#2024";

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(18080, Paths.get("stubs/server/data.json"));
    }

    /**
     * ButterKnife turns its click handlers back on through a message to the main looper; a test that
     * ends right after a click leaves them off for the next test.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; REST calls finish on other threads. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + 15_000_000_000L;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The activity the given one started last, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        waitUntil(type.getSimpleName() + " to start", () -> peek(from, type) != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent peek(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().equals(type.getName()) ? intent : null;
    }

    /** The phone turned sideways while the screen shows: returns the screen the turn leaves. */
    public static <T extends Activity> T turn(T screen) {
        Configuration sideways = new Configuration(screen.getResources().getConfiguration());
        sideways.orientation = Configuration.ORIENTATION_LANDSCAPE;
        sideways.screenWidthDp = screen.getResources().getConfiguration().screenHeightDp;
        sideways.screenHeightDp = screen.getResources().getConfiguration().screenWidthDp;
        return lifecycle(screen).configurationChange(sideways).get();
    }

    /** What Robolectric drives the screen's lifecycle with. */
    public static <T extends Activity> ActivityController<T> lifecycle(T screen) {
        return ReflectionHelpers.getField(shadowOf(screen), "controller");
    }

    /** From the launcher: the splash's sign-in button, the login screen, and the password. */
    public static SSOLoginActivity openLogin() {
        GarleNorSplashScreen splash = Robolectric.buildActivity(GarleNorSplashScreen.class).setup().get();
        splash.findViewById(R.id.splash_screen_sigin_in_button).performClick();
        return next(splash, SSOLoginActivity.class);
    }

    public static void enterCredentials(SSOLoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.etUsername)).setText(email);
        login.findViewById(R.id.btnSignIn).performClick();
        waitUntil("the password field", () -> login.findViewById(R.id.etPassword).getVisibility() == View.VISIBLE
                || login.findViewById(R.id.lytSignInError).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnSignIn).performClick();
    }

    /** Signs the stand-in's user in and returns the main shell it lands in. */
    public static MainActivity signIn() {
        SSOLoginActivity login = openLogin();
        enterCredentials(login, EMAIL, PASSWORD);
        return enter(login);
    }

    /** From a login screen that is signing in: past the biometric opt-in, into the main shell. */
    public static MainActivity enter(SSOLoginActivity login) {
        // The biometric opt-in is offered on a phone that can do it: not this time.
        waitUntil("the app to open", () -> peek(login, MainActivity.class) != null
                || login.getSupportFragmentManager().findFragmentByTag("bio") != null);
        DialogFragment bio = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("bio");
        if (bio != null) {
            bio.getDialog().findViewById(R.id.bio_cancel).performClick();
        }
        return next(login, MainActivity.class);
    }

    /** The texts shown under the view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** Icon glyphs (the icon font's private-use characters) are left out. */
    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.isShown() && !(v instanceof EditText)
                && ((TextView) v).getText().chars().anyMatch(c -> c < 0xE000 || c > 0xF8FF)) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    protected static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text, as a finger does: the nearest view that takes the tap gets it. */
    protected static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no '" + text + "' in " + texts(root));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
