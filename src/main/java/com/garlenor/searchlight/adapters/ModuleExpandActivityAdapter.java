/*
 * Feeds an expandable RecyclerView, built on the thoughtbot ExpandableRecyclerViewAdapter, whose
 * groups are ModuleWithActivity modules and whose children are TrackActivity entries. Group rows
 * delegate to ModuleViewHolder for the heading and arrow. Child rows show the title, the duration
 * with a time label, a Font Awesome glyph chosen by activity type, and a circle background chosen
 * by status. Tapping a child row forwards its TrackActivity to the OnActivityClick listener when
 * one was given.
 */
package com.garlenor.searchlight.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.TrackActivity;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.view.ModuleWithActivity;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class ModuleExpandActivityAdapter extends ExpandableRecyclerViewAdapter<ModuleViewHolder, ActivityViewHolder> {
    /**
     * The same list is passed to super; a copy is kept here so group binding can hand the full
     * list to ModuleViewHolder.bindHeading.
     */
    List<? extends ExpandableGroup> groups;
    Context context;
    /**
     * Filled by the inject call in the constructor through
     * ModuleExpandActivityAdapter_MembersInjector.
     */
    LocalStorageManager localStorageManager;

    OnActivityClick clickListener;
    public ModuleExpandActivityAdapter(List<? extends ExpandableGroup> groups, Context context,OnActivityClick clickListener) {
        super(groups);
        // Injection follows super(groups) and finishes before any bind reads localStorageManager.
        SearchlightApplication.appComponent.inject(this);
        this.groups = groups;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public ModuleViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.module_heading, parent, false);
        return new ModuleViewHolder(v,context);
    }

    @Override
    public ActivityViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_view, parent, false);


        return new ActivityViewHolder(v);
    }

    @Override
    public void onBindChildViewHolder(ActivityViewHolder holder, int flatPosition, ExpandableGroup group,
                                      int childIndex) {
        // Every group must be a ModuleWithActivity or this cast throws; childIndex indexes that
        // group's own items.
        final TrackActivity activity = ((ModuleWithActivity) group).getItems().get(childIndex);


        holder.titleView.setText(activity.getTitle());
        // The duration value is followed by a space and the your_track_time string.
        String durationLabel = activity.getDuration() + " " + localStorageManager.getStringAt(R.string.your_track_time);
        holder.dateView.setText(durationLabel);
        holder.subtitleView.setTypeface(FontAwesomeManager.getTypeface(context));

        // Current or upcoming activities get a title in the track colour and others a grey one,
        // though the fallback type branch below may turn the title grey again.
        if (activity.getIsCurrentUpcoming()) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.track_color));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.Gray));
        }
        // Font Awesome glyph per activity type
        if (activity.getType().equals("TIPSHEET")) {
            // TIPSHEET, PODCAST, WEBINAR and the four note-like types each get a fixed glyph with
            // the actions area hidden.
            holder.subtitleView.setText("\uf039");
            holder.actionsLayout.setVisibility(View.GONE);
        } else if (activity.getType().equals("PODCAST")) {
            holder.subtitleView.setText("\uf028");
            holder.actionsLayout.setVisibility(View.GONE);
        } else if (activity.getType().equals("WEBINAR")) {
            holder.subtitleView.setText("\uf04b");
            holder.actionsLayout.setVisibility(View.GONE);
        } else if (activity.getType().equals("NOTES") || activity.getType().equals("OPPORTUNITIES") ||
                activity.getType().equals("CONTACTS") || activity.getType().equals("TARGET_ORGANIZER")) {
            holder.subtitleView.setText("\uf040");
            holder.actionsLayout.setVisibility(View.GONE);
        } else {
            // Any type not matched above gets the pencil glyph and a visible actions area at 0.8
            // alpha labelled web_activity_type. When such an activity is current or upcoming, the
            // label uses track_color_2 and the title is reset to grey.
            holder.subtitleView.setText("\uf040");
            holder.actionsLayout.setVisibility(View.VISIBLE);
            holder.statusView.setText(localStorageManager.getStringAt(R.string.web_activity_type));
            if (activity.getIsCurrentUpcoming()) {
                holder.statusView.setTextColor(context.getResources().getColor(R.color.track_color_2));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.Gray));
            } else {
                holder.statusView.setTextColor(context.getResources().getColor(R.color.Black));
            }

            holder.actionsLayout.setAlpha((float) 0.8);

        }



        // Status picks the circle and glyph colour. COMPLETED gives a white glyph on the completed
        // circle, IN_PROGRESS gives the track colour on the in-progress circle, and any other
        // status gives grey on the plain circle.
        if (activity.getStatus().equals("COMPLETED")) {
            holder.detailsLayout.setBackground(context.getResources().getDrawable(R.drawable.activity_completed_circle));
            holder.subtitleView.setTextColor(context.getResources().getColor(R.color.FFFFF_WHITE));
        } else if (activity.getStatus().equals("IN_PROGRESS")) {
            holder.detailsLayout.setBackground(context.getResources().getDrawable(R.drawable.activity_in_progress_circle));
            holder.subtitleView.setTextColor(context.getResources().getColor(R.color.track_color));
        } else {
            holder.detailsLayout.setBackground(context.getResources().getDrawable(R.drawable.activity_circle));
            holder.subtitleView.setTextColor(context.getResources().getColor(R.color.Gray));
        }


        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check allows the adapter to be built without a listener, in which case
                // taps do nothing.
                if (clickListener != null) {
                    clickListener.onActivityClick(activity);
                }

            }
        });

        holder.actionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {

                }

            }
        });


    }

    @Override
    public void onBindGroupViewHolder(ModuleViewHolder holder, int flatPosition,
                                      ExpandableGroup group) {
        // The heading is bound from the group, and the full group list is passed along with it.
        holder.bindHeading(group,groups);
    }

    /**
     * Implemented by the host to open the tapped TrackActivity.
     */
    public interface OnActivityClick {
        public void onActivityClick(TrackActivity activity);

    }

}
