/*
 * Binds the ten views of the action layout into SearchlightActionActivity's fields in the
 * constructor and nulls them again on unbind, after which the binding cannot be used again.
 */
package com.garlenor.searchlight.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class SearchlightActionActivity_ViewBinding implements Unbinder {
  private SearchlightActionActivity target;

  /**
   * Every lookup is required: a missing view, or one of the wrong class, throws
   * IllegalStateException naming the field, so the bound layout must keep all ten ids.
   */
  @UiThread
  public SearchlightActionActivity_ViewBinding(SearchlightActionActivity target, View source) {
    this.target = target;

    target.mNegativeActionWithIcon = Utils.findRequiredViewAsType(source, R.id.negativeActionWithIcon, "field 'mNegativeActionWithIcon'", MuseoSansTextView.class);
    target.mActivityTitle = Utils.findRequiredViewAsType(source, R.id.activityTitle, "field 'mActivityTitle'", MuseoSansTextView.class);
    target.mPositiveActionWithIcon = Utils.findRequiredViewAsType(source, R.id.positiveActionWithIcon, "field 'mPositiveActionWithIcon'", MuseoSansTextView.class);
    target.mAction_buttonsWithIcon = Utils.findRequiredViewAsType(source, R.id.action_buttonsWithIcon, "field 'mAction_buttonsWithIcon'", RelativeLayout.class);
    target.mNegativeAction = Utils.findRequiredViewAsType(source, R.id.negativeAction, "field 'mNegativeAction'", MuseoSansTextView.class);
    target.mPositiveAction = Utils.findRequiredViewAsType(source, R.id.positiveAction, "field 'mPositiveAction'", MuseoSansTextView.class);
    target.mAction_buttons = Utils.findRequiredViewAsType(source, R.id.action_buttons, "field 'mAction_buttons'", LinearLayout.class);
    target.topButton = Utils.findRequiredViewAsType(source, R.id.topButton, "field 'topButton'", LinearLayout.class);
    // Only container is resolved with the Material library's R.id.container instead of the app's
    // R; SendMessageActivity uses that same id for its fragment, so the two must change together.
    target.container = Utils.findRequiredViewAsType(source, com.google.android.material.R.id.container, "field 'container'", FrameLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", FrameLayout.class);
  }

  /**
   * Clears the stored target first so a second call throws; overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchlightActionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNegativeActionWithIcon = null;
    target.mActivityTitle = null;
    target.mPositiveActionWithIcon = null;
    target.mAction_buttonsWithIcon = null;
    target.mNegativeAction = null;
    target.mPositiveAction = null;
    target.mAction_buttons = null;
    target.topButton = null;
    target.container = null;
    target.mProgressBar = null;
  }
}
