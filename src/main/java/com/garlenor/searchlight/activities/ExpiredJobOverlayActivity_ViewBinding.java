/*
 * Binds the overlay's four views from the given root into the activity's fields and clears them
 * again on unbind. Binding is meant to happen once and unbind once. unbind nulls the stored target
 * first, so a second call throws instead of silently doing nothing.
 */
package com.garlenor.searchlight.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class ExpiredJobOverlayActivity_ViewBinding implements Unbinder {
  private ExpiredJobOverlayActivity target;

  @UiThread
  public ExpiredJobOverlayActivity_ViewBinding(ExpiredJobOverlayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so a mismatched layout fails here at bind time.
    target.exp_opps = Utils.findRequiredViewAsType(source, R.id.exp_opps, "field 'exp_opps'", MuseoSansTextView.class);
    target.expire_job_message_view = Utils.findRequiredViewAsType(source, R.id.expire_job_message_view, "field 'expire_job_message_view'", MuseoSansTextView.class);
    target.dismiss = Utils.findRequiredViewAsType(source, R.id.dismiss, "field 'dismiss'", MuseoSansTextView.class);
    target.exired_job_overlay = Utils.findRequiredViewAsType(source, R.id.exired_job_overlay, "field 'exired_job_overlay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpiredJobOverlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind. No listeners were
    // set, so nothing else needs detaching.
    target.exp_opps = null;
    target.expire_job_message_view = null;
    target.dismiss = null;
    target.exired_job_overlay = null;
  }
}
