/*
 * Connects a HeaderViewHolder to the label and add-contact action of a header row, and clears both
 * fields again on unbind.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class TargetContactsListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private TargetContactsListAdapter.HeaderViewHolder target;

  @UiThread
  public TargetContactsListAdapter$HeaderViewHolder_ViewBinding(
      TargetContactsListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id or holds a view of another class.
    target.headerLabel = Utils.findRequiredViewAsType(source, R.id.headerLabel, "field 'headerLabel'", TextView.class);
    target.actionAddContact = Utils.findRequiredViewAsType(source, R.id.actionAddContact, "field 'actionAddContact'", MuseoSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetContactsListAdapter.HeaderViewHolder target = this.target;
    // Guards against unbinding twice; the target is cleared before its fields so a repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerLabel = null;
    target.actionAddContact = null;
  }
}
