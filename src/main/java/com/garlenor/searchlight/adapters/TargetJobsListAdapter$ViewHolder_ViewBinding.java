/*
 * Connects a TargetJobsListAdapter.ViewHolder to the title, location and save views of one job
 * row. The constructor fills the holder's fields from source by id, and unbind clears them and
 * drops the held target.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class TargetJobsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TargetJobsListAdapter.ViewHolder target;

  @UiThread
  public TargetJobsListAdapter$ViewHolder_ViewBinding(TargetJobsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not a MuseoSansTextView,
    // naming the field in the error.
    target.jobTitle = Utils.findRequiredViewAsType(source, R.id.jobTitle, "field 'jobTitle'", MuseoSansTextView.class);
    target.jobLocation = Utils.findRequiredViewAsType(source, R.id.jobLocation, "field 'jobLocation'", MuseoSansTextView.class);
    target.actionSave = Utils.findRequiredViewAsType(source, R.id.actionSave, "field 'actionSave'", MuseoSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetJobsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail at the check above.
    this.target = null;

    target.jobTitle = null;
    target.jobLocation = null;
    target.actionSave = null;
  }
}
