/*
 * Feeds a list with one checkable row per target and tracks the ticked targets as a list of target
 * ids rather than row positions. getView inflates or reuses a row, rebinds its check box listener
 * to the row's current target, then sets the title and check state from selectedIds. Each checked
 * change adds or removes that target's id and notifies the registered listener. Callers read the
 * result with hasSelection, getSelectedTargets or getSelectedIds, and can restore a saved
 * selection with setSelectedIds, which shows as rows are next drawn.
 */
package com.garlenor.searchlight.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.dto.Target;
import com.garlenor.searchlight.views.MuseoSansTextView;

import java.util.ArrayList;

/**
 * A list adapter for displaying a selectable list of unlinked targets
 */
public class UnlinkedTargetsListAdapter extends ArrayAdapter<Target> {

    /**
     * Holds ids, not positions, so the selection survives view recycling. setSelectedIds stores
     * the caller's list itself, so afterwards both sides see the same changes.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();

    private OnAdapterInteractionListener interactionListener;

    /**
     * Creates a unlinked target list adapter
     * @param context The activity context
     * @param data The list data
     */
    public UnlinkedTargetsListAdapter(Activity context, Target[] data) {
        // The getView override below inflates its own row layout, so the 0 resource is not used
        // there.
        super(context, 0, data);
    }

    public boolean hasSelection() {
        return selectedIds.size() > 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Target target = getItem(position);

        ViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.unlinked_target_list_item, null);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The listener is replaced before setChecked runs below; otherwise a recycled row's old
        // listener would fire on the new state and change the previous target's selection. With
        // the new listener in place, that setChecked call only repeats what selectedIds already
        // holds, though it still notifies the interaction listener.
        viewHolder.selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (target != null) {
                    if (!isChecked) {
                        for (int i = 0; i < selectedIds.size(); i++) {
                            if (selectedIds.get(i) == target.getTargetId()) {
                                selectedIds.remove(i);
                                break;
                            }
                        }
                    } else if (!selectedIds.contains(target.getTargetId())) {
                        selectedIds.add(target.getTargetId());
                    }
                }

                if (interactionListener != null) {
                    interactionListener.onSelectionChanged();
                }
            }
        });

        // A null item leaves a recycled row showing its previous title and check state.
        if (null != target) {
            viewHolder.title.setText(target.getTargetTitle());
            viewHolder.selected.setChecked(selectedIds.contains(target.getTargetId()));
        }

        return convertView;
    }

    public void setInteractionListener(OnAdapterInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * Walks the items in adapter order and keeps those whose id is selected, so ids with no
     * matching item are dropped. With nothing selected the result is an empty array.
     */
    public Target[] getSelectedTargets(){
        ArrayList<Target> targets = new ArrayList<>();

        for (int i = 0; i < getCount(); i++) {
            Target target = getItem(i);

            if (target != null && selectedIds.contains(target.getTargetId())) {
                targets.add(target);
            }
        }

        return targets.toArray(new Target[targets.size()]);
    }

    /**
     * The holder for the list items and views
     */
    static class ViewHolder {
        @BindView(R.id.title)
        MuseoSansTextView title;

        @BindView(R.id.selected)
        CheckBox selected;

        /**
         * Instantiates a new View holder.
         *
         * @param view the view
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnAdapterInteractionListener {
        void onSelectionChanged();
    }

    public ArrayList<Integer> getSelectedIds() {
        return selectedIds;
    }

    public void setSelectedIds(ArrayList<Integer> selectedIds) {
        this.selectedIds = selectedIds;
    }
}
