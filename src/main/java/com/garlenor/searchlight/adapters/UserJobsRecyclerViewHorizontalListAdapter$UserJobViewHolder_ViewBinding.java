/*
 * Connects a job card holder to its views and later releases them. The constructor finds the
 * title, company and location text views and the parent layout in the card view and stores each on
 * the holder. unbind then sets all four fields back to null, and the holder cannot be bound again
 * through this instance.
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

public class UserJobsRecyclerViewHorizontalListAdapter$UserJobViewHolder_ViewBinding implements Unbinder {
  private UserJobsRecyclerViewHorizontalListAdapter$UserJobViewHolder target;

  @UiThread
  public UserJobsRecyclerViewHorizontalListAdapter$UserJobViewHolder_ViewBinding(UserJobsRecyclerViewHorizontalListAdapter$UserJobViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent from the
    // card or the view has another type.
    target.jobTitle = Utils.findRequiredViewAsType(source, R.id.target_caption_image_view, "field 'jobTitle'", MuseoSansTextView.class);
    target.jobCompany = Utils.findRequiredViewAsType(source, R.id.target_description_images_view, "field 'jobCompany'", MuseoSansTextView.class);
    target.jobLocation = Utils.findRequiredViewAsType(source, R.id.target_description_images_view_icon, "field 'jobLocation'", MuseoSansTextView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.parent_relative_layout, "field 'mRelativeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserJobsRecyclerViewHorizontalListAdapter$UserJobViewHolder target = this.target;
    // Unbinding twice throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jobTitle = null;
    target.jobCompany = null;
    target.jobLocation = null;
    target.mRelativeLayout = null;
  }
}
