package com.garlenor.searchlight.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.garlenor.searchlight.AppTestSupport;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.FeedbackActivity;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.fragments.AppFeedbackConfirmationDialogFragment;
import com.garlenor.searchlight.fragments.AppFeedbackDialogPhone;
import com.garlenor.searchlight.fragments.BatchFeedbackFragment;
import com.garlenor.searchlight.fragments.FeedbackFragment;
import com.garlenor.searchlight.fragments.HandpickFragment;
import com.garlenor.searchlight.fragments.NegativeFeedbackView;
import com.garlenor.searchlight.fragments.OpportunitiesFragment;
import com.garlenor.searchlight.views.SimpleRatingBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.garlenor.searchlight.settings.Screens.idle;
import static com.garlenor.searchlight.settings.Screens.openDrawerItem;
import static com.garlenor.searchlight.settings.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Feedback about the app: the drawer's feedback form, the batch rating the opportunities
 * ask for, the thumbs-up or thumbs-down prompt after it, and the store rating. The opportunities
 * are laid out with native graphics: their job score view grows its text until the text no longer
 * fits, which only real text measuring ends.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest extends AppTestSupport {

    private static final int TAB_OPPORTUNITIES = 2;

    /** The drawer's App feedback sends a subject and a message, which the stand-in keeps. */
    @Test
    public void appFeedbackFromTheDrawerReachesTheStandIn() {
        MainActivity main = signIn();
        openDrawerItem(main, R.string.app_feedback);
        FeedbackActivity feedback = next(main, FeedbackActivity.class);
        View form = ((FeedbackFragment) feedback.getSupportFragmentManager().findFragmentById(R.id.container)).requireView();
        Button submit = form.findViewById(R.id.feedback_save);

        assertFalse(submit.isEnabled());
        ((EditText) form.findViewById(R.id.feedback_subject)).setText("Search filters");
        // A message is needed as well.
        assertFalse(submit.isEnabled());
        ((EditText) form.findViewById(R.id.feedback_message)).setText("Please let me filter jobs by commute time.");
        assertTrue(submit.isEnabled());
        submit.performClick();

        waitUntil("the feedback at the stand-in", () -> server.user(EMAIL).has("_appFeedback"));
        JsonArray sent = server.user(EMAIL).getAsJsonArray("_appFeedback");
        assertEquals(1, sent.size());
        JsonObject mail = sent.get(0).getAsJsonObject();
        assertEquals("Search filters", mail.get("mailSubject").getAsString());
        assertEquals("Please let me filter jobs by commute time.", mail.get("mailBody").getAsString());

        waitUntil("the confirmation", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.feedback_sent_message), shadowOf(thanks).getMessage().toString());
        thanks.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(feedback.isFinishing());
    }

    /**
     * Once the handpicked list says feedback is due, coming back to the automated list asks
     * for a rating of the recent opportunities. A low rating needs a comment before it is sent;
     * sent, the stand-in keeps it and stops asking.
     */
    @Test
    public void recentOpportunitiesAreRatedInABatch() {
        // The handpicked list names the coach's picture: here the first one.
        server.changeUser(EMAIL, u -> u.addProperty("imgUrlChk", 1));
        MainActivity main = signIn();
        OpportunitiesFragment opportunities = openOpportunities(main);
        openHandpicked(opportunities);
        opportunities.getViewPager().setCurrentItem(0);
        BatchFeedbackFragment batch = batchDialog(main);
        View dialog = batch.requireView();
        server.changeUser(EMAIL, u -> u.remove("imgUrlChk"));
        assertEquals(R.drawable.coachmale, shadowOf(((ImageView) dialog.findViewById(R.id.profile_image)).getDrawable()).getCreatedFromResId());
        TextView save = dialog.findViewById(R.id.btnSave);

        assertFalse(save.isEnabled());
        rate(dialog.findViewById(R.id.ratingbar), 2);
        assertTrue(save.isEnabled());
        // Two stars and no comment: the comment is asked for first.
        save.performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.question_red_line).getVisibility());
        assertEquals(main.getString(R.string.submit_anyway), save.getText().toString());
        assertFalse(server.user(EMAIL).has("_batchFeedback"));

        ((EditText) dialog.findViewById(R.id.feedback_description)).setText("More roles near Boston, please.");
        save.performClick();
        waitUntil("the rating at the stand-in", () -> server.user(EMAIL).has("_batchFeedback"));
        JsonObject rating = server.user(EMAIL).getAsJsonArray("_batchFeedback").get(0).getAsJsonObject();
        assertEquals("2", rating.get("rating").getAsString());
        assertEquals("More roles near Boston, please.", rating.get("description").getAsString());
        waitUntil("the dialog to close", () -> main.getSupportFragmentManager().findFragmentByTag("batch_feedback") == null);
        assertEquals(main.getString(R.string.feedback_reply), ShadowToast.getTextOfLatestToast());

        // Sent: the lists no longer ask for it.
        openHandpicked(opportunities);
        opportunities.getViewPager().setCurrentItem(0);
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("batch_feedback"));
    }

    /**
     * After a batch the handpicked list asks for with the app prompt, "not now" brings the
     * thumbs prompt; thumbs down opens the form for what went wrong, whose text the stand-in keeps
     * as negative feedback, and a "feedback sent" note follows.
     */
    @Test
    public void thumbsDownSaysWhatWentWrong() {
        server.changeUser(EMAIL, u -> u.remove("_appFeedbackAnswered"));
        MainActivity main = signIn();
        DialogFragment prompt = appPrompt(main);

        prompt.getDialog().findViewById(R.id.app_feedback_thumbs_down_icon).performClick();
        idle();
        NegativeFeedbackView form = (NegativeFeedbackView) main.getSupportFragmentManager().findFragmentByTag("main_dialog");
        View view = form.requireView();
        // Back to the prompt and down again: nothing was sent.
        view.findViewById(R.id.mBack).performClick();
        idle();
        appPromptShown(main).getDialog().findViewById(R.id.app_feedback_thumbs_down_icon).performClick();
        idle();
        form = (NegativeFeedbackView) main.getSupportFragmentManager().findFragmentByTag("main_dialog");
        view = form.requireView();
        assertFalse(server.user(EMAIL).has("_appFeedbackAnswered"));

        // The submit button waits for some text.
        assertFalse(view.findViewById(R.id.mSubmitBtn).isEnabled());
        ((EditText) view.findViewById(R.id.mFeedbackInputText)).setText("   ");
        assertFalse(view.findViewById(R.id.mSubmitBtn).isEnabled());
        ((EditText) view.findViewById(R.id.mFeedbackInputText)).setText("The map is slow to load.");
        view.findViewById(R.id.mSubmitBtn).performClick();

        waitUntil("the feedback at the stand-in", () -> server.user(EMAIL).has("_appFeedbackAnswered"));
        JsonObject feedback = lastUserFeedback();
        assertEquals("negative", feedback.get("feedbackType").getAsString());
        assertEquals("The map is slow to load.", feedback.get("feedbackText").getAsString());
        AppFeedbackConfirmationDialogFragment note = confirmation(main);
        assertEquals(main.getString(R.string.submit_feedback_title),
                ((TextView) note.requireView().findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.GONE, note.requireView().findViewById(R.id.no_btn).getVisibility());
    }

    /**
     * Thumbs up is kept as positive feedback and offers the store rating, which opens
     * the store app, or the store's web page where there is no store app.
     */
    @Test
    public void thumbsUpOffersTheStoreRating() {
        server.changeUser(EMAIL, u -> u.remove("_appFeedbackAnswered"));
        MainActivity main = signIn();
        appPrompt(main).getDialog().findViewById(R.id.app_feedback_thumbs_up_icon).performClick();

        waitUntil("the feedback at the stand-in", () -> server.user(EMAIL).has("_appFeedbackAnswered"));
        assertEquals("positive", lastUserFeedback().get("feedbackType").getAsString());
        AppFeedbackConfirmationDialogFragment rate = confirmation(main);
        assertEquals(main.getString(R.string.app_rating_title),
                ((TextView) rate.requireView().findViewById(R.id.tvTitle)).getText().toString());
        rate.requireView().findViewById(R.id.OK_button).performClick();
        idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.garlenor.searchlight"), store.getData());

        // Without a store app the web page opens.
        shadowOf(main.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.garlenor.searchlight"));
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        main.onStoreRedirect("market://details?id=com.garlenor.searchlight",
                "https://play.google.com/store/apps/details?id=com.garlenor.searchlight");
        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    /**
     * Closing the prompt answers nothing but tells the stand-in it was seen; the next sign-in
     * no longer asks.
     */
    @Test
    public void closingThePromptStopsItsQuestion() {
        server.changeUser(EMAIL, u -> u.remove("_appFeedbackAnswered"));
        MainActivity main = signIn();
        int answers = answers();
        appPrompt(main).getDialog().findViewById(R.id.app_feedback_close_btn).performClick();
        waitUntil("the prompt to close", () -> main.getSupportFragmentManager().findFragmentByTag("app_feedback") == null);
        waitUntil("the stand-in to hear of it", () -> server.user(EMAIL).has("_appFeedbackAnswered"));
        assertEquals(answers, answers());

        MainActivity again = signIn();
        OpportunitiesFragment opportunities = openOpportunities(again);
        handpicked(opportunities).hideOpportunityLoading();
        batchDialog(again).requireView().findViewById(R.id.btn_later).performClick();
        idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("app_feedback"));
    }

    // ---- helpers ----

    private static int answers() {
        return server.user(EMAIL).has("_userFeedback") ? server.user(EMAIL).getAsJsonArray("_userFeedback").size() : 0;
    }

    private static JsonObject lastUserFeedback() {
        JsonArray all = server.user(EMAIL).getAsJsonArray("_userFeedback");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    private static OpportunitiesFragment openOpportunities(MainActivity main) {
        shown(main, com.garlenor.searchlight.fragments.DashBoardFragment.class);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(TAB_OPPORTUNITIES);
        OpportunitiesFragment opportunities = shown(main, OpportunitiesFragment.class);
        waitUntil("the tabs", () -> opportunities.getViewPager().getAdapter() != null);
        return opportunities;
    }

    /** The handpicked tab, once its list is in. */
    private static HandpickFragment openHandpicked(OpportunitiesFragment opportunities) {
        opportunities.getViewPager().setCurrentItem(1);
        HandpickFragment handpicked = handpicked(opportunities);
        waitUntil("the handpicked list", () -> handpicked.mRecyclerViewList.getAdapter() != null
                && handpicked.mRecyclerViewList.getAdapter().getItemCount() > 0);
        return handpicked;
    }

    private static HandpickFragment handpicked(OpportunitiesFragment opportunities) {
        HandpickFragment[] found = new HandpickFragment[1];
        waitUntil("the handpicked tab", () -> {
            for (Fragment f : opportunities.getChildFragmentManager().getFragments()) {
                if (f instanceof HandpickFragment && f.getView() != null) {
                    found[0] = (HandpickFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static BatchFeedbackFragment batchDialog(MainActivity main) {
        waitUntil("the batch rating", () -> main.getSupportFragmentManager().findFragmentByTag("batch_feedback") != null);
        BatchFeedbackFragment batch = (BatchFeedbackFragment) main.getSupportFragmentManager().findFragmentByTag("batch_feedback");
        waitUntil("its view", () -> batch.getView() != null);
        return batch;
    }

    /**
     * The thumbs prompt as the app brings it: the handpicked list, having seen enough of it
     * acted on, asks for a batch rating followed by the app prompt (the call HandpickedPresenter
     * makes), and the rating is put off.
     */
    private static DialogFragment appPrompt(MainActivity main) {
        OpportunitiesFragment opportunities = openOpportunities(main);
        handpicked(opportunities).hideOpportunityLoading();
        batchDialog(main).requireView().findViewById(R.id.btn_later).performClick();
        idle();
        return appPromptShown(main);
    }

    private static DialogFragment appPromptShown(MainActivity main) {
        waitUntil("the app prompt", () -> main.getSupportFragmentManager().findFragmentByTag("app_feedback") instanceof AppFeedbackDialogPhone
                && ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("app_feedback")).getDialog() != null);
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("app_feedback");
    }

    private static AppFeedbackConfirmationDialogFragment confirmation(MainActivity main) {
        waitUntil("the confirmation", () -> main.getSupportFragmentManager().findFragmentByTag("main_dialog")
                instanceof AppFeedbackConfirmationDialogFragment
                && main.getSupportFragmentManager().findFragmentByTag("main_dialog").getView() != null);
        return (AppFeedbackConfirmationDialogFragment) main.getSupportFragmentManager().findFragmentByTag("main_dialog");
    }

    /** A tap on the given star. */
    private static void rate(SimpleRatingBar bar, int stars) {
        float density = bar.getResources().getDisplayMetrics().density;
        float x = ((stars - 1) * 42 + 18) * density;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
    }
}
