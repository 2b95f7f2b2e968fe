/*
 * ButterKnife binding for TalkingPointsFragment: the constructor finds the five @BindView text
 * views in the inflated layout and stores them on the fragment, and unbind sets them back to null
 * when the view is destroyed.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;

public class TalkingPointsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already cleared.
   */
  private TalkingPointsFragment target;

  @UiThread
  public TalkingPointsFragment_ViewBinding(TalkingPointsFragment target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing from the layout or does not refer to a TextView, so
    // the layout and the fields must change together.
    target.mCategoryPicker = Utils.findRequiredViewAsType(source, R.id.textview_category, "field 'mCategoryPicker'", TextView.class);
    target.mTopicPicker = Utils.findRequiredViewAsType(source, R.id.textview_topic, "field 'mTopicPicker'", TextView.class);
    target.mTalkingPointsTextView = Utils.findRequiredViewAsType(source, R.id.textview_talking_point, "field 'mTalkingPointsTextView'", TextView.class);
    target.mCompanyTextView = Utils.findRequiredViewAsType(source, R.id.company_textview, "field 'mCompanyTextView'", TextView.class);
    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.phone_textview, "field 'mPhoneTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TalkingPointsFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryPicker = null;
    target.mTopicPicker = null;
    target.mTalkingPointsTextView = null;
    target.mCompanyTextView = null;
    target.mPhoneTextView = null;
  }
}
