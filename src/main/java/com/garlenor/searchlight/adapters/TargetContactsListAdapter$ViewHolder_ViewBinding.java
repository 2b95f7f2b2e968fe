/*
 * Connects the empty-state holder to its single label view and clears that field on unbind.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class TargetContactsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TargetContactsListAdapter.ViewHolder target;

  @UiThread
  public TargetContactsListAdapter$ViewHolder_ViewBinding(TargetContactsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the empty-state layout has no targetContactsEmptyLabel of the expected class.
    target.targetContactsEmptyLabel = Utils.findRequiredViewAsType(source, R.id.targetContactsEmptyLabel, "field 'targetContactsEmptyLabel'", MuseoSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetContactsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.targetContactsEmptyLabel = null;
  }
}
