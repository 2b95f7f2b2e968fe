/*
 * Shows registered events under headers in an expandable RecyclerView, where each group is a
 * HeaderWithEvents and each child an Event. Headers are inflated from event_heading and bound by
 * HeaderViewHolder.bindHeader with the full group list. Children use event_upcoming_list_item and
 * are bound here. The constructor injects storageManager, which child binding needs for its
 * labels, and stores the EventRegisteredView as callbacks for row and meeting-link taps.
 */
package com.garlenor.searchlight.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.Event;
import com.garlenor.searchlight.dto.HeaderWithEvents;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.utils.Utils;
import com.garlenor.searchlight.view.EventRegisteredView;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class EventRegisteredListAdapter extends ExpandableRecyclerViewAdapter<HeaderViewHolder,EventViewHolder> {
    LocalStorageManager storageManager;
    Context context;
    List<? extends ExpandableGroup> groups;
    private OnRegisteredEventCallbacks callbacks;
    public EventRegisteredListAdapter(List<? extends ExpandableGroup> groups,Context context, EventRegisteredView registeredView) {
        super(groups);
        // Has to run before any bind, since child binding reads labels through storageManager.
        SearchlightApplication.appComponent.inject(this);
        this.groups = groups;
        this.context = context;
        this.callbacks = registeredView;
    }

    /**
     * Scales dp by screen density and rounds to nearest; e.g. 6 dp at density 2.75 is 16.5, which
     * rounds to 17 px.
     */
    private int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    @Override
    public HeaderViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_heading, parent, false);
        return new HeaderViewHolder(view,context);
    }

    @Override
    public EventViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_upcoming_list_item, parent, false);
        return new EventViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(EventViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Assumes every group is a HeaderWithEvents holding Event items; anything else makes these
        // casts throw.
        final Event event = (Event) (((HeaderWithEvents) group).getItems().get(childIndex));
        holder.title.setText(event.getTitle());
        holder.subtitle.setText(Utils.getDateFormatForEvents(event.getEventDateEpoch(),(SearchlightApplication)context.getApplicationContext()));
        // Visibility is set in both branches because holders are recycled and may still show an
        // earlier event's tag.
        if(event.isExclusiveEvent())
        {
            holder.detail.setVisibility(View.VISIBLE);
            holder.detail.setText(storageManager.getStringAt(R.string.exclusive));

        }else
        {
            holder.detail.setVisibility(View.GONE);
        }
        // Type 1 puts the location in the date view and hides the time view, and type 2 does the
        // reverse; with any other id both views keep their state from earlier binds.
        if(event.getEventTypeId() == 1)
        {
            holder.time.setVisibility(View.GONE);
            holder.date.setVisibility(View.VISIBLE);
            holder.date.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.date.setText(event.getEventLocation());
            holder.date.setTextColor(context.getResources().getColor(R.color.event_location_color));
            holder.date.setClickable(false);

        }else if(event.getEventTypeId() == 2)
        {
            holder.date.setVisibility(View.GONE);
            holder.time.setVisibility(View.VISIBLE);
            // When isFutureVirtualEvents is true, the time view carries the meeting text;
            // otherwise it shows the virtual_event label on the virtual colour.
            if(event.isFutureVirtualEvents()){
                // Clear state left by a recycled holder before binding this event.
                holder.time.setBackgroundColor(Color.TRANSPARENT);
                holder.time.setPadding(dpToPx(6),dpToPx(2),dpToPx(6),dpToPx(2));
                holder.time.setMovementMethod(null);
                holder.time.setText(null);
                holder.time.setClickable(false);
                // With an empty meeting URL, the time view stays blank and transparent after the
                // reset above.
                if(!StringUtils.isNullOrEmpty(event.getMeetingUrl())){
                    // A URL accepted by isUrlFromDeepLinkUrl is shown as underlined blue text with
                    // no movement method; its tap is handled by the listener set at the end of
                    // this method.
                    if(StringUtils.isUrlFromDeepLinkUrl(event.getMeetingUrl())){
                        holder.time.setPadding(dpToPx(6),dpToPx(4),dpToPx(6),dpToPx(4));
                        holder.time.setClickable(true);
                        SpannableString spannableString = new SpannableString(event.getMeetingUrl());
                        spannableString.setSpan(new UnderlineSpan(),0,spannableString.length(),0);
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.sky_blue)),0,spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.time.setText(spannableString);


                    }else{
                        holder.time.setClickable(false);
                        // Other meeting text is parsed as HTML, using the flags overload from API
                        // 24 where the one-argument form is deprecated. Linkify and
                        // LinkMovementMethod then make its links tappable.
                        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N){
                            holder.time.setText(Html.fromHtml(event.getMeetingUrl(), Html.FROM_HTML_MODE_LEGACY));
                        }
                        else {
                            holder.time.setText(Html.fromHtml(event.getMeetingUrl()));
                        }
                        Linkify.addLinks(holder.time, Linkify.ALL);
                        holder.time.setLinkTextColor(context.getResources().getColor(R.color.sky_blue));
                        holder.time.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
            }
            else {
                holder.time.setText(storageManager.getStringAt(R.string.virtual_event));
                holder.time.setBackgroundColor(context.getResources().getColor(R.color.event_virtual_color));
                holder.time.setTextColor(context.getResources().getColor(R.color.white));
                // Padding is reset on each bind because the future-event branch changes it on the
                // same view.
                holder.time.setPadding(dpToPx(6),dpToPx(3),dpToPx(6),dpToPx(3));
                holder.time.setMovementMethod(null);
                holder.time.setClickable(false);
            }


        }
        holder.description.setTypeface(FontAwesomeManager.getTypeface(context));

        // One name or a null list gives fa_user, and two or more give fa_users; e.g. "A,B" splits
        // into 2, while "A," gives 1 because split drops trailing empty strings.
        if(event.getPresenterNamesCommaSeparated()!= null) {
            String presenters[] = event.getPresenterNamesCommaSeparated().split(",");
            if (presenters.length <= 1) {
                holder.description.setText(context.getResources().getString(R.string.fa_user));
            } else {
                holder.description.setText(context.getResources().getString(R.string.fa_users));
            }
        }else {
            holder.description.setText(context.getResources().getString(R.string.fa_user));
        }


        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // A view holds only one click listener, so this replaces the one set just above. It
        // captures this bind's event, so a recycled row reports its current event.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callbacks != null)
                    callbacks.onEventClicked(event);
            }
        });

        // The time view only gets a listener for a deep-link meeting URL, and that listener
        // reports only future virtual events; otherwise any earlier listener is cleared.
        if(!StringUtils.isNullOrEmpty(event.getMeetingUrl()) && StringUtils.isUrlFromDeepLinkUrl(event.getMeetingUrl())){
            holder.time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(event.isFutureVirtualEvents())
                        callbacks.onMeetingLinkClicked(event);
                }
            });
        }else{
            holder.time.setOnClickListener(null);
        }
    }

    @Override
    public void onBindGroupViewHolder(HeaderViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.bindHeader(group,groups);
    }

    /**
     * onMeetingLinkClicked is reached only from the time view of a future virtual event with a
     * deep-link URL.
     */
    public interface OnRegisteredEventCallbacks {

        void onEventClicked(Event event);
        void onMeetingLinkClicked(Event event);
    }

}
