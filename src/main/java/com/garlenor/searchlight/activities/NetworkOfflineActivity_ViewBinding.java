/*
 * Looks up the offline screen's toolbar, image and three labels by id in the constructor and
 * writes them into the activity, then nulls those same five fields on unbind.
 */
package com.garlenor.searchlight.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class NetworkOfflineActivity_ViewBinding implements Unbinder {
  private NetworkOfflineActivity target;

  /**
   * Each lookup throws IllegalStateException naming the field when the view is missing or of
   * another class, so the layout must contain all five.
   */
  @UiThread
  public NetworkOfflineActivity_ViewBinding(NetworkOfflineActivity target, View source) {
    this.target = target;

    target.topToolBar = Utils.findRequiredViewAsType(source, 2131297466, "field 'topToolBar'", Toolbar.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.noInternetConnectionTitleLabel = Utils.findRequiredViewAsType(source, R.id.no_internet_connection_title_label, "field 'noInternetConnectionTitleLabel'", MuseoSansTextView.class);
    target.noInternetConnectionMessageLabel = Utils.findRequiredViewAsType(source, R.id.no_internet_connection_message_label, "field 'noInternetConnectionMessageLabel'", MuseoSansTextView.class);
    target.noInternetConnectionButton = Utils.findRequiredViewAsType(source, R.id.no_internet_connection_button, "field 'noInternetConnectionButton'", MuseoSansTextView.class);
  }

  /**
   * The stored target is cleared first, so a second unbind throws instead of running again;
   * overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    NetworkOfflineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topToolBar = null;
    target.imageView = null;
    target.noInternetConnectionTitleLabel = null;
    target.noInternetConnectionMessageLabel = null;
    target.noInternetConnectionButton = null;
  }
}
