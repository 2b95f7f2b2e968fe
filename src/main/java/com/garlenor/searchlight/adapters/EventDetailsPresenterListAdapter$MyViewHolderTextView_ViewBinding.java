/*
 * Binds and clears the two view fields of EventDetailsPresenterListAdapter.MyViewHolderTextView.
 * The constructor fills image and name from the row view; unbind drops the stored holder and nulls
 * both fields, so a second unbind throws IllegalStateException.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class EventDetailsPresenterListAdapter$MyViewHolderTextView_ViewBinding implements Unbinder {
  private EventDetailsPresenterListAdapter.MyViewHolderTextView target;

  @UiThread
  public EventDetailsPresenterListAdapter$MyViewHolderTextView_ViewBinding(
      EventDetailsPresenterListAdapter.MyViewHolderTextView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a MuseoSansTextView, so
    // this row layout must put a text view in the image slot.
    target.image = Utils.findRequiredViewAsType(source, R.id.persnser_overview_presenter_item_image, "field 'image'", MuseoSansTextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.persnser_overview_presenter_item_name, "field 'name'", MuseoSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailsPresenterListAdapter.MyViewHolderTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
  }
}
