package com.garlenor.searchlight.adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garlenor.searchlight.views.MuseoSansTextView;

/**
 * Holds the job title, company and location text views and the row container. The matching view
 * binding fills them.
 */
public class UserJobsRecyclerViewHorizontalListAdapter$UserJobViewHolder extends RecyclerView.ViewHolder {
  @BindView
  MuseoSansTextView jobTitle;

  @BindView
  MuseoSansTextView jobCompany;

  @BindView
  MuseoSansTextView jobLocation;

  @BindView
  LinearLayout mRelativeLayout;

  protected UserJobsRecyclerViewHorizontalListAdapter$UserJobViewHolder() {
    super(null);
  }
}
