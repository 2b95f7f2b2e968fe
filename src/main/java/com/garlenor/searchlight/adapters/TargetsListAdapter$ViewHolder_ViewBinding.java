/*
 * Binds the eight view fields of a TargetsListAdapter.ViewHolder to the views of one inflated row
 * and later clears them. The constructor keeps the holder, looks up each view by id in the source
 * view, casts it to the field's type and stores it on the holder. unbind then nulls every field
 * and drops the holder reference, so it can run only once per binding.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.biometric.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.views.MuseoSansTextView;
import com.garlenor.searchlight.views.RobotoTextView;

public class TargetsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TargetsListAdapter.ViewHolder target;

  @UiThread
  public TargetsListAdapter$ViewHolder_ViewBinding(TargetsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the source or the view has another type. A row
    // layout missing any of these eight views therefore fails here, at binding time, not later
    // when the adapter first touches the field.
    target.spacer = Utils.findRequiredViewAsType(source, R.id.spacer, "field 'spacer'", Space.class);
    target.favorite = Utils.findRequiredViewAsType(source, com.garlenor.searchlight.R.id.favorite, "field 'favorite'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", RobotoTextView.class);
    target.details = Utils.findRequiredViewAsType(source, com.garlenor.searchlight.R.id.details, "field 'details'", RobotoTextView.class);
    target.targetDelete = Utils.findRequiredViewAsType(source, com.garlenor.searchlight.R.id.target_delete, "field 'targetDelete'", MuseoSansTextView.class);
    target.type = Utils.findRequiredViewAsType(source, com.garlenor.searchlight.R.id.type, "field 'type'", RobotoTextView.class);
    target.status = Utils.findRequiredViewAsType(source, com.garlenor.searchlight.R.id.status, "field 'status'", RobotoTextView.class);
    target.selected = Utils.findRequiredViewAsType(source, com.google.android.material.R.id.selected, "field 'selected'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetsListAdapter.ViewHolder target = this.target;
    // Clearing the stored holder before nulling its fields makes a second unbind call fail at this
    // check rather than silently repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spacer = null;
    target.favorite = null;
    target.title = null;
    target.details = null;
    target.targetDelete = null;
    target.type = null;
    target.status = null;
    target.selected = null;
  }
}
