/*
 * Collects the job-location step of the profile flow: one main location with a search radius,
 * extra handpicked locations with their own radii, and a willingness-to-telecommute flag.
 * setupViews wires the views and populateFromResponse fills them from the saved AllStepsResponse.
 * User changes land in selectedLocation, radius, telecommuteChecked and handpickedLocations.
 * buildLocationRequest turns those fields into a fresh StepFourRequest with sequence-numbered
 * locations, which buildStepRequest finishes for the chosen direction and isProfileChanged
 * compares against the saved response. setupViews must run before populateFromResponse, because
 * the latter clears and refills the list and adapter created there.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.JobProfileActivity;
import com.garlenor.searchlight.adapters.LocationRecyclerViewAdapter;
import com.garlenor.searchlight.contract.JobProfileActivityContract;
import com.garlenor.searchlight.dto.AllStepsResponse;
import com.garlenor.searchlight.dto.HandpickedLocationDto;
import com.garlenor.searchlight.dto.StepFourRequest;
import com.garlenor.searchlight.dto.UserLocationDtoList;
import com.garlenor.searchlight.utils.LogUtils;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.views.MuseoSansEditText;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.garlenor.searchlight.views.PlacesAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Location
 */

public class ProfileStep4Fragment extends ProfileBaseFragment implements LocationRecyclerViewAdapter.AddRemoveLocationListener {

    /**
     * Mirrors the checkbox through its change listener and is read only when a request is built.
     */
    private boolean telecommuteChecked;
    /**
     * Cast from the host activity in both onAttach overloads, and used to enable the navigation
     * buttons once the view exists.
     */
    JobProfileActivityContract.ProfileActivityView profileActivityView;
    /**
     * Rows shown by the location adapter. setupViews and populateFromResponse each start the list
     * with one type-0 row, which buildLocationRequest skips; only rows of another type that hold a
     * chosen place become locations.
     */
    ArrayList<HandpickedLocationDto> handpickedLocations;
    LocationRecyclerViewAdapter handpickedAdapter;
    private SearchlightApplication application;
    /**
     * Radius of the main location as a bare number string with no unit. It starts at "15", is
     * reset by setDefaultDistance and populateFromResponse, and is changed by the distance picker.
     * When nothing is saved, isProfileChanged counts any other value as a change.
     */
    private String radius = "15";

    @BindView(R.id.txt_main_label)
    MuseoSansTextView mAutomatedLocationLabel;

    @BindView(R.id.txt_automated_location_within)
    MuseoSansTextView automatedLocationWithInLabel;

    @BindView(R.id.jobs_location_recycler_view)
    RecyclerView mHandpickedViewRecycler;

    @BindView(R.id.location_autocomplete_text_view)
    PlacesAutoCompleteTextView mAutomatedLocation;

    @BindView(R.id.check_telecommute)
    CheckBox telecommuteCheckbox;

    @BindView(R.id.txt_willing_to_telecommute)
    MuseoSansTextView telecommuteLabel;

    @BindView(R.id.drop_down_jobs_within)
    MuseoSansEditText dropDownAutomatedJobsWithIn;

    /**
     * Main location, set only by picking a suggestion or by loading saved data. It stays null
     * while the text box holds unmatched text, which buildStepRequest(true) rejects.
     */
    PlacesAutoCompleteTextView.LocationResult selectedLocation;
    /**
     * Replaced with a new object on each build, so getStepFourRequest returns the one built most
     * recently, or null before any build.
     */
    private StepFourRequest stepFourRequest;

    public ProfileStep4Fragment() {
    }

    /**
     * Fills stepFourRequest, which the caller must have just created, from the current UI state.
     * The main location, if set, gets sequence "1" and the current radius. Handpicked rows follow
     * in list order: count starts at 1 and is increased before use, so they get "2", "3" and so
     * on. For example, a main location plus two filled handpicked rows gives sequences 1, 2 and 3.
     * Without a main location, the list starts at "2".
     */
    private void buildLocationRequest() {
        List<UserLocationDtoList> locations = new ArrayList<>();
        if (selectedLocation != null) {
            UserLocationDtoList userLocationDto = toUserLocation(selectedLocation);
            // An empty radius leaves the DTO's radius unset rather than storing an empty string.
            if (!StringUtils.isNullOrEmpty(radius)) {
                userLocationDto.setRadius(radius);
            }
            userLocationDto.setSequence("1");
            locations.add(userLocationDto);
        }

        // The job type stays null unless the box is ticked, so an unticked box also overwrites any
        // earlier value.
        String jobType = null;
        if (telecommuteChecked) {
            jobType = "Willing to Telecommute";
        }
        stepFourRequest.setJobType(jobType);

        if (handpickedLocations != null && handpickedLocations.size() > 0) {
            int count = 1;
            for (HandpickedLocationDto handpickedLocationDto : handpickedLocations) {
                if (handpickedLocationDto.getmType() != 0) {
                    if (handpickedLocationDto.getmLocation() != null) {
                        UserLocationDtoList userLocationDto = toUserLocation(handpickedLocationDto.getmLocation());
                        userLocationDto.setRadius(handpickedLocationDto.getmLocatonWithinValue());
                        count = count + 1;
                        userLocationDto.setSequence(count + "");
                        locations.add(userLocationDto);
                    }
                }
            }
        }
        stepFourRequest.setUserLocationDtoList(locations);
        LogUtils.Companion.debug("", "" + stepFourRequest);
    }

    /**
     * Sets the localized texts and listeners, applies the default radius, and creates the
     * handpicked list with its starting row and adapter. onCreateView calls this right after
     * binding, so every bound field is non-null here.
     */
    private void setupViews() {
        mAutomatedLocation.getAutoCompleteTextView().setHint(localStorage.getLocalizedString(R.string.job_profile_location_handpicked_hint));
        mAutomatedLocationLabel.setText(localStorage.getLocalizedString(R.string.job_profile_location_automated));
        telecommuteLabel.setText(localStorage.getLocalizedString(R.string.job_profile_willing_to_communicate));
        automatedLocationWithInLabel.setText(localStorage.getLocalizedString(R.string.within));

        mAutomatedLocation.setOnLocationChangedListener(new PlacesAutoCompleteTextView.OnLocationChangedListener() {
            @Override
            public void onLocationChanged(PlacesAutoCompleteTextView.LocationResult selectedLocation) {
                // A real selection clears any "select from suggestions" error. The Next button is
                // then re-evaluated through buildStepRequest(true), which now succeeds because a
                // location is set.
                mAutomatedLocation.setError(null);
                ProfileStep4Fragment.this.selectedLocation = selectedLocation;
                ((JobProfileActivity) getActivity()).updateNextButton(buildStepRequest(true), 3);
            }

            @Override
            public void onLocationCleared() {
                // With the place cleared, buildStepRequest(true) returns false, and that false is
                // passed to updateNextButton.
                selectedLocation = null;
                ((JobProfileActivity) getActivity()).updateNextButton(buildStepRequest(true), 3);
            }
        });
        // View type 1 also resets radius to the default, so it matches the text now shown.
        setDefaultDistance(dropDownAutomatedJobsWithIn, 1);
        telecommuteCheckbox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        telecommuteChecked = isChecked;
                    }
                }
        );
        dropDownAutomatedJobsWithIn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDistancePicker(dropDownAutomatedJobsWithIn);
                    }
                }
        );

        // The list starts with a single type-0 row; onAddClicked adds handpicked rows after it.
        handpickedLocations = new ArrayList<>();
        HandpickedLocationDto handpickedLocation = new HandpickedLocationDto(0);
        handpickedLocations.add(handpickedLocation);
        handpickedAdapter = new LocationRecyclerViewAdapter(this, getActivity(), application, handpickedLocations);
        handpickedAdapter.notifyDataSetChanged();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mHandpickedViewRecycler.setLayoutManager(linearLayoutManager);
        mHandpickedViewRecycler.setItemAnimator(new DefaultItemAnimator());
        mHandpickedViewRecycler.setAdapter(handpickedAdapter);
    }

    /**
     * Copies the address parts of a place result into a new location DTO; a null result gives a
     * DTO with all five fields null. The caller sets radius and sequence.
     */
    private UserLocationDtoList toUserLocation(PlacesAutoCompleteTextView.LocationResult locationResult) {
        UserLocationDtoList userLocationDtoList = new UserLocationDtoList();
        userLocationDtoList.setLocation(locationResult != null ? locationResult.getDescription() : null);
        userLocationDtoList.setCity(locationResult != null ? locationResult.getCity() : null);
        userLocationDtoList.setState(locationResult != null ? locationResult.getState() : null);
        userLocationDtoList.setPostalCode(locationResult != null ? locationResult.getPostalCode() : null);
        userLocationDtoList.setCountry(locationResult != null ? locationResult.getCountry() : null);
        return userLocationDtoList;
    }

    /**
     * Fetches the arguments but uses nothing from them; newInstance puts no extras in the bundle.
     */
    private void readArguments() {
        getArguments();
    }

    /**
     * Attaches an empty arguments bundle, so getArguments returns non-null after creation.
     */
    public static Fragment newInstance() {
        Fragment result = new ProfileStep4Fragment();
        Bundle extras = new Bundle();
        result.setArguments(extras);
        return result;
    }

    /**
     * Rebuilds the request from the current UI, compares it with the saved response held by the
     * activity, and returns true at the first difference. With no saved response it always returns
     * false. Locations are compared by list size, and for sequences 1 to 3 present on both sides
     * by location text and radius; city, state, postal code and country are not compared.
     */
    public boolean isProfileChanged() {
        stepFourRequest = new StepFourRequest();
        buildLocationRequest();
        AllStepsResponse durableObeject = ((JobProfileActivity) getActivity()).getStepsResponse();
        if (durableObeject != null) {
            // If the saved job types include telecommuting, the first saved type must equal the
            // current job type, which is null when unticked. Otherwise only a newly ticked box
            // counts as a change.
            if (durableObeject.getUserJobTypeList() != null && durableObeject.getUserJobTypeList().size() > 0 && durableObeject.getUserJobTypeList().contains("Willing to Telecommute")) {
                if (!durableObeject.getUserJobTypeList().get(0).equals(stepFourRequest.getJobType())) {
                    return true;
                }
            } else {
                if (stepFourRequest.getJobType() != null && stepFourRequest.getJobType().equals("Willing to Telecommute"))
                    return true;
            }

            if (durableObeject.getUserLocationDtoList() != null && durableObeject.getUserLocationDtoList().size() > 0) {
                // A count difference decides the result: for example, two saved locations against
                // a main location plus two handpicked ones (three) returns true.
                if (durableObeject.getUserLocationDtoList().size() != stepFourRequest.getUserLocationDtoList().size()) {
                    return true;
                } else {
                    if (findLocationBySequence("1", durableObeject) != null && getLocationBySequence("1") != null) {
                        if (!findLocationBySequence("1", durableObeject).getLocation().equals(getLocationBySequence("1").getLocation())) {
                            return true;
                        }
                        if (!findLocationBySequence("1", durableObeject).getRadius().equals(getLocationBySequence("1").getRadius())) {
                            return true;
                        }
                    }
                    if (findLocationBySequence("2", durableObeject) != null && getLocationBySequence("2") != null) {
                        if (!findLocationBySequence("2", durableObeject).getLocation().equals(getLocationBySequence("2").getLocation())) {
                            return true;
                        }

                        if (!findLocationBySequence("2", durableObeject).getRadius().equals(getLocationBySequence("2").getRadius())) {
                            return true;
                        }
                    }
                    if (findLocationBySequence("3", durableObeject) != null && getLocationBySequence("3") != null) {

                        if (!findLocationBySequence("3", durableObeject).getLocation().equals(getLocationBySequence("3").getLocation())) {
                            return true;
                        }

                        if (!findLocationBySequence("3", durableObeject).getRadius().equals(getLocationBySequence("3").getRadius())) {
                            return true;
                        }
                    }
                }
            } else {
                // Nothing saved: any location entered now is a change, and so is a radius moved
                // off "15" even with no location.
                if (stepFourRequest.getUserLocationDtoList() != null && stepFourRequest.getUserLocationDtoList().size() > 0) {
                    return true;
                } else {
                    if (!radius.equals("15")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Searches the most recently built request, so a build must come first. The first entry with a
     * matching sequence wins.
     */
    public UserLocationDtoList getLocationBySequence(String sequence) {
        for (UserLocationDtoList location : stepFourRequest.getUserLocationDtoList()) {
            if (location.getSequence().equals(sequence)) {
                return location;
            }
        }
        return null;
    }

    public StepFourRequest getStepFourRequest() {
        return stepFourRequest;
    }

    /**
     * Rebuilds stepFourRequest and marks it for the intended move. With isCompleted true, a main
     * location is required. Without one the method returns false and keeps the previous request,
     * showing the suggestion error only when text was typed but no suggestion was picked. With
     * false it always builds and returns true.
     */
    public boolean buildStepRequest(boolean isCompleted) {
        if (isCompleted) {
            if (selectedLocation == null) {
                if (mAutomatedLocation.getAutoCompleteTextView().getText().toString().length() > 0) {
                    mAutomatedLocation.setError(localStorage.getLocalizedString(R.string.select_from_suggestions));
                }
                return false;
            } else {
                stepFourRequest = new StepFourRequest();
                buildLocationRequest();
                stepFourRequest.buildFourToCompleteStepRequest();
                return true;
            }
        } else {
            stepFourRequest = new StepFourRequest();
            buildLocationRequest();
            stepFourRequest.buildFourToThreeStepRequest();
            return true;
        }
    }

    @Override
    public void onAddClicked() {
        if (handpickedAdapter != null) {
            HandpickedLocationDto newLocationItem = new HandpickedLocationDto(1);
            newLocationItem.setmIndex(3);
            handpickedLocations.add(newLocationItem);
            Collections.sort(handpickedLocations);
            handpickedAdapter.notifyDataSetChanged();
            mAutomatedLocation.clearFocus();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads cast the host activity, so it must implement ProfileActivityView
        // or attaching fails with a ClassCastException.
        profileActivityView = (JobProfileActivityContract.ProfileActivityView) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for the adapter created in setupViews; setUserVisibleHint refreshes it later.
        application = (SearchlightApplication) getActivity().getApplication();
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_step4, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        // The order here matters: bind, set up views, then load saved data, because
        // populateFromResponse writes into the bound views and into the list that setupViews
        // creates.
        profileActivityView.setButtonsEnabled(true, true);
        populateFromResponse(((JobProfileActivity) getActivity()).getStepsResponse());
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tracks the screen each time the page becomes visible; the activity check skips calls
        // made while detached.
        if (isVisibleToUser && getActivity() != null) {
            SearchlightApplication application = (SearchlightApplication) getActivity().getApplication();
            this.application = application;
            if (application != null) {
                application.getAppComponent().getAnalyticsTracker().trackScreen(getActivity(), "Job_Profile_Onboarding_Step_3");
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        profileActivityView = (JobProfileActivityContract.ProfileActivityView) getActivity();
    }

    /**
     * Offers six distance choices from localized resources. items and values share indexes, so
     * picking the entry at index 2 puts items[2] (number plus unit) in the field and stores the
     * bare values[2] in radius.
     */
    private void showDistancePicker(final EditText editText) {

        String unit = localStorage.getLocalizedString(R.string.job_profile_distance_unit);
        final String[] items = {localStorage.getLocalizedString(R.string.miles_default_value_5) + " " + unit, localStorage.getLocalizedString(R.string.miles_default_value_10) + " " + unit, localStorage.getLocalizedString(R.string.miles_default_value_15) + " " + unit, localStorage.getLocalizedString(R.string.miles_default_value_25) + " " + unit, localStorage.getLocalizedString(R.string.miles_default_value_50) + " " + unit, localStorage.getLocalizedString(R.string.miles_default_value_100) + " " + unit};
        String[] values = {localStorage.getLocalizedString(R.string.miles_default_value_5), localStorage.getLocalizedString(R.string.miles_default_value_10), localStorage.getLocalizedString(R.string.miles_default_value_15), localStorage.getLocalizedString(R.string.miles_default_value_25), localStorage.getLocalizedString(R.string.miles_default_value_50), localStorage.getLocalizedString(R.string.miles_default_value_100)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        builder.setTitle(localStorage.getLocalizedString(R.string.within));
        // Cancel has no listener, so the field and radius stay unchanged.
        builder.setNegativeButton(localStorage.getLocalizedString(R.string.cancel), null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                editText.setText(items[item]);
                radius = values[item];
            }
        });
        builder.show();
    }

    /**
     * Shows the default distance with its unit in the given field. Only view type 1, used for the
     * main location field, also resets radius.
     */
    public void setDefaultDistance(MuseoSansEditText museoSansEditText, int viewType) {
        String distance = localStorage.getLocalizedString(R.string.miles_default_value_15);
        museoSansEditText.setText(distance + " " + localStorage.getLocalizedString(R.string.job_profile_distance_unit));
        if (viewType == 1) {
            radius = distance;
        }
    }

    @Override
    public void onRemoveClicked(HandpickedLocationDto handpickedLocationDto, int position) {
        // Removes the row at the position the adapter reports; the DTO argument is not used.
        handpickedLocations.remove(position);
        handpickedAdapter.notifyDataSetChanged();
    }


    /**
     * Ends with updateNextButton even when artifactData is null. Only saved sequences "1" to "3"
     * are loaded.
     */
    public void populateFromResponse(AllStepsResponse artifactData) {
        ((JobProfileActivity) getActivity()).setButtonsEnabled(true, true);
        // Null data skips all loading and leaves the views as setupViews set them.
        if (artifactData != null) {
            // Only the first saved job type decides the checkbox. setChecked fires the listener
            // when the state changes, which keeps telecommuteChecked in step.
            if (artifactData.getUserJobTypeList() != null && artifactData.getUserJobTypeList().size() > 0 && artifactData.getUserJobTypeList().get(0).equals("Willing to Telecommute")) {
                telecommuteCheckbox.setChecked(true);
            } else {
                telecommuteCheckbox.setChecked(false);
            }
            if (artifactData.getUserLocationDtoList() != null) {
                // The saved sequence-1 entry becomes the main location; a missing radius falls
                // back to the default resource value.
                UserLocationDtoList location = findLocationBySequence(artifactData, "1");
                if (location != null) {
                    PlacesAutoCompleteTextView.LocationResult locationResult = new PlacesAutoCompleteTextView.LocationResult();
                    locationResult.setDescription(location.getLocation());
                    locationResult.setCity(location.getCity());
                    locationResult.setState(location.getState());
                    locationResult.setCountry(location.getCountry());
                    locationResult.setPostalCode(location.getPostalCode());
                    mAutomatedLocation.setSelectedLocation(locationResult);
                    selectedLocation = locationResult;

                    String distance;
                    if (location.getRadius() == null) {
                        distance = localStorage.getLocalizedString(R.string.miles_default_value_15);
                    } else {
                        distance = location.getRadius();
                    }

                    String unit = localStorage.getLocalizedString(R.string.job_profile_distance_unit);
                    dropDownAutomatedJobsWithIn.setText(distance + " " + unit);
                    radius = distance;
                }

                // The list is reset to one type-0 row before the saved handpicked entries are
                // added, so repeated calls do not duplicate rows.
                handpickedLocations.clear();
                handpickedAdapter.notifyDataSetChanged();
                HandpickedLocationDto handpickedLocationDto = new HandpickedLocationDto(0);
                handpickedLocations.add(handpickedLocationDto);
                handpickedAdapter.notifyDataSetChanged();
                // Saved sequences 2 and 3 become filled type-1 rows with the same index 3 that
                // onAddClicked uses, then are sorted into place.
                UserLocationDtoList location2 = findLocationBySequence(artifactData, "2");
                if (location2 != null) {
                    HandpickedLocationDto fetchedLocationDto = new HandpickedLocationDto(1);
                    fetchedLocationDto.setmIndex(3);
                    PlacesAutoCompleteTextView.LocationResult locationResult2 = new PlacesAutoCompleteTextView.LocationResult();
                    locationResult2.setDescription(location2.getLocation());
                    locationResult2.setCity(location2.getCity());
                    locationResult2.setState(location2.getState());
                    locationResult2.setCountry(location2.getCountry());
                    locationResult2.setPostalCode(location2.getPostalCode());
                    fetchedLocationDto.setmLocation(locationResult2);
                    fetchedLocationDto.setmLocatonWithinValue(location2.getRadius() == null ? localStorage.getLocalizedString(R.string.miles_default_value_15) : location2.getRadius());
                    handpickedLocations.add(fetchedLocationDto);
                    Collections.sort(handpickedLocations);
                    handpickedAdapter.notifyDataSetChanged();
                }
                UserLocationDtoList location3 = findLocationBySequence(artifactData, "3");
                if (location3 != null) {
                    HandpickedLocationDto fetchedLocationDto = new HandpickedLocationDto(1);
                    fetchedLocationDto.setmIndex(3);
                    PlacesAutoCompleteTextView.LocationResult locationResult2 = new PlacesAutoCompleteTextView.LocationResult();
                    locationResult2.setDescription(location3.getLocation());
                    locationResult2.setCity(location3.getCity());
                    locationResult2.setState(location3.getState());
                    locationResult2.setCountry(location3.getCountry());
                    locationResult2.setPostalCode(location3.getPostalCode());
                    fetchedLocationDto.setmLocation(locationResult2);
                    fetchedLocationDto.setmLocatonWithinValue(location3.getRadius() == null ? localStorage.getLocalizedString(R.string.miles_default_value_15) : location3.getRadius());
                    handpickedLocations.add(fetchedLocationDto);
                    Collections.sort(handpickedLocations);
                    handpickedAdapter.notifyDataSetChanged();
                }
            }
        }
        ((JobProfileActivity) getActivity()).updateNextButton(buildStepRequest(true), 3);
    }

    /**
     * Returns the first saved entry with a matching sequence, or null. The caller checks the saved
     * list for null first.
     */
    private UserLocationDtoList findLocationBySequence(AllStepsResponse allStepsResponse, String sequence) {
        for (UserLocationDtoList location : allStepsResponse.getUserLocationDtoList()) {
            if (location.getSequence().equals(sequence)) {
                return location;
            }
        }
        return null;
    }

    /**
     * The same search with the parameters swapped. isProfileChanged reaches it only after checking
     * that the saved list is non-empty.
     */
    public UserLocationDtoList findLocationBySequence(String sequence, AllStepsResponse allStepsResponse) {
        for (UserLocationDtoList location : allStepsResponse.getUserLocationDtoList()) {
            if (location.getSequence().equals(sequence)) {
                return location;
            }
        }
        return null;
    }
}
