/*
 * Holds the card, title, time and action views of one scheduled-call dashboard card, looked up
 * once when the holder is built.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.garlenor.searchlight.views.RobotoTextView;

public class DashBoardSchduleCallViewHolder extends RecyclerView.ViewHolder {

    protected RobotoTextView titleText, actionText;
    protected TextView timeText;
    protected CardView cardView;

    public DashBoardSchduleCallViewHolder(View view){
        super(view);

        this.cardView = view.findViewById(R.id.category_card);
        this.titleText =  view.findViewById(R.id.titleText);
        // The cast requires the timeText view to be a MuseoSansTextView; any other view type
        // throws ClassCastException here.
        this.timeText =  (MuseoSansTextView) view.findViewById(R.id.timeText);
        this.actionText =  view.findViewById(R.id.actionText);
    }
}
