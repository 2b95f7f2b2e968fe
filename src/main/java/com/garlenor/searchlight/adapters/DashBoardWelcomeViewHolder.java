/*
 * Wraps the welcome row's item view for a RecyclerView; the constructor looks up a card and two
 * text views by numeric id into local variables.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class DashBoardWelcomeViewHolder extends RecyclerView.ViewHolder {
    public DashBoardWelcomeViewHolder(View itemView) {
        super(itemView);

        CardView cardView = (CardView) itemView.findViewById(2131296954);
        TextView welcomeUserText = (TextView) itemView.findViewById(2131296603);
        TextView welcomeDescriptionText = (TextView) itemView.findViewById(2131296602);
    }
}
