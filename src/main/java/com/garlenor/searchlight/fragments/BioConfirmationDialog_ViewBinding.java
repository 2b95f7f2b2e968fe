/*
 * Binds the five views of the bio confirmation dialog (title, subtitle, cancel, confirm and image)
 * into the dialog's fields by resource id. Each lookup checks the view's type and throws if the id
 * is missing or the type does not match. unbind nulls those fields and the stored target, and it
 * throws IllegalStateException if it is called again.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;

public final class BioConfirmationDialog_ViewBinding implements Unbinder {
  private BioConfirmationDialog target;

  @UiThread
  public BioConfirmationDialog_ViewBinding(BioConfirmationDialog target, View source) {
    this.target = target;

    target.mBioTitle = Utils.findRequiredViewAsType(source, R.id.bio_title, "field 'mBioTitle'", TextView.class);
    target.mBioSubTitle = Utils.findRequiredViewAsType(source, R.id.bio_sub_title, "field 'mBioSubTitle'", TextView.class);
    target.mBioCancel = Utils.findRequiredViewAsType(source, R.id.bio_cancel, "field 'mBioCancel'", TextView.class);
    target.mBioConfirm = Utils.findRequiredViewAsType(source, R.id.bio_confirm, "field 'mBioConfirm'", TextView.class);
    // The bio_image view is typed as TextView, so the layout must supply a TextView or a subclass
    // there, or binding fails.
    target.mBioImage = Utils.findRequiredViewAsType(source, R.id.bio_image, "field 'mBioImage'", TextView.class);
  }

  @Override
  public void unbind() {
    BioConfirmationDialog target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBioTitle = null;
    target.mBioSubTitle = null;
    target.mBioCancel = null;
    target.mBioConfirm = null;
    target.mBioImage = null;
  }
}
