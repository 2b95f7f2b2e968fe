/*
 * Binds TargetsListFragment's view fields from the inflated layout by id, casting each one to its
 * declared type. It also wires the find-opportunities button to onOpportunityClick through
 * ButterKnife's debouncing listener, which drops rapid repeat taps. unbind reverses both steps and
 * may run once.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;

public class TargetsListFragment_ViewBinding implements Unbinder {
  private TargetsListFragment target;

  private View findOpportunitiesView;

  @UiThread
  public TargetsListFragment_ViewBinding(final TargetsListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, when the id is absent
    // or the view has the wrong type, so a bad layout fails at bind time.
    target.mTargetsList = Utils.findRequiredViewAsType(source, R.id.targets_list, "field 'mTargetsList'", ListView.class);
    target.mNoTargetsView = Utils.findRequiredView(source, R.id.no_targets_view, "field 'mNoTargetsView'");
    view = Utils.findRequiredView(source, R.id.find_opportunities_button, "field 'findOpportunitiesButton' and method 'onOpportunityClick'");
    target.findOpportunitiesButton = Utils.castView(view, R.id.find_opportunities_button, "field 'findOpportunitiesButton'", TextView.class);
    // Kept apart from the fragment field so unbind can still remove the click listener after
    // nulling that field.
    findOpportunitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpportunityClick();
      }
    });
    target.noTargetsLine1TextView = Utils.findRequiredViewAsType(source, R.id.no_targets_line_1_tv, "field 'noTargetsLine1TextView'", TextView.class);
    target.noTargetsLine2TextView = Utils.findRequiredViewAsType(source, R.id.no_targets_line_2_tv, "field 'noTargetsLine2TextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetsListFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTargetsList = null;
    target.mNoTargetsView = null;
    target.findOpportunitiesButton = null;
    target.noTargetsLine1TextView = null;
    target.noTargetsLine2TextView = null;

    findOpportunitiesView.setOnClickListener(null);
    findOpportunitiesView = null;
  }
}
