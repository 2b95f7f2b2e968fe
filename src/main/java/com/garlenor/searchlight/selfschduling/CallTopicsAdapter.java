/*
 * Lists coaching call sub-topics, each with a radio button, and tracks one selected index. Every
 * row uses the single view type 2, so create and bind handle only that case. A tap stores the
 * holder's adapter position as the selection and forwards it to the click listener, which must be
 * set through setClickListener first. replaceTopics swaps the list and clears the selection, while
 * selectPosition applies an initial choice only when none exists yet.
 */
package com.garlenor.searchlight.selfschduling;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.dto.SubTopicObject;

import java.util.ArrayList;
import java.util.List;

public class CallTopicsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SubTopicObject> topics = new ArrayList<>();

    private SingleClickListener listener;
    /**
     * -1 means nothing is selected; the row whose index equals this value is bound with a checked
     * radio button and the highlight color.
     */
    private int selectedPosition = -1;
    private Step2Presenter presenter;

    public CallTopicsAdapter(Step2Presenter step2Presenter) {
        this.presenter = step2Presenter;
    }

    /**
     * Has no effect once a selection exists, so it cannot override a tap until replaceTopics
     * resets the value to -1. It does not notify the adapter; refresh redraws the rows.
     */
    public void selectPosition(int pos) {
        if(selectedPosition == -1) {
            selectedPosition = pos;
        }
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int t = getItemViewType(position);
        switch (t) {
            case 2:
                DataObjectHolder holderLocal = (DataObjectHolder) holder;
                holderLocal.title.setText(topics.get(position).getLocaleCoachingCallTitle());
                // Text colors are read through the resources of the presenter's view.
                if(selectedPosition == position){
                    holderLocal.radio.setChecked(true);
                    holderLocal.title.setTextColor(presenter.getView().getResources().getColor(R.color.opp_new_color));
                } else {
                    holderLocal.radio.setChecked(false);
                    holderLocal.title.setTextColor(presenter.getView().getResources().getColor(R.color.ga_dialog_title_color));
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        switch (viewType) {
            case 2:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.call_topics_with_radio, parent, false);

                return new DataObjectHolder(itemView);
        }
        return null;
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * affect the adapter. The selection is reset before the new items go in.
     */
    public void replaceTopics(List<SubTopicObject> topics) {
        this.topics.clear();
        selectedPosition = -1;
        this.topics.addAll(topics);
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    void setClickListener(SingleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;

        RadioButton radio;

        public DataObjectHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_topics);
            radio = (RadioButton) itemView.findViewById(R.id.radio_topics);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns -1 when the holder is not bound to an item at that
            // moment, which reads as no selection. No row is notified here, so radio states change
            // only when rows are rebound, for example after refresh.
            selectedPosition = getAdapterPosition();
            // setClickListener must have been called before any row is tapped.
            listener.onItemClick(getAdapterPosition(), view);
        }
    }

    interface SingleClickListener {
        void onItemClick(int position, View view);
    }
}
