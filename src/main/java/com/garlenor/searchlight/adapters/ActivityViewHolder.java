/*
 * Holds the views of one child row in an expandable RecyclerView list built on ChildViewHolder,
 * looking each view up by id once when the holder is made.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

class ActivityViewHolder extends ChildViewHolder {
    TextView titleView;
    TextView statusView;
    TextView dateView;
    TextView subtitleView;
    LinearLayout actionsLayout;
    LinearLayout detailsLayout;
    LinearLayout containerLayout;

    ActivityViewHolder(View itemView) {
        super(itemView);

        // The text views are cast to MuseoSansTextView while the fields keep the wider TextView
        // type, so the layout must use that class for these ids or the cast throws
        // ClassCastException.
        titleView = (MuseoSansTextView) itemView.findViewById(R.id.actvityTitle);
        containerLayout = (LinearLayout) itemView.findViewById(R.id.capitalTrackActivityContainer);
        detailsLayout = (LinearLayout) itemView.findViewById(R.id.capitalTrackActivityDetailsView);
        subtitleView = (MuseoSansTextView) itemView.findViewById(R.id.activitySubtitle);
        statusView = (MuseoSansTextView) itemView.findViewById(R.id.activityStatus);
        dateView = (MuseoSansTextView) itemView.findViewById(R.id.activityDate);
        actionsLayout = (LinearLayout) itemView.findViewById(R.id.trackActivityActionsLayout);

    }
}
