/*
 * Binds the eight view fields of a TargetsListAdapterNew.ViewHolder to the views of one inflated
 * row, including the canvassed label, and later clears them. The constructor keeps the holder,
 * looks up each view by id in the source view, casts it to the field's type and stores it. unbind
 * nulls every field and drops the holder reference, so it may run only once for each binding.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.biometric.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.views.MuseoSansTextView;
import com.garlenor.searchlight.views.RobotoTextView;

public class TargetsListAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  private TargetsListAdapterNew.ViewHolder target;

  @UiThread
  public TargetsListAdapterNew$ViewHolder_ViewBinding(TargetsListAdapterNew.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws if the id is absent from the source or the view is of another type. A
    // row layout lacking any of these views, the canvassed label included, fails here when the
    // holder is created.
    target.spacer = Utils.findRequiredViewAsType(source, R.id.spacer, "field 'spacer'", Space.class);
    target.favorite = Utils.findRequiredViewAsType(source, com.garlenor.searchlight.R.id.favorite, "field 'favorite'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", RobotoTextView.class);
    target.details = Utils.findRequiredViewAsType(source, com.garlenor.searchlight.R.id.details, "field 'details'", RobotoTextView.class);
    target.targetDelete = Utils.findRequiredViewAsType(source, com.garlenor.searchlight.R.id.target_delete, "field 'targetDelete'", MuseoSansTextView.class);
    target.type = Utils.findRequiredViewAsType(source, com.garlenor.searchlight.R.id.type, "field 'type'", RobotoTextView.class);
    target.status = Utils.findRequiredViewAsType(source, com.garlenor.searchlight.R.id.status, "field 'status'", RobotoTextView.class);
    target.canvassedJob = Utils.findRequiredViewAsType(source, com.garlenor.searchlight.R.id.canvassedJob, "field 'canvassedJob'", RobotoTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetsListAdapterNew.ViewHolder target = this.target;
    // Because the holder reference is cleared before the fields, a repeated unbind reaches this
    // check and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spacer = null;
    target.favorite = null;
    target.title = null;
    target.details = null;
    target.targetDelete = null;
    target.type = null;
    target.status = null;
    target.canvassedJob = null;
  }
}
