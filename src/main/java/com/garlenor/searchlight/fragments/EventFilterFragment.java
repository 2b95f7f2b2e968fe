/*
 * Shows the event filter form either as a view inside a host activity or as an AlertDialog, and
 * collects the user's choices: event kind, location, distance, date range and exclusive type. It
 * passes those choices to EventFilterPresenter. The presenter is attached in onCreateView or
 * onCreateDialog and calls back into the EventFilterContract.View methods here to fill dates,
 * location and enabled state. The finished request reaches the host's EventFilterCallback through
 * applyFilterRequest. Fields such as physicalFilter, virtualFilter, milesWithin, startDateMillis
 * and endDateMillis hold the current choices between those calls, and bindProgressView must run
 * after view binding because it wires the listeners and seeds the presenter.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.EventFilterActivity;
import com.garlenor.searchlight.contract.EventFilterContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.EventDistance;
import com.garlenor.searchlight.dto.EventFiterRequestDto;
import com.garlenor.searchlight.presenter.EventFilterPresenter;
import com.garlenor.searchlight.utils.ConstantUtils;
import com.garlenor.searchlight.utils.EventUtils;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.utils.Utils;
import com.garlenor.searchlight.utils.ViewUtils;
import com.garlenor.searchlight.views.MuseoSansEditText;
import com.garlenor.searchlight.views.PlacesAutoCompleteTextView;
import com.garlenor.searchlight.views.PlacesAutoCompleteTextView.LocationResult;

import java.util.Calendar;

/**
 * Dialog for filtering events
 */
public class EventFilterFragment extends SearchlightDialogFragment implements CompoundButton.OnCheckedChangeListener,
        EventCalender.OnDateSelected, PlacesAutoCompleteTextView.OnLocationChangedListener, EventFilterContract.View {


    /**
     * Filled in injectComponent; supplies the localized strings used for labels, buttons, titles
     * and the location error.
     */
    @Inject
    LocalStorageManager localStorageManager;

    @Inject
    FireBaseTrackingImpl firebaseTracking;

    /**
     * Attached to this view in both onCreateView and onCreateDialog; it computes the filter mode
     * and event type code and drives the view callbacks below.
     */
    @Inject
    EventFilterPresenter presenter;

    @Inject
    SearchlightApplication application;

    @BindView(R.id.first_space)
    View mFirstSpace;

    /**
     * Overlay that setVirtualOnly(true) shows and brings in front of the location field;
     * setVirtualOnly(false) hides it again.
     */
    @BindView(R.id.edtLocationPlaceHolder)
    View mEdtLocationPlaceHolder;

    /**
     * Bound to the location_error id, but bindProgressView writes the type heading text into it.
     */
    @BindView(R.id.location_error)
    TextView mTypeLabel;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.type_location)
    TextView mTypeLocationLabel;

    @BindView(R.id.type_within)
    TextView mTypeWithInLabel;

    @BindView(R.id.type_start_date)
    TextView mTypeStartDateLabel;

    @BindView(R.id.type_end_date)
    TextView mTypeEndDateLabel;

    /**
     * Place autocomplete widget: its inner text view holds the typed text, and applyFilters reads
     * the address from its selected LocationResult.
     */
    @BindView(R.id.place_view)
    PlacesAutoCompleteTextView mEdtLocation;

    @BindView(R.id.edt_location)
    EditText mEdtLocation1;

    /**
     * Tapping opens the start calendar; the shown text is set by onDateSelected or
     * applyStartDateFilter.
     */
    @BindView(R.id.edt_start_date)
    TextView edtStartDate;

    @BindView(R.id.edt_end_date)
    TextView edtEndDate;

    /**
     * Distance field: tapping opens the distance picker, and applyFilterRequest checks its enabled
     * state to decide whether the request keeps its days-within value.
     */
    @BindView(R.id.naive_search_within)
    MuseoSansEditText mMilesWithin;

    /**
     * Toggling this box sets physicalFilter in onCheckedChanged; the in-person box sets
     * virtualFilter.
     */
    @BindView(R.id.virtual_event_checkbox)
    CheckBox mVirtualEventCheckBox;

    @BindView(R.id.inperson_event_checkbox)
    CheckBox mInPersonEventCheckBox;

    @BindView(R.id.exclusive_type_container)
    LinearLayout mExclusiveTypeContainer;

    @BindView(R.id.exclusive_event_type)
    TextView mExclusiveTypeLabel;

    /**
     * applyFilters turns the id of its checked button into an event type code through the
     * presenter.
     */
    @BindView(R.id.radio_exclusive_type_group)
    RadioGroup mExclusiveEventRadioGroup;

    @BindView(R.id.radio_exclusive_type_any)
    RadioButton mRadioAnyEvent;

    @BindView(R.id.radio_exclusive_type_standard)
    RadioButton mRadioStandardEvent;

    @BindView(R.id.radio_exclusive_type_exclusive)
    RadioButton mRadioExclusiveEvent;

    @BindView(R.id.exclusive_date_range)
    TextView mDateRangeLabel;

    /**
     * -1 while the virtual checkbox is unchecked and 0 while it is checked; passed with
     * virtualFilter to presenter.getFilterMode.
     */
    private int physicalFilter = -1;

    /**
     * -1 while the in-person checkbox is unchecked and 1 while it is checked.
     */
    private int virtualFilter = -1;
    /**
     * Current distance as text. It starts at 25, is replaced by a picker entry or reset to
     * EventDistance.mDefaultDistance, and applyFilters sends an empty string instead when the
     * filter mode is 2.
     */
    private String milesWithin = "25";
    /**
     * True when the chosen location has neither a city nor a postal code; seeded from the
     * arguments and handed to presenter.resetFilterState.
     */
    private boolean isCountry = false;
    /**
     * Epoch millis of the chosen start date and end date; 0 until a date is picked or the
     * presenter fills them, and both are passed to the calendars as bounds.
     */
    private long startDateMillis = 0;
    private long endDateMillis = 0;
    /**
     * Read from the arguments and passed to presenter.onEventDisplayChanged and onTabChanged; 0
     * when no arguments exist.
     */
    private int eventType;
    /**
     * Set only when the form is built as a dialog; hideFilterProgress dismisses it in that mode.
     */
    AlertDialog filterDialog;
    String location;

    /**
     * Last location picked from the suggestions or pushed by the presenter; onLocationCleared sets
     * it back to null.
     */
    LocationResult selectedLocation;

    /**
     * Host activity, cast in onAttach and set to null in onDetach; dismissAndNotify checks it for
     * null before use.
     */
    private EventFilterCallback callback;

    /**
     * Creates new instance of event filter fragment
     */
    public static EventFilterFragment newInstance(String location, int eventType, boolean isCountry) {
        EventFilterFragment eventFilterFragment = new EventFilterFragment();
        // The values go into the arguments bundle so that onCreate can read them back through
        // readArguments, including after the system recreates the fragment.
        Bundle args = new Bundle();
        args.putString("location", location);
        args.putBoolean("isCountry", isCountry);
        args.putInt("eventType", eventType);

        eventFilterFragment.setArguments(args);

        return eventFilterFragment;
    }

    /**
     * With no arguments, the fields keep their defaults: a null location, event type 0 and
     * isCountry false.
     */
    private void readArguments() {
        if (getArguments() != null) {
            location = getArguments().getString("location");
            eventType = getArguments().getInt("eventType");
            isCountry = getArguments().getBoolean("isCountry");

        }
    }

    /**
     * Runs when the location widget is cleared. It forgets the selection, and setOnlineOnly(false)
     * resets the distance to its default and disables the field.
     */
    @Override
    public void onLocationCleared() {
        selectedLocation = null;
        setOnlineOnly(false);
    }

    /**
     * Returns a fixed radio button id, not the group's current check; getSelectedRadius below does
     * the same with another id.
     */
    @Override
    public int getSelectedSortOrder() {
        return R.id.radio_exclusive_type_standard;
    }

    @Override
    public int getSelectedRadius() {
        return R.id.radio_exclusive_type_exclusive;
    }


    @Override
    public void onSelectionCancelled(int index) {

    }

    /**
     * Raw typed text, which can differ from the selected suggestion; applyFilters passes it to
     * handleEmptyLocation.
     */
    public String getLocationText() {
        return mEdtLocation.getAutoCompleteTextView().getText().toString();
    }

    /**
     * Shows the pick-from-suggestions error on the location field and re-enables the apply action,
     * which the dialog's positive button disables on each tap. In two-pane mode that action is the
     * dialog's positive button; otherwise it belongs to the hosting activity, which must then be
     * an EventFilterActivity or the cast fails.
     */
    @Override
    public void clearFilters() {
        mEdtLocation.setError(localStorageManager.getStringAt(R.string.select_from_suggestions));
        if (hasTwoPanes()) {
            if (getDialog() != null) {
                Button positive = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
                if (positive != null) {
                    positive.setEnabled(true);
                }
            }
        } else {
            if (getActivity() != null) {
                ((EventFilterActivity) getActivity()).setPositiveActionEnabled(true);
            }
        }

    }

    @Override
    public void showFilterDialog() {
        mExclusiveTypeContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Gathers the current choices and hands them to presenter.applyFilter. With filter mode 2 the
     * distance is sent as an empty string and no location check runs. For any other mode,
     * presenter.handleEmptyLocation returning true stops the apply before anything is sent.
     */
    public void applyFilters() {
        int filterMode = presenter.getFilterMode(physicalFilter, virtualFilter);
        String eventTypeCode = presenter.getEventTypeCode(mExclusiveEventRadioGroup.getCheckedRadioButtonId());
        LocationResult locationResult = mEdtLocation.getSelectedLocation();
        // The address comes only from a selected suggestion, so typed text that was never picked
        // gives null here.
        String formattedAddress = locationResult != null ? locationResult.getDescription() : null;

        long startDate = startDateMillis;
        long endDate = endDateMillis;
        String miles = milesWithin;
        // For example, with mode 2 and milesWithin "25", the request carries "" for the distance,
        // and even a null address goes through.
        if (filterMode == 2) {
            miles = "";
        } else {
            if (presenter.handleEmptyLocation(filterMode, formattedAddress, getLocationText())) {
                return;
            }
        }

        // Apply other filters
        presenter.applyFilter(filterMode, formattedAddress, miles, startDate, endDate, eventTypeCode);
    }

    /**
     * Lists the EventDistance.getDistanceArray() entries in a dark dialog. Tapping entry i writes
     * getDistanceArray()[i] to both the field and milesWithin, so the two stay equal; Cancel
     * leaves both unchanged.
     */
    public void showDistancePicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        builder.setTitle(localStorageManager.getStringAt(R.string.within));
        builder.setNegativeButton(localStorageManager.getStringAt(R.string.cancel), null);

        builder.setItems(EventDistance.getDistanceArray(), (dialogInterface, i) -> {
            trackEvent("Events", "Changed_Distance_Filter", "EV_Changed_Distance_Filter");
            mMilesWithin.setText(EventDistance.getDistanceArray()[i]);
            milesWithin = EventDistance.getDistanceArray()[i];
        });
        builder.show();
    }

    /**
     * Only resets the shown distance text to the default with its unit; milesWithin keeps its
     * value.
     */
    @Override
    public void hideFilterDialog() {
        if (mMilesWithin != null) {
            mMilesWithin.setText(EventDistance.getDefaultValueWithUnit());
        }
    }

    /**
     * Opens the calendar in mode 2, which onDateSelected treats as the end date. It passes the
     * current start and end millis plus a bound 90 days after the event calendar's current time.
     */
    public void showEndDatePicker() {
        Calendar calendar = EventUtils.getCalenderForEvent(application);
        calendar.add(Calendar.DATE, 90);
        long minLookupTime = calendar.getTimeInMillis();
        EventCalender eventCalender = EventCalender.newInstance(2, startDateMillis, endDateMillis, minLookupTime);
        eventCalender.setListener(this);
        if (getFragmentManager() != null) {
            eventCalender.show(getFragmentManager(), "event date picker");
        }
    }

    /**
     * Opens the calendar in mode 1, which onDateSelected treats as the start date, with the event
     * calendar's current time as the first bound, followed by the current start and end millis.
     */
    public void showStartDatePicker() {
        Calendar calendar = EventUtils.getCalenderForEvent(application);
        long minLookupTime = calendar.getTimeInMillis();
        calendar.add(Calendar.DATE, 90);
        EventCalender eventCalender = EventCalender.newInstance(1, minLookupTime, startDateMillis, endDateMillis);
        eventCalender.setListener(this);
        if (getFragmentManager() != null) {
            eventCalender.show(getFragmentManager(), "event date picker");
        }
    }

    /**
     * Hides the exclusive-type group that showFilterDialog makes visible.
     */
    @Override
    public void resetFilters() {
        mExclusiveTypeContainer.setVisibility(View.GONE);
    }

    /**
     * Stores the location in both the widget and the field, so that a later applyFilters reads it
     * from the widget.
     */
    @Override
    public void showSelectedLocation(LocationResult selectedLocation) {
        mEdtLocation.setSelectedLocation(selectedLocation);
        this.selectedLocation = selectedLocation;
    }

    /**
     * In activity mode the host activity is finished. In dialog mode, where onCreateDialog set
     * usesInlineProgress, only the dialog is dismissed.
     */
    @Override
    public void hideFilterProgress() {
        if (!usesInlineProgress) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            if (filterDialog != null) {
                filterDialog.dismiss();
            }
        }
    }


    /**
     * Hides the top spacer; notifyFiltersApplied shows it again.
     */
    @Override
    public void showNoFilterResults() {
        mFirstSpace.setVisibility(View.GONE);
    }

    @Override
    public void notifyFiltersApplied() {
        mFirstSpace.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the distance text and milesWithin to the default and enables the distance field only
     * when enabled is true.
     */
    @Override
    public void setOnlineOnly(boolean enabled) {
        if (mMilesWithin != null) {
            mMilesWithin.setText(EventDistance.getDefaultValueWithUnit());
            // The field shows the value with its unit, while milesWithin keeps the plain default
            // value.
            milesWithin = EventDistance.mDefaultDistance;
            setFreeEventsOnly(enabled);
        }
    }

    /**
     * With isVirtual true, the placeholder covers the location field, the keyboard hides, the
     * distance is disabled and the field stops taking focus or showing a cursor; false reverses
     * these steps. The empty-text check runs after setOnlineOnly(!isVirtual), so with an empty
     * location the distance ends up disabled even when isVirtual is false.
     */
    @Override
    public void setVirtualOnly(boolean isVirtual) {

        if (isVirtual) {
            mEdtLocationPlaceHolder.setVisibility(View.VISIBLE);
            // Puts the placeholder above the autocomplete view in drawing order.
            mEdtLocationPlaceHolder.bringToFront();
            hideKeyboard(mEdtLocation.getAutoCompleteTextView());
        } else {
            mEdtLocationPlaceHolder.setVisibility(View.GONE);
            mEdtLocation.getAutoCompleteTextView().bringToFront();
        }

        setOnlineOnly(!isVirtual);

        //with no location typed, reset and disable the distance
        if (mEdtLocation.getAutoCompleteTextView() != null &&
                mEdtLocation.getAutoCompleteTextView().getText() != null &&
                mEdtLocation.getAutoCompleteTextView().getText().length() == 0) {
            setOnlineOnly(false);
        }

        //the location field takes input only when not virtual
        if (mEdtLocation != null && mEdtLocation.getAutoCompleteTextView() != null) {
            mEdtLocation.getAutoCompleteTextView().setFocusable(!isVirtual);
            mEdtLocation.getAutoCompleteTextView().setFocusableInTouchMode(!isVirtual);
            mEdtLocation.getAutoCompleteTextView().setCursorVisible(!isVirtual);
        }
    }

    /**
     * Passes null, so no dialog is dismissed here; only the host is told of the cancel.
     */
    public void closeFilterDialog() {
        dismissAndNotify(null);
    }

    /**
     * Logs the screen only when the tracker was injected and the fragment is attached.
     */
    public void trackScreen() {
        if (firebaseTracking != null && getActivity() != null) {
            firebaseTracking.trackScreen(requireActivity(), "Event_Filters");
        }
    }

    public void trackEvent(String category, String action, String label) {
        if (firebaseTracking != null && getActivity() != null) {
            firebaseTracking.trackEvent(category, action, label);
        }
    }

    /**
     * Only turns the distance field on or off; it is a no-op before the views are bound.
     */
    @Override
    public void setFreeEventsOnly(boolean online) {
        if (mMilesWithin != null) {
            mMilesWithin.setEnabled(online);
        }
    }

    /**
     * Both attach overloads cast the host to EventFilterCallback, so a host that does not
     * implement it fails with ClassCastException on attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (EventFilterCallback) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callback = (EventFilterCallback) activity;
    }

    public void hideKeyboard(View view) {
        if (getActivity() != null && view != null) {
            ViewUtils.hideKeyboard(getActivity(), view);
        }
    }

    /**
     * When the distance field is disabled, the request's days-within value is set to null before
     * the request goes to the host; the first argument is always true.
     */
    @Override
    public void applyFilterRequest(EventFiterRequestDto request) {
        if (!mMilesWithin.isEnabled()) {
            request.setmDaysWithin(null);
        }
        callback.onFilterApplied(true, request);
    }

    /**
     * Called by the presenter to show an end date and store its millis, which the next calendar
     * and filter apply read.
     */
    @Override
    public void applyEndDateFilter(String value, long selectedDate) {
        edtEndDate.setText(value);
        this.endDateMillis = selectedDate;
    }

    /**
     * Fills the start date text and millis from the presenter.
     */
    @Override
    public void applyStartDateFilter(String value, long selectedDate) {
        edtStartDate.setText(value);
        this.startDateMillis = selectedDate;
    }

    /**
     * Arguments are read here, before the view exists, because bindProgressView passes location,
     * eventType and isCountry to the presenter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        trackScreen();
    }

    /**
     * In dialog mode onCreateDialog has already bound the layout, so the superclass view is
     * returned; otherwise the layout is inflated and bound here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter.attach(this);

        if (usesInlineProgress) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        View view = inflater.inflate(R.layout.event_filter, container, false);

        // Binding must come before bindProgressView, which reads the bound views.
        ButterKnife.bind(this, view);
        bindProgressView(view);

        return view;
    }

    /**
     * Builds the form as an AlertDialog and turns on inline progress mode. The button listeners
     * are replaced once the dialog is shown, so a tap does not close it on its own. Apply disables
     * its own button and runs applyFilters, which either ends in hideFilterProgress or is
     * re-enabled by clearFilters. Cancel dismisses the dialog and notifies the host.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        presenter.attach(this);

        // Set before binding, so onCreateView and hideFilterProgress know the form lives in a
        // dialog.
        usesInlineProgress = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getTheme());
        // Get the layout inflater
        LayoutInflater inflater = requireActivity().getLayoutInflater();

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.event_filter, null);
        ButterKnife.bind(this, view);
        bindProgressView(view);
        builder.setView(view);
        builder.setPositiveButton(localStorageManager.getStringAt(R.string.action_event_apply), null);

        builder.setNegativeButton(localStorageManager.getStringAt(R.string.cancel), null);
        AlertDialog dialog = builder.create();
        filterDialog = dialog;

        // The dialog's buttons exist only after it is shown, so the listeners are attached in the
        // show listener.
        dialog.setOnShowListener(dialogInterface -> {
            Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(view1 -> {
                button.setEnabled(false);
                applyFilters();
            });
            Button cancelBtn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            cancelBtn.setOnClickListener(v -> dismissAndNotify(dialog));
        });

        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    /**
     * Dismisses the given dialog if one is passed, then reports the cancel to the host if it is
     * still attached.
     */
    private void dismissAndNotify(AlertDialog filterDialog) {
        if (filterDialog != null) {
            filterDialog.dismiss();
        }
        if (callback != null) {
            callback.onFilterCancelled();
        }
    }

    /**
     * The virtual box sets physicalFilter (0 when checked, -1 when not), and the in-person box
     * sets virtualFilter (1 when checked, -1 when not); presenter.getFilterMode combines the two.
     * Unchecking in-person calls setVirtualOnly(true), which locks the location field, and then
     * resets the distance text.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton.getId() == R.id.virtual_event_checkbox) {
            trackEvent("Events", "Changed_Physical_Filter", "EV_Changed_Physical_Filter");
            if (isChecked) {
                physicalFilter = 0;
            } else {
                physicalFilter = -1;
            }
        } else if (compoundButton.getId() == R.id.inperson_event_checkbox) {
            trackEvent("Events", "Changed_Virtual_Filter", "EV_Changed_Virtual_Filter");
            if (isChecked) {
                setVirtualOnly(false);
                virtualFilter = 1;
            } else {
                setVirtualOnly(true);
                if (mMilesWithin != null) {
                    mMilesWithin.setText(EventDistance.getDefaultValueWithUnit());
                }
                virtualFilter = -1;
            }
        }
    }

    /**
     * Type 1 fills the start text and millis and type 2 fills the end ones, matching the modes the
     * pickers open with; any other type is ignored. The same year, month and day produce both the
     * formatted text and the millis.
     */
    @Override
    public void onDateSelected(int type, int year, int month, int day) {
        if (type == 1) {
            edtStartDate.setText(EventUtils.formDateFormatForEvents(Utils.getDateFormatEventsCalender(getApp()), year, month, day, getApp()));
            startDateMillis = EventUtils.formDateFormatForEvents(year, month, day, getApp());
        } else if (type == 2) {
            edtEndDate.setText(EventUtils.formDateFormatForEvents(Utils.getDateFormatEventsCalender(getApp()), year, month, day, getApp()));
            endDateMillis = EventUtils.formDateFormatForEvents(year, month, day, getApp());
        }
    }


    /**
     * Runs once the views are bound, in either mode. It sets the localized texts and registers the
     * checkbox, location and click listeners, then sets both checkboxes checked. Any change of
     * state this causes goes through onCheckedChanged. Finally the presenter is seeded with the
     * event type, start and end dates in the user's time zone and chat date format, the current
     * location and isCountry.
     */
    @Override
    protected void bindProgressView(View view) {
        super.bindProgressView(view);
        SearchlightApplication application = getApp();
        mExclusiveTypeLabel.setText(localStorageManager.getStringAt(R.string.exclusive_event_type));
        mRadioAnyEvent.setText(localStorageManager.getStringAt(R.string.no_of_days_any));
        mRadioStandardEvent.setText(localStorageManager.getStringAt(R.string.exclusive_event_standard));
        mRadioExclusiveEvent.setText(localStorageManager.getStringAt(R.string.exclusive_event_exclusive));
        mDateRangeLabel.setText(localStorageManager.getStringAt(R.string.exclusive_event_range));

        mEdtLocation.getAutoCompleteTextView().setTextSize(getResources().getDimension(R.dimen.place_textview_font_size));
        mEdtLocation.getAutoCompleteTextView().setBackground(null);
        mEdtLocation.setEventRelatedBackground(true);
        mTitle.setText(localStorageManager.getStringAt(R.string.event_filter));
        // The title appears only in two-pane mode.
        mTitle.setVisibility(hasTwoPanes() ? View.VISIBLE : View.GONE);
        mTitle.setGravity(Gravity.CENTER);
        view.findViewById(R.id.exclusive_container).requestFocus();

        mTypeLabel.setText(localStorageManager.getStringAt(R.string.event_setting_type));

        mTypeLocationLabel.setText(localStorageManager.getStringAt(R.string.exclusive_event_filter_location));

        String strWithin = localStorageManager.getStringAt(R.string.within) + " (" + localStorageManager.getStringAt(R.string.event_distance_unit) + ")" + ConstantUtils.COLON;
        mTypeWithInLabel.setText(strWithin);
        mTypeStartDateLabel.setText(localStorageManager.getStringAt(R.string.start).concat(ConstantUtils.COLON));
        mTypeEndDateLabel.setText(localStorageManager.getStringAt(R.string.end).concat(ConstantUtils.COLON));

        mVirtualEventCheckBox.setText(localStorageManager.getStringAt(R.string.virtual_event));
        mInPersonEventCheckBox.setText(localStorageManager.getStringAt(R.string.in_person));
        mVirtualEventCheckBox.setOnCheckedChangeListener(this);
        mInPersonEventCheckBox.setOnCheckedChangeListener(this);


        mEdtLocation.setOnLocationChangedListener(this);

        // The listeners are registered first, so these calls run the checkbox handling in
        // onCheckedChanged.
        mInPersonEventCheckBox.setChecked(true);
        mVirtualEventCheckBox.setChecked(true);

        mMilesWithin.setOnClickListener((view1) -> showDistancePicker());
        edtStartDate.setOnClickListener((view2) -> {
            trackEvent("Events", "Changed_End_Date_Filter", "EV_Changed_End_Date_Filter");
            showStartDatePicker();
        });
        edtEndDate.setOnClickListener((view3) -> {
            trackEvent("Events", "Changed_Start_Date_Filter", "EV_Changed_Start_Date_Filter");
            showEndDatePicker();
        });

        // The presenter is seeded last, after every view and listener is in place.
        presenter.onEventDisplayChanged(eventType);
        presenter.onTabChanged(eventType);
        presenter.setStartDateFilter(application.getConfigurationBundle().getUserTimeZoneId(), application.getConfigurationBundle().getDateFormatConfig().getChatDateFormat());
        presenter.setEndDateFilter(application.getConfigurationBundle().getUserTimeZoneId(), application.getConfigurationBundle().getDateFormatConfig().getChatDateFormat());
        presenter.setLocationLoading(false, selectedLocation);
        presenter.setLocation(location);
        presenter.resetFilterState(isCountry);
    }

    @Override
    protected void injectComponent(AppComponent component) {
        component.inject(this);
    }

    /**
     * A selection with neither a city nor a postal code counts as a country: the distance is reset
     * and disabled and isCountry becomes true. Otherwise the distance is reset and enabled; for
     * example, an empty city with a postal code set enables it. A null selection changes nothing.
     */
    @Override
    public void onLocationChanged(LocationResult selectedLocation) {
        if (selectedLocation != null) {
            this.selectedLocation = selectedLocation;
            trackEvent("Events", "Changed_Location_Filter", "EV_Changed_Location_Filter");
            if (StringUtils.isNullOrEmpty(selectedLocation.getCity()) && StringUtils.isNullOrEmpty(selectedLocation.getPostalCode())) {
                setOnlineOnly(false);
                isCountry = true;
            } else {
                setOnlineOnly(true);
                isCountry = false;
            }
        }
    }

    /**
     * Implemented by the host: onFilterApplied receives the built request, and onFilterCancelled
     * runs on cancel or close.
     */
    public interface EventFilterCallback {
        void onFilterApplied(boolean isFreeEvents, EventFiterRequestDto requestDto);

        void onFilterCancelled();
    }
}
