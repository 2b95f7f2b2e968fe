/*
 * Connects the views of a handpicked-opportunity detail layout to fields of
 * HandpickedOpportunityDetailFragment and forwards three button clicks to its methods, using
 * ButterKnife helpers. The constructor looks up every view by id from a source view, casts it to
 * the field's type and assigns it straight into the fragment. For the three clickable views it
 * also keeps its own reference, so unbind can remove the listeners later. unbind reverses the
 * work: it nulls every fragment field, then detaches those listeners, and it may be called only
 * once per binding.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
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
import com.garlenor.searchlight.views.MuseoSansTextView;

/**
 * Implements Unbinder, so whoever creates this binding keeps the returned object and calls unbind
 * when the fragment's views are torn down.
 */
public class HandpickedOpportunityDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It is set to null by unbind, which is also how a second
   * unbind call is detected.
   */
  private HandpickedOpportunityDetailFragment target;

  /**
   * Raw view for the more-about-company action. It is kept only so unbind can clear its click
   * listener.
   */
  private View moreAboutCompanyView;

  /**
   * Raw view for the action_description id, kept so unbind can clear its click listener.
   */
  private View openUserJobUrlView;

  /**
   * Raw view for the open-event-url action, kept so unbind can clear its click listener.
   */
  private View openEventUrlView;

  /**
   * Each findRequiredView call throws if the id is absent from source. The quoted text names the
   * field and method for that error message. A layout missing any of these ids fails at
   * construction, not at a later click.
   */
  @UiThread
  public HandpickedOpportunityDetailFragment_ViewBinding(
      final HandpickedOpportunityDetailFragment target, View source) {
    this.target = target;

    // Reused for each of the three clickable views, so each raw reference must be copied into its
    // own field before the next lookup overwrites it.
    View view;
    target.autoOppoScrollView = Utils.findRequiredViewAsType(source, R.id.autoOppoScrollView,
        "field 'autoOppoScrollView'", ObservableScrollView.class);
    target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.auto_opportunity_item_header1_label_save,
        "field 'mSaveButton'", TextView.class);
    // The view is looked up untyped and then cast, rather than with findRequiredViewAsType. This
    // keeps the plain View at hand for storing and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.action_description,
        "field 'mActionOpenHandpickedOpportunityUrl' and method 'onaOpenUserJobUrl'");
    target.mActionOpenHandpickedOpportunityUrl = Utils.castView(view,
        R.id.action_description, "field 'mActionOpenHandpickedOpportunityUrl'", TextView.class);
    openUserJobUrlView = view;
    // ButterKnife's debouncing listener drops repeated taps that arrive before it re-enables. A
    // quick double tap therefore calls onaOpenUserJobUrl once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onaOpenUserJobUrl();
      }
    });
    target.mConnectionsLayout = Utils.findRequiredViewAsType(source, R.id.auto_opportunities_connections_layout,
        "field 'mConnectionsLayout'", LinearLayout.class);
    // Typed as MuseoSansTextView, not TextView, so the fragment field must be declared with that
    // class or a supertype.
    target.mNotInterstedButton = Utils.findRequiredViewAsType(source, R.id.my_opportunities_item_not_interested_label,
        "field 'mNotInterstedButton'", MuseoSansTextView.class);
    target.job_desc_title = Utils.findRequiredViewAsType(source, R.id.job_desc_title,
        "field 'job_desc_title'", TextView.class);
    target.main_oppo_desc = Utils.findRequiredViewAsType(source, R.id.main_oppo_desc,
        "field 'main_oppo_desc'", CardView.class);
    target.opportunityDescriptionView = Utils.findRequiredViewAsType(source, R.id.opportunity_description_view,
        "field 'opportunityDescriptionView'", TextView.class);
    target.job_location = Utils.findRequiredViewAsType(source, R.id.job_location,
        "field 'job_location'", TextView.class);
    target.job_space = Utils.findRequiredViewAsType(source, R.id.job_space,
        "field 'job_space'", TextView.class);
    target.job_about_company_title = Utils.findRequiredViewAsType(source, R.id.job_about_company_title,
        "field 'job_about_company_title'", TextView.class);
    target.job_about_company_desc = Utils.findRequiredViewAsType(source, R.id.job_about_company_desc,
        "field 'job_about_company_desc'", TextView.class);
    target.main_about_company = Utils.findRequiredViewAsType(source, R.id.main_about_company,
        "field 'main_about_company'", CardView.class);
    target.company_space = Utils.findRequiredViewAsType(source, R.id.company_space,
        "field 'company_space'", TextView.class);
    // The second clickable view follows the same find, cast, store and listen steps as
    // action_description.
    view = Utils.findRequiredView(source, R.id.action_more_about_company,
        "field 'action_more_about_company' and method 'onMoreAboutCompanyClick'");
    target.action_more_about_company = Utils.castView(view,
        R.id.action_more_about_company, "field 'action_more_about_company'", TextView.class);
    moreAboutCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreAboutCompanyClick();
      }
    });
    target.company_progress = Utils.findRequiredViewAsType(source, R.id.company_progress,
        "field 'company_progress'", ProgressBar.class);
    target.job_connections_title = Utils.findRequiredViewAsType(source, R.id.job_connections_title,
        "field 'job_connections_title'", TextView.class);
    target.main_connections = Utils.findRequiredViewAsType(source, R.id.main_connections,
        "field 'main_connections'", CardView.class);
    target.opp_n_interest_save_buttonbottom_placeholder = Utils.findRequiredViewAsType(source, R.id.opp_n_interest_save_buttonbottom_placeholder,
        "field 'opp_n_interest_save_buttonbottom_placeholder'", LinearLayout.class);
    target.opp_n_interest_save_buttontop = Utils.findRequiredViewAsType(source, R.id.opp_n_interest_save_buttontop,
        "field 'opp_n_interest_save_buttontop'", LinearLayout.class);
    target.opp_n_interest_save_buttonbottom = Utils.findRequiredViewAsType(source, R.id.opp_n_interest_save_buttonbottom,
        "field 'opp_n_interest_save_buttonbottom'", LinearLayout.class);
    target.mBottomSaveButton = Utils.findRequiredViewAsType(source, R.id.my_opportunities_item_save_label_desc_bottom,
        "field 'mBottomSaveButton'", TextView.class);
    target.mNotInterstedBottomButton = Utils.findRequiredViewAsType(source, R.id.my_opportunities_item_not_interested_label_desc_bottom,
        "field 'mNotInterstedBottomButton'", MuseoSansTextView.class);
    target.main_contact_details = Utils.findRequiredViewAsType(source, R.id.main_contact_details,
        "field 'main_contact_details'", CardView.class);
    target.contact_detail_title = Utils.findRequiredViewAsType(source, R.id.contact_detail_title,
        "field 'contact_detail_title'", TextView.class);
    target.contact_email = Utils.findRequiredViewAsType(source, R.id.contact_email,
        "field 'contact_email'", TextView.class);
    target.contact_phone = Utils.findRequiredViewAsType(source, R.id.contact_phone,
        "field 'contact_phone'", TextView.class);
    target.main_event_details = Utils.findRequiredViewAsType(source, R.id.main_event_details,
        "field 'main_event_details'", CardView.class);
    target.event_details_title = Utils.findRequiredViewAsType(source, R.id.event_details_title,
        "field 'event_details_title'", TextView.class);
    target.event_address = Utils.findRequiredViewAsType(source, R.id.event_address,
        "field 'event_address'", TextView.class);
    target.event_url = Utils.findRequiredViewAsType(source, R.id.event_url,
        "field 'event_url'", TextView.class);
    target.event_description = Utils.findRequiredViewAsType(source, R.id.event_description,
        "field 'event_description'", TextView.class);
    target.event_details_space = Utils.findRequiredViewAsType(source, R.id.event_details_space,
        "field 'event_details_space'", TextView.class);
    // The third clickable view follows the same pattern, and its clicks go to
    // onActionEventUrlClick.
    view = Utils.findRequiredView(source, R.id.action_open_event_url,
        "field 'action_open_event_url' and method 'onActionEventUrlClick'");
    target.action_open_event_url = Utils.castView(view,
        R.id.action_open_event_url, "field 'action_open_event_url'", TextView.class);
    openEventUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionEventUrlClick();
      }
    });
    target.canvassed_label = Utils.findRequiredViewAsType(source, R.id.canvassed_label,
        "field 'canvassed_label'", TextView.class);
    target.opportunityTitleView =  Utils.findRequiredViewAsType(source, R.id.opportunity_title_view,
            "field 'opportunityTitleView'", TextView.class);
    target.opportunitySubTitleView = Utils.findRequiredViewAsType(source, R.id.opportunity_sub_title_view,
            "field 'opportunitySubTitleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandpickedOpportunityDetailFragment target = this.target;
    // A second call finds target already null and throws, because the binding cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment reachable for the nulling below after the field is
    // cleared.
    this.target = null;

    // Every bound field is nulled, so the fragment holds no view references after unbind and the
    // views can be freed.
    target.autoOppoScrollView = null;
    target.mSaveButton = null;
    target.mActionOpenHandpickedOpportunityUrl = null;
    target.mConnectionsLayout = null;
    target.mNotInterstedButton = null;
    target.job_desc_title = null;
    target.main_oppo_desc = null;
    target.opportunityDescriptionView = null;
    target.job_location = null;
    target.job_space = null;
    target.job_about_company_title = null;
    target.job_about_company_desc = null;
    target.main_about_company = null;
    target.company_space = null;
    target.action_more_about_company = null;
    target.company_progress = null;
    target.job_connections_title = null;
    target.main_connections = null;
    target.opp_n_interest_save_buttonbottom_placeholder = null;
    target.opp_n_interest_save_buttontop = null;
    target.opp_n_interest_save_buttonbottom = null;
    target.mBottomSaveButton = null;
    target.mNotInterstedBottomButton = null;
    target.main_contact_details = null;
    target.contact_detail_title = null;
    target.contact_email = null;
    target.contact_phone = null;
    target.main_event_details = null;
    target.event_details_title = null;
    target.event_address = null;
    target.event_url = null;
    target.event_description = null;
    target.event_details_space = null;
    target.action_open_event_url = null;
    target.canvassed_label = null;
    target.opportunityTitleView = null;
    target.opportunitySubTitleView = null;

    // The anonymous listeners capture the final target parameter. Removing them stops the three
    // views from keeping the fragment alive, and nulling the fields drops this binding's own
    // references.
    openUserJobUrlView.setOnClickListener(null);
    openUserJobUrlView = null;
    moreAboutCompanyView.setOnClickListener(null);
    moreAboutCompanyView = null;
    openEventUrlView.setOnClickListener(null);
    openEventUrlView = null;
  }
}
