/*
 * Binds UpdateAppActivity's five view fields to views found by id under a source view and clears
 * them again on unbind. The constructor looks up each id as a required view of the expected type.
 * unbind works only once, because it nulls target before clearing the fields.
 */
package com.garlenor.searchlight.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class UpdateAppActivity_ViewBinding implements Unbinder {
  private UpdateAppActivity target;

  @UiThread
  public UpdateAppActivity_ViewBinding(UpdateAppActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name in its message if the id is absent or the view
    // has a different type.
    target.mAppUpdateLogoText = Utils.findRequiredViewAsType(source, R.id.app_update_logo_text, "field 'mAppUpdateLogoText'", ImageView.class);
    target.mAppUpdateNewUpdateAvailable = Utils.findRequiredViewAsType(source, R.id.app_update_new_update_aval, "field 'mAppUpdateNewUpdateAvailable'", MuseoSansTextView.class);
    target.mAppUpdateBtnUpdateLogo = Utils.findRequiredViewAsType(source, R.id.app_update_btn_update_logo, "field 'mAppUpdateBtnUpdateLogo'", ImageView.class);
    target.mAppUpdateAppUpdateRequestText = Utils.findRequiredViewAsType(source, R.id.app_update_update_request_text, "field 'mAppUpdateAppUpdateRequestText'", MuseoSansTextView.class);
    target.mAppUpdateBtnUpdateApp = Utils.findRequiredViewAsType(source, R.id.app_update_btn_update_app, "field 'mAppUpdateBtnUpdateApp'", MuseoSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAppActivity target = this.target;
    // A second unbind finds target already null and fails here instead of clearing the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppUpdateLogoText = null;
    target.mAppUpdateNewUpdateAvailable = null;
    target.mAppUpdateBtnUpdateLogo = null;
    target.mAppUpdateAppUpdateRequestText = null;
    target.mAppUpdateBtnUpdateApp = null;
  }
}
