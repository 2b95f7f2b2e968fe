/*
 * Connects the step-3 profile fragment's view fields to views in its inflated layout, and later
 * releases them. The constructor looks up each view by resource id in the given source view. It
 * stores each one, cast to the declared type, in the matching field of the target fragment, and
 * unbind sets every one of those fields back to null. The instance holds the target only between
 * those two calls, so unbind must come after the constructor, and a second call throws.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansEditText;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class ProfileStep3Fragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. Null means the bindings have already been
     * released.
     */
    private ProfileStep3Fragment target;

    @UiThread
    public ProfileStep3Fragment_ViewBinding(ProfileStep3Fragment target, View source) {
        this.target = target;

        // Each lookup is required: if the id is missing from the layout or the view is not of the
        // given class, binding fails here, and the quoted field name identifies the field in the
        // failure message.
        target.mCompanyEditText = Utils.findRequiredViewAsType(source, R.id.new_company_auto_complete_text_view, "field 'mCompanyEditText'", MuseoSansEditText.class);
        target.mCompanyLabel = Utils.findRequiredViewAsType(source, R.id.label_preferred_companies, "field 'mCompanyLabel'", MuseoSansTextView.class);
        target.mAddCompanyButton = Utils.findRequiredViewAsType(source, R.id.add_company_button, "field 'mAddCompanyButton'", ImageButton.class);
        target.mCompanyRecyclerView = Utils.findRequiredViewAsType(source, R.id.preferred_company_recycler_view, "field 'mCompanyRecyclerView'", RecyclerView.class);

        target.txtTypeOfJobLabel = Utils.findRequiredViewAsType(source, R.id.txtTypeOfJobLabel, "field 'txtTypeOfJobLabel'", MuseoSansTextView.class);
        target.dropDownTypeOfJob = Utils.findRequiredViewAsType(source, R.id.drop_down_type_of_job, "field 'dropDownTypeOfJob'", MuseoSansEditText.class);

        target.txtTypeOfDesireHourLabel = Utils.findRequiredViewAsType(source, R.id.txtTypeOfDesireHourLabel, "field 'txtTypeOfDesireHourLabel'", MuseoSansTextView.class);
        target.dropDownDesireHours = Utils.findRequiredViewAsType(source, R.id.drop_down_desire_hours, "field 'dropDownDesireHours'", MuseoSansEditText.class);

        target.txtOfWeeklyDesireHourLabel = Utils.findRequiredViewAsType(source, R.id.txtOfWeeklyDesireHourLabel, "field 'txtOfWeeklyDesireHourLabel'", MuseoSansTextView.class);
        // This field is bound from an id whose name does not follow the field name, so renaming
        // either the layout id or the field means checking this line too.
        target.dropDownDesireWeeklyHours = Utils.findRequiredViewAsType(source, R.id.weekly_desired_hours_dropdown, "field 'dropDownDesireWeeklyHours'", MuseoSansEditText.class);
        target.weeklyDesiredHoursLayout = Utils.findRequiredViewAsType(source, R.id.weekly_desired_hours_layout, "field 'weeklyDesiredHoursLayout'", LinearLayout.class);

        target.mSkillsLabel = Utils.findRequiredViewAsType(source, R.id.label_preferred_skills, "field 'mSkillsLabel'", MuseoSansTextView.class);
        target.mSkillAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.skill_auto_complete_text_view, "field 'mSkillAutoCompleteTextView'", AutoCompleteTextView.class);
        target.mAddSkillButton = Utils.findRequiredViewAsType(source, R.id.add_skill_button, "field 'mAddSkillButton'", ImageButton.class);

        target.skillList = Utils.findRequiredViewAsType(source, R.id.skill_recycler_view, "field 'skillList'", RecyclerView.class);

        target.spaceInCaseOfPartTimeDropdown = Utils.findRequiredViewAsType(source, R.id.spaceInCaseOfPartTimeDropdown, "field 'spaceInCaseOfPartTimeDropdown'", Space.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileStep3Fragment target = this.target;
        // Reading the field into a local first lets the null check catch a repeated unbind before
        // anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the view fields, so the binding counts as released from
        // this point on.
        this.target = null;

        // Nulling each field drops the fragment's references to views of the destroyed layout, so
        // the fragment must not use these fields after unbind until a new binding is made.
        target.mCompanyEditText = null;
        target.mCompanyLabel = null;
        target.mAddCompanyButton = null;
        target.mCompanyRecyclerView = null;

        target.txtTypeOfJobLabel = null;
        target.dropDownTypeOfJob = null;

        target.txtTypeOfDesireHourLabel = null;
        target.dropDownDesireHours = null;

        target.txtOfWeeklyDesireHourLabel = null;
        target.dropDownDesireWeeklyHours = null;
        target.weeklyDesiredHoursLayout = null;

        target.mSkillsLabel = null;
        target.mSkillAutoCompleteTextView = null;
        target.mAddSkillButton = null;
        target.skillList = null;

        target.spaceInCaseOfPartTimeDropdown = null;

    }
}
