/*
 * Shows job titles as rows with a Font Awesome bullet and trash icon; the list is the caller's
 * own, not a copy. addJobTitle appends to it and redraws every row. A delete tap passes the row
 * position to the OnJobTitleDelete listener, which removes the entry, and then records an
 * analytics event.
 */
package com.garlenor.searchlight.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.views.MuseoSansTextView;

import java.util.List;

public class JobTitleAdapter extends RecyclerView.Adapter<JobTitleAdapter.MyViewHolder> {
  /**
   * Shared by all instances; each constructor replaces it with the typeface loaded from its own
   * context.
   */
  private static Typeface iconTypeface;
  private Context context;

  public void setOnJobTitleDeleteListener(OnJobTitleDelete deleteListener) {
    this.deleteListener = deleteListener;
  }

  /**
   * Has to be set before any delete tap, since onClick calls it with no null check.
   */
  private OnJobTitleDelete deleteListener;

  private List<String> jobTitles;

  public JobTitleAdapter(Context context, List<String> jobTitles) {
    this.jobTitles = jobTitles;
    JobTitleAdapter.iconTypeface = FontAwesomeManager.getTypeface(context);
    this.context = context;
  }

  @Override
  public int getItemCount() {
    return jobTitles.size();
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.search_item, parent, false);

    return new MyViewHolder(itemView);
  }

  /**
   * A full notifyDataSetChanged rebinds every row, so each delete listener then holds its row's
   * current position.
   */
  public void addJobTitle(String val) {
    jobTitles.add(val);
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(final MyViewHolder holder, final int position) {
    String jobTitle = jobTitles.get(position);
    holder.name.setText(jobTitle);
    holder.bullet.setTypeface(iconTypeface);
    holder.bullet.setText(context.getResources().getString(R.string.fa_circle_o));

    holder.delete.setTypeface(iconTypeface);
    holder.delete.setText(context.getResources().getString(R.string.fa_trash_o));
    // position is the index from this bind; removeAt runs first, and the analytics event is sent
    // after it.
    holder.delete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        deleteListener.removeAt(position);

        ((SearchlightApplication) context.getApplicationContext()).getAppComponent().getAnalyticsTracker().trackEvent("Job_Search_Preferences",
            "Job_Titles_Delete_Button", "JSP_Job_Titles_Delete_Button");

      }
    });
  }

  public interface OnJobTitleDelete{
    void removeAt(int position);
  }

  /**
   * Static, unlike IndustryAdapter's holder, so it holds no reference to an adapter instance.
   */
  public static class MyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.name)
    MuseoSansTextView name;
    @BindView(R.id.bullet)
    MuseoSansTextView bullet;
    @BindView(R.id.delete)
    MuseoSansTextView delete;

    MyViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

}
