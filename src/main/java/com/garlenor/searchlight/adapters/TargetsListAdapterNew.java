/*
 * Shows a list of targets backed by a caller's List, with a canvassed label, a delete button, an
 * optional favorite star and a status per row. The constructor asks the app component to inject
 * localStorage and tracking, both of which getView reads. getView reuses a row's holder, rebinds
 * every handler to the current position and target, and reports clicks through a listener set with
 * setInteractionListener. The first row render that meets the tour condition adds its view to the
 * fragment's tour view list.
 */
package com.garlenor.searchlight.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.Target;
import com.garlenor.searchlight.fragments.TargetsListFragment;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.garlenor.searchlight.views.RobotoTextView;

import java.util.ArrayList;
import java.util.List;

public class TargetsListAdapterNew extends BaseAdapter {

    LocalStorageManager localStorage;
    FireBaseTrackingImpl tracking;
    private boolean favoritesEnabled;
    private OnAdapterInteractionListener interactionListener;
    private Activity activity;
    private ArrayList<View> listViews;
    private int targetCount;
    private boolean firstRender = true;
    private final SearchlightApplication application;
    /**
     * The caller's list itself, so getCount and getView see later changes to it. targetCount keeps
     * the size from construction and is read only by the tour check.
     */
    private List<Target> targets;

    public TargetsListAdapterNew(Activity context, List<Target> data, boolean favoritesEnabled, ArrayList<View> arrayTargetViews) {
        SearchlightApplication.appComponent.inject(this);
        activity = context;
        this.application = (SearchlightApplication) context.getApplication();
        this.favoritesEnabled = favoritesEnabled;
        listViews = arrayTargetViews;
        targetCount = data.size();
        targets = data;
    }

    @Override
    public int getCount() {
        return targets.size();
    }

    /**
     * Positions outside the list yield null instead of throwing.
     */
    @Override
    public Object getItem(int position) {
        if (position < 0 || position >= targets.size())
            return null;
        else
            return targets.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Target target = targets.get(position);

        final ViewHolder viewHolder;
        if (convertView == null) {
            int layout = R.layout.target_list_item_static;
            if (favoritesEnabled) {
                layout = R.layout.target_list_item;
            }
            convertView = LayoutInflater.from(activity).inflate(layout, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.targetDelete.setTypeface(FontAwesomeManager.getTypeface(activity));
            viewHolder.targetDelete.setText(activity.getResources().getString(R.string.fa_trash));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The else branch hides the label again because a recycled row may have shown it for a
        // canvassed target. The label text is read from localStorage by resource id.
        if (target.isCanvassed()) {
            viewHolder.canvassedJob.setVisibility(View.VISIBLE);
            viewHolder.canvassedJob.setText(localStorage.getStringAt(R.string.canvassed));
            viewHolder.canvassedJob.setOnClickListener(v -> interactionListener.onCanvassedClick());

        } else {
            viewHolder.canvassedJob.setVisibility(View.GONE);
        }

        // The delete button is made visible on every bind, whichever layout was inflated.
        viewHolder.targetDelete.setVisibility(View.VISIBLE);
        convertView.setOnClickListener(v -> {
            if (interactionListener != null) {
                interactionListener.onItemClick(position);
            }
        });

        viewHolder.targetDelete.setOnClickListener(v -> {
            if (interactionListener != null) {
                interactionListener.onDeleteClick(position, target);
            }
        });

        if (favoritesEnabled) {
            // Each star click records a tracking event and then notifies the listener before the
            // flag flips, so the listener sees the old state. notifyDataSetChanged redraws the
            // rows so the button's selected state matches the new flag.
            viewHolder.favorite.setOnClickListener(v -> {
                if (interactionListener != null) {
                    tracking.trackEvent("Target", "Target_Marked_As_Favorite_", "TR_Target_Marked_As_Favorite");
                    interactionListener.onFavoriteClick(target);
                    target.setStarred(!target.isStarred());

                    notifyDataSetChanged();
                }
            });
            viewHolder.spacer.setVisibility(View.GONE);
            viewHolder.favorite.setVisibility(View.VISIBLE);
        } else {
            viewHolder.spacer.setVisibility(View.VISIBLE);
            viewHolder.favorite.setVisibility(View.GONE);
        }

        // The star's selected state is set even when favorites are off; the star is then hidden,
        // so this has no visible effect.
        viewHolder.favorite.setSelected(target.isStarred());

        viewHolder.title.setText(target.getTargetTitle());
        viewHolder.details.setText(target.getDetails());
        viewHolder.type.setText(target.getTypeLabel(application));
        if (!StringUtils.isNullOrEmpty(target.getTargetStatus())) {
            viewHolder.status.setText(target.getTargetStatus());
        } else {
            viewHolder.status.setText("");
        }


        // With one target the first row is registered for the tour; with more, the second row is
        // registered. firstRender limits this to a single view per adapter.
        if (listViews != null && targetCount == 1 && position == 0) {
            if (firstRender)
                TargetsListFragment.getTourTargetViews().add(convertView);

            firstRender = false;


        } else if (listViews != null && targetCount != 0 && position == 1) {
            if (firstRender)
                TargetsListFragment.getTourTargetViews().add(convertView);

            firstRender = false;


        }

        return convertView;
    }

    public void setInteractionListener(OnAdapterInteractionListener listener) {
        interactionListener = listener;
    }


    public interface OnAdapterInteractionListener {
        void onItemClick(int position);

        void onCanvassedClick();

        void onDeleteClick(int position, Target target);

        void onFavoriteClick(Target target);
    }

    static class ViewHolder {
        @BindView(R.id.canvassedJob)
        RobotoTextView canvassedJob;
        @BindView(R.id.spacer)
        Space spacer;
        @BindView(R.id.favorite)
        ImageButton favorite;
        @BindView(R.id.title)
        RobotoTextView title;
        @BindView(R.id.details)
        RobotoTextView details;
        @BindView(R.id.target_delete)
        MuseoSansTextView targetDelete;
        @BindView(R.id.type)
        RobotoTextView type;
        @BindView(R.id.status)
        RobotoTextView status;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
