/*
 * Connects PVPFragment's seven bound views. The constructor finds each one by id in the source
 * view and assigns its field; if a view is missing or of the wrong type, it throws an exception
 * naming the field. The no-content layout is looked up as a plain View, while the others are cast
 * to their declared types such as RobotoTextView, MuseoSansTextView, LinearLayout and
 * RecyclerView. unbind sets all seven fields back to null.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.garlenor.searchlight.views.RobotoTextView;

public class PVPFragment_ViewBinding implements Unbinder {
  private PVPFragment target;

  @UiThread
  public PVPFragment_ViewBinding(PVPFragment target, View source) {
    this.target = target;

    target.mNoPVPMessage = Utils.findRequiredViewAsType(source, R.id.no_pvp_text_1, "field 'mNoPVPMessage'", MuseoSansTextView.class);
    target.mNoPVPLink = Utils.findRequiredViewAsType(source, R.id.no_pvp_text_2, "field 'mNoPVPLink'", MuseoSansTextView.class);
    target.mNoContentLayout = Utils.findRequiredView(source, R.id.ll_no_content, "field 'mNoContentLayout'");
    target.pvpHeader = Utils.findRequiredViewAsType(source, R.id.pvpHeader, "field 'pvpHeader'", RobotoTextView.class);
    target.pvpContent = Utils.findRequiredViewAsType(source, R.id.pvpContent, "field 'pvpContent'", RobotoTextView.class);
    target.pvpLayout = Utils.findRequiredViewAsType(source, R.id.pvpLayout, "field 'pvpLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvPVP, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PVPFragment target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws here instead of
    // silently nulling views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoPVPMessage = null;
    target.mNoPVPLink = null;
    target.mNoContentLayout = null;
    target.pvpHeader = null;
    target.pvpContent = null;
    target.pvpLayout = null;
    target.recyclerView = null;
  }
}
