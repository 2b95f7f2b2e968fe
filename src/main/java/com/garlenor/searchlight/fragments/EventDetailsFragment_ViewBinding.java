/*
 * Connects EventDetailsFragment's view fields to the views of an inflated layout and later
 * releases them. The constructor looks up each view in the source hierarchy by id, checks its type
 * and writes it into the matching fragment field; unbind sets those same fields back to null. The
 * binding holds the fragment in target between these two calls, so construction needs the layout
 * already inflated, and unbind can run only once per binding.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.view.ObservableScrollView;
import com.garlenor.searchlight.views.RobotoTextView;

public class EventDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  private EventDetailsFragment target;

  /**
   * Every lookup is required: a missing id or a view of another class makes Butter Knife throw,
   * and the quoted field text names the field that failed, so a layout change that drops or
   * retypes a view fails here rather than at its first use.
   */
  @UiThread
  public EventDetailsFragment_ViewBinding(EventDetailsFragment target, View source) {
    this.target = target;

    // The lookups do not depend on one another; adding a field means adding a lookup here and a
    // matching null assignment in unbind.
    target.mEventBasicInfo = Utils.findRequiredViewAsType(source, R.id.eventBasicInfo, "field 'mEventBasicInfo'", LinearLayout.class);
    target.mEventDetailName = Utils.findRequiredViewAsType(source, R.id.eventDetailName, "field 'mEventDetailName'", TextView.class);
    target.mEventDetailDate = Utils.findRequiredViewAsType(source, R.id.eventDetailDate, "field 'mEventDetailDate'", TextView.class);
    // Bound to eventDetailLocation; a separate field further down, mEventDetailsLoacation, is
    // bound to the distinct id eventDetailsLocation, so the two must not be swapped.
    target.mEventDetailLocation = Utils.findRequiredViewAsType(source, R.id.eventDetailLocation, "field 'mEventDetailLocation'", TextView.class);
    // The register button appears under three ids, top, bottom and placeholder, each bound to its
    // own TextView.
    target.mEventDetailsBtnRegister = Utils.findRequiredViewAsType(source, R.id.eventDetailsBtnRegister, "field 'mEventDetailsBtnRegister'", TextView.class);
    target.mEventDetailsBtnRegisterBottom = Utils.findRequiredViewAsType(source, R.id.eventDetailsBtnRegisterBottom, "field 'mEventDetailsBtnRegisterBottom'", TextView.class);
    target.mEventDetailsBtnRegisterPlaceHolder = Utils.findRequiredViewAsType(source, R.id.eventDetailsBtnRegisterPlaceHolder, "field 'mEventDetailsBtnRegisterPlaceHolder'", TextView.class);
    target.mEventDetailsPresentersLabel = Utils.findRequiredViewAsType(source, R.id.eventDetailsPresentersLabel, "field 'mEventDetailsPresentersLabel'", TextView.class);
    target.mEventDetailsDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.eventDetailsDescriptionLabel, "field 'mEventDetailsDescriptionLabel'", TextView.class);
    target.mEventDetailsDescription = Utils.findRequiredViewAsType(source, R.id.eventDetailsDescription, "field 'mEventDetailsDescription'", TextView.class);
    // Only the presenters list is typed as RecyclerView; no adapter or layout manager is set here.
    target.mEventDetailsPresentersRecyclerView = Utils.findRequiredViewAsType(source, R.id.eventDetailsPresentersRecyclerView, "field 'mEventDetailsPresentersRecyclerView'", RecyclerView.class);
    // Typed to the app's own ObservableScrollView, so the layout element must be that class or a
    // subclass of it.
    target.obsScroll = Utils.findRequiredViewAsType(source, R.id.obsScroll, "field 'obsScroll'", ObservableScrollView.class);
    target.mEventPresentersList = Utils.findRequiredViewAsType(source, R.id.eventPresentersList, "field 'mEventPresentersList'", CardView.class);
    // Unlike most ids here, this id uses underscores, and the view must be a RobotoTextView.
    target.eventDetailExclusive = Utils.findRequiredViewAsType(source, R.id.event_detail_exclusive, "field 'eventDetailExclusive'", RobotoTextView.class);
    target.mEventDetailsDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.eventDetailsDescriptionLayout, "field 'mEventDetailsDescriptionLayout'", LinearLayout.class);
    target.mVirtualTag = Utils.findRequiredViewAsType(source, R.id.virtualTag, "field 'mVirtualTag'", TextView.class);
    // The field name and the id differ here: mEpresentersProgressBar reads from
    // presenters_progress_bar.
    target.mEpresentersProgressBar = Utils.findRequiredViewAsType(source, R.id.presenters_progress_bar, "field 'mEpresentersProgressBar'", ProgressBar.class);
    target.mEventDetailsTopicLayout = Utils.findRequiredViewAsType(source, R.id.eventDetailsTopicLayout, "field 'mEventDetailsTopicLayout'", LinearLayout.class);
    target.mEventDetailsTopicLabel = Utils.findRequiredViewAsType(source, R.id.eventDetailsTopicLabel, "field 'mEventDetailsTopicLabel'", TextView.class);
    target.mEventDetailsTopic = Utils.findRequiredViewAsType(source, R.id.eventDetailsTopic, "field 'mEventDetailsTopic'", TextView.class);
    target.mEventDetailsTimeRangeLayout = Utils.findRequiredViewAsType(source, R.id.eventDetailsTimeRangeLayout, "field 'mEventDetailsTimeRangeLayout'", LinearLayout.class);
    target.mEventDetailsTimeRangeLabel = Utils.findRequiredViewAsType(source, R.id.eventDetailsTimeRangeLabel, "field 'mEventDetailsTimeRangeLabel'", TextView.class);
    target.mEventDetailsTimeRange = Utils.findRequiredViewAsType(source, R.id.eventDetailsTimeRange, "field 'mEventDetailsTimeRange'", TextView.class);
    // The location section's field names spell Loacation while their ids spell Location; when
    // editing the layout, go by the id.
    target.mEventDetailsLoacationLayout = Utils.findRequiredViewAsType(source, R.id.eventDetailsLocationLayout, "field 'mEventDetailsLoacationLayout'", LinearLayout.class);
    target.mEventDetailsLoacationLabel = Utils.findRequiredViewAsType(source, R.id.eventDetailsLocationLabel, "field 'mEventDetailsLoacationLabel'", TextView.class);
    target.mEventDetailsLoacation = Utils.findRequiredViewAsType(source, R.id.eventDetailsLocation, "field 'mEventDetailsLoacation'", TextView.class);
    target.mEventDetailsVirtual = Utils.findRequiredViewAsType(source, R.id.eventDetailsVirtual, "field 'mEventDetailsVirtual'", TextView.class);
    target.mEventDetailsDeadlineLayout = Utils.findRequiredViewAsType(source, R.id.eventDetailsDeadlineLayout, "field 'mEventDetailsDeadlineLayout'", LinearLayout.class);
    target.mEventDetailsDeadlineLabel = Utils.findRequiredViewAsType(source, R.id.eventDetailsDeadlineLabel, "field 'mEventDetailsDeadlineLabel'", TextView.class);
    target.mEventDetailsDeadline = Utils.findRequiredViewAsType(source, R.id.eventDetailsDeadline, "field 'mEventDetailsDeadline'", TextView.class);
    target.mEventDetailsPreMaterialLayout = Utils.findRequiredViewAsType(source, R.id.eventDetailsPreMaterialLayout, "field 'mEventDetailsPreMaterialLayout'", LinearLayout.class);
    target.mEventDetailsPreMaterialLabel = Utils.findRequiredViewAsType(source, R.id.eventDetailsPreMaterialLabel, "field 'mEventDetailsPreMaterialLabel'", TextView.class);
    target.mEventPreMaterialValueContainer = Utils.findRequiredViewAsType(source, R.id.eventPreMaterialValueContainer, "field 'mEventPreMaterialValueContainer'", LinearLayout.class);
    target.mEventDetailsPostMaterialLayout = Utils.findRequiredViewAsType(source, R.id.eventDetailsPostMaterialLayout, "field 'mEventDetailsPostMaterialLayout'", LinearLayout.class);
    target.mEventDetailsPostMaterialLabel = Utils.findRequiredViewAsType(source, R.id.eventDetailsPostMaterialLabel, "field 'mEventDetailsPostMaterialLabel'", TextView.class);
    target.mEventPostMaterialValueContainer = Utils.findRequiredViewAsType(source, R.id.eventPostMaterialValueContainer, "field 'mEventPostMaterialValueContainer'", LinearLayout.class);
    target.mEventDetailsNotesLayout = Utils.findRequiredViewAsType(source, R.id.eventDetailsNotesLayout, "field 'mEventDetailsNotesLayout'", LinearLayout.class);
    target.mEventDetailsNotesLabel = Utils.findRequiredViewAsType(source, R.id.eventDetailsNotesLabel, "field 'mEventDetailsNotesLabel'", TextView.class);
    target.mEventDetailsNotes = Utils.findRequiredViewAsType(source, R.id.eventDetailsNotes, "field 'mEventDetailsNotes'", TextView.class);
  }

  /**
   * A subclass that overrides unbind must call this method so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be cleared before the views are released.
    EventDetailsFragment target = this.target;
    // A second call to unbind finds target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the fragment outlive its view hierarchy without keeping those
    // views reachable; this list must mirror the constructor's field for field.
    target.mEventBasicInfo = null;
    target.mEventDetailName = null;
    target.mEventDetailDate = null;
    target.mEventDetailLocation = null;
    target.mEventDetailsBtnRegister = null;
    target.mEventDetailsBtnRegisterBottom = null;
    target.mEventDetailsBtnRegisterPlaceHolder = null;
    target.mEventDetailsPresentersLabel = null;
    target.mEventDetailsDescriptionLabel = null;
    target.mEventDetailsDescription = null;
    target.mEventDetailsPresentersRecyclerView = null;
    target.obsScroll = null;
    target.mEventPresentersList = null;
    target.eventDetailExclusive = null;
    target.mEventDetailsDescriptionLayout = null;
    target.mVirtualTag = null;
    target.mEpresentersProgressBar = null;
    target.mEventDetailsTopicLayout = null;
    target.mEventDetailsTopicLabel = null;
    target.mEventDetailsTopic = null;
    target.mEventDetailsTimeRangeLayout = null;
    target.mEventDetailsTimeRangeLabel = null;
    target.mEventDetailsTimeRange = null;
    target.mEventDetailsLoacationLayout = null;
    target.mEventDetailsLoacationLabel = null;
    target.mEventDetailsLoacation = null;
    target.mEventDetailsVirtual = null;
    target.mEventDetailsDeadlineLayout = null;
    target.mEventDetailsDeadlineLabel = null;
    target.mEventDetailsDeadline = null;
    target.mEventDetailsPreMaterialLayout = null;
    target.mEventDetailsPreMaterialLabel = null;
    target.mEventPreMaterialValueContainer = null;
    target.mEventDetailsPostMaterialLayout = null;
    target.mEventDetailsPostMaterialLabel = null;
    target.mEventPostMaterialValueContainer = null;
    target.mEventDetailsNotesLayout = null;
    target.mEventDetailsNotesLabel = null;
    target.mEventDetailsNotes = null;
  }
}
