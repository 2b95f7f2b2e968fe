/*
 * Holds the views of one coach message card, including the left and right containers and the badge
 * and count texts. They are looked up once when the holder is built, so binding code can reuse
 * them for each message shown in the row.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.R;

public class CoachMessagesCardViewHolder extends RecyclerView.ViewHolder {

    TextView titleText, senderText, messageText, dateText, timeText, badgeText, countText;
    CardView cardView;
    RelativeLayout leftContainer, rightContainer, containerLayout;

    public CoachMessagesCardViewHolder(View view){
        super(view);

        // A view id missing from the inflated layout leaves its field null, so binding code cannot
        // assume that every field is set.
        titleText = view.findViewById(R.id.coach_message_title_text);
        senderText = view.findViewById(R.id.coach_message_sender_text);
        timeText = view.findViewById(R.id.coach_message_time_text);
        messageText = view.findViewById(R.id.coach_message_text);
        dateText = view.findViewById(R.id.coach_message_date_text);
        badgeText = view.findViewById(R.id.message_badge_text);
        cardView = view.findViewById(R.id.category_card);
        leftContainer = view.findViewById(R.id.left_container);
        rightContainer = view.findViewById(R.id.right_container);
        countText = view.findViewById(R.id.message_count_text);
        containerLayout = view.findViewById(R.id.content_container);
    }
}
