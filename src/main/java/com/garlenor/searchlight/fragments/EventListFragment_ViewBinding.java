/*
 * Looks up EventListFragment's tab layout and view pager by id in the given root view, stores them
 * on the fragment, and clears both on unbind. findRequiredViewAsType throws when a view is missing
 * or of another class, so the layout must contain both ids with these types.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.view.ProfileViewPager;

public class EventListFragment_ViewBinding implements Unbinder {
  private EventListFragment target;

  @UiThread
  public EventListFragment_ViewBinding(EventListFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mEventListViewPager = Utils.findRequiredViewAsType(source, R.id.eventListViewPager, "field 'mEventListViewPager'", ProfileViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventListFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mEventListViewPager = null;
  }
}
