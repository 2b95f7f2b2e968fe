/*
 * Binds the three annotated fields of a PlacesAutoCompleteTextView to views found under a source
 * view, and sets them back to null on unbind.
 */
package com.garlenor.searchlight.views;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;

public class PlacesAutoCompleteTextView_ViewBinding implements Unbinder {
  private PlacesAutoCompleteTextView target;

  @UiThread
  public PlacesAutoCompleteTextView_ViewBinding(PlacesAutoCompleteTextView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another view type, so the layout
    // must contain all three.
    target.autocomplete = Utils.findRequiredViewAsType(source, R.id.autocomplete, "field 'autocomplete'", AutoCompleteTextView.class);
    target.poweredByGoogle = Utils.findRequiredViewAsType(source, R.id.power_by_google, "field 'poweredByGoogle'", ImageView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", MuseoSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlacesAutoCompleteTextView target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autocomplete = null;
    target.poweredByGoogle = null;
    target.errorText = null;
  }
}
