/*
 * Connects JobProfileActivity's fields to views in the given layout and wires four of those views
 * to activity methods through debouncing click listeners. The constructor finds each view by id
 * and stores it on the activity. For each clickable view it also keeps its own reference, so
 * unbind can still reach the view after the activity field is cleared. unbind nulls every activity
 * field, then removes and drops the four listeners. It can run only once: it nulls the stored
 * target first and throws on any later call.
 */
package com.garlenor.searchlight.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.view.ProfileViewPager;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class JobProfileActivity_ViewBinding implements Unbinder {
  private JobProfileActivity target;

  /**
   * The binding keeps its own references to the four clickable views because unbind nulls the
   * activity's fields before it detaches the listeners.
   */
  private View progressBarLayoutView;

  private View profileCloseView;

  private View previousButtonView;

  private View nextButtonView;

  /**
   * Must run on the UI thread with a root that contains every id below. A missing or mistyped view
   * throws immediately, and any fields assigned before that point stay set.
   */
  @UiThread
  public JobProfileActivity_ViewBinding(final JobProfileActivity target, View source) {
    this.target = target;

    // The view variable is reused for each clickable view: found with findRequiredView, cast with
    // castView, stored, then given its listener.
    View view;
    target.mSearchTargetsContainer = Utils.findRequiredViewAsType(source, R.id.searching_targets, "field 'mSearchTargetsContainer'", LinearLayout.class);
    target.mSearchingContainer = Utils.findRequiredViewAsType(source, R.id.searching_container, "field 'mSearchingContainer'", LinearLayout.class);
    target.searchingLabel = Utils.findRequiredViewAsType(source, R.id.searching_label, "field 'searchingLabel'", TextView.class);
    target.searchTarget1 = Utils.findRequiredViewAsType(source, R.id.search_target_1, "field 'searchTarget1'", TextView.class);
    target.searchTarget2 = Utils.findRequiredViewAsType(source, R.id.search_target_2, "field 'searchTarget2'", TextView.class);
    target.searchTarget3 = Utils.findRequiredViewAsType(source, R.id.search_target_3, "field 'searchTarget3'", TextView.class);
    target.searchTarget4 = Utils.findRequiredViewAsType(source, R.id.search_target_4, "field 'searchTarget4'", TextView.class);
    target.searchTargetMore = Utils.findRequiredViewAsType(source, R.id.search_target_more, "field 'searchTargetMore'", TextView.class);
    // The description string names both the field and the click method, so a missing-view error
    // shows which members depend on that id.
    view = Utils.findRequiredView(source, R.id.progress_bar_layout, "field 'mProgressBarLayout' and method 'progressClick'");
    target.mProgressBarLayout = Utils.castView(view, R.id.progress_bar_layout, "field 'mProgressBarLayout'", FrameLayout.class);
    progressBarLayoutView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such listeners
    // and re-enables it on the next posted frame. A tap on any of these four views therefore
    // briefly ignores further taps on all of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter, not this.target, so this listener still
        // reaches the activity after unbind nulls the field. unbind removes the listener to break
        // that link.
        target.progressClick();
      }
    });
    target.mActualProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mActualProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.txtProfileClose, "field 'mTxtProfileClose' and method 'closeProfile'");
    target.mTxtProfileClose = Utils.castView(view, R.id.txtProfileClose, "field 'mTxtProfileClose'", TextView.class);
    profileCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeProfile();
      }
    });
    target.mTxtJobOnBoardingTitle = Utils.findRequiredViewAsType(source, R.id.txtJobOnBoardingTitle, "field 'mTxtJobOnBoardingTitle'", TextView.class);
    target.mTxtJobOnBoardingSubTitle = Utils.findRequiredViewAsType(source, R.id.txtJobOnBoardingSubtitle, "field 'mTxtJobOnBoardingSubTitle'", TextView.class);
    target.mTxtJobProfileStep4 = Utils.findRequiredViewAsType(source, R.id.txtJobProfileStep4, "field 'mTxtJobProfileStep4'", TextView.class);
    target.mTxtJobProfileStep3 = Utils.findRequiredViewAsType(source, R.id.txtJobProfileStep3, "field 'mTxtJobProfileStep3'", TextView.class);
    target.mTxtJobProfileStep2 = Utils.findRequiredViewAsType(source, R.id.txtJobProfileStep2, "field 'mTxtJobProfileStep2'", TextView.class);
    target.mTxtJobProfileStep1 = Utils.findRequiredViewAsType(source, R.id.txtJobProfileStep1, "field 'mTxtJobProfileStep1'", TextView.class);
    // The cast requires the view to be a ProfileViewPager, not just a ViewPager; any other type
    // throws here.
    target.mVProfilePagerView = Utils.findRequiredViewAsType(source, R.id.vProfilePagerView, "field 'mVProfilePagerView'", ProfileViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvProfilePreviousButton, "field 'mPrevious' and method 'previousProfile'");
    target.mPrevious = Utils.castView(view, R.id.tvProfilePreviousButton, "field 'mPrevious'", MuseoSansTextView.class);
    previousButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.previousProfile();
      }
    });
    // The next button follows the same find, cast, store, listen sequence as the previous button
    // above.
    view = Utils.findRequiredView(source, R.id.tvProfileNextButton, "field 'mNext' and method 'nextProfile'");
    target.mNext = Utils.castView(view, R.id.tvProfileNextButton, "field 'mNext'", MuseoSansTextView.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextProfile();
      }
    });
    // This container is bound without a listener, so unbind only nulls the field.
    target.btnProfileNextPreviousButton = Utils.findRequiredViewAsType(source, R.id.btnProfileNextPreviousButton, "field 'btnProfileNextPreviousButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before anything else, so a repeated unbind sees
    // null and throws instead of clearing twice.
    JobProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchTargetsContainer = null;
    target.mSearchingContainer = null;
    target.searchingLabel = null;
    target.searchTarget1 = null;
    target.searchTarget2 = null;
    target.searchTarget3 = null;
    target.searchTarget4 = null;
    target.searchTargetMore = null;
    target.mProgressBarLayout = null;
    target.mActualProgressBar = null;
    target.mTxtProfileClose = null;
    target.mTxtJobOnBoardingTitle = null;
    target.mTxtJobOnBoardingSubTitle = null;
    target.mTxtJobProfileStep4 = null;
    target.mTxtJobProfileStep3 = null;
    target.mTxtJobProfileStep2 = null;
    target.mTxtJobProfileStep1 = null;
    target.mVProfilePagerView = null;
    target.mPrevious = null;
    target.mNext = null;
    target.btnProfileNextPreviousButton = null;

    // Listeners are removed through the binding's own view references because the matching
    // activity fields were nulled just above. Without this step the views would keep calling into
    // the activity.
    progressBarLayoutView.setOnClickListener(null);
    progressBarLayoutView = null;
    profileCloseView.setOnClickListener(null);
    profileCloseView = null;
    previousButtonView.setOnClickListener(null);
    previousButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
