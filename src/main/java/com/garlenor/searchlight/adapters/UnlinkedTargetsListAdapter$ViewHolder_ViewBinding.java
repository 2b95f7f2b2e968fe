/*
 * Connects an unlinked-target row holder to its views and later releases them. The constructor
 * finds the title text and the check box inside the row view and stores each on the holder, and
 * unbind clears both fields.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.views.MuseoSansTextView;

public class UnlinkedTargetsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UnlinkedTargetsListAdapter.ViewHolder target;

  @UiThread
  public UnlinkedTargetsListAdapter$ViewHolder_ViewBinding(UnlinkedTargetsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MuseoSansTextView.class);
    target.selected = Utils.findRequiredViewAsType(source, com.google.android.material.R.id.selected, "field 'selected'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlinkedTargetsListAdapter.ViewHolder target = this.target;
    // Unbinding works once: target is set to null just below, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.selected = null;
  }
}
