/*
 * Fills a JobTitleAdapter.MyViewHolder's bullet, name and delete views from its row view and
 * clears them again on unbind.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class JobTitleAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private JobTitleAdapter.MyViewHolder target;

  /**
   * Each lookup is required: a missing id, or a view that is not a MuseoSansTextView, throws an
   * exception naming the field, so the row layout must provide all three ids.
   */
  @UiThread
  public JobTitleAdapter$MyViewHolder_ViewBinding(JobTitleAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.bullet = Utils.findRequiredViewAsType(source, R.id.bullet, "field 'bullet'", MuseoSansTextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", MuseoSansTextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", MuseoSansTextView.class);
  }

  /**
   * target is nulled before the fields, so calling unbind a second time throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    JobTitleAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bullet = null;
    target.name = null;
    target.delete = null;
  }
}
