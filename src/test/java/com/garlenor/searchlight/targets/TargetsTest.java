/*
 * Drives the signed-in app under Robolectric through the Targets screens and checks two things:
 * what the views show, and what the local HTTP server holds afterwards. Tests sign in with signIn,
 * open the list from the drawer, then open a detail fragment in the main container and, from
 * there, screens shown in the layout container. Helpers wait on a condition with waitUntil and
 * then idle the main looper so that layout and dialogs finish. Server state is read and changed
 * through call, which fails the test on any status other than 200. The view helpers read through
 * the field main, so a test has to sign in before using them.
 */
package com.garlenor.searchlight.targets;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.AppTestSupport;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.AddTargetActivity;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.activities.WebBrowserActivity;
import com.garlenor.searchlight.dto.Target;
import com.garlenor.searchlight.dto.UserContact;
import com.garlenor.searchlight.fragments.AboutFragment;
import com.garlenor.searchlight.fragments.LinkContactFragment;
import com.garlenor.searchlight.fragments.TargetCompanyDetailFragment;
import com.garlenor.searchlight.fragments.TargetContactDetailFragment;
import com.garlenor.searchlight.fragments.TargetContactsListFragment;
import com.garlenor.searchlight.fragments.TargetDetailFragment;
import com.garlenor.searchlight.fragments.TargetJobDetailFragment;
import com.garlenor.searchlight.fragments.TargetJobsListFragment;
import com.garlenor.searchlight.fragments.TargetTipsFragment;
import com.garlenor.searchlight.fragments.TargetsListFragment;
import com.garlenor.searchlight.view.CanvassedDialogFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Targets (jobs, companies and contacts the user pursues), from the drawer of the main shell: the
 * list, starring and deleting, adding one, its details and status, company research, similar jobs,
 * contacts who can help, linking a contact, and tips. Tests don't depend on each other's changes:
 * what one adds or deletes, the others don't count on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TargetsTest extends AppTestSupport {

    /**
     * Reassigned by every signIn call in this class, so it always points at the activity of the
     * most recent sign-in. It is null until then, and helpers such as shown, list and tourOverlay
     * dereference it.
     */
    private MainActivity main;

    // region app steps

    /** Lets the main looper run its frames (layout, dialogs) for a moment. */
    /** The guided tour's overlay over the screen, or null. */
    private View tourOverlay() {
        // Looks only at the decor view's direct children and matches by simple class name,
        // returning the first match. An overlay nested deeper would not be found.
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i).getClass().getSimpleName().equals("GuideView")) {
                return decor.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Advances the main looper's clock by 50 ms and runs whatever is due in that window. This is
     * used after clicks and waits so that posted layout passes and dialog shows complete before
     * views are read.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private Fragment shown(int containerId) {
        // Returns the topmost fragment in that container, or null when the container is empty.
        return main.getSupportFragmentManager().findFragmentById(containerId);
    }

    private TargetsListFragment list() {
        Fragment f = shown(R.id.fragment_container);
        // Yields null instead of throwing when another fragment fills the main container, so it
        // can be polled inside waitUntil while screens change.
        return f instanceof TargetsListFragment ? (TargetsListFragment) f : null;
    }

    /** Signs in and opens Targets from the drawer. */
    private TargetsListFragment openTargets() {
        // Replaces main with a freshly signed-in activity, so anything opened earlier in the same
        // test is left behind.
        main = signIn();
        return openTargetsFromDrawer();
    }

    private TargetsListFragment openTargetsFromDrawer() {
        // Settling first lets the drawer's RecyclerView lay out its rows, because getChildCount
        // counts only rows that are attached.
        settle();
        RecyclerView drawer = main.findViewById(R.id.nav_dr_items);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View item = drawer.getChildAt(i);
            // Rows are matched by the localized Targets title rather than by position. The loop
            // clicks every row whose title matches.
            if (((TextView) item.findViewById(R.id.nav_title)).getText().toString().equals(main.getString(R.string.targets))) {
                item.findViewById(R.id.nav_item).performClick();
            }
        }
        // The fragment can be in the container before its ListView or adapter are set, so all
        // three must be present before rows are read.
        waitUntil("the target list", () -> list() != null && list().mTargetsList != null
                && list().mTargetsList.getAdapter() != null);
        settle();
        return list();
    }

    /** The list row showing the target with this title (the screen is tall enough for all). */
    private View row(String title) {
        settle();
        ListView targets = list().mTargetsList;
        // A ListView creates child views only for rows on screen. This check relies on the tall
        // @Config qualifier keeping every adapter item on screen, so a missing title means the
        // target is really absent rather than scrolled off. When no row matches, the method
        // returns null, which the deletion checks rely on.
        assertEquals("every row in view", targets.getAdapter().getCount(), targets.getChildCount());
        for (int i = 0; i < targets.getChildCount(); i++) {
            if (title.equals(text(targets.getChildAt(i), R.id.title))) {
                return targets.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        // The id must name a TextView inside parent; otherwise the cast or the getText call fails
        // with an exception.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Opens a target from the list and waits for its details and the counts of its tiles. */
    private <T extends TargetDetailFragment> T openTarget(String title, Class<T> type) {
        // Goes through a new sign-in, so a test can call this twice and reach the second target
        // from a clean list, as the company research test does.
        openTargets();
        return openFromList(title, type);
    }

    private <T extends TargetDetailFragment> T openFromList(String title, Class<T> type) {
        row(title).performClick();
        // The class check alone is not enough, because the status and contacts-count texts stay
        // empty until the target's data arrives. Waiting for both to be non-empty makes the
        // returned fragment safe to read.
        waitUntil(title + "'s details", () -> type.isInstance(shown(R.id.fragment_container))
                && shown(R.id.fragment_container).getView() != null
                && text(shown(R.id.fragment_container).getView(), R.id.status).length() > 0
                && text(shown(R.id.fragment_container).getView(), R.id.contacts_count_text).length() > 0);
        settle();
        return type.cast(shown(R.id.fragment_container));
    }

    /** The screen a target's detail opened above itself. */
    private <T extends Fragment> T above(Class<T> type) {
        // Screens that a detail opens over itself go into layout_container, not
        // fragment_container. The detail fragment stays underneath.
        waitUntil(type.getSimpleName(), () -> type.isInstance(shown(R.id.layout_container))
                && shown(R.id.layout_container).getView() != null);
        settle();
        return type.cast(shown(R.id.layout_container));
    }

    /** What a screen holds that it doesn't show until asked (company research loads in advance). */
    private static Object held(Object screen, String field) {
        // Looks up the field on the object's runtime class only. getDeclaredField does not search
        // superclasses, so the overload below takes the declaring class explicitly, for example
        // AutoCompleteTextView for mPopup.
        return held(screen, screen.getClass(), field);
    }

    private static Object held(Object screen, Class<?> type, String field) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(field);
            // Lifts the access check so that private fields can be read.
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            // A missing field or a failed read becomes an AssertionError, so callers and lambdas
            // need no checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** The message of the dialog shown last (the app's toasts are dialogs too). */
    private static String latestDialogMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // Returns an empty string when the latest dialog has no standard message view. A waitUntil
        // comparing against an expected message then simply keeps polling.
        return message != null ? message.getText().toString() : "";
    }

    private static List<String> texts(ViewGroup rows, int id) {
        // Produces one entry per direct child, in order. Every child must contain a TextView with
        // that id.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(text(rows.getChildAt(i), id));
        }
        return texts;
    }

    private static List<View> rowsOf(ListView listView) {
        // Collects only the attached children, that is, the rows on screen, in display order.
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < listView.getChildCount(); i++) {
            rows.add(listView.getChildAt(i));
        }
        return rows;
    }

    // endregion

    // region the stand-in's state, read and changed over HTTP with the signed-in user's token

    private static JsonElement call(String method, String path, String body) {
        try {
            // Each request goes to the loopback address on the port the shared server exposes.
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
            connection.setRequestMethod(method);
            // Every request carries an access_token header whose value comes from the app's local
            // storage manager. It is read after sign-in, so call only works in a test that has
            // already signed in.
            connection.setRequestProperty("access_token",
                    SearchlightApplication.appComponent.getLocalStorageManager().getTimeZone());
            // A body is written only when one is given. GETs, and POSTs such as deleteTarget that
            // pass null, send none.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Any status other than 200 fails the test with the method and path as its message,
            // before the response body is read.
            assertEquals(method + " " + path, 200, connection.getResponseCode());
            try (InputStream in = connection.getInputStream()) {
                String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                // An empty reply gives null, so callers that chain getAsJsonObject must only use
                // endpoints that answer with a body.
                return reply.isEmpty() ? null : JsonParser.parseString(reply);
            }
        } catch (IOException e) {
            // Wrapped as unchecked so that call can be used inside waitUntil lambdas.
            throw new UncheckedIOException(e);
        }
    }

    private static JsonArray serverTargets() {
        // Fetches the list fresh on every call, so repeated polling sees the server's latest
        // changes.
        return call("GET", "/v1/target/list", null).getAsJsonObject().getAsJsonArray("targets");
    }

    private static JsonObject serverTarget(int targetId) {
        // A linear search by targetId that returns null when no target has that id.
        for (JsonElement t : serverTargets()) {
            if (t.getAsJsonObject().get("targetId").getAsInt() == targetId) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject serverTarget(String key, String value) {
        for (JsonElement t : serverTargets()) {
            // Targets that have no such key are skipped, so one lookup works across job, company
            // and contact targets. The first match is returned.
            JsonElement v = t.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(value)) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject serverContact(String firstName) {
        // Only page 1 of the contact list is searched, and the first contact with that first name
        // wins.
        JsonArray contacts = call("GET", "/v1/contact/list?page=1", null).getAsJsonObject().getAsJsonArray("userContactList");
        for (JsonElement c : contacts) {
            if (firstName.equals(c.getAsJsonObject().get("firstName").getAsString())) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** Ids of the targets a contact is linked to, from its detail. */
    private static List<Integer> linkedTargets(int contactId) {
        List<Integer> ids = new ArrayList<>();
        JsonObject detail = call("GET", "/v1/contact/" + contactId + "/details", null).getAsJsonObject();
        // Reads the ids from linkedTargets.targets in the contact's detail, in server order.
        for (JsonElement t : detail.getAsJsonObject("linkedTargets").getAsJsonArray("targets")) {
            ids.add(t.getAsJsonObject().get("targetId").getAsInt());
        }
        return ids;
    }

    // endregion

    @Test
    public void theListShowsEveryTargetAndExplainsCanvassed() {
        openTargets();

        // The adapter's count must equal the server's count, so every target the server holds is
        // listed.
        assertEquals(serverTargets().size(), list().mTargetsList.getAdapter().getCount());
        View job = row("Senior Product Analyst");
        assertEquals("Northwind Traders / Boston, MA", text(job, R.id.details));
        assertEquals(main.getString(R.string.job), text(job, R.id.type));
        assertEquals("Applied", text(job, R.id.status));
        assertEquals("Cambridge, MA", text(row("Contoso Health"), R.id.details));
        assertEquals(View.GONE, row("Contoso Health").findViewById(R.id.canvassedJob).getVisibility());

        // A canvassed target says so; the label explains what it means.
        View canvassed = row("Priya Shah").findViewById(R.id.canvassedJob);
        // Priya Shah's row shows the canvassed label, while Contoso Health's row keeps it hidden.
        assertEquals(View.VISIBLE, canvassed.getVisibility());
        canvassed.performClick();
        settle();
        // The explanation is a dialog fragment registered under the main_dialog tag. Its text is
        // read from the dialog window's decor view.
        CanvassedDialogFragment explanation = (CanvassedDialogFragment) main.getSupportFragmentManager().findFragmentByTag("main_dialog");
        assertNotNull(explanation);
        assertEquals(main.getString(R.string.canvassed_text), text(explanation.getDialog().getWindow().getDecorView(), R.id.text));
    }

    @Test
    public void starringAndUnstarringATargetIsKept() {
        // Contoso Health is target 102 and the Senior Product Analyst job is 101; the job starts
        // starred and the company does not.
        openTargets();

        View company = row("Contoso Health").findViewById(R.id.favorite);
        assertFalse(company.isSelected());
        company.performClick();
        // The star is saved asynchronously, so the test polls the server. The row is then looked
        // up again in case the list rebuilt its views.
        waitUntil("Contoso Health starred", () -> serverTarget(102).get("starred").getAsBoolean());
        assertTrue(row("Contoso Health").findViewById(R.id.favorite).isSelected());

        row("Senior Product Analyst").findViewById(R.id.favorite).performClick();
        // Unstarring is likewise checked on the server first and then on the re-fetched row.
        waitUntil("the job unstarred", () -> !serverTarget(101).get("starred").getAsBoolean());
        assertFalse(row("Senior Product Analyst").findViewById(R.id.favorite).isSelected());
    }

    @Test
    public void deletingATargetFromTheListOrItsDetails() {
        // Signs in before creating targets, so that call has a token and the two new targets are
        // already on the server when the list loads.
        main = signIn();
        // Two targets of this test's own, so the others keep theirs.
        call("POST", "/v1/target/company/save", "{\"companyName\":\"Adventure Works\"}");
        call("POST", "/v1/target/job/save", "{\"jobTitle\":\"Buyer\",\"jobCompany\":\"Tailspin Freight\"}");
        openTargetsFromDrawer();

        // Deleting from the list opens a confirmation dialog with its own message and delete
        // button.
        row("Adventure Works").findViewById(R.id.target_delete).performClick();
        settle();
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(main.getString(R.string.delete_target_confirmation), text(confirm, R.id.mtv_deleteTargetMsg));
        confirm.findViewById(R.id.btn_deleteDialog).performClick();
        // The row is polled until it disappears, then the server is checked for the company's
        // removal.
        waitUntil("the row to go", () -> row("Adventure Works") == null);
        assertNull(serverTarget("companyName", "Adventure Works"));

        row("Buyer").performClick();
        waitUntil("the job's details", () -> shown(R.id.fragment_container) instanceof TargetJobDetailFragment);
        settle();
        // The action_delete item is dispatched through the activity's options menu while the job
        // detail is shown. Confirming it returns to the list.
        shadowOf(main).clickMenuItem(R.id.action_delete);
        settle();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.btn_ok).performClick();
        waitUntil("back on the list", () -> list() != null && list().getView() != null);
        settle();
        assertNull(row("Buyer"));
        assertNull(serverTarget("jobTitle", "Buyer"));
    }

    @Test
    public void addingAContactTargetWithAPhoto() throws IOException {
        openTargets();
        // The count before adding is kept so the list can later be checked for exactly one new
        // row.
        int before = serverTargets().size();

        shadowOf(main).clickMenuItem(R.id.action_add_target);
        settle();
        androidx.appcompat.app.AlertDialog types = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // In the type chooser, position 2 starts a contact target; position 0, used below, starts
        // a job target.
        types.getListView().performItemClick(null, 2, 2);
        // The form is requested for a result and not actually started. The test builds
        // AddTargetActivity from the captured intent and delivers its result to main by hand.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        AddTargetActivity form = Robolectric.buildActivity(AddTargetActivity.class, request).setup().get();
        settle();

        // Save waits for a first name, a company and an e-mail; a broken e-mail is not sent.
        assertFalse(form.findViewById(R.id.positiveAction).isEnabled());
        field(form, R.id.first_name).setText("Jordan");
        field(form, R.id.contact_company).setText("Litware Care");
        field(form, R.id.contact_email).setText("jordan.lee");
        assertTrue(form.findViewById(R.id.positiveAction).isEnabled());
        // The form is submitted while the e-mail is still invalid.
        form.findViewById(R.id.positiveAction).performClick();
        settle();
        // The form shows the invalid e-mail error, and the unchanged server count shows nothing
        // was saved.
        assertEquals(main.getString(R.string.invalid_email_message), text(form.findViewById(R.id.contact_email), R.id.errorView));
        assertEquals(before, serverTargets().size());

        field(form, R.id.contact_email).setText("jordan.lee@litware.example");
        field(form, R.id.last_name).setText("Lee");
        field(form, R.id.contact_title).setText("Head of Care");

        // The photo comes from the picker the photo button opens.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        form.findViewById(R.id.contact_photo).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // Hands the form a file URI of a generated 64 by 48 PNG as the picker's result.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        settle();

        form.findViewById(R.id.positiveAction).performClick();
        // A successful save finishes the form with RESULT_OK. The saved target is then looked up
        // by its first name.
        waitUntil("the form to close", form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject saved = serverTarget("contactFName", "Jordan");
        assertEquals("Lee", saved.get("contactLName").getAsString());
        assertEquals("Litware Care", saved.get("contactCompany").getAsString());
        // The photo is checked on the target's detailsoptimised view, where a non-empty photo
        // string must be present.
        JsonObject detail = call("GET", "/v1/target/" + saved.get("targetId").getAsInt() + "/detailsoptimised", null).getAsJsonObject();
        assertEquals(2, detail.get("photoSource").getAsInt());
        assertTrue(detail.get("photo").getAsString().length() > 0);

        // Back on the list, the new target is there.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        // Polls until the list holds exactly one more target than before.
        waitUntil("the new row", () -> list().mTargetsList.getAdapter().getCount() == before + 1);
        assertEquals("Contact", text(row("Jordan Lee"), R.id.type));

        // A job target takes a title and a company.
        shadowOf(main).clickMenuItem(R.id.action_add_target);
        settle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The job form is built from main's next started-for-result intent, the same way as the
        // contact form.
        AddTargetActivity jobForm = Robolectric.buildActivity(AddTargetActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        settle();
        field(jobForm, R.id.job_title).setText("Care Analyst");
        field(jobForm, R.id.company_name).setText("Litware Care");
        field(jobForm, R.id.job_url).setText("jobs.example/litware/ca");
        jobForm.findViewById(R.id.positiveAction).performClick();
        waitUntil("the job form to close", jobForm::isFinishing);
        // The job URL is stored as typed, without a scheme added.
        JsonObject job = serverTarget("jobTitle", "Care Analyst");
        assertEquals("Litware Care", job.get("jobCompany").getAsString());
        assertEquals("jobs.example/litware/ca", job.get("jobUrl").getAsString());
    }

    /** The text box of one of the form's fields. */
    private static TextView field(Activity form, int id) {
        // Each form field wraps its text box, so the lookup goes through the field's id and then
        // formEditText inside it.
        return form.findViewById(id).findViewById(R.id.formEditText);
    }

    private static File photo() throws IOException {
        // Builds a 64 by 48 image filled with blue and writes it as a PNG to a temporary file.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void aJobTargetShowsItsDetailsAndItsPosting() {
        TargetJobDetailFragment detail = openTarget("Senior Product Analyst", TargetJobDetailFragment.class);
        // The first visit shows the guided tour.
        View v = detail.getView();

        // The first visit's tour hides the job's details; tapped away, it shows them again.
        assertFalse(v.findViewById(R.id.contentContainer).isShown());
        // Taps the overlay until none is left in the decor view, settling after each tap so that
        // the next step of the tour can replace it.
        for (View tour = tourOverlay(); tour != null; tour = tourOverlay()) {
            tour.performClick();
            settle();
        }
        assertTrue(v.findViewById(R.id.contentContainer).isShown());
        assertEquals("Northwind Traders", text(v, R.id.jobCompany));
        assertEquals("Boston, MA", text(v, R.id.jobLocation));
        assertEquals("Own the analytics behind pricing and fulfilment decisions.", text(v, R.id.jobDescription));
        assertEquals("Applied", text(v, R.id.status));
        // The counts fill in after the details, so the job count is awaited before the three tiles
        // are read.
        waitUntil("the job count", () -> text(v, R.id.tv_jobs_count).length() > 0);
        // Two of the user's job matches are at Northwind; Dana can help, Grace and Tom are suggested.
        assertEquals("2", text(v, R.id.tv_jobs_count));
        assertEquals("3", text(v, R.id.contacts_count_text));
        assertEquals("1", text(v, R.id.tv_notes_count_));

        v.findViewById(R.id.fullDescriptionLink).performClick();
        // The full-description link starts WebBrowserActivity with the posting address in the
        // articleUrl extra. The address is checked with its https scheme.
        Intent posting = shadowOf(main).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), posting.getComponent().getClassName());
        assertEquals("https://jobs.example/northwind/spa", posting.getStringExtra("articleUrl"));

        // A contact target has a screen of its own.
        main.onBackPressed();
        waitUntil("back on the list", () -> list() != null && list().getView() != null);
        settle();
        View contact = openFromList("Priya Shah", TargetContactDetailFragment.class).getView();
        assertEquals("Priya Shah", text(contact, R.id.textview_contact_name));
        assertEquals("Analytics Lead", text(contact, R.id.textview_contact_title));
        assertEquals("Fabrikam Software", text(contact, R.id.textview_contact_company));
        assertEquals("To contact", text(contact, R.id.status));
        assertEquals(main.getString(R.string.canvassed), text(contact, R.id.canvassed));
        // The contact target's screen shows the e-mail button.
        assertEquals(View.VISIBLE, contact.findViewById(R.id.button_contact_email).getVisibility());
    }

    @Test
    public void changingAStatusTakesTheNextOneOnly() {
        TargetCompanyDetailFragment detail = openTarget("Contoso Health", TargetCompanyDetailFragment.class);
        // Contoso Health starts in Researching.
        assertEquals("Researching", text(detail.getView(), R.id.status));

        // The action button opens a dialog that lists every status in order, each row labelled by
        // target_status.
        detail.getView().findViewById(R.id.action_button).performClick();
        settle();
        AlertDialog statuses = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = statuses.getListView();
        List<String> labels = new ArrayList<>();
        for (View option : rowsOf(options)) {
            labels.add(text(option, R.id.target_status));
        }
        assertEquals(List.of("Researching", "Networking", "Applying", "Closed"), labels);
        // Only the status next to the current one can be picked.
        assertTrue(options.getAdapter().isEnabled(1));
        assertFalse(options.getAdapter().isEnabled(2));
        assertFalse(options.getAdapter().isEnabled(3));

        // Picking position 1 updates the status on screen, and the server stores it as the key
        // NETWORKING.
        options.performItemClick(options.getChildAt(1), 1, 0);
        waitUntil("the new status", () -> text(detail.getView(), R.id.status).equals("Networking"));
        assertEquals("NETWORKING", serverTarget(102).get("targetStatusKey").getAsString());
    }

    @Test
    public void companyResearchForACompanyAndAJobTarget() {
        TargetCompanyDetailFragment company = openTarget("Contoso Health", TargetCompanyDetailFragment.class);
        // The research is loaded into companyObject before the button is tapped, so the about
        // screen opens with data rather than before it arrives.
        waitUntil("the research", () -> held(company, "companyObject") != null);
        company.getView().findViewById(R.id.button_company_info).performClick();
        View about = above(AboutFragment.class).getView();
        assertEquals("Hospital network and digital health services.", text(about, R.id.txtCompanyDescriptionValue));
        assertEquals(List.of("Litware Care"), texts(about.findViewById(R.id.mainCompititorsList), R.id.valuewebsite));
        assertEquals(List.of("Samuel Okafor", "Mia Novak"), texts(about.findViewById(R.id.companyPeopleList), R.id.peoplenames));
        // The company basics are read as a list of values, and the employee figure must be among
        // them.
        assertTrue(texts(about.findViewById(R.id.company_basics_detail), R.id.valuewebsite).contains("5,400"));

        // A second openTarget signs in again and reaches the job from a fresh list. Its research
        // comes from the job's company, Northwind.
        TargetJobDetailFragment job = openTarget("Senior Product Analyst", TargetJobDetailFragment.class);
        waitUntil("the research", () -> held(job, "companyObject") != null);
        job.getView().findViewById(R.id.fullCompanyInfoLink).performClick();
        about = above(AboutFragment.class).getView();
        assertEquals("Regional logistics and wholesale distributor.", text(about, R.id.txtCompanyDescriptionValue));
        assertEquals(List.of("Helen Park", "Omar Haddad", "Grace Liu"), texts(about.findViewById(R.id.companyPeopleList), R.id.peoplenames));
    }

    @Test
    public void savingASimilarJobMakesItAJobTarget() {
        TargetJobDetailFragment detail = openTarget("Senior Product Analyst", TargetJobDetailFragment.class);
        // The jobs tile is opened only once its count reads 2, so the list it opens is complete.
        waitUntil("the job count", () -> text(detail.getView(), R.id.tv_jobs_count).equals("2"));

        detail.getView().findViewById(R.id.layout_jobs).performClick();
        TargetJobsListFragment jobs = above(TargetJobsListFragment.class);
        List<View> rows = rowsOf(jobs.mTargetJobsList);
        assertEquals(2, rows.size());
        assertEquals("Data Analyst", text(rows.get(0), R.id.jobTitle));

        // Saving a similar job turns it into a job target on the server and removes it from this
        // list, leaving a count of 1.
        rows.get(0).findViewById(R.id.actionSave).performClick();
        waitUntil("the job to leave the list", () -> jobs.mTargetJobsList.getAdapter().getCount() == 1);
        JsonObject saved = serverTarget("jobTitle", "Data Analyst");
        assertEquals("Northwind Traders", saved.get("jobCompany").getAsString());
        assertEquals("https://jobs.example/northwind/da", saved.get("jobUrl").getAsString());

        // Saving the last one leaves nothing to list: the screen closes.
        assertEquals("Senior Data Analyst", text(rowsOf(jobs.mTargetJobsList).get(0), R.id.jobTitle));
        // Saving the last remaining job empties the list, and the screen is removed from
        // layout_container.
        rowsOf(jobs.mTargetJobsList).get(0).findViewById(R.id.actionSave).performClick();
        waitUntil("the list to close", () -> shown(R.id.layout_container) == null);
        assertNotNull(serverTarget("jobTitle", "Senior Data Analyst"));
    }

    @Test
    public void savingASuggestedContactAddsItToThoseWhoCanHelp() {
        TargetJobDetailFragment detail = openTarget("Senior Product Analyst", TargetJobDetailFragment.class);
        detail.getView().findViewById(R.id.layout_help_contacts).performClick();
        TargetContactsListFragment contacts = above(TargetContactsListFragment.class);
        ListView rows = contacts.getView().findViewById(R.id.go_manage_contacts_list_view);
        // Settling lets the contacts ListView lay out its header and contact rows.
        settle();
        List<String> names = new ArrayList<>();
        for (View r : rowsOf(rows)) {
            TextView name = r.findViewById(R.id.contactName);
            // Header rows have no contactName view, so their headerLabel is read instead. The
            // order is header, Dana, header, Grace, Tom.
            names.add(name != null ? name.getText().toString() : text(r, R.id.headerLabel));
        }
        assertEquals(List.of(main.getString(R.string.contacts_who_can_help), "Dana Whitfield",
                main.getString(R.string.suggested_contacts), "Grace Liu", "Tom Becker"), names);

        // Child 3 is Grace under the suggested header. After she is saved, adapter item 2 becomes
        // her UserContact, moving her above the second header.
        rows.getChildAt(3).findViewById(R.id.contactSave).performClick();
        waitUntil("Grace among those who can help", () -> rows.getAdapter().getItem(2) instanceof UserContact
                && ((UserContact) rows.getAdapter().getItem(2)).getFirstName().equals("Grace"));
        settle();
        // Tom stays at child 4 after the move.
        assertEquals("Tom Becker", text(rows.getChildAt(4), R.id.contactName));
        JsonObject grace = serverContact("Grace");
        assertEquals("VP Analytics", grace.get("jobTitle").getAsString());
        // Grace is saved as a contact, and her detail lists target 101, the job she was suggested
        // for.
        assertTrue(linkedTargets(grace.get("userContactId").getAsInt()).contains(101));
    }

    @Test
    public void linkingAnExistingContactToATarget() {
        TargetCompanyDetailFragment detail = openTarget("Contoso Health", TargetCompanyDetailFragment.class);
        detail.getView().findViewById(R.id.layout_help_contacts).performClick();
        TargetContactsListFragment contacts = above(TargetContactsListFragment.class);

        // The add item on the contacts list opens LinkContactFragment, registered under the Dialog
        // tag.
        shadowOf(main).clickMenuItem(R.id.action_add);
        settle();
        LinkContactFragment link = (LinkContactFragment) main.getSupportFragmentManager().findFragmentByTag("Dialog");
        AlertDialog dialog = (AlertDialog) link.getDialog();
        // The search box is found inside contactsInputView by its tag string.
        AutoCompleteTextView search = dialog.findViewById(R.id.contactsInputView).findViewWithTag(main.getString(R.string.autocomplete_tag));
        search.setText("Marcus");
        // The drop-down is shown only after the adapter has results for Marcus, so a suggestion
        // row exists.
        waitUntil("the search result", () -> search.getAdapter().getCount() > 0);
        // The user taps the first suggestion of the drop-down.
        search.showDropDown();
        settle();
        ((ListPopupWindow) held(search, AutoCompleteTextView.class, "mPopup")).performItemClick(0);
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Confirming closes the dialog. Marcus Ortiz then appears at child 1, right below the
        // header.
        waitUntil("the dialog to close", () -> main.getSupportFragmentManager().findFragmentByTag("Dialog") == null);
        settle();
        ListView rows = contacts.getView().findViewById(R.id.go_manage_contacts_list_view);
        assertEquals("Marcus Ortiz", text(rows.getChildAt(1), R.id.contactName));
        // Marcus is contact 202, and his detail now lists target 102, Contoso Health.
        assertTrue(linkedTargets(202).contains(102));
    }

    @Test
    public void tipsForAJobTarget() {
        TargetJobDetailFragment detail = openTarget("Senior Product Analyst", TargetJobDetailFragment.class);
        detail.getView().findViewById(R.id.layout_tips).performClick();
        TargetTipsFragment tips = above(TargetTipsFragment.class);
        // Tips load after the screen opens, so the test waits for the first child in
        // tipsContainer.
        waitUntil("the tips", () -> ((ViewGroup) tips.getView().findViewById(R.id.tipsContainer)).getChildCount() > 0);
        ViewGroup rows = tips.getView().findViewById(R.id.tipsContainer);
        assertEquals(List.of("Mirror the posting's key skills in your summary and top bullets.",
                "Look for a contact at the company who can refer you before you apply."), texts(rows, R.id.target_tip_label));
        // Each tip carries the icon of its kind.
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertNotNull(((ImageView) rows.getChildAt(i).findViewById(R.id.target_tip_icon)).getDrawable());
        }
        // The screen's name is the job flavour of the tips title.
        assertEquals(main.getString(R.string.target_tip_title_job), tips.getScreenName());
    }

    @Test
    public void aTargetRemovedElsewhereIsLeftAsItWasWithAMessage() {
        main = signIn();
        // The company is created, opened and then deleted on the server. The detail screen the app
        // shows therefore refers to a target that no longer exists.
        call("POST", "/v1/target/company/save", "{\"companyName\":\"Proseware\"}");
        openTargetsFromDrawer();
        TargetCompanyDetailFragment detail = openFromList("Proseware", TargetCompanyDetailFragment.class);
        int id = serverTarget("companyName", "Proseware").get("targetId").getAsInt();
        call("POST", "/v1/target/" + id + "/deleteTarget", null);

        // A new status is not kept.
        detail.getView().findViewById(R.id.action_button).performClick();
        settle();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(options.getChildAt(1), 1, 0);
        // The failed status change shows its message as a dialog, and the screen keeps
        // Researching.
        waitUntil("the message", () -> latestDialogMessage().equals(main.getString(R.string.unable_to_set_target_status)));
        assertEquals("Researching", text(detail.getView(), R.id.status));

        // Nor is deleting it from its details.
        shadowOf(main).clickMenuItem(R.id.action_delete);
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The failed delete shows its own message, and the detail stays in the main container.
        waitUntil("the message", () -> latestDialogMessage().equals(main.getString(R.string.unable_to_update_target)));
        assertTrue(shown(R.id.fragment_container) instanceof TargetCompanyDetailFragment);

        // On the list, its star goes back as it was.
        main.onBackPressed();
        waitUntil("back on the list", () -> list() != null && list().getView() != null);
        settle();
        row("Proseware").findViewById(R.id.favorite).performClick();
        // The failed star is reported as a toast, not a dialog, so ShadowToast is polled. The star
        // then reads unselected again.
        waitUntil("the star to go back", () -> main.getString(R.string.unable_to_update_target).equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertFalse(row("Proseware").findViewById(R.id.favorite).isSelected());

        // Opening it again says it can't be loaded, and offers to try again.
        row("Proseware").performClick();
        // Opening the removed target reports that its details can't be loaded.
        waitUntil("the message", () -> latestDialogMessage().equals(main.getString(R.string.unable_to_load_target_details)));
    }

    @Test
    public void aCompanyNothingIsKnownAboutHasNoResearchJobsOrContacts() {
        main = signIn();
        // A company the server knows nothing about, created by this test alone.
        call("POST", "/v1/target/company/save", "{\"companyName\":\"Tailspin Freight\"}");
        openTargetsFromDrawer();
        TargetCompanyDetailFragment detail = openFromList("Tailspin Freight", TargetCompanyDetailFragment.class);
        View v = detail.getView();
        // The progress bar is awaited first, then the jobs-at-company count, which reads 0 just
        // like the contacts count.
        waitUntil("the company's details", () -> v.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        waitUntil("the job count", () -> text(v, R.id.tv_jobs_count_at_company).length() > 0);
        assertEquals("0", text(v, R.id.tv_jobs_count_at_company));
        assertEquals("0", text(v, R.id.contacts_count_text));
        assertEquals(View.GONE, v.findViewById(R.id.target_company_subtitle).getVisibility());

        // No jobs: the tile opens nothing.
        v.findViewById(R.id.layout_company_jobs).performClick();
        settle();
        assertNull(shown(R.id.layout_container));

        // No research: the research screen says so.
        v.findViewById(R.id.button_company_info).performClick();
        View about = above(AboutFragment.class).getView();
        assertEquals(main.getString(R.string.company_info_not_valiable), text(about, R.id.txtCompanyNoInfoAvaliableLabel));
        assertEquals(View.GONE, about.findViewById(R.id.scrollMain).getVisibility());
    }
}
