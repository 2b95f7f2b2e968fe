/*
 * Holds the views of one handpicked event card, found once in the constructor so that binding a
 * recycled row only has to set values. Most fields are protected, so subclasses can reach them,
 * and so can classes in this package.
 */
package com.garlenor.searchlight.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.R;

public class HandpickedViewHolder extends RecyclerView.ViewHolder {

  protected TextView titleView;
  protected TextView subtitleView;
  protected TextView dateView;
  protected TextView timeView;
  protected TextView venueView;
  protected TextView priceView;
  protected TextView statusView;
  protected CardView cardView;
  protected RelativeLayout contentLayout;
  protected RelativeLayout footerLayout;
  RelativeLayout actionLayout;

  /**
   * Each cast must match the view found for its id, or construction throws ClassCastException; an
   * id absent from the inflated layout leaves its field null, and the binding code then has to
   * handle that null.
   */
  public HandpickedViewHolder(View itemView) {
    super(itemView);
    titleView = (TextView) itemView.findViewById(2131296804);
    subtitleView = (TextView) itemView.findViewById(2131296801);
    dateView = (TextView) itemView.findViewById(2131297061);
    timeView = (TextView) itemView.findViewById(2131297062);
    venueView = (TextView) itemView.findViewById(R.id.event_venue);
    priceView = (TextView) itemView.findViewById(R.id.event_price);
    statusView = (TextView) itemView.findViewById(R.id.event_status);
    cardView = (CardView) itemView.findViewById(2131296954);
    contentLayout = (RelativeLayout) itemView.findViewById(R.id.event_info_layout);
    footerLayout = (RelativeLayout) itemView.findViewById(R.id.footer_layout);
    actionLayout = (RelativeLayout) itemView.findViewById(R.id.event_action_layout);
  }

}
