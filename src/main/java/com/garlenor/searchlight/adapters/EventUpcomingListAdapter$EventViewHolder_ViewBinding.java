/*
 * Binds the seven view fields of EventUpcomingListAdapter.EventViewHolder from its row view, and
 * unbind clears them again. The constructor looks each view up by id with its expected class.
 * unbind nulls the stored holder first, so a second call finds it null and throws
 * IllegalStateException, and then nulls every field so the holder keeps no views.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.garlenor.searchlight.views.RobotoTextView;

public class EventUpcomingListAdapter$EventViewHolder_ViewBinding implements Unbinder {
  private EventUpcomingListAdapter.EventViewHolder target;

  @UiThread
  public EventUpcomingListAdapter$EventViewHolder_ViewBinding(
      EventUpcomingListAdapter.EventViewHolder target, View source) {
    this.target = target;

    // The presenter image is a MuseoSansTextView that shows a glyph, not an image view. The same
    // layout is also inflated by EventRegisteredListAdapter, so it must keep views of these exact
    // classes under every id listed here, or this binding throws.
    target.presenterImage = Utils.findRequiredViewAsType(source, R.id.persnser_overview_presenter_item_image, "field 'presenterImage'", MuseoSansTextView.class);
    target.eventName = Utils.findRequiredViewAsType(source, R.id.fav_list_cell_name, "field 'eventName'", RobotoTextView.class);
    target.eventDateTime = Utils.findRequiredViewAsType(source, R.id.fav_list_cell_date, "field 'eventDateTime'", RobotoTextView.class);
    target.eventLocation = Utils.findRequiredViewAsType(source, R.id.fav_list_cell_location, "field 'eventLocation'", RobotoTextView.class);
    target.mainEventItemContainer = Utils.findRequiredViewAsType(source, R.id.fav_list_cell_main_container, "field 'mainEventItemContainer'", LinearLayout.class);
    target.eventExclusive = Utils.findRequiredViewAsType(source, R.id.event_exclusive_tag, "field 'eventExclusive'", RobotoTextView.class);
    target.eventVirtual = Utils.findRequiredViewAsType(source, R.id.event_detail_virtual_tag, "field 'eventVirtual'", RobotoTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventUpcomingListAdapter.EventViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.presenterImage = null;
    target.eventName = null;
    target.eventDateTime = null;
    target.eventLocation = null;
    target.mainEventItemContainer = null;
    target.eventExclusive = null;
    target.eventVirtual = null;
  }
}
