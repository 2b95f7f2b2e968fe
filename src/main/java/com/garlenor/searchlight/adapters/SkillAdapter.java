/*
 * RecyclerView adapter over a caller-owned list of skill names, each row inflated from search_item
 * with the name, a bullet glyph and a delete glyph in the icon typeface. addSkill appends to the
 * list and refreshes every row. A tap on delete hands the row's position to the OnSkillDelete
 * listener and logs an analytics event; removing the skill is left to that listener.
 */
package com.garlenor.searchlight.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.views.MuseoSansTextView;

import java.util.List;

/**
 * Lists chosen skills with a bullet and a delete icon drawn from the icon font (the sibling of
 * JobTitleAdapter and IndustryAdapter).
 */
public class SkillAdapter extends RecyclerView.Adapter<SkillAdapter.MyViewHolder> {
  /**
   * Static, so every instance shares it; each constructor loads it again from FontAwesomeManager
   * and overwrites it.
   */
  private static Typeface iconTypeface;
  private Context context;

  public void setOnSkillDeleteListener(OnSkillDelete deleteListener) {
    this.deleteListener = deleteListener;
  }

  private OnSkillDelete deleteListener;

  /**
   * Held by reference: addSkill changes the caller's list too.
   */
  private List<String> skills;

  public SkillAdapter(Context context, List<String> skills) {
    this.skills = skills;
    SkillAdapter.iconTypeface = FontAwesomeManager.getTypeface(context);
    this.context = context;
  }

  @Override
  public int getItemCount() {
    return skills.size();
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.search_item, parent, false);

    return new MyViewHolder(itemView);
  }

  /**
   * No duplicate check: adding a skill already shown lists it twice. The full notify rebinds each
   * row, so every delete click listener gets its current position.
   */
  public void addSkill(String val) {
    skills.add(val);
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(final MyViewHolder holder, final int position) {
    String skill = skills.get(position);
    holder.name.setText(skill);
    holder.bullet.setTypeface(iconTypeface);
    holder.bullet.setText(context.getResources().getString(R.string.fa_circle_o));

    holder.delete.setTypeface(iconTypeface);
    holder.delete.setText(context.getResources().getString(R.string.fa_trash_o));
    // position is fixed at bind time; if the listener removes a row and notifies only that item,
    // the rows below keep reporting their old positions.
    holder.delete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Needs setOnSkillDeleteListener first; a null listener throws here.
        deleteListener.onDelete(position);

        ((SearchlightApplication) context.getApplicationContext()).getAppComponent().getAnalyticsTracker().trackEvent("Job_Search_Preferences",
            "Skills_Delete_Button", "JSP_Skills_Delete_Button");

      }
    });
  }

  /**
   * Receives the list index of the row whose delete icon was tapped, as captured when that row was
   * bound.
   */
  public interface OnSkillDelete {
    void onDelete(int pos);
  }

  public static class MyViewHolder extends RecyclerView.ViewHolder {

    MuseoSansTextView name;
    MuseoSansTextView bullet;
    MuseoSansTextView delete;

    MyViewHolder(View itemView) {
      super(itemView);
      name = itemView.findViewById(R.id.name);
      bullet = itemView.findViewById(R.id.bullet);
      delete = itemView.findViewById(R.id.delete);
    }
  }

}
