/*
 * Binds and unbinds the fragment's two ButterKnife views. The constructor finds the empty-message
 * text view and the notification list by id in the inflated source view; if a view is missing or
 * of the wrong type, it throws an exception naming the field. unbind clears both fields and the
 * target.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class OpportunityNotificationListFragment_ViewBinding implements Unbinder {
  private OpportunityNotificationListFragment target;

  @UiThread
  public OpportunityNotificationListFragment_ViewBinding(
      OpportunityNotificationListFragment target, View source) {
    this.target = target;

    target.mNoNotification = Utils.findRequiredViewAsType(source, R.id.noNotification, "field 'mNoNotification'", MuseoSansTextView.class);
    target.mNotificationListView = Utils.findRequiredViewAsType(source, R.id.notification_list, "field 'mNotificationListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpportunityNotificationListFragment target = this.target;
    // Because target is set to null before the fields are cleared, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoNotification = null;
    target.mNotificationListView = null;
  }
}
