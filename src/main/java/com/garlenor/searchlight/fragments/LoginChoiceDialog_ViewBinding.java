/*
 * Binds LoginChoiceDialog's mLoginOptionListView to the RecyclerView with id login_option_list
 * inside the given view, failing with an exception if that view is missing or of another type.
 * unbind clears the field and may run only once.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;

public final class LoginChoiceDialog_ViewBinding implements Unbinder {
  private LoginChoiceDialog target;

  @UiThread
  public LoginChoiceDialog_ViewBinding(LoginChoiceDialog target, View source) {
    this.target = target;

    target.mLoginOptionListView = Utils.findRequiredViewAsType(source, R.id.login_option_list, "field 'mLoginOptionListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LoginChoiceDialog target = this.target;
    // Clearing target first makes a second unbind call throw here instead of touching the dialog
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginOptionListView = null;
  }
}
