/*
 * Shows the available call slots from a JSON array as time ranges and keeps one selected slot.
 * Each row's text comes from the slot's start and end epoch values, formatted in 24- or 12-hour
 * style and in the user's time zone from the application configuration. Tapping a row moves the
 * highlight to it through the position-keyed selection map. The tapped slot object is then
 * reported to the presenter, which also acts as the listener.
 */
package com.garlenor.searchlight.selfschduling;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class CallSlotAdapter extends RecyclerView.Adapter<CallSlotAdapter.MyViewHolder> {

    private JsonArray slots;
    /**
     * Holds true for the selected position and false for a position deselected earlier; positions
     * never touched read as false through the default in onBindViewHolder.
     */
    private SparseBooleanArray selectedSlots = new SparseBooleanArray();
    /**
     * -1 means no slot has been tapped yet.
     */
    private int selectedPosition = -1;
    private Step1Presenter presenter;
    private CallSlotListener listener;

    public CallSlotAdapter(Step1Presenter presenter, JsonArray slots) {
        this.slots = slots;
        this.listener = presenter;
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.call_slot_layout, parent, false);

        return new CallSlotAdapter.MyViewHolder(itemView);

    }

    public void clearSlots() {
        // Only a non-null array is replaced with an empty one and followed by a full refresh.
        if (slots != null) {
            slots = new JsonArray();
            notifyDataSetChanged();
        }
    }

    /**
     * SimpleDateFormat.format treats the long as milliseconds. When the military flag is 1, a time
     * prints like "14:30"; otherwise it prints like "02:30 PM", with the marker taken from the
     * default locale.
     */
    public String formatTime(long epoch) {
        SimpleDateFormat sdf;
        if (presenter.getApplication().getConfigurationBundle().getDateFormatAsPerMilitary() == 1) {
            sdf = new SimpleDateFormat("HH:mm");
        } else {
            sdf = new SimpleDateFormat("hh:mm a");
        }
        sdf.setTimeZone(TimeZone.getTimeZone(presenter.getApplication().getConfigurationBundle().getUserTimeZoneId()));
        return sdf.format(epoch);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        TextView slot = holder.textSlotName;
        // toString on a JSON element gives its JSON text, so parseLong works for a plain number
        // but throws for a value stored as a quoted string.
        slot.setText(formatTime(Long.parseLong(slots.get(position).getAsJsonObject().get("startDateEpoch").toString())) + " - " + formatTime(Long.parseLong(slots.get(position).getAsJsonObject().get("endDateEpoch").toString())));

        if (selectedSlots.get(position, false)) {
            holder.mCallSlotMain.setBackgroundResource(R.drawable.call_slot_background_selected);
            slot.setTextColor(presenter.getContext().getResources().getColor(R.color.opp_new_color));
        } else {
            holder.mCallSlotMain.setBackgroundResource(R.drawable.call_slot_background_unselected);
            slot.setTextColor(presenter.getContext().getResources().getColor(R.color.ga_dialog_title_color));
        }
        holder.mCallSlotMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A first tap records the position. A tap on a different row unmarks the old
                // position and notifies both rows. A tap on the row that is already selected
                // changes nothing here.
                if (selectedPosition == -1) {
                    selectedPosition = position;
                    view.setSelected(true);
                    // The rebind runs on a later layout pass, so it still sees the true entry
                    // written just after this call.
                    notifyItemChanged(position);
                    selectedSlots.put(selectedPosition, true);
                } else if (!(selectedPosition == position)) {
                    selectedSlots.put(selectedPosition, false);
                    notifyItemChanged(selectedPosition);
                    selectedSlots.put(position, true);
                    selectedPosition = position;
                    view.setSelected(true);
                    notifyItemChanged(position);
                }
                // Called on every tap, including a tap on the row that is already selected.
                listener.onSlotSelected(slots.get(position).getAsJsonObject());
            }
        });
    }

    interface CallSlotListener {
        void onSlotSelected(JsonObject slot);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_slot_name)
        MuseoSansTextView textSlotName;

        @BindView(R.id.rl_call_slot_main)
        LinearLayout mCallSlotMain;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
