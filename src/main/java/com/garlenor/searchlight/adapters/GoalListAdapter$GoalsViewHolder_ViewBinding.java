/*
 * Connects a GoalsViewHolder to its row view by filling its radio button and label fields, and
 * detaches them again on unbind.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.RobotoTextView;

public class GoalListAdapter$GoalsViewHolder_ViewBinding implements Unbinder {
  private GoalListAdapter.GoalsViewHolder target;

  /**
   * Both lookups are required: a missing id, or a view of another type, throws an exception naming
   * the field, so the row layout must contain both.
   */
  @UiThread
  public GoalListAdapter$GoalsViewHolder_ViewBinding(GoalListAdapter.GoalsViewHolder target,
      View source) {
    this.target = target;

    target.radioBtn = Utils.findRequiredViewAsType(source, R.id.radioBtn, "field 'radioBtn'", RadioButton.class);
    target.radioText = Utils.findRequiredViewAsType(source, R.id.radioText, "field 'radioText'", RobotoTextView.class);
  }

  /**
   * Nulling target before the fields makes a second unbind throw IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoalListAdapter.GoalsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioBtn = null;
    target.radioText = null;
  }
}
