/*
 * Lists modules in a recycler. Each row has a title, a status line, a chevron and a nested
 * horizontal list of the module's activities, which is visible only while the module is expanded.
 * The expansion flag lives on each ModuleWithActivityTablet, so it survives view recycling. A tap
 * on the chevron or on the expand area flips the flag, and notifyItemChanged rebinds only that
 * row. localStorage is injected in the constructor and the icon font is loaded there once.
 */
package com.garlenor.searchlight.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.ModuleWithActivityTablet;
import com.garlenor.searchlight.fragments.TrackTabletFragment;
import com.garlenor.searchlight.utils.FontAwesomeManager;

import java.util.ArrayList;

public class TrackListTabletAdapter extends RecyclerView.Adapter<TrackListTabletAdapter.MyViewHolder> {

    private ArrayList<ModuleWithActivityTablet> modules;
    private TrackTabletFragment fragment;
    private Typeface iconTypeface;

    LocalStorageManager localStorage;

    public TrackListTabletAdapter(ArrayList<ModuleWithActivityTablet> myDataset, TrackTabletFragment fragment) {
        SearchlightApplication.appComponent.inject(this);
        modules = myDataset;
        this.fragment = fragment;
        iconTypeface = FontAwesomeManager.getTypeface(fragment.getActivity());

    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        RecyclerView nestedRecycler = holder.nestedRecycler;
        TextView textView = holder.titleView;

        TextView tvDown = holder.chevronView;
        TextView tvSts = holder.statusView;

        textView.setText(modules.get(position).getName());
        // A new nested adapter and layout manager are built on every bind, including after each
        // toggle, from the module's current activity data.
        ActivityHorizontalTabletAdapter adapter = new ActivityHorizontalTabletAdapter(modules.get(position).getmData(), fragment);
        nestedRecycler.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
        nestedRecycler.setAdapter(adapter);
        if (modules.get(position).isInExpand()) {
            nestedRecycler.setVisibility(View.VISIBLE);
        } else {
            nestedRecycler.setVisibility(View.GONE);
        }

        tvDown.setTypeface(iconTypeface);
        // The chevron follows the same flag as the nested list: up while expanded, down while
        // collapsed.
        if (modules.get(position).isInExpand()) {
            tvDown.setText(fragment.getResources().getString(R.string.fa_chevron_up));
        } else {
            tvDown.setText(fragment.getResources().getString(R.string.fa_chevron_down));
        }
        // The status line is the module's activity status, a space, and the localized
        // mark-as-completed text.
        tvSts.setText(modules.get(position).getActivityStatus() + (" " + localStorage.getStringAt(R.string.mark_as_completed)));

        // The chevron and the expand area run the same toggle on the position captured at this
        // bind. Rebinding through notifyItemChanged replaces both handlers, so the handlers stay
        // tied to the current row.
        holder.chevronView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (modules.get(position).isInExpand()) {
                    modules.get(position).setInExpand(false);
                } else {
                    modules.get(position).setInExpand(true);
                }
                notifyItemChanged(position);
            }
        });

        holder.expandArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (modules.get(position).isInExpand()) {
                    modules.get(position).setInExpand(false);
                } else {
                    modules.get(position).setInExpand(true);
                }
                notifyItemChanged(position);
            }
        });

    }

    @Override
    public TrackListTabletAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tablet_track_recylerview_item, parent, false);

        TrackListTabletAdapter.MyViewHolder viewHolder = new TrackListTabletAdapter.MyViewHolder(itemView);
        return viewHolder;

    }

    /**
     * Holds the five views of a module row, looked up once when the row is inflated.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        RecyclerView nestedRecycler;
        TextView titleView;
        TextView chevronView;
        TextView statusView;
        RelativeLayout expandArea;


        public MyViewHolder(View view) {
            super(view);

            nestedRecycler = (RecyclerView) view.findViewById(R.id.activityListView);
            titleView = (TextView) view.findViewById(R.id.list_title);
            chevronView = (TextView) view.findViewById(R.id.tvDown);
            statusView = (TextView) view.findViewById(R.id.tvSts);
            expandArea = (RelativeLayout) view.findViewById(R.id.expand_area);

        }
    }
}
