/*
 * Connects a SuggestedContactViewHolder to the name, details, location and save views of one
 * suggested-contact row. The constructor fills the holder's fields from source by id, and unbind
 * clears them together with the held target.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class TargetContactsListAdapter$SuggestedContactViewHolder_ViewBinding implements Unbinder {
  private TargetContactsListAdapter.SuggestedContactViewHolder target;

  @UiThread
  public TargetContactsListAdapter$SuggestedContactViewHolder_ViewBinding(
      TargetContactsListAdapter.SuggestedContactViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view that is not a MuseoSansTextView raises an
    // error naming the field.
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contactName, "field 'contactName'", MuseoSansTextView.class);
    target.contactDetails = Utils.findRequiredViewAsType(source, R.id.contactDetails, "field 'contactDetails'", MuseoSansTextView.class);
    target.contactLocation = Utils.findRequiredViewAsType(source, R.id.contactLocation, "field 'contactLocation'", MuseoSansTextView.class);
    target.contactSave = Utils.findRequiredViewAsType(source, R.id.contactSave, "field 'contactSave'", MuseoSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetContactsListAdapter.SuggestedContactViewHolder target = this.target;
    // Throws on a repeated call, since the first unbind has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactName = null;
    target.contactDetails = null;
    target.contactLocation = null;
    target.contactSave = null;
  }
}
