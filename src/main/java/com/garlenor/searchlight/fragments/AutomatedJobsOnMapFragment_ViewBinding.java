/*
 * Binds the map screen's views to AutomatedJobsOnMapFragment. Each view is looked up by resource
 * id in the inflated layout and assigned to the matching fragment field, with a type check against
 * the class given. A missing id or a wrong view type throws during construction, not later. unbind
 * nulls the same fields and the stored target. Because no click listeners are attached here,
 * unbind has nothing else to detach. Calling unbind twice throws IllegalStateException.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

public final class AutomatedJobsOnMapFragment_ViewBinding implements Unbinder {
  private AutomatedJobsOnMapFragment target;

  @UiThread
  public AutomatedJobsOnMapFragment_ViewBinding(AutomatedJobsOnMapFragment target, View source) {
    this.target = target;

    target.mAutomatedRecyclerView = Utils.findRequiredViewAsType(source, R.id.automated_recycler_view, "field 'mAutomatedRecyclerView'", RecyclerView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.automated_map_view, "field 'mMapView'", MapView.class);
    target.mLatLongDisclaimer = Utils.findRequiredViewAsType(source, R.id.lat_long_disclaimer, "field 'mLatLongDisclaimer'", MuseoSansTextView.class);
    target.mDefaultPositionBtn = Utils.findRequiredViewAsType(source, R.id.default_pos_btn, "field 'mDefaultPositionBtn'", FloatingActionButton.class);
    target.mShowListBtn = Utils.findRequiredViewAsType(source, R.id.show_list_btn, "field 'mShowListBtn'", FloatingActionButton.class);
    // Looked up without a class argument, so any view type in the layout is accepted for this
    // field.
    target.mPlaceHolderView = Utils.findRequiredView(source, R.id.user_jobs_map_place_holder, "field 'mPlaceHolderView'");
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", TextView.class);
    target.mMoreItem = Utils.findRequiredViewAsType(source, R.id.more_item, "field 'mMoreItem'", TextView.class);
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.map_list_layout, "field 'mListLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AutomatedJobsOnMapFragment target = this.target;
    // The nulled target marks a binding as already unbound, so a repeated call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAutomatedRecyclerView = null;
    target.mMapView = null;
    target.mLatLongDisclaimer = null;
    target.mDefaultPositionBtn = null;
    target.mShowListBtn = null;
    target.mPlaceHolderView = null;
    target.mClose = null;
    target.mMoreItem = null;
    target.mListLayout = null;
  }
}
