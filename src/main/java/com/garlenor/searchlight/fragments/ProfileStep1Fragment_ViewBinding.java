/*
 * Connects the views of the step-one layout to the fragment's fields and later releases them. The
 * pairing of layout ids to fields is decided here, not in the fragment. The constructor looks up
 * each view by id and type in the inflated layout, and unbind clears every field so the fragment
 * keeps no references once its view is gone.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansEditText;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class ProfileStep1Fragment_ViewBinding implements Unbinder {
  private ProfileStep1Fragment target;

  /**
   * Each lookup is required: Butter Knife throws if an id is missing or the view has another type,
   * and the quoted field description goes into that error.
   */
  @UiThread
  public ProfileStep1Fragment_ViewBinding(ProfileStep1Fragment target, View source) {
    this.target = target;

    target.txtJobTitleLabel = Utils.findRequiredViewAsType(source, R.id.txtJobTitleLabel, "field 'txtJobTitleLabel'", MuseoSansTextView.class);
    target.mAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.mTypeCompanyMuseoSansEditText, "field 'mAutoCompleteTextView'", AutoCompleteTextView.class);
    target.txtIndustryTitleLabel = Utils.findRequiredViewAsType(source, R.id.txtIndustryTitleLabel, "field 'txtIndustryTitleLabel'", MuseoSansTextView.class);
    target.mAutoCompleteIndustryTextView = Utils.findRequiredViewAsType(source, R.id.txtIndustryEditText, "field 'mAutoCompleteIndustryTextView'", AutoCompleteTextView.class);
    target.txtYearJobSearchTitleLabel = Utils.findRequiredViewAsType(source, R.id.txtYearJobSearchTitleLabel, "field 'txtYearJobSearchTitleLabel'", MuseoSansTextView.class);
    target.mDropDownYearJobSearch = Utils.findRequiredViewAsType(source, R.id.dropDownYearJobSearch, "field 'mDropDownYearJobSearch'", MuseoSansEditText.class);
    target.txtYearExperienceTitleLabel = Utils.findRequiredViewAsType(source, R.id.txtYearExperienceTitleLabel, "field 'txtYearExperienceTitleLabel'", MuseoSansTextView.class);
    target.dropDownYearExperience = Utils.findRequiredViewAsType(source, R.id.dropDownYearExperience, "field 'dropDownYearExperience'", MuseoSansEditText.class);
    target.txtEducationLevelLabel = Utils.findRequiredViewAsType(source, R.id.txtEducationLevelLabel, "field 'txtEducationLevelLabel'", MuseoSansTextView.class);
    target.dropDownEducationLevel = Utils.findRequiredViewAsType(source, R.id.dropDownEducationLevel, "field 'dropDownEducationLevel'", MuseoSansEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileStep1Fragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again; @CallSuper
    // requires any subclass override to call this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's bound view fields read null until the next bind.
    target.txtJobTitleLabel = null;
    target.mAutoCompleteTextView = null;
    target.txtIndustryTitleLabel = null;
    target.mAutoCompleteIndustryTextView = null;
    target.txtYearJobSearchTitleLabel = null;
    target.mDropDownYearJobSearch = null;
    target.txtYearExperienceTitleLabel = null;
    target.dropDownYearExperience = null;
    target.txtEducationLevelLabel = null;
    target.dropDownEducationLevel = null;
  }
}
