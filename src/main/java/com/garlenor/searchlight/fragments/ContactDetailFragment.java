/*
 * Shows one contact's details and routes the user to sending a message, editing, notes, sent
 * messages or deletion, using a separate activity on single-pane layouts and a dialog or
 * detail-container fragment on two-pane layouts. The lifecycle order matters. onAttach reads the
 * arguments and takes the host as callbacks; onCreate injects collaborators and collects toolbar
 * views for the tutorial; onViewCreated binds views, attaches the presenter and wires listeners;
 * onActivityCreated restores saved state and hands the contact to the presenter. Row clicks go to
 * the presenter as action ids, and the presenter answers through the view methods here. The
 * tutorial tour is built with TourGuide, and the active guide is kept in DashBoardFragment's
 * static slot so later handlers can clean it up.
 */
package com.garlenor.searchlight.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.TutorialTour;
import com.garlenor.searchlight.activities.AddContactActivity;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.activities.SendMessageActivity;
import com.garlenor.searchlight.contract.ContactDetailContract;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.Mail;
import com.garlenor.searchlight.dto.UserContact;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.utils.ViewUtils;

import java.util.ArrayList;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.Sequence;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

/**
 * Acts both as the presenter's view and as the one click listener for all detail rows.
 */
public class ContactDetailFragment extends BaseFragment implements ContactDetailContract.View, View.OnClickListener {

    /**
     * Built by initTourViews in onCreate. startTour reads index 1
     * for its height and targets index 0, so both entries must be non-null by then.
     */
    private ArrayList<View> tourViews;

    /**
     * All bound fields stay null until ButterKnife.bind runs in onViewCreated, so nothing that
     * dereferences them may run before that.
     */
    @BindView(R.id.content)
    @NonNull
    public View mContentView;
    @BindView(R.id.photo)
    @NonNull
    public ImageView mPhotoView;
    @BindView(R.id.name)
    @NonNull
    public TextView mNameTextView;
    @BindView(R.id.title)
    @NonNull
    public TextView mTitleTextView;
    @BindView(R.id.company)
    @NonNull
    public TextView mCompanyTextView;
    @BindView(R.id.email)
    @NonNull
    public View mEmailView;
    @BindView(R.id.phone)
    @NonNull
    public View mPhoneView;
    @BindView(R.id.contact_targets)
    @NonNull
    public View mTargetsView;
    @BindView(R.id.contact_notes)
    @NonNull
    public View mNotesView;
    @BindView(R.id.contact_messages)
    @NonNull
    public View mMessagesView;
    /**
     * Despite its name, this view holds the string passed to showContactPhone.
     */
    @BindView(R.id.contact_targets_count)
    @NonNull
    public TextView mTargetsCountTextView;
    /**
     * Holds the string passed to showContactTitle.
     */
    @BindView(R.id.contact_notes_count)
    @NonNull
    public TextView mNotesCountTextView;
    /**
     * Holds the string passed to showContactCompany, which also reveals the messages row.
     */
    @BindView(R.id.contact_messages_count)
    @NonNull
    public TextView mMessageCountTextView;
    /**
     * Its visibility comes from showContactIcon, and showContactError hides it.
     */
    @BindView(R.id.button_add_as_target)
    @NonNull
    public TextView mAddAsTargetButton;
    /**
     * showContactError and showContactPosition show it, and it shares the content view's touch
     * listener.
     */
    @BindView(R.id.contact_success)
    @NonNull
    public TextView mSuccessfulTextView;
    @BindView(R.id.contact_targets_label)
    @NonNull
    public TextView targetsLabelTextView;
    @BindView(R.id.contact_notes_label)
    @NonNull
    public TextView notesLabelTextView;
    @BindView(R.id.contact_messages_label)
    @NonNull
    public TextView messagesLabelTextView;
    /**
     * These four fields are assigned by the members injector during onCreate's inject call; they
     * are package-private so that injector can reach them.
     */
    RestManager restManager;
    LocalStorageManager localStorageManager;
    FireBaseTrackingImpl trackingManager;
    ContactDetailContract.Presenter presenter;
    /**
     * The contact from the arguments; its id is what delete, email and load requests send to the
     * presenter.
     */
    UserContact contact;
    /**
     * The contact being displayed: set by showContact, saved under "contactDetail" and restored in
     * onActivityCreated.
     */
    UserContact currentContact;
    /**
     * The host context cast in onAttach and cleared in onDetach, so the callback forwarders skip
     * it while detached.
     */
    ContactDetailFragmentCallbacks callbacks;
    /**
     * Set through setContactVisible; while true, onPause hides the activity progress.
     */
    boolean tourActive = false;
    /**
     * Assigned only in two-pane mode and used by clearContactFields; in single-pane mode it stays
     * null.
     */
    private Menu optionsMenu2;
    /**
     * Set by setEditable. It is handed to the presenter in onActivityCreated and picks the
     * single-step variant of the pane tour in startTour.
     */
    private boolean tourPending;
    /**
     * readArguments uses getInt, which yields 0 when the key is absent, so once arguments exist
     * this is 0 rather than null; 0 means no target.
     */
    private Integer targetId;
    /**
     * These stay null unless initTourViews finds the main activity's toolbar.
     */
    private View firstTourView = null;
    private View secondTourView = null;

    /**
     * Without a "targetId" key, readArguments stores 0, and the add-contact menu item stays
     * visible.
     */
    @NonNull
    public static ContactDetailFragment newInstance(@NonNull UserContact contact) {
        ContactDetailFragment fragment = new ContactDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("contact", contact);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A non-zero targetId hides the add-contact menu item in two-pane mode.
     */
    @NonNull
    public static ContactDetailFragment newInstance(@NonNull UserContact contact, int targetId) {
        ContactDetailFragment fragment = new ContactDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("contact", contact);
        args.putInt("targetId", targetId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens message sending for currentContact: a dialog in two-pane mode, or SendMessageActivity
     * with request code 5 otherwise. If there is no fragment manager, nothing opens.
     */
    @Override
    public void showContactLoading() {
        if (hasTwoPanes()) {
            if (getFragmentManager() != null)
                SendMessageFragment.newInstance(currentContact).show(getFragmentManager(), "Dialog");
        }else{
            Intent intent = new Intent(getActivity(), SendMessageActivity.class);
            intent.putExtra("contactable", currentContact);
            startActivityForResult2(intent, 5);
        }
    }

    /**
     * Toggles the activity's tutorial indicator, then starts the non-pane tour when the stored
     * tutorial flag reports true. The flag is marked seen only after startTour has been called.
     */
    @Override
    public void setFavoriteChecked(boolean checked) {
        if (getActivity2() != null)
            ((MainActivity) getActivity2()).setTutorialVisible(checked);
        TutorialTour tutorialTour = new TutorialTour(getActivity());
        if (tutorialTour.isContactDetailTutorialShown()) {
            startTour(false, null);
            tutorialTour.markContactDetailTutorialSeen();
        }
    }

    /**
     * Only records the flag; it takes effect when onActivityCreated or startTour next reads it.
     */
    @Override
    public void setEditable(boolean editable) {
        tourPending = editable;
    }

    /**
     * The label comes from the presenter, computed from currentContact.
     */
    @Nullable
    public String getContactName() {
        return presenter.getContactLabel(currentContact);
    }

    /**
     * Only logs a tracking event; no dialog is shown here.
     */
    @Override
    public void showDeleteConfirm() {
        trackingManager.trackEvent("Contact", "Contact_Deleted", "CT_Contact_Deleted");
    }

    @Override
    public void showContactPhone(String phone) {
        mTargetsCountTextView.setText(phone);
    }

    /**
     * Replaces this screen with a talking-points fragment and adds the change to the back stack,
     * so Back returns here.
     */
    @Override
    public void showContactDeleted() {
        replaceFragment(TalkingPointsFragment.newInstance(currentContact), "talkingpoint");
    }

    /**
     * The positive button sends the argument contact's id to presenter.loadContact; the negative
     * button passes a null listener, so it only dismisses the dialog.
     */
    public void confirmDeleteContact() {
        new AlertDialog.Builder(getActivity(), 4)
                .setMessage(localStorageManager.getStringAt(R.string.delete_contact_check))
                .setNegativeButton(localStorageManager.getStringAt(R.string.cancel), null)
                .setPositiveButton(localStorageManager.getStringAt(R.string.delete), (dialog, which) -> presenter.loadContact(contact.getUserContactId())).show();
    }

    /**
     * Edits currentContact: a dialog in two-pane mode, or AddContactActivity with request code 8
     * otherwise.
     */
    public void openEditContact() {
        if (hasTwoPanes()) {
            if (getFragmentManager() != null)
                AddContactFragment.newInstance(currentContact).show(getFragmentManager(), "Dialog");
        } else {
            Intent intent = new Intent(getActivity(), AddContactActivity.class);
            intent.putExtra("contact", currentContact);
            startActivityForResult2(intent, 8);
        }
    }

    /**
     * Forwards the argument contact, not currentContact, to the host while attached.
     */
    @Override
    public void hideContactLoading() {
        if (callbacks != null)
            callbacks.onContactChanged(contact);
    }

    /**
     * Hands the URL text and showCallAction to the alert helper, so the follow-up action is
     * presenter.emailContact for the argument contact.
     */
    @Override
    public void showContactEmail(String url) {
        showAlertDialog(url, this::showCallAction, null);
    }

    /**
     * Swaps the add-as-target button for the success label.
     */
    @Override
    public void showContactError() {
        mSuccessfulTextView.setVisibility(View.VISIBLE);
        mAddAsTargetButton.setVisibility(View.GONE);
    }

    /**
     * Sorts the sent-message list before its mails are read, so the next fragment receives them in
     * the list's sorted order.
     */
    @Override
    public void showEditMode() {
        Mail.List sentMailList = currentContact.getSentMessages();
        sentMailList.sort();
        replaceFragment(SentMessagesFragment.newInstance(sentMailList.getMails()), "sent_msg");
    }

    /**
     * Forwards currentContact to the host while attached.
     */
    @Override
    public void showViewMode() {
        if (callbacks != null)
            callbacks.onContactDetailChanged(currentContact);
    }

    /**
     * Sends the argument contact's id to presenter.deleteContact.
     */
    @Override
    public void showContactSaved() {
        presenter.deleteContact(contact.getUserContactId());
    }

    /**
     * Obtains the toolbar views used by the tour (first and third child of the main activity
     * toolbar) and adds them to a list that startTour reads depending on the display mode.
     */
    public void initTourViews() {
        if (getActivity2() != null) {
            ViewGroup toolbar = ((MainActivity) getActivity2()).getToolbar();
            // Any exception thrown during the lookup, including one from a null toolbar, is
            // swallowed, and the fields keep their earlier values.
            try {
                secondTourView = toolbar.getChildAt(2);
                firstTourView = toolbar.getChildAt(0);
            } catch (Exception e) {
            }
        }
        tourViews = new ArrayList<>();
        // Single-pane mode gets [first, second]; two-pane mode gets first twice, so startTour's
        // height read from index 1 measures the first toolbar view there.
        if (!hasTwoPanes()) {
            tourViews.add(firstTourView);
            tourViews.add(secondTourView);
        } else {
            tourViews.add(firstTourView);
            tourViews.add(firstTourView);
        }
    }

    /**
     * The tracked screen name is the contact label, so it depends on currentContact being set.
     */
    @Override
    @Nullable
    public String getScreenName() {
        return getContactName();
    }

    /**
     * Must run after the ButterKnife bind because it dereferences bound views; label texts come
     * from localStorageManager rather than layout resources.
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void initViews() {
        targetsLabelTextView.setText(localStorageManager.getStringAt(R.string.linked_to_targets));
        notesLabelTextView.setText(localStorageManager.getStringAt(R.string.notes_and_reminders));
        messagesLabelTextView.setText(localStorageManager.getStringAt(R.string.sent_messages));
        mEmailView.setOnClickListener(this);
        mPhoneView.setOnClickListener(this);
        mTargetsView.setOnClickListener(this);
        mNotesView.setOnClickListener(this);
        mMessagesView.setOnClickListener(this);
        mAddAsTargetButton.setText(localStorageManager.getStringAt(R.string.action_add_as_target));
        mAddAsTargetButton.setOnClickListener(this);
        mContentView.setOnTouchListener(touchListener);
        mSuccessfulTextView.setText(localStorageManager.getStringAt(R.string.contact_added_as_target));
        mSuccessfulTextView.setOnTouchListener(touchListener);
        // The targets row shows only when the app configuration enables the target service.
        mTargetsView.setVisibility(getSearchlightApp().getConfigurationBundle().isTargetService() ? View.VISIBLE : View.GONE);
    }

    /**
     * state is a View visibility constant passed straight to setVisibility; showContactStatus,
     * showContactCount and showContactPosition follow the same rule.
     */
    @Override
    public void showContactIcon(int state) {
        mAddAsTargetButton.setVisibility(state);
    }

    /**
     * Uses the stored two-pane menu, which is null in single-pane mode.
     */
    @Override
    public void clearContactFields() {
        ViewUtils.endSearchAndHideKeyboard(getActivity(), optionsMenu2);
    }

    /**
     * Asks the presenter to email the argument contact's id.
     */
    @Override
    public void showCallAction() {
        presenter.emailContact(contact.getUserContactId());
    }

    /**
     * Opens the notes list with currentContact's notes, the argument contact, and null for the
     * third argument.
     */
    @Override
    public void showEmailAction() {
        replaceFragment(NotesListFragment.newInstance(currentContact.getNotes(), contact, null), "NOTES_LIST_FRAGMENT");
    }

    @Override
    public void showContactStatus(int state) {
        mPhoneView.setVisibility(state);
    }

    /**
     * Only logs a tracking event.
     */
    @Override
    public void showContactNotes() {
        trackingManager.trackEvent("Contact", "Contact_Added_As_Target", "CT_Contact_Added_As_Target");
    }

    /**
     * currentContact is assigned before getContactName reads it, so the label matches the new
     * contact. Invalidating the menu makes onCreateOptionsMenu run again.
     */
    @Override
    public void showContact(UserContact contact) {
        currentContact = contact;
        mContentView.setVisibility(View.VISIBLE);
        mNameTextView.setText(getContactName());
        mTitleTextView.setText(currentContact.getJobTitle());
        mCompanyTextView.setText(currentContact.getCompanyName());
        if (getActivity2() != null)
            getActivity2().invalidateOptionsMenu();
    }

    @Override
    public void showContactCompany(String company) {
        mMessageCountTextView.setText(company);
        mMessagesView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContactCount(int state) {
        mEmailView.setVisibility(state);
    }

    /**
     * Called from both onAttach and onCreate; each call overwrites contact and targetId from the
     * same bundle.
     */
    public void readArguments() {
        if (getArguments() != null) {
            this.contact = getArguments().getParcelable("contact");
            this.targetId = getArguments().getInt("targetId");
        }
    }

    @Override
    public void showContactPosition(int state) {
        mSuccessfulTextView.setVisibility(state);
    }

    /**
     * Without a saved bundle, currentContact keeps whatever showContact has set so far, and that
     * value and tourPending go to the presenter.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MainActivity.isArticleDetailVisible(this);
        // The saved bundle only exists on re-creation; targetId is read back as 0 if it was never
        // saved.
        if (savedInstanceState != null) {
            currentContact = savedInstanceState.getParcelable("contactDetail");
            this.targetId = savedInstanceState.getInt("targetId");
        }
        presenter.setContactFavorite(currentContact, tourPending);
    }

    /**
     * The cast throws ClassCastException if the host does not implement
     * ContactDetailFragmentCallbacks.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        readArguments();
        callbacks = (ContactDetailFragmentCallbacks) context;
    }

    /**
     * Any source that fails the first five comparisons maps to R.id.action_add_as_target.
     */
    @Override
    public void onClick(@NonNull View source) {
        // All five rows and the add-as-target button share this handler; the presenter dispatches
        // on the action id of the row.
        presenter.callContact(source == mEmailView ? R.id.action_email : source == mPhoneView ? R.id.action_phone
                : source == mTargetsView ? R.id.action_targets : source == mNotesView ? R.id.action_notes
                : source == mMessagesView ? R.id.action_messages : R.id.action_add_as_target);
    }

    /**
     * The tour's hole radii were taken from view heights measured before the change, so the
     * running guide is cleaned up and the static slot is cleared.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (DashBoardFragment.getActiveTourGuide() != null) {
            DashBoardFragment.getActiveTourGuide().cleanUp();
            DashBoardFragment.setActiveTourGuide(null);
        }
    }

    /**
     * Injection must come before anything that reads localStorageManager or the presenter. Tour
     * views are collected here, from the toolbar as it stands at creation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSearchlightApp().getAppComponent().inject(this);
        setHasOptionsMenu(true);
        initTourViews();
        this.readArguments();
        if (hasTwoPanes())
            setBottomNavigationVisible(true);
    }

    /**
     * The menu is cleared before inflating so repeated invalidations do not duplicate items. Both
     * menu resources must contain the edit and delete items, because findItem results are used
     * without a null check.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        menu.clear();
        if (hasTwoPanes()) {
            inflater.inflate(R.menu.contact_detail_rhs, menu);
            this.optionsMenu2 = menu;
            menu.findItem(R.id.action_add_contact).setTitle(localStorageManager.getStringAt(R.string.action_add_contact));
            // For example, targetId 7 hides add-contact, while 0 or null leaves it visible.
            if (this.targetId != null && this.targetId != 0)
                menu.findItem(R.id.action_add_contact).setVisible(false);
        } else {
            inflater.inflate(R.menu.contact_detail, menu);
        }
        menu.findItem(R.id.action_edit_contact).setTitle(localStorageManager.getStringAt(R.string.action_edit_contact));
        menu.findItem(R.id.action_delete_contact).setTitle(localStorageManager.getStringAt(R.string.action_delete_contact));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_detail, container, false);
    }


    /**
     * Refreshes the activity toolbar and drops the host reference so the forwarders stop calling
     * it.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity2() != null)
            ((MainActivity) getActivity2()).refreshToolbar();
        this.callbacks = null;
    }

    /**
     * Returns true for every item, so unhandled items are also reported as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit_contact:
                openEditContact();
                break;
            case R.id.action_delete_contact:
                confirmDeleteContact();
                break;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (tourActive)
            hideActivityProgress();
    }

    /**
     * targetId is boxed, so the null check avoids unboxing null into putInt.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (currentContact != null)
            outState.putParcelable("contactDetail", currentContact);
        if (targetId != null)
            outState.putInt("targetId", targetId);
    }

    /**
     * Order matters: bind before attaching the presenter, and both before initViews, which uses
     * bound views.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        trackScreen();
        ButterKnife.bind(this, view);
        presenter.attach(this);
        initViews();
    }

    /**
     * If already added, the email request goes out at once; otherwise only the pending flag is set
     * for later.
     */
    public void addAsTargetWhenReady() {
        if (isAdded())
            showCallAction();
        else
            setEditable(true);
    }

    /**
     * Only records the flag that onPause reads.
     */
    @Override
    public void setContactVisible(boolean visible) {
        this.tourActive = visible;
    }

    public void trackScreen() {
        if (getActivity() != null)
            trackingManager.trackScreen(getActivity(), "Contact Detail Screen");
    }

    @Override
    public void showContactPhoto(Bitmap contactPhoto) {
        mPhotoView.setImageBitmap(contactPhoto);
    }

    @Override
    public void showContactTitle(String title) {
        mNotesCountTextView.setText(title);
    }

    /**
     * Shows the given string as a toast instead of writing it into a view.
     */
    @Override
    public void showContactName(String contactName) {
        showToast(contactName);
    }

    /**
     * Starts the tutorial tour on the contact detail screen.
     *
     * @param fromPane whether the tour in two-pane mode starts with a step on the given view.
     * @param view     the view highlighted by that first step, may be null.
     */
    public void startTour(boolean fromPane, @Nullable View view) {
        if (getActivity() != null) {
            // Needs currentContact to be non-null. With an email, a full tour runs; without one,
            // only the two-pane from-pane case shows a single step on view.
            if (!StringUtils.isNullOrEmpty(currentContact.getEmail())) {
                if (hasTwoPanes()) {
                    TourGuide calledFromListView = null;
                    // Half the height of tourViews index 1. Later the menu hole radius is height
                    // minus (int)(height*0.2); for example, a 96 px view gives 48, and 48 - 9 =
                    // 39.
                    int height = tourViews.get(1).getHeight() / 2;
                    int offSetForMenu;
                    TourGuide calledFromMenuContact;
                    TourGuide calledFromDetailScreenEmail;
                    TourGuide calledFromTutorialDialog;
                    TourGuide secondTime;
                    // Registers a fresh guide in the static slot so cleanup handlers and
                    // onConfigurationChanged can reach it; the branches below replace it.
                    MainActivity.setTourActive(true);
                    DashBoardFragment.setActiveTourGuide(TourGuide.init(getActivity()));
                    if (fromPane && view != null) {
                        // When pending, a single click step plays on the email row;
                        // calledFromListView then stays null, and the sequence below is still
                        // built and registered.
                        if (tourPending) {
                            DashBoardFragment.setActiveTourGuide(TourGuide.init(getActivity()));
                            MainActivity.setTourActive(true);
                            ToolTip tip = new ToolTip();
                            tip.setTitle(null);
                            tip.setDescription(localStorageManager.getStringAt(R.string.tool_tip_contact_detail_email));
                            tip.setGravity(Gravity.BOTTOM);
                            tip.setBackgroundColor(Color.parseColor("#FE8709"));
                            tip.setTextColor(Color.parseColor("#FFFFFF"));
                            tip.setShadow(true);
                            tip.setHasNext(false);
                            // Tapping the tip ends the guide, while tapping the overlay also
                            // clears the static slot.
                            tip.setOnClickListener(clickedView -> DashBoardFragment.getActiveTourGuide().cleanUp());
                            Overlay overlay = new Overlay();
                            overlay.setStyle(Overlay.Style.Circle);
                            overlay.setHoleRadius(mEmailView.getHeight());
                            overlay.setBackgroundColor(Color.parseColor("#D8000000"));
                            overlay.disableClickThroughHole(true);
                            overlay.setOnClickListener(clickedView -> {
                                DashBoardFragment.getActiveTourGuide().cleanUp();
                                DashBoardFragment.setActiveTourGuide(null);
                            });
                            DashBoardFragment.getActiveTourGuide().with(TourGuide.Technique.Click)
                                    .setToolTip(tip).setOverlay(overlay).playOn(mEmailView);
                        } else {
                            ToolTip tip = new ToolTip();
                            tip.setTitle(null);
                            tip.setDescription(localStorageManager.getStringAt(R.string.tool_tip_contact_list_search_contact));
                            tip.setGravity(Gravity.BOTTOM);
                            tip.setBackgroundColor(Color.parseColor("#FE8709"));
                            tip.setShadow(true);
                            tip.setHasNext(true);
                            tip.setTextColor(Color.parseColor("#FFFFFF"));
                            Overlay overlay = new Overlay();
                            overlay.setStyle(Overlay.Style.Rectangle);
                            overlay.setBackgroundColor(Color.parseColor("#D8000000"));
                            overlay.disableClickThroughHole(true);
                            // playLater only prepares the step; it runs when the sequence reaches
                            // it.
                            calledFromListView = TourGuide.init(getActivity())
                                    .setToolTip(tip).setOverlay(overlay).playLater(view);
                        }

                        ToolTip tip = new ToolTip();
                        tip.setTitle(null);
                        tip.setDescription(localStorageManager.getStringAt(R.string.tool_tip_contact_detail_email));
                        tip.setGravity(Gravity.BOTTOM);
                        tip.setShadow(true);
                        tip.setHasNext(true);
                        tip.setBackgroundColor(Color.parseColor("#FE8709"));
                        Overlay overlay = new Overlay();
                        overlay.setBackgroundColor(Color.parseColor("#D8000000"));
                        overlay.disableClickThroughHole(true);
                        // The circular hole's radius equals the email row's full height, measured
                        // now, so the row must already be laid out.
                        overlay.setHoleRadius(mEmailView.getHeight());
                        calledFromDetailScreenEmail = TourGuide.init(getActivity())
                                .setToolTip(tip).setOverlay(overlay).playLater(mEmailView);

                        calledFromTutorialDialog = TourGuide.init(getActivity());
                        tip = new ToolTip();
                        tip.setTitle(null);
                        tip.setDescription(localStorageManager.getStringAt(R.string.tool_tip_menu));
                        tip.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                        tip.setBackgroundColor(Color.parseColor("#FE8709"));
                        tip.setShadow(true);
                        tip.setHasNext(false);

                        calledFromTutorialDialog = calledFromTutorialDialog.setToolTip(tip);
                        overlay = new Overlay();
                        overlay.setBackgroundColor(Color.parseColor("#D8000000"));
                        overlay.disableClickThroughHole(true);
                        offSetForMenu = height - ((int) (height * 0.2));
                        overlay.setHoleRadius(offSetForMenu);
                        // The menu step targets toolbar view index 0, using the shrunken radius
                        // computed from index 1.
                        secondTime = calledFromTutorialDialog.setOverlay(overlay).playLater(tourViews.get(0));
                        calledFromMenuContact = secondTime;

                        Sequence.SequenceBuilder builder = new Sequence.SequenceBuilder();
                        // Step order: the list view, then the email row, then the menu.
                        builder.add(calledFromListView, calledFromDetailScreenEmail, calledFromMenuContact);
                        builder.setDefaultPointer((Pointer) null);
                        builder.setContinueMethod(Sequence.ContinueMethod.Overlay);

                        Sequence sequence = builder.build();

                        // This final registration replaces the placeholder guides set earlier in
                        // the method.
                        DashBoardFragment.setActiveTourGuide(TourGuide.init(getActivity()).playInSequence(sequence));
                    } else {
                        TutorialTour tutorialTour = new TutorialTour(getActivity());
                        // The flag is read and then reset to false, so the single-step email
                        // variant shows only once per time the flag is set.
                        boolean isEditVisible = tutorialTour.isContactDetailTutorialAfterEmailEditShown();
                        tutorialTour.setContactDetailTutorialAfterEmailEdit(false);
                        if (isEditVisible) {
                            DashBoardFragment.setActiveTourGuide(TourGuide.init(getActivity()));
                            MainActivity.setTourActive(true);
                            ToolTip tip = new ToolTip();
                            tip.setTitle(null);
                            tip.setDescription(localStorageManager.getStringAt(R.string.tool_tip_contact_detail_email));
                            tip.setGravity(Gravity.BOTTOM);
                            tip.setMargin(10);
                            tip.setBackgroundColor(Color.parseColor("#FE8709"));
                            tip.setTextColor(Color.parseColor("#FFFFFF"));
                            tip.setShadow(true);
                            tip.setHasNext(false);
                            tip.setOnClickListener(clickedView -> DashBoardFragment.getActiveTourGuide().cleanUp());
                            Overlay overlay = new Overlay();
                            overlay.setStyle(Overlay.Style.Circle);
                            overlay.setHoleRadius(mEmailView.getHeight());
                            overlay.setBackgroundColor(Color.parseColor("#D8000000"));
                            overlay.disableClickThroughHole(true);
                            overlay.setOnClickListener(clickedView -> {
                                DashBoardFragment.getActiveTourGuide().cleanUp();
                                DashBoardFragment.setActiveTourGuide(null);
                            });
                            DashBoardFragment.getActiveTourGuide().with(TourGuide.Technique.Click)
                                    .setToolTip(tip).setOverlay(overlay).playOn(mEmailView);
                        } else {
                            // Two-step sequence: the email row, then the menu on toolbar view
                            // index 0.
                            MainActivity.setTourActive(true);
                            DashBoardFragment.setActiveTourGuide(TourGuide.init(getActivity()));

                            ToolTip tip = new ToolTip();
                            tip.setTitle(null);
                            tip.setDescription(localStorageManager.getStringAt(R.string.tool_tip_contact_detail_email));
                            tip.setGravity(Gravity.BOTTOM);
                            tip.setShadow(true);
                            tip.setMargin(10);
                            tip.setHasNext(true);
                            tip.setBackgroundColor(Color.parseColor("#FE8709"));
                            Overlay overlay = new Overlay();
                            overlay.setBackgroundColor(Color.parseColor("#D8000000"));
                            overlay.disableClickThroughHole(true);
                            overlay.setHoleRadius(mEmailView.getHeight());

                            calledFromDetailScreenEmail = TourGuide.init(getActivity())
                                    .setToolTip(tip).setOverlay(overlay).playLater(mEmailView);
                            calledFromTutorialDialog = TourGuide.init(getActivity());

                            tip = new ToolTip();
                            tip.setTitle(null);
                            tip.setDescription(localStorageManager.getStringAt(R.string.tool_tip_menu));
                            tip.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                            tip.setBackgroundColor(Color.parseColor("#FE8709"));
                            tip.setShadow(true);
                            tip.setHasNext(false);

                            calledFromTutorialDialog = calledFromTutorialDialog.setToolTip(tip);
                            overlay = new Overlay();
                            overlay.setBackgroundColor(Color.parseColor("#D8000000"));
                            overlay.disableClickThroughHole(true);
                            offSetForMenu = height - ((int) (height * 0.2));
                            overlay.setHoleRadius(offSetForMenu);
                            secondTime = calledFromTutorialDialog.setOverlay(overlay).playLater(tourViews.get(0));
                            calledFromMenuContact = secondTime;

                            Sequence.SequenceBuilder builder = new Sequence.SequenceBuilder();
                            builder.add(calledFromDetailScreenEmail, calledFromMenuContact);
                            builder.setDefaultPointer((Pointer) null);
                            builder.setContinueMethod(Sequence.ContinueMethod.Overlay);

                            Sequence sequence = builder.build();

                            DashBoardFragment.setActiveTourGuide(TourGuide.init(getActivity()).playInSequence(sequence));
                        }
                    }
                } else {
                    // Single-pane tour: the same two steps as the two-pane non-pane case, with the
                    // height taken from the second toolbar view.
                    TourGuide calledFromDetailScreenEmail;
                    TourGuide calledFromMenuContact;
                    TourGuide calledFromTutorialDialog;
                    TourGuide secondTime;

                    int height = tourViews.get(1).getHeight() / 2;

                    MainActivity.setTourActive(true);
                    DashBoardFragment.setActiveTourGuide(TourGuide.init(getActivity()));

                    ToolTip tip = new ToolTip();
                    tip.setTitle(null);
                    tip.setDescription(localStorageManager.getStringAt(R.string.tool_tip_contact_detail_email));
                    tip.setGravity(Gravity.BOTTOM);
                    tip.setShadow(true);
                    tip.setMargin(10);
                    tip.setHasNext(true);
                    tip.setBackgroundColor(Color.parseColor("#FE8709"));
                    Overlay overlay = new Overlay();
                    overlay.setBackgroundColor(Color.parseColor("#D8000000"));
                    overlay.disableClickThroughHole(true);
                    overlay.setHoleRadius(mEmailView.getHeight());

                    calledFromDetailScreenEmail = TourGuide.init(getActivity())
                            .setToolTip(tip).setOverlay(overlay).playLater(mEmailView);
                    calledFromTutorialDialog = TourGuide.init(getActivity());

                    tip = new ToolTip();
                    tip.setTitle(null);
                    tip.setDescription(localStorageManager.getStringAt(R.string.tool_tip_menu));
                    tip.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                    tip.setBackgroundColor(Color.parseColor("#FE8709"));
                    tip.setShadow(true);
                    tip.setHasNext(false);

                    calledFromTutorialDialog = calledFromTutorialDialog.setToolTip(tip);
                    overlay = new Overlay();
                    overlay.setBackgroundColor(Color.parseColor("#D8000000"));
                    overlay.disableClickThroughHole(true);
                    int offSetForMenu = height - ((int) (height * 0.2));
                    overlay.setHoleRadius(offSetForMenu);
                    secondTime = calledFromTutorialDialog.setOverlay(overlay).playLater(tourViews.get(0));
                    calledFromMenuContact = secondTime;

                    Sequence.SequenceBuilder builder = new Sequence.SequenceBuilder();
                    builder.add(calledFromDetailScreenEmail, calledFromMenuContact);
                    builder.setDefaultPointer((Pointer) null);
                    builder.setContinueMethod(Sequence.ContinueMethod.Overlay);

                    Sequence sequence = builder.build();

                    DashBoardFragment.setActiveTourGuide(TourGuide.init(getActivity()).playInSequence(sequence));
                }
            } else if (hasTwoPanes() && fromPane) {
                DashBoardFragment.setActiveTourGuide(TourGuide.init(getActivity()));
                MainActivity.setTourActive(true);
                ToolTip tip = new ToolTip();
                tip.setTitle(null);
                tip.setDescription(localStorageManager.getStringAt(R.string.tool_tip_contact_list_search_contact));
                tip.setGravity(Gravity.BOTTOM);
                tip.setBackgroundColor(Color.parseColor("#FE8709"));
                tip.setTextColor(Color.parseColor("#FFFFFF"));
                tip.setShadow(true);
                tip.setHasNext(false);
                tip.setOnClickListener(clickedView -> DashBoardFragment.getActiveTourGuide().cleanUp());
                Overlay overlay = new Overlay();
                overlay.setStyle(Overlay.Style.Rectangle);
                overlay.setBackgroundColor(Color.parseColor("#D8000000"));
                overlay.disableClickThroughHole(true);
                overlay.setOnClickListener(clickedView -> {
                    DashBoardFragment.getActiveTourGuide().cleanUp();
                    DashBoardFragment.setActiveTourGuide(null);
                });
                DashBoardFragment.getActiveTourGuide().with(TourGuide.Technique.Click)
                        .setToolTip(tip).setOverlay(overlay).playOn(view);
            }
        }
    }

    /**
     * Starts the activity from the host activity, so the result goes to the activity's
     * onActivityResult rather than this fragment's. Without an activity, nothing starts.
     */
    public void startActivityForResult2(@Nullable Intent intent, int requestCode) {
        if (getActivity() != null)
            getActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * Picks the detail container in two-pane mode and the main container otherwise, and adds the
     * change to the back stack so Back returns to this detail.
     */
    public void replaceFragment(@NonNull Fragment fragment, @NonNull String tag) {
        int detailView = hasTwoPanes() ? R.id.fragment_container_detail : R.id.fragment_container;
        if (getFragmentManager() != null)
            getFragmentManager().beginTransaction()
                    .replace(detailView, fragment, tag)
                    .addToBackStack(null).commit();
    }

    /**
     * onContactChanged receives the argument contact from hideContactLoading;
     * onContactDetailChanged receives currentContact from showViewMode.
     */
    public interface ContactDetailFragmentCallbacks {
        void onContactChanged(@NonNull UserContact contact);

        void onContactDetailChanged(@NonNull UserContact contact);
    }
}
