/*
 * Connects the views of one inflated layout to EventFilterFragment's fields and later clears them.
 * The constructor looks up each id in the source view and assigns it to the matching field,
 * checking the type where a specific widget class is needed. unbind sets the same fields to null
 * and drops its target, so each instance can be unbound only once.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansEditText;
import com.garlenor.searchlight.views.PlacesAutoCompleteTextView;

public class EventFilterFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields get bound; null after unbind, which marks the bindings as cleared.
     */
    private EventFilterFragment target;

    /**
     * Must run on the UI thread. findRequiredView throws when an id is missing from source, and
     * the AsType variant also throws when the view is not of the given class, so the layout must
     * contain every listed id with a matching type.
     */
    @UiThread
    public EventFilterFragment_ViewBinding(EventFilterFragment target, View source) {
        this.target = target;

        // The quoted string names the field in the error message when the lookup fails.
        target.mFirstSpace = Utils.findRequiredView(source, R.id.first_space, "field 'mFirstSpace'");
        target.mEdtLocationPlaceHolder = Utils.findRequiredView(source, R.id.edtLocationPlaceHolder, "field 'mEdtLocationPlaceHolder'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // The view with id location_error is stored in mTypeLabel.
        target.mTypeLabel = Utils.findRequiredViewAsType(source, R.id.location_error, "field 'mTypeLabel'", TextView.class);
        target.mTypeLocationLabel = Utils.findRequiredViewAsType(source, R.id.type_location, "field 'mTypeLocationLabel'", TextView.class);
        target.mTypeWithInLabel = Utils.findRequiredViewAsType(source, R.id.type_within, "field 'mTypeWithInLabel'", TextView.class);
        target.mTypeStartDateLabel = Utils.findRequiredViewAsType(source, R.id.type_start_date, "field 'mTypeStartDateLabel'", TextView.class);
        target.mTypeEndDateLabel = Utils.findRequiredViewAsType(source, R.id.type_end_date, "field 'mTypeEndDateLabel'", TextView.class);
        target.mEdtLocation = Utils.findRequiredViewAsType(source, R.id.place_view, "field 'mEdtLocation'", PlacesAutoCompleteTextView.class);
        target.mEdtLocation1 = Utils.findRequiredViewAsType(source, R.id.edt_location, "field 'mEdtLocation1'", EditText.class);
        target.edtStartDate = Utils.findRequiredViewAsType(source, R.id.edt_start_date, "field 'edtStartDate'", TextView.class);
        target.edtEndDate = Utils.findRequiredViewAsType(source, R.id.edt_end_date, "field 'edtEndDate'", TextView.class);
        target.mMilesWithin = Utils.findRequiredViewAsType(source, R.id.naive_search_within, "field 'mMilesWithin'", MuseoSansEditText.class);
        target.mVirtualEventCheckBox = Utils.findRequiredViewAsType(source, R.id.virtual_event_checkbox, "field 'mVirtualEventCheckBox'", CheckBox.class);
        target.mInPersonEventCheckBox = Utils.findRequiredViewAsType(source, R.id.inperson_event_checkbox, "field 'mInPersonEventCheckBox'", CheckBox.class);
        target.mExclusiveTypeContainer = Utils.findRequiredViewAsType(source, R.id.exclusive_type_container, "field 'mExclusiveTypeContainer'", LinearLayout.class);
        target.mExclusiveTypeLabel = Utils.findRequiredViewAsType(source, R.id.exclusive_event_type, "field 'mExclusiveTypeLabel'", TextView.class);
        target.mExclusiveEventRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_exclusive_type_group, "field 'mExclusiveEventRadioGroup'", RadioGroup.class);
        target.mRadioAnyEvent = Utils.findRequiredViewAsType(source, R.id.radio_exclusive_type_any, "field 'mRadioAnyEvent'", RadioButton.class);
        target.mRadioStandardEvent = Utils.findRequiredViewAsType(source, R.id.radio_exclusive_type_standard, "field 'mRadioStandardEvent'", RadioButton.class);
        target.mRadioExclusiveEvent = Utils.findRequiredViewAsType(source, R.id.radio_exclusive_type_exclusive, "field 'mRadioExclusiveEvent'", RadioButton.class);
        target.mDateRangeLabel = Utils.findRequiredViewAsType(source, R.id.exclusive_date_range, "field 'mDateRangeLabel'", TextView.class);
    }

    /**
     * Marked CallSuper, so any subclass override must call it. A second call throws
     * IllegalStateException because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        EventFilterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a later call fails fast even though the fields
        // below are set to null too.
        this.target = null;

        // Nulling each field means the fragment no longer holds the views of the destroyed layout.
        target.mFirstSpace = null;
        target.mEdtLocationPlaceHolder = null;
        target.mTitle = null;
        target.mTypeLabel = null;
        target.mTypeLocationLabel = null;
        target.mTypeWithInLabel = null;
        target.mTypeStartDateLabel = null;
        target.mTypeEndDateLabel = null;
        target.mEdtLocation = null;
        target.mEdtLocation1 = null;
        target.edtStartDate = null;
        target.edtEndDate = null;
        target.mMilesWithin = null;
        target.mVirtualEventCheckBox = null;
        target.mInPersonEventCheckBox = null;
        target.mExclusiveTypeContainer = null;
        target.mExclusiveTypeLabel = null;
        target.mExclusiveEventRadioGroup = null;
        target.mRadioAnyEvent = null;
        target.mRadioStandardEvent = null;
        target.mRadioExclusiveEvent = null;
        target.mDateRangeLabel = null;
    }
}
