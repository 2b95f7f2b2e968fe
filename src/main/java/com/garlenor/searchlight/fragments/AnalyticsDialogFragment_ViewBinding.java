/*
 * Binds the analytics dialog's two buttons and its title and subtitle, and routes taps on the
 * buttons to onYesButtonClick and onNoButtonClick. Both button views are kept so their click
 * listeners can be removed in unbind(). The binding can be unbound only once; after that, all four
 * fields of the dialog are null.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

public final class AnalyticsDialogFragment_ViewBinding implements Unbinder {
  private AnalyticsDialogFragment target;

  /**
   * Kept only so that unbind() can clear its click listener.
   */
  private View positiveView;

  private View negativeView;

  @UiThread
  public AnalyticsDialogFragment_ViewBinding(final AnalyticsDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no btn_positive; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_positive, "field 'mBtnPositive' and method 'onYesButtonClick'");
    target.mBtnPositive = Utils.castView(view, R.id.btn_positive, "field 'mBtnPositive'", Button.class);
    positiveView = view;
    // The click is debounced, so a double tap calls onYesButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onYesButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_negative, "field 'mBtnNegative' and method 'onNoButtonClick'");
    target.mBtnNegative = Utils.castView(view, R.id.btn_negative, "field 'mBtnNegative'", Button.class);
    negativeView = view;
    // The "no" button is debounced the same way, so a double tap calls onNoButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNoButtonClick();
      }
    });
    // Title views get no listener, so they are not kept after binding.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", MuseoSansTextView.class);
    target.mTxtSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_subtitle, "field 'mTxtSubTitle'", MuseoSansTextView.class);
  }

  @Override
  public void unbind() {
    AnalyticsDialogFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnPositive = null;
    target.mBtnNegative = null;
    target.mTxtTitle = null;
    target.mTxtSubTitle = null;

    // Clearing both listeners removes the only references these views hold back to the dialog.
    positiveView.setOnClickListener(null);
    positiveView = null;
    negativeView.setOnClickListener(null);
    negativeView = null;
  }
}
