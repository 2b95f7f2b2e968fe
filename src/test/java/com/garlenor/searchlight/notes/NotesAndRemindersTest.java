/*
 * Robolectric tests over notes: the notes tab, a target's and a contact's notes, the editor
 * activity, the note detail, and the reminder push with its Mark complete action, each checked
 * against what the test server's HTTP API returns. The backend helpers make real OkHttp calls,
 * logging in again on each call to get an access token. Tests that use the editor keep the main
 * screen's ActivityController in mainScreen: openEditor pauses and stops the main screen, and save
 * delivers the editor's result and restarts it, so signInKeepingMainScreen or signInFrom must run
 * before openEditor. Notes that a test completes or deletes are first added to the server by that
 * test.
 */
package com.garlenor.searchlight.notes;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.os.Process;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.AppTestSupport;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.AddNoteActivity;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.dto.Target;
import com.garlenor.searchlight.dto.UserContact;
import com.garlenor.searchlight.fcmpushnotifiction.FCMGarleNorService;
import com.garlenor.searchlight.fragments.AddNoteFragment;
import com.garlenor.searchlight.fragments.ContactDetailFragment;
import com.garlenor.searchlight.fragments.ContactsListFragment;
import com.garlenor.searchlight.fragments.NoteDetailFragment;
import com.garlenor.searchlight.fragments.NotesListFragment;
import com.garlenor.searchlight.fragments.NotificationCenterFragment;
import com.garlenor.searchlight.fragments.TargetDetailFragment;
import com.garlenor.searchlight.fragments.TargetsListFragment;
import com.garlenor.searchlight.pushnotification.RSNotificationService;
import com.garlenor.searchlight.ssologin.SSOLoginActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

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
 * Notes and reminders: the notification center's notes tab, a target's and a contact's
 * notes, the note editor, the note detail, and the reminder push with its "Mark complete" action.
 * The stand-in's user has notes 601 (contact Dana Whitfield), 602 (target 101, in two days) and
 * 603 (target 103, overdue). The stand-in keeps its state for the whole class, so the tests that
 * complete or delete notes do it to notes they first add to the backend themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesAndRemindersTest extends AppTestSupport {

    /**
     * Seed note texts the tests find notes by; lookups compare the whole text exactly.
     */
    private static final String DANA_NOTE = "Send Dana the pricing case study";
    private static final String INTERVIEW_NOTE = "Prepare questions for the Northwind interview";
    private static final String PRIYA_NOTE = "Follow up with Priya";
    /**
     * One hour in milliseconds, 3,600,000.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    /** The main screen, taken through the editor's round trip (stopped under it, back with its result). */
    private ActivityController<MainActivity> mainScreen;

    /**
     * Each list is compared in full with the server's answer for the same scope, in the server's
     * order.
     */
    @Test
    public void seeingAllNotesAndThoseOfOneTargetOrContact() {
        MainActivity main = signIn();
        ListView all = openNotesTab(main);
        assertEquals(backendContents("/v1/note/list", "notes"), contents(all));
        assertTrue(contents(all).containsAll(Arrays.asList(DANA_NOTE, PRIYA_NOTE)));
        // A reminder shows its date, or "Overdue" once it has passed.
        assertEquals(format(backendNote(DANA_NOTE).get("reminderDate").getAsLong(), "MMM dd, yyyy hh:mm a"),
                reminderText(all, DANA_NOTE));
        assertEquals(main.getString(R.string.overdue), reminderText(all, PRIYA_NOTE));

        List<String> targetNotes = contents(openTargetNotes(main, 101));
        assertFalse(targetNotes.isEmpty());
        assertEquals(backendContents("/v1/target/101/notesreminderlist", "notes"), targetNotes);
        List<String> contactNotes = contents(openContactNotes(main, "Dana"));
        assertTrue(contactNotes.contains(DANA_NOTE));
        // The contact details nest the notes array inside a notes object, hence the two keys; the
        // contact opened by first name is expected to be id 201.
        assertEquals(backendContents("/v1/contact/201/details", "notes", "notes"), contactNotes);
    }

    @Test
    public void addingANoteWithAReminderToATargetAndEditingAnother() {
        // The editor opens below, so the main screen's controller has to be kept.
        MainActivity main = signInKeepingMainScreen();
        openTargetNotes(main, 101);

        // A new note with a reminder late today, set through the time picker.
        AddNoteActivity add = openEditor(main, R.id.action_add_note);
        AddNoteFragment form = form(add);
        form.mContentEditText.setText("Ask about the team size");
        form.mTimeEditText.performClick();
        // Clicking the time field opens a TimePickerDialog, fetched as the latest dialog.
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 23:59 keeps the reminder late today, which the field shows as 11:59 PM.
        timePicker.updateTime(23, 59);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Captured before saving, so the stored reminder can be checked against what the form
        // showed, to the minute.
        String shownReminder = form.mDateEditText.getText() + " " + form.mTimeEditText.getText();
        assertEquals("11:59 PM", form.mTimeEditText.getText().toString());
        save(main, add);
        waitUntil("the new note in the list", () -> contents(notesList(main)).contains("Ask about the team size"));
        assertTrue(backendContents("/v1/target/101/notesreminderlist", "notes").contains("Ask about the team size"));
        assertEquals(shownReminder, format(backendNote("Ask about the team size").get("reminderDate").getAsLong(),
                "MM/dd/yyyy hh:mm a"));

        // The interview note: new text, and its reminder moved on by three days (date picker).
        openNote(main, INTERVIEW_NOTE);
        AddNoteActivity edit = openEditor(main, R.id.action_edit_note);
        AddNoteFragment editForm = form(edit);
        assertEquals(INTERVIEW_NOTE, editForm.mContentEditText.getText().toString());
        Calendar moved = Calendar.getInstance();
        moved.setTimeInMillis(backendNote(INTERVIEW_NOTE).get("reminderDate").getAsLong());
        // Calendar.add rolls over month and year, for example January 30 plus 3 days gives
        // February 2.
        moved.add(Calendar.DAY_OF_MONTH, 3);
        editForm.mContentEditText.setText("Prepare three questions for the panel");
        editForm.mDateEditText.performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, as Calendar.MONTH gives it.
        datePicker.getDatePicker().updateDate(moved.get(Calendar.YEAR), moved.get(Calendar.MONTH),
                moved.get(Calendar.DAY_OF_MONTH));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(format(moved.getTimeInMillis(), "MM/dd/yyyy"), editForm.mDateEditText.getText().toString());
        save(main, edit);
        waitUntil("the edited note in the list", () -> shown(main) instanceof NotesListFragment
                && contents(notesList(main)).contains("Prepare three questions for the panel"));
        JsonObject edited = backendNote("Prepare three questions for the panel");
        assertEquals(602, edited.get("noteId").getAsInt());
        // The stored millis must equal the old reminder plus exactly three days, so the edit keeps
        // the time of day.
        assertEquals(moved.getTimeInMillis(), edited.get("reminderDate").getAsLong());
    }

    @Test
    public void openingANoteThenCompletingOneAndDeletingAnother() {
        // Two hours in the past, so the note shows as overdue.
        backendAddNote(103, "Call the recruiter back", System.currentTimeMillis() - 2 * HOUR);
        // A null reminder is written as JSON null, giving a note with no reminder.
        backendAddNote(103, "Draft a thank-you letter", null);
        MainActivity main = signIn();
        openNotesTab(main);
        NoteDetailFragment detail = openNote(main, "Call the recruiter back");
        assertEquals(View.VISIBLE, detail.mNoteOverdue.getVisibility());
        assertEquals(View.GONE, detail.mNoteComplete.getVisibility());
        assertTrue(detail.mNoteReminder.getText().toString().startsWith("Remind me on "));

        // Completing goes back to the notes tab.
        detail.mButtonComplete.performClick();
        waitUntil("the notes tab again", () -> shown(main) instanceof NotificationCenterFragment
                && contents(notesList(main)).contains("Call the recruiter back"));
        assertTrue(backendNote("Call the recruiter back").get("completed").getAsBoolean());
        // Done: no longer overdue, struck through, and neither completed nor edited again.
        assertFalse(main.getString(R.string.overdue).equals(reminderText(notesList(main), "Call the recruiter back")));
        NoteDetailFragment completed = openNote(main, "Call the recruiter back");
        assertEquals(View.VISIBLE, completed.mNoteComplete.getVisibility());
        assertEquals(View.GONE, completed.mNoteOverdue.getVisibility());
        // The completed content is drawn with a strike-through.
        assertTrue((completed.mNoteContent.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertFalse(completed.mButtonComplete.isEnabled());
        assertFalse(menuItem(main, R.id.action_edit_note).isVisible());
        main.onBackPressed();

        waitUntil("the notes tab again", () -> contents(notesList(main)).contains("Draft a thank-you letter"));
        openNote(main, "Draft a thank-you letter");
        assertTrue(menuItem(main, R.id.action_delete_note).isVisible());
        // Runs the delete menu action as if it had been tapped.
        main.getToolbar().getMenu().performIdentifierAction(R.id.action_delete_note, 0);
        waitUntil("the list without the deleted note", () -> shown(main) instanceof NotificationCenterFragment
                && contents(notesList(main)).contains("Call the recruiter back")
                && !contents(notesList(main)).contains("Draft a thank-you letter"));
        // The deleted note is gone from the server too, not only from the list.
        assertFalse(backendContents("/v1/note/list", "notes").contains("Draft a thank-you letter"));
    }

    @Test
    public void markingAReminderCompleteFromItsNotification() throws Exception {
        // An hour ahead, so the reminder is due but not overdue.
        int noteId = backendAddNote(101, "Renew the portfolio link", System.currentTimeMillis() + HOUR);
        signIn();
        Notification reminder = pushReminder(noteId, "Renew the portfolio link");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.notification_reminder_due),
                shadowOf(reminder).getContentTitle().toString());
        assertEquals("Renew the portfolio link", shadowOf(reminder).getContentText().toString());
        Notification.Action markComplete = reminder.actions[0];
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mark_complete), markComplete.title.toString());

        // Robolectric records the started service instead of running it, so the test takes the
        // intent and runs RSNotificationService with it, with start id 1.
        markComplete.actionIntent.send();
        Intent action = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(RSNotificationService.class, action).create().startCommand(0, 1);
        waitUntil("the reminder completed on the backend",
                () -> backendNote("Renew the portfolio link").get("completed").getAsBoolean());
        // Completing removes the reminder notification, id 111.
        assertNull(shadowOf(notificationManager()).getNotification(111));
    }

    /** A reminder push's tap signs in and opens that reminder on the notes tab. */
    @Test
    public void tappingAReminderPushOpensTheReminder() throws Exception {
        signIn();
        // No title field, so the push carries only the note id.
        Notification reminder = pushReminder(603, null);
        SSOLoginActivity login = Robolectric.buildActivity(SSOLoginActivity.class,
                shadowOf(reminder.contentIntent).getSavedIntent()).setup().get();
        // signInFrom also replaces mainScreen with the main screen this login opens.
        MainActivity main = signInFrom(login);
        waitUntil("the reminder", () -> shown(main) instanceof NoteDetailFragment);
        assertEquals(PRIYA_NOTE, ((NoteDetailFragment) shown(main)).mNoteContent.getText().toString());
        main.onBackPressed();
        waitUntil("the notes tab", () -> shown(main) instanceof NotificationCenterFragment
                && contents(notesList(main)).contains(PRIYA_NOTE));
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // Back from the reminder lands on the notes tab, whose title may carry a count.
        assertTrue(tabTitle(tabs, tabs.getCurrentTab()).startsWith(main.getString(R.string.tab_notifications)));
    }

    /** Adding a note to a contact; Done stays off while the note is empty or blank. */
    @Test
    public void addingANoteToAContactOnceItHasText() {
        MainActivity main = signInKeepingMainScreen();
        openContactNotes(main, "Marcus");
        AddNoteActivity add = openEditor(main, R.id.action_add_note);
        // The editor's Done button.
        TextView done = add.findViewById(R.id.positiveAction);
        assertFalse(done.isEnabled());
        // Blank text keeps Done disabled, like empty text.
        form(add).mContentEditText.setText("   ");
        assertFalse(done.isEnabled());

        form(add).mContentEditText.setText("Thank Marcus for the intro");
        assertTrue(done.isEnabled());
        save(main, add);
        waitUntil("the contact's note", () -> contents(notesList(main)).contains("Thank Marcus for the intro"));
        // The contact opened by first name is expected to be id 202.
        assertTrue(backendContents("/v1/contact/202/details", "notes", "notes").contains("Thank Marcus for the intro"));
    }

    /** Completing a note that was deleted meanwhile fails: the detail stays and says so. */
    @Test
    public void completingANoteDeletedElsewhere() {
        int noteId = backendAddNote(103, "Send the references", System.currentTimeMillis() + HOUR);
        MainActivity main = signIn();
        openNotesTab(main);
        NoteDetailFragment detail = openNote(main, "Send the references");
        // The note is deleted on the server while the detail still shows it, so the app's
        // completion request targets a missing note.
        backend("POST", "/v1/note/" + noteId + "/delete", "{}");

        detail.mButtonComplete.performClick();
        waitUntil("the failure", () -> shownMessage() != null);
        // The alert text expected is the app's unable_to_save_opportunity string.
        assertEquals(main.getString(R.string.unable_to_save_opportunity), shownMessage());
        // The detail stays open after the failure.
        assertTrue(shown(main) instanceof NoteDetailFragment);
    }

    // ---- the app's screens ----

    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Bottom navigation's notification center, then its notes tab once the notes are in. */
    static ListView openNotesTab(MainActivity main) {
        waitUntil("the dashboard", () -> shown(main) != null);
        Menu items = ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).getMenu();
        // Opens the notification center from the bottom navigation by matching its title.
        for (int i = 0; i < items.size(); i++) {
            if (main.getString(R.string.notification_center).contentEquals(items.getItem(i).getTitle())) {
                main.findViewById(items.getItem(i).getItemId()).performClick();
            }
        }
        waitUntil("the notification center", () -> shown(main) instanceof NotificationCenterFragment);
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // Clicks the tab whose title starts with the notes label; the title can carry a count,
        // hence startsWith.
        for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++) {
            if (tabTitle(tabs, i).startsWith(main.getString(R.string.tab_notifications))) {
                tabs.getTabWidget().getChildTabViewAt(i).performClick();
            }
        }
        // Waits until the notes have loaded into the list.
        waitUntil("the notes", () -> notesList(main) != null && notesList(main).getAdapter() != null);
        return notesList(main);
    }

    static String tabTitle(TabHost tabs, int index) {
        return ((TextView) tabs.getTabWidget().getChildTabViewAt(index).findViewById(R.id.fragmentFacade)).getText().toString();
    }

    static void openDrawerItem(MainActivity main, int label) {
        waitUntil("the dashboard", () -> shown(main) != null);
        RecyclerView items = main.findViewById(R.id.nav_dr_items);
        // Measure and layout make the RecyclerView create its rows, so the label search can find
        // them.
        items.measure(0, 0);
        items.layout(0, 0, 600, 2000);
        for (int i = 0; i < items.getChildCount(); i++) {
            View row = items.getChildAt(i);
            if (main.getString(label).contentEquals(((TextView) row.findViewById(R.id.nav_title)).getText())) {
                row.findViewById(R.id.nav_item).performClick();
            }
        }
    }

    /** Drawer, Targets, the target, and its notes row. */
    static ListView openTargetNotes(MainActivity main, int targetId) {
        openDrawerItem(main, R.string.targets);
        waitUntil("the targets", () -> shown(main) instanceof TargetsListFragment
                && ((TargetsListFragment) shown(main)).mTargetsList.getAdapter() != null);
        // Clicks each target whose id matches; the position is passed as the row id.
        ListView targets = ((TargetsListFragment) shown(main)).mTargetsList;
        for (int i = 0; i < targets.getAdapter().getCount(); i++) {
            if (((Target) targets.getAdapter().getItem(i)).getTargetId() == targetId) {
                targets.performItemClick(null, i, i);
            }
        }
        waitUntil("the target's details", () -> shown(main) instanceof TargetDetailFragment
                && ((TextView) main.findViewById(R.id.tv_notes_count_)).getText().toString().matches("[1-9][0-9]*"));
        // The notes row opens the target's notes list.
        main.findViewById(R.id.layout_notes).performClick();
        waitUntil("the target's notes", () -> shown(main) instanceof NotesListFragment && notesList(main) != null);
        return notesList(main);
    }

    /** Drawer, Contacts, the contact, and its notes row. */
    static ListView openContactNotes(MainActivity main, String firstName) {
        openDrawerItem(main, R.string.contacts);
        waitUntil("the contacts", () -> shown(main) instanceof ContactsListFragment
                && ((ContactsListFragment) shown(main)).mContactsList.getAdapter() != null);
        ListView contacts = ((ContactsListFragment) shown(main)).mContactsList;
        for (int i = 0; i < contacts.getAdapter().getCount(); i++) {
            // Every contact with this first name is clicked.
            if (firstName.equals(((UserContact) contacts.getAdapter().getItem(i)).getFirstName())) {
                contacts.performItemClick(null, i, i);
            }
        }
        waitUntil("the contact's details", () -> shown(main) instanceof ContactDetailFragment
                && ((ContactDetailFragment) shown(main)).mNotesCountTextView.getText().length() > 0);
        ((ContactDetailFragment) shown(main)).mNotesView.performClick();
        waitUntil("the contact's notes", () -> shown(main) instanceof NotesListFragment && notesList(main) != null);
        return notesList(main);
    }

    static ListView notesList(MainActivity main) {
        return main.findViewById(R.id.notesList);
    }

    /** The note texts as the list's rows show them. */
    static List<String> contents(ListView list) {
        List<String> contents = new ArrayList<>();
        // A missing list or adapter gives an empty list.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            contents.add(row(list, i, android.R.id.text1));
        }
        return contents;
    }

    static String reminderText(ListView list, String content) {
        // content must be in the list, since its index picks the row.
        return row(list, contents(list).indexOf(content), android.R.id.text2);
    }

    static String row(ListView list, int position, int textId) {
        // Inflates a fresh row for the position and reads one of its text views.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
    }

    static NoteDetailFragment openNote(MainActivity main, String content) {
        waitUntil(content + " in the list", () -> contents(notesList(main)).contains(content));
        ListView list = notesList(main);
        int position = contents(list).indexOf(content);
        // Clicks with a fresh row view and the adapter's own item id, which the list's click
        // handler receives.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        waitUntil("the note", () -> shown(main) instanceof NoteDetailFragment
                && ((NoteDetailFragment) shown(main)).mNoteContent.getText().toString().equals(content));
        return (NoteDetailFragment) shown(main);
    }

    static MenuItem menuItem(MainActivity main, int id) {
        // Idles so pending menu updates are applied before the item is read.
        shadowOf(Looper.getMainLooper()).idle();
        MenuItem item = main.getToolbar().getMenu().findItem(id);
        assertNotNull(item);
        return item;
    }

    /** The toolbar's add or edit item, and the editor it opens over the main screen. */
    AddNoteActivity openEditor(MainActivity main, int menuItemId) {
        assertTrue(menuItem(main, menuItemId).isVisible());
        // The menu action starts the editor, which next takes from the recorded started
        // activities.
        main.getToolbar().getMenu().performIdentifierAction(menuItemId, 0);
        AddNoteActivity editor = next(main, AddNoteActivity.class);
        // The main screen is paused and stopped as it would be under the editor; this needs
        // mainScreen to be set.
        mainScreen.pause().stop();
        return editor;
    }

    static AddNoteFragment form(AddNoteActivity add) {
        // The editor's form fragment is looked up by the id of its container view.
        return (AddNoteFragment) add.getSupportFragmentManager().findFragmentById(com.google.android.material.R.id.container);
    }

    /** Done, and back on the main screen with the editor's result, as Android does. */
    void save(MainActivity main, AddNoteActivity editor) {
        // Done finishes the editor once the note is saved, which the wait below relies on.
        editor.findViewById(R.id.positiveAction).performClick();
        waitUntil("the note saved", editor::isFinishing);
        // The intent the main screen started for a result is paired with the editor's result code
        // and data.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The result is delivered before restart and resume, the order in which the caller gets it
        // back.
        mainScreen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in from the launcher as AppTestSupport.signIn does, keeping the main screen's controller. */
    MainActivity signInKeepingMainScreen() {
        return signInFrom(openLogin());
    }

    /** Signs in from a login screen and returns the main screen it opens. */
    MainActivity signInFrom(SSOLoginActivity login) {
        enterCredentials(login, EMAIL, PASSWORD);
        // After the credentials, either the main screen starts or a "bio" dialog fragment appears
        // first.
        waitUntil("the app to open", () -> started(login, MainActivity.class)
                || login.getSupportFragmentManager().findFragmentByTag("bio") != null);
        if (login.getSupportFragmentManager().findFragmentByTag("bio") != null) {
            ((androidx.fragment.app.DialogFragment) login.getSupportFragmentManager().findFragmentByTag("bio"))
                    .getDialog().findViewById(R.id.bio_cancel).performClick();
        }
        waitUntil("the main screen", () -> started(login, MainActivity.class));
        // Builds the main screen from the intent the login started and keeps its controller for
        // the editor round trip.
        mainScreen = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        return mainScreen.get();
    }

    static boolean started(Activity from, Class<?> type) {
        // peek leaves the intent in place, so getNextStartedActivity can still take it afterwards.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName());
    }

    // ---- the reminder push ----

    static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The app goes to the background and a reminder push arrives; returns the notification it shows. */
    static Notification pushReminder(int noteId, String title) {
        Context app = RuntimeEnvironment.getApplication();
        // Marks the process as cached so the push posts a notification.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), new String[]{app.getPackageName()});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));

        // Type 4 is the reminder push, with the note id as referenceId.
        RemoteMessage.Builder push = new RemoteMessage.Builder("standin@fcm.googleapis.com")
                .addData("type", "4").addData("referenceId", String.valueOf(noteId));
        if (title != null) {
            push.addData("title", title);
        }
        Robolectric.buildService(FCMGarleNorService.class).create().get().onMessageReceived(push.build());
        // The reminder is looked up under id 111 and must have been posted.
        Notification notification = shadowOf(notificationManager()).getNotification(111);
        assertNotNull(notification);
        return notification;
    }

    /** The message the app shows in its alert, while one shows. */
    static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog != null && dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
        return message != null ? message.getText().toString() : null;
    }

    // ---- the backend stand-in ----

    static String format(long time, String pattern) {
        // Formats in the default locale and time zone, the ones the app's own screens use here.
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /** The texts of the notes the backend lists under path (the array found by keys). */
    static List<String> backendContents(String path, String... keys) {
        JsonObject json = backend("GET", path, null);
        // Walks every key but the last as nested objects and reads the last as the array; for
        // example "notes", "notes" reads json.notes.notes, and at least one key is needed.
        for (int i = 0; i < keys.length - 1; i++) {
            json = json.getAsJsonObject(keys[i]);
        }
        List<String> contents = new ArrayList<>();
        for (JsonElement note : json.getAsJsonArray(keys[keys.length - 1])) {
            contents.add(note.getAsJsonObject().get("noteContent").getAsString());
        }
        return contents;
    }

    static JsonObject backendNote(String content) {
        for (JsonElement note : backend("GET", "/v1/note/list", null).getAsJsonArray("notes")) {
            // Returns the first note with this exact text.
            if (content.equals(note.getAsJsonObject().get("noteContent").getAsString())) {
                return note.getAsJsonObject();
            }
        }
        throw new AssertionError("no note " + content + " on the backend");
    }

    /** A note on a target, added straight to the backend; returns its id. */
    static int backendAddNote(int targetId, String content, Long reminderDate) {
        // The note carries text, reminder and completed false; the server assigns the id.
        JsonObject note = new JsonObject();
        note.addProperty("noteContent", content);
        note.addProperty("reminderDate", reminderDate);
        note.addProperty("completed", false);
        backend("POST", "/v1/target/" + targetId + "/notes/save", note.toString());
        // The id is read back by content, so the text must be unique on the server.
        return backendNote(content).get("noteId").getAsInt();
    }

    /** Asks the backend stand-in directly, signed in as the same user. */
    static JsonObject backend(String method, String path, String body) {
        // A new client and a fresh login on each call; the token comes back in the access_token
        // header.
        OkHttpClient client = new OkHttpClient();
        String base = "http://127.0.0.1:" + server.port();
        MediaType json = MediaType.parse("application/json");
        try {
            String token;
            try (Response r = client.newCall(new Request.Builder().url(base + "/auth/login").header("email", EMAIL)
                    .header("password", PASSWORD).post(RequestBody.create(json, "{}")).build()).execute()) {
                token = r.header("access_token");
            }
            Request.Builder call = new Request.Builder().url(base + path).header("access_token", token);
            // Any method other than POST is sent as a GET without a body.
            if (method.equals("POST")) {
                call.post(RequestBody.create(json, body));
            }
            try (Response r = client.newCall(call.build()).execute()) {
                String answer = r.body().string();
                // A failed status fails the test, with the path and the server's answer in the
                // message.
                assertTrue(path + ": " + answer, r.isSuccessful());
                // An empty answer becomes an empty object instead of a parse error.
                return answer.isEmpty() ? new JsonObject() : JsonParser.parseString(answer).getAsJsonObject();
            }
        } catch (IOException e) {
            // A network failure fails the test instead of returning a value.
            throw new AssertionError(e);
        }
    }
}
