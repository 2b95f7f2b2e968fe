/*
 * Connects AppFeedbackDialogPhone's layout to its title, subtitle, close and thumbs-up and
 * thumbs-down views, all typed as TextView. No click handler is attached here, even to the close
 * and thumbs views. Any missing id makes the constructor throw.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;

/**
 * Binds the five text views of the feedback dialog with no listeners. unbind() nulls them and throws
 * IllegalStateException if they were already cleared.
 */
public final class AppFeedbackDialogPhone_ViewBinding implements Unbinder {
  private AppFeedbackDialogPhone target;

  @UiThread
  public AppFeedbackDialogPhone_ViewBinding(AppFeedbackDialogPhone target, View source) {
    this.target = target;

    // Each lookup names its field, so an error message shows which view is missing.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.app_feedback_info_title, "field 'mTitle'", TextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.app_feedback_info_sub_text, "field 'mSubTitle'", TextView.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.app_feedback_close_btn, "field 'mClose'", TextView.class);
    target.mThumbsUp = Utils.findRequiredViewAsType(source, R.id.app_feedback_thumbs_up_icon, "field 'mThumbsUp'", TextView.class);
    target.mThumbsDown = Utils.findRequiredViewAsType(source, R.id.app_feedback_thumbs_down_icon, "field 'mThumbsDown'", TextView.class);
  }

  @Override
  public void unbind() {
    AppFeedbackDialogPhone target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeat call fails at the check above.
    this.target = null;

    target.mTitle = null;
    target.mSubTitle = null;
    target.mClose = null;
    target.mThumbsUp = null;
    target.mThumbsDown = null;
  }
}
