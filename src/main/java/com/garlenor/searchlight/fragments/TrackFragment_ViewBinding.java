/*
 * Finds each bound view in the inflated root by id, casts it to the field's type and stores it on
 * the fragment, then clears those fields on unbind. ButterKnife.bind in onCreateView runs the
 * constructor, so every field is set before onCreateView uses them. unbind may be called only once
 * per binding.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.R;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garlenor.searchlight.view.MyTabs;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class TrackFragment_ViewBinding implements Unbinder {
  private TrackFragment target;

  @UiThread
  public TrackFragment_ViewBinding(TrackFragment target, View source) {
    this.target = target;

    target.hideView = Utils.findRequiredViewAsType(source, 2131296821, "field 'hideView'", Toolbar.class);
    // Unlike the other lookups, this one uses the id constant from the imported R class.
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", MuseoSansTextView.class);
    target.leftIcon = Utils.findRequiredViewAsType(source, 2131296893, "field 'leftIcon'", MuseoSansTextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, 2131297236, "field 'rightIcon'", MuseoSansTextView.class);
    target.paraellexContinueButton = Utils.findRequiredViewAsType(source, 2131297152, "field 'paraellexContinueButton'", Button.class);
    target.mCurrentActivityImage = Utils.findRequiredViewAsType(source, 2131296598, "field 'mCurrentActivityImage'", AppCompatImageView.class);
    target.mTrackListRecyclerView = Utils.findRequiredViewAsType(source, 2131297483, "field 'mTrackListRecyclerView'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, 2131296397, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, 2131296545, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, 2131297468, "field 'toolbar'", Toolbar.class);
    target.toolbarHeaderView = Utils.findRequiredViewAsType(source, 2131297469, "field 'toolbarHeaderView'", MyTabs.class);
    target.floatHeaderView = Utils.findRequiredViewAsType(source, 2131296784, "field 'floatHeaderView'", MyTabs.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    TrackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding views after unbind, and any later use
    // of them fails on null.
    target.hideView = null;
    target.right = null;
    target.leftIcon = null;
    target.rightIcon = null;
    target.paraellexContinueButton = null;
    target.mCurrentActivityImage = null;
    target.mTrackListRecyclerView = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.toolbarHeaderView = null;
    target.floatHeaderView = null;
  }
}
