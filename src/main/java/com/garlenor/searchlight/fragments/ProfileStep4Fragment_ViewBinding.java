/*
 * Binds the seven view fields of the location step fragment to views of its inflated layout by
 * resource id, and clears them again on unbind. The constructor writes straight into the
 * fragment's package-visible fields, which must exist with these names and types. unbind nulls
 * them all and throws if called a second time.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansEditText;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.garlenor.searchlight.views.PlacesAutoCompleteTextView;

public class ProfileStep4Fragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind call.
     */
    private ProfileStep4Fragment target;

    @UiThread
    public ProfileStep4Fragment_ViewBinding(ProfileStep4Fragment target, View source) {
        this.target = target;
        // Each required lookup fails on a missing id or on a view of another class, and names the
        // field in the message.
        target.mAutomatedLocation = Utils.findRequiredViewAsType(source, R.id.location_autocomplete_text_view, "field 'mAutomatedLocation'", PlacesAutoCompleteTextView.class);
        target.mAutomatedLocationLabel = Utils.findRequiredViewAsType(source, R.id.txt_main_label, "field 'mAutomatedLocationLabel'", MuseoSansTextView.class);
        target.telecommuteLabel = Utils.findRequiredViewAsType(source, R.id.txt_willing_to_telecommute, "field 'telecommuteLabel'", MuseoSansTextView.class);
        target.telecommuteCheckbox = Utils.findRequiredViewAsType(source, R.id.check_telecommute, "field 'telecommuteCheckbox'", CheckBox.class);
        target.automatedLocationWithInLabel = Utils.findRequiredViewAsType(source, R.id.txt_automated_location_within, "field 'automatedLocationWithInLabel'", MuseoSansTextView.class);
        target.dropDownAutomatedJobsWithIn = Utils.findRequiredViewAsType(source, R.id.drop_down_jobs_within, "field 'dropDownAutomatedJobsWithIn'", MuseoSansEditText.class);
        target.mHandpickedViewRecycler = Utils.findRequiredViewAsType(source, R.id.jobs_location_recycler_view, "field 'mHandpickedViewRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileStep4Fragment target = this.target;
        // A second unbind finds the target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mAutomatedLocation = null;
        target.mAutomatedLocationLabel = null;
        target.telecommuteLabel = null;
        target.telecommuteCheckbox = null;
        target.automatedLocationWithInLabel = null;
        target.dropDownAutomatedJobsWithIn = null;
        target.mHandpickedViewRecycler = null;
    }
}
