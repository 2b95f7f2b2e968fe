/*
 * Robolectric tests that sign in, open the contact screens from the drawer and drive them end to
 * end, then check each change both on screen and by reading the local test server over HTTP. Every
 * test starts from signIn, inherited from AppTestSupport, and reaches screens through the helpers
 * below: openDrawerItem taps a drawer row, openContacts waits for a filled list, and openContact
 * taps a named row and waits for its detail. Asynchronous work is awaited with waitUntil.
 * Activities started by a tap are fetched with next, and their results are handed back with
 * returnResult so the screen that started them refreshes. backend logs in afresh on every call and
 * returns the parsed JSON for a path.
 */
package com.garlenor.searchlight.contacts;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.AppTestSupport;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.AddContactActivity;
import com.garlenor.searchlight.activities.LinkTargetsActivity;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.activities.SendMessageActivity;
import com.garlenor.searchlight.dto.Target;
import com.garlenor.searchlight.dto.UserContact;
import com.garlenor.searchlight.fragments.AddContactFragment;
import com.garlenor.searchlight.fragments.ContactDetailFragment;
import com.garlenor.searchlight.fragments.ContactsListFragment;
import com.garlenor.searchlight.fragments.LinkedTargetsListFragment;
import com.garlenor.searchlight.fragments.SendMessageFragment;
import com.garlenor.searchlight.fragments.SentMessagesFragment;
import com.garlenor.searchlight.fragments.TalkingPointsFragment;
import com.garlenor.searchlight.fragments.TargetContactDetailFragment;
import com.garlenor.searchlight.fragments.TargetsListFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Contacts and the messages to them, from the drawer's Contacts on. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest extends AppTestSupport {

    @Test
    public void browsingAndSearchingContacts() {
        // openContacts returns only once the list has at least one row, so these checks read
        // loaded data rather than an empty adapter.
        ContactsListFragment list = openContacts(signIn());
        assertTrue(shownNames(list).contains("Dana Whitfield"));
        assertTrue(shownNames(list).contains("Marcus Ortiz"));

        // Three letters or more ask the backend; fewer show the whole list again.
        list.searchView.setQuery("northwind", false);
        // The search result arrives asynchronously, so the row count is polled until exactly one
        // contact matches the query.
        waitUntil("the search result", () -> shownNames(list).size() == 1);
        assertEquals("Dana Whitfield", shownNames(list).get(0));
        assertEquals(View.VISIBLE, list.mContactsList.getVisibility());

        // Two letters is below the three-letter threshold, so the list refills with every contact;
        // this is checked as more than one row rather than an exact count.
        list.searchView.setQuery("no", false);
        waitUntil("the whole list", () -> shownNames(list).size() > 1);

        // A query that matches nobody shows the empty-state view and hides the list view itself.
        list.searchView.setQuery("nobody here", false);
        waitUntil("no contacts found", () -> list.mNoContactsFound.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.mContactsList.getVisibility());
    }

    @Test
    public void openingAContactShowsItsDetails() {
        // openContact waits until the name and the notes count are filled, so the other text
        // fields below are already bound.
        ContactDetailFragment detail = openContact(signIn(), "Dana Whitfield");
        assertEquals("Analytics Manager", detail.mTitleTextView.getText().toString());
        assertEquals("Northwind Traders", detail.mCompanyTextView.getText().toString());
        // Counts are compared as the strings the views render, not as numbers.
        assertEquals("1", detail.mTargetsCountTextView.getText().toString());
        assertEquals("1", detail.mNotesCountTextView.getText().toString());
        assertEquals(View.VISIBLE, detail.mEmailView.getVisibility());
        assertEquals(View.VISIBLE, detail.mPhoneView.getVisibility());
        // Nothing was sent to her: no "Sent messages" row.
        assertEquals(View.GONE, detail.mMessagesView.getVisibility());
    }

    @Test
    public void makingAContactATarget() {
        MainActivity main = signIn();
        ContactDetailFragment detail = openContact(main, "Marcus Ortiz");
        // Before the tap the add-as-target button is visible; once the server confirms, the
        // success label replaces it.
        assertEquals(View.VISIBLE, detail.mAddAsTargetButton.getVisibility());
        detail.mAddAsTargetButton.performClick();
        waitUntil("the success label", () -> detail.mSuccessfulTextView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.mAddAsTargetButton.getVisibility());

        // Reads contact 202's details straight from the server to show the link was stored, not
        // only displayed.
        JsonObject marcus = backend("/v1/contact/202/details");
        JsonArray linked = marcus.getAsJsonObject("linkedTargets").getAsJsonArray("targets");
        assertEquals(1, linked.size());
        assertEquals("Marcus", linked.get(0).getAsJsonObject().get("contactFName").getAsString());
        // Opened again, the contact shows as a target already.
        ContactDetailFragment again = openContact(main, "Marcus Ortiz");
        // A fresh detail fragment built from server data must reach the same state the tap
        // produced.
        assertEquals(View.VISIBLE, again.mSuccessfulTextView.getVisibility());
        assertEquals(View.GONE, again.mAddAsTargetButton.getVisibility());
    }

    @Test
    public void addingAContactWithAPhotoAndEditingIt() throws Exception {
        MainActivity main = signIn();
        ContactsListFragment list = openContacts(main);
        // The add-contact menu item starts AddContactActivity, and next hands that started
        // activity back so the test can fill its form.
        shadowOf(main).clickMenuItem(R.id.action_add_contact);
        AddContactActivity add = next(main, AddContactActivity.class);
        // The form fragment sits in a container whose id comes from the material library's R
        // class, which is where the host activity places it.
        AddContactFragment form = (AddContactFragment) add.getSupportFragmentManager().findFragmentById(
                com.google.android.material.R.id.container);
        // positiveAction is the save action in the activity's bar; its enabled state tracks
        // whether the required fields are filled.
        TextView save = add.findViewById(R.id.positiveAction);
        form.mFirstName.getEditText().setText("Nora");
        form.mLastName.getEditText().setText("Quinn");
        form.mCompany.getEditText().setText("Litware");
        // The e-mail is one of the three fields save waits for.
        assertFalse(save.isEnabled());
        form.mEmail.getEditText().setText("nora.quinn@litware.example");
        assertTrue(save.isEnabled());

        // The photo comes from the picker the photo view opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Tapping the photo view starts a chooser for a result; Robolectric records the request
        // instead of showing anything, which is why read permission is granted first.
        form.mPhoto.performClick();
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // The result carries a file URI to a real PNG written by photoFile, so the form decodes an
        // actual image rather than an empty file.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photoFile())));
        save.performClick();
        // The activity finishes only after the save completes, so isFinishing signals that the
        // contact was stored.
        waitUntil("the new contact saved", add::isFinishing);
        // Robolectric does not carry results between activities on its own; returnResult delivers
        // the result so the open list reloads and shows the new contact.
        returnResult(main, add);
        waitUntil("the new contact in the list", () -> shownNames(list).contains("Nora Quinn"));

        // findContact searches page 1 of the server's contact list by first name.
        JsonObject nora = findContact("Nora");
        // The stored photo source and a photo URL under the server's files path show that the
        // picked image was uploaded with the contact.
        assertEquals(2, nora.get("photoSource").getAsInt());
        assertTrue(nora.get("photoUrl").getAsString().contains("/files/"));

        // Editing: the detail's menu, the same form filled in, and the detail shows the change.
        ContactDetailFragment detail = openContact(main, "Nora Quinn");
        // The edit item belongs to the menu of the detail screen now shown in main.
        shadowOf(main).clickMenuItem(R.id.action_edit_contact);
        AddContactActivity edit = next(main, AddContactActivity.class);
        AddContactFragment editForm = (AddContactFragment) edit.getSupportFragmentManager().findFragmentById(
                com.google.android.material.R.id.container);
        // The edit form opens already filled with the saved values, here the company entered
        // above.
        assertEquals("Litware", editForm.mCompany.getText());
        editForm.mTitle.getEditText().setText("Head of Data");
        edit.findViewById(R.id.positiveAction).performClick();
        waitUntil("the contact saved", edit::isFinishing);
        returnResult(main, edit);
        // The detail fragment opened before editing updates its title after the result is
        // returned, without being reopened.
        waitUntil("the new title", () -> detail.mTitleTextView.getText().toString().equals("Head of Data"));
        assertEquals("Head of Data", findContact("Nora").get("jobTitle").getAsString());
    }

    @Test
    public void deletingAContact() {
        MainActivity main = signIn();
        ContactDetailFragment detail = openContact(main, "Lena Fischer");
        // Lena has no e-mail address, so there is nothing to e-mail her from.
        assertEquals(View.GONE, detail.mEmailView.getVisibility());
        // Delete asks for confirmation in an alert dialog, and its positive button confirms.
        shadowOf(main).clickMenuItem(R.id.action_delete_contact);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After deletion the main shell goes back to the contacts list, which is then polled until
        // the deleted name drops out.
        waitUntil("the list again", () -> shown(main) instanceof ContactsListFragment);
        ContactsListFragment list = (ContactsListFragment) shown(main);
        waitUntil("Lena gone", () -> !shownNames(list).contains("Lena Fischer"));
        // The server reports the deleted contact 203 with error code 404 in the JSON body, not
        // only in the HTTP status.
        assertEquals("404", backend("/v1/contact/203/details").get("errorCode").getAsString());
    }

    @Test
    public void emailingAContactFromATemplateWithTheResume() {
        MainActivity main = signIn();
        ContactDetailFragment detail = openContact(main, "Dana Whitfield");
        // The e-mail row opens SendMessageActivity with the contact's address.
        detail.mEmailView.performClick();
        SendMessageActivity compose = next(main, SendMessageActivity.class);
        SendMessageFragment form = (SendMessageFragment) compose.getSupportFragmentManager().findFragmentById(
                com.google.android.material.R.id.container);
        TextView send = compose.findViewById(R.id.positiveAction);
        // pick waits for the category dialog's items before choosing; send stays disabled until a
        // topic is chosen as well.
        pick(form.mCategoryPicker, "Follow up");
        assertFalse(send.isEnabled());
        pick(form.mTopicPicker, "Thank you");
        // Choosing a topic fills the subject from that topic's template.
        assertEquals("Thank you for your time", form.mSubjectEditText.getText().toString());
        assertTrue(send.isEnabled());
        // The user has a resume, so it may go along.
        waitUntil("the resume option", () -> form.mIncludeResumeView.getVisibility() == View.VISIBLE);
        // Checking the box asks the server to attach the resume, which the stored mail records
        // below.
        form.mIncludeResumeCheckBox.setChecked(true);
        send.performClick();
        waitUntil("the message sent", compose::isFinishing);
        returnResult(main, compose);
        // Once the result is returned, the already-open detail raises its sent count from nothing
        // to 1.
        waitUntil("the sent count", () -> detail.mMessageCountTextView.getText().toString().equals("1"));

        // The first mail in contact 201's sentMessages on the server holds the template subject
        // and the resume flag.
        JsonObject mail = backend("/v1/contact/201/details").getAsJsonObject("sentMessages")
                .getAsJsonArray("mails").get(0).getAsJsonObject();
        assertEquals("Thank you for your time", mail.get("subject").getAsString());
        assertTrue(mail.get("resume").getAsBoolean());
    }

    @Test
    public void callingAContactWithTalkingPoints() {
        MainActivity main = signIn();
        ContactDetailFragment detail = openContact(main, "Dana Whitfield");
        // The phone row opens the talking-points screen inside main rather than dialing directly.
        detail.mPhoneView.performClick();
        waitUntil("the talking points", () -> shown(main) instanceof TalkingPointsFragment);
        View points = shown(main).getView();
        assertEquals("+1 555 0173", ((TextView) points.findViewById(R.id.phone_textview)).getText().toString());
        // Category and topic are picked in order; the talking point shown depends on both.
        pick(points.findViewById(R.id.textview_category), "Questions");
        pick(points.findViewById(R.id.textview_topic), "Next steps");
        assertEquals("Who else would you suggest I talk to?",
                ((TextView) points.findViewById(R.id.textview_talking_point)).getText().toString());

        // Tapping the number starts a dial intent whose data is tel: followed by the number
        // exactly as displayed, spaces included.
        points.findViewById(R.id.phone_textview).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+1 555 0173", dial.getData().toString());
    }

    @Test
    public void linkingAndUnlinkingAContactsTargets() {
        MainActivity main = signIn();
        ContactDetailFragment detail = openContact(main, "Dana Whitfield");
        assertEquals("1", detail.mTargetsCountTextView.getText().toString());
        // The targets row opens the list of targets already linked to this contact, one here.
        detail.mTargetsView.performClick();
        waitUntil("the linked targets", () -> shown(main) instanceof LinkedTargetsListFragment);
        ListView linked = shown(main).getView().findViewById(R.id.list_view);
        assertEquals(1, linked.getAdapter().getCount());

        // Link: the targets not linked yet, one picked, Done.
        shadowOf(main).clickMenuItem(R.id.action_link);
        // The link action opens LinkTargetsActivity, which lists only targets not yet linked.
        LinkTargetsActivity link = next(main, LinkTargetsActivity.class);
        ListView unlinked = link.findViewById(R.id.list_view);
        TextView done = link.findViewById(R.id.positiveAction);
        // Done stays disabled until at least one target is selected.
        assertFalse(done.isEnabled());
        // The row is found by title because the order of the unlinked targets comes from the
        // server.
        int contoso = titles(unlinked).indexOf("Contoso Health");
        // The adapter builds a row bound to that position; clicking its selection control selects
        // that target, which enables Done.
        unlinked.getAdapter().getView(contoso, null, unlinked).findViewById(R.id.selected).performClick();
        assertTrue(done.isEnabled());
        done.performClick();
        waitUntil("the targets linked", link::isFinishing);
        returnResult(main, link);
        // Returning the result pops back to the same detail fragment instance, which then reloads
        // its counts.
        waitUntil("the contact's detail again", () -> shown(main) == detail);
        waitUntil("two linked targets", () -> detail.mTargetsCountTextView.getText().toString().equals("2"));
        // The server now lists two linked targets for contact 201.
        assertEquals(2, linkedTargetIds(201).size());

        // Unlink: the delete action turns selection on, a target is picked, the action again unlinks it.
        detail.mTargetsView.performClick();
        waitUntil("the linked targets", () -> shown(main) instanceof LinkedTargetsListFragment);
        ListView list = shown(main).getView().findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        // The first press of the unlink action turns on selection in the list.
        shadowOf(main).clickMenuItem(R.id.action_unlink);
        int first = -1;
        // Scans the rows for target id 101; if several rows matched, the last one would be used.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Target) list.getAdapter().getItem(i)).getTargetId() == 101) {
                first = i;
            }
        }
        list.getAdapter().getView(first, null, list).findViewById(R.id.selected).performClick();
        // The second press unlinks the selected target and returns to the detail, where the count
        // drops back to 1.
        shadowOf(main).clickMenuItem(R.id.action_unlink);
        waitUntil("the contact's detail again", () -> shown(main) == detail);
        waitUntil("one linked target", () -> detail.mTargetsCountTextView.getText().toString().equals("1"));
        assertFalse(linkedTargetIds(201).contains(101));
    }

    @Test
    public void readingTheMessagesSentToAContact() {
        MainActivity main = signIn();
        ContactDetailFragment detail = openContact(main, "Marcus Ortiz");
        // This contact already has one sent message before the test does anything.
        assertEquals("1", detail.mMessageCountTextView.getText().toString());
        detail.mMessagesView.performClick();
        waitUntil("the sent messages", () -> shown(main) instanceof SentMessagesFragment);
        ListView mails = shown(main).getView().findViewById(R.id.messages_list);
        assertEquals(1, mails.getAdapter().getCount());
        View row = mails.getAdapter().getView(0, null, mails);
        // The first row's content begins with the stored message's opening words.
        assertTrue(((TextView) row.findViewById(R.id.message_content)).getText().toString()
                .startsWith("Analyst openings"));
    }

    @Test
    public void emailingATargetAndReadingWhatWasSent() {
        MainActivity main = signIn();
        // openContactTarget goes through the drawer's Targets item and returns the detail view of
        // the contact target with that first name.
        View target = openContactTarget(main, "Priya");
        target.findViewById(R.id.button_contact_email).performClick();
        SendMessageActivity compose = next(main, SendMessageActivity.class);
        SendMessageFragment form = (SendMessageFragment) compose.getSupportFragmentManager().findFragmentById(
                com.google.android.material.R.id.container);
        pick(form.mCategoryPicker, "Networking");
        pick(form.mTopicPicker, "Informational interview");
        // The body is typed over whatever the chosen topic filled in, so the stored body must be
        // exactly this text.
        form.mMessageEditText.setText("Hi Priya, could we talk for 15 minutes next week?");
        compose.findViewById(R.id.positiveAction).performClick();
        waitUntil("the message sent", compose::isFinishing);
        // Target 103's details on the server hold the new mail with the typed body.
        JsonObject mail = backend("/v1/target/103/detailsoptimised").getAsJsonObject("sentMessages")
                .getAsJsonArray("mails").get(0).getAsJsonObject();
        assertEquals("Hi Priya, could we talk for 15 minutes next week?", mail.get("body").getAsString());

        // Opened again: its phone opens the talking points, and it counts the message and lists it.
        View again = openContactTarget(main, "Priya");
        // The phone button opens talking points in layout_container, a different container from
        // the fragment_container that shown reads.
        again.findViewById(R.id.button_contact_phone).performClick();
        waitUntil("the talking points", () -> main.getSupportFragmentManager().findFragmentById(R.id.layout_container)
                instanceof TalkingPointsFragment);
        assertEquals("+1 555 0191", ((TextView) main.getSupportFragmentManager().findFragmentById(R.id.layout_container)
                .getView().findViewById(R.id.phone_textview)).getText().toString());
        // Popping the back stack returns to the target detail so its sent-messages tile can be
        // checked.
        main.getSupportFragmentManager().popBackStackImmediate();
        // The tile is polled until visible because its count loads after the detail returns; it
        // then reads 1.
        waitUntil("the sent messages tile", () -> again.findViewById(R.id.layout_sent_message).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) again.findViewById(R.id.sent_messages_text)).getText().toString());
        again.findViewById(R.id.layout_sent_message).performClick();
        waitUntil("the sent messages", () -> main.getSupportFragmentManager().findFragmentById(R.id.layout_container)
                instanceof SentMessagesFragment);
        ListView mails = main.getSupportFragmentManager().findFragmentById(R.id.layout_container).getView()
                .findViewById(R.id.messages_list);
        // The listed message opens with the topic's template text, not the body typed above.
        assertTrue(((TextView) mails.getAdapter().getView(0, null, mails).findViewById(R.id.message_content))
                .getText().toString().startsWith("Quick question about your work at"));
    }

    // ---- helpers ----

    static Fragment shown(MainActivity main) {
        // Returns whatever fragment currently fills fragment_container, or null before the first
        // screen is attached; callers poll it with waitUntil.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The drawer's Contacts item, and the list once its first page is in. */
    static ContactsListFragment openContacts(MainActivity main) {
        // The drawer row is matched by its localized title from resources, so the test follows the
        // app's own strings.
        openDrawerItem(main, main.getString(R.string.contacts));
        waitUntil("the contact list", () -> shown(main) instanceof ContactsListFragment);
        ContactsListFragment list = (ContactsListFragment) shown(main);
        // The fragment appears before its first page of contacts arrives, so the list is polled
        // until it has a row.
        waitUntil("the contacts", () -> !shownNames(list).isEmpty());
        return list;
    }

    static void openDrawerItem(MainActivity main, String title) {
        // Waits until some fragment fills the shell, so the drawer is searched only after sign-in
        // has produced a first screen.
        waitUntil("the dashboard", () -> shown(main) != null);
        RecyclerView items = main.findViewById(R.id.nav_dr_items);
        // RecyclerView creates child rows only during layout; without this measure and layout pass
        // getChildCount would be 0 in a test.
        items.measure(0, 0);
        // The 600 by 2000 bounds give enough room for the rows searched below; a row laid out
        // beyond them would not be found.
        items.layout(0, 0, 600, 2000);
        for (int i = 0; i < items.getChildCount(); i++) {
            View row = items.getChildAt(i);
            // contentEquals compares the String with the CharSequence the TextView holds; every
            // matching row is clicked, since the loop does not stop at the first.
            if (title.contentEquals(((TextView) row.findViewById(R.id.nav_title)).getText())) {
                row.findViewById(R.id.nav_item).performClick();
            }
        }
    }

    /** The drawer's Targets, and the contact target with the given first name, once its detail is in. */
    static View openContactTarget(MainActivity main, String firstName) {
        openDrawerItem(main, main.getString(R.string.targets));
        // The list must have a fragment, an adapter and at least one item before it is scanned.
        waitUntil("the target list", () -> shown(main) instanceof TargetsListFragment
                && ((TargetsListFragment) shown(main)).mTargetsList.getAdapter() != null
                && ((TargetsListFragment) shown(main)).mTargetsList.getAdapter().getCount() > 0);
        ListView targets = ((TargetsListFragment) shown(main)).mTargetsList;
        for (int i = 0; i < targets.getAdapter().getCount(); i++) {
            Target target = (Target) targets.getAdapter().getItem(i);
            // Only targets that are contacts qualify, matched by first name; each match is
            // clicked.
            if (target.isContact() && firstName.equals(target.getContactFName())) {
                // performItemClick with a null view still passes the position to the list's item
                // click listener.
                targets.performItemClick(null, i, 0);
            }
        }
        waitUntil("the target's detail", () -> shown(main) instanceof TargetContactDetailFragment);
        View detail = shown(main).getView();
        // The e-mail button becoming visible is taken as the sign that the target's details have
        // loaded.
        waitUntil("the target's details", () -> detail.findViewById(R.id.button_contact_email).getVisibility() == View.VISIBLE);
        return detail;
    }

    static List<String> shownNames(ContactsListFragment list) {
        List<String> names = new ArrayList<>();
        ListView view = list.mContactsList;
        // The adapter check in the loop condition returns an empty list while no adapter is set,
        // so callers can poll safely before data arrives.
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
            UserContact c = (UserContact) view.getAdapter().getItem(i);
            // A name is the first and last name joined by one space, the form the tests pass to
            // openContact.
            names.add(c.getFirstName() + " " + c.getLastName());
        }
        return names;
    }

    /** Taps the named contact in the list and waits for its details. */
    static ContactDetailFragment openContact(MainActivity main, String name) {
        ContactsListFragment list = openContacts(main);
        // indexOf gives -1 when the name is absent, which the assertion reports with the name in
        // its message.
        int position = shownNames(list).indexOf(name);
        assertTrue(name + " in the list", position >= 0);
        list.mContactsList.performItemClick(null, position, 0);
        waitUntil("the contact detail", () -> shown(main) instanceof ContactDetailFragment);
        ContactDetailFragment detail = (ContactDetailFragment) shown(main);
        // Both the name and a non-empty notes count are required, so the detail counts are bound
        // too, not just the header.
        waitUntil("the contact's details", () -> detail.mNameTextView.getText().toString().equals(name)
                && detail.mNotesCountTextView.getText().length() > 0);
        return detail;
    }

    /** Opens the picker dialog behind the view (once its data is in) and picks the named item. */
    static void pick(View picker, String item) {
        // Each attempt taps the picker; a dialog that opened without items is dismissed so the
        // next attempt opens a fresh one after the data loads.
        waitUntil("the choices for " + item, () -> {
            picker.performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            boolean loaded = dialog != null && shadowOf(dialog).getItems() != null && shadowOf(dialog).getItems().length > 0;
            if (!loaded && dialog != null) {
                dialog.dismiss();
            }
            return loaded;
        });
        // After the wait, the latest dialog is the one that had items.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().equals(item)) {
                shadowOf(dialog).clickOnItem(i);
                // Idling the main looper runs the click's effects, such as a filled subject or an
                // enabled send, before the caller asserts.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // With no exact match, the test fails and lists the choices that were offered.
        fail("no choice " + item + " in " + Arrays.toString(items));
    }

    /** Hands the finished activity's result back to the one that started it, as Android does. */
    static void returnResult(Activity from, Activity finished) {
        // The finished activity's own starting intent identifies the request; the result code and
        // data come from what it set before finishing.
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        // Idling runs the receiving activity's result handling, which starts the reloads the
        // callers wait for.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Titles keep adapter order, so an index in this list is the row's position in the
            // ListView.
            titles.add(((Target) list.getAdapter().getItem(i)).getTargetTitle());
        }
        return titles;
    }

    static List<Integer> linkedTargetIds(int contactId) {
        List<Integer> ids = new ArrayList<>();
        // Reads linkedTargets.targets from the contact's details and collects each targetId as an
        // int.
        for (JsonElement t : backend("/v1/contact/" + contactId + "/details").getAsJsonObject("linkedTargets")
                .getAsJsonArray("targets")) {
            ids.add(t.getAsJsonObject().get("targetId").getAsInt());
        }
        return ids;
    }

    static JsonObject findContact(String firstName) {
        // Only page 1 is searched; a contact that falls on a later page is reported as missing by
        // the AssertionError below.
        for (JsonElement c : backend("/v1/contact/list?page=1").getAsJsonArray("userContactList")) {
            if (firstName.equals(c.getAsJsonObject().get("firstName").getAsString())) {
                return c.getAsJsonObject();
            }
        }
        throw new AssertionError("no contact " + firstName + " at the backend");
    }

    static File photoFile() throws IOException {
        // A blank 64 by 48 RGB image written as a PNG to a temp file gives the photo picker result
        // real image bytes.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Asks the backend stand-in directly, signed in as the same user. */
    static JsonObject backend(String path) {
        // A new client and a new login on every call keep these reads apart from the app's own
        // session.
        OkHttpClient client = new OkHttpClient();
        String base = "http://127.0.0.1:" + server.port();
        try {
            Request login = new Request.Builder().url(base + "/auth/login").header("email", EMAIL)
                    .header("password", PASSWORD).post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
            String token;
            try (Response r = client.newCall(login).execute()) {
                // The token comes from the login response's access_token header and is sent back
                // in the same header below.
                token = r.header("access_token");
            }
            Request call = new Request.Builder().url(base + path).header("access_token", token).build();
            try (Response r = client.newCall(call).execute()) {
                // The body must be a JSON object; getAsJsonObject would throw on an array.
                return JsonParser.parseString(r.body().string()).getAsJsonObject();
            }
        } catch (IOException e) {
            // Wrapping the IOException as an AssertionError makes a failed read fail the test
            // without a checked exception.
            throw new AssertionError(e);
        }
    }
}
