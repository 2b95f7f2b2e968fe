/*
 * Holds the views of one coach call card, found once in the constructor so that binding code can
 * fill them directly.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.RobotoTextView;

public class CoachCallCardViewHolder extends RecyclerView.ViewHolder {

    RobotoTextView titleText, detailText, dateText;
    TextView statusText, durationText, actionText;
    CardView cardView;
    RelativeLayout containerLayout;

    public CoachCallCardViewHolder(View view){
        super(view);

        // Each lookup yields null if the id is missing from the inflated layout, and the
        // RobotoTextView fields also need their views to be of that type, or the assignment throws
        // ClassCastException.
        this.titleText =  view.findViewById(R.id.coach_call_title_text);
        this.detailText =  view.findViewById(R.id.coach_call_detail_text);
        this.statusText =  view.findViewById(R.id.coach_call_status_text);
        this.dateText =  view.findViewById(R.id.coach_call_date_text);
        this.actionText =  view.findViewById(R.id.coach_call_action_text);
        this.durationText =  view.findViewById(R.id.coach_call_duration_text);
        this.cardView = view.findViewById(R.id.category_card);
        this.containerLayout = view.findViewById(R.id.container);
    }
}
