/*
 * Ties EventUpcomingView to its inflated layout. The constructor finds each required view, stores
 * it in the fragment's fields, and wires three callbacks: search text changes go to onEventSearch,
 * and debounced clicks on the second filter icon and on the filter container go to their handlers.
 * The views that carry listeners are also kept here, so that unbind can detach exactly those
 * listeners after nulling the fragment's fields. A missing id or a wrong view type fails at
 * construction, so layout ids and field types must stay in step with the fragment.
 */
package com.garlenor.searchlight.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivel.clickdrawabletextview.ClickDrawableTextView;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansEditText;
import com.garlenor.searchlight.views.RobotoTextView;

public class EventUpcomingView_ViewBinding implements Unbinder {
  private EventUpcomingView target;

  /**
   * Kept so that unbind removes the watcher from the same view it was added to.
   */
  private View eventSearchView;

  /**
   * The same instance is added here and removed in unbind; removing a different TextWatcher would
   * leave this one attached.
   */
  private TextWatcher eventSearchTextWatcher;

  private View filterIconView;

  private View eventFilterContainerView;

  @UiThread
  public EventUpcomingView_ViewBinding(final EventUpcomingView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_event_search, "field 'mEventSearch' and method 'onEventSearch'");
    target.mEventSearch = Utils.castView(view, R.id.txt_event_search, "field 'mEventSearch'", MuseoSansEditText.class);
    eventSearchView = view;
    // Only afterTextChanged forwards anything. It passes the whole current text as a CharSequence,
    // so onEventSearch gets the full query after each edit, not just the changed span.
    eventSearchTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onEventSearch(Utils.castParam(editable, "afterTextChanged", 0, "onEventSearch", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(eventSearchTextWatcher);
    // The first filter icon is bound but gets no listener; only filter_icon_1 calls
    // onFilterIconClick.
    target.mFilterEvent = Utils.findRequiredViewAsType(source, R.id.filter_icon, "field 'mFilterEvent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filter_icon_1, "field 'mFilterEvent1' and method 'onFilterIconClick'");
    target.mFilterEvent1 = Utils.castView(view, R.id.filter_icon_1, "field 'mFilterEvent1'", TextView.class);
    filterIconView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released on the main thread, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFilterIconClick();
      }
    });
    target.mNoEventsFoundFilter = Utils.findRequiredViewAsType(source, R.id.expandable_list_empty_view, "field 'mNoEventsFoundFilter'", TextView.class);
    target.mNoEventsFoundSSearch = Utils.findRequiredViewAsType(source, R.id.expandable_list_empty_view_search, "field 'mNoEventsFoundSSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.event_filter_container, "field 'mEventFilterConiainer' and method 'onEventFilterContainerClick'");
    target.mEventFilterConiainer = Utils.castView(view, R.id.event_filter_container, "field 'mEventFilterConiainer'", RelativeLayout.class);
    eventFilterContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEventFilterContainerClick();
      }
    });
    // The list is the empty-view RecyclerView subclass, so the layout must declare that class for
    // this id.
    target.mEventListRecyclerView = Utils.findRequiredViewAsType(source, R.id.event_list_recyclerview, "field 'mEventListRecyclerView'", RecyclerViewEmptyExtdener.class);
    target.mEventAppliedContainer = Utils.findRequiredViewAsType(source, R.id.applied_filter_container, "field 'mEventAppliedContainer'", RelativeLayout.class);
    target.mTxtAppliedFilter = Utils.findRequiredViewAsType(source, R.id.txt_applied_filter, "field 'mTxtAppliedFilter'", ClickDrawableTextView.class);
    target.mExclusiveCountText = Utils.findRequiredViewAsType(source, R.id.exclusive_count, "field 'mExclusiveCountText'", RobotoTextView.class);
    target.mExclusiveCountLayout = Utils.findRequiredViewAsType(source, R.id.exclusive_count_layout, "field 'mExclusiveCountLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventUpcomingView target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEventSearch = null;
    target.mFilterEvent = null;
    target.mFilterEvent1 = null;
    target.mNoEventsFoundFilter = null;
    target.mNoEventsFoundSSearch = null;
    target.mEventFilterConiainer = null;
    target.mEventListRecyclerView = null;
    target.mEventAppliedContainer = null;
    target.mTxtAppliedFilter = null;
    target.mExclusiveCountText = null;
    target.mExclusiveCountLayout = null;

    ((TextView) eventSearchView).removeTextChangedListener(eventSearchTextWatcher);
    eventSearchTextWatcher = null;
    eventSearchView = null;

    // Clearing both click listeners drops the references the anonymous listeners hold to the
    // fragment.
    filterIconView.setOnClickListener(null);
    filterIconView = null;
    eventFilterContainerView.setOnClickListener(null);
    eventFilterContainerView = null;
  }
}
