/*
 * Fills the holder's four view fields by looking each id up in the given row view, and unbind
 * clears them again. The constructor must run before the holder's fields are read, and unbind may
 * run only once per binding.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

/**
 * Fills the map list row's holder from the ids its fields name (automated_job_marker). The same
 * binding under the adapter's earlier name, UserJobsRecyclerViewHorizontalListAdapter, names ids
 * that no layout has.
 */
public class UserJobsMapListAdapter$UserJobViewHolder_ViewBinding implements Unbinder {
  private UserJobsMapListAdapter.UserJobViewHolder target;

  @UiThread
  public UserJobsMapListAdapter$UserJobViewHolder_ViewBinding(UserJobsMapListAdapter.UserJobViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class, so a layout
    // mismatch fails at bind time instead of at first use.
    target.jobTitle = Utils.findRequiredViewAsType(source, R.id.Job_title_tv, "field 'jobTitle'", MuseoSansTextView.class);
    target.jobCompany = Utils.findRequiredViewAsType(source, R.id.Job_company_name_tv, "field 'jobCompany'", MuseoSansTextView.class);
    target.jobLocation = Utils.findRequiredViewAsType(source, R.id.Job_location_tv, "field 'jobLocation'", MuseoSansTextView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.markerLinearLayout, "field 'mRelativeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserJobsMapListAdapter.UserJobViewHolder target = this.target;
    // A second unbind throws, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jobTitle = null;
    target.jobCompany = null;
    target.jobLocation = null;
    target.mRelativeLayout = null;
  }
}
