/*
 * Robolectric tests that drive the signed-in app through the coach chat, the opportunity
 * notification list and pushes handed straight to the FCM service, checking each visible result
 * against the JSON the test server holds for the user. The helpers fall into three groups: push
 * helpers that mark the process as backgrounded, build a data message and replay a notification's
 * PendingIntent through the login screen; screen helpers that wait for fragments, lay out the
 * drawer and read list rows through their adapters; and readers of server.user(EMAIL). Most
 * expected counts and texts are read from the server when asserted rather than written in, so they
 * follow whatever earlier tests changed there. A push only posts a notification after inBackground
 * has run, and the tests that expect one sign in first.
 */
package com.garlenor.searchlight.messages;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.AppTestSupport;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.fcmpushnotifiction.FCMGarleNorService;
import com.garlenor.searchlight.fragments.CareerCoachFragment;
import com.garlenor.searchlight.fragments.CareerCoachHeaderFragment;
import com.garlenor.searchlight.fragments.NotificationCenterFragment;
import com.garlenor.searchlight.fragments.OpportunitiesFragment;
import com.garlenor.searchlight.ssologin.SSOLoginActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push notifications, the opportunity notification list and the chat with the career
 * coach. The stand-in's user has coach messages 701-703 (703 unread), notifications 801
 * (handpicked, unread) and 802 (automated, read), and note 603 with an overdue reminder. Pushes are
 * handed to the app's FCM service as Firebase would; a tap is the notification's pending intent.
 * Native graphics: the automated job list sizes its score text by measuring it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppTestSupport {

    /**
     * Ids under which the tests look up the posted coach, handpicked and automated notifications
     * in the shadow NotificationManager.
     */
    private static final int COACH_PUSH = 112;
    private static final int HANDPICKED_PUSH = 113;
    private static final int AUTOMATED_PUSH = 3;

    @Test
    public void chattingWithTheCoach() {
        MainActivity main = signIn();
        openDrawerItem(main, R.string.career_coach);
        CareerCoachFragment chat = coachChat(main);
        assertEquals("Jordan Rivera", ((TextView) main.findViewById(R.id.coach_name)).getText().toString());
        // The rows must match the server's messages sorted by sentDate, so both the content and
        // the order of the chat are checked.
        assertEquals(backendMessages(), texts(chat));
        assertTrue(texts(chat).contains("Great. Bring two target companies to the call."));

        View send = main.findViewById(R.id.send_coach_message_button);
        // Send stays disabled while the input is empty and turns on once it holds text.
        assertFalse(send.isEnabled());
        chat.mMessageInput.setText("Can we move the call to Friday?");
        assertTrue(send.isEnabled());
        send.performClick();
        // Sending is asynchronous, so the test waits for the new row before comparing with the
        // server again.
        waitUntil("the sent message", () -> texts(chat).contains("Can we move the call to Friday?"));
        // Comparing with the server a second time proves the message was stored there, not only
        // added to the local list.
        assertEquals(backendMessages(), texts(chat));
        assertEquals("", chat.mMessageInput.getText().toString());
        assertFalse(send.isEnabled());

        // Only blanks: the backend refuses it and the chat says so.
        chat.mMessageInput.setText("   ");
        send.performClick();
        waitUntil("the failure", () -> shownMessage() != null);
        assertEquals(main.getString(R.string.unable_to_send_message), shownMessage());
        // The chat is unchanged after the refusal, so the blank message was stored nowhere.
        assertEquals(backendMessages(), texts(chat));
    }

    @Test
    public void openingAnOpportunityNotificationMarksItRead() {
        MainActivity main = signIn();
        ListView list = openOpportunityNotifications(main);
        // One row per notification the server holds for the user.
        assertEquals(server.user(EMAIL).getAsJsonArray("notifications").size(), list.getAdapter().getCount());
        // The expected date uses the same pattern the app's configuration gives it, so a change of
        // pattern does not break the test.
        String pattern = ((SearchlightApplication) main.getApplication()).getConfigurationBundle()
                .getDateFormatConfig().getMobMessageDateFormat();
        // position looks rows up by the adapter's item id, so the test does not depend on the
        // list's sort order.
        TextView unread = row(list, position(list, 801), android.R.id.text1);
        assertEquals(main.getString(R.string.notification_new_handpicked_opportunities), unread.getText().toString());
        // An unread notification is shown in bold.
        assertTrue(bold(unread));
        assertEquals(new SimpleDateFormat(pattern).format(new Date(backendNotification(801).get("createdTimestamp").getAsLong())),
                row(list, position(list, 801), android.R.id.text2).getText().toString());
        TextView read = row(list, position(list, 802), android.R.id.text1);
        assertEquals(main.getString(R.string.notification_new_automated_opportunities), read.getText().toString());
        assertFalse(bold(read));
        // Taken before the tap so the badge can be checked to drop by exactly one.
        int unreadCount = backendUnreadNotifications();
        assertEquals(String.valueOf(unreadCount), drawerBadge(main));

        // The unread handpicked one: marked read, one fewer on the badge, and the handpicked tab opens.
        list.performItemClick(null, position(list, 801), 801);
        waitUntil("the handpicked opportunities", () -> opportunitiesTab(main) == 1);
        waitUntil("the notification read", () -> backendNotification(801).get("read").getAsBoolean());
        // The badge hides once nothing is unread, so with unreadCount 1 the expected value is
        // null, and with 3 it is "2".
        waitUntil("the badge", () -> Objects.equals(unreadCount > 1 ? String.valueOf(unreadCount - 1) : null, drawerBadge(main)));

        // The read automated one opens the automated tab.
        ListView again = openOpportunityNotifications(main);
        assertFalse(bold(row(again, position(again, 801), android.R.id.text1)));
        again.performItemClick(null, position(again, 802), 802);
        // An automated notification leads to page 0 of the opportunities pager.
        waitUntil("the automated opportunities", () -> opportunitiesTab(main) == 0);
    }

    @Test
    public void pushesInTheBackgroundAndTheirTaps() throws Exception {
        signIn();
        // With the process marked as cached, the pushes below post notifications instead of only
        // refreshing badges.
        inBackground();
        push("1", "704", "Your call notes are ready.", "Jordan Rivera");
        // Two handpicked pushes in a row, so the posted notification should count both.
        push("2", "1101", null, null);
        push("2", "1102", null, null);
        // An automated push carrying only a title field, which becomes its text.
        push("3", "1201", "Three new matches near Boston", null);
        NotificationManager notifications = notificationManager();

        Notification coach = shadowOf(notifications).getNotification(COACH_PUSH);
        // A coach push is titled by its message field (the coach) and reads its title.
        assertEquals("Jordan Rivera", shadowOf(coach).getContentTitle().toString());
        assertEquals("Your call notes are ready.", shadowOf(coach).getContentText().toString());
        // The coach notification's first action is the reply action tapped at the end of this
        // test.
        assertEquals(app().getString(R.string.reminder_push_notification_reply), coach.actions[0].title.toString());
        Notification handpicked = shadowOf(notifications).getNotification(HANDPICKED_PUSH);
        assertEquals(app().getString(R.string.handpicked_job_push_notification_coach), shadowOf(handpicked).getContentTitle().toString());
        assertEquals(app().getString(R.string.notification_new_handpicked_opportunities), shadowOf(handpicked).getContentText().toString());
        // Both handpicked pushes stack into one notification numbered 2.
        assertEquals(2, handpicked.number);
        Notification automated = shadowOf(notifications).getNotification(AUTOMATED_PUSH);
        assertEquals(app().getString(R.string.app_name), shadowOf(automated).getContentTitle().toString());
        assertEquals("Three new matches near Boston", shadowOf(automated).getContentText().toString());
        // The automated notification carries no count.
        assertEquals(0, automated.number);

        // Each tap goes through the login screen, which hands the screen on to the main one.
        MainActivity main = tap(handpicked.contentIntent);
        waitUntil("the handpicked opportunities", () -> opportunitiesTab(main) == 1);
        MainActivity afterAutomated = tap(automated.contentIntent);
        waitUntil("the automated opportunities", () -> opportunitiesTab(afterAutomated) == 0);
        // Opened from its push, the handpicked list's next pushes count from 1 again.
        push("2", "1103", null, null);
        push("2", "1104", null, null);
        // After the handpicked list was opened from its push, two more pushes give 2, not 4.
        assertEquals(2, shadowOf(notificationManager()).getNotification(HANDPICKED_PUSH).number);
        MainActivity afterCoach = tap(coach.contentIntent);
        // A plain tap on the coach notification opens the chat without focusing the input.
        assertFalse(coachChat(afterCoach).mMessageInput.hasFocus());
        // The reply action opens the chat ready to write.
        MainActivity afterReply = tap(coach.actions[0].actionIntent);
        CareerCoachFragment chat = coachChat(afterReply);
        // Advances the main looper's clock by 300 ms so callbacks posted with a delay run before
        // focus and keyboard are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(chat.mMessageInput.hasFocus());
        assertTrue(shadowOf((InputMethodManager) afterReply.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    /** In front, a push shows no notification: the badges take the server's counts (GarleNorRxBus). */
    @Test
    public void aPushWhileTheAppIsInFrontUpdatesTheBadges() {
        MainActivity main = signIn();
        // No inBackground here, so the process is not marked as cached and the push below should
        // post nothing.
        openOpportunityNotifications(main);
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // Before the push, the notes tab title carries only its name, without a count.
        assertEquals(main.getString(R.string.tab_notifications), tabTitle(tabs, 1));
        // The badge counts the unread notifications (801, unless a test before opened it).
        int unread = backendUnreadNotifications();
        assertEquals(unread > 0 ? String.valueOf(unread) : null, drawerBadge(main));
        // Notification 803 is added on the server before the push, so the refresh the push
        // triggers finds one more unread.
        server.changeUser(EMAIL, user -> {
            JsonObject n = new JsonObject();
            n.addProperty("id", 803);
            n.addProperty("notificationType", "AUTO_JOBS");
            n.addProperty("createdTimestamp", System.currentTimeMillis());
            n.addProperty("read", false);
            user.getAsJsonArray("notifications").add(n);
        });

        push("3", "1203", null, null);
        // In front, the push posts no notification at all.
        assertTrue(shadowOf(notificationManager()).getAllNotifications().isEmpty());
        // The drawer badge rises by exactly the one notification added above.
        waitUntil("the badge", () -> String.valueOf(unread + 1).equals(drawerBadge(main)));
        // Note 603's reminder is overdue.
        assertEquals(String.format(main.getString(R.string.tab_title_format), main.getString(R.string.tab_notifications), 1),
                tabTitle(tabs, 1));
    }

    /** Pushes with no session or of an unknown type show nothing. */
    @Test
    public void pushesThatShowNothing() {
        // Backgrounded but not signed in: the coach push is dropped.
        inBackground();
        push("1", "705", "Signed out, this is dropped.", "Jordan Rivera");
        assertTrue(shadowOf(notificationManager()).getAllNotifications().isEmpty());

        signIn();
        inBackground();
        // Type 7 matches no push kind and posts nothing.
        push("7", "1", "Unknown", null);
        assertTrue(shadowOf(notificationManager()).getAllNotifications().isEmpty());
        // A known type after sign-in does post, so the empty checks above are not just an empty
        // manager.
        push("2", "1104", null, null);
        assertNotNull(shadowOf(notificationManager()).getNotification(HANDPICKED_PUSH));
    }

    // ---- pushes ----

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static NotificationManager notificationManager() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The app's process is no longer in front. */
    static void inBackground() {
        // A single process record with the app's package and pid at IMPORTANCE_CACHED is put into
        // the shadow ActivityManager, so a foreground check that reads the running processes sees
        // the app as not in front.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app().getPackageName(), Process.myPid(), new String[]{app().getPackageName()});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** Firebase delivers a data message to the app's service. */
    static void push(String type, String referenceId, String title, String message) {
        // A data-only message; title and message keys are added only when given, so pushes without
        // them can be tested.
        RemoteMessage.Builder push = new RemoteMessage.Builder("standin@fcm.googleapis.com")
                .addData("type", type).addData("referenceId", referenceId);
        if (title != null) {
            push.addData("title", title);
        }
        if (message != null) {
            push.addData("message", message);
        }
        // Each push goes to a freshly created service instance, called directly as the messaging
        // library would call it.
        Robolectric.buildService(FCMGarleNorService.class).create().get().onMessageReceived(push.build());
    }

    /** The user taps: the login screen opens with the push's intent and leads into the main screen. */
    static MainActivity tap(PendingIntent intent) {
        // getSavedIntent unwraps the intent the PendingIntent holds, and the login screen is built
        // and brought up with it.
        SSOLoginActivity login = Robolectric.buildActivity(SSOLoginActivity.class, shadowOf(intent).getSavedIntent())
                .setup().get();
        return enter(login);
    }

    // ---- the app's screens ----

    static Fragment shown(MainActivity main) {
        // The fragment in the main container, null until the dashboard has been added.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static RecyclerView drawer(MainActivity main) {
        RecyclerView items = main.findViewById(R.id.nav_dr_items);
        // Idling first lets pending adapter updates land before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        // A RecyclerView only creates child rows once it is measured and laid out; an item that
        // falls outside the 600 by 2000 area gets no child, and drawerRow would then throw.
        items.measure(0, 0);
        items.layout(0, 0, 600, 2000);
        return items;
    }

    static View drawerRow(MainActivity main, int label) {
        RecyclerView items = drawer(main);
        for (int i = 0; i < items.getChildCount(); i++) {
            View row = items.getChildAt(i);
            // contentEquals compares the label with the row's CharSequence without converting it.
            if (main.getString(label).contentEquals(((TextView) row.findViewById(R.id.nav_title)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no drawer item " + main.getString(label));
    }

    static void openDrawerItem(MainActivity main, int label) {
        waitUntil("the dashboard", () -> shown(main) != null);
        drawerRow(main, label).findViewById(R.id.nav_item).performClick();
    }

    /** The notification center item's badge, null while it shows none. */
    static String drawerBadge(MainActivity main) {
        TextView badge = drawerRow(main, R.string.notification_center).findViewById(R.id.noti_count);
        // A badge that is not VISIBLE is reported as null, not as its stale text.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }

    static void openNotificationCenter(MainActivity main) {
        waitUntil("the dashboard", () -> shown(main) != null);
        Menu items = ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).getMenu();
        // Clicks the item whose title matches; findViewById with the menu item's id finds its
        // button in the bar.
        for (int i = 0; i < items.size(); i++) {
            if (main.getString(R.string.notification_center).contentEquals(items.getItem(i).getTitle())) {
                main.findViewById(items.getItem(i).getItemId()).performClick();
            }
        }
        waitUntil("the notification center", () -> shown(main) instanceof NotificationCenterFragment);
    }

    /** Bottom navigation's notification center; its first tab lists the opportunity notifications. */
    static ListView openOpportunityNotifications(MainActivity main) {
        openNotificationCenter(main);
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // The notification center opens on its opportunities tab, whose title may carry a count,
        // hence startsWith.
        assertEquals(0, tabs.getCurrentTab());
        assertTrue(tabTitle(tabs, 0).startsWith(main.getString(R.string.opportunities)));
        // The list and its adapter appear only after the notifications have loaded.
        waitUntil("the notifications", () -> notificationList(main) != null && notificationList(main).getAdapter() != null);
        return notificationList(main);
    }

    static ListView notificationList(MainActivity main) {
        return main.findViewById(R.id.notification_list);
    }

    static String tabTitle(TabHost tabs, int index) {
        return ((TextView) tabs.getTabWidget().getChildTabViewAt(index).findViewById(R.id.fragmentFacade)).getText().toString();
    }

    static TextView row(ListView list, int position, int textId) {
        // getView with a null convertView inflates a fresh row each call, so reading does not
        // depend on what is on screen.
        return list.getAdapter().getView(position, null, list).findViewById(textId);
    }

    /** The row of the notification with this id. */
    static int position(ListView list, int id) {
        // Linear search by item id; a missing id fails the test with that id in the message.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItemId(i) == id) {
                return i;
            }
        }
        throw new AssertionError("no notification " + id + " in the list");
    }

    static boolean bold(TextView text) {
        // A null typeface counts as not bold.
        return text.getTypeface() != null && text.getTypeface().isBold();
    }

    /** The opportunities screen's page once it shows one, else -1. */
    static int opportunitiesTab(MainActivity main) {
        Fragment shown = shown(main);
        // Returns -1 until the fragment, its view and its pager's adapter all exist, so waits
        // comparing with 0 or 1 keep polling until the page is real.
        return shown instanceof OpportunitiesFragment && shown.getView() != null
                && ((OpportunitiesFragment) shown).getViewPager().getAdapter() != null
                ? ((OpportunitiesFragment) shown).getViewPager().getCurrentItem() : -1;
    }

    static CareerCoachFragment coachChat(MainActivity main) {
        // The chat fragment is found by tag and is ready once its message list has an adapter.
        waitUntil("the coach's messages", () -> shown(main) instanceof CareerCoachHeaderFragment
                && chat(main) != null && chat(main).mMessagesList != null && chat(main).mMessagesList.getAdapter() != null);
        return chat(main);
    }

    static CareerCoachFragment chat(MainActivity main) {
        return (CareerCoachFragment) main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_CAREER_COACH");
    }

    /** The messages as the chat's rows show them. */
    static List<String> texts(CareerCoachFragment chat) {
        // Idles first so rows added by a finished send are in the adapter.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = chat.mMessagesList;
        List<String> texts = new ArrayList<>();
        // A missing adapter gives an empty list instead of throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.message_content)).getText().toString());
        }
        return texts;
    }

    /** The message the app shows in its alert, while one shows. */
    static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has shown or the latest one is dismissed.
        TextView message = dialog != null && dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
        return message != null ? message.getText().toString() : null;
    }

    // ---- what the backend stand-in holds ----

    /** The user's and the coach's messages in date order. */
    static List<String> backendMessages() {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement m : server.user(EMAIL).getAsJsonArray("messages")) {
            messages.add(m.getAsJsonObject());
        }
        // Ascending by sentDate; List.sort is stable, so messages with equal dates keep their
        // stored order.
        messages.sort((a, b) -> Long.compare(a.get("sentDate").getAsLong(), b.get("sentDate").getAsLong()));
        List<String> texts = new ArrayList<>();
        for (JsonObject m : messages) {
            texts.add(m.get("content").getAsString());
        }
        return texts;
    }

    static int backendUnreadNotifications() {
        int unread = 0;
        for (JsonElement n : server.user(EMAIL).getAsJsonArray("notifications")) {
            // Adds one for each notification whose read flag is false.
            unread += n.getAsJsonObject().get("read").getAsBoolean() ? 0 : 1;
        }
        return unread;
    }

    static JsonObject backendNotification(int id) {
        for (JsonElement n : server.user(EMAIL).getAsJsonArray("notifications")) {
            if (n.getAsJsonObject().get("id").getAsInt() == id) {
                return n.getAsJsonObject();
            }
        }
        throw new AssertionError("no notification " + id + " on the backend");
    }
}
