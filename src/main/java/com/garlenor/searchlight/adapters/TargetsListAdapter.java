/*
 * Fills a list with target rows and tracks which targets the user has checked while selection mode
 * is on. getView inflates or reuses a row and rebinds its click handlers to the current position
 * and target. It shows either the favorite star or a spacer, depending on a flag fixed at
 * construction, and writes the target's title, details, type label and status. Clicks go out
 * through an optional listener. Checkbox clicks add or remove the target's id in selectedIds,
 * which getSelectedTargets and hasSelection read and setSelectionMode clears. The first qualifying
 * row render also adds its view to the fragment's tour view list.
 */
package com.garlenor.searchlight.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.dto.Target;
import com.garlenor.searchlight.fragments.TargetsListFragment;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.garlenor.searchlight.views.RobotoTextView;

import java.util.ArrayList;

public class TargetsListAdapter extends ArrayAdapter<Target> {

    private final SearchlightApplication application;
    private boolean favoritesEnabled;
    private boolean selectionMode;
    /**
     * Ids of checked targets. A checked box appends its id and an unchecked one removes the first
     * match. The list object is handed out and replaced by reference through getSelectedIds and
     * setSelectedIds.
     */
    private ArrayList<Integer> selectedIds;
    private OnAdapterInteractionListener interactionListener;
    private Activity activity;
    private ArrayList<View> listViews;
    /**
     * Size of the array passed at construction. Only the tour check reads it, and no method here
     * updates it.
     */
    private int targetCount;
    /**
     * Cleared by the first render that meets the tour condition, so at most one row view is ever
     * added to the tour list per adapter.
     */
    private boolean firstRender = true;

    public TargetsListAdapter(Activity context, Target[] data, boolean favoritesEnabled, ArrayList<View> arrayTargetViews) {
        super(context, 0, data);
        activity = context;
        this.application = (SearchlightApplication) context.getApplication();
        this.favoritesEnabled = favoritesEnabled;
        selectedIds = new ArrayList<>();
        listViews = arrayTargetViews;
        targetCount = data.length;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Target target = getItem(position);

        final ViewHolder viewHolder;
        // A row is inflated only when the list offers no recycled view. The holder is stored in
        // the view's tag so later calls reuse the bound views. The trash glyph and its icon font
        // are set once here because they are the same for every row.
        if (convertView == null) {
            int layout = R.layout.target_list_item_static;
            if (favoritesEnabled) {
                layout = R.layout.target_list_item;
            }
            convertView = LayoutInflater.from(getContext()).inflate(layout, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.targetDelete.setTypeface(FontAwesomeManager.getTypeface(activity));
            viewHolder.targetDelete.setText(activity.getResources().getString(R.string.fa_trash));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Handlers are set on every call, not only on inflation, because a recycled row must
        // report its new position and target. Each handler does nothing while no listener is
        // registered.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null) {
                    interactionListener.onItemClick(position);
                }
            }
        });
        viewHolder.targetDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null) {
                    interactionListener.onDeleteClick(position, target);
                }
            }
        });

        if (favoritesEnabled) {
            viewHolder.favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (interactionListener != null) {
                        ((SearchlightApplication) activity.getApplication()).getAppComponent().getFirebaseTracking().trackEvent("Target", "Target_Marked_As_Favorite_", "TR_Target_Marked_As_Favorite");
                        if (target != null) {
                            interactionListener.onFavoriteClick(target);
                            target.setStarred(!target.isStarred());
                        }

                        notifyDataSetChanged();
                    }
                }
            });
            // Exactly one of the spacer and the star is visible in a row, chosen by
            // favoritesEnabled.
            viewHolder.spacer.setVisibility(View.GONE);
            viewHolder.favorite.setVisibility(View.VISIBLE);
        } else {
            viewHolder.spacer.setVisibility(View.VISIBLE);
            viewHolder.favorite.setVisibility(View.GONE);
        }

        viewHolder.selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (target != null) {
                    CheckBox checkBox = (CheckBox) v;
                    // By the time the click arrives the box has already toggled, so isChecked
                    // gives the new state. Unchecking removes only the first entry equal to the
                    // target's id.
                    if (checkBox.isChecked()) {
                        selectedIds.add(target.getTargetId());
                    } else {
                        for (int i = 0; i < selectedIds.size(); i++) {
                            if (selectedIds.get(i) == target.getTargetId()) {
                                selectedIds.remove(i);
                                break;
                            }
                        }
                    }
                }
            }
        });

        if (target != null) {

            viewHolder.favorite.setSelected(target.isStarred());

            viewHolder.title.setText(target.getTargetTitle());
            viewHolder.details.setText(target.getDetails());
            viewHolder.type.setText(target.getTypeLabel(application));
            // An empty or null status clears the text the row already showed.
            if (!StringUtils.isNullOrEmpty(target.getTargetStatus())) {
                viewHolder.status.setText(target.getTargetStatus());
            } else {
                viewHolder.status.setText("");
            }

            // A recycled row may still carry another target's checkbox state. In selection mode
            // the box is therefore reset from selectedIds on every bind; outside selection mode it
            // is just hidden.
            if (!selectionMode) {
                viewHolder.selected.setVisibility(View.GONE);
            } else {
                viewHolder.selected.setChecked(selectedIds.contains(target.getTargetId()));
                viewHolder.selected.setVisibility(View.VISIBLE);
            }
        }

        // With exactly one target the first row is used for the tour; otherwise the second row is
        // used. For example, with three targets, rendering position 1 adds that view, and every
        // later render adds nothing because firstRender is already false. listViews is only tested
        // for null; the view goes into the fragment's static tour list.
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

    /**
     * Walks the adapter in display order and keeps the items whose id is in selectedIds. The
     * result therefore follows row order, not click order, and is an empty array when nothing is
     * checked. Selected ids with no matching item are ignored.
     */
    public Target[] getSelectedTargets() {
        ArrayList<Target> returnTargets = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            Target target = getItem(i);
            if (target != null && selectedIds.contains(target.getTargetId())) {
                returnTargets.add((Target) target);
            }
        }
        return returnTargets.toArray(new Target[returnTargets.size()]);
    }

    public boolean hasSelection() {
        return selectedIds.size() > 0;
    }

    /**
     * Switching mode discards any selection and invalidates the list, so every row rebinds with
     * its checkbox shown or hidden. Setting the mode that is already active does nothing and keeps
     * the selection.
     */
    public void setSelectionMode(boolean enabled) {
        if (enabled != this.selectionMode) {
            this.selectionMode = enabled;
            this.selectedIds.clear();
            notifyDataSetInvalidated();
        }
    }

    public ArrayList<Integer> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Replaces the list object itself, so later checkbox clicks add to and remove from the
     * caller's list.
     */
    public void setSelectedIds(ArrayList<Integer> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public interface OnAdapterInteractionListener {
        void onItemClick(int position);

        void onDeleteClick(int position, Target target);

        void onFavoriteClick(Target target);
    }

    /**
     * Holds one row's views, filled by ButterKnife through the binding class. This lets getView
     * avoid repeated lookups on a reused row.
     */
    static class ViewHolder {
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
        @BindView(R.id.selected)
        CheckBox selected;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
