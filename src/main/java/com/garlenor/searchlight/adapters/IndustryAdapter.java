/*
 * Lists industry names as removable rows, each drawn with a Font Awesome bullet and trash icon.
 * The adapter works on the caller's own list: addItem appends to it and refreshes. Deletion is
 * handed to the OnIndustryDelete listener, which receives the row position and does the removal
 * itself. Each delete tap is also logged with the app's analytics tracker.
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

public class IndustryAdapter extends RecyclerView.Adapter<IndustryAdapter.MyViewHolder> {
  /**
   * Static, so every instance shares one typeface, and each new adapter overwrites it with the one
   * loaded from its own context.
   */
  private static Typeface iconTypeface;
  private Context context;

  public void setOnIndustryDeleteListener(OnIndustryDelete deleteListener) {
    this.deleteListener = deleteListener;
  }

  /**
   * Must be set through setOnIndustryDeleteListener before any delete tap, because the click
   * handler calls it without a null check.
   */
  private OnIndustryDelete deleteListener;

  private List<String> items;

  public IndustryAdapter(Context context, List<String> items) {
    this.items = items;
    IndustryAdapter.iconTypeface = FontAwesomeManager.getTypeface(context);
    this.context = context;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public IndustryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    View itemView = LayoutInflater
        .from(parent.getContext())
        .inflate(R.layout.search_item, parent, false);

    return new IndustryAdapter.MyViewHolder(itemView);
  }

  /**
   * notifyDataSetChanged rebinds every row, which also refreshes the positions captured by the
   * delete listeners.
   */
  public void addItem(String val) {
    items.add(val);
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(final IndustryAdapter.MyViewHolder holder, final int position) {
    String IndustryOption = items.get(position);
    holder.name.setText(IndustryOption);
    holder.bullet.setTypeface(iconTypeface);
    holder.bullet.setText(context.getResources().getString(R.string.fa_circle_o));

    holder.delete.setTypeface(iconTypeface);
    holder.delete.setText(context.getResources().getString(R.string.fa_trash_o));
    // The listener gets the position from this bind, and the analytics event is recorded only
    // after removeAt2 returns.
    holder.delete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        deleteListener.removeAt2(position);

        ((SearchlightApplication) context.getApplicationContext()).getAppComponent().getAnalyticsTracker().trackEvent("Job_Search_Preferences",
            "Industries_Delete_Button", "JSP_Industries_Delete_Button");

      }
    });
  }

  public interface OnIndustryDelete{
    void removeAt2(int position);
  }

  public class MyViewHolder extends RecyclerView.ViewHolder {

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
