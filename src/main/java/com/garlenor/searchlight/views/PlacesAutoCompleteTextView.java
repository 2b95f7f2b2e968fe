/*
 * Wraps an AutoCompleteTextView that suggests places from the Places SDK as the user types and
 * reports the chosen place, with its address parts, to an OnLocationChangedListener. The adapter's
 * Filter calls searchPredictions on a worker thread, which waits up to 500 ms for predictions.
 * Picking a suggestion stores it in selectedLocation and, given a client and a listener, fetches
 * its address components before notifying. A user edit clears that selection, except edits from
 * setSelectedLocation or state restore, which the filteringSuppressed and restoringState flags
 * mark. setError swaps the field background and toggles the error text against the
 * powered-by-Google image.
 */
package com.garlenor.searchlight.views;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.utils.LogUtils;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.utils.TypefaceUtil;
import com.garlenor.searchlight.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

public class PlacesAutoCompleteTextView extends RelativeLayout {
    /**
     * Filled by PlacesAutoCompleteTextView_ViewBinding when bound; the methods here read
     * autoCompleteView, poweredByGoogleView and errorMessageView instead, which the constructor
     * finds with findViewById.
     */
    @BindView(R.id.autocomplete)
    AutoCompleteTextView autocomplete;
    @BindView(R.id.power_by_google)
    ImageView poweredByGoogle;
    @BindView(R.id.error_text)
    MuseoSansTextView errorText;

    /**
     * Must be set before the three-argument constructor inflates, because the hint text is read
     * from it; that constructor injects first for this reason.
     */
    @Inject
    LocalStorageManager localStorageManager;

    /**
     * Source of the app component used for injection and of the configuration bundle whose
     * latitude and longitude bias each search.
     */
    SearchlightApplication application;


    /**
     * Chooses the setError branch: when true the field background is set to null in both the error
     * and the no-error state instead of using a drawable.
     */
    public void setEventRelatedBackground(boolean eventRelatedBackground) {
        this.eventRelatedBackground = eventRelatedBackground;
    }

    /**
     * A place suggestion: display text and place id from a prediction, plus city, state, postal
     * code and country filled in after a place fetch. toString returns the description, which
     * ArrayAdapter uses as each row's text.
     */
    public static class LocationResult implements Parcelable {

        /**
         * Reads fields in the same order writeToParcel writes them (description, city, state,
         * postal code, country), so the two must change together.
         */
        public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
            public LocationResult createFromParcel(Parcel in) {
                LocationResult result = new LocationResult();
                result.description = in.readString();
                result.city = in.readString();
                result.state = in.readString();
                result.postalCode = in.readString();
                result.country = in.readString();
                return result;
            }

            public LocationResult[] newArray(int size) {
                return new LocationResult[size];
            }
        };
        /**
         * Any of these may be null; the address parts stay null until a successful fetch sets
         * them.
         */
        private String description;
        private String placeId;
        private String city;
        private String state;
        private String postalCode;
        private String country;

        public LocationResult() {

        }

        @Override
        public String toString() {
            return description;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(description);
            dest.writeString(city);
            dest.writeString(state);
            dest.writeString(postalCode);
            dest.writeString(country);
        }

        /**
         * Used for each prediction in searchPredictions; the address fields stay null until
         * onItemClick's fetch fills them.
         */
        public LocationResult(String description, String placeId) {
            this.description = description;
            this.placeId = placeId;
        }

        public String getDescription() {
            return description;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public String getState() {
            return state;
        }

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCountry(String country) {
            this.country = country;
        }
    }

    /**
     * onLocationChanged gets the clicked location after its address fetch succeeds, or null when a
     * user edit discards the selection; onLocationCleared fires on any edit that leaves the text
     * empty, before the null report when both apply.
     */
    public interface OnLocationChangedListener {
        void onLocationChanged(LocationResult location);

        void onLocationCleared();
    }

    private final AutoCompleteTextView autoCompleteView;
    private final ImageView poweredByGoogleView;
    private final TextView errorMessageView;
    /**
     * Set on item click or by setSelectedLocation and cleared by a user edit; it can differ from
     * the object last sent to the listener, since the listener hears only after the fetch returns.
     */
    private LocationResult selectedLocation;
    private OnLocationChangedListener locationChangedListener;
    /**
     * True only while dispatchRestoreInstanceState runs; performFiltering and afterTextChanged
     * check it so restored text neither searches nor drops the selection.
     */
    private boolean restoringState;
    /**
     * Stays null if no client is created; then searches return empty lists and item clicks only
     * store the selection.
     */
    private PlacesClient placesClient = null;
    private boolean eventRelatedBackground;

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Set before restoring so the text watcher fired by the restored text does not clear
        // selectedLocation or report null.
        restoringState = true;
        // Filtering runs later on a worker thread, so the threshold keeps the restored text from
        // queuing a query at all.
        int threshold = autoCompleteView.getThreshold();
        autoCompleteView.setThreshold(Integer.MAX_VALUE);
        try {
            super.dispatchRestoreInstanceState(container);
        } finally {
            // Runs in finally so the threshold and flag come back even if restoring throws,
            // leaving filtering enabled.
            autoCompleteView.setThreshold(threshold);
            restoringState = false;
        }
    }

    public AutoCompleteTextView getAutoCompleteTextView() {
        return autoCompleteView;
    }

    public LocationResult getSelectedLocation() {
        return selectedLocation;
    }

    /**
     * A null or empty message clears the error: the error text is hidden and the powered-by-Google
     * image shown; any other message shows the text and hides the image. eventRelatedBackground
     * picks between the normal or error drawable and a null background.
     */
    public void setError(String errorMessage) {
        if (!eventRelatedBackground) {
            if (StringUtils.isNullOrEmpty(errorMessage)) {
                ViewUtils.setBackground(autoCompleteView,
                        ContextCompat.getDrawable(getContext(), R.drawable.edit_text_background));
                errorMessageView.setVisibility(GONE);
                poweredByGoogleView.setVisibility(VISIBLE);
            } else {
                ViewUtils.setBackground(autoCompleteView,
                        ContextCompat.getDrawable(getContext(), R.drawable.edit_text_error_background));
                errorMessageView.setText(errorMessage);
                errorMessageView.setVisibility(VISIBLE);
                poweredByGoogleView.setVisibility(GONE);
            }

        } else {
            if (StringUtils.isNullOrEmpty(errorMessage)) {
                ViewUtils.setBackground(autoCompleteView,
                        null);
                errorMessageView.setVisibility(GONE);
                poweredByGoogleView.setVisibility(VISIBLE);
            } else {
                ViewUtils.setBackground(autoCompleteView,
                        null);
                errorMessageView.setText(errorMessage);
                errorMessageView.setVisibility(VISIBLE);
                poweredByGoogleView.setVisibility(GONE);
            }

        }
    }

    public void setOnLocationChangedListener(OnLocationChangedListener locationChangedListener) {
        this.locationChangedListener = locationChangedListener;
    }

    /**
     * Needs a non-null location, since its description is read, and the adapter set in the
     * constructor. Suppressing filtering around setText makes afterTextChanged see
     * isFilteringSuppressed() true and keep the location just stored, and passing false keeps the
     * dropdown from filtering on this text. Resuming in finally re-enables search even if setText
     * throws.
     */
    public void setSelectedLocation(final LocationResult selectedLocation) {
        this.selectedLocation = selectedLocation;
        PlacesAutoCompleteAdapter adapter = (PlacesAutoCompleteAdapter) autoCompleteView.getAdapter();
        adapter.suppressFiltering();
        try {
            autoCompleteView.setText(selectedLocation.description, false);
        } finally {
            adapter.resumeFiltering();
        }
    }

    /**
     * Chains through the two-argument constructor to the three-argument one, which inflates and
     * wires the view.
     */
    public PlacesAutoCompleteTextView(Context context) {
        this(context, null);
        application = (SearchlightApplication) context.getApplicationContext();
        application.getAppComponent().inject(this);
    }

    public PlacesAutoCompleteTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        application = (SearchlightApplication) context.getApplicationContext();
        application.getAppComponent().inject(this);
    }

    /**
     * True when the field's text is not empty by StringUtils.isNullOrEmpty, whether or not a
     * location is selected.
     */
    public boolean hasText() {
        return !StringUtils.isNullOrEmpty(autoCompleteView.getText().toString());
    }

    /**
     * Holds the latest search results for the dropdown; its Filter replaces them after each
     * completed query. filteringSuppressed is read in performFiltering on the filter's worker
     * thread, and volatile makes writes from other threads visible there.
     */
    private class PlacesAutoCompleteAdapter extends ArrayAdapter<LocationResult>
            implements Filterable {
        /**
         * Null until results are first published; getCount treats that as zero items.
         */
        private ArrayList<LocationResult> results;
        private volatile boolean filteringSuppressed;

        public PlacesAutoCompleteAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        public void suppressFiltering() {
            filteringSuppressed = true;
        }

        @Override
        public int getCount() {
            // Count and items come from results, not from the ArrayAdapter's own list.
            return results != null ? results.size() : 0;
        }

        @Override
        public LocationResult getItem(int index) {
            // Returns null for an empty list or an index past the end: with 2 results, index 3
            // throws inside get and the catch returns null.
            try {
                return results.size() == 0 ? null : results.get(index);
            } catch (IndexOutOfBoundsException ex) {
                return null;
            }
        }

        @Override
        public Filter getFilter() {
            // A new Filter is built on each call, so no state is kept in it between calls.
            Filter filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    // No search runs when the text is null, while setSelectedLocation sets text,
                    // or during restore; the result then has null values and count 0, so
                    // publishResults keeps the old list but calls notifyDataSetInvalidated.
                    if (constraint != null && !filteringSuppressed && !restoringState) {
                        // performFiltering runs on a worker thread, which the blocking Tasks.await
                        // inside searchPredictions needs, as it refuses to run on the main thread.
                        ArrayList<LocationResult> found = searchPredictions(constraint.toString());
                        // Assign the data to the FilterResults
                        if (found != null) {
                            filterResults.values = found;
                            filterResults.count = found.size();
                        }
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Only a non-null list replaces results; a search with no predictions returns
                    // an empty list, which does replace it, giving count 0 and an invalidated,
                    // empty dropdown.
                    if (results != null && results.values != null) {
                        PlacesAutoCompleteAdapter.this.results = (ArrayList<LocationResult>) results.values;
                    }
                    // A positive count refreshes the dropdown; zero signals the data set as
                    // invalid.
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
            return filter;
        }

        public void resumeFiltering() {
            filteringSuppressed = false;
        }

        public boolean isFilteringSuppressed() {
            return filteringSuppressed;
        }

    }

    /**
     * Returns a list that is never null: empty when there is no client, when the request fails, or
     * when it does not finish within 500 ms. Each call makes a new session token and biases
     * results toward the configured latitude and longitude, given as both corners of the
     * rectangle.
     */
    private ArrayList<LocationResult> searchPredictions(String searchText) {
        ArrayList<LocationResult> locationResults = new ArrayList<>();
        if (placesClient != null) {
            FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                    .setLocationBias(RectangularBounds.newInstance(
                            new LatLng(application.getConfigurationBundle().getLatitude(), application.getConfigurationBundle().getLongitude()),
                            new LatLng(application.getConfigurationBundle().getLatitude(), application.getConfigurationBundle().getLongitude())))
                    .setSessionToken(AutocompleteSessionToken.newInstance())
                    .setQuery(searchText)
                    .build();
            Task<FindAutocompletePredictionsResponse> task =
                    placesClient.findAutocompletePredictions(request);
            try {
                // Waits at most 500 ms; a timeout, failure or interrupt is only printed, and the
                // isSuccessful check below then leaves the list empty.
                Tasks.await(task, 500L, TimeUnit.MILLISECONDS);
            } catch (ExecutionException | InterruptedException | TimeoutException e) {
                e.printStackTrace();
            }
            if (task.isSuccessful()){
                FindAutocompletePredictionsResponse response = task.getResult();
                if (response != null)
                    for (AutocompletePrediction prediction : response.getAutocompletePredictions()){
                        // getFullText(null) gives the plain text without style spans; the place id
                        // is kept for the fetch on item click.
                        locationResults.add(new LocationResult(prediction.getFullText(null).toString(), prediction.getPlaceId()));
                    }
            }
        }
        return locationResults;
    }

    /**
     * The context must be an Activity, as it is cast to one to reach the application. Injection
     * runs before inflation because the hint comes from localStorageManager, and
     * poweredByGoogleView and errorMessageView are looked up before the final setError(null),
     * which needs them.
     */
    public PlacesAutoCompleteTextView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        application = (SearchlightApplication) ((Activity)context).getApplication();
        application.getAppComponent().inject(this);
        LayoutInflater.from(context).inflate(R.layout.places_autocomplete_textview, this, true);
        autoCompleteView = (AutoCompleteTextView) findViewById(R.id.autocomplete);
        autoCompleteView.setHint(localStorageManager.getStringAt(R.string.places_hint));
        // A single-line text field that capitalizes each word.
        autoCompleteView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        autoCompleteView.setTypeface(TypefaceUtil.getInstance().getTypeface300());
        // Focusing the field selects all text, so typing replaces the previous place.
        autoCompleteView.setSelectAllOnFocus(true);
        autoCompleteView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Set before the text watcher is added; setSelectedLocation and the watcher both cast
        // getAdapter() to this type.
        autoCompleteView.setAdapter(new PlacesAutoCompleteAdapter(context, R.layout.autocomplete_list_item));
        autoCompleteView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit that leaves the text empty, even with no selection; every
                // edit also clears any shown error.
                if (locationChangedListener != null && StringUtils.isNullOrEmpty(s.toString())) {
                    locationChangedListener.onLocationCleared();
                }
                setError(null);
                PlacesAutoCompleteAdapter adapter = (PlacesAutoCompleteAdapter) autoCompleteView.getAdapter();
                // A user edit drops the stored location and reports null; for example, after a
                // suggestion is picked, typing one more character sets selectedLocation to null
                // and calls onLocationChanged(null). Edits made by setSelectedLocation or by
                // restore keep it.
                if (selectedLocation != null && !adapter.isFilteringSuppressed() && !restoringState) {
                    selectedLocation = null;
                    if (locationChangedListener != null) {
                        locationChangedListener.onLocationChanged(selectedLocation);
                    }
                }
            }
        });
        autoCompleteView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Get data associated with the specified position
                // in the list (AdapterView)
                selectedLocation = (LocationResult) adapterView.getItemAtPosition(i);
                // Without a client the click only stores the selection and the listener is not
                // told.
                if (placesClient != null) {
                    // Specify the fields to return.
                    final List<Place.Field> placeFields = Arrays.asList(Place.Field.ADDRESS_COMPONENTS);

                    // No fetch runs without a listener, so the address fields of the selection
                    // stay null.
                    if (locationChangedListener != null) {
                        // Captured so the callback fills and reports the clicked item even if
                        // selectedLocation changes before the fetch returns.
                        final LocationResult location = selectedLocation;
                        Task<FetchPlaceResponse> task = placesClient.fetchPlace(FetchPlaceRequest.newInstance(location.placeId, placeFields));

                        task.addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                            @Override
                            public void onSuccess(final FetchPlaceResponse response) {
                                if (task.getResult() != null) {
                                    // A component may carry several types; continue moves on to
                                    // its next type, so one component can set more than one field,
                                    // and a later component of the same type overwrites an earlier
                                    // one. Country and state take the full name, city and postal
                                    // code the short name.
                                    for (AddressComponent component : task.getResult().getPlace().getAddressComponents().asList()) {
                                        for (String type : component.getTypes()) {
                                            switch (type) {
                                                case "country":
                                                    location.setCountry(component.getName());
                                                    continue;
                                                case "administrative_area_level_1":
                                                    location.setState(component.getName());
                                                    continue;
                                                case "locality":
                                                    location.setCity(component.getShortName());
                                                    continue;
                                                case "postal_code":
                                                    location.setPostalCode(component.getShortName());
                                                    continue;
                                                default:
                                            }
                                        }
                                    }
                                    LogUtils.Companion.debug("selected location", location.getPostalCode() + " " + location.getCity() + " " + location.getState() + " " + location.getCountry() + " ");
                                    // Reached only after a successful fetch; OnSuccessListener
                                    // without an executor runs this on the main thread.
                                    locationChangedListener.onLocationChanged(location);
                                }


                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // A failed fetch is only printed; the listener is not told and the
                                // address fields stay null.
                                e.printStackTrace();
                            }
                        });
                    }
                }


            }
        });
        poweredByGoogleView = findViewById(R.id.power_by_google);
        errorMessageView = findViewById(R.id.error_text);
        // Create the Places client.
        if (getContext() != null) {
            placesClient = Places.createClient(getContext());
        }
        // Sets the initial look: eventRelatedBackground is still false here, so the normal
        // drawable is used, the error text is hidden and the powered-by-Google image shown.
        setError(null);
    }
}
