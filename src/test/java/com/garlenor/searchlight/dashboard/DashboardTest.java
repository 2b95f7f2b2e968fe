/*
 * Drives the signed-in MainActivity under Robolectric and checks the dashboard's RecyclerView
 * cards against what the backend returns, what each card opens, cancelling the scheduled call, and
 * how configuration and a saved goal change the cards. Each test starts from openDashboard, then
 * finds cards with card, which keeps scrolling the list and idling the main looper until some
 * card's visible text contains the wanted string. The text helper flattens a card into bracketed
 * pieces, so the assertions depend on which child TextViews are shown and in what order. The
 * standIn method talks to the same server over HTTP with its own login, both to read expected
 * values and to change server state without going through the app.
 */
package com.garlenor.searchlight.dashboard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.AppTestSupport;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.JobProfileActivity;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.activities.NetworkOfflineActivity;
import com.garlenor.searchlight.dto.Article;
import com.garlenor.searchlight.dto.DashBoardCall;
import com.garlenor.searchlight.fragments.ArticlesDetailFragment;
import com.garlenor.searchlight.fragments.ArticlesListBaseFragment;
import com.garlenor.searchlight.fragments.CareerCoachHeaderFragment;
import com.garlenor.searchlight.fragments.DashBoardFragment;
import com.garlenor.searchlight.fragments.EventDetailsFragment;
import com.garlenor.searchlight.fragments.GoalListFragment;
import com.garlenor.searchlight.fragments.OpportunitiesFragment;
import com.garlenor.searchlight.fragments.TargetsListFragment;
import com.garlenor.searchlight.selfschduling.SelfSchduleCallFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dashboard: its cards filled from the backend stand-in, each card opening its
 * screen, and cancelling the scheduled coaching call. The stand-in's user has one video call two
 * days ahead ("Resume review"), one unread coach message, three targets, a registered event, no
 * learning goal and a job profile at step two. The methods run in name order: the later ones
 * change what the stand-in holds (the call is cancelled, the profile completed).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DashboardTest extends AppTestSupport {

    /**
     * Menu item id handed to setSelectedItemId in dashboardTab; it must match the bottom
     * navigation's dashboard item for the switch to bring DashBoardFragment back.
     */
    private static final int TAB_DASHBOARD = 1;

    @Test
    public void a_cardsShowWhatTheStandInHolds() throws IOException {
        MainActivity main = openDashboard();
        // Reading the meeting from the server lets the expected time come from the same
        // scheduledDateTime millis the app received, formatted in the JVM's default zone and
        // locale, so the check does not depend on when the test runs.
        JsonObject call = standIn("GET", "/v1/dashboard/coach/meeting", null);

        // A video call two days ahead shows its time, not "join now".
        String time = new SimpleDateFormat("EEE, MMM dd - hh:mma").format(new Date(call.get("scheduledDateTime").getAsLong()));
        // startsWith lets the call card carry further texts, such as its action, after these first
        // three pieces.
        String callCard = text(card(main, "Resume review"));
        assertTrue(callCard, callCard.startsWith("[" + time + "][Resume review][Call scheduled with Jordan Rivera]"));
        // The whole card is compared, so any change in which child TextViews are visible, or in
        // their order, breaks this line.
        assertEquals("[Messages][1][Coach][2 hours ago][\"Great. Bring two target companies to the call.\"]",
                text(card(main, main.getString(R.string.dashboard_messages))));
        assertTrue(text(card(main, main.getString(R.string.events))).endsWith("[Virtual networking mixer][Virtual]"));
        // The total comes first, then each target type as a count followed by its label.
        assertEquals("[Targets][3][1][Job][1][Contact][1][Company]", text(card(main, main.getString(R.string.dashboard_targets))));
        // Handpicked and automated wait for a completed job profile.
        assertEquals("[Handpicked][0][Complete your job profile]", text(card(main, main.getString(R.string.handpicked))));
        assertEquals("[Automated][0][Complete your job profile]", text(card(main, main.getString(R.string.automated))));
        assertTrue(text(card(main, main.getString(R.string.dashboard_see_all)))
                .startsWith("[Trending content][See all][Five messages that get replies]"));
        // No learning goal yet: the track card is not filled.
        assertEquals("[Your track]", text(card(main, main.getString(R.string.your_track))).replace("[]", ""));
    }

    @Test
    public void b_eachCardOpensItsScreen() {
        MainActivity main = openDashboard();

        // Track without a goal: the goal list to pick one.
        card(main, main.getString(R.string.your_track)).performClick();
        // The click shows a dialog fragment; idling lets its commit run before the lookup by tag.
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_dialog") instanceof GoalListFragment);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("main_dialog")).dismiss();
        // Idling after dismiss clears the dialog before the next card is clicked.
        idle();

        // The call card's calendar: self-scheduling, to move this call.
        card(main, "Resume review").findViewById(R.id.coach_call_duration_text).performClick();
        // The "ScheduleCall" argument carries the current meeting, id 1301, so self-scheduling
        // reschedules that call; test c shows the same screen with no arguments once no call
        // exists.
        DashBoardCall moved = shown(main, SelfSchduleCallFragment.class).getArguments().getParcelable("ScheduleCall");
        assertEquals(1301, (int) moved.getUserCoachMeetingId());
        // back waits for DashBoardFragment again, so the next card lookup runs on the rebuilt
        // dashboard list.
        back(main);
        // A tap on the card's body opens the same.
        card(main, "Resume review").findViewById(R.id.category_card).performClick();
        moved = shown(main, SelfSchduleCallFragment.class).getArguments().getParcelable("ScheduleCall");
        assertEquals(1301, (int) moved.getUserCoachMeetingId());
        back(main);

        card(main, main.getString(R.string.events)).performClick();
        shown(main, EventDetailsFragment.class);
        back(main);

        // A trending article opens by its id and type.
        RecyclerView trending = card(main, main.getString(R.string.dashboard_see_all))
                .findViewById(R.id.product_data_item_recycler_view);
        // Position 0 is the first trending article, the one named in test a.
        trending.findViewHolderForAdapterPosition(0).itemView.performClick();
        Article article = shown(main, ArticlesDetailFragment.class).getArguments().getParcelable("article");
        assertEquals("Five messages that get replies", article.getTitle());
        assertNotNull(article.getId());
        assertNotNull(article.getType());
        back(main);

        // "Complete your job profile": the job profile steps.
        card(main, main.getString(R.string.handpicked)).performClick();
        // The job profile starts as an activity for result, not a fragment, so it is read from the
        // shadow's queue; each call takes the next entry, so the second check sees the second
        // click's intent.
        assertEquals(JobProfileActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        card(main, main.getString(R.string.automated)).performClick();
        assertEquals(JobProfileActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        card(main, main.getString(R.string.dashboard_targets)).performClick();
        shown(main, TargetsListFragment.class);
        // Returning from the targets list goes through the dashboard tab instead of back.
        dashboardTab(main);

        // "See all" shows, with its click, once the articles have loaded.
        card(main, main.getString(R.string.dashboard_see_all)).findViewById(R.id.prd_brand).performClick();
        shown(main, ArticlesListBaseFragment.class);
        dashboardTab(main);

        card(main, main.getString(R.string.dashboard_messages)).performClick();
        shown(main, CareerCoachHeaderFragment.class);
    }

    @Test
    public void c_cancellingTheCallTakesItOffTheStandInAndTheCard() throws IOException {
        MainActivity main = openDashboard();

        // "No" keeps the call.
        cancelCall(main, R.id.no_button);
        // "No" only closes the dialog; the server still returns meeting 1301.
        assertEquals(1301, standIn("GET", "/v1/dashboard/coach/meeting", null).get("userCoachMeetingId").getAsInt());
        assertNotNull(card(main, "Resume review"));

        // Offline nothing is sent: the offline screen, and the call stays.
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored below; setting null makes the app
        // see no active network.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        cancelCall(main, R.id.yes_button);
        // The app's reaction to having no network is to start the offline screen, and the next
        // assertion shows the server never received a cancel.
        Intent offline = shadowOf(main).getNextStartedActivity();
        assertEquals(NetworkOfflineActivity.class.getName(), offline.getComponent().getClassName());
        assertEquals(1301, standIn("GET", "/v1/dashboard/coach/meeting", null).get("userCoachMeetingId").getAsInt());
        // Restoring the network lets the following "Yes" reach the server.
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // "Yes": the call is cancelled, and the card offers to schedule one.
        cancelCall(main, R.id.yes_button);
        // With no meeting left, the card turns into a schedule-a-call card headed by
        // call_schdule_title.
        View schedule = card(main, main.getString(R.string.call_schdule_title));
        assertTrue(text(schedule), text(schedule).contains("[with Jordan Rivera]"));
        // The server's response no longer holds a meeting id at all.
        assertFalse(standIn("GET", "/v1/dashboard/coach/meeting", null).has("userCoachMeetingId"));
        schedule.performClick();
        // Unlike the 1301 case in test b, scheduling with no current call gives the fragment no
        // arguments.
        assertNull(shown(main, SelfSchduleCallFragment.class).getArguments());
    }

    @Test
    public void d_aProfileCompletedElsewhereBringsTheOpportunityCards() throws IOException {
        MainActivity main = openDashboard();
        // Marks step THREE as COMPLETED directly on the server, so the open app only learns of it
        // when it asks again.
        JsonObject step = new JsonObject();
        step.addProperty("jobPreferenceStep", "THREE");
        step.addProperty("jobPreferenceStepToBeUpdated", "COMPLETED");
        standIn("POST", "/v1/jobpreferences/jobprofile/onboard", step);

        // Back on the dashboard it asks for the profile's status and loads the two cards.
        card(main, main.getString(R.string.dashboard_targets)).performClick();
        shown(main, TargetsListFragment.class);
        dashboardTab(main);
        // Expected counts are read from the server rather than fixed, so the check follows
        // whatever the handpicked endpoint returns.
        JsonObject handpicked = standIn("GET", "/v1/dashboard/opportunities/handpicked", null);
        // The card shows its heading, then the total count, then the new count; waitUntil retries
        // because both loads finish asynchronously.
        waitUntil("the handpicked counts", () -> text(card(main, main.getString(R.string.handpicked)))
                .startsWith("[Handpicked][" + handpicked.get("totalHandPickedOpportunityCount").getAsInt() + "]["
                        + handpicked.get("newHandPickedOpportunityCount").getAsInt() + "]"));
        // Now the card opens the opportunities. (Laying that screen out is left out here: its job
        // score view sizes its text in a loop that Robolectric's text measuring never ends.)
        card(main, main.getString(R.string.handpicked)).performClick();
        // executePendingTransactions commits the replacement at once, so the fragment can be
        // checked without shown's repeated looper idling.
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof OpportunitiesFragment);
    }

    @Test
    public void e_cardsOfServicesTheConfigurationLeavesOutAreNotShown() {
        MainActivity main = openDashboard();
        // Only these three feature codes remain; re-entering the tab rebuilds the list from them.
        main.getSearchlightApplication().getConfigurationBundle().setFeatureViewCodes(new String[]{
                "ROLE_TARGET_ORGANIZER", "ROLE_TRANSITION_COACH", "ROLE_HANDPICKED_MATCHING"});
        dashboardTab(main);
        // Waiting for the targets card makes sure the rebuilt list is in place before every card
        // is read.
        card(main, main.getString(R.string.dashboard_targets));
        RecyclerView cards = main.findViewById(R.id.recyclerView);
        StringBuilder all = new StringBuilder();
        // Each position goes through holderAt, because a RecyclerView only has holders for
        // laid-out positions.
        for (int p = 0; p < cards.getAdapter().getItemCount(); p++) {
            all.append(text(holderAt(cards, p).itemView));
        }
        String shown = all.toString();
        assertTrue(shown, shown.contains("[Messages]") && shown.contains("[Handpicked]") && shown.contains("[Targets]"));
        assertFalse(shown, shown.contains("[Events]") || shown.contains("[Automated]") || shown.contains("[Trending content]"));
    }

    @Test
    public void f_withAGoalPickedTheTrackCardShowsTheTrack() throws IOException {
        MainActivity main = openDashboard();
        card(main, main.getString(R.string.your_track)).performClick();
        idle();
        DialogFragment goals = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("main_dialog");
        RecyclerView list = goals.getDialog().findViewById(R.id.goal_recyclerList);
        // Goals load asynchronously, so the list is waited on before the first one is picked and
        // saved.
        waitUntil("the goals", () -> list.getAdapter().getItemCount() > 0);
        holderAt(list, 0).itemView.findViewById(R.id.radioText).performClick();
        goals.getDialog().findViewById(R.id.button_save).performClick();

        // Read after saving, so the expected title and percentage are the server's track for the
        // chosen goal.
        JsonObject track = standIn("GET", "/v1/track/trackDetails", null);
        String expected = "[Your track][" + track.get("title").getAsString() + "][" + track.get("percentage").getAsInt() + "%]";
        // The track card refreshes after the save, so it is polled until it shows the title and
        // percentage.
        waitUntil("the track card", () -> text(card(main, main.getString(R.string.your_track))).startsWith(expected));
    }

    // ---- helpers ----

    private static MainActivity openDashboard() {
        // signIn returns the activity; waiting for DashBoardFragment makes every test start with
        // the dashboard in the container.
        MainActivity main = signIn();
        shown(main, DashBoardFragment.class);
        return main;
    }

    private static void cancelCall(MainActivity main, int button) {
        // The call card's action opens a confirmation dialog; idling lets it show before
        // getLatestDialog reads it.
        card(main, "Resume review").findViewById(R.id.coach_call_action_text).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The button id picks the answer; the second idle lets the resulting request and card
        // update run.
        dialog.findViewById(button).performClick();
        idle();
    }

    /** The card whose text holds the given text once it has loaded. */
    private static View card(MainActivity main, String containing) {
        // A one-element array lets the lambda hand the found view back, since a local captured by
        // a lambda must be effectively final.
        View[] found = new View[1];
        waitUntil("the card with " + containing, () -> {
            // The list is looked up on every try because the dashboard fragment, and its list, are
            // recreated after back or a tab switch; a missing list or adapter counts as not ready
            // yet.
            RecyclerView cards = main.findViewById(R.id.recyclerView);
            if (cards == null || cards.getAdapter() == null) {
                return false;
            }
            for (int p = 0; p < cards.getAdapter().getItemCount(); p++) {
                RecyclerView.ViewHolder holder = holderAt(cards, p);
                // A holder can be null for a position not laid out; the first card in adapter
                // order that contains the string wins, so text shared by two cards picks the
                // earlier one.
                if (holder != null && text(holder.itemView).contains(containing)) {
                    found[0] = holder.itemView;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static RecyclerView.ViewHolder holderAt(RecyclerView cards, int position) {
        // Scrolling then idling makes the RecyclerView lay out that position so its holder can be
        // found; card still checks for null.
        cards.scrollToPosition(position);
        idle();
        return cards.findViewHolderForAdapterPosition(position);
    }

    /** The texts a user sees in the view, each in brackets. */
    private static String text(View v) {
        StringBuilder sb = new StringBuilder();
        // isShown skips views that are hidden or sit inside hidden parents, so texts of gone
        // elements never appear in the result.
        if (v instanceof TextView && v.isShown()) {
            sb.append('[').append(((TextView) v).getText()).append(']');
        }
        // Children are visited depth-first in child order, which fixes the order of the bracketed
        // pieces the tests compare.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        // Waits until the container's fragment is of the wanted type, then returns that same
        // fragment.
        waitUntil(type.getSimpleName(), () -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)));
        return type.cast(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }

    private static void back(MainActivity main) {
        // Going back is expected to land on the dashboard; shown waits for it.
        main.onBackPressed();
        shown(main, DashBoardFragment.class);
    }

    private static void dashboardTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(TAB_DASHBOARD);
        shown(main, DashBoardFragment.class);
    }

    private static void idle() {
        // Runs every task already due on the main looper, which is how clicks, fragment commits
        // and posted callbacks get processed here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls the backend stand-in as the user, from outside the app. */
    private static JsonObject standIn(String method, String path, JsonObject body) throws IOException {
        // A fresh login on every call sends the credentials as headers and takes the token from
        // the response's access_token header; the app's own session is never used.
        OkHttpClient http = new OkHttpClient();
        String base = "http://127.0.0.1:" + server.port();
        // Zero-length body for POST requests sent without JSON.
        RequestBody empty = RequestBody.create(null, new byte[0]);
        String token;
        try (Response login = http.newCall(new Request.Builder().url(base + "/auth/login")
                .header("email", EMAIL).header("password", PASSWORD).post(empty).build()).execute()) {
            token = login.header("access_token");
        }
        Request.Builder request = new Request.Builder().url(base + path).header("access_token", token);
        // Any method other than POST goes out as OkHttp's default GET.
        if ("POST".equals(method)) {
            request.post(body == null ? empty : RequestBody.create(MediaType.parse("application/json"), body.toString()));
        }
        try (Response response = http.newCall(request.build()).execute()) {
            // The path is the failure message, so a failing status points at the endpoint.
            assertEquals(path, 200, response.code());
            String json = response.body().string();
            // An empty body yields an empty object, which is how test c's has() check sees that no
            // meeting remains.
            return json.isEmpty() ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
        }
    }
}
