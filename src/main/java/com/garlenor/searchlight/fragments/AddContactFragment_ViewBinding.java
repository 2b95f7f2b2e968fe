/*
 * Looks up each of the fragment's eight view fields by id in an inflated layout and clears them
 * again on unbind. The constructor checks that each view exists and has the expected type, naming
 * the field in the error otherwise, and unbind nulls every field once.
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

public class AddContactFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which marks the bindings as cleared.
   */
  private AddContactFragment target;

  @UiThread
  public AddContactFragment_ViewBinding(AddContactFragment target, View source) {
    this.target = target;

    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", ImageView.class);
    target.mFirstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'mFirstName'", FormEditText.class);
    target.mLastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'mLastName'", FormEditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", FormEditText.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.company, "field 'mCompany'", FormEditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", FormEditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", FormEditText.class);
    target.mButtonScanCard = Utils.findRequiredViewAsType(source, R.id.scan_business_card, "field 'mButtonScanCard'",
      MuseoSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddContactFragment target = this.target;
    // A second unbind throws instead of silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding cannot reach the fragment afterwards.
    this.target = null;

    target.mPhoto = null;
    target.mFirstName = null;
    target.mLastName = null;
    target.mTitle = null;
    target.mCompany = null;
    target.mEmail = null;
    target.mPhone = null;
    target.mButtonScanCard = null;
  }
}
