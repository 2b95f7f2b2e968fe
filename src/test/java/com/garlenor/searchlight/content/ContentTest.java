/*
 * Robolectric tests that sign in and drive coaching content, the monthly goal dialog, the learning
 * track and background audio, checking the views and, where data changes, the local test server's
 * state read over HTTP. Before each test, freshProcess resets two static fields of MediaManager by
 * reflection and registers durations for the podcast and video URLs with ShadowMediaPlayer.
 * Screens are reached through shown, which waits until fragment_container holds a fragment of the
 * requested type with a view, and through contentList and openTrack. idle runs waitUntil with a
 * condition that is always true, letting queued main-thread work run between steps. standIn logs
 * in anew on each read and returns raw JSON, which activityStatus and the goal and track checks
 * then pick apart.
 */
package com.garlenor.searchlight.content;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garlenor.searchlight.AppTestSupport;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.fragments.ArticlesDetailFragment;
import com.garlenor.searchlight.fragments.ArticlesListBaseFragment;
import com.garlenor.searchlight.fragments.DashBoardFragment;
import com.garlenor.searchlight.fragments.GoalListFragment;
import com.garlenor.searchlight.fragments.TrackArticleDetailFragment;
import com.garlenor.searchlight.fragments.TrackFragment;
import com.garlenor.searchlight.media.MediaManager;
import com.garlenor.searchlight.media.MediaPlayerService;
import com.garlenor.searchlight.ssologin.SSOLoginActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coaching content, the monthly goal, the learning track and background audio, each
 * from the app's start: signed in against the backend stand-in and reached from the main shell.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentTest extends AppTestSupport {

    /**
     * Passed to findViewById and clicked to reach the coaching content, so it must match the id
     * the bottom navigation gives that item.
     */
    private static final int TAB_COACHING = 3;
    /**
     * Media URLs the content points to; freshProcess registers them so ShadowMediaPlayer can
     * prepare them without a network.
     */
    private static final String PODCAST = "https://content.example/audio/303.mp3";
    private static final String VIDEO = "https://content.example/video/302.mp4";

    @Before
    public void freshProcess() throws Exception {
        // The audio front is process-wide; each test is a new process with no player bound yet.
        for (String name : new String[] {"instance", "mediaPlayerService"}) {
            // The fields are private statics, so reflection opens them and clears both to null, so
            // no player or service from an earlier test is carried over.
            Field field = MediaManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // MediaInfo takes a duration in milliseconds and a preparation delay: 180000 ms is the
        // 3:00 total the audio test expects, and the delay of 0 makes preparing finish at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PODCAST), new ShadowMediaPlayer.MediaInfo(180_000, 0));
        // The video gets 600000 ms, ten minutes, also prepared at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(600_000, 0));
    }

    /** The bottom navigation's coaching content, its categories, and the search over the list. */
    @Test
    public void browsingContentByCategoryAndSearch() {
        MainActivity main = signIn();
        // Clicking the view with this id opens the coaching content page.
        main.findViewById(TAB_COACHING).performClick();
        View page = contentList(main);
        RecyclerView articles = page.findViewById(R.id.articles_recycler_view);
        // The full list holds five articles.
        assertEquals(5, articles.getAdapter().getItemCount());
        assertTrue(texts(articles).contains("Five messages that get replies"));

        // Categories with their article counts, headed by all the content.
        ((TabLayout) page.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle();
        RecyclerView categories = page.findViewById(R.id.category_recycler_view);
        // Names alternate with their counts in parentheses; the three categories add up to 2 + 2 +
        // 1 = 5, the count of all content.
        assertEquals(List.of("All content", "(5)", "Networking", "(2)", "Interviewing", "(2)", "Resumes", "(1)"),
                texts(categories));
        click(categories, "Interviewing");
        idle();
        // Choosing a category returns the pager to page 0, the article list, now narrowed to that
        // category's 2 articles.
        assertEquals(0, ((ViewPager) page.findViewById(R.id.pager_layout)).getCurrentItem());
        assertEquals(2, articles.getAdapter().getItemCount());
        EditText search = page.findViewById(R.id.articles_search);
        // The search hint names the category being searched.
        assertEquals("Search in Interviewing", search.getHint().toString());

        // The search narrows the category's list by title; a search that matches nothing says so.
        search.setText("salary");
        idle();
        assertEquals(List.of("Salary talk checklist"), texts(articles));
        search.setText("zzz");
        idle();
        // A search with no match hides the list and shows the no-results text.
        assertFalse(articles.isShown());
        assertEquals("No articles match your search.", ((TextView) page.findViewById(R.id.txt_no_articles)).getText().toString());
        // The close control empties the search and restores the category's 2 articles, not all 5,
        // since the category stays chosen.
        page.findViewById(R.id.conclose).performClick();
        idle();
        assertEquals("", search.getText().toString());
        assertEquals(2, articles.getAdapter().getItemCount());
    }

    /** An article's text with its related document, and a video that plays and pauses. */
    @Test
    public void readingAndWatchingArticles() {
        MainActivity main = signIn();
        main.findViewById(TAB_COACHING).performClick();
        View page = contentList(main);
        ((EditText) page.findViewById(R.id.articles_search)).setText("checklist");
        idle();
        click(page.findViewById(R.id.articles_recycler_view), "Salary talk checklist");

        View article = shown(main, ArticlesDetailFragment.class);
        waitUntil("the article", () -> find(article, "Salary talk checklist") != null);
        TextView related = article.findViewById(R.id.hyperlink_text);
        // The related-document link is polled until shown because it loads with the article;
        // tapping it fires ACTION_VIEW with the document URL.
        waitUntil("its related document", () -> related.isShown());
        assertEquals("Download the checklist", related.getText().toString());
        related.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://content.example/docs/304.pdf", opened.getDataString());

        // Back returns to the list, and contentList waits for articles again before the next
        // search.
        main.onBackPressed();
        View list = contentList(main);
        EditText search = list.findViewById(R.id.articles_search);
        search.setText("networking");
        idle();
        click(list.findViewById(R.id.articles_recycler_view), "Networking without the awkwardness");
        View video = shown(main, ArticlesDetailFragment.class);
        waitUntil("the video", () -> video.findViewById(R.id.videoContainer).isShown());
        // The screen hands the player its surface once the view is drawn.
        TextureView texture = video.findViewById(R.id.article_video);
        // Robolectric draws nothing, so the test calls the listener itself with a new
        // SurfaceTexture and a 320 by 180 size to start playback.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        TextView play = video.findViewById(R.id.imgplay);
        // The control shows the pause glyph once the video plays; tapping it pauses at once and
        // switches back to the play glyph.
        waitUntil("the video to play", () -> main.getString(R.string.fa_pause).contentEquals(play.getText()));
        play.performClick();
        assertEquals(main.getString(R.string.fa_play), play.getText().toString());
    }

    /** The dashboard's track card asks for a goal first; the goal picked is saved. */
    @Test
    public void pickingTheMonthlyGoal() throws IOException {
        MainActivity main = signIn();
        // The dashboard is the screen shown right after sign-in.
        View dashboard = shown(main, DashBoardFragment.class);
        waitUntil("the track card", () -> find(dashboard, main.getString(R.string.your_track)) != null);
        click(dashboard, main.getString(R.string.your_track));
        // The goal dialog is the fragment tagged main_dialog when that fragment is a
        // GoalListFragment; a visible goal title means its list has loaded.
        waitUntil("the goals", () -> goalDialog(main) != null
                && find(goalDialog(main).getDialog().getWindow().getDecorView(), "Grow my network") != null);
        View dialog = goalDialog(main).getDialog().getWindow().getDecorView();
        // Done does nothing until a goal is picked.
        View done = dialog.findViewById(R.id.button_save);
        assertFalse(done.isEnabled());
        // Tapping the disabled Done and idling leaves the dialog still added.
        done.performClick();
        idle();
        assertTrue(goalDialog(main).isAdded());

        click(dialog, "Get more interviews");
        idle();
        done.performClick();
        // goalDialog returns null once the dialog fragment has been removed.
        waitUntil("the dialog to close", () -> goalDialog(main) == null);
        JsonObject saved = null;
        // The saved goal is the one flagged isSelected on the server; if several were flagged, the
        // last would win.
        for (JsonElement goal : standIn("/v1/track/goals").getAsJsonArray()) {
            if (goal.getAsJsonObject().get("isSelected").getAsBoolean()) {
                saved = goal.getAsJsonObject();
            }
        }
        assertEquals("Get more interviews", saved.get("title").getAsString());
        // The dashboard now shows the track the goal leads to, and how far the user is along it.
        String percentage = standIn("/v1/track/trackDetails").getAsJsonObject().get("percentage").getAsInt() + "%";
        waitUntil("the track on the card", () -> texts(dashboard).containsAll(List.of("Job search essentials", percentage)));
    }

    /** The drawer's learning track: its modules, their activities and the activity up next. */
    @Test
    public void seeingTheLearningTrack() {
        MainActivity main = signIn();
        // openTrack returns once the second module's title is on screen.
        View track = openTrack(main);
        List<String> texts = texts(track);
        assertTrue(texts.contains("1. Get ready"));
        assertTrue(texts.contains("2. Reach out"));
        // The activity up next heads the screen; the module holding it is open.
        assertEquals("Networking without the awkwardness",
                ((TextView) track.findViewById(R.id.float_header_view).findViewById(R.id.tabentry_text)).getText().toString());
        assertEquals("12 min", ((TextView) track.findViewById(R.id.rightIcon)).getText().toString());
        // The expected button label is the string resource under its own spelling.
        assertEquals(main.getString(R.string.activity_contiinue),
                ((TextView) track.findViewById(R.id.paraellexContinueButton)).getText().toString());
        assertTrue(texts.contains("Five messages that get replies"));
        // Activities of the second module are not on screen until that module is opened.
        assertFalse(texts.contains("Write your first outreach message"));
        // Tapping the two module headers in turn brings the second module's activities into view,
        // with their durations.
        click(track, "1. Get ready");
        idle();
        click(track, "2. Reach out");
        idle();
        assertTrue(texts(track).contains("Write your first outreach message"));
        assertTrue(texts(track).contains("20 min"));

        // "Continue" opens the activity up next: here a webinar.
        track.findViewById(R.id.paraellexContinueButton).performClick();
        View activity = shown(main, TrackArticleDetailFragment.class);
        waitUntil("the webinar", () -> activity.findViewById(R.id.videoContent).isShown());
        assertEquals("Networking without the awkwardness", ((TextView) activity.findViewById(R.id.articleTitle)).getText().toString());
    }

    /** An activity records its start on opening and its end on "Mark as complete". */
    @Test
    public void doingATrackActivityRecordsItsProgress() throws IOException {
        MainActivity main = signIn();
        View track = openTrack(main);
        click(track, "1. Get ready");
        idle();
        click(track, "2. Reach out");
        idle();
        // Opening the activity is what records its start on the server.
        click(track, "Write your first outreach message");
        View activity = shown(main, TrackArticleDetailFragment.class);
        waitUntil("the activity", () -> find(activity, "Write your first outreach message") != null);
        // Activity 914 moves to IN_PROGRESS on the server; activityStatus is polled because the
        // record is written asynchronously.
        waitUntil("its start recorded", () -> "IN_PROGRESS".equals(activityStatus(914)));
        TextView complete = activity.findViewById(R.id.trackActCompleteButton);
        assertEquals("Mark as complete", complete.getText().toString());

        // Completing swaps the complete button for the completed one, marks 914 COMPLETED and
        // raises the track to 50 percent.
        complete.performClick();
        waitUntil("its end recorded", () -> activity.findViewById(R.id.trackActCompletedButton).isShown());
        assertFalse(complete.isShown());
        assertEquals("COMPLETED", activityStatus(914));
        assertEquals(50, standIn("/v1/track/trackDetails").getAsJsonObject().get("percentage").getAsInt());

        // Back on the track, which loads again (its first module open, as on the first visit), the
        // activity is done: it opens as finished and records nothing again.
        main.onBackPressed();
        View again = shown(main, TrackFragment.class);
        // The reload is known to be done when the first module's activity is shown and the second
        // module's is still hidden.
        waitUntil("the track again", () -> find(again, "Five messages that get replies") != null
                && find(again, "Write your first outreach message") == null);
        click(again, "1. Get ready");
        idle();
        click(again, "2. Reach out");
        idle();
        click(again, "Write your first outreach message");
        View done = shown(main, TrackArticleDetailFragment.class);
        waitUntil("the finished activity", () -> find(done, "Write your first outreach message") != null);
        // The finished activity opens with only the completed button, and its status stays
        // COMPLETED.
        assertTrue(done.findViewById(R.id.trackActCompletedButton).isShown());
        assertFalse(done.findViewById(R.id.trackActCompleteButton).isShown());
        assertEquals("COMPLETED", activityStatus(914));
    }

    /** A podcast plays in the mini-player and its notification: play, pause, seek, stop. */
    @Test
    public void playingAudioInTheBackground() {
        MainActivity main = signIn();
        // A player method used in the wrong state gets an error, as on a device.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // The service is built and registered for binding before any content is opened, so the
        // app's bind reaches it.
        MediaPlayerService service = playerService(main);

        main.findViewById(TAB_COACHING).performClick();
        View page = contentList(main);
        ((EditText) page.findViewById(R.id.articles_search)).setText("yourself");
        idle();
        click(page.findViewById(R.id.articles_recycler_view), "Answering 'tell me about yourself'");
        shown(main, ArticlesDetailFragment.class);
        View player = main.findViewById(R.id.audio_container);
        // Selecting the podcast article starts playback in the bound service without a further
        // tap.
        waitUntil("the podcast to play", service::isPlaying);
        assertTrue(player.isShown());
        assertEquals("Answering 'tell me about yourself'", ((TextView) main.findViewById(R.id.audioTrackName)).getText().toString());
        Notification notification = notification(main);
        // The player's notification carries the article title as its text.
        assertEquals("Answering 'tell me about yourself'", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Its progress reaches the mini-player.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitUntil("the progress", () -> "0:05".contentEquals(((TextView) main.findViewById(R.id.current_time)).getText()));
        assertEquals("3:00", ((TextView) main.findViewById(R.id.total_time)).getText().toString());

        ImageView playPause = main.findViewById(R.id.play_pause);
        // Pause takes effect at once, and the button shows the platform's play icon.
        playPause.performClick();
        assertFalse(service.isPlaying());
        assertEquals(android.R.drawable.ic_media_play, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        playPause.performClick();
        waitUntil("the podcast to go on", service::isPlaying);
        // After resuming, the position is still 5 seconds, so pausing kept the position.
        assertEquals(5, service.getCurrentPosition() / 1000);

        SeekBar seekBar = main.findViewById(R.id.seekbar);
        // setProgress alone does not seek; calling onStopTrackingTouch as a finished drag would
        // makes the app seek to 60000 ms, that is 60 seconds, and keep playing.
        seekBar.setProgress(60_000);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle();
        assertEquals(60, service.getCurrentPosition() / 1000);
        assertTrue(service.isPlaying());

        // The notification brings the app back with the podcast in its mini-player.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SSOLoginActivity.class.getName(), tap.getComponent().getClassName());
        SSOLoginActivity login = Robolectric.buildActivity(SSOLoginActivity.class, tap).setup().get();
        MainActivity back = enter(login);
        // The new MainActivity shows the mini-player for the podcast still held by the service.
        assertTrue(back.findViewById(R.id.audio_container).isShown());
        assertEquals("Answering 'tell me about yourself'", ((TextView) back.findViewById(R.id.audioTrackName)).getText().toString());

        // Stop halts the service and hides the mini-player.
        back.findViewById(R.id.stop).performClick();
        assertFalse(service.isPlaying());
        assertFalse(back.findViewById(R.id.audio_container).isShown());
        // Headphones unplugged with nothing playing leave the player stopped, with no error.
        back.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle();
        // No alert dialog after the broadcast means no error was reported.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A podcast of the learning track plays the same way.
        View track = openTrack(back);
        click(track, "1. Get ready");
        idle();
        click(track, "2. Reach out");
        idle();
        click(track, "Answering 'tell me about yourself'");
        shown(back, TrackArticleDetailFragment.class);
        // The same service plays the track's podcast.
        waitUntil("the track's podcast to play", service::isPlaying);
        assertTrue(back.findViewById(R.id.audio_container).isShown());
        back.findViewById(R.id.stop).performClick();
        assertFalse(service.isPlaying());
    }

    /** Audio that can't be loaded leaves the mini-player stopped, with a message. */
    @Test
    public void audioThatCannotLoadSaysSo() {
        MainActivity main = signIn();
        MediaPlayerService service = playerService(main);
        // addException makes loading the podcast source throw an IOException, so preparation
        // fails.
        ShadowMediaPlayer.addException(DataSource.toDataSource(PODCAST), new IOException("no such file"));

        main.findViewById(TAB_COACHING).performClick();
        View page = contentList(main);
        ((EditText) page.findViewById(R.id.articles_search)).setText("yourself");
        idle();
        click(page.findViewById(R.id.articles_recycler_view), "Answering 'tell me about yourself'");
        waitUntil("the message", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The failure shows an alert with the profile_not_saved_error text.
        assertEquals(main.getString(R.string.profile_not_saved_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(service.isPlaying());
        ImageView playPause = main.findViewById(R.id.play_pause);
        // The mini-player stays visible with the play icon, not playing.
        assertTrue(playPause.isShown());
        assertEquals(android.R.drawable.ic_media_play, shadowOf(playPause.getDrawable()).getCreatedFromResId());
    }

    /** The coaching content, once its articles are listed. */
    private static View contentList(MainActivity main) {
        // The page counts as ready when its recycler view has at least one laid-out row.
        View page = shown(main, ArticlesListBaseFragment.class);
        waitUntil("the articles", () -> page.findViewById(R.id.articles_recycler_view) != null
                && ((RecyclerView) page.findViewById(R.id.articles_recycler_view)).getChildCount() > 0);
        return page;
    }

    /** The player service, as the system runs it for the app that binds it. */
    private static MediaPlayerService playerService(MainActivity main) {
        // buildService creates the service, and the binder from onBind is registered under its
        // component name, so a bind from the app receives this instance.
        MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class).create().get();
        shadowOf(main.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(main, MediaPlayerService.class), service.onBind(null));
        return service;
    }

    private static Notification notification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The player's notification is read by id 1 once the manager holds it.
        waitUntil("the notification", () -> shadowOf(manager).getNotification(1) != null);
        return shadowOf(manager).getNotification(1);
    }

    private static View openTrack(MainActivity main) {
        DrawerLayout drawer = main.findViewById(R.id.drawer);
        // Opening without animation and idling lays out the drawer's rows before one is clicked.
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        click(main.findViewById(R.id.nav_dr_items), main.getString(R.string.your_track));
        // The drawer slides shut as frames are drawn; here it ends shut at once.
        drawer.closeDrawer(GravityCompat.START, false);
        View track = shown(main, TrackFragment.class);
        waitUntil("the modules", () -> find(track, "2. Reach out") != null);
        return track;
    }

    private static DialogFragment goalDialog(MainActivity main) {
        // Any other fragment under the tag, or none, gives null, which callers treat as the dialog
        // being absent.
        Fragment dialog = main.getSupportFragmentManager().findFragmentByTag("main_dialog");
        return dialog instanceof GoalListFragment ? (DialogFragment) dialog : null;
    }

    private static String activityStatus(int id) {
        try {
            // Scans each module's activityList for the id; null when none matches, which makes the
            // equality checks in the waits false.
            for (JsonElement module : standIn("/v1/track/trackDetails").getAsJsonObject().getAsJsonArray("moduleList")) {
                JsonArray activities = module.getAsJsonObject().getAsJsonArray("activityList");
                for (JsonElement activity : activities) {
                    if (activity.getAsJsonObject().get("id").getAsInt() == id) {
                        return activity.getAsJsonObject().get("status").getAsString();
                    }
                }
            }
            return null;
        } catch (IOException e) {
            // The IOException is rethrown as an AssertionError so the method can be called inside
            // waitUntil lambdas.
            throw new AssertionError(e);
        }
    }

    /** What the stand-in holds for the user, read over HTTP with a session of its own. */
    private static JsonElement standIn(String path) throws IOException {
        OkHttpClient http = new OkHttpClient();
        String base = "http://127.0.0.1:" + server.port();
        // Login posts an empty body with the shared test credentials; its access_token header
        // authorizes the read below.
        try (Response login = http.newCall(new Request.Builder().url(base + "/auth/login").header("email", EMAIL)
                .header("password", PASSWORD).post(RequestBody.create(null, new byte[0])).build()).execute()) {
            try (Response r = http.newCall(new Request.Builder().url(base + path)
                    .header("access_token", login.header("access_token")).build()).execute()) {
                // Returns a JsonElement rather than an object because some paths, such as the
                // goals list, answer with an array.
                return JsonParser.parseString(r.body().string());
            }
        }
    }

    private static void idle() {
        // The condition always holds, so this call only lets waitUntil run pending main-thread
        // work.
        waitUntil("the main looper", () -> true);
    }

    /** The view of the screen in the shell's frame, once it is a screen of the given type. */
    private static View shown(MainActivity main, Class<? extends Fragment> type) {
        // Both the fragment type and a created view are required, so requireView below cannot meet
        // a fragment without a view.
        waitUntil(type.getSimpleName(), () -> type.isInstance(frame(main)) && frame(main).getView() != null);
        return frame(main).requireView();
    }

    private static Fragment frame(MainActivity main) {
        // The same container the shell uses for its main screens; other containers, such as
        // dialogs, are not seen here.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
