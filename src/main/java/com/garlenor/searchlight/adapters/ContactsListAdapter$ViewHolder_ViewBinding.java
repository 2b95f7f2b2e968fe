/*
 * Finds the contact name text and the email and phone icons of a contacts row and stores them in
 * the holder, and later sets those fields back to null.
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

public class ContactsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactsListAdapter.ViewHolder target;

  @UiThread
  public ContactsListAdapter$ViewHolder_ViewBinding(ContactsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the field name
    // is given in the message.
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", MuseoSansTextView.class);
    target.actionEmail = Utils.findRequiredViewAsType(source, R.id.action_email, "field 'actionEmail'", ImageView.class);
    target.actionPhone = Utils.findRequiredViewAsType(source, R.id.action_phone, "field 'actionPhone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind call fails at the check above.
    this.target = null;

    target.contactName = null;
    target.actionEmail = null;
    target.actionPhone = null;
  }
}
