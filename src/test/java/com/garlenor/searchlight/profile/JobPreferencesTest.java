/*
 * Drives the job preferences screen under Robolectric: it signs in, reaches the screen from the
 * opportunities tab's search menu, edits or clears fields, and then checks what the server holds
 * under the user's jobPreferences. Both tests open the screen through openPreferences, which waits
 * for each stage to finish before going on to the next. A save is confirmed by the activity
 * finishing with RESULT_OK. That result is then handed back to the main activity, and the test
 * checks that the automated jobs are shown again.
 */
package com.garlenor.searchlight.profile;

import android.app.Activity;
import android.view.Menu;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.JobPreferencesActivity;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.fragments.AutomatedFragment;
import com.garlenor.searchlight.views.PlacesAutoCompleteTextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The job search preferences, from the automated jobs' search. Native graphics: the job
 * list sizes its score text by measuring it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class JobPreferencesTest extends ProfileTestSupport {

    /** The saved preferences are shown, edited with the stand-in's suggestions and saved. */
    @Test
    public void editingThePreferencesSavesThem() {
        MainActivity main = signIn();
        JobPreferencesActivity search = openPreferences(main);
        showsNames(search.findViewById(R.id.job_title_list), "Product Analyst");
        showsNames(search.findViewById(R.id.industry_list), "Logistics");
        // These values come from the user record the server already holds, which shows that the
        // screen loads the saved preferences before any edit is made.
        assertEquals("Boston, MA", text(search, R.id.autocomplete));
        assertEquals("Bachelor's degree", text(search, R.id.education_level));
        assertEquals("30 days", text(search, R.id.number_of_days));

        // For "exc", the only suggestion offered is Excel, and picking it adds Excel to the skill
        // list after the SQL and Tableau that were already saved.
        assertEquals(Arrays.asList("Excel"), pick(search, search.findViewById(R.id.preferred_skill_text), "exc", "Excel"));
        pick(search, search.findViewById(R.id.preferred_skill_text), "pyth", "Python");
        // Every skill is shown inside the scrolling form, not only those that fit the first screen.
        showsNames(search.findViewById(R.id.skill_list), "SQL", "Tableau", "Excel", "Python");
        pick(search, search.findViewById(R.id.preferred_job_title_ghost), "manag", "Operations Manager");
        pickPlace(search, search.findViewById(R.id.location_field), "Chic", "Chicago, IL, USA");
        // This sets the radius that is later saved as "50" under miles.
        search.findViewById(R.id.distance_50_miles).performClick();
        ((CheckBox) search.findViewById(R.id.fulltime_checkbox)).performClick();
        ((CheckBox) search.findViewById(R.id.parttime_checkbox)).performClick();
        ((CheckBox) search.findViewById(R.id.contract_checkbox)).performClick();
        choose(search.findViewById(R.id.education_level), "Master's degree");
        choose(search.findViewById(R.id.number_of_days), "15 days");
        search.findViewById(R.id.positiveAction).performClick();
        // The test polls until the activity finishes instead of asserting at once, because the
        // activity finishes only after the save has gone through.
        waitUntil("the preferences to be saved", search::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        JsonObject saved = server.user(EMAIL).getAsJsonObject("jobPreferences");
        assertEquals(strings("Product Analyst", "Operations Manager"), saved.get("jobTitles"));
        assertEquals(strings("SQL", "Tableau", "Excel", "Python"), saved.get("userJobSkills"));
        assertEquals("Chicago, IL, USA", saved.get("location").getAsString());
        // The city is stored apart from the full place text: "Chicago, IL, USA" gives "Chicago".
        assertEquals("Chicago", saved.get("city").getAsString());
        assertEquals("50", saved.get("miles").getAsString());
        assertEquals("[2]", saved.get("desiredHours").toString());
        assertEquals("[2,1]", saved.get("jobType").toString());
        // The education level is saved by id, not by name, so the chosen "Master's degree" is
        // stored as 4.
        assertEquals(4, saved.get("educationLevelMasterId").getAsInt());
        // The "15 days" option is stored as the bare string "15".
        assertEquals("15", saved.get("orianNoOfDays").getAsString());

        // New preferences give new matches: the automated jobs again.
        Fragment before = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The test hands the result back to the main activity by hand, which is how Robolectric
        // delivers the finished activity's result to the code that started it.
        shadowOf(main).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The fragment is compared by reference with the one captured before, so the wait ends
        // only after the container's fragment has been replaced, not merely once the old one is
        // still resumed.
        waitUntil("the automated jobs again", () -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != before
                && automated(main) != null);
    }

    /** A job title and a place picked from the suggestions are required; Cancel leaves the preferences as they were. */
    @Test
    public void aJobTitleAndAPickedPlaceAreRequired() {
        MainActivity main = signIn();
        // The stored preferences are captured before anything is touched, so that the final assert
        // can show that Cancel wrote nothing.
        JsonObject before = server.user(EMAIL).getAsJsonObject("jobPreferences");
        JobPreferencesActivity search = openPreferences(main);
        RecyclerView titles = search.findViewById(R.id.job_title_list);
        showsNames(titles, "Product Analyst");
        // This removes the only saved job title, so that the list of titles is empty.
        titles.getChildAt(0).findViewById(R.id.delete).performClick();
        PlacesAutoCompleteTextView place = search.findViewById(R.id.location_field);
        // Passing false as the filter argument sets the text without showing any suggestions, so
        // no place is ever picked from the list.
        place.getAutoCompleteTextView().setText("Chic", false);

        search.findViewById(R.id.positiveAction).performClick();
        // The test only runs the pending main-thread work here, because no finish is expected that
        // it could wait for.
        idle();
        assertFalse(search.isFinishing());
        assertTrue(search.findViewById(R.id.preferred_job_title_required_message).isShown());
        assertEquals(search.getString(R.string.required_field_message), text(search, R.id.preferred_job_title_required_message));
        assertEquals(search.getString(R.string.select_from_suggestions), text(search, R.id.error_text));

        search.findViewById(R.id.negativeAction).performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(search).getResultCode());
        assertEquals(before, server.user(EMAIL).getAsJsonObject("jobPreferences"));
    }

    // ---- helpers ----

    /** The bottom navigation's opportunities, then the automated jobs' search. */
    private static JobPreferencesActivity openPreferences(MainActivity main) {
        waitUntil("the dashboard", () -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        Menu tabs = ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).getMenu();
        for (int i = 0; i < tabs.size(); i++) {
            // The test uses contentEquals because a menu item's title is a CharSequence and not
            // always a String.
            if (main.getString(R.string.opportunities).contentEquals(tabs.getItem(i).getTitle())) {
                // The test clicks the tab's view, found by the menu item's id, instead of setting
                // the selection directly.
                main.findViewById(tabs.getItem(i).getItemId()).performClick();
            }
        }
        waitUntil("the automated jobs", () -> automated(main) != null);
        // Robolectric's clickMenuItem invokes the activity's options-item handling for the search
        // item.
        shadowOf(main).clickMenuItem(R.id.search);
        JobPreferencesActivity search = next(main, JobPreferencesActivity.class);
        // The positive action counts as enabled only once the saved preferences have loaded, so
        // this wait keeps callers from reading fields that are still empty.
        waitUntil("the preferences", () -> search.findViewById(R.id.positiveAction).isEnabled());
        return search;
    }

    /**
     * The method looks one level down, in the child fragments of whatever fragment fills the
     * container. It returns null when no AutomatedFragment there is resumed, so a fragment that is
     * still being added or removed does not count.
     */
    private static AutomatedFragment automated(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager().getFragments()) {
            if (f instanceof AutomatedFragment && f.isResumed()) {
                return (AutomatedFragment) f;
            }
        }
        return null;
    }
}
