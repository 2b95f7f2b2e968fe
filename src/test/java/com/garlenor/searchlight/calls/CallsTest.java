/*
 * Drives the signed-in app through booking, moving and refusing coaching calls and through the
 * video call screen, then checks both the views and the user's JSON record on the test server. The
 * server record is the shared state: tests change it with `changeUser` before signing in and read
 * it back through `meetings()`. Because of the fixed name order, later tests see the calls that
 * earlier ones booked or moved. The helpers turn calendar days into grid taps and wait for each
 * day's new slot list. `joinAsCoach` puts a second participant in the room and logs its callback
 * names, and `runService` starts and registers the call service by hand so that the screen can
 * bind to it.
 */
package com.garlenor.searchlight.calls;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garlenor.searchlight.AppTestSupport;
import com.garlenor.searchlight.CoachPoolDetailSingleton;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.ActivitySelfScheduling;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.fragments.DashBoardFragment;
import com.garlenor.searchlight.selfschduling.SelfSchduleCallFragment;
import com.garlenor.searchlight.videocalling.VideoCallingActivity;
import com.garlenor.searchlight.videocalling.videocallingservice.VideoCallingService;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.twilio.video.CameraCapturer;
import com.twilio.video.ConnectOptions;
import com.twilio.video.LocalVideoTrack;
import com.twilio.video.RemoteParticipant;
import com.twilio.video.Room;
import com.twilio.video.Video;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Proxy;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Self-scheduled coaching calls and video calls, from the app's start: signed in against
 * the backend stand-in, whose coach takes hourly calls 9:00-17:00 on weekdays, and whose user has a
 * video call ("Resume review", 1301) two days ahead. The methods run in name order: the call booked
 * first is the next one, which the dashboard's card then moves; later the video call, brought
 * forward to start in three minutes, is the next one.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CallsTest extends AppTestSupport {

    /**
     * The US locale keeps the English day and month names whatever the default locale is; `dd`
     * zero-pads, so day 4 shows as "04".
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("EEEE, MMMM dd", Locale.US);

    /** A new call from the drawer (day, slot, topic, video), and its confirmation. */
    @Test
    public void a_schedulingACall() {
        MainActivity main = signIn();
        View flow = openFromDrawer(main);
        // The next weekday strictly after today, so the chosen day always falls within the coach's
        // weekday hours.
        LocalDate day = workdayAfter(LocalDate.now());
        // Picks the day in the calendar and waits for that day's own slot list before tapping the
        // slot.
        pickSlot(flow, day, "09:00 AM - 10:00 AM");
        flow.findViewById(R.id.btn_next_ss).performClick();
        // Runs the main looper so the pager's page change settles before the page index is read.
        idle();
        // Page 1 is the topic step; the day step is page 0.
        assertEquals(1, page(flow));
        // The summary joins the day and the slot's start time with no space before AM, which
        // differs from the slot label's "09:00 AM".
        assertEquals(day.format(DAY) + ", 09:00AM", ((TextView) flow.findViewById(R.id.calltext)).getText().toString());
        RecyclerView topics = flow.findViewById(R.id.call_topic_list);
        // Topics arrive asynchronously, so the list is polled until it has rows.
        waitUntil("the topics", () -> topics.getChildCount() > 0);
        assertEquals(List.of("Resume review", "Interview preparation", "Networking plan"), texts(topics));
        click(topics, "Interview preparation");
        flow.findViewById(R.id.btn_next_topics).performClick();
        idle();
        assertEquals(2, page(flow));
        click(flow.findViewById(R.id.call_type_selection), "Video call");
        flow.findViewById(R.id.schdule).performClick();

        ActivitySelfScheduling done = next(main, ActivitySelfScheduling.class);
        // `texts` gives every text on the confirmation screen in view order; the trailing space in
        // "Duration: 1 hour " is part of the expected text.
        assertEquals(List.of("Schedule a call", "Close", "Your call is scheduled", "09:00 AM | Jordan", day.format(DAY),
                "Topic: Interview preparation", "Duration: 1 hour ",
                "Your coach will start a video call in the app at the scheduled time."),
                texts(done.getWindow().getDecorView()));
        // Index 0 holds the user's existing call 1301, so the call booked here is appended at
        // index 1.
        JsonObject booked = meetings().get(1).getAsJsonObject();
        // The stored start is 9:00 local time on the picked day, in epoch milliseconds.
        assertEquals(epoch(day, 9), booked.get("scheduledDateTime").getAsLong());
        assertEquals("Interview preparation", booked.get("coachingCallName").getAsString());
        // A video call is stored as 2; the phone bookings in the later tests store 0.
        assertEquals(2, booked.get("locationPreference").getAsInt());

        // Closing it: back on the dashboard, whose card shows the new call, the next one.
        done.findViewById(R.id.closeButton).performClick();
        assertTrue(done.isFinishing());
        // Closing the confirmation screen leaves no call response in the singleton.
        assertNull(CoachPoolDetailSingleton.Companion.getInstance().getCallResponse());
        assertFalse(main.isFinishing());
        shown(main, DashBoardFragment.class);
        // The card refreshes asynchronously after the dashboard comes back, so it is polled for
        // the new topic.
        waitUntil("the new call on the card", () -> find(main.findViewById(R.id.recyclerView), "Interview preparation") != null);
    }

    /** The card's calendar moves the next call to another day and slot, by phone. */
    @Test
    public void b_reschedulingTheNextCallFromItsCard() {
        // The call's kind was never stored: neither kind is chosen at first.
        server.changeUser(EMAIL, user -> user.getAsJsonArray("meetings").get(1).getAsJsonObject().remove("locationPreference"));
        // A fresh sign-in, but the server still holds the call booked by `a_schedulingACall`,
        // which runs first.
        MainActivity main = signIn();
        shown(main, DashBoardFragment.class);
        // Tapping the duration text on the card opens the scheduling flow in reschedule mode.
        callCard(main, "Interview preparation").findViewById(R.id.coach_call_duration_text).performClick();
        View flow = shown(main, SelfSchduleCallFragment.class);
        // This matches the day `a_schedulingACall` booked only when both tests run on the same
        // day.
        LocalDate booked = workdayAfter(LocalDate.now());
        assertEquals("Booked time slot: " + booked.format(DAY) + " - 09:00AM",
                ((TextView) flow.findViewById(R.id.bookedTimeSlotText)).getText().toString());
        // The booked day's slots load at once; the booked slot is not among them.
        RecyclerView slots = flow.findViewById(R.id.tv_recycler_view);
        // Both conditions are needed: the list can have rows before it is shown, or be shown while
        // still empty.
        waitUntil("the booked day's slots", () -> slots.isShown() && slots.getChildCount() > 0);
        assertFalse(texts(slots).contains("09:00 AM - 10:00 AM"));

        // With video calls offered, the call's kind is asked next: the topic stays.
        LocalDate day = workdayAfter(booked);
        // A different weekday from the booked one, so the new slot cannot collide with the call
        // being moved.
        pickSlot(flow, day, "11:00 AM - 12:00 PM");
        flow.findViewById(R.id.btn_next_ss).performClick();
        idle();
        // The flow jumps from the day step straight to page 2 and skips the topic step, because
        // the booked topic is kept.
        assertEquals(2, page(flow));
        assertEquals("Reschedule", ((TextView) flow.findViewById(R.id.schdule)).getText().toString());
        // Tapped before a kind is chosen, it sends nothing and stays on.
        flow.findViewById(R.id.schdule).performClick();
        idle();
        // The button stays enabled because this tap sent no request.
        assertTrue(flow.findViewById(R.id.schdule).isEnabled());
        click(flow.findViewById(R.id.call_type_selection), "Phone call");
        flow.findViewById(R.id.schdule).performClick();

        ActivitySelfScheduling done = next(main, ActivitySelfScheduling.class);
        List<String> shown = texts(done.getWindow().getDecorView());
        // The list is passed as the failure message so a mismatch shows everything that was on
        // screen.
        assertTrue(shown.toString(), shown.contains("11:00 AM | Jordan"));
        assertTrue(shown.toString(), shown.contains("Your coach will call you at " + server.user(EMAIL).get("phoneNumber").getAsString()));
        JsonArray meetings = meetings();
        // Still two meetings: rescheduling changes the existing entry instead of adding one.
        assertEquals(2, meetings.size());
        JsonObject moved = meetings.get(1).getAsJsonObject();
        assertEquals(epoch(day, 11), moved.get("scheduledDateTime").getAsLong());
        assertEquals("Interview preparation", moved.get("coachingCallName").getAsString());
        // Phone call chosen, so the stored preference is 0.
        assertEquals(0, moved.get("locationPreference").getAsInt());
    }

    /** A day the coach doesn't work has no slots; a slot taken meanwhile is refused, and the user can choose again. */
    @Test
    public void c_slotsTheCoachCannotTake() {
        MainActivity main = signIn();
        View flow = openFromDrawer(main);
        // Starts at tomorrow, so when today is a Saturday the loop lands on the following
        // Saturday.
        LocalDate saturday = LocalDate.now().plusDays(1);
        while (saturday.getDayOfWeek() != DayOfWeek.SATURDAY) {
            saturday = saturday.plusDays(1);
        }
        pickDay(flow, saturday);
        TextView message = flow.findViewById(R.id.ss_no_data_avaliable_label);
        waitUntil("the answer for " + saturday, () -> message.isShown()
                && message.getText().toString().equals("Unable to load your coaching calls and time slots."));
        // With no slots the list is hidden and the next button stays off.
        assertFalse(flow.findViewById(R.id.tv_recycler_view).isShown());
        assertFalse(flow.findViewById(R.id.btn_next_ss).isEnabled());

        // Two weekdays ahead; the 2 PM slot there was not used by the earlier tests.
        LocalDate day = workdayAfter(workdayAfter(LocalDate.now()));
        pickSlot(flow, day, "02:00 PM - 03:00 PM");
        flow.findViewById(R.id.btn_next_ss).performClick();
        idle();
        RecyclerView topics = flow.findViewById(R.id.call_topic_list);
        waitUntil("the topics", () -> topics.getChildCount() > 0);
        // The topic step's next button stays disabled until a topic is picked.
        assertFalse(flow.findViewById(R.id.btn_next_topics).isEnabled());
        click(topics, "Networking plan");
        flow.findViewById(R.id.btn_next_topics).performClick();
        idle();
        // Meanwhile the slot is booked elsewhere.
        server.changeUser(EMAIL, user -> {
            // A competing meeting with an unused id, covering 14:00–15:00 on the same day, which
            // makes the chosen slot unavailable.
            JsonObject other = new JsonObject();
            other.addProperty("userCoachMeetingId", 1399);
            other.addProperty("scheduledDateTime", epoch(day, 14));
            other.addProperty("_end", epoch(day, 15));
            other.addProperty("locationPreference", 0);
            user.getAsJsonArray("meetings").add(other);
        });
        // Taken before the tap so the test can show that the refused booking added nothing.
        int before = meetings().size();
        View schedule = flow.findViewById(R.id.schdule);
        schedule.performClick();
        // The button turns off while the request is pending and comes back on when the refusal
        // arrives; the wait polls for that.
        assertFalse(schedule.isEnabled());
        waitUntil("the refusal", schedule::isEnabled);
        assertEquals("This time slot has just been booked. Please choose another one.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Meeting count unchanged, page and screen unchanged: the user stays on the call-kind step
        // to pick again.
        assertEquals(before, meetings().size());
        assertEquals(2, page(flow));
        assertTrue(frame(main) instanceof SelfSchduleCallFragment);
    }

    /** Joining the video call from the card with the stand-in's token, and its controls. */
    @Test
    public void d_joiningAndControllingAVideoCall() {
        // The video call starts in three minutes; the coach is already in its room.
        server.changeUser(EMAIL, user -> {
            for (JsonElement m : user.getAsJsonArray("meetings")) {
                JsonObject meeting = m.getAsJsonObject();
                if (meeting.get("userCoachMeetingId").getAsInt() == 1301) {
                    // 180,000 ms puts the start three minutes from now; the end at 3,780,000 ms
                    // (63 minutes) gives a one-hour call.
                    meeting.addProperty("scheduledDateTime", System.currentTimeMillis() + 180_000);
                    meeting.addProperty("_end", System.currentTimeMillis() + 3_780_000);
                }
            }
        });
        MainActivity main = signIn();
        List<String> coachHeard = new ArrayList<>();
        // The coach joins before the user, so the coach's listener reports the user as
        // `onParticipantConnected`.
        Room coach = joinAsCoach(main, "coaching-room-1301", coachHeard);
        // Overlay permission is granted in advance because minimising the call later shows a
        // floating window.
        ShadowSettings.setCanDrawOverlays(true);
        shown(main, DashBoardFragment.class);
        waitUntil("the join link", () -> find(main.findViewById(R.id.recyclerView), "Open meeting link") != null);
        assertNotNull(find(main.findViewById(R.id.recyclerView), "Join call now - "));
        find(main.findViewById(R.id.recyclerView), "Open meeting link").performClick();

        // The join link may start the call screen only after asynchronous work, so the started
        // activity is polled for.
        waitUntil("the call screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent join = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoCallingActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("coaching-room-1301", join.getStringExtra("room_name"));
        // The token extra must consist of three dot-separated segments.
        assertEquals(3, join.getStringExtra("twilio_access_token").split("\\.").length);
        // `create()` alone makes the screen record its service start; `runService` then registers
        // the service before `start()` and the later lifecycle steps run.
        ActivityController<VideoCallingActivity> screen = Robolectric.buildActivity(VideoCallingActivity.class, join).create();
        VideoCallingService service = runService(screen.get());
        screen.start().postCreate(null).resume().visible();
        VideoCallingActivity call = screen.get();
        assertEquals("Coach: Jordan", text(call, R.id.coachName));

        // In the room the coach's camera shows; the ongoing notification leads back to the call.
        waitUntil("the coach's video", () -> call.findViewById(R.id.videoView).isShown());
        assertTrue(coachHeard.contains("onParticipantConnected"));
        assertFalse(call.findViewById(R.id.waitingCoach).isShown());
        // The service's foreground notification sits on its own channel, which must exist in the
        // notification manager, and its tap intent leads back to the call screen.
        Notification ongoing = shadowOf(service).getLastForegroundNotification();
        assertEquals("video_call_notification", ongoing.getChannelId());
        assertNotNull(((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel("video_call_notification"));
        assertEquals("Video call in progress", ongoing.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(VideoCallingActivity.class.getName(),
                shadowOf(ongoing.contentIntent).getSavedIntent().getComponent().getClassName());

        // Mute and unmute, show and hide the camera: the coach hears each, the buttons say what's next.
        assertEquals("Mute", text(call, R.id.muteUnmute));
        call.findViewById(R.id.muteUnmute).performClick();
        idle();
        assertEquals("Unmute", text(call, R.id.muteUnmute));
        assertTrue(coachHeard.contains("onAudioTrackDisabled"));
        call.findViewById(R.id.muteUnmute).performClick();
        idle();
        assertEquals("Mute", text(call, R.id.muteUnmute));
        assertTrue(coachHeard.contains("onAudioTrackEnabled"));
        assertEquals("Show video", text(call, R.id.hideShow));
        call.findViewById(R.id.hideShow).performClick();
        idle();
        assertEquals("Hide video", text(call, R.id.hideShow));
        assertTrue(coachHeard.contains("onVideoTrackEnabled"));
        // The user is the coach's only remote participant, and once shown the user's camera track
        // is enabled on the coach's side.
        assertTrue(coach.getRemoteParticipants().get(0).getRemoteVideoTracks().get(0).isTrackEnabled());
        call.findViewById(R.id.hideShow).performClick();
        idle();
        assertEquals("Show video", text(call, R.id.hideShow));
        assertTrue(coachHeard.contains("onVideoTrackUnpublished"));
        // Hiding the video unpublishes the track rather than disabling it, so the coach is left
        // with no video tracks from the user.
        assertTrue(coach.getRemoteParticipants().get(0).getRemoteVideoTracks().isEmpty());

        // Minimised, the call goes on in a floating window; tapping it brings the call screen back.
        call.findViewById(R.id.minimizeIcon).performClick();
        idle();
        // Minimising finishes the activity while the call continues in the service.
        assertTrue(call.isFinishing());
        // The floating window is found among the application window manager's views, not the
        // activity's.
        View overlay = overlay(main);
        assertTrue(overlay.isAttachedToWindow());
        assertEquals("Tap to return to the call", ((TextView) overlay.findViewById(R.id.mSmallTextViewBigScreen)).getText().toString());
        overlay.findViewById(R.id.mSmallTextViewBigScreen).performClick();
        // The old screen is torn down only after the tap, and its destruction must remove the
        // floating window.
        screen.pause().stop().destroy();
        assertNull(overlay(main));
        // The floating window is not an activity, so the call screen's restart is recorded on the
        // application.
        Intent back = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(VideoCallingActivity.class.getName(), back.getComponent().getClassName());
        VideoCallingActivity again = Robolectric.buildActivity(VideoCallingActivity.class, back).setup().get();
        waitUntil("the coach's video again", () -> again.findViewById(R.id.videoView).isShown());
        // The coach still sees exactly one participant, so the user never left the room while
        // minimised.
        assertEquals(1, coach.getRemoteParticipants().size());

        // Ending the call leaves the room: the coach sees the user go, and the screen closes.
        again.findViewById(R.id.endCall).performClick();
        waitUntil("the call to end", again::isFinishing);
        assertTrue(coachHeard.contains("onParticipantDisconnected"));
        assertEquals(0, coach.getRemoteParticipants().size());
        // Ending the call is announced with a toast as well.
        assertEquals("The call has ended.", ShadowToast.getTextOfLatestToast());
        // The coach's own connection is closed so that it outlives nothing past this test.
        coach.disconnect();
    }

    /** Without video coaching every call is by phone: the topic step books it, and the day step moves it. */
    @Test
    public void e_withoutVideoCoachingTheStepsBookAndMovePhoneCalls() {
        // The user's plan leaves video coaching out.
        server.changeUser(EMAIL, user -> {
            // Any existing configuration, such as one written by an earlier test, is kept; only
            // `featureViewCodes` is replaced.
            JsonObject own = user.has("configuration") ? user.getAsJsonObject("configuration") : new JsonObject();
            JsonArray codes = new JsonArray();
            // With only these four codes the app offers no video calls, and the assertions below
            // depend on that.
            for (String code : new String[] {"ROLE_EVENTS", "ROLE_TARGET_ORGANIZER", "ROLE_COACHING_CENTER", "ROLE_TRANSITION_COACH"}) {
                codes.add(code);
            }
            own.add("featureViewCodes", codes);
            user.add("configuration", own);
        });
        MainActivity main = signIn();
        View flow = openFromDrawer(main);
        // Three weekdays ahead, clear of the days and hours used by the earlier tests.
        LocalDate day = workdayAfter(workdayAfter(workdayAfter(LocalDate.now())));
        pickSlot(flow, day, "10:00 AM - 11:00 AM");
        flow.findViewById(R.id.btn_next_ss).performClick();
        idle();
        RecyclerView topics = flow.findViewById(R.id.call_topic_list);
        waitUntil("the topics", () -> topics.getChildCount() > 0);
        // With no call-kind step, the topic step's button books the call itself and reads
        // "Schedule".
        assertEquals("Schedule", ((TextView) flow.findViewById(R.id.btn_next_topics)).getText().toString());
        click(topics, "Resume review");
        flow.findViewById(R.id.btn_next_topics).performClick();
        ActivitySelfScheduling done = next(main, ActivitySelfScheduling.class);
        assertTrue(texts(done.getWindow().getDecorView()).contains("10:00 AM | Jordan"));
        JsonArray meetings = meetings();
        // The new booking is appended, so it is the last entry.
        JsonObject booked = meetings.get(meetings.size() - 1).getAsJsonObject();
        assertEquals(epoch(day, 10), booked.get("scheduledDateTime").getAsLong());
        assertEquals("Resume review", booked.get("coachingCallName").getAsString());
        // No video offered, so the booking is stored as a phone call (0).
        assertEquals(0, booked.get("locationPreference").getAsInt());
        done.findViewById(R.id.closeButton).performClick();

        // The next call (1301, soon) moves from its card straight from the day step.
        shown(main, DashBoardFragment.class);
        // The next call is 1301, moved in `d_` to start soon, and its card shows its topic,
        // "Resume review".
        View card = callCard(main, "Resume review");
        card.findViewById(R.id.coach_call_duration_text).performClick();
        View moving = shown(main, SelfSchduleCallFragment.class);
        // For a move, the day step's button already reads "Reschedule" because no further step
        // follows.
        assertEquals("Reschedule", ((TextView) moving.findViewById(R.id.btn_next_ss)).getText().toString());
        pickSlot(moving, day, "03:00 PM - 04:00 PM");
        moving.findViewById(R.id.btn_next_ss).performClick();
        done = next(main, ActivitySelfScheduling.class);
        assertTrue(texts(done.getWindow().getDecorView()).contains("03:00 PM | Jordan"));
        // Call 1301 stays at index 0 and only its start time changes.
        JsonObject moved = meetings().get(0).getAsJsonObject();
        assertEquals(1301, moved.get("userCoachMeetingId").getAsInt());
        assertEquals(epoch(day, 15), moved.get("scheduledDateTime").getAsLong());
    }

    /** A room that refuses the token: the call screen says so, and closes when that is acknowledged. */
    @Test
    public void f_aRoomThatRefusesTheCallClosesTheScreen() {
        MainActivity main = signIn();
        // The empty token in the intent is the one the room refuses.
        Intent join = new Intent(main, VideoCallingActivity.class)
                .putExtra("twilio_access_token", "").putExtra("room_name", "coaching-room-1301");
        ActivityController<VideoCallingActivity> screen = Robolectric.buildActivity(VideoCallingActivity.class, join).create();
        VideoCallingService service = runService(screen.get());
        screen.start().postCreate(null).resume().visible();
        waitUntil("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Something went wrong. Please try again.", shadowOf(refusal).getMessage().toString());
        // On refusal the service stops itself, and minimising is turned off.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(screen.get().findViewById(R.id.minimizeIcon).isEnabled());
        // Acknowledging the alert finishes the screen.
        refusal.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(screen.get().isFinishing());
    }

    /** In a call the headset takes the sound from the speaker; a short audio interruption mutes it, a phone call ends it. */
    @Test
    public void g_theCallGivesWayToTheHeadsetAndThePhone() {
        MainActivity main = signIn();
        List<String> coachHeard = new ArrayList<>();
        Room coach = joinAsCoach(main, "coaching-room-g", coachHeard);
        Intent join = new Intent(main, VideoCallingActivity.class)
                .putExtra("twilio_access_token", "token").putExtra("room_name", "coaching-room-g");
        ActivityController<VideoCallingActivity> screen = Robolectric.buildActivity(VideoCallingActivity.class, join).create();
        VideoCallingService service = runService(screen.get());
        screen.start().postCreate(null).resume().visible();
        waitUntil("the call", () -> coachHeard.contains("onParticipantConnected"));
        AudioManager audio = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        // While in a call, audio runs in communication mode, with the speaker on as long as no
        // headset is plugged in.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertTrue(audio.isSpeakerphoneOn());

        // The standard headset-plug broadcast: state 1 means plugged in, which turns the speaker
        // off, and 0 means unplugged, which turns it back on.
        service.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        idle();
        assertFalse(audio.isSpeakerphoneOn());
        service.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        idle();
        assertTrue(audio.isSpeakerphoneOn());

        // The service's focus listener is taken from its last audio-focus request and called
        // directly to simulate focus changes.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        // A transient focus loss mutes the user's audio for the coach, and regaining focus unmutes
        // it.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        idle();
        assertTrue(coachHeard.contains("onAudioTrackDisabled"));
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        idle();
        assertTrue(coachHeard.contains("onAudioTrackEnabled"));

        // An off-hook phone state means the user took a phone call, which ends the video call and
        // disconnects the user.
        shadowOf((TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        waitUntil("the call to end", screen.get()::isFinishing);
        assertTrue(coachHeard.contains("onParticipantDisconnected"));
        coach.disconnect();
    }

    // ---- helpers ----

    /** The dashboard's card of the next call, once it shows the call's topic. */
    private static View callCard(MainActivity main, String topic) {
        // The first wait ensures the text is present; the search is then repeated to get the view
        // itself.
        waitUntil("the call card", () -> find(main.findViewById(R.id.recyclerView), topic) != null);
        View card = find(main.findViewById(R.id.recyclerView), topic);
        // The match may be a view nested inside the card, so the loop climbs parents until it
        // reaches the view that contains the duration text.
        while (card.findViewById(R.id.coach_call_duration_text) == null) {
            card = (View) card.getParent();
        }
        return card;
    }

    /**
     * Opens and closes the drawer without animation and idles the looper in between so the menu
     * items can take the click.
     */
    private static View openFromDrawer(MainActivity main) {
        DrawerLayout drawer = main.findViewById(R.id.drawer);
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        click(main.findViewById(R.id.nav_dr_items), "Schedule a call");
        drawer.closeDrawer(GravityCompat.START, false);
        View flow = shown(main, SelfSchduleCallFragment.class);
        // The flow always begins on the day step, page 0.
        assertEquals(0, page(flow));
        return flow;
    }

    private static void pickSlot(View flow, LocalDate day, String slot) {
        RecyclerView slots = flow.findViewById(R.id.tv_recycler_view);
        // The slots of the day the calendar opens on come in first.
        waitUntil("the first slots", () -> flow.findViewById(R.id.progress_layout).getVisibility() != View.VISIBLE);
        // Each day gets a new adapter, so keeping this one lets the wait detect the switch by
        // identity.
        RecyclerView.Adapter<?> before = slots.getAdapter();
        pickDay(flow, day);
        // Each day's slots come in a list of their own.
        waitUntil("the slots of " + day, () -> slots.getAdapter() != before && slots.isShown() && find(slots, slot) != null);
        // The next button is off until a slot is tapped, then on.
        assertFalse(flow.findViewById(R.id.btn_next_ss).isEnabled());
        click(slots, slot);
        assertTrue(flow.findViewById(R.id.btn_next_ss).isEnabled());
    }

    /** The coach's side of the room: what it hears of the room and of the user, by callback name. */
    private static Room joinAsCoach(Context context, String roomName, List<String> heard) {
        // A dynamic proxy implements every listener method by recording its name; all of them
        // return void, so returning null is enough.
        RemoteParticipant.Listener participant = (RemoteParticipant.Listener) Proxy.newProxyInstance(
                CallsTest.class.getClassLoader(), new Class<?>[] {RemoteParticipant.Listener.class}, (p, method, args) -> {
                    heard.add(method.getName());
                    return null;
                });
        Room.Listener room = (Room.Listener) Proxy.newProxyInstance(
                CallsTest.class.getClassLoader(), new Class<?>[] {Room.Listener.class}, (p, method, args) -> {
                    heard.add(method.getName());
                    // The participant is the second argument (the room is the first); attaching
                    // the logging listener here also captures the user's mute and track events.
                    if (method.getName().equals("onParticipantConnected")) {
                        ((RemoteParticipant) args[1]).setListener(participant);
                    }
                    return null;
                });
        // The coach publishes a front-camera track so that the user's screen has coach video to
        // show.
        LocalVideoTrack camera = LocalVideoTrack.create(context, true,
                new CameraCapturer(context, CameraCapturer.CameraSource.FRONT_CAMERA));
        Room coach = Video.connect(context, new ConnectOptions.Builder("coach-token").roomName(roomName)
                .videoTracks(List.of(camera)).build(), room);
        // `connect` returns before the room is joined, so the helper waits for `onConnected`.
        waitUntil("the coach in the room", () -> heard.contains("onConnected"));
        return coach;
    }

    /** Runs the service the screen started, as the system does for the app that starts and binds it. */
    private static VideoCallingService runService(VideoCallingActivity screen) {
        // Takes the service intent the screen recorded, then creates the service and runs
        // `onStartCommand` with flags 0 and start id 1.
        Intent start = shadowOf(screen.getApplication()).getNextStartedService();
        assertEquals(VideoCallingService.class.getName(), start.getComponent().getClassName());
        VideoCallingService service = Robolectric.buildService(VideoCallingService.class, start).create().startCommand(0, 1).get();
        // Listing the service as running in the activity manager makes it visible to code that
        // asks whether it runs.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = start.getComponent();
        shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        // Registers the service's binder so that a bind to this component from the app gets it.
        shadowOf(screen.getApplication()).setComponentNameAndServiceForBindService(start.getComponent(), service.onBind(start));
        return service;
    }

    /** The floating call window, while it is shown. */
    private static View overlay(Context context) {
        // Scans the views added to the application window manager; returns null when no floating
        // window is attached.
        WindowManager windows = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (v.findViewById(R.id.mSmallVideoViewBigScreen) != null) {
                return v;
            }
        }
        return null;
    }

    private static JsonArray meetings() {
        return server.user(EMAIL).getAsJsonArray("meetings");
    }

    /**
     * The hour on the given day in the default time zone, as epoch milliseconds; hour 9 gives
     * 09:00 local.
     */
    private static long epoch(LocalDate day, int hour) {
        return day.atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static LocalDate workdayAfter(LocalDate from) {
        // Starting one day later keeps the result strictly after `from`; a Friday yields the
        // Monday after it.
        LocalDate day = from.plusDays(1);
        while (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
            day = day.plusDays(1);
        }
        return day;
    }

    /** Taps the day in the calendar, turning to the next month when the grid doesn't show it. */
    private static void pickDay(View flow, LocalDate day) {
        ViewGroup calendar = flow.findViewById(R.id.calendarView);
        // The title row's second child holds the month title and its third child turns to the next
        // month.
        ViewGroup titleRow = (ViewGroup) calendar.getChildAt(0);
        // At most two passes, the shown month and the next one; anything further fails with an
        // AssertionError.
        for (int turn = 0; turn < 2; turn++) {
            YearMonth month = YearMonth.parse(((TextView) titleRow.getChildAt(1)).getText(),
                    DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US));
            List<View> cells = new ArrayList<>();
            collectCells(calendar, cells);
            int first = 0;
            // The grid can begin with days from the previous month, so the first cell reading "1"
            // marks the start of this month.
            while (!"1".contentEquals(((TextView) cells.get(first).findViewById(R.id.day_of_month)).getText())) {
                first++;
            }
            // The cell index is that start plus the day's distance from the 1st; if "1" is at cell
            // 3, day 10 maps to cell 3 + 9 = 12.
            int index = first + (int) ChronoUnit.DAYS.between(month.atDay(1), day);
            // A negative index or one past the grid means the day is not shown, so the month is
            // turned.
            if (index >= 0 && index < cells.size()) {
                cells.get(index).performClick();
                return;
            }
            titleRow.getChildAt(2).performClick();
        }
        throw new AssertionError("no " + day + " in the calendar");
    }

    /**
     * A depth-first walk collects the day cells in layout order, which is what the index
     * arithmetic in `pickDay` relies on.
     */
    private static void collectCells(View v, List<View> out) {
        if (v.getId() == R.id.day_background) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectCells(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * The pager index: 0 is day and slot, 1 is topic, 2 is call kind.
     */
    private static int page(View flow) {
        return ((ViewPager) flow.findViewById(R.id.view_pager)).getCurrentItem();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs the main looper's pending tasks so clicks and posted updates take effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the screen in the shell's frame, once it is a screen of the given type. */
    private static View shown(MainActivity main, Class<? extends Fragment> type) {
        // Waits until the container holds a fragment of that type and its view has been created,
        // since `requireView` throws before then.
        waitUntil(type.getSimpleName(), () -> type.isInstance(frame(main)) && frame(main).getView() != null);
        return frame(main).requireView();
    }

    /**
     * Whatever fragment currently sits in the main container, or null when none does.
     */
    private static Fragment frame(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
