/*
 * Looks up the text, layout and card views of one dashboard card once, when the holder is created,
 * so binding code can set them without repeated findViewById calls.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.R;

/**
 * Holder for the views of an automated keyboard search dashboard card.
 */

public class AutomatedKeyboardSearchDashboardViewHolder extends RecyclerView.ViewHolder {

    protected TextView titleText, subtitleText, valueText, unitText, footerText;
    protected RelativeLayout topLayout, bottomLayout;
    RelativeLayout contentLayout;
    protected CardView cardView;

    public AutomatedKeyboardSearchDashboardViewHolder(View view) {
        super(view);

        // findViewById returns null when an id is not in the inflated layout, so a field stays
        // null if the card layout lacks that view.
        titleText = view.findViewById(R.id.dashboard_item_title);
        subtitleText = view.findViewById(R.id.dashboard_item_subtitle);
        valueText = view.findViewById(R.id.value_text);
        unitText = view.findViewById(R.id.unit_text);
        footerText = view.findViewById(R.id.footer_text);
        cardView = view.findViewById(R.id.category_card);
        topLayout = view.findViewById(R.id.top_container);
        bottomLayout = view.findViewById(R.id.bottom_container);
        contentLayout = view.findViewById(R.id.content_container);
    }
}
