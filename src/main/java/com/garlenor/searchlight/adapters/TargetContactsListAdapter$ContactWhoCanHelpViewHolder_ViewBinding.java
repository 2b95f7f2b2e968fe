/*
 * Connects a ContactWhoCanHelpViewHolder to the views of one contact row and later detaches them.
 * The constructor finds each view by id inside source and stores it in the holder's field; unbind
 * clears those fields and drops the held target.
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

public class TargetContactsListAdapter$ContactWhoCanHelpViewHolder_ViewBinding implements Unbinder {
  private TargetContactsListAdapter.ContactWhoCanHelpViewHolder target;

  @UiThread
  public TargetContactsListAdapter$ContactWhoCanHelpViewHolder_ViewBinding(
      TargetContactsListAdapter.ContactWhoCanHelpViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, and the
    // quoted field name is used in that error message.
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contactName, "field 'contactName'", MuseoSansTextView.class);
    target.actionEmail = Utils.findRequiredViewAsType(source, R.id.actionEmail, "field 'actionEmail'", ImageView.class);
    target.actionPhone = Utils.findRequiredViewAsType(source, R.id.actionPhone, "field 'actionPhone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetContactsListAdapter.ContactWhoCanHelpViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactName = null;
    target.actionEmail = null;
    target.actionPhone = null;
  }
}
