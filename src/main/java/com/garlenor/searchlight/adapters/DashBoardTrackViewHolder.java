/*
 * Holds the views of one tracked-item row for a RecyclerView. The constructor looks each view up
 * once in the inflated item view and keeps it in a protected field, so binding code in this
 * package or a subclass fills them without searching again.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.RobotoTextView;

public class DashBoardTrackViewHolder extends RecyclerView.ViewHolder {
    protected RelativeLayout container;
    protected RobotoTextView titleText;
    protected RobotoTextView dateText;
    protected RobotoTextView statusText;
    protected ProgressBar progressBar;
    protected CardView cardView;
    protected RobotoTextView countText;
    protected LinearLayout detailsContainer;

    public DashBoardTrackViewHolder(View itemView) {
        super(itemView);
        container = (RelativeLayout) itemView.findViewById(R.id.item_container_shadow);
        // Uses a numeric id literal instead of an R constant; the welcome and event card holders
        // find their card by the same literal.
        cardView = (CardView) itemView.findViewById(2131296954);
        titleText = (RobotoTextView) itemView.findViewById(R.id.tracked_item_title_txt);
        dateText = (RobotoTextView) itemView.findViewById(R.id.tracked_item_date_txtview);
        statusText = (RobotoTextView) itemView.findViewById(R.id.tracked_item_time_txt_view);
        progressBar = (ProgressBar) itemView.findViewById(R.id.tracked_item_progress_bar);
        detailsContainer = (LinearLayout) itemView.findViewById(R.id.tracked_item_details_container);
        countText = (RobotoTextView) itemView.findViewById(R.id.tracked_item_count);
    }
}
