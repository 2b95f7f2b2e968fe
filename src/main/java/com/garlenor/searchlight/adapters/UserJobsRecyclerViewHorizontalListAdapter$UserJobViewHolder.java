/*
 * Holds the views of one job card in a horizontal recycler list: text views for the job title,
 * company and location, and the card's parent LinearLayout. Each is bound by id through the
 * matching view binding class.
 */
package com.garlenor.searchlight.adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class UserJobsRecyclerViewHorizontalListAdapter$UserJobViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.target_caption_image_view)
  MuseoSansTextView jobTitle;

  @BindView(R.id.target_description_images_view)
  MuseoSansTextView jobCompany;

  @BindView(R.id.target_description_images_view_icon)
  MuseoSansTextView jobLocation;

  @BindView(R.id.parent_relative_layout)
  LinearLayout mRelativeLayout;

  protected UserJobsRecyclerViewHorizontalListAdapter$UserJobViewHolder() {
    super(null);
  }
}
