/*
 * Static helpers that drive the main shell's screens under Robolectric. They run work queued on
 * the main looper, read the fragment in the main container, click a drawer row by its title, climb
 * from a tour tooltip to its overlay, and search a view tree for shown text. Helpers that must
 * wait pass their condition to AppTestSupport.waitUntil.
 */
package com.garlenor.searchlight.settings;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.MainActivity;

import java.time.Duration;

import static com.garlenor.searchlight.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of this package do on the main shell's screens. */
final class Screens {

    /**
     * Holds static helpers only and is never instantiated.
     */
    private Screens() {
    }

    static void idle() {
        // Runs the tasks already due on the main looper without moving its clock, so clicks and
        // posted UI work take effect before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, for the screens' delayed steps. */
    static void idleFor(long millis) {
        // Unlike idle, this moves the looper clock forward, so a task posted 1000 ms ahead runs
        // under idleFor(1100) but stays queued under idle().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Fragment shown(MainActivity main) {
        // This is null until a first screen is attached, which is why openDrawerItem waits for it.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        // The type's simple name serves as the wait's description, and the cast is made only after
        // the wait has seen an instance.
        waitUntil(type.getSimpleName(), () -> type.isInstance(shown(main)));
        return type.cast(shown(main));
    }

    /** The drawer's item with this title. */
    static void openDrawerItem(MainActivity main, int title) {
        waitUntil("the first screen", () -> shown(main) != null);
        RecyclerView items = main.findViewById(R.id.nav_dr_items);
        // The drawer list is not laid out by any window here, so measuring it and laying it out at
        // 600 by 2000 pixels makes it create its rows as children; otherwise getChildCount would
        // find nothing to match.
        items.measure(0, 0);
        items.layout(0, 0, 600, 2000);
        for (int i = 0; i < items.getChildCount(); i++) {
            View row = items.getChildAt(i);
            // The title must match exactly, and only rows created by that layout are checked.
            if (main.getString(title).contentEquals(((TextView) row.findViewById(R.id.nav_title)).getText())) {
                row.findViewById(R.id.nav_item).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no drawer item " + main.getString(title));
    }

    /** The tour's overlay the tooltip sits in. */
    static View tourOverlay(View tip) {
        View v = tip;
        // The overlay is found by its class's simple name, walking up one parent at a time from
        // the tooltip.
        while (!v.getClass().getSimpleName().equals("GuideView")) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The shown view under root whose text is this text, or null. */
    static TextView findText(View root, CharSequence text) {
        // A TextView matches only if it is shown, which needs it and every ancestor to be visible,
        // and its text equals the given text exactly.
        if (root instanceof TextView && root.isShown() && text.toString().contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // The search is depth-first over children in order, and the first match wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
