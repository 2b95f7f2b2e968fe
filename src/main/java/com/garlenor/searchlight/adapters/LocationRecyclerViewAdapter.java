/*
 * Renders a list of handpicked job-search locations where each entry is either a label row (type
 * 0) or an editable location row (type 1). Edits are written straight back into the
 * HandpickedLocationDto list the caller passed in. onCreateViewHolder inflates a layout for each
 * type, and onBindViewHolder dispatches on getItemViewType. Label rows pick their text from the
 * list's size and type mix. Location rows push place picks, cleared places and distance choices
 * into the item at their position, and an empty distance defaults to the miles_default_value_15
 * string. Add and remove taps are only forwarded to AddRemoveLocationListener; the adapter never
 * inserts or deletes items itself.
 */
package com.garlenor.searchlight.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.JobProfileActivity;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.HandpickedLocationDto;
import com.garlenor.searchlight.fragments.ProfileStep4Fragment;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.views.MuseoSansEditText;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.garlenor.searchlight.views.PlacesAutoCompleteTextView;

import java.util.ArrayList;

public class LocationRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Expected to be filled by the inject call in the constructor, which
     * LocationRecyclerViewAdapter_MembersInjector assigns. Every label, hint and distance string
     * is read through it, so it must be set before the first bind.
     */
    LocalStorageManager localStorageManager;

    /**
     * Held by reference, not copied. Binds read items by position, and the row listeners write
     * place and distance changes into these same objects, so the caller sees edits with no
     * copy-back step.
     */
    private ArrayList<HandpickedLocationDto> locations;
    /**
     * The constructor's Activity cast to JobProfileActivity; any other Activity type makes the
     * constructor throw ClassCastException. It serves as the context for the typeface and the
     * distance dialog.
     */
    JobProfileActivity activity;
    /**
     * Injection runs first so localStorageManager is ready for binding. The application argument
     * is not stored.
     */
    public LocationRecyclerViewAdapter(ProfileStep4Fragment listener,Activity context,
                                       SearchlightApplication application, ArrayList<HandpickedLocationDto> locations) {
        SearchlightApplication.appComponent.inject(this);
        this.activity = (JobProfileActivity) context;
        this.listener = listener;
        this.locations = locations;
    }

    /**
     * Receives remove taps from location rows and add taps from the label row; the constructor
     * supplies a ProfileStep4Fragment for it.
     */
    AddRemoveLocationListener listener;

    @Override
    public int getItemCount() {
        return locations.size();
    }


    /**
     * True only when the list holds exactly two entries and at least one has type 1. For example
     * [label, location] gives true, while [label] or any three-entry list gives false.
     */
    private boolean hasImageLocation() {
        boolean status = false;
        if (this.locations.size() == 2) {
            for (int i = 0; i<this.locations.size();i++) {
                if (this.locations.get(i).getmType() == 1) {
                    status = true;
                    break;
                }
            }
        }

        return status;
    }


    /**
     * Type-1 entries are counted only when the list has exactly three items, and the result is
     * true when that count is two. For any other size the count stays 0, so [label, loc, loc]
     * gives true but [loc, loc] gives false.
     */
    private boolean hasTwoImageLocations() {
        boolean status = false;
        int locCount = 0;
        if (this.locations.size() == 3) {
            for (int i = 0; i<this.locations.size();i++) {
                if (this.locations.get(i).getmType() == 1) {
                    locCount++;
                }

            }
        }

        if (locCount == 2) {
            status = true;
        }

        return status;
    }
    /**
     * Maps the item's mType directly to the view type: 0 for a label row, 1 for a location row, -1
     * for any other value, which onBindViewHolder then skips.
     */
    @Override
    public int getItemViewType(int position) {

        if (this.locations.get(position).getmType() == 0) {
            return 0;
        } else if (this.locations.get(position).getmType() == 1) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Null entries bind nothing. Each cast below relies on onCreateViewHolder having built the
     * holder class for the same view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (this.locations.get(position)!=null) {
            int itemType = getItemViewType(position);
            switch (itemType) {


                case 0:
                    bindTextTypeViewHolder(position,(TextTypeViewHolder) holder);
                    break;
                case 1:
                    ImageTypeViewHolder tawHolder1 = (ImageTypeViewHolder) holder;
                    // The icon glyph set next only renders with the Font Awesome typeface applied
                    // first.
                    tawHolder1.iconView.setTypeface(FontAwesomeManager.getTypeface(activity));
                    // Font Awesome remove icon
                    tawHolder1.iconView.setText("\uf014");
                    tawHolder1.withinView.setText(localStorageManager.getStringAt(R.string.within));
                    final ImageTypeViewHolder rviewHolder = tawHolder1;
                    tawHolder1.locationView.getAutoCompleteTextView().setHint(localStorageManager.getStringAt(R.string.job_profile_location_handpicked_hint));
                    // The title is the resource text followed by position+2, so the item at
                    // position 1 is labelled with 3.
                    tawHolder1.titleView.setText(localStorageManager.getStringAt(R.string.job_profile_location_handpicked_two) +
                                                                (position+2));
                    // A stored place is shown again on rebind. Otherwise the text is emptied with
                    // filtering off, so a recycled row does not keep the previous item's text or
                    // pop up suggestions.
                    if (this.locations.get(position).getmLocation()!=null) {
                        tawHolder1.locationView.setSelectedLocation(locations.get(position).getmLocation());
                    } else {
                        tawHolder1.locationView.getAutoCompleteTextView().setText("",false);
                    }
                    // Picking a place clears any error on the field and stores the result in the
                    // item; clearing the field nulls the item's location, so the item follows what
                    // the field shows.
                    tawHolder1.locationView.setOnLocationChangedListener(new PlacesAutoCompleteTextView.OnLocationChangedListener() {
                        @Override
                        public void onLocationChanged(PlacesAutoCompleteTextView.LocationResult location) {
                            rviewHolder.locationView.setError(null);
                            locations.get(position).setmLocation(location);

                        }

                        @Override
                        public void onLocationCleared() {
                            locations.get(position).setmLocation(null);

                        }
                    });

                    // A null or empty distance is replaced by the miles_default_value_15 string
                    // and written back to the item, so binding a fresh row also stores its
                    // default. Either way the field shows the value, a space and the unit label.
                    if (StringUtils.isNullOrEmpty(locations.get(position).getmLocatonWithinValue())) {
                        String distanceString = localStorageManager.getStringAt(R.string.miles_default_value_15);
                        String labelString = localStorageManager.getStringAt(R.string.job_profile_distance_unit);
                        tawHolder1.distanceView.setText(distanceString + " " + labelString);
                        locations.get(position).setmLocatonWithinValue(distanceString);
                    } else {
                        String distanceString = locations.get(position).getmLocatonWithinValue();
                        String labelString = localStorageManager.getStringAt(R.string.job_profile_distance_unit);
                        tawHolder1.distanceView.setText(distanceString + " " + labelString);
                    }

                    // Focus moves to the place field every time a location row is bound.
                    tawHolder1.locationView.requestFocus();

                    // Opens the distance picker, which updates both this field and the item.
                    tawHolder1.distanceView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            showDistancePicker(rviewHolder.distanceView,locations.get(position));
                        }
                    });

                    // Hands the item and the position captured at bind time to the listener; the
                    // adapter leaves the list unchanged.
                    tawHolder1.iconView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onRemoveClicked(locations.get(position),position);
                        }
                    });

                    break;
                // Unknown types leave the holder untouched.
                case -1:
                    break;
            }


        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {


            case 0:
                // Item layouts are inflated with attachToRoot false because RecyclerView attaches
                // item views itself.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.handpicked_label,parent,false);
                holder = new TextTypeViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.handpicked_location,parent,false);
                holder = new ImageTypeViewHolder(view);


                break;
        }

        return holder;


    }

    /**
     * Holds the single label view of a type-0 row, looked up once per inflated view by a numeric
     * id.
     */
    public static class TextTypeViewHolder extends RecyclerView.ViewHolder {

        MuseoSansTextView labelView;

        public TextTypeViewHolder(View itemView) {
            super(itemView);
            labelView = (MuseoSansTextView) itemView.findViewById(2131296388);
        }


    }


    /**
     * Caches the five child views of a type-1 row once per inflated view, so binding only sets
     * text and listeners.
     */
    public static class ImageTypeViewHolder extends RecyclerView.ViewHolder {
        MuseoSansTextView iconView;

        MuseoSansTextView titleView;

        PlacesAutoCompleteTextView locationView;

        MuseoSansTextView withinView;

        MuseoSansEditText distanceView;

        public ImageTypeViewHolder(View itemView) {
            super(itemView);
            iconView = (MuseoSansTextView) itemView.findViewById(2131296612);
            titleView = (MuseoSansTextView) itemView.findViewById(2131296811);
            locationView = (PlacesAutoCompleteTextView) itemView.findViewById(2131296810);
            withinView = (MuseoSansTextView) itemView.findViewById(2131296812);
            distanceView = (MuseoSansEditText) itemView.findViewById(2131296648);

        }


    }

    /**
     * Chooses the label by the shape of the list. A lone label gets the "location one" prompt, and
     * two entries that include a location get the "location two" prompt. Three entries with two
     * locations hide the label. Any other shape keeps whatever visibility and text the view
     * already had. A tap on the label asks the listener to add a location.
     */
    private void bindTextTypeViewHolder(final int position, TextTypeViewHolder holder) {
        if (isPlaceholderOnly()) {
            holder.labelView.setVisibility(View.VISIBLE);
            holder.labelView.setText(localStorageManager.getStringAt(R.string.job_profile_handpicked_location_one));
        } else if (hasImageLocation()) {
            holder.labelView.setVisibility(View.VISIBLE);
            holder.labelView.setText(localStorageManager.getStringAt(R.string.job_profile_handpicked_location_two));
        } else if (hasTwoImageLocations()) {
            holder.labelView.setVisibility(View.GONE);
        }




        holder.labelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddClicked();

            }
        });

    }

    /**
     * True only when the single entry is a type-0 label. [label] gives true, while [location] or
     * [label, location] give false. An empty list gives false because the size check
     * short-circuits before get(0).
     */
    public boolean isPlaceholderOnly() {
        boolean status = false;
        if (this.locations.size() == 1 && this.locations.get(0).getmType() == 0) {
            status = true;
        }

        return status;
    }

    /**
     * Builds a display array and a parallel value array from the same six resources in the same
     * order. The dialog index "which" therefore maps the shown "value unit" text to the bare value
     * stored in the item. Cancel closes without changes, and picking an item sets both the field
     * text and the item's within value.
     */
    private void showDistancePicker(final EditText editText, final HandpickedLocationDto location) {


        final String labelString = localStorageManager.getStringAt(R.string.job_profile_distance_unit);


        final String[] items = new String[]{
                localStorageManager.getStringAt(R.string.miles_default_value_5) + " " + labelString,
                localStorageManager.getStringAt(R.string.miles_default_value_10) + " " + labelString,
                localStorageManager.getStringAt(R.string.miles_default_value_15) + " " + labelString,
                localStorageManager.getStringAt(R.string.miles_default_value_25) + " " + labelString,
                localStorageManager.getStringAt(R.string.miles_default_value_50) + " " + labelString,
                localStorageManager.getStringAt(R.string.miles_default_value_100) + " " + labelString
        };

        final String[] values = new String[]{
                localStorageManager.getStringAt(R.string.miles_default_value_5),
                localStorageManager.getStringAt(R.string.miles_default_value_10),
                localStorageManager.getStringAt(R.string.miles_default_value_15),
                localStorageManager.getStringAt(R.string.miles_default_value_25),
                localStorageManager.getStringAt(R.string.miles_default_value_50),
                localStorageManager.getStringAt(R.string.miles_default_value_100)

        };

        AlertDialog.Builder builder =
                new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        // The dialog title reuses the "within" string shown beside the distance field.
        builder.setTitle(localStorageManager.getStringAt(R.string.within));
        builder.setNegativeButton(localStorageManager.getStringAt(R.string.cancel), null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                editText.setText(items[which]);

                location.setmLocatonWithinValue(values[which]);


            }
        });
        builder.show();
    }

    /**
     * Implemented by the host to add or remove entries. onRemoveClicked receives the item and the
     * position it had when its row was bound.
     */
    public interface AddRemoveLocationListener {
        public void onRemoveClicked(HandpickedLocationDto location,int position);
        public void onAddClicked();
    }


}
