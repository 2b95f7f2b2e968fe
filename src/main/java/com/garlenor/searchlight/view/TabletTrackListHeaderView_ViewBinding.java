/*
 * Fills and clears the view fields of a TabletTrackListHeaderView by id, for ButterKnife's bind
 * and unbind. The constructor looks up every field in source at once, and unbind hands the fields
 * back as null.
 */
package com.garlenor.searchlight.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class TabletTrackListHeaderView_ViewBinding implements Unbinder {
  private TabletTrackListHeaderView target;

  @UiThread
  public TabletTrackListHeaderView_ViewBinding(TabletTrackListHeaderView target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent from source or the view is of another type, and the
    // message names the field.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", MuseoSansTextView.class);
    target.lastSeen = Utils.findRequiredViewAsType(source, R.id.last_seen, "field 'lastSeen'", MuseoSansTextView.class);
    target.BtnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'BtnContinue'", Button.class);
    target.dot_last_seen = Utils.findRequiredViewAsType(source, R.id.dot_last_seen, "field 'dot_last_seen'", TextView.class);
    target.subMain = Utils.findRequiredViewAsType(source, R.id.subMain, "field 'subMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabletTrackListHeaderView target = this.target;
    // A second unbind is rejected, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After the fields are nulled, the header's methods that touch these views can no longer be
    // used.
    target.name = null;
    target.lastSeen = null;
    target.BtnContinue = null;
    target.dot_last_seen = null;
    target.subMain = null;
  }
}
