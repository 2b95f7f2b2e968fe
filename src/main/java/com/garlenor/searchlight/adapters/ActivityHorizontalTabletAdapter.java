/*
 * Feeds a RecyclerView of TrackActivity items for TrackTabletFragment, styling each row by the
 * item's type, status and current-upcoming flag. The constructor injects context and
 * localStorageManager, keeps the fragment both as the source of resources and as the click
 * listener, and loads the icon typeface once. onBindViewHolder uses the type to pick an icon glyph
 * and decide whether the info strip shows. It uses the status to pick the circle background and
 * icon colour, and it forwards row clicks to the fragment through OnItemClick.
 */
package com.garlenor.searchlight.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import com.bumptech.glide.Glide;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.TrackActivity;
import com.garlenor.searchlight.fragments.TrackTabletFragment;
import com.garlenor.searchlight.utils.FontAwesomeManager;

import java.util.List;

public class ActivityHorizontalTabletAdapter extends RecyclerView.Adapter<ActivityHorizontalTabletAdapter.TabletActivityViewHolder> {

    private List<TrackActivity> activities;

    /**
     * Source of colours and drawables during binding.
     */
    TrackTabletFragment fragment;
    @Inject
    Context context;

    @Inject
    LocalStorageManager localStorageManager;
    private Typeface typeface;

    /**
     * Holds the same object as fragment, so TrackTabletFragment has to implement OnItemClick for
     * the constructor's assignment to compile.
     */
    OnItemClick listener;

    public ActivityHorizontalTabletAdapter(List<TrackActivity> activities, TrackTabletFragment fragment) {

        // Fills context and localStorageManager, which onBindViewHolder uses for Glide and for
        // strings.
        SearchlightApplication.appComponent.inject(this);
        this.activities = activities;
        this.fragment = fragment;
        this.listener = fragment;
        // Loaded once and reused by every bound row; iconView needs it to render its glyph text.
        typeface = FontAwesomeManager.getTypeface(fragment.getActivity());
    }

    @Override
    public void onBindViewHolder(final TabletActivityViewHolder holder, final int position) {

        holder.titleView.setText(activities.get(position).getTitle());
        // Current-upcoming items get a track-coloured title and others a gray one; the default
        // type branch below can switch it back to gray.
        if (activities.get(position).getIsCurrentUpcoming()) {
            holder.titleView.setTextColor(fragment.getResources().getColor(R.color.track_color));
        } else
            holder.titleView.setTextColor(fragment.getResources().getColor(R.color.Gray));
        holder.iconView.setTypeface(typeface);
        // The container is made visible on every bind, so a reused holder starts out shown.
        holder.itemContainer.setVisibility(View.VISIBLE);

        // Type comparisons call equals on getType(), so each item needs a non-null type; TIPSHEET,
        // PODCAST and WEBINAR each get their own glyph with the info strip hidden.
        if (activities.get(position).getType().equals("TIPSHEET")) {
            holder.iconView.setText("\uf039");
            holder.infoContainer.setVisibility(View.GONE);
        } else if (activities.get(position).getType().equals("PODCAST")) {
            holder.iconView.setText("\uf028");
            holder.infoContainer.setVisibility(View.GONE);
        } else if (activities.get(position).getType().equals("WEBINAR")) {
            holder.iconView.setText("\uf04b");
            holder.infoContainer.setVisibility(View.GONE);
        } else if (activities.get(position).getType().equals("NOTES") || activities.get(position).getType().equals("OPPORTUNITIES")
                || activities.get(position).getType().equals("CONTACTS") || activities.get(position).getType().equals("TARGET_ORGANIZER")) {
            holder.iconView.setText("\uf040");
            holder.infoContainer.setVisibility(View.GONE);
        } else {
            // Any other type shows the info strip with the web activity label; for a
            // current-upcoming item the label takes the second track colour and the title goes
            // back to gray, otherwise the label is black.
            holder.iconView.setText("\uf040");
            holder.infoContainer.setVisibility(View.VISIBLE);
            holder.typeLabel.setText(localStorageManager.getStringAt(R.string.web_activity_type));

            if (activities.get(position).getIsCurrentUpcoming()) {
                holder.typeLabel.setTextColor(fragment.getResources().getColor(R.color.track_color_2));
                holder.titleView.setTextColor(fragment.getResources().getColor(R.color.Gray));

            } else
                holder.typeLabel.setTextColor(fragment.getResources().getColor(R.color.Black));

            // The info strip is drawn at 80% opacity.
            holder.infoContainer.setAlpha(0.8f);
        }

        // COMPLETED draws a white icon on the completed circle, IN_PROGRESS a track-coloured icon
        // on the in-progress circle, and anything else a gray icon on the plain circle;
        // getStatus() must not be null.
        if (activities.get(position).getStatus().equals("COMPLETED")) {
            holder.statusCircle.setBackground(fragment.getResources().getDrawable(R.drawable.activity_completed_circle));
            holder.iconView.setTextColor(fragment.getResources().getColor(R.color.FFFFF_WHITE));
        } else if (activities.get(position).getStatus().equals("IN_PROGRESS")) {
            holder.statusCircle.setBackground(fragment.getResources().getDrawable(R.drawable.activity_in_progress_circle));
            holder.iconView.setTextColor(fragment.getResources().getColor(R.color.track_color));
        } else {
            holder.statusCircle.setBackground(fragment.getResources().getDrawable(R.drawable.activity_circle));
            holder.iconView.setTextColor(fragment.getResources().getColor(R.color.Gray));
        }

        // The duration is followed by a space and the localised unit text, e.g. a duration of 15
        // becomes "15 " plus that text.
        holder.durationView.setText(activities.get(position).getDuration() + " " + localStorageManager.getStringAt(R.string.your_track_time));

        // Glide loads through the injected context rather than the fragment.
        Glide.with(context).load(activities.get(position).getImageUrl()).into(holder.imageView);

        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the item at the position captured when this row was bound.
                listener.onActivityClick(activities.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list given to the constructor, which this class never
        // replaces.
        return this.activities.size();
    }

    public class TabletActivityViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView typeLabel;
        TextView iconView;
        TextView durationView;
        ImageView imageView;
        LinearLayout statusCircle;
        RelativeLayout infoContainer;
        LinearLayout itemContainer;


        /**
         * Looks up the row's views once per holder, so binding only sets values.
         */
        public TabletActivityViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.trackActivityTitleView);
            typeLabel = (TextView) itemView.findViewById(R.id.trackActivityTypeLabel);
            iconView = (TextView) itemView.findViewById(R.id.trackActivityIconView);
            durationView = (TextView) itemView.findViewById(R.id.trackDurationView);
            imageView = (ImageView) itemView.findViewById(R.id.trackActivityImageView);
            statusCircle = (LinearLayout) itemView.findViewById(R.id.trackStatusCircle);
            infoContainer = (RelativeLayout) itemView.findViewById(R.id.trackInfoContainer);
            itemContainer = (LinearLayout) itemView.findViewById(R.id.trackActivityContainer);
        }
    }

    @Override
    public TabletActivityViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Inflated without attaching, leaving the RecyclerView to add the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tablet_activity_layout, parent, false);

        return new TabletActivityViewHolder(itemView);
    }

    /**
     * Callback the fragment implements to receive the tapped activity.
     */
    public interface OnItemClick {
        void onActivityClick(TrackActivity trackActivity);
    }
}
