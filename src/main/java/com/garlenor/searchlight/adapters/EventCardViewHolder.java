/*
 * Caches the views of one event card row for a RecyclerView. The constructor finds the title,
 * subtitle, date, time, location, price and badge texts, the left, right and outer layouts, and
 * the card by numeric id. It stores them in package-private fields for the adapter that binds
 * them.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class EventCardViewHolder extends RecyclerView.ViewHolder {
    TextView titleText;
    TextView subtitleText;
    TextView dateText;
    TextView timeText;
    TextView locationText;
    TextView priceText;
    RelativeLayout rightLayout;
    RelativeLayout leftLayout;
    RelativeLayout container;
    CardView cardView;
    TextView badgeText;

    public EventCardViewHolder(View itemView) {
        super(itemView);

        // Each lookup uses an id literal rather than an R constant, and each cast assumes the view
        // at that id has that class, failing with ClassCastException otherwise.
        titleText = (TextView) itemView.findViewById(2131296997);
        subtitleText = (TextView) itemView.findViewById(2131297015);
        dateText = (TextView) itemView.findViewById(2131296726);
        timeText = (TextView) itemView.findViewById(2131296727);
        locationText = (TextView) itemView.findViewById(2131296718);
        priceText = (TextView) itemView.findViewById(2131296728);
        cardView = (CardView) itemView.findViewById(2131296954);
        leftLayout = (RelativeLayout) itemView.findViewById(2131297225);
        rightLayout = (RelativeLayout) itemView.findViewById(2131297223);
        badgeText = (TextView) itemView.findViewById(2131297545);
        container = (RelativeLayout) itemView.findViewById(2131297222);
    }
}
