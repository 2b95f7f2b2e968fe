/*
 * Lists upcoming events in a RecyclerView, one event_upcoming_list_item row per Event. Binding
 * fills the title and formatted date, shows an exclusive tag, and shows either a location for
 * event type 1 or a virtual tag for type 2. It also shows a user or users glyph by presenter
 * count. A row tap goes to the EventUpcomingView passed in as callbacks. Labels come from
 * storageManager, which the constructor injects through the application component before any bind.
 */
package com.garlenor.searchlight.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.Event;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.utils.Utils;
import com.garlenor.searchlight.view.EventUpcomingView;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.garlenor.searchlight.views.RobotoTextView;

import java.util.List;

public class EventUpcomingListAdapter extends RecyclerView.Adapter<EventUpcomingListAdapter.EventViewHolder> {
    private List<Event> events;
    private Context context;
    EventUpcomingListCallBacks callbacks;
    LocalStorageManager storageManager;
    public EventUpcomingListAdapter(Context context,List<Event> events, EventUpcomingView callbacks) {
        // Must run first, because onBindViewHolder reads labels through storageManager.
        SearchlightApplication.appComponent.inject(this);
        this.context = context;
        this.events = events;
        this.callbacks = callbacks;
    }

    /**
     * setEvents swaps in the caller's list object, while replaceEvents copies into the list
     * already held. After setEvents, replaceEvents clears and refills the caller's list, and it
     * throws if that list is unmodifiable.
     */
    public void setEvents(List<Event> events){
        this.events = events;
        notifyDataSetChanged();
    }

    public void replaceEvents( List<Event> events){
        // A null argument is ignored and leaves the events and display unchanged; an empty list
        // clears all rows.
        if(events != null){
            this.events.clear();
            this.events.addAll(events);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Throws if a null list was passed to the constructor or to setEvents.
        return events.size();
    }

    @Override
    public EventUpcomingListAdapter.EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_upcoming_list_item, parent, false);
        return new EventUpcomingListAdapter.EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EventUpcomingListAdapter.EventViewHolder holder, int position) {
        holder.eventName.setText(events.get(position).getTitle());
        holder.eventDateTime.setText(Utils.getDateFormatForEvents(events.get(position).getEventDateEpoch(),(SearchlightApplication)context.getApplicationContext()));
        // Both branches set visibility because holders are recycled; otherwise a plain event could
        // show the exclusive tag of an earlier one.
        if(events.get(position).isExclusiveEvent()){
            holder.eventExclusive.setText(storageManager.getStringAt(R.string.exclusive));
            holder.eventExclusive.setVisibility(View.VISIBLE);
        }else {
            holder.eventExclusive.setVisibility(View.GONE);
        }
        // Only type ids 1 and 2 change the location and virtual views; with any other id both keep
        // what an earlier bind set on this holder.
        if(events.get(position).getEventTypeId() == 1){
            holder.eventVirtual.setVisibility(View.GONE);
            holder.eventLocation.setVisibility(View.VISIBLE);
            holder.eventLocation.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.eventLocation.setTextColor(context.getResources().getColor(R.color.event_location_color));
            holder.eventLocation.setText(events.get(position).getEventLocation());
        }else if (events.get(position).getEventTypeId() == 2){
            holder.eventLocation.setVisibility(View.GONE);
            holder.eventVirtual.setVisibility(View.VISIBLE);
            holder.eventVirtual.setText(storageManager.getStringAt(R.string.virtual_event));
            holder.eventVirtual.setBackgroundColor(context.getResources().getColor(R.color.event_virtual_color));
            holder.eventVirtual.setTextColor(context.getResources().getColor(R.color.white));

        }

        holder.presenterImage.setTypeface(FontAwesomeManager.getTypeface(context));

        // One name or a null list gives fa_user, and two or more give fa_users; e.g. "A,B" splits
        // into two, while "A," splits into one because split drops trailing empty strings.
        if(events.get(position).getPresenterNamesCommaSeparated()!= null) {
            String presenters[] = events.get(position).getPresenterNamesCommaSeparated().split(",");
            if (presenters.length <= 1) {
                holder.presenterImage.setText(context.getResources().getString(R.string.fa_user));
            } else {
                holder.presenterImage.setText(context.getResources().getString(R.string.fa_users));
            }
        }else {
            holder.presenterImage.setText(context.getResources().getString(R.string.fa_user));
        }
        // A tap does nothing when no callbacks were given.
        holder.mainEventItemContainer.setOnClickListener(view -> {
            if(callbacks != null)
                callbacks.onUpcomingEventClicked(events.get(position));
        });

    }

    /**
     * Fields are filled by ButterKnife.bind through
     * EventUpcomingListAdapter$EventViewHolder_ViewBinding, so they must stay non-private.
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fav_list_cell_main_container)
        LinearLayout mainEventItemContainer;

        @BindView(R.id.fav_list_cell_name)
        RobotoTextView eventName;

        @BindView(R.id.fav_list_cell_date)
        RobotoTextView eventDateTime;

        @BindView(R.id.persnser_overview_presenter_item_image)
        MuseoSansTextView presenterImage;

        @BindView(R.id.fav_list_cell_location)
        RobotoTextView eventLocation;

        @BindView(R.id.event_detail_virtual_tag)
        RobotoTextView eventVirtual;

        @BindView(R.id.event_exclusive_tag)
        RobotoTextView eventExclusive;



        EventViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Implemented by EventUpcomingView, which the constructor stores as callbacks.
     */
    public interface EventUpcomingListCallBacks {
         void onUpcomingEventClicked(Event event);
    }
}
