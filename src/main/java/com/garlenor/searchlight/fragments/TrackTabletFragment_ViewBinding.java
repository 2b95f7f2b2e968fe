/*
 * Looks up the fragment's bound views inside a given root view and assigns them to its fields,
 * then clears them again on unbind. Required lookups fail when the view is missing or of the wrong
 * type. icon_text and duration_text are optional, so they stay null if the layout lacks them.
 * unbind may run once only.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.view.TabletTrackListHeaderView;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class TrackTabletFragment_ViewBinding implements Unbinder {
  private TrackTabletFragment target;

  /**
   * Must run on the UI thread with the inflated layout as source; the fragment triggers it through
   * ButterKnife.bind in onCreateView.
   */
  @UiThread
  public TrackTabletFragment_ViewBinding(TrackTabletFragment target, View source) {
    this.target = target;
    target.toolbarHeaderView = Utils.findRequiredViewAsType(source, R.id.toolbar_header_view, "field 'toolbarHeaderView'", TabletTrackListHeaderView.class);
    target.floatHeaderView = Utils.findRequiredViewAsType(source, R.id.float_header_view, "field 'floatHeaderView'", TabletTrackListHeaderView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.iconText = Utils.findOptionalViewAsType(source, R.id.icon_text, "field 'a'", MuseoSansTextView.class);
    target.durationText = Utils.findOptionalViewAsType(source, R.id.duration_text, "field 'b'", MuseoSansTextView.class);
    target.BtnContinue = Utils.findRequiredViewAsType(source, R.id.BtnContinue, "field 'BtnContinue'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackTabletFragment trackFragment = target;
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    if (trackFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Clearing target first makes any later unbind call hit the exception above. Nulling the
      // view fields drops the fragment's references to the old view hierarchy.
      target = null;
      trackFragment.toolbarHeaderView = null;
      trackFragment.floatHeaderView = null;
      trackFragment.appBarLayout = null;
      trackFragment.toolbar = null;
      trackFragment.image = null;
      trackFragment.iconText = null;
      trackFragment.durationText = null;
      trackFragment.BtnContinue = null;
    }
  }
}
