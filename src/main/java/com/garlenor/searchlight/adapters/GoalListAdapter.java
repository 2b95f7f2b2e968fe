/*
 * Shows goals as a single-choice radio list in which a tap on a row's text or on its button goes
 * to selectGoal. selectGoal flips the selected flag on the GoalDTO objects themselves and posts
 * the chosen goal on the default EventBus. The list passed in is held, not copied, so the caller
 * sees the same flags.
 */
package com.garlenor.searchlight.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.dto.GoalDTO;
import com.garlenor.searchlight.eventbus.OnGoalSelected;
import com.garlenor.searchlight.fragments.GoalListFragment;
import com.garlenor.searchlight.views.RobotoTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoalListAdapter extends RecyclerView.Adapter<GoalListAdapter.GoalsViewHolder> {

  private List<GoalDTO> goals;
  /**
   * Index of the goal last chosen through this adapter; -1 means no tap yet, so the first
   * selection clears nothing.
   */
  int selectedPosition = -1;

  /**
   * Only the goal list is kept; the context and fragment arguments are not stored.
   */
  public GoalListAdapter(Context context, List<GoalDTO> goals, GoalListFragment fragment) {
    this.goals = goals;
  }


  @NonNull
  @Override
  public GoalListAdapter.GoalsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.goal_item_layout, null);

    return new GoalsViewHolder(v);
  }

  @Override
  public void onBindViewHolder(@NonNull final GoalListAdapter.GoalsViewHolder holder, final int position) {
    holder.radioText.setText(goals.get(position).getLocaleTitle());

    // Both listeners capture the position from this bind, so a tap acts on whatever goal sat at
    // that index when the row was last bound.
    holder.radioText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selectGoal(position);
      }
    });

    holder.radioBtn.setChecked(goals.get(position).isSelected());
    holder.radioBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        selectGoal(position);
      }
    });
  }

  /**
   * Example: tapping 2 and then 5 sets goal 5, clears goal 2 because selectedPosition was 2, and
   * leaves selectedPosition at 5; tapping 5 again keeps it set and posts the event again.
   */
  private void selectGoal(int position) {
    goals.get(position).setSelected(true);

    if (selectedPosition != -1 && selectedPosition != position) {
      goals.get(selectedPosition).setSelected(false);
    }

    selectedPosition = position;

    if (goals.get(position) != null)
      EventBus.getDefault().post(new OnGoalSelected(goals.get(position)));
  }

  @Override
  public int getItemCount() {
    return goals.size();
  }


  public static class GoalsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.radioBtn)
    RadioButton radioBtn;
    @BindView(R.id.radioText)
    RobotoTextView radioText;

    public GoalsViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
