/*
 * Binds the confirmation dialog's OK and no buttons and its title and subtitle texts, all as
 * TextView. Any required id missing from the layout makes the constructor throw.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds views only and sets no listeners, so unbind() just clears the fields.
 */
public final class AppFeedbackConfirmationDialogFragment_ViewBinding implements Unbinder {
  private AppFeedbackConfirmationDialogFragment target;

  @UiThread
  public AppFeedbackConfirmationDialogFragment_ViewBinding(
      AppFeedbackConfirmationDialogFragment target, View source) {
    this.target = target;

    // The OK and no ids are qualified with the app's R class.
    target.mOKBtn = Utils.findRequiredViewAsType(source, com.garlenor.searchlight.R.id.OK_button, "field 'mOKBtn'", TextView.class);
    target.mNoBtn = Utils.findRequiredViewAsType(source, com.garlenor.searchlight.R.id.no_btn, "field 'mNoBtn'", TextView.class);
    // tvTitle and tvSubText are read from butterknife.R, the R class imported at the top.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitle'", TextView.class);
    target.mSubText = Utils.findRequiredViewAsType(source, R.id.tvSubText, "field 'mSubText'", TextView.class);
  }

  @Override
  public void unbind() {
    AppFeedbackConfirmationDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call throw.
    this.target = null;

    target.mOKBtn = null;
    target.mNoBtn = null;
    target.mTitle = null;
    target.mSubText = null;
  }
}
