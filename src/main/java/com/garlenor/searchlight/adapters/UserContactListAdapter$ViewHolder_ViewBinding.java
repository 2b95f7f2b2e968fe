/*
 * Connects a contact row holder to its four views and later releases them. The constructor finds
 * the name and details text views and the email and call icons in the row view and stores each on
 * the holder, and unbind nulls all four.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class UserContactListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserContactListAdapter.ViewHolder target;

  @UiThread
  public UserContactListAdapter$ViewHolder_ViewBinding(UserContactListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the row or the view has
    // another type; the quoted field name is used in that message.
    target.contactNameView = Utils.findRequiredViewAsType(source, R.id.contact_name_view, "field 'contactNameView'", MuseoSansTextView.class);
    target.contactDetailsView = Utils.findRequiredViewAsType(source, R.id.contact_details_view, "field 'contactDetailsView'", MuseoSansTextView.class);
    target.actionEmailImage = Utils.findRequiredViewAsType(source, R.id.action_email_image, "field 'actionEmailImage'", ImageView.class);
    target.actionPhoneImage = Utils.findRequiredViewAsType(source, R.id.action_call_image, "field 'actionPhoneImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserContactListAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the target reference is cleared right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactNameView = null;
    target.contactDetailsView = null;
    target.actionEmailImage = null;
    target.actionPhoneImage = null;
  }
}
