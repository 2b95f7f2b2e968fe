/*
 * Binds MainActivity's view fields to the views of an inflated layout and later releases them. The
 * constructor looks up each view by id in source and writes it straight into the activity's
 * fields, and unbind reverses that by nulling every one of those fields. A binding can be unbound
 * only once: the first call clears the stored target, and any later call throws.
 */
package com.garlenor.searchlight.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.view.BottomNavigationViewEx;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind and null afterwards, which is how a second unbind is
   * detected.
   */
  private MainActivity target;

  /**
   * Must run on the UI thread. Every field except separator goes through findRequiredViewAsType,
   * which throws IllegalStateException naming the field (for example "field 'seekbar'") when the
   * id is absent or the view is not of the given class, so a layout that lacks any of these views
   * fails here rather than later.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.topToolBar = Utils.findRequiredViewAsType(source, R.id.topToolBar, "field 'topToolBar'", Toolbar.class);
    // separator is the only optional view: plain findViewById returns null when the layout has no
    // separator1, and the activity then holds null in that field.
    target.separator = source.findViewById(R.id.separator1);
    target.trackImage = Utils.findRequiredViewAsType(source, R.id.trackImage, "field 'trackImage'", ImageView.class);
    target.audioTrackName = Utils.findRequiredViewAsType(source, R.id.audioTrackName, "field 'audioTrackName'", MuseoSansTextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.current_time = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'current_time'", MuseoSansTextView.class);
    target.total_time = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'total_time'", MuseoSansTextView.class);
    target.seekControl = Utils.findRequiredViewAsType(source, R.id.seekControl, "field 'seekControl'", RelativeLayout.class);
    // Several ids differ from their field names, e.g. play_pause feeds playpause and drawer feeds
    // mDrawerLayout, so renaming an id in the layout needs the matching change here.
    target.playpause = Utils.findRequiredViewAsType(source, R.id.play_pause, "field 'playpause'", ImageView.class);
    target.stop = Utils.findRequiredViewAsType(source, R.id.stop, "field 'stop'", ImageView.class);
    target.audioProgressBar1 = Utils.findRequiredViewAsType(source, R.id.audioProgressBar1, "field 'audioProgressBar1'", ProgressBar.class);
    target.mAudioProgressBar = Utils.findRequiredViewAsType(source, R.id.audioProgressBar, "field 'mAudioProgressBar'", RelativeLayout.class);
    target.audio_container = Utils.findRequiredViewAsType(source, R.id.audio_container, "field 'audio_container'", LinearLayout.class);
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'mBottomNavigationView'", BottomNavigationViewEx.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomContainer, "field 'bottomContainer'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", RelativeLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    target.mTutorialOption = Utils.findRequiredViewAsType(source, R.id.tutorial_option, "field 'mTutorialOption'", TextView.class);
    target.mLogOutOption = Utils.findRequiredViewAsType(source, R.id.log_out_option, "field 'mLogOutOption'", TextView.class);
    target.mNavDrawerItems = Utils.findRequiredViewAsType(source, R.id.nav_dr_items, "field 'mNavDrawerItems'", RecyclerView.class);
  }

  /**
   * Subclasses that override this must call super. Clearing this.target before nulling the views
   * makes a repeated call throw instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 21 fields the constructor set, separator included, so the activity keeps no
    // references into the released view tree.
    target.topToolBar = null;
    target.separator = null;
    target.trackImage = null;
    target.audioTrackName = null;
    target.seekbar = null;
    target.current_time = null;
    target.total_time = null;
    target.seekControl = null;
    target.playpause = null;
    target.stop = null;
    target.audioProgressBar1 = null;
    target.mAudioProgressBar = null;
    target.audio_container = null;
    target.mBottomNavigationView = null;
    target.bottomContainer = null;
    target.mProgressBar = null;
    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.mTutorialOption = null;
    target.mLogOutOption = null;
    target.mNavDrawerItems = null;
  }
}
