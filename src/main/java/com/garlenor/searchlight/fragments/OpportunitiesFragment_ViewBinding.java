/*
 * Binds views from a source layout into the fragment's fields and sends clicks on the dismiss
 * button to dismissExpiredOverlay through a debouncing listener; unbind undoes both. The source
 * layout needs all five ids, because the ButterKnife required-view lookups throw otherwise, and
 * the quoted field names only feed that error message.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.view.ProfileViewPager;

public final class OpportunitiesFragment_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private OpportunitiesFragment fragment;

  private View expiredDismissView;

  @UiThread
  public OpportunitiesFragment_ViewBinding(final OpportunitiesFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mExpiredLayoutTitle = Utils.findRequiredViewAsType(source, R.id.expired_layout_title, "field 'mExpiredLayoutTitle'", TextView.class);
    fragment.mExpiredMessage = Utils.findRequiredViewAsType(source, R.id.expired_message, "field 'mExpiredMessage'", TextView.class);
    View expiredDismissButton = Utils.findRequiredView(source, R.id.expired_dismiss_button, "field 'mExpiredDismissButton' and method 'dismissExpiredOverlay'");
    fragment.mExpiredDismissButton = Utils.castView(expiredDismissButton, R.id.expired_dismiss_button, "field 'mExpiredDismissButton'", TextView.class);
    // The button is also kept here so unbind can remove its listener after the fragment fields are
    // cleared.
    this.expiredDismissView = expiredDismissButton;
    expiredDismissButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.dismissExpiredOverlay();
      }
    });
    fragment.mExpiredOverlay = Utils.findRequiredViewAsType(source, R.id.expired_overlay, "field 'mExpiredOverlay'", ConstraintLayout.class);
    fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ProfileViewPager.class);
  }

  @Override
  public void unbind() {
    OpportunitiesFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.mExpiredLayoutTitle = null;
    target.mExpiredMessage = null;
    target.mExpiredDismissButton = null;
    target.mExpiredOverlay = null;
    target.mViewPager = null;

    expiredDismissView.setOnClickListener(null);
    expiredDismissView = null;
  }
}
