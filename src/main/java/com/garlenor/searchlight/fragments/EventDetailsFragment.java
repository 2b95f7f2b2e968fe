/*
 * Shows the details of one event and lets the user register for it or cancel, acting as the view
 * half of a presenter contract. onCreate attaches the injected presenter, reads the event and
 * dashboard flag from the arguments and asks for details. onCreateView binds the views with
 * ButterKnife and sets up labels, the two-column presenters grid and the click handlers for both
 * register buttons. The presenter then calls the show methods to fill rows, swap button texts and
 * report results. Registration outcomes go to the host through EventDetailsCallback. onClick,
 * showExclusiveDialog and handleRegistration read the stored EventDetails without a null check, so
 * updateEventDetails must run before the user can press a register button.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.activities.WebBrowserActivity;
import com.garlenor.searchlight.adapters.EventDetailsPresenterListAdapter;
import com.garlenor.searchlight.contract.EventDetailsContract;
import com.garlenor.searchlight.contract.ScrollViewListener;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.error.RetrofitException;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.Event;
import com.garlenor.searchlight.dto.EventDetails;
import com.garlenor.searchlight.dto.EventDetailsPresentersAndPrePostData;
import com.garlenor.searchlight.dto.EventRegistrationResponse;
import com.garlenor.searchlight.dto.PresenterDtoList;
import com.garlenor.searchlight.presenter.EventDetailsPresenter;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.utils.TextDrawable;
import com.garlenor.searchlight.utils.Utils;
import com.garlenor.searchlight.view.ObservableScrollView;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.garlenor.searchlight.views.RobotoTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every show method called by the presenter writes straight into bound views, and both register
 * buttons share this fragment's onClick.
 */
public class EventDetailsFragment extends BaseFragment implements ScrollViewListener, EventDetailsContract.View, View.OnClickListener {

    /**
     * Read from the "dashboard" argument and passed as the second argument to
     * presenter.registerForEvent from the confirmation dialog.
     */
    private boolean dashboard;
    /**
     * Parcelable event from the arguments. Its id drives the initial load and every retry lambda,
     * and its exclusive registered count is reported through the callback. It stays null when no
     * arguments were given.
     */
    private Event event;
    /**
     * The host activity, cast in onAttach. A host that does not implement EventDetailsCallback
     * fails there with a ClassCastException.
     */
    private EventDetailsCallback callback;
    /**
     * Rebuilt on every click while the user is registered, so this field always holds the most
     * recent confirmation dialog.
     */
    private AlertDialog cancelRegistrationDialog;
    private EventDetailsPresenterListAdapter presenterListAdapter;
    /**
     * Cleared and refilled in place by showPresenterList instead of being reassigned, so the
     * instance handed to the adapter in setUpViews keeps holding the current data.
     */
    private List<PresenterDtoList> presenters = new ArrayList<>();
    /**
     * Built lazily on the first showExclusiveDialog call and reused afterwards, so its message
     * text is fixed when it is first created.
     */
    private AlertDialog exclusiveDialog;
    /**
     * Set only by updateEventDetails. It is read without a null check in onClick,
     * showExclusiveDialog and handleRegistration.
     */
    private EventDetails eventDetails;

    /**
     * Filled by injectComponent through the component. onCreate calls presenter.attach right away,
     * so injection has to be complete before that point.
     */
    @Inject
    EventDetailsPresenter presenter;

    @Inject
    Context context;

    @Inject
    SearchlightApplication application;

    @Inject
    LocalStorageManager localStorageManager;

    @Inject
    RestManager restManager;

    @Inject
    FireBaseTrackingImpl firebaseTracking;

    /**
     * Views from here down are null until onCreateView binds them. presenter.loadEventDetails
     * starts earlier, in onCreate, which is why several show methods check these for null first.
     */
    @BindView(R.id.virtualTag)
    TextView mVirtualTag;
    @BindView(R.id.eventDetailLocation)
    TextView mEventDetailLocation;
    @BindView(R.id.eventDetailName)
    TextView mEventDetailName;
    @BindView(R.id.eventDetailDate)
    TextView mEventDetailDate;
    @BindView(R.id.eventDetailsVirtual)
    TextView mEventDetailsVirtual;
    @BindView(R.id.eventDetailsLocation)
    TextView mEventDetailsLoacation;
    @BindView(R.id.eventDetailsLocationLabel)
    TextView mEventDetailsLoacationLabel;
    @BindView(R.id.eventDetailsTopic)
    TextView mEventDetailsTopic;
    @BindView(R.id.eventDetailsTopicLabel)
    TextView mEventDetailsTopicLabel;
    @BindView(R.id.eventDetailsTimeRange)
    TextView mEventDetailsTimeRange;
    @BindView(R.id.eventDetailsTimeRangeLabel)
    TextView mEventDetailsTimeRangeLabel;
    @BindView(R.id.eventDetailsDeadline)
    TextView mEventDetailsDeadline;
    @BindView(R.id.eventDetailsDeadlineLabel)
    TextView mEventDetailsDeadlineLabel;
    @BindView(R.id.eventDetailsPostMaterialLabel)
    TextView mEventDetailsPostMaterialLabel;
    @BindView(R.id.eventDetailsPreMaterialLabel)
    TextView mEventDetailsPreMaterialLabel;
    @BindView(R.id.eventDetailsNotes)
    TextView mEventDetailsNotes;
    @BindView(R.id.eventDetailsNotesLabel)
    TextView mEventDetailsNotesLabel;
    @BindView(R.id.eventDetailsBtnRegister)
    TextView mEventDetailsBtnRegister;
    @BindView(R.id.eventDetailsBtnRegisterBottom)
    TextView mEventDetailsBtnRegisterBottom;
    @BindView(R.id.eventDetailsBtnRegisterPlaceHolder)
    TextView mEventDetailsBtnRegisterPlaceHolder;
    @BindView(R.id.eventDetailsDescription)
    TextView mEventDetailsDescription;
    @BindView(R.id.eventDetailsDescriptionLabel)
    TextView mEventDetailsDescriptionLabel;
    @BindView(R.id.eventDetailsDescriptionLayout)
    LinearLayout mEventDetailsDescriptionLayout;
    @BindView(R.id.eventDetailsLocationLayout)
    LinearLayout mEventDetailsLoacationLayout;
    @BindView(R.id.eventDetailsTopicLayout)
    LinearLayout mEventDetailsTopicLayout;
    @BindView(R.id.eventDetailsTimeRangeLayout)
    LinearLayout mEventDetailsTimeRangeLayout;
    @BindView(R.id.eventDetailsDeadlineLayout)
    LinearLayout mEventDetailsDeadlineLayout;
    @BindView(R.id.eventDetailsPostMaterialLayout)
    LinearLayout mEventDetailsPostMaterialLayout;
    @BindView(R.id.eventDetailsNotesLayout)
    LinearLayout mEventDetailsNotesLayout;
    @BindView(R.id.eventPreMaterialValueContainer)
    LinearLayout mEventPreMaterialValueContainer;
    @BindView(R.id.eventPostMaterialValueContainer)
    LinearLayout mEventPostMaterialValueContainer;
    @BindView(R.id.obsScroll)
    ObservableScrollView obsScroll;
    @BindView(R.id.eventDetailsPresentersRecyclerView)
    RecyclerView mEventDetailsPresentersRecyclerView;
    @BindView(R.id.eventPresentersList)
    CardView mEventPresentersList;
    @BindView(R.id.eventDetailsPresentersLabel)
    TextView mEventDetailsPresentersLabel;

    @BindView(R.id.eventDetailsPreMaterialLayout)
    LinearLayout mEventDetailsPreMaterialLayout;
    @BindView(R.id.presenters_progress_bar)
    ProgressBar mEpresentersProgressBar;
    @BindView(R.id.eventBasicInfo)
    LinearLayout mEventBasicInfo;

    @BindView(R.id.event_detail_exclusive)
    RobotoTextView eventDetailExclusive;

    /**
     * Needs the bound views. Every label text comes from localStorageManager with a colon
     * appended, for example "Topic" becomes "Topic:".
     */
    private void setUpViews() {
        mEventDetailsBtnRegister.setText(localStorageManager.getStringAt(R.string.workshop_register));
        mEventDetailsDescriptionLabel.setText(localStorageManager.getStringAt(R.string.workshop_description).concat(":"));
        mEventDetailsTopicLabel.setText(localStorageManager.getStringAt(R.string.event_topic).concat(":"));
        mEventDetailsTimeRangeLabel.setText(localStorageManager.getStringAt(R.string.event_time_range).concat(":"));
        mEventDetailsLoacationLabel.setText(localStorageManager.getStringAt(R.string.action_feedback_location).concat(":"));
        mEventDetailsDeadlineLabel.setText(localStorageManager.getStringAt(R.string.event_registration_deadline_time_range).concat(":"));
        mEventDetailsPreMaterialLabel.setText(localStorageManager.getStringAt(R.string.event_pre_material).concat(":"));
        mEventDetailsPostMaterialLabel.setText(localStorageManager.getStringAt(R.string.event_pro_material).concat(":"));
        mEventDetailsNotesLabel.setText(localStorageManager.getStringAt(R.string.event_notes).concat(":"));

        mEventDetailsPresentersRecyclerView.setHasFixedSize(false);
        // Two columns, so presenters are laid out two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mEventDetailsPresentersRecyclerView.setLayoutManager(gridLayoutManager);
        mEventDetailsPresentersRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling turned off, the grid scrolls along with the enclosing
        // ObservableScrollView instead of scrolling on its own.
        mEventDetailsPresentersRecyclerView.setNestedScrollingEnabled(false);
        presenterListAdapter = new EventDetailsPresenterListAdapter(getActivity(), presenters);
        mEventDetailsPresentersRecyclerView.setAdapter(presenterListAdapter);
        // Both the inline button and the sticky bottom button route to onClick, which does not
        // check which one was pressed.
        mEventDetailsBtnRegister.setOnClickListener(this);
        mEventDetailsBtnRegisterBottom.setOnClickListener(this);

    }

    /**
     * Appends one row to the post-material container showing an underlined sky-blue title. Tapping
     * the row opens WebBrowserActivity with the URL under the "articleUrl" extra. Nothing is added
     * while the fragment has no activity.
     */
    private void addPostMaterial(String postMaterialName, final String postMaterialUrl) {
        if (getActivity() != null) {
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();
            View row = layoutInflater.inflate(R.layout.event_details_pre_post_material_row_view, null);
            TextView mPostMaterialTextView = (TextView) row.findViewById(R.id.eventDetailsPreAndPostMaterialId);
            mPostMaterialTextView.setClickable(true);
            SpannableString spanString = new SpannableString(postMaterialName);
            // Both spans cover the whole title, from 0 to its length, so the entire text is
            // underlined and coloured.
            spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sky_blue)), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPostMaterialTextView.setText(spanString);
            mPostMaterialTextView.setOnClickListener(view -> {
                try {
                    Intent i = new Intent(getActivity(), WebBrowserActivity.class);
                    i.putExtra("articleUrl", postMaterialUrl);
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), localStorageManager.getStringAt(R.string.unable_to_open_url), Toast.LENGTH_LONG).show();
                }
            });
            mEventPostMaterialValueContainer.addView(row);
        }

    }

    /**
     * Same as addPostMaterial, except the row goes into the pre-material container.
     */
    private void addPreMaterial(String preMaterialName, final String preMaterialUrl) {
        if (getActivity() != null) {
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();
            View row = layoutInflater.inflate(R.layout.event_details_pre_post_material_row_view, null);
            TextView mPreMaterialTextView = (TextView) row.findViewById(R.id.eventDetailsPreAndPostMaterialId);
            mPreMaterialTextView.setClickable(true);
            SpannableString spanString = new SpannableString(preMaterialName);
            spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
            spanString.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.sky_blue)), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPreMaterialTextView.setText(spanString);
            mPreMaterialTextView.setOnClickListener(view -> {
                try {
                    Intent i = new Intent(getActivity(), WebBrowserActivity.class);
                    i.putExtra("articleUrl", preMaterialUrl);
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), localStorageManager.getStringAt(R.string.unable_to_open_url), Toast.LENGTH_LONG).show();
                }
            });
            mEventPreMaterialValueContainer.addView(row);
        }
    }

    /**
     * The keys must match those written by newInstance. Without arguments, event stays null and
     * dashboard stays false, so onCreate skips loading and getEventId returns 0.
     */
    private void loadArguments() {
        if (getArguments() != null) {
            event = getArguments().getParcelable("event");
            dashboard = getArguments().getBoolean("dashboard");
        }
    }

    /**
     * Only hides the presenters card. The register buttons are left untouched.
     */
    @Override
    public void showEventRegisterButton() {
        mEventPresentersList.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        mEventPresentersList.setVisibility(View.GONE);
    }

    /**
     * Writes the trimmed argument into the notes row and reveals it. Because trim is called on the
     * argument, it must be non-null.
     */
    @Override
    public void showEventDate(String timeRange) {
        if (mEventDetailsNotesLayout != null && mEventDetailsNotes != null) {
            mEventDetailsNotesLayout.setVisibility(View.VISIBLE);
            mEventDetailsNotes.setText(timeRange.trim());
        }
    }

    /**
     * Puts the argument into the deadline row, coloured blue, and makes that row visible.
     */
    @Override
    public void showEventLocation(String location) {
        if(mEventDetailsDeadline != null && mEventDetailsDeadlineLayout != null) {
            mEventDetailsDeadline.setTextColor(getResources().getColor(R.color.blue));
            mEventDetailsDeadlineLayout.setVisibility(View.VISIBLE);
            mEventDetailsDeadline.setText(location);
        }
    }


    /**
     * Falls back to 0 when no event argument was supplied.
     */
    public int getEventId() {
        return event != null ? event.getEventId() : 0;
    }

    /**
     * Both buttons show the limit-reached text with a lock glyph at their start. The top button
     * also gets new layout params: wrap-content size, centred horizontally, with margins of 62, 0,
     * 62 and 24 and a drawable padding of 8. These values are in pixels, not dp. Each button
     * receives its own drawable from a separate createLockIcon call.
     */
    @Override
    public void showRegistrationClosed() {
        mEventDetailsBtnRegister.setText(localStorageManager.getStringAt(R.string.exclusive_limit_reached));
        mEventDetailsBtnRegisterBottom.setText(localStorageManager.getStringAt(R.string.exclusive_limit_reached));
        mEventDetailsBtnRegister.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(62, 0, 62, 24);
        linearParams.gravity = Gravity.CENTER_HORIZONTAL;
        mEventDetailsBtnRegister.setCompoundDrawablesWithIntrinsicBounds(createLockIcon(),null,null,null);
        mEventDetailsBtnRegister.setLayoutParams(linearParams);
        mEventDetailsBtnRegister.setCompoundDrawablePadding(8);
        mEventDetailsBtnRegisterBottom.setCompoundDrawablesWithIntrinsicBounds(createLockIcon(),null,null,null);
    }

    /**
     * Starts listening to scrolls, so onScrollChanged begins toggling the sticky bottom button.
     * Until this runs, the bottom button keeps whatever visibility the layout gave it.
     */
    @Override
    public void showRegistrationOpen() {
        if (obsScroll != null)
            obsScroll.setScrollViewListener(this);
    }

    /**
     * On the first call this builds a non-cancelable dialog with OK and Manage buttons and shows
     * it unless the activity is finishing. On later calls the dialog that already exists is shown
     * again if it is not already on screen.
     */
    public void showExclusiveDialog() {
        if (exclusiveDialog == null && getActivity() != null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.manage_exclusive_dialog, null);
            dialogBuilder.setView(dialogView);

            TextView ok = dialogView.findViewById(R.id.ok);
            TextView manage = dialogView.findViewById(R.id.manage);

            TextView title = dialogView.findViewById(R.id.title);
            TextView message = dialogView.findViewById(R.id.text);
            title.setText(localStorageManager.getStringAt(R.string.exclusive_dialog_title));
            ok.setText(localStorageManager.getStringAt(R.string.exclusive_event_ok));
            manage.setVisibility(View.VISIBLE);
            manage.setText(localStorageManager.getStringAt(R.string.exclusive_event_manage));
            exclusiveDialog = dialogBuilder.create();
            exclusiveDialog.setCancelable(false);
            // The message is chosen once, at build time: the upcoming-registration text when the
            // user already holds an upcoming exclusive registration, otherwise the limit-reached
            // text.
            if (eventDetails.isIfAnyRegUpcomingExclusiveEvent()) {
                message.setText(localStorageManager.getStringAt(R.string.exclusive_upcoming_reg_event));
            } else {
                message.setText(localStorageManager.getStringAt(R.string.exclusive_limit_reached_text));
            }
            ok.setOnClickListener(v -> exclusiveDialog.dismiss());
            manage.setOnClickListener(v -> {
                // Manage reports the upcoming flag as true along with the event's current
                // exclusive count, so event must be non-null here.
                callback.onRegistrationChanged(true, event.getExclusiveRegisteredCount());
                exclusiveDialog.dismiss();
            });
            if (!exclusiveDialog.isShowing() && !getActivity().isFinishing()) {
                exclusiveDialog.show();
            }
        } else {
            if (!exclusiveDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
                exclusiveDialog.show();
            }
        }

    }

    /**
     * Builds a white, 17 dip text drawable that renders the lock glyph from R.string.fa_lock in
     * the FontAwesome typeface. The typeface and colour come from the injected context, while the
     * glyph string comes from the fragment's resources.
     */
    public TextDrawable createLockIcon() {
        TextDrawable textDrawable = new TextDrawable(context);
        textDrawable.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        textDrawable.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
        textDrawable.setTypeface(FontAwesomeManager.getTypeface(context));
        textDrawable.setText(getResources().getString(R.string.fa_lock));
        textDrawable.setTextColor(ContextCompat.getColor(context,R.color.white));
        return textDrawable;
    }

    /**
     * Hides the location text and restyles the virtual tag with the virtual-event colour, white
     * text and the virtual-event label.
     */
    @Override
    public void showEventCancelled() {
        mEventDetailLocation.setVisibility(View.GONE);
        mVirtualTag.setBackgroundColor(getResources().getColor(R.color.event_virtual_color));
        mVirtualTag.setTextColor(getResources().getColor(R.color.white));
        mVirtualTag.setText(localStorageManager.getStringAt(R.string.virtual_event));
    }

    @Override
    public String getScreenName() {
        return localStorageManager.getStringAt(R.string.event);
    }

    /**
     * Only stores the details. No view is updated here; the click, dialog and registration paths
     * read this value later.
     */
    @Override
    public void updateEventDetails(EventDetails eventDetails) {
        this.eventDetails = eventDetails;
    }

    /**
     * The label is singular only when the list has exactly one entry. One presenter gives the
     * singular label, while three presenters, or none, give the plural. The list is copied even
     * before setUpViews creates the adapter, which is then simply not notified.
     */
    @Override
    public void showPresenterList(List<? extends PresenterDtoList> list) {
        mEventPresentersList.setVisibility(View.VISIBLE);
        if (list.size() == 1) {
            mEventDetailsPresentersLabel.setText(localStorageManager.getStringAt(R.string.workshop_presenter).concat(":"));
        } else {
            mEventDetailsPresentersLabel.setText(localStorageManager.getStringAt(R.string.workshop_presenters).concat(":"));
        }
        presenters.clear();
        presenters.addAll(list);
        if (presenterListAdapter != null) {
            presenterListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills and reveals the time-range row.
     */
    @Override
    public void showEventSubtitle(String timeRange) {
        if (mEventDetailsTimeRangeLayout != null && mEventDetailsTimeRange != null) {
            mEventDetailsTimeRangeLayout.setVisibility(View.VISIBLE);
            mEventDetailsTimeRange.setText(timeRange);
        }
    }

    /**
     * Makes the exclusive label visible.
     */
    @Override
    public void hideEventDetails() {
        eventDetailExclusive.setVisibility(View.VISIBLE);
    }

    /**
     * Hides only the top register button. The sticky bottom button is left as it is.
     */
    @Override
    public void showRegisterDialog() {
        if (mEventDetailsBtnRegister != null)
            mEventDetailsBtnRegister.setVisibility(View.GONE);
    }

    /**
     * Resets both buttons to the register text.
     */
    @Override
    public void showAddToCalendar() {
        if (mEventDetailsBtnRegister != null && mEventDetailsBtnRegisterBottom != null) {
            mEventDetailsBtnRegister.setText(localStorageManager.getStringAt(R.string.workshop_register));
            mEventDetailsBtnRegisterBottom.setText(localStorageManager.getStringAt(R.string.workshop_register));

        }
    }

    /**
     * Makes the top register button visible again.
     */
    @Override
    public void showShareOptions() {
        if (mEventDetailsBtnRegister != null)
            mEventDetailsBtnRegister.setVisibility(View.VISIBLE);
    }

    /**
     * Both buttons switch to the cancel-registration text.
     */
    @Override
    public void showEventFull() {
        if (mEventDetailsBtnRegister != null && mEventDetailsBtnRegisterBottom != null) {
            mEventDetailsBtnRegister.setText(localStorageManager.getStringAt(R.string.workshop_cancel_register));
            mEventDetailsBtnRegisterBottom.setText(localStorageManager.getStringAt(R.string.workshop_cancel_register));
        }
    }


    /**
     * Records the screen view, then hides the tutorial on the host. The host is cast to
     * MainActivity here, so it must be one.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        trackScreen("Event_Details_screen");
        updateMainActivity();
    }

    /**
     * Both onAttach overloads assign the same cast host to callback, so attaching through either
     * of them is enough to set it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (EventDetailsCallback) context;
    }

    /**
     * The action depends on the stored EventDetails. If the user is registered, a confirmation
     * dialog opens, and its Yes button calls presenter.registerForEvent. If not, an exclusive
     * event whose limit is reached opens the exclusive dialog. Any other case calls
     * presenter.cancelRegistration straight away. Each branch logs its own analytics event.
     */
    @Override
    public void onClick(View view) {
        if (getActivity() != null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            if (eventDetails.getIsUserRegisteredForEvent()) {
                View dialogView = inflater.inflate(R.layout.cancel_meeting_dialog, null);
                dialogBuilder.setView(dialogView);
                Button registerButton = (Button) dialogView.findViewById(R.id.ut_dailogeYesButton);
                Button cancelButton = (Button) dialogView.findViewById(R.id.ut_dailogeNoButton);
                MuseoSansTextView title = (MuseoSansTextView) dialogView.findViewById(R.id.ut_dialogetitle);
                MuseoSansTextView message = (MuseoSansTextView) dialogView.findViewById(R.id.ut_dailogeMessage);
                // Clearing the transformation method drops any all-caps transformation from the
                // button style, so the localized text appears exactly as stored.
                registerButton.setTransformationMethod(null);
                cancelButton.setTransformationMethod(null);
                registerButton.setText(localStorageManager.getStringAt(R.string.ga_dialog_yes_button));
                cancelButton.setText(localStorageManager.getStringAt(R.string.ga_dialog_no_button));
                title.setText(localStorageManager.getStringAt(R.string.ga_dialog_title));
                message.setText(localStorageManager.getStringAt(R.string.event_de_register_confirm_message));
                cancelRegistrationDialog = dialogBuilder.create();
                cancelRegistrationDialog.setCancelable(false);
                registerButton.setOnClickListener(view1 -> {
                    firebaseTracking.trackEvent("Events", "Cancel_Event_Registration", "EV_Cancel_Event_Registration");
                    presenter.registerForEvent(eventDetails.getEventId(), dashboard);
                    // The dialog is dismissed after the request is started, and the result comes
                    // back later through showRegistrationResult or an error method.
                    cancelRegistrationDialog.cancel();
                });
                cancelButton.setOnClickListener(view12 -> cancelRegistrationDialog.cancel());
                if (!cancelRegistrationDialog.isShowing() && !getActivity().isFinishing()) {
                    cancelRegistrationDialog.show();
                }
            } else {
                if (eventDetails.isExclusiveEvent() && !eventDetails.isExclusiveLimitNotReached()) {
                    showExclusiveDialog();
                } else {
                    firebaseTracking.trackEvent("Events", "Register_Event", "EV_Register_Event");
                    presenter.cancelRegistration(eventDetails.getEventId());
                }
            }
        }
    }

    /**
     * presenter.attach runs before loadEventDetails, so the presenter already has this view when
     * results come back. With no event argument, nothing is requested.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.attach(this);
        loadArguments();
        if (event != null) {
            presenter.loadEventDetails(event.getEventId());
        }
        if (hasTwoPanes()) {
            setBottomNavigationVisible(true);
        }
    }


    /**
     * Binding must come before setUpViews, because setUpViews dereferences the bound views.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle
            savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_event_details, null);
        ButterKnife.bind(this, rootView);
        setUpViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Asks MainActivity to refresh its toolbar as this fragment leaves, but only if an activity is
     * still returned.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).refreshToolbar();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Skipped when the fragment has no activity or tracking was not injected.
     */
    public void trackScreen(String screenName) {
        if (getActivity() != null && firebaseTracking != null) {
            firebaseTracking.trackScreen(getActivity(), screenName);
        }
    }


    /**
     * Fills and reveals the description row.
     */
    @Override
    public void showEventNote(String timeRange) {
        if (mEventDetailsDescriptionLayout != null && mEventDetailsDescription != null) {
            mEventDetailsDescriptionLayout.setVisibility(View.VISIBLE);
            mEventDetailsDescription.setText(timeRange);
        }
    }

    public void updateMainActivity() {
        if (getActivity() != null)
            ((MainActivity) getActivity()).setTutorialVisible(false);
    }


    /**
     * Writes exactly the two keys that loadArguments reads back. The event travels as a Parcelable
     * inside the arguments bundle.
     */
    public static EventDetailsFragment newInstance(Event event, boolean dashboard) {
        EventDetailsFragment eventDetailsFragment = new EventDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("event", event);
        args.putBoolean("dashboard", dashboard);
        eventDetailsFragment.setArguments(args);
        return eventDetailsFragment;
    }


    /**
     * Forwards the event id to presenter.loadPresenters. When the presenter is null, nothing
     * happens.
     */
    @Override
    public void showAttendeeCount(int eventId) {
        if (presenter != null) {
            presenter.loadPresenters(eventId);
        }
    }

    /**
     * Used in three places. onRegistrationChanged receives true with the current exclusive count
     * from the Manage button, and false with either the count plus one or 0 after a registration
     * succeeds. onRegisterDone fires after a 2.3-second delay for onboarded users.
     * onBookingChanged fires after a status 200 response for action 1.
     */
    public interface EventDetailsCallback {
        void onRegistrationChanged(boolean upCommingEvent, int removeBookingCount);

        void onRegisterDone();

        void onBookingChanged(boolean refresh);
    }

    /**
     * Legacy overload that performs the same cast as the Context version.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callback = (EventDetailsCallback) activity;
    }

    /**
     * Hides the virtual tag and shows the event's location name in the header.
     */
    @Override
    public void showEventSummary(EventDetails eventDetails) {
        mVirtualTag.setVisibility(View.GONE);
        mEventDetailLocation.setText(eventDetails.getLocationName());
    }

    /**
     * The retry action reloads details using the same event id that failed.
     */
    @Override
    public void showEventLoadError(Exception e, final int eventId) {
        if (getActivity() != null)
            showAlertDialog(localStorageManager.getStringAt(R.string.unable_to_load_events_details),
                    () -> presenter.loadEventDetails(eventId), null);
    }

    /**
     * Handles the action 1 result from showRegistrationResult. Status 200 shows a de-registration
     * toast when an activity exists and then always calls onBookingChanged. Status 551 offers a
     * retry through registerForEvent with the same flag. Any other status, such as 500, is
     * ignored.
     */
    private void processRegistrationResponse(EventRegistrationResponse eventRegistrationResponse, int action, final boolean isFromsuperEvent) {
        if (eventRegistrationResponse.getStatus() == 200 && action == 1) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), localStorageManager.getStringAt(R.string.event_de_register_successfully), Toast.LENGTH_SHORT).show();
            }
            callback.onBookingChanged(isFromsuperEvent);
        } else if (eventRegistrationResponse.getStatus() == 551 && getActivity() != null) {
            showAlertDialog(localStorageManager.getStringAt(R.string.event_de_registration_fail),
                    () -> presenter.registerForEvent(event.getEventId(), isFromsuperEvent), null);
        }
    }

    /**
     * The top button counts as fully on screen only when its global visible rect exists and
     * matches its full width and height. For example, a button 48 pixels tall with only 20 pixels
     * showing fails the test, so the sticky bottom button appears.
     */
    @Override
    public void onScrollChanged(ObservableScrollView observableScrollView, int Hvalue, int Vvalue, int oldX, int oldY) {
        Rect scrollBounds = new Rect();
        if (mEventDetailsBtnRegister.getGlobalVisibleRect(scrollBounds) && mEventDetailsBtnRegister.getHeight() == scrollBounds.height()
                && mEventDetailsBtnRegister.getWidth() == scrollBounds.width()) {
            mEventDetailsBtnRegisterBottom.setVisibility(View.GONE);
            mEventDetailsBtnRegisterPlaceHolder.setVisibility(View.GONE);
        } else {
            mEventDetailsBtnRegisterBottom.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps the placeholder's layout space while it is not drawn.
            mEventDetailsBtnRegisterPlaceHolder.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The retry action calls presenter.cancelRegistration with the event's id, so event must be
     * non-null.
     */
    public void onGeneralError(Exception e) {
        if (getActivity() != null) {
            showAlertDialog(localStorageManager.getStringAt(R.string.event_registration_general_error_message),
                    () -> presenter.cancelRegistration(event.getEventId()), null);
        }
    }

    /**
     * Fills and reveals the topic row.
     */
    @Override
    public void showEventTitle(String title) {
        if (mEventDetailsTopicLayout != null && mEventDetailsTopic != null) {
            mEventDetailsTopicLayout.setVisibility(View.VISIBLE);
            mEventDetailsTopic.setText(title);
        }
    }

    /**
     * The date is formatted through Utils using the application context, and each view is skipped
     * if it is not bound yet.
     */
    @Override
    public void showEventDetails(EventDetails eventDetails) {
        if (mEventDetailName != null)
            mEventDetailName.setText(eventDetails.getTitle());
        if (mEventDetailDate != null) {
            mEventDetailDate.setText(Utils.getDateFormatForEvents(eventDetails.getEventDate(), application));
        }

    }

    /**
     * Action code 2 marks this as the registration path inside handleRegistration.
     */
    @Override
    public void showRegistrationSuccess(EventRegistrationResponse result) {
        handleRegistration(result, 2, false);
    }

    /**
     * A success is action 2 together with status 200. Non-exclusive events get a toast while an
     * activity exists. Exclusive events get no toast. Every success reports
     * onRegistrationChanged(false, n), where n is the exclusive count plus one for exclusive
     * events (2 already registered gives 3) and 0 otherwise. Any other combination shows the
     * general error dialog.
     */
    private void handleRegistration(EventRegistrationResponse eventRegistrationResponse, int action, final boolean isFromsuperEvent) {
        if (action == 2 && eventRegistrationResponse.getStatus() == 200) {
            if (getActivity() != null) {
                if (!eventDetails.isExclusiveEvent()) {
                    if (localStorageManager.isOnboarded()) {
                        Toast toast = Toast.makeText(getActivity(), localStorageManager.getStringAt(R.string.event_register_successfully), Toast.LENGTH_SHORT);
                        CountDownTimer toastCountDown;
                        // The timer lasts 2300 ms with 1000 ms ticks that do nothing. Only
                        // onFinish matters: it calls onRegisterDone about 2.3 seconds later,
                        // giving the short toast time to show first. Users who are not onboarded
                        // get only the toast.
                        toastCountDown = new CountDownTimer(2300, 1000) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                callback.onRegisterDone();
                            }
                        };
                        toast.show();
                        toastCountDown.start();
                    } else {
                        Toast.makeText(getActivity(), localStorageManager.getStringAt(R.string.event_register_successfully),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
            if (eventDetails.isExclusiveEvent()) {
                callback.onRegistrationChanged(false, event.getExclusiveRegisteredCount() + 1);
            } else
                callback.onRegistrationChanged(false, 0);
        } else {
            showAlertDialog(localStorageManager.getStringAt(R.string.event_registration_general_error_message),
                    () -> presenter.cancelRegistration(event.getEventId()), null);
        }
    }

    /**
     * Action code 1 sends this result down the de-registration branch of
     * processRegistrationResponse.
     */
    @Override
    public void showRegistrationResult(EventRegistrationResponse result, boolean isFromSuperEvent) {
        processRegistrationResponse(result, 1, isFromSuperEvent);
    }

    /**
     * Reads the server error code as an integer. Code 552 shows the registration-full dialog and
     * 553 shows the time-conflict dialog, both offering a retry through cancelRegistration. Any
     * other code, such as "500", and any missing or empty code all end in onGeneralError.
     */
    @Override
    public void showRegistrationError(RetrofitException e, int action) {

        String errorCode = null;
        if (e != null && e.getServerException() != null && e.getServerException().getErrorCode() != null) {
            errorCode = e.getServerException().getErrorCode();

            if (!StringUtils.isNullOrEmpty(errorCode)) {
                if (Integer.parseInt(errorCode) == 552) {
                    if (getActivity() != null) {
                        showAlertDialog(localStorageManager.getStringAt(R.string.event_registration_full), () -> presenter.cancelRegistration(event.getEventId()), null);
                    }
                } else if (Integer.parseInt(errorCode) == 553) {
                    if (getActivity() != null)
                        showAlertDialog(localStorageManager.getStringAt(R.string.event_registration_time_conflict),
                                () -> presenter.cancelRegistration(event.getEventId()), null);
                } else {
                    onGeneralError(new Exception());
                }
            } else {
                onGeneralError(new Exception());
            }
        } else {
            onGeneralError(new Exception());
        }

    }

    /**
     * The retry action repeats registerForEvent with the same super-event flag it received.
     */
    @Override
    public void showRegistrationErrorWithRetry(RetrofitException e, int action, final boolean isFromsuperEvent) {
        if (getActivity() != null)
            showAlertDialog(localStorageManager.getStringAt(R.string.event_de_registration_fail),
                    () -> presenter.registerForEvent(event.getEventId(), isFromsuperEvent), null);
    }

    /**
     * Does nothing, so errors reported through this method produce no visible change.
     */
    @Override
    public void showEventError(Exception e, int eventId) {
    }

    /**
     * Pre-material rows appear only when the user is registered and the pre list is non-empty.
     * Post-material rows additionally require a history event. For example, a registered user on a
     * non-history event with 2 pre items and 3 post items sees 2 pre rows and no post section.
     * Rows are appended to the containers, which nothing clears first. When eventDetails is still
     * null, both sections are skipped.
     */
    @Override
    public void showEventPresenters(EventDetailsPresentersAndPrePostData prePostResponse, int eventID) {
        if (eventDetails != null && eventDetails.getIsUserRegisteredForEvent() && prePostResponse.getPreEventMaterialDetails() != null && prePostResponse.getPreEventMaterialDetails().size() > 0) {
            mEventDetailsPreMaterialLayout.setVisibility(View.VISIBLE);
            for (int index = 0; index < prePostResponse.getPreEventMaterialDetails().size(); index++) {
                addPreMaterial(prePostResponse.getPreEventMaterialDetails().get(index).getArticleTitle(), prePostResponse.getPreEventMaterialDetails().get(index).getArticleUrl());
            }
        }
        if (eventDetails != null && eventDetails.getIsUserRegisteredForEvent() && eventDetails.getHistoryEvent() && prePostResponse.getPostEventMaterialDetails() != null && prePostResponse.getPostEventMaterialDetails().size() > 0) {
            mEventDetailsPostMaterialLayout.setVisibility(View.VISIBLE);
            for (int index = 0; index < prePostResponse.getPostEventMaterialDetails().size(); index++) {
                addPostMaterial(prePostResponse.getPostEventMaterialDetails().get(index).getArticleTitle(), prePostResponse.getPostEventMaterialDetails().get(index).getArticleUrl());
            }
        }
    }

    /**
     * When checked in with a meeting URL, the location row shows that URL instead of the place
     * name. When not checked in, the trimmed location name is shown, so locationName must be
     * non-null on that path. When checked in without a meeting URL, the views are left unchanged.
     */
    @Override
    public void showCheckInStatus(boolean isCheckedIn, String locationName) {
        if (isCheckedIn) {
            if (event != null && event.getMeetingUrl() != null) {
                // A URL accepted by isUrlFromDeepLinkUrl becomes a single underlined link that
                // opens the in-app browser. Anything else is rendered as HTML further down.
                if (StringUtils.isUrlFromDeepLinkUrl(event.getMeetingUrl())) {
                    mEventDetailsLoacationLabel.setVisibility(View.VISIBLE);
                    mEventDetailsLoacation.setVisibility(View.GONE);
                    mEventDetailsVirtual.setVisibility(View.VISIBLE);
                    mEventDetailsLoacationLayout.setVisibility(View.VISIBLE);
                    mEventDetailsVirtual.setText(event.getMeetingUrl());
                    mEventDetailsVirtual.setTextColor(getResources().getColor(R.color.white));
                    mEventDetailsVirtual.setClickable(true);
                    SpannableString spanString = new SpannableString(event.getMeetingUrl());
                    spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
                    spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sky_blue)), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mEventDetailsVirtual.setText(spanString);
                    mEventDetailsVirtual.setOnClickListener(view -> {
                        try {
                            Intent i = new Intent(getActivity(), WebBrowserActivity.class);
                            i.putExtra("articleUrl", event.getMeetingUrl());
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getActivity(), localStorageManager.getStringAt(R.string.unable_to_open_url), Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    mEventDetailsLoacationLabel.setVisibility(View.VISIBLE);
                    mEventDetailsLoacation.setVisibility(View.GONE);
                    mEventDetailsVirtual.setVisibility(View.VISIBLE);
                    mEventDetailsLoacationLayout.setVisibility(View.VISIBLE);
                    // The two-argument Html.fromHtml overload exists only from API 24 (N), so
                    // older devices fall back to the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mEventDetailsVirtual.setText(Html.fromHtml(event.getMeetingUrl(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        mEventDetailsVirtual.setText(Html.fromHtml(event.getMeetingUrl()));
                    }
                    mEventDetailsVirtual.setClickable(true);
                    mEventDetailsVirtual.setLinkTextColor(getResources().getColor(R.color.sky_blue));
                    // Linkify turns any web, email, phone or map text into spans, and
                    // LinkMovementMethod makes those spans respond to taps.
                    Linkify.addLinks(mEventDetailsVirtual, Linkify.ALL);
                    mEventDetailsVirtual.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }

        } else {
            mEventDetailsLoacationLabel.setVisibility(View.VISIBLE);
            mEventDetailsLoacation.setVisibility(View.VISIBLE);
            mEventDetailsVirtual.setVisibility(View.GONE);
            mEventDetailsLoacationLayout.setVisibility(View.VISIBLE);
            mEventDetailsLoacation.setText(locationName.trim());
        }
    }

    @Override
    protected void injectComponent(AppComponent component) {
        component.inject(this);
    }
}
