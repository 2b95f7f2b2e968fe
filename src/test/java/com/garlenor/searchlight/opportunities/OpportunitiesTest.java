/*
 * Drives the signed-in app's opportunities screens under Robolectric by clicking real views. After
 * each step it checks what the user sees and what the server's copy of each item now holds, read
 * through server.user(EMAIL). Every test opens its own MainActivity through openOpportunities or
 * openHandpicked, but all of them share the server's data. So saves, archives and removals made by
 * one test change what later tests, in name order, find. Screens are read with text(), which
 * flattens shown TextViews into bracketed strings, and rows are found with row or rowWith, which
 * scroll each row into view so it is bound. Asynchronous results are awaited with waitUntil
 * conditions, and idle() drains the main looper between steps.
 */
package com.garlenor.searchlight.opportunities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.AppTestSupport;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.ExpiredJobOverlayActivity;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.activities.NetworkOfflineActivity;
import com.garlenor.searchlight.activities.WebBrowserActivity;
import com.garlenor.searchlight.fragments.AboutFragment;
import com.garlenor.searchlight.fragments.AutomatedJobDetailFragment;
import com.garlenor.searchlight.fragments.AutomatedJobsOnMapFragment;
import com.garlenor.searchlight.fragments.HandpickedOpportunityDetailFragment;
import com.garlenor.searchlight.fragments.OpportunitiesFragment;
import com.garlenor.searchlight.view.CanvassedDialogFragment;
import com.google.android.gms.maps.MapView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Automated matches, handpicked opportunities and the jobs map, reached from the
 * bottom navigation's opportunities tab. The stand-in's user has four automated matches (Data
 * Analyst and Senior Data Analyst at Northwind Traders in Boston, Operations Analyst at Contoso
 * Health in Cambridge, Product Analyst at Fabrikam Software in New York) and four handpicked
 * opportunities (a job, a company, a canvassed contact and an event). The methods run in name
 * order: the later ones find the items the earlier ones saved or archived gone.
 *
 * Native graphics: the job score view sizes its text until TextUtils.ellipsize no longer hands
 * the same text back, as the platform's does once the text stops fitting; the legacy mode's
 * ellipsize counts one pixel a character at any text size and would never stop it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OpportunitiesTest extends AppTestSupport {

    /**
     * Menu item id passed to the bottom navigation's setSelectedItemId in openOpportunities; it is
     * an item id, not a tab position.
     */
    private static final int TAB_OPPORTUNITIES = 2;

    /**
     * Rows are compared as whole bracketed strings, so any extra shown label or renamed button
     * breaks these checks. Rows are also checked in their given order and by total count.
     */
    @Test
    public void a_automatedMatchesAndTheHandpickedTab() {
        MainActivity main = openOpportunities();
        RecyclerView automated = main.findViewById(R.id.recycler_list);
        assertEquals("[Data Analyst][Northwind Traders][Boston, MA - US][Save]", text(row(automated, 0)));
        assertEquals("[Operations Analyst][Contoso Health][Cambridge, MA - US][Save]", text(row(automated, 1)));
        assertEquals("[Product Analyst][Fabrikam Software][New York, NY - US][Save]", text(row(automated, 2)));
        assertEquals("[Senior Data Analyst][Northwind Traders][Boston, MA - US][Save]", text(row(automated, 3)));
        assertEquals(4, automated.getAdapter().getItemCount());
        // Opening the list reports nothing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can be null when no dialog was ever created, and this passes then. It
        // also passes when the latest dialog is no longer showing.
        assertFalse(dialog != null && dialog.isShowing());

        TabLayout tabs = main.findViewById(R.id.oppo_tab_layout);
        assertEquals("Automated", tabs.getTabAt(0).getText().toString());
        assertEquals("Handpicked", tabs.getTabAt(1).getText().toString());
        // Clicks the tab's own view, as a user would, rather than selecting the tab
        // programmatically.
        tabs.getTabAt(1).view.performClick();
        idle();
        // Handpicked is page 1 of the opportunities fragment's view pager.
        assertEquals(1, opportunities(main).getViewPager().getCurrentItem());
        RecyclerView handpicked = main.findViewById(R.id.opprotunityRecyclerView);
        assertEquals("[Job][Operations Analyst][Northwind Traders, Boston, MA][Save]", text(row(handpicked, 0)));
        assertEquals("[Company][Fabrikam Software][New York, NY][Save]", text(row(handpicked, 1)));
        assertEquals("[Contact][Ravi Patel][Director of Operations, Contoso Health][Canvassed][Save]", text(row(handpicked, 2)));
        assertEquals("[Event][Boston analytics meetup][Thursday, 6:00 pm][Boston, MA][Save]", text(row(handpicked, 3)));

        // Switching back leaves the test on the automated page, which shows that tab clicks move
        // the pager both ways.
        tabs.getTabAt(0).view.performClick();
        idle();
        assertEquals(0, opportunities(main).getViewPager().getCurrentItem());
    }

    /**
     * Saving match 1201 marks it saved on the server and creates a target from it. The same row
     * then turns into a feedback card until a reason is sent.
     */
    @Test
    public void b_savingAMatchMakesItATargetAndItsRowAsksWhatFits() {
        MainActivity main = openOpportunities();
        RecyclerView automated = main.findViewById(R.id.recycler_list);
        // Row 0 is the first match in the order test a checked; earlier saves in later tests would
        // shift it.
        row(automated, 0).findViewById(R.id.action_save).performClick();

        // The row at position 0 is re-read inside the condition, because the card replaces the
        // row's shown content.
        waitUntil("the feedback card", () -> text(row(automated, 0)).startsWith("[What do you like about this job?]"));
        assertTrue(held("userJobs", "userJobId", 1201).get("_saved").getAsBoolean());
        // The new target is found by its _fromUserJob link back to the saved match, not by its own
        // id.
        JsonObject target = held("targets", "_fromUserJob", 1201);
        assertEquals("Data Analyst", target.get("jobTitle").getAsString());
        assertEquals("Northwind Traders", target.get("jobCompany").getAsString());

        // Nothing to send until a reason is picked.
        View card = row(automated, 0);
        assertFalse(card.findViewById(R.id.feedback_action_submit).isEnabled());
        // Tapping one reason is enough to enable sending.
        card.findViewById(R.id.action_feedback_location).performClick();
        assertTrue(card.findViewById(R.id.feedback_action_submit).isEnabled());
        card.findViewById(R.id.feedback_action_submit).performClick();

        // Sending removes the card, so the count drops from 4 to 3.
        waitUntil("the card to go", () -> automated.getAdapter().getItemCount() == 3);
        JsonObject feedback = held("userJobs", "userJobId", 1201).getAsJsonObject("_feedback");
        // Action 0 marks feedback given after a save; the not-interested tests below expect 1.
        assertEquals(0, feedback.get("action").getAsInt());
        assertTrue(feedback.get("location").getAsBoolean());
        // Reasons left untapped are still stored, as false.
        assertFalse(feedback.get("title").getAsBoolean());
        assertEquals("[Operations Analyst][Contoso Health][Cambridge, MA - US][Save]", text(row(automated, 0)));
    }

    /**
     * Opens match 1202 from the automated list and walks its detail screen: the connections, the
     * company research, the directions intent and the posting link. It then archives the match
     * with not interested.
     */
    @Test
    public void c_aMatchsDetailsItsPostingAndNotInterested() {
        MainActivity main = openOpportunities();
        rowWith(main, R.id.recycler_list, "[Operations Analyst]").performClick();
        // shown waits until fragment_container holds the detail fragment and returns it.
        AutomatedJobDetailFragment detail = shown(main, AutomatedJobDetailFragment.class);
        View screen = detail.getView();
        // Its connections (the user's contacts at the company) and the company's research.
        waitUntil("the connections", () -> text(screen).contains("[1 connection][Marcus Ortiz][Recruiter / Contoso Health]"));
        waitUntil("the company", () -> text(screen).contains("[About Contoso Health][Hospital network and digital health services.]"));
        // More about the company: its research, then back to the details.
        screen.findViewById(R.id.btn_job_details_more_about_company).performClick();
        // The research opens in fragment_layout_1, not fragment_container, so it is looked up
        // there.
        waitUntil("the research", () -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_layout_1) instanceof AboutFragment);
        View about = main.getSupportFragmentManager().findFragmentById(R.id.fragment_layout_1).requireView();
        assertEquals("Hospital network and digital health services.",
                ((TextView) about.findViewById(R.id.txtCompanyDescriptionValue)).getText().toString());
        // Back pops the research and returns to the detail screen.
        main.onBackPressed();
        shown(main, AutomatedJobDetailFragment.class);
        // Passing text(screen) as the message puts the whole flattened screen into any failure
        // report.
        assertTrue(text(screen), text(screen).startsWith("[Operations Analyst][Contoso Health][Cambridge, MA   \uf007 1]"));
        assertTrue(text(screen), text(screen).contains("[Job description][Improve scheduling across clinics.]"));
        // The map card with the job's place, and directions from there.
        assertTrue(text(screen), text(screen).contains("[Location][Cambridge, MA - US][Get directions]"));
        screen.findViewById(R.id.btn_quest_map_get_directions).performClick();
        // getNextStartedActivity takes the intent off the queue, so the posting check below reads
        // the next one started.
        Intent directions = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The query holds the job's latitude and longitude, separated by a comma.
        assertEquals("https://www.google.com/maps/search/?api=1&query=42.3736,-71.1097", directions.getDataString());

        // The posting opens, and the stand-in counts the click.
        screen.findViewById(R.id.opportunity_action_description).performClick();
        Intent posting = shadowOf(main).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), posting.getComponent().getClassName());
        assertEquals("https://jobs.example/contoso/oa", posting.getStringExtra("articleUrl"));
        // The click count reaches the server asynchronously, so its presence is awaited before its
        // value is read.
        waitUntil("the click", () -> held("userJobs", "userJobId", 1202).has("_clicks"));
        assertEquals(1, held("userJobs", "userJobId", 1202).get("_clicks").getAsInt());

        // Not interested: archived, and back on the list its row asks why.
        screen.findViewById(R.id.opportunity_action_not_interested).performClick();
        shown(main, OpportunitiesFragment.class);
        assertTrue(held("userJobs", "userJobId", 1202).get("_archived").getAsBoolean());
        // After not interested, the feedback card can sit at any position, so rowWith searches for
        // its question.
        View card = rowWith(main, R.id.recycler_list, "[Why is this job not a fit?]");
        // An expired job: the expired-jobs overlay, and the feedback goes once it is dismissed.
        card.findViewById(R.id.action_feedback_expired).performClick();
        card.findViewById(R.id.feedback_action_submit).performClick();
        // Right after submitting, nothing has been stored yet. The expired reason holds the
        // feedback back until the overlay is dismissed.
        assertFalse(held("userJobs", "userJobId", 1202).has("_feedback"));
        dismissExpiredOverlay(main);
        waitUntil("the feedback", () -> held("userJobs", "userJobId", 1202).has("_feedback"));
        JsonObject feedback = held("userJobs", "userJobId", 1202).getAsJsonObject("_feedback");
        // Action 1 marks feedback on a not-interested item.
        assertEquals(1, feedback.get("action").getAsInt());
        assertTrue(feedback.get("expired").getAsBoolean());
        waitUntil("the row to go", () -> !text(main.findViewById(R.id.recycler_list)).contains("Operations Analyst"));
    }

    /**
     * Opens the map from the floating button, finds the west and east markers by their pin colour
     * and taps one. It then archives that marker's job from its details and checks the map and the
     * list afterwards.
     */
    @Test
    public void d_theMatchesOnTheMap() {
        MainActivity main = openOpportunities();
        main.findViewById(R.id.maps_fab).performClick();
        AutomatedJobsOnMapFragment map = shown(main, AutomatedJobsOnMapFragment.class);
        MapView mapView = map.getView().findViewById(R.id.automated_map_view);
        // Lets the map lay out and draw before its pixels are sampled.
        idle();

        // The camera takes in every match: New York's marker in the south-west, Boston's in the north-east.
        int[] west = markerPixel(mapView, true);
        int[] east = markerPixel(mapView, false);
        // East must lie more than a quarter of the width to the right. For example, with a
        // 480-pixel-wide map the pins must be over 120 pixels apart. A smaller y means higher on
        // screen, that is further north.
        assertTrue(east[0] - west[0] > mapView.getWidth() / 4);
        assertTrue(east[1] < west[1]);

        // A marker's jobs, and from there a job's details.
        tap(mapView, west[0], west[1]);
        View list = map.getView().findViewById(R.id.map_list_layout);
        assertEquals(View.VISIBLE, list.getVisibility());
        RecyclerView jobs = map.getView().findViewById(R.id.automated_recycler_view);
        // The New York marker carries a single match.
        assertEquals(1, jobs.getAdapter().getItemCount());
        assertEquals("[Product Analyst][Fabrikam Software][New York, NY - US]", text(row(jobs, 0)));
        row(jobs, 0).performClick();
        AutomatedJobDetailFragment detail = shown(main, AutomatedJobDetailFragment.class);
        assertTrue(text(detail.getView()).startsWith("[Product Analyst][Fabrikam Software]"));

        // Not interested from there: back on the map, which asks the stand-in again, New York's match
        // is gone; and the list asks why about that job.
        detail.getView().findViewById(R.id.opportunity_action_not_interested).performClick();
        // Not interested returns to a new map fragment, so its MapView is looked up afresh and its
        // markers are found again.
        AutomatedJobsOnMapFragment again = shown(main, AutomatedJobsOnMapFragment.class);
        MapView againView = again.getView().findViewById(R.id.automated_map_view);
        idle();
        int[] westNow = markerPixel(againView, true);
        tap(againView, westNow[0], westNow[1]);
        RecyclerView left = again.getView().findViewById(R.id.automated_recycler_view);
        // The westmost marker is now another city's, so its first row must not be the archived New
        // York job.
        assertFalse(text(row(left, 0)), text(row(left, 0)).contains("New York"));
        again.getView().findViewById(R.id.show_list_btn).performClick();
        shown(main, OpportunitiesFragment.class);
        assertTrue(held("userJobs", "userJobId", 1203).get("_archived").getAsBoolean());
        // The archived match's card is looked for on the automated list, reached through the
        // show-list button.
        View card = rowWith(main, R.id.recycler_list, "[Why is this job not a fit?]");
        assertTrue(text(card).contains("[Job has expired]"));
        // Closing the card dismisses it without an answer.
        card.findViewById(R.id.action_close).performClick();
        waitUntil("the card to go", () -> !text(main.findViewById(R.id.recycler_list)).contains("not a fit"));
        // Closing stores no feedback at all, unlike submitting a reason.
        assertFalse(held("userJobs", "userJobId", 1203).has("_feedback"));
    }

    /** Leaving an opportunity's details before its connections arrive. */
    @Test
    public void e_leavingDetailsBeforeTheyLoad() {
        // What would reach the main thread's crash handler.
        List<Throwable> crashes = new ArrayList<>();
        // Unhandled RxJava errors land in the list instead of going to the thread's
        // uncaught-exception handler, which would otherwise crash or go unseen.
        RxJavaPlugins.setErrorHandler(crashes::add);
        MainActivity main = openHandpicked();
        rowWith(main, R.id.opprotunityRecyclerView, "[Operations Analyst]").performClick();
        // The details open and ask for their connections; Back comes before the answer.
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HandpickedOpportunityDetailFragment);
        main.onBackPressed();
        shown(main, OpportunitiesFragment.class);
        // Half a second of repeated idling lets any late answer arrive after the detail has gone.
        idleFor(500);
        // The handler is reset before the assertion, so a failure here still leaves later tests
        // with the default handler.
        RxJavaPlugins.setErrorHandler(null);
        // Comparing against an empty list prints any collected throwables when the test fails.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    /**
     * Under name order this test runs before e_leavingDetailsBeforeTheyLoad. It covers the
     * canvassed explanation, a job's detail and posting, and a contact's call action. It ends by
     * archiving contact 1103 with expired feedback.
     */
    @Test
    public void e_handpickedDetailsAndNotInterested() {
        MainActivity main = openHandpicked();
        // The canvassed tag explains itself.
        rowWith(main, R.id.opprotunityRecyclerView, "[Ravi Patel]").findViewById(R.id.canvassed_type_job).performClick();
        idle();
        // The dialog is found by its fragment tag "main_dialog".
        DialogFragment canvassed = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("main_dialog");
        assertTrue(canvassed instanceof CanvassedDialogFragment);
        assertTrue(text(canvassed.getDialog().getWindow().getDecorView()),
                text(canvassed.getDialog().getWindow().getDecorView()).contains("[Your coach has already contacted this company about you.]"));
        // Dismissed so the dialog does not cover the list for the next row lookup.
        canvassed.dismiss();

        // A job's details: the posting opens from there.
        rowWith(main, R.id.opprotunityRecyclerView, "[Operations Analyst]").performClick();
        View job = shown(main, HandpickedOpportunityDetailFragment.class).getView();
        waitUntil("the connections", () -> text(job).contains("[1 connection][Dana Whitfield]"));
        assertTrue(text(job), text(job).startsWith("[Operations Analyst][Northwind Traders][Boston - MA - US   \uf007 1]"));
        assertTrue(text(job), text(job).contains("[Hand-picked by your coach: the team is growing its analytics group.]"));
        waitUntil("the company", () -> text(job).contains("[About Northwind Traders][Regional logistics and wholesale distributor.]"));
        job.findViewById(R.id.action_description).performClick();
        Intent posting = shadowOf(main).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), posting.getComponent().getClassName());
        assertEquals("https://jobs.example/northwind/oa", posting.getStringExtra("articleUrl"));
        // Back from the detail screen returns to the handpicked list for the contact's row.
        main.onBackPressed();

        // A contact's details: reach a connection by phone, or say not interested.
        rowWith(main, R.id.opprotunityRecyclerView, "[Ravi Patel]").performClick();
        View contact = shown(main, HandpickedOpportunityDetailFragment.class).getView();
        waitUntil("the connections", () -> text(contact).contains("[1 connection][Marcus Ortiz]"));
        assertTrue(text(contact), text(contact).contains("[ravi.patel@contoso-health.example][+1 555 0183]"));
        // The call icon is taken from inside the connections layout. So the number dialled is the
        // connection's, which differs from the contact's own number listed above.
        contact.findViewById(R.id.auto_opportunities_connections_layout).findViewById(R.id.action_call_image).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+1 555 0182", call.getDataString());
        contact.findViewById(R.id.my_opportunities_item_not_interested_label).performClick();
        shown(main, OpportunitiesFragment.class);
        // Opportunities are matched on opportunityId, whereas automated matches use userJobId.
        assertTrue(held("opportunities", "opportunityId", 1103).get("_archived").getAsBoolean());
        View card = rowWith(main, R.id.opprotunityRecyclerView, "[Why is this opportunity not a fit?]");
        card.findViewById(R.id.action_feedback_expired).performClick();
        card.findViewById(R.id.feedback_action_submit).performClick();
        // The expired reason brings up the same overlay as for automated matches, and feedback is
        // stored only after it is dismissed.
        dismissExpiredOverlay(main);
        waitUntil("the contact's feedback", () -> held("opportunities", "opportunityId", 1103).has("_feedback"));
        JsonObject feedback = held("opportunities", "opportunityId", 1103).getAsJsonObject("_feedback");
        assertEquals(1, feedback.get("action").getAsInt());
        assertTrue(feedback.get("expired").getAsBoolean());
        waitUntil("the row to go", () -> !text(main.findViewById(R.id.opprotunityRecyclerView)).contains("not a fit"));
    }

    /**
     * Saves two handpicked opportunities, job 1101 and company 1102, and sends feedback for each.
     * The first uses typed text and the second a tapped reason.
     */
    @Test
    public void f_savingHandpickedOpportunitiesAndTheirFeedback() {
        MainActivity main = openHandpicked();
        rowWith(main, R.id.opprotunityRecyclerView, "[Operations Analyst]").findViewById(R.id.action_save).performClick();

        // Saved as a target, and the row asks what fits: typing is enough to send.
        View card = rowWith(main, R.id.opprotunityRecyclerView, "[What do you like about this opportunity?]");
        // The target is linked back through _fromOpportunity and copies the opportunity's job
        // title.
        assertTrue(held("opportunities", "opportunityId", 1101).get("_saved").getAsBoolean());
        assertEquals("Operations Analyst", held("targets", "_fromOpportunity", 1101).get("jobTitle").getAsString());
        // Submit starts disabled; typing into the text box is enough to enable it, without any
        // reason tapped.
        assertFalse(card.findViewById(R.id.feedback_action_submit).isEnabled());
        ((EditText) card.findViewById(R.id.handpick_textBox)).setText("Close to home");
        card.findViewById(R.id.feedback_action_submit).performClick();
        waitUntil("the job's feedback", () -> held("opportunities", "opportunityId", 1101).has("_feedback"));
        JsonObject feedback = held("opportunities", "opportunityId", 1101).getAsJsonObject("_feedback");
        assertEquals(0, feedback.get("action").getAsInt());
        assertEquals("Close to home", feedback.get("feedbackText").getAsString());
        // Once the feedback is stored, the saved row leaves the list.
        waitUntil("the row to go", () -> !text(main.findViewById(R.id.opprotunityRecyclerView)).contains("Operations Analyst"));

        // A company's feedback goes to the company's own endpoint.
        rowWith(main, R.id.opprotunityRecyclerView, "[Fabrikam Software]").findViewById(R.id.action_save).performClick();
        // The question is the same for every opportunity type, so the card is found anew after the
        // second save.
        card = rowWith(main, R.id.opprotunityRecyclerView, "[What do you like about this opportunity?]");
        // A company's target carries companyName rather than a job title.
        assertEquals("Fabrikam Software", held("targets", "_fromOpportunity", 1102).get("companyName").getAsString());
        card.findViewById(R.id.action_feedback_location).performClick();
        card.findViewById(R.id.feedback_action_submit).performClick();
        waitUntil("the company's feedback", () -> held("opportunities", "opportunityId", 1102).has("_feedback"));
        assertTrue(held("opportunities", "opportunityId", 1102).getAsJsonObject("_feedback").get("location").getAsBoolean());
    }

    /**
     * Checks two ways a save can fail: no network, where the app shows the offline screen and
     * sends nothing, and an opportunity removed on the server, where an error dialog is shown.
     */
    @Test
    public void g_whatStopsASave() {
        MainActivity main = openOpportunities();
        // Offline nothing is sent: the offline screen, and the match stays as it was.
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline check.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network is what the app checks to treat itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        rowWith(main, R.id.recycler_list, "[Senior Data Analyst]").findViewById(R.id.action_save).performClick();
        assertEquals(NetworkOfflineActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Restored before the handpicked part, so the later save reaches the server and meets the
        // removed opportunity.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        assertFalse(held("userJobs", "userJobId", 1204).has("_saved"));

        // An opportunity the coach has withdrawn meanwhile can't be saved: the user is told, the row stays.
        ((TabLayout) main.findViewById(R.id.oppo_tab_layout)).getTabAt(1).view.performClick();
        View event = rowWith(main, R.id.opprotunityRecyclerView, "[Boston analytics meetup]");
        // Removes event 1104 on the server while its row is already on screen, so the app still
        // offers a Save button for it.
        server.changeUser(EMAIL, u -> {
            JsonArray all = u.getAsJsonArray("opportunities");
            // Walking backwards keeps removal at index i from shifting an unvisited element into
            // the slot just checked.
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).getAsJsonObject().get("opportunityId").getAsInt() == 1104) {
                    all.remove(i);
                }
            }
        });
        event.findViewById(R.id.action_save).performClick();
        // The dialog's text is read from the platform's android.R.id.message view.
        waitUntil("the message", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && "Unable to save the opportunity.".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        // The row still ends with its Save button, so nothing was marked saved.
        assertTrue(text(rowWith(main, R.id.opprotunityRecyclerView, "[Boston analytics meetup]")).endsWith("[Save]"));
    }

    /**
     * Adds 50 jobs (ids 3000 to 3049) and 50 handpicked jobs (ids 4000 to 4049). Both lists show a
     * first page of 50 and load the rest once their last loaded row is scrolled into view.
     */
    @Test
    public void z_listsLoadTheirNextPageAtTheEnd() {
        server.changeUser(EMAIL, u -> {
            for (int i = 0; i < 50; i++) {
                JsonObject job = new JsonObject();
                job.addProperty("userJobId", 3000 + i);
                job.addProperty("jobTitle", "Analyst " + i);
                job.addProperty("companyName", "Tailspin Freight");
                job.addProperty("jobScore", 50);
                u.getAsJsonArray("userJobs").add(job);
                JsonObject opportunity = new JsonObject();
                opportunity.addProperty("opportunityId", 4000 + i);
                opportunity.addProperty("opportunityMasterId", 1);
                opportunity.addProperty("opportunityType", "Job");
                opportunity.addProperty("title", "Coordinator " + i);
                opportunity.addProperty("company", "Tailspin Freight");
                u.getAsJsonArray("opportunities").add(opportunity);
            }
        });
        // Counted before opening, so items left open by earlier tests are included. For example,
        // one open earlier match plus the 50 added gives 51.
        int matches = openMatches("userJobs");
        int opportunities = openMatches("opportunities");
        MainActivity main = openOpportunities();
        RecyclerView automated = main.findViewById(R.id.recycler_list);
        // Only the first page of 50 is shown at first.
        assertEquals(50, automated.getAdapter().getItemCount());
        // Scrolling row 49, the last loaded one, into view is what asks for the next page.
        row(automated, 49);
        waitUntil("the next page of matches", () -> automated.getAdapter().getItemCount() == matches);
        // The last added job ends up at the end of the full list.
        assertTrue(text(row(automated, matches - 1)).startsWith("[Analyst 49]"));

        ((TabLayout) main.findViewById(R.id.oppo_tab_layout)).getTabAt(1).view.performClick();
        RecyclerView handpicked = main.findViewById(R.id.opprotunityRecyclerView);
        // The handpicked tab loads its own first page separately once it is selected.
        waitUntil("the first page of opportunities", () -> handpicked.getAdapter().getItemCount() == 50);
        row(handpicked, 49);
        waitUntil("the next page of opportunities", () -> handpicked.getAdapter().getItemCount() == opportunities);
        assertTrue(text(row(handpicked, opportunities - 1)).contains("[Coordinator 49]"));
    }

    // ---- helpers ----

    /** How many items of the list the stand-in still offers (not saved or archived). */
    private static int openMatches(String list) {
        // Counts items with neither _saved nor _archived. For example, four items of which one is
        // saved and one archived give 2.
        int open = 0;
        for (JsonElement e : server.user(EMAIL).getAsJsonArray(list)) {
            open += e.getAsJsonObject().has("_saved") || e.getAsJsonObject().has("_archived") ? 0 : 1;
        }
        return open;
    }

    /** Where the map shows the westmost (or eastmost) marker: a pixel of its sky-blue pin. */
    /** The west- or east-most marker's pixel, once the map shows markers (they come from the stand-in). */
    private static int[] markerPixel(MapView mapView, boolean west) {
        // One-element array so the lambda can hand out the pixel it found.
        int[][] found = new int[1][];
        // Redraws the map on each check until a pin colour shows up, because the markers arrive
        // only after the server answers.
        waitUntil("a marker on the map", () -> (found[0] = drawnMarker(mapView, west)) != null);
        return found[0];
    }

    /**
     * Renders the map into a bitmap and returns the first pixel exactly matching the sky_blue
     * colour, or null when none matches. Columns are scanned from the chosen edge inward and each
     * column top to bottom, so the result is the pin's edge-most column and topmost matching pixel
     * there.
     */
    private static int[] drawnMarker(MapView mapView, boolean west) {
        Bitmap bitmap = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
        mapView.draw(new Canvas(bitmap));
        int pin = ContextCompat.getColor(mapView.getContext(), R.color.sky_blue);
        for (int i = 0; i < bitmap.getWidth(); i++) {
            // Eastward scans mirror the column. For example, with width 400, i = 0 reads x = 399.
            int x = west ? i : bitmap.getWidth() - 1 - i;
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Only an exact ARGB match counts, so blended edge pixels of a pin are never
                // taken.
                if (bitmap.getPixel(x, y) == pin) {
                    return new int[]{x, y};
                }
            }
        }
        return null;
    }

    /**
     * Sends a down and an up at the same point, which the view handles as a tap.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up follows the down by 50 ms, with no movement in between.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handlers the touch posted.
        idle();
    }

    /** Signed in, the bottom navigation's opportunities tab with its automated list loaded. */
    private static MainActivity openOpportunities() {
        // signIn returns the signed-in main activity, and the bottom navigation then switches it
        // to the opportunities tab.
        MainActivity main = signIn();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(TAB_OPPORTUNITIES);
        // Waits through a missing list, a missing adapter and an empty adapter in turn, until at
        // least one match row exists.
        waitUntil("the automated list", () -> {
            RecyclerView list = main.findViewById(R.id.recycler_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return main;
    }

    /** The expired-jobs overlay is up (over the list, and its screen): the user dismisses it. */
    private static void dismissExpiredOverlay(MainActivity main) {
        // Before the overlay activity is answered, the main screen shows its own expired overlay
        // view.
        assertEquals(View.VISIBLE, main.findViewById(R.id.expired_overlay).getVisibility());
        // Builds the overlay from the intent main started for a result; that request stays queued.
        ExpiredJobOverlayActivity overlay = nextForResult(main, ExpiredJobOverlayActivity.class);
        assertEquals("[Expired opportunities][Some of your saved opportunities have expired and were removed.][Dismiss]",
                text(overlay.getWindow().getDecorView()));
        // Dismissing finishes the overlay and sets its result, which must happen before the result
        // code and intent are read below.
        overlay.findViewById(R.id.dismiss).performClick();
        assertTrue(overlay.isFinishing());
        // Takes the queued request off main's list and delivers the overlay's result to main, as
        // the platform would on return.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(overlay).getResultCode(), shadowOf(overlay).getResultIntent());
        // The result hides main's overlay view again.
        assertEquals(View.GONE, main.findViewById(R.id.expired_overlay).getVisibility());
    }

    /** The activity the given one started for a result, created and shown; the request stays to be answered. */
    private static <T extends android.app.Activity> T nextForResult(MainActivity from, Class<T> type) {
        // Peeks rather than takes, so dismissExpiredOverlay can later take the same request and
        // reply to it.
        waitUntil(type.getSimpleName(), () -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
            return started != null && started.intent.getComponent().getClassName().equals(type.getName());
        });
        // setup() creates, starts, resumes and makes the activity visible with the intent main
        // sent.
        return org.robolectric.Robolectric.buildActivity(type, shadowOf(from).peekNextStartedActivityForResult().intent).setup().get();
    }

    /** The opportunities' handpicked tab, with its list loaded. */
    private static MainActivity openHandpicked() {
        // Opens the opportunities tab, then switches to the handpicked page.
        MainActivity main = openOpportunities();
        ((TabLayout) main.findViewById(R.id.oppo_tab_layout)).getTabAt(1).view.performClick();
        // Any row showing a Save button shows that the handpicked list has loaded.
        rowWith(main, R.id.opprotunityRecyclerView, "[Save]");
        return main;
    }

    private static OpportunitiesFragment opportunities(MainActivity main) {
        // Throws ClassCastException when another fragment, such as a detail screen, holds the
        // container.
        return (OpportunitiesFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        // Waits until the main container holds a fragment of the given type, then returns it cast
        // to that type.
        waitUntil(type.getSimpleName(), () -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)));
        return type.cast(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }

    /** The row at the position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        View[] found = new View[1];
        waitUntil("row " + position, () -> {
            // Keeps waiting until the adapter holds more than position items, for example while a
            // page is still loading.
            if (list.getAdapter() == null || list.getAdapter().getItemCount() <= position) {
                return false;
            }
            // Scrolling and idling lay out the row; a RecyclerView binds only the rows near the
            // screen.
            list.scrollToPosition(position);
            idle();
            // The holder is null while the row is not laid out, and the wait then tries again.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            found[0] = holder == null ? null : holder.itemView;
            return found[0] != null;
        });
        return found[0];
    }

    /** The first row of the list showing the text, once it shows. */
    private static View rowWith(MainActivity main, int listId, String text) {
        View[] found = new View[1];
        waitUntil("a row with " + text, () -> {
            RecyclerView list = main.findViewById(listId);
            // The list and its adapter can be absent until the fragment's view exists; the loop
            // then ends and the wait retries.
            for (int p = 0; list != null && list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
                // Each position is scrolled into view in turn, because off-screen rows have no
                // bound holder to read.
                list.scrollToPosition(p);
                idle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
                if (holder != null && text(holder.itemView).contains(text)) {
                    found[0] = holder.itemView;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The texts a user sees in the view, each in brackets. */
    private static String text(View v) {
        // Walks the tree depth-first, taking each shown TextView with non-empty text, buttons
        // included. For example, a row with a title and a Save button gives "[Title][Save]".
        // Hidden or empty views add nothing.
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            sb.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** The stand-in's item with the id, as it holds it now. */
    private static JsonObject held(String list, String idKey, int id) {
        // Searches the user's list linearly and returns the live JsonObject, so later reads see
        // the server's changes.
        for (JsonElement e : server.user(EMAIL).getAsJsonArray(list)) {
            if (e.getAsJsonObject().has(idKey) && e.getAsJsonObject().get(idKey).getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        // Returns null when no item has the id, so a chained get then fails the test with a
        // NullPointerException.
        return null;
    }

    private static void idle() {
        // Runs every task due on the main looper; Robolectric's clock is not advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while the stand-in answers. */
    private static void idleFor(long millis) {
        // Repeatedly drains the main looper for the given wall-clock time, so answers arriving
        // from other threads get run as they land.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
        }
    }
}
