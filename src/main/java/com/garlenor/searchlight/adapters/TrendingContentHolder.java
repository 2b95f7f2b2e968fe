/*
 * Holds the views of one recycler row: a header text, a nested recycler, subtitle, label and count
 * texts, and header and footer layouts. Each view is looked up by id once, when the holder is
 * created. The views are kept in protected fields for adapters in this package and for subclasses.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.R;

public class TrendingContentHolder extends RecyclerView.ViewHolder {
    protected TextView headerView;
    protected RecyclerView recyclerView;
    protected TextView subtitleView;
    protected TextView labelView;
    protected RelativeLayout headerLayout;
    protected TextView countView;

    protected RelativeLayout footerLayout;
    public TrendingContentHolder(View itemView) {
        super(itemView);
        headerView = (TextView) itemView.findViewById(R.id.product_data_item_header_view);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.product_data_item_recycler_view);
        subtitleView = (TextView) itemView.findViewById(R.id.prd_brand);
        labelView = (TextView) itemView.findViewById(R.id.prd_brand);
        countView = (TextView) itemView.findViewById(R.id.job_count);
        CardView cardView = (CardView) itemView.findViewById(R.id.prd_card_data_row);
        headerLayout = (RelativeLayout)itemView.findViewById(R.id.product_data_item_header_layout);
        footerLayout = (RelativeLayout)itemView.findViewById(R.id.product_data_footer_layout);

    }
}
