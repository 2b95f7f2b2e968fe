/*
 * Looks up each view the job detail screen uses from the inflated layout by resource id, stores it
 * in a field of the target fragment, and links the "more about company" button to the fragment's
 * onActionMoreAboutCompany handler. The constructor runs on the UI thread against a layout that
 * already exists. unbind undoes the work: it nulls every field it set, clears the stored target,
 * and removes the button's click listener. Each binding can be unbound once, because a second
 * unbind finds the target already null and throws IllegalStateException.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.view.ObservableScrollView;
import com.garlenor.searchlight.views.JobScoreView;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class AutomatedJobDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills. unbind sets it to null, and the next unbind uses
   * that null to detect that the bindings were already cleared.
   */
  private AutomatedJobDetailFragment target;

  /**
   * Keeps the button view apart from the fragment's field so that unbind can still remove its
   * click listener after that field has been nulled.
   */
  private View actionMoreAboutCompanyView;

  @UiThread
  public AutomatedJobDetailFragment_ViewBinding(final AutomatedJobDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or if the view is not of
    // the given class, and the quoted text names the field in that error. A layout change that
    // drops or changes the type of any of these ids therefore fails here at bind time, not later
    // as a null field.
    target.mActionSaveView = Utils.findRequiredViewAsType(source, R.id.opportunity_action_save, "field 'mActionSaveView'", TextView.class);
    target.mBottomActionSaveView = Utils.findRequiredViewAsType(source, R.id.opportunity_action_save_bottom, "field 'mBottomActionSaveView'", TextView.class);
    target.mActionOpenUserJobUrl = Utils.findRequiredViewAsType(source, R.id.opportunity_action_description, "field 'mActionOpenUserJobUrl'", TextView.class);
    target.mConnectionsLayout = Utils.findRequiredViewAsType(source, R.id.view_job_details_connections, "field 'mConnectionsLayout'", LinearLayout.class);
    target.mActionArchiveView = Utils.findRequiredViewAsType(source, R.id.opportunity_action_not_interested, "field 'mActionArchiveView'", MuseoSansTextView.class);
    target.mBottomActionArchiveView = Utils.findRequiredViewAsType(source, R.id.opportunity_action_not_interested_bottom, "field 'mBottomActionArchiveView'", MuseoSansTextView.class);
    target.mJobDescTitle = Utils.findRequiredViewAsType(source, R.id.view_job_details_job_desc_title, "field 'mJobDescTitle'", TextView.class);
    target.mJobDescription = Utils.findRequiredViewAsType(source, R.id.view_job_details_job_desc, "field 'mJobDescription'", TextView.class);
    target.mJobConnectionsTitle = Utils.findRequiredViewAsType(source, R.id.view_job_details_connections_title, "field 'mJobConnectionsTitle'", TextView.class);
    target.mJobLocationView = Utils.findRequiredViewAsType(source, R.id.opportunity_job_location, "field 'mJobLocationView'", TextView.class);
    target.mJobAboutCompanyTitle = Utils.findRequiredViewAsType(source, R.id.view_job_details_about_company_title, "field 'mJobAboutCompanyTitle'", TextView.class);
    target.mJobAboutCompanyDesc = Utils.findRequiredViewAsType(source, R.id.view_job_details_about_company_desc, "field 'mJobAboutCompanyDesc'", TextView.class);
    // Looked up without a type first because this one view serves both the field and the click
    // handler, which is why the error text names both. castView then applies the TextView type
    // check.
    view = Utils.findRequiredView(source, R.id.btn_job_details_more_about_company, "field 'mActionMoreAboutCompany' and method 'onActionMoreAboutCompany'");
    target.mActionMoreAboutCompany = Utils.castView(view, R.id.btn_job_details_more_about_company, "field 'mActionMoreAboutCompany'", TextView.class);
    actionMoreAboutCompanyView = view;
    // Butter Knife's debouncing listener stops rapid repeated taps from each calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the final constructor parameter, not this.target, so the call does not depend on
        // the binding's field. unbind removes this listener, which stops clicks from reaching a
        // fragment after unbinding.
        target.onActionMoreAboutCompany();
      }
    });
    target.mCompanySpace = Utils.findRequiredViewAsType(source, R.id.view_job_details_company_space, "field 'mCompanySpace'", TextView.class);
    target.mCompanyProgress = Utils.findRequiredViewAsType(source, R.id.card_view_auto_job_progress, "field 'mCompanyProgress'", ProgressBar.class);
    target.mMainConnections = Utils.findRequiredViewAsType(source, R.id.card_view_job_details_connections, "field 'mMainConnections'", CardView.class);
    target.mMainAboutCompany = Utils.findRequiredViewAsType(source, R.id.card_view_job_details_about_company, "field 'mMainAboutCompany'", CardView.class);
    target.mOpp_N_Interest_Save_Buttontop = Utils.findRequiredViewAsType(source, R.id.ll_opp_interest_save_buttoncardview, "field 'mOpp_N_Interest_Save_Buttontop'", LinearLayout.class);
    target.mOpp_N_Interest_Save_Buttonbottom = Utils.findRequiredViewAsType(source, R.id.ll_opp_interest_save_buttoncardview_brdrtop, "field 'mOpp_N_Interest_Save_Buttonbottom'", LinearLayout.class);
    target.mJobSpace = Utils.findRequiredViewAsType(source, R.id.view_job_details_corner, "field 'mJobSpace'", MuseoSansTextView.class);
    // The layout view must be an ObservableScrollView or a subclass, or binding throws.
    target.mAutoOppoScrollView = Utils.findRequiredViewAsType(source, R.id.opportunity_deatil_scrollView, "field 'mAutoOppoScrollView'", ObservableScrollView.class);
    target.mOpp_N_Interest_Save_ButtonBottom_Placeholder = Utils.findRequiredViewAsType(source, R.id.ll_opp_interest_save_buttoncardview_bottomborder, "field 'mOpp_N_Interest_Save_ButtonBottom_Placeholder'", LinearLayout.class);
    target.mMapDirection = Utils.findRequiredViewAsType(source, R.id.card_view_job_details_map_direction, "field 'mMapDirection'", CardView.class);
    target.mMapDirectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_quest_map_direction_title, "field 'mMapDirectionTitle'", TextView.class);
    target.mMapDirectionDistance = Utils.findRequiredViewAsType(source, R.id.tv_quest_map_direction_distance, "field 'mMapDirectionDistance'", TextView.class);
    target.mMapDirectionImageView = Utils.findRequiredViewAsType(source, R.id.iv_map_direction_image, "field 'mMapDirectionImageView'", ImageView.class);
    target.mMapDirectionProgress = Utils.findRequiredViewAsType(source, R.id.card_view_quest_map_direction_progress, "field 'mMapDirectionProgress'", ProgressBar.class);
    target.mBtnMapGetDirections = Utils.findRequiredViewAsType(source, R.id.btn_quest_map_get_directions, "field 'mBtnMapGetDirections'", TextView.class);
    target.mJobScoreView = Utils.findRequiredViewAsType(source, R.id.opportunity_job_match_score_score, "field 'mJobScoreView'", JobScoreView.class);
    target.mJobTitleView = Utils.findRequiredViewAsType(source, R.id.opportunity_title, "field 'mJobTitleView'", TextView.class);
    target.mCompanyNameView = Utils.findRequiredViewAsType(source, R.id.opportunity_company_name, "field 'mCompanyNameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target has already been nulled.
    AutomatedJobDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the old layout, so the
    // garbage collector can reclaim them while the fragment object lives on.
    target.mActionSaveView = null;
    target.mBottomActionSaveView = null;
    target.mActionOpenUserJobUrl = null;
    target.mConnectionsLayout = null;
    target.mActionArchiveView = null;
    target.mBottomActionArchiveView = null;
    target.mJobDescTitle = null;
    target.mJobDescription = null;
    target.mJobConnectionsTitle = null;
    target.mJobLocationView = null;
    target.mJobAboutCompanyTitle = null;
    target.mJobAboutCompanyDesc = null;
    target.mActionMoreAboutCompany = null;
    target.mCompanySpace = null;
    target.mCompanyProgress = null;
    target.mMainConnections = null;
    target.mMainAboutCompany = null;
    target.mOpp_N_Interest_Save_Buttontop = null;
    target.mOpp_N_Interest_Save_Buttonbottom = null;
    target.mJobSpace = null;
    target.mAutoOppoScrollView = null;
    target.mOpp_N_Interest_Save_ButtonBottom_Placeholder = null;
    target.mMapDirection = null;
    target.mMapDirectionTitle = null;
    target.mMapDirectionDistance = null;
    target.mMapDirectionImageView = null;
    target.mMapDirectionProgress = null;
    target.mBtnMapGetDirections = null;
    target.mJobScoreView = null;
    target.mJobTitleView = null;
    target.mCompanyNameView = null;

    // Removing the listener breaks the link from the view to the anonymous listener, which holds
    // the fragment.
    actionMoreAboutCompanyView.setOnClickListener(null);
    actionMoreAboutCompanyView = null;
  }
}
