/*
 * Looks up CareerCoachHeaderFragment's photo, name and header label views by id in the inflated
 * layout and assigns them to its fields. A missing or mistyped view throws at lookup. unbind nulls
 * the fields again and throws if it is called a second time.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CareerCoachHeaderFragment_ViewBinding implements Unbinder {
  private CareerCoachHeaderFragment target;

  @UiThread
  public CareerCoachHeaderFragment_ViewBinding(CareerCoachHeaderFragment target, View source) {
    this.target = target;

    target.mCoachImage = Utils.findRequiredViewAsType(source, R.id.coach_description, "field 'mCoachImage'", CircleImageView.class);
    target.mCoachNameLabel = Utils.findRequiredViewAsType(source, R.id.coach_name, "field 'mCoachNameLabel'", TextView.class);
    target.careerCoachLabel = Utils.findRequiredViewAsType(source, R.id.coach_header_label, "field 'careerCoachLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CareerCoachHeaderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoachImage = null;
    target.mCoachNameLabel = null;
    target.careerCoachLabel = null;
  }
}
