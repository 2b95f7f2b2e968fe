/*
 * Child row holder for an expandable event list; it looks up each event view once in the
 * constructor so that a binder in this package can fill the package-private fields directly.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.garlenor.searchlight.views.RobotoTextView;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

class EventViewHolder extends ChildViewHolder {
  TextView title;
  TextView subtitle;
  RobotoTextView date;
  RobotoTextView time;
  MuseoSansTextView description;
  LinearLayout container;
  RobotoTextView detail;

  /**
   * Each cast, explicit or inferred from the field type, must match the view found for its id, or
   * building the holder throws ClassCastException.
   */
  EventViewHolder(View itemView) {
    super(itemView);
    title = (RobotoTextView) itemView.findViewById(R.id.title_view);
    subtitle = (RobotoTextView) itemView.findViewById(R.id.sub_title);
    date = itemView.findViewById(R.id.event_date);
    time = itemView.findViewById(R.id.event_time);
    description = itemView.findViewById(R.id.event_desc);
    container = itemView.findViewById(R.id.container);
    detail = itemView.findViewById(R.id.event_detail_link);
  }
}
