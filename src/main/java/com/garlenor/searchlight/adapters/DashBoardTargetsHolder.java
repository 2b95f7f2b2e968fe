/*
 * Holds the views of one targets dashboard card and looks them all up once in the constructor.
 * These are the title and subtitle, the value and target texts, the pace texts, a status text, two
 * side blocks and a footer.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.R;

public class DashBoardTargetsHolder extends RecyclerView.ViewHolder {

    protected TextView titleText, subtitleText, valueText, labelText, footerText, statusText,
            percentText, amountText,targetText;
    protected CardView cardView;
    RelativeLayout containerLayout;
    protected LinearLayout leftBlock, rightBlock;

    public DashBoardTargetsHolder(View view){
        super(view);

        // Field names differ from the view ids they read: for example, percentText comes from
        // pace_text and footerText from head_text, so check the ids when changing the layout.
        this.titleText =  view.findViewById(R.id.targer_item_title);
        this.subtitleText =  view.findViewById(R.id.targer_item_subtitle);
        this.valueText =  view.findViewById(R.id.that_value_text);
        this.targetText =  view.findViewById(R.id.that_value_target_text);
        this.labelText =  view.findViewById(R.id.that_text);
        this.percentText =  view.findViewById(R.id.pace_text);
        this.amountText =  view.findViewById(R.id.pace_value_text);
        this.statusText =  view.findViewById(R.id.need_text);
        this.leftBlock =  view.findViewById(R.id.left_block);
        this.rightBlock =  view.findViewById(R.id.right_block);
        this.footerText =  view.findViewById(R.id.head_text);
        // cardView reads the same category_card id that the other dashboard holders here use for
        // their cards.
        this.cardView = view.findViewById(R.id.category_card);
        this.containerLayout = view.findViewById(R.id.content_container);
    }
}
