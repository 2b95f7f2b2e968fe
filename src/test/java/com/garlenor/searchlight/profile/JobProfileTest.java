/*
 * Walks the four-page job profile pager that opens from the dashboard card. Each test seeds the
 * server's stored profile at a named step with storedProfile, and after each Next, Back or close
 * it reads the stored profile back with stored(). Pages run from 0 to 3, while the stored step is
 * ONE, TWO, THREE or COMPLETED. Step TWO covers both page 1 and page 2, and THREE opens at page 3.
 * The helpers openProfile, next and back each wait on shows before returning, so every assert runs
 * against a page that is fully displayed.
 */
package com.garlenor.searchlight.profile;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.JobProfileActivity;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.views.PlacesAutoCompleteTextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The job profile steps, from the dashboard's "complete your job profile". */
@RunWith(RobolectricTestRunner.class)
public class JobProfileTest extends ProfileTestSupport {

    /** The steps open where the stand-in left them; closing with nothing changed leaves them so. */
    @Test
    public void theProfileOpensAtTheStepTheStandInHolds() throws InterruptedException {
        // A stored step of TWO together with one title makes the pager open at page 1, which is
        // the second page.
        storedProfile("TWO", p -> p.add("userTitleList", strings("Data Analyst")));
        MainActivity main = signIn();
        JobProfileActivity steps = openProfile(main, 1);
        assertEquals(steps.getString(R.string.job_profile_jobs_onboarding_preference_1), text(steps, R.id.txtJobOnBoardingSubtitle));
        showsNames(steps.findViewById(R.id.titleRecyclerView), "Data Analyst");
        close(steps);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(steps).getResultCode());
        // Closing the screen without any change keeps the stored step exactly as it was seeded.
        assertEquals("TWO", stored().get("jobPreferenceStep").getAsString());

        // The step after it, its weekly hours never set, closes as well when nothing was changed.
        storedProfile("TWO", p -> {
            p.add("userTitleList", strings("Data Analyst"));
            p.add("userJobTypeList", strings("Contract"));
            p.add("userDesiredHourList", strings("Full time"));
        });
        // This reuses the same signed-in main activity and opens the profile a second time from
        // the dashboard card.
        steps = openProfile(main, 1);
        next(steps, 2);
        close(steps);

        // Step three of the stand-in is the last page, with the saved location.
        storedProfile("THREE", p -> p.add("userLocationDtoList", location("1", "Chicago, IL, USA", "25")));
        // THREE opens at page 3, the last page, not at page 2, so step THREE is shown on the last
        // page.
        steps = openProfile(main, 3);
        assertEquals(steps.getString(R.string.job_profile_jobs_onboarding_location), text(steps, R.id.txtJobOnBoardingSubtitle));
        assertEquals("Chicago, IL, USA", place(steps).getAutoCompleteTextView().getText().toString());
        // The saved radius of "25" is shown with its unit, as "25 miles".
        assertEquals("25 miles", text(steps, R.id.drop_down_jobs_within));
        close(steps);

        // Left before its steps arrive, the screen gets no late answer.
        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        // On another thread, this callback runs inside the server's change of this user. It
        // signals held, then blocks on release, so the change stays open until the screen has been
        // destroyed.
        Thread hold = new Thread(() -> server.changeUser(EMAIL, u -> {
            held.countDown();
            try {
                release.await();
            } catch (InterruptedException e) {
                // The interrupt flag is restored so that the thread still ends if it is
                // interrupted while it waits.
                Thread.currentThread().interrupt();
            }
        }));
        hold.start();
        // This waits until the server is held before the card is tapped, so the profile screen
        // starts while its data cannot arrive yet.
        held.await();
        card(main, main.getString(R.string.complete_job_profile)).performClick();
        // The test peeks at the started intent without consuming it, because
        // getNextStartedActivity below takes the intent to build the screen.
        waitUntil("the steps to start", () -> shadowOf(main).peekNextStartedActivity() != null);
        // The screen is taken through its whole lifecycle, up to destroyed, before the server is
        // let go.
        JobProfileActivity left = Robolectric.buildActivity(JobProfileActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().pause().stop().destroy().get();
        // Releasing the server and then joining the thread lets the held change finish before the
        // test looks for a late answer.
        release.countDown();
        hold.join();
        // Time for an answer, had one been left to come, to reach the main thread.
        Thread.sleep(1000);
        // Running the main thread's queued work here lets any answer that was posted there
        // actually run.
        idle();
        // The progress layout is still visible, which shows that nothing updated the destroyed
        // screen.
        assertEquals(View.VISIBLE, left.findViewById(R.id.progress_bar_layout).getVisibility());
    }

    /** Step 1 asks for the whole background, from the stand-in's suggestions and lists. */
    @Test
    public void stepOneSavesTheBackground() {
        // A stored step of ONE with no other fields opens at page 0 with every field empty.
        storedProfile("ONE", p -> { });
        MainActivity main = signIn();
        JobProfileActivity steps = openProfile(main, 0);
        assertEquals(steps.getString(R.string.job_profile_jobs_onboarding_about_me), text(steps, R.id.txtJobOnBoardingSubtitle));

        // Nothing filled in: Next stays off and sends nothing.
        assertFalse(steps.findViewById(R.id.tvProfileNextButton).isEnabled());
        // The click on the disabled button is made anyway, to show that it neither sends anything
        // nor moves the pager.
        steps.findViewById(R.id.tvProfileNextButton).performClick();
        idle();
        assertEquals(0, page(steps));

        // For "engin", the only suggestion offered is "Software Engineer".
        assertEquals(Arrays.asList("Software Engineer"),
                pick(steps, steps.findViewById(R.id.mTypeCompanyMuseoSansEditText), "engin", "Software Engineer"));
        ((EditText) steps.findViewById(R.id.txtIndustryEditText)).setText("Healthcare");
        choose(steps.findViewById(R.id.dropDownYearJobSearch), "2");
        choose(steps.findViewById(R.id.dropDownYearExperience), "5");
        // choose returns the dropdown's options, here the five education levels in order, before
        // selecting one of them.
        assertEquals(Arrays.asList("High school diploma", "Associate degree", "Bachelor's degree", "Master's degree", "Doctorate"),
                choose(steps.findViewById(R.id.dropDownEducationLevel), "Master's degree"));
        assertTrue(steps.findViewById(R.id.tvProfileNextButton).isEnabled());
        // Moving to page 1 is what saves step one's answers.
        next(steps, 1);

        JsonObject saved = stored();
        // Completing step one moves the stored step on to TWO.
        assertEquals("TWO", saved.get("jobPreferenceStep").getAsString());
        assertEquals(strings("Software Engineer"), saved.get("previousTitles"));
        assertEquals(strings("Healthcare"), saved.get("previousIndustries"));
        assertEquals("2", saved.get("lastJobSearch").getAsString());
        assertEquals("5", saved.get("experienceLevel").getAsString());
        // The chosen "Master's degree" is stored as id 4, the same id the preferences screen
        // saves.
        assertEquals(4, saved.get("educationLevelMasterId").getAsInt());
    }

    /** Step 2 takes job titles and industries, suggested by the stand-in while typing. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void stepTwoSavesTitlesAndIndustries() {
        // Seeding an empty step TWO opens page 1 with no job title, which is why Next starts
        // disabled.
        storedProfile("TWO", p -> { });
        MainActivity main = signIn();
        JobProfileActivity steps = openProfile(main, 1);

        // No job title yet: Next stays off.
        assertFalse(steps.findViewById(R.id.tvProfileNextButton).isEnabled());
        // For "analy", the server offers these five titles in this order, and only "Data Analyst"
        // is picked.
        assertEquals(Arrays.asList("Business Analyst", "Data Analyst", "Senior Data Analyst", "Product Analyst", "Operations Analyst"),
                pick(steps, steps.findViewById(R.id.titleAutoCompleteTextView), "analy", "Data Analyst"));
        // Software is added by picking it from the suggestions, while the next industries are
        // typed in and added with the button.
        pick(steps, steps.findViewById(R.id.industryAutoCompleteTextView), "ware", "Software");
        ((EditText) steps.findViewById(R.id.industryAutoCompleteTextView)).setText("Retail");
        steps.findViewById(R.id.addIndustryButton).performClick();
        for (String industry : new String[]{"Logistics", "Healthcare"}) {
            ((EditText) steps.findViewById(R.id.industryAutoCompleteTextView)).setText(industry);
            // Healthcare would be the fourth industry here, and the screen refuses it.
            steps.findViewById(R.id.addIndustryButton).performClick();
        }
        // Every row is shown inside the scrolling step, not only those that fit the first screen;
        // a fourth industry is refused.
        showsNames(steps.findViewById(R.id.titleRecyclerView), "Data Analyst");
        showsNames(steps.findViewById(R.id.industryRecyclerView), "Software", "Retail", "Logistics");
        assertTrue(steps.findViewById(R.id.tvProfileNextButton).isEnabled());
        // The test moves from page 1 to page 2, which saves the titles and industries.
        next(steps, 2);

        // Going from page 1 to page 2 leaves the stored step at TWO, because both pages belong to
        // step TWO.
        assertEquals("TWO", stored().get("jobPreferenceStep").getAsString());
        assertEquals(strings("Data Analyst"), stored().get("userTitleList"));
        assertEquals(strings("Software", "Retail", "Logistics"), stored().get("userIndustryList"));
    }

    /** Step 3 takes the job type, the hours, preferred companies and skills. */
    @Test
    public void stepThreeSavesJobTypeHoursCompaniesAndSkills() {
        // The seed starts on page 1 with a title, so Next is already enabled and page 2 can be
        // reached.
        storedProfile("TWO", p -> p.add("userTitleList", strings("Data Analyst")));
        MainActivity main = signIn();
        JobProfileActivity steps = openProfile(main, 1);
        next(steps, 2);
        assertEquals(steps.getString(R.string.job_profile_jobs_onboarding_preference_2), text(steps, R.id.txtJobOnBoardingSubtitle));

        choose(steps.findViewById(R.id.drop_down_type_of_job), "Contract");
        // The weekly hours dropdown stays hidden until "Part time" is chosen as the desired hours.
        assertFalse(steps.findViewById(R.id.weekly_desired_hours_layout).isShown());
        choose(steps.findViewById(R.id.drop_down_desire_hours), "Part time");
        // Part time asks for the weekly hours, from the stand-in's list.
        assertEquals(Arrays.asList("Any", "Less than 20 hours", "20 to 30 hours", "30 to 40 hours"),
                choose(steps.findViewById(R.id.weekly_desired_hours_dropdown), "30 to 40 hours"));
        ((EditText) steps.findViewById(R.id.new_company_auto_complete_text_view)).setText("Contoso");
        // The company is typed in and added with the button, without any suggestion.
        steps.findViewById(R.id.add_company_button).performClick();
        pick(steps, steps.findViewById(R.id.skill_auto_complete_text_view), "pyth", "Python");
        showsNames(steps.findViewById(R.id.preferred_company_recycler_view), "Contoso");
        showsNames(steps.findViewById(R.id.skill_recycler_view), "Python");
        // Leaving page 2 saves the stored step as THREE together with all of this page's answers.
        next(steps, 3);

        JsonObject saved = stored();
        assertEquals("THREE", saved.get("jobPreferenceStep").getAsString());
        assertEquals(strings("Contract"), saved.get("userJobTypeList"));
        assertEquals(strings("Part time"), saved.get("userDesiredHourList"));
        assertEquals("30 to 40 hours", saved.get("preferredWeeklyHours").getAsString());
        assertEquals(strings("Contoso"), saved.get("targetCompanyList"));
        assertEquals(strings("Python"), saved.get("userSkillList"));
        // The title seeded at the start is still stored, so saving this page does not clear the
        // earlier answers.
        assertEquals(strings("Data Analyst"), saved.get("userTitleList"));
    }

    /** Step 4 takes the places for automated and handpicked jobs and completes the profile. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void stepFourSavesTheLocationsAndCompletesTheProfile() {
        // Permanent is seeded as the job type so that the telecommute checkbox can later be seen
        // adding to it.
        storedProfile("THREE", p -> p.add("userJobTypeList", strings("Permanent")));
        MainActivity main = signIn();
        JobProfileActivity steps = openProfile(main, 3);
        PlacesAutoCompleteTextView automated = place(steps);

        // A place typed but not picked from the suggestions: the step asks for a suggestion.
        automated.getAutoCompleteTextView().setText("Bost", false);
        // The place was typed but never picked, so Next shows the suggestions error and keeps the
        // screen open.
        steps.findViewById(R.id.tvProfileNextButton).performClick();
        idle();
        assertEquals(steps.getString(R.string.select_from_suggestions), text(steps, R.id.error_text));
        assertFalse(steps.isFinishing());

        pickPlace(steps, automated, "Bost", "Boston, MA, USA");
        ((CheckBox) steps.findViewById(R.id.check_telecommute)).setChecked(true);
        // This adds a second location row, for the handpicked jobs.
        steps.findViewById(R.id.add_handpicked_location).performClick();
        RecyclerView handpicked = steps.findViewById(R.id.jobs_location_recycler_view);
        // The test runs the pending work so the new row is laid out before its field is looked up.
        idle();
        // findViewById on the list returns its first matching descendant, which here is the only
        // handpicked row.
        pickPlace(steps, handpicked.findViewById(R.id.handpickedLocationAutoCompleteTextViewTwo), "Chic", "Chicago, IL, USA");
        // Every row of the places is shown inside the scrolling step.
        idle();
        // The count of laid-out children equals the adapter's count only when every row is on
        // screen.
        assertEquals(handpicked.getAdapter().getItemCount(), handpicked.getChildCount());
        steps.findViewById(R.id.tvProfileNextButton).performClick();
        waitUntil("the profile to close", steps::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(steps).getResultCode());

        JsonObject saved = stored();
        assertEquals("COMPLETED", saved.get("jobPreferenceStep").getAsString());
        // Checking telecommute adds "Willing to Telecommute" in front of the Permanent that was
        // already stored.
        assertEquals(strings("Willing to Telecommute", "Permanent"), saved.get("userJobTypeList"));
        JsonArray places = saved.getAsJsonArray("userLocationDtoList");
        assertEquals(2, places.size());
        // The city, state, country and postal code are stripped before comparing, so the rest must
        // match sequence 1 exactly. The radius is "15" even though no radius was chosen on this
        // page.
        assertEquals(location("1", "Boston, MA, USA", "15").get(0), without(places.get(0).getAsJsonObject(), "city", "state", "country", "postalCode"));
        assertEquals("Boston", places.get(0).getAsJsonObject().get("city").getAsString());
        // The picked place also fills in a postal code, here "02108".
        assertEquals("02108", places.get(0).getAsJsonObject().get("postalCode").getAsString());
        // The handpicked place is stored second, with sequence "2".
        assertEquals(location("2", "Chicago, IL, USA", "15").get(0), without(places.get(1).getAsJsonObject(), "city", "state", "country", "postalCode"));

        // Back on the dashboard, the cards no longer ask for the profile.
        shadowOf(main).receiveResult(steps.getIntent(), shadowOf(steps).getResultCode(), shadowOf(steps).getResultIntent());
        String handpickedCard = text(card(main, main.getString(R.string.handpicked)));
        // The card's text is passed as the failure message, so a failure shows what the card said.
        assertFalse(handpickedCard, handpickedCard.contains(main.getString(R.string.complete_job_profile)));
    }

    /** Back on a step saves it and shows the one before, down to the first. */
    @Test
    public void goingBackSavesTheStepAndShowsTheOneBefore() {
        // The seed fills fields on several pages, so that going back can show each of them again.
        storedProfile("THREE", p -> {
            p.addProperty("educationLevelMasterId", 3);
            p.add("previousTitles", strings("Business Analyst"));
            p.add("userTitleList", strings("Data Analyst"));
            p.add("userSkillList", strings("SQL"));
        });
        MainActivity main = signIn();
        JobProfileActivity steps = openProfile(main, 3);

        // Back from page 3 saves the stored step as TWO and shows page 2 with the seeded skill.
        back(steps, 2);
        assertEquals("TWO", stored().get("jobPreferenceStep").getAsString());
        showsNames(steps.findViewById(R.id.skill_recycler_view), "SQL");
        back(steps, 1);
        // Back from page 2 to page 1 stays within step TWO, so the stored step is unchanged.
        assertEquals("TWO", stored().get("jobPreferenceStep").getAsString());
        back(steps, 0);
        // Reaching page 0 sets the stored step to ONE, and the titles from the later pages are
        // kept.
        assertEquals("ONE", stored().get("jobPreferenceStep").getAsString());
        assertEquals(strings("Data Analyst"), stored().get("userTitleList"));
        // The first step shows the saved education level by its name, and no Back.
        assertEquals("Bachelor's degree", text(steps, R.id.dropDownEducationLevel));
        assertEquals("Business Analyst", text(steps, R.id.mTypeCompanyMuseoSansEditText));
        assertFalse(steps.findViewById(R.id.tvProfilePreviousButton).isShown());
    }

    /** Closing a step with unsaved changes asks first: No stays, Yes leaves without saving. */
    @Test
    public void closingWithUnsavedChangesAsksFirst() {
        storedProfile("TWO", p -> p.add("userTitleList", strings("Data Analyst")));
        MainActivity main = signIn();
        JobProfileActivity steps = openProfile(main, 1);
        AutoCompleteTextView title = steps.findViewById(R.id.titleAutoCompleteTextView);
        // A title is added so that the page now has a change that has not been saved.
        title.setText("Product Manager", false);
        steps.findViewById(R.id.addTitleButton).performClick();

        // With a change unsaved, close opens a confirmation dialog instead of finishing the
        // screen.
        steps.findViewById(R.id.txtProfileClose).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("[" + steps.getString(R.string.profile_data_save_dialog_subtitle) + "]", text(ask.findViewById(R.id.tvSubTitle)));
        // Answering No dismisses the dialog and keeps the screen open.
        ask.findViewById(R.id.confirmNoButton).performClick();
        assertFalse(steps.isFinishing());

        steps.findViewById(R.id.txtProfileClose).performClick();
        // The test closes a second time, because the first dialog has already been answered.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmYesButton).performClick();
        assertTrue(steps.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(steps).getResultCode());
        // "Product Manager" was never stored, so the titles are exactly as they were seeded.
        assertEquals(strings("Data Analyst"), stored().get("userTitleList"));
    }

    // ---- helpers ----

    /** The dashboard's "complete your job profile", open at the given page (0 to 3). */
    private static JobProfileActivity openProfile(MainActivity main, int page) {
        card(main, main.getString(R.string.complete_job_profile)).performClick();
        JobProfileActivity steps = next(main, JobProfileActivity.class);
        // The wait is labelled with page + 1, because pages count from 0 while steps count from 1.
        waitUntil("step " + (page + 1), () -> shows(steps, page));
        return steps;
    }

    private static boolean shows(JobProfileActivity steps, int page) {
        // Previous must be visible exactly when the page is after the first, and Next must be
        // visible on every page. This keeps a page change that is still under way from passing.
        return steps.findViewById(R.id.tvProfileNextButton).isShown() && page(steps) == page
                && steps.findViewById(R.id.tvProfilePreviousButton).isShown() == (page > 0);
    }

    private static int page(JobProfileActivity steps) {
        return ((ViewPager) steps.findViewById(R.id.vProfilePagerView)).getCurrentItem();
    }

    private static void next(JobProfileActivity steps, int page) {
        steps.findViewById(R.id.tvProfileNextButton).performClick();
        waitUntil("step " + (page + 1), () -> shows(steps, page));
    }

    private static void back(JobProfileActivity steps, int page) {
        steps.findViewById(R.id.tvProfilePreviousButton).performClick();
        waitUntil("step " + (page + 1), () -> shows(steps, page));
    }

    private static void close(JobProfileActivity steps) {
        steps.findViewById(R.id.txtProfileClose).performClick();
        // The screen must finish at once, so this helper only suits pages with no unsaved change,
        // since such a change brings up a dialog instead.
        assertTrue(steps.isFinishing());
    }

    private static PlacesAutoCompleteTextView place(JobProfileActivity steps) {
        return steps.findViewById(R.id.location_autocomplete_text_view);
    }

    /**
     * The method returns a one-element array, in the same shape as userLocationDtoList. Callers
     * either seed the whole array or use get(0) to compare a single stored entry.
     */
    private static JsonArray location(String sequence, String place, String radius) {
        JsonObject o = new JsonObject();
        o.addProperty("sequence", sequence);
        o.addProperty("location", place);
        o.addProperty("radius", radius);
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static JsonObject without(JsonObject o, String... keys) {
        // The method works on a deep copy, so the stored object being compared is never changed.
        // Keys that are not present are simply skipped.
        JsonObject copy = o.deepCopy();
        for (String k : keys) {
            copy.remove(k);
        }
        return copy;
    }
}
