/*
 * Drives the events feature of the signed-in main activity through its real views, with the
 * backend answering from a per-user JSON record that the tests also read and edit directly. Each
 * test signs in, reaches the events screen through the drawer, and then works on the upcoming or
 * registered tab, the details screen or the filter screen, polling with waitUntil because data and
 * fragments appear asynchronously. The navigation helpers, view readers and record helpers at the
 * end are shared by the tests. Tests that change registrations put the record back in a finally
 * block, so the others start from the same set: the user is registered for 401 and not for 402 or
 * 406.
 */
package com.garlenor.searchlight.events;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.AppTestSupport;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.EventFilterActivity;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.activities.WebBrowserActivity;
import com.garlenor.searchlight.fragments.EventDetailsFragment;
import com.garlenor.searchlight.fragments.EventListFragment;
import com.garlenor.searchlight.view.EventRegisteredView;
import com.garlenor.searchlight.view.EventUpcomingView;
import com.garlenor.searchlight.views.PlacesAutoCompleteTextView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Events from the drawer of the main shell: the upcoming list with its search and
 * filter, the registered list with the meeting link, an event's details, registering and
 * cancelling, each against the backend stand-in. A tall screen shows every row of the lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class EventsTest extends AppTestSupport {

    /**
     * Titles as the rows show them; the first test asserts this order as the upcoming list's
     * order.
     */
    private static final String MIXER = "Virtual networking mixer";
    private static final String CLINIC = "LinkedIn profile clinic";
    private static final String WORKSHOP = "Executive resume workshop";
    private static final String FAIR = "Career fair preview";
    private static final String SALARY = "Salary negotiation basics";
    private static final String MEETUP = "Job club meetup";

    @Test
    public void upcomingEventsShowTheExclusiveCountAndNarrowToASearch() {
        MainActivity main = signIn();
        EventUpcomingView upcoming = openUpcoming(main);
        RecyclerView list = upcoming.requireView().findViewById(R.id.event_list_recyclerview);

        // Exact order is asserted, so any change to the sorting of the list breaks this line
        // first.
        assertEquals(Arrays.asList(MIXER, CLINIC, WORKSHOP, FAIR, SALARY, MEETUP), titles(list, R.id.fav_list_cell_name));
        // The count fills in after the list loads; waiting for any text avoids comparing against
        // an empty view.
        waitUntil("the exclusive count", () -> text(upcoming.requireView(), R.id.exclusive_count).length() > 0);
        // The first number counts the user's exclusive registrations; registering for event 402,
        // in the app or through setRegistered, turns it into "Exclusive: 1/1".
        assertEquals("Exclusive: 0/1", text(upcoming.requireView(), R.id.exclusive_count));

        // The search matches the location or the title, in any case.
        EditText search = upcoming.requireView().findViewById(R.id.txt_event_search);
        // Lowercase "boston" still matches the workshop, whose location is Boston, showing that
        // the match ignores case.
        search.setText("boston");
        shows(list, R.id.fav_list_cell_name, WORKSHOP);
        search.setText("CLINIC");
        shows(list, R.id.fav_list_cell_name, CLINIC);
        // A term that matches nothing leaves the list empty and makes the separate empty-search
        // view visible.
        search.setText("knitting");
        shows(list, R.id.fav_list_cell_name);
        assertTrue(upcoming.requireView().findViewById(R.id.expandable_list_empty_view_search).isShown());
    }

    @Test
    public void filteringByTypePlaceAndDatesNarrowsTheUpcomingList() throws InterruptedException {
        // The user holds an exclusive registration: a filter registers nothing, so it asks nothing.
        setRegistered(402, true);
        // The finally block undoes the registration even when an assertion fails, since the record
        // outlives this test.
        try {
            filterTheUpcomingList();
        } finally {
            setRegistered(402, false);
        }
    }

    private void filterTheUpcomingList() throws InterruptedException {
        MainActivity main = signIn();
        // Back from an event's details, the list shows its pages again, and the filter reaches them.
        openDetails(main, MIXER);
        main.onBackPressed();
        EventUpcomingView upcoming = fragment(main, EventUpcomingView.class);
        RecyclerView list = upcoming.requireView().findViewById(R.id.event_list_recyclerview);
        waitUntil("the upcoming events again", () -> titles(list, R.id.fav_list_cell_name).contains(MIXER));
        // The count reads 1/1 here because setRegistered made 402 a registration before sign-in.
        waitUntil("the exclusive count", () -> "Exclusive: 1/1".equals(text(upcoming.requireView(), R.id.exclusive_count)));
        upcoming.requireView().findViewById(R.id.filter_icon_1).performClick();
        EventFilterActivity filter = next(main, EventFilterActivity.class);

        // In person only, near a place typed but not picked from the suggestions: the screen asks
        // for a suggestion and stays open.
        ((CheckBox) filter.findViewById(R.id.virtual_event_checkbox)).setChecked(false);
        PlacesAutoCompleteTextView place = filter.findViewById(R.id.place_view);
        place.getAutoCompleteTextView().setText("Bost");
        // Text typed without choosing a suggestion leaves no selected location, so the screen
        // shows an error under the field and does not finish.
        filter.findViewById(R.id.positiveAction).performClick();
        assertEquals(filter.getString(R.string.select_from_suggestions), text(place, R.id.error_text));
        assertFalse(filter.isFinishing());

        // Android filters the suggestions on a worker thread, the app's filter waits there for the
        // places task; Robolectric filters on the caller's thread, so the test types from one.
        AutoCompleteTextView field = place.getAutoCompleteTextView();
        Filter suggestions = ((Filterable) field.getAdapter()).getFilter();
        // join makes the filtering finish before the test polls the adapter; the filter thread
        // itself blocks until the places task answers.
        Thread typing = new Thread(() -> suggestions.filter("Bost"));
        typing.start();
        typing.join();
        waitUntil("the place suggestions", () -> field.getAdapter().getCount() > 0);
        field.showDropDown();
        // The drop-down opened by showDropDown is the latest popup window Robolectric recorded.
        ListPopupWindow dropDown = shadowOf(filter.getApplication()).getLatestListPopupWindow();
        waitUntil("the suggestion rows", () -> dropDown.getListView().getChildCount() > 0);
        dropDown.performItemClick(0);
        // The picked suggestion is resolved to a location asynchronously, so the city is checked
        // before the distance is changed.
        waitUntil("the picked place", () -> place.getSelectedLocation() != null && place.getSelectedLocation().getCity() != null);
        // Unticking and ticking in person again sets a picked distance back to the 25 miles shown,
        // and the search below uses that.
        filter.findViewById(R.id.naive_search_within).performClick();
        // Choosing the item at index 6 makes the distance read "100", which the toggling below
        // must undo.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6);
        assertEquals("100", text(place.getRootView(), R.id.naive_search_within).trim());
        CheckBox inPerson = filter.findViewById(R.id.inperson_event_checkbox);
        inPerson.setChecked(false);
        inPerson.setChecked(true);
        assertEquals("25", text(place.getRootView(), R.id.naive_search_within).trim());
        filter.findViewById(R.id.positiveAction).performClick();
        assertTrue(filter.isFinishing());

        // Robolectric does not deliver the finished screen's result on its own, so it is handed to
        // the main activity as onActivityResult would receive it.
        shadowOf(main).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Within the 25 miles the screen offers: not the meetup in Worcester, MA.
        shows(list, R.id.fav_list_cell_name, WORKSHOP);
        // No dialog, such as a progress or error one, may be left showing after the filtered list
        // arrives.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        TextView applied = upcoming.requireView().findViewById(R.id.txt_applied_filter);
        assertEquals("Boston, MA, USA", applied.getText().toString());

        // Its clear icon brings every upcoming event back.
        tapEnd(applied);
        shows(list, R.id.fav_list_cell_name, MIXER, CLINIC, WORKSHOP, FAIR, SALARY, MEETUP);
        assertFalse(applied.isShown());

        // The phone turned sideways: the list and its filter work on.
        MainActivity turned = turn(main);
        RecyclerView rows = fragment(turned, EventUpcomingView.class).requireView().findViewById(R.id.event_list_recyclerview);

        // Any type, anywhere (the screen offers the last place again), until the start of the
        // fifth day from today: the two events in three days, not the one in five.
        fragment(turned, EventUpcomingView.class).requireView().findViewById(R.id.filter_icon_1).performClick();
        filter = next(turned, EventFilterActivity.class);
        AutoCompleteTextView lastPlace = ((PlacesAutoCompleteTextView) filter.findViewById(R.id.place_view)).getAutoCompleteTextView();
        assertEquals("Boston, MA, USA", lastPlace.getText().toString());
        // Clearing the offered place drops the location condition, so only type and dates narrow
        // the list.
        lastPlace.setText("");
        filter.findViewById(R.id.edt_end_date).performClick();
        EventFilterActivity dates = filter;
        // The picker is a DialogFragment tagged "event date picker"; it appears after the click is
        // processed, hence the wait.
        waitUntil("the date picker", () -> dates.getSupportFragmentManager().findFragmentByTag("event date picker") != null);
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) filter.getSupportFragmentManager()
                .findFragmentByTag("event date picker")).getDialog();
        // Today is computed in the user's configured time zone, so the picked day matches the
        // app's own day boundary even when the test machine's zone differs.
        Calendar end = Calendar.getInstance(TimeZone.getTimeZone(
                ((SearchlightApplication) filter.getApplication()).getConfigurationBundle().getUserTimeZoneId()));
        // Today plus five days: the events three days out are before the end date, and the one
        // five days out is not.
        end.add(Calendar.DATE, 5);
        picker.getDatePicker().updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the picked date", () -> !picker.isShowing());
        filter.findViewById(R.id.positiveAction).performClick();
        shadowOf(turned).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // rows was looked up from the turned activity, so the check reads the list that received
        // this second result.
        shows(rows, R.id.fav_list_cell_name, MIXER, CLINIC);
    }

    @Test
    public void registeredEventsListTheComingAndPastOnesAndJoinTheVirtualOne() {
        MainActivity main = signIn();
        openEvents(main);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        EventRegisteredView registered = fragment(main, EventRegisteredView.class);
        RecyclerView list = registered.requireView().findViewById(R.id.expandable_list_view);
        waitUntil("the registered events", () -> titles(list, R.id.title_view).contains(MIXER));

        // History is folded until its heading is tapped.
        row(list, R.id.headingTxt, main.getString(R.string.history)).performClick();
        // Once History is unfolded, the list shows the coming registration and then the past one,
        // and nothing else.
        shows(list, R.id.title_view, MIXER, "Interview practice night");

        // The tapped view is the one showing the meeting link; the browser screen must receive
        // that same link as its "articleUrl" extra.
        row(list, R.id.event_time, "https://apps.careers.example/meeting/mixer-401").findViewById(R.id.event_time).performClick();
        WebBrowserActivity browser = next(main, WebBrowserActivity.class);
        assertEquals("https://apps.careers.example/meeting/mixer-401", browser.getIntent().getStringExtra("articleUrl"));
    }

    @Test
    public void eventDetailsShowTheTopicPresentersAndMaterials() {
        MainActivity main = signIn();
        EventDetailsFragment details = openDetails(main, MIXER);
        View view = details.requireView();

        assertEquals(MIXER, text(view, R.id.eventDetailName));
        assertEquals("Networking", text(view, R.id.eventDetailsTopic));
        assertEquals("1 hour", text(view, R.id.eventDetailsTimeRange));
        assertEquals("The link opens 10 minutes before the start.", text(view, R.id.eventDetailsNotes));
        // The button offers cancelling because the user starts out registered for the mixer, event
        // 401.
        assertEquals(main.getString(R.string.workshop_cancel_register), text(view, R.id.eventDetailsBtnRegister));
        RecyclerView presenters = view.findViewById(R.id.eventDetailsPresentersRecyclerView);
        // Presenters load into their own list after the details, so the test waits for the
        // expected name to appear.
        waitUntil("the presenters", () -> titles(presenters, R.id.persnser_overview_presenter_item_name).contains("Jordan Rivera"));
        assertEquals("Presenter:", text(view, R.id.eventDetailsPresentersLabel));
        // A registered user gets the material to read before the event.
        assertTrue(texts(view.findViewById(R.id.eventPreMaterialValueContainer)).contains("Five messages that get replies"));
    }

    @Test
    public void registeringForAnEventIsConfirmedAndKept() {
        MainActivity main = signIn();
        try {
            EventDetailsFragment details = openDetails(main, SALARY);
            assertEquals(main.getString(R.string.workshop_register), text(details.requireView(), R.id.eventDetailsBtnRegister));

            details.requireView().findViewById(R.id.eventDetailsBtnRegister).performClick();
            // Success for an ordinary event is reported by a toast, unlike the exclusive case
            // below.
            waitUntil("the confirmation", () -> main.getString(R.string.event_register_successfully).equals(ShadowToast.getTextOfLatestToast()));
            // The record kept by the backend must hold the new id, not only the screen.
            assertTrue(registeredIds().contains(406));
        } finally {
            setRegistered(406, false);
        }
    }

    /** An exclusive registration returns to the list, which counts it. */
    @Test
    public void registeringForAnExclusiveEventReturnsToTheList() {
        MainActivity main = signIn();
        try {
            EventDetailsFragment details = openDetails(main, WORKSHOP);
            // Here success returns to the upcoming list, whose count goes from 0/1 to 1/1.
            details.requireView().findViewById(R.id.eventDetailsBtnRegister).performClick();
            EventUpcomingView upcoming = fragment(main, EventUpcomingView.class);
            waitUntil("the new count", () -> "Exclusive: 1/1".equals(text(upcoming.requireView(), R.id.exclusive_count)));
            assertTrue(registeredIds().contains(402));
        } finally {
            setRegistered(402, false);
        }
    }

    @Test
    public void registeringForAFullOrClashingEventSaysWhy() {
        MainActivity main = signIn();
        // The fair is full; the clinic is the one whose time clashes with an existing
        // registration.
        EventDetailsFragment details = openDetails(main, FAIR);
        details.requireView().findViewById(R.id.eventDetailsBtnRegister).performClick();
        assertEquals(main.getString(R.string.event_registration_full), latestDialogMessage("the full event"));
        // The alert is dismissed with its negative button before going back, so the next alert
        // read is the clash one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        main.onBackPressed();
        details = openDetails(main, CLINIC);
        details.requireView().findViewById(R.id.eventDetailsBtnRegister).performClick();
        assertEquals(main.getString(R.string.event_registration_time_conflict), latestDialogMessage("the clash"));

        List<Integer> ids = registeredIds();
        // Neither refused attempt may leave an id in the record.
        assertFalse(ids.contains(403));
        assertFalse(ids.contains(404));
    }

    @Test
    public void cancellingARegistrationIsConfirmedAndKept() {
        MainActivity main = signIn();
        try {
            openEvents(main);
            ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
            RecyclerView list = fragment(main, EventRegisteredView.class).requireView().findViewById(R.id.expandable_list_view);
            waitUntil("the registered events", () -> titles(list, R.id.title_view).contains(MIXER));
            // The tap target is the row's container view, not the title text.
            row(list, R.id.title_view, MIXER).findViewById(R.id.container).performClick();
            EventDetailsFragment details = waitForDetails(main);

            details.requireView().findViewById(R.id.eventDetailsBtnRegister).performClick();
            // The confirmation is a custom Dialog rather than an AlertDialog, so its message and
            // button are read by their own ids.
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals(main.getString(R.string.event_de_register_confirm_message), ((TextView) confirm.findViewById(R.id.ut_dailogeMessage)).getText().toString());
            confirm.findViewById(R.id.ut_dailogeYesButton).performClick();

            waitUntil("the confirmation", () -> main.getString(R.string.event_de_register_successfully).equals(ShadowToast.getTextOfLatestToast()));
            // After a cancellation the app leaves details and returns to the events list.
            waitUntil("the list again", () -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof EventListFragment);
            assertFalse(registeredIds().contains(401));
            ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
            RecyclerView again = fragment(main, EventRegisteredView.class).requireView().findViewById(R.id.expandable_list_view);
            // row only waits until the rebuilt list shows the History heading; it does not tap it,
            // so History stays folded.
            row(again, R.id.headingTxt, main.getString(R.string.history));
            // With History folded, a mixer row would appear only if the registration were still
            // coming, so its absence confirms the cancellation.
            assertFalse(titles(again, R.id.title_view).contains(MIXER));
        } finally {
            setRegistered(401, true);
        }
    }

    @Test
    public void cancellingARegistrationThatIsAlreadyGoneSaysSo() {
        MainActivity main = signIn();
        try {
            EventDetailsFragment details = openDetails(main, MIXER);
            // The registration is removed after details are shown, so the screen still offers
            // cancelling while the record no longer has it.
            setRegistered(401, false);

            details.requireView().findViewById(R.id.eventDetailsBtnRegister).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.ut_dailogeYesButton).performClick();
            // The backend then refuses the cancellation, and the app reports it in an alert.
            assertEquals(main.getString(R.string.event_de_registration_fail), latestDialogMessage("the failure"));
        } finally {
            setRegistered(401, true);
        }
    }

    @Test
    public void anInactiveParticipantSeesOnlyTheRegisteredEvents() {
        // The user's program ends (set by the coach's side, outside the app).
        server.changeUser(EMAIL, user -> {
            JsonObject configuration = new JsonObject();
            configuration.addProperty("isParticipantActive", false);
            // A configuration object with isParticipantActive false replaces whatever the user
            // record held under that key.
            user.add("configuration", configuration);
        });
        try {
            MainActivity main = signIn();
            openEvents(main);
            TabLayout tabs = main.findViewById(R.id.tabLayout);
            // Only the registered tab remains, so it sits at index 0.
            assertEquals(1, tabs.getTabCount());
            assertEquals(main.getString(R.string.workshop_registered), tabs.getTabAt(0).getText().toString());
            RecyclerView list = fragment(main, EventRegisteredView.class).requireView().findViewById(R.id.expandable_list_view);
            row(list, R.id.title_view, MIXER);
        } finally {
            // Removing the key puts the user back to the default configuration for the tests that
            // follow.
            server.changeUser(EMAIL, user -> user.remove("configuration"));
        }
    }

    // ---- the way there ----

    private static EventListFragment openEvents(MainActivity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer)).openDrawer(GravityCompat.START, false);
        RecyclerView nav = main.findViewById(R.id.nav_dr_items);
        // The Events entry is found by its label in the drawer's item list, then its clickable
        // item view is tapped.
        row(nav, R.id.nav_title, main.getString(R.string.events)).findViewById(R.id.nav_item).performClick();
        // The drawer slides shut as frames are drawn; here it ends shut at once.
        ((DrawerLayout) main.findViewById(R.id.drawer)).closeDrawer(GravityCompat.START, false);
        // The fragment swap is not immediate, so the test waits for the container to hold the
        // events list.
        waitUntil("the events screen", () -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof EventListFragment);
        return (EventListFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static EventUpcomingView openUpcoming(MainActivity main) {
        openEvents(main);
        EventUpcomingView upcoming = fragment(main, EventUpcomingView.class);
        RecyclerView list = upcoming.requireView().findViewById(R.id.event_list_recyclerview);
        // Non-empty means the first page has loaded; the individual tests then assert the exact
        // rows.
        waitUntil("the upcoming events", () -> !titles(list, R.id.fav_list_cell_name).isEmpty());
        return upcoming;
    }

    private static EventDetailsFragment openDetails(MainActivity main, String title) {
        EventUpcomingView upcoming = openUpcoming(main);
        RecyclerView list = upcoming.requireView().findViewById(R.id.event_list_recyclerview);
        // The click goes to the row's main container, which is what opens the details.
        row(list, R.id.fav_list_cell_name, title).findViewById(R.id.fav_list_cell_main_container).performClick();
        return waitForDetails(main);
    }

    private static EventDetailsFragment waitForDetails(MainActivity main) {
        // Details count as ready only when the name is filled in, because the fragment is shown
        // before its data arrives.
        waitUntil("the event details", () -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return shown instanceof EventDetailsFragment && shown.getView() != null
                    && !text(shown.getView(), R.id.eventDetailName).isEmpty();
        });
        return (EventDetailsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // Polls because the fragment, or its view, can appear a few frames after the action that
        // asks for it.
        waitUntil(type.getSimpleName(), () -> find(main, type) != null);
        return find(main, type);
    }

    private static <T extends Fragment> T find(MainActivity main, Class<T> type) {
        return find(main.getSupportFragmentManager().getFragments(), type);
    }

    /** Among the fragments and the pages they hold. */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isResumed() && f.getView() != null && f.getView().isShown()) {
                return type.cast(f);
            }
            // Only added fragments are searched inside, since an androidx fragment not attached to
            // a host throws when asked for its child manager.
            T inside = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inside != null) {
                return inside;
            }
        }
        return null;
    }

    // ---- what the screen shows ----

    private static String text(View root, int id) {
        // The id must name a TextView, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the views with the given id in the rows the list shows, top to bottom. */
    private static List<String> titles(RecyclerView list, int id) {
        // Only the rows currently laid out are read, which is why the class runs on a tall screen
        // where every row fits.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i).findViewById(id);
            // Hidden cells, such as those of a folded section, are skipped, so a folded History
            // contributes no titles.
            if (cell != null && cell.isShown()) {
                titles.add(((TextView) cell).getText().toString());
            }
        }
        return titles;
    }

    /** Waits until the list shows these texts (in views with the given id), top to bottom. */
    private static void shows(RecyclerView list, int id, String... texts) {
        try {
            // Polls until the list shows exactly these texts in order; passing no texts waits for
            // an empty list.
            waitUntil(Arrays.toString(texts), () -> titles(list, id).equals(Arrays.asList(texts)));
        } catch (AssertionError timedOut) {
            // On timeout this comparison fails with a readable expected-versus-actual message; if
            // the list matched just after the timeout, the original timeout is rethrown.
            assertEquals(Arrays.asList(texts), titles(list, id));
            throw timedOut;
        }
    }

    /** The row of the list whose view with the given id shows the text. */
    private static View row(RecyclerView list, int id, String text) {
        // Waits for the text first, then returns the whole row view, so callers can find any of
        // its children.
        waitUntil("a row '" + text + "'", () -> titles(list, id).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i).findViewById(id);
            if (cell != null && text.equals(((TextView) cell).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // Reached only if the row disappeared between the wait and the scan.
        throw new AssertionError(text);
    }

    /** A tap on the icon at the end of the text. */
    private static void tapEnd(TextView view) {
        // One pixel inside the right padding, where an end drawable sits, and halfway down the
        // view.
        float x = view.getWidth() - view.getPaddingRight() - 1;
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point and time form a tap on the icon rather than a tap on the
        // text.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String latestDialogMessage(String what) {
        // Waits until an alert is both created and showing, since the latest one may be an
        // earlier, dismissed alert.
        waitUntil(what, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    // ---- what the stand-in holds ----

    private static List<Integer> registeredIds() {
        List<Integer> ids = new ArrayList<>();
        // The registrations live in the user record's "_registeredEventIds" array, read fresh on
        // each call.
        for (JsonElement id : server.user(EMAIL).getAsJsonArray("_registeredEventIds")) {
            ids.add(id.getAsInt());
        }
        return ids;
    }

    /** Registers or unregisters the user outside the app (on another device). */
    private static void setRegistered(int eventId, boolean registered) {
        server.changeUser(EMAIL, user -> {
            JsonArray ids = user.getAsJsonArray("_registeredEventIds");
            // Walking backwards keeps removals from shifting indices not yet visited, and removes
            // every copy; adding once afterwards makes repeated calls give the same result, e.g.
            // [401, 402, 401] without 401 becomes [402].
            for (int i = ids.size() - 1; i >= 0; i--) {
                if (ids.get(i).getAsInt() == eventId) {
                    ids.remove(i);
                }
            }
            if (registered) {
                ids.add(eventId);
            }
        });
    }
}
