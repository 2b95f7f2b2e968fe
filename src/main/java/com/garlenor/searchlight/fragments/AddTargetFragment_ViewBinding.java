/*
 * Looks up each view field of AddTargetFragment in a given view tree and writes it straight into
 * the fragment, then clears those fields on unbind. Every lookup is optional, so an id missing
 * from the inflated layout gives null instead of an error, which lets one binding serve the job,
 * company and contact layouts. The constructor is marked for the UI thread, and unbind succeeds
 * only once per binding.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.FormEditText;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.garlenor.searchlight.views.PlacesAutoCompleteTextView;

public class AddTargetFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null so a second call can be detected.
   */
  private AddTargetFragment fragment;

  /**
   * Resolves all sixteen fields against source in one pass; the string argument names the field in
   * any error the lookup raises.
   */
  @UiThread
  public AddTargetFragment_ViewBinding(AddTargetFragment fragment, View source) {
    this.fragment = fragment;

    // region Fields binds
    fragment.mTitleView = Utils.findOptionalViewAsType(source, R.id.title, "field 'mTitleView'", MuseoSansTextView.class);
    fragment.mJobUrlView = Utils.findOptionalViewAsType(source, R.id.job_url, "field 'mJobUrlView'", FormEditText.class);
    fragment.mJobTitleView = Utils.findOptionalViewAsType(source, R.id.job_title, "field 'mJobTitleView'", FormEditText.class);
    // mJobCompanyView binds to company_name, while mCompanyNameView binds to company_name_contact.
    fragment.mJobCompanyView = Utils.findOptionalViewAsType(source, R.id.company_name, "field 'mJobCompanyView'", FormEditText.class);
    fragment.mLocationView = Utils.findOptionalViewAsType(source, R.id.location, "field 'mLocationView'", PlacesAutoCompleteTextView.class);
    fragment.mJobPostedDateView = Utils.findOptionalViewAsType(source, R.id.date_posted, "field 'mJobPostedDateView'", MuseoSansTextView.class);
    fragment.mJobDescriptionView = Utils.findOptionalViewAsType(source, R.id.job_description, "field 'mJobDescriptionView'", FormEditText.class);
    fragment.mCompanyNameView = Utils.findOptionalViewAsType(source, R.id.company_name_contact, "field 'mCompanyNameView'", FormEditText.class);
    fragment.mContactPhoto = Utils.findOptionalViewAsType(source, R.id.contact_photo, "field 'mContactPhoto'", ImageView.class);
    fragment.mContactFNameView = Utils.findOptionalViewAsType(source, R.id.first_name, "field 'mContactFNameView'", FormEditText.class);
    fragment.mContactLNameView = Utils.findOptionalViewAsType(source, R.id.last_name, "field 'mContactLNameView'", FormEditText.class);
    fragment.mContactTitleView = Utils.findOptionalViewAsType(source, R.id.contact_title, "field 'mContactTitleView'", FormEditText.class);
    fragment.mContactCompanyView = Utils.findOptionalViewAsType(source, R.id.contact_company, "field 'mContactCompanyView'", FormEditText.class);
    fragment.mContactEmailView = Utils.findOptionalViewAsType(source, R.id.contact_email, "field 'mContactEmailView'", FormEditText.class);
    fragment.mContactPhoneView = Utils.findOptionalViewAsType(source, R.id.contact_phone, "field 'mContactPhoneView'", FormEditText.class);
    fragment.mScanBusinessCardView = Utils.findOptionalViewAsType(source, R.id.scan_business_card, "field 'mScanBusinessCardView'", MuseoSansTextView.class);
    // endregion
  }

  /**
   * Clears every view field so the fragment no longer holds views once its view is gone; a
   * subclass overriding this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddTargetFragment target = this.fragment;
    // A second unbind fails here, because the first one set fragment to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.mTitleView = null;
    target.mJobUrlView = null;
    target.mJobTitleView = null;
    target.mJobCompanyView = null;
    target.mLocationView = null;
    target.mJobPostedDateView = null;
    target.mJobDescriptionView = null;
    target.mCompanyNameView = null;
    target.mContactPhoto = null;
    target.mContactFNameView = null;
    target.mContactLNameView = null;
    target.mContactTitleView = null;
    target.mContactCompanyView = null;
    target.mContactEmailView = null;
    target.mContactPhoneView = null;
    target.mScanBusinessCardView = null;
  }
}
