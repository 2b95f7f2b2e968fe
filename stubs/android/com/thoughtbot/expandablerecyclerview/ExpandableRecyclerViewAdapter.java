// Stand-in for com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter (thoughtbot
// expandablerecyclerview; the only served version is built on the old support library), on the androidx
// RecyclerView. It lays the groups out flat: each group is one header row, followed by one row per item while the
// group is expanded. All groups start collapsed. A click on a header row, or toggleGroup(index), opens or closes
// that group: its item rows are inserted or removed and the header's holder gets expand() or collapse().
package com.thoughtbot.expandablerecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int GROUP_VIEW_TYPE = 2;
    private static final int CHILD_VIEW_TYPE = 1;

    private final List<? extends ExpandableGroup> groups;
    /** Expanded state per group, by the group's index in the list. Grows when the list grows. */
    private final List<Boolean> expanded = new ArrayList<>();
    private final List<RecyclerView> recyclerViews = new ArrayList<>();

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    /**
     * Opens the group at this index in the list if it is closed, closes it if it is open.
     * Returns whether it is expanded afterwards.
     */
    public boolean toggleGroup(int groupIndex) {
        boolean expand = !isExpanded(groupIndex);
        int headerPosition = flatPositionOfGroup(groupIndex);
        int childCount = childCount(groupIndex);
        setExpanded(groupIndex, expand);
        if (childCount > 0) {
            if (expand) {
                notifyItemRangeInserted(headerPosition + 1, childCount);
            } else {
                notifyItemRangeRemoved(headerPosition + 1, childCount);
            }
        }
        GVH holder = findGroupHolder(headerPosition);
        if (holder != null) {
            if (expand) {
                holder.expand();
            } else {
                holder.collapse();
            }
        }
        return expand;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += 1 + (isExpanded(i) ? childCount(i) : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return childIndexAt(position, groupIndexAt(position)) < 0 ? GROUP_VIEW_TYPE : CHILD_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GROUP_VIEW_TYPE) {
            final GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        toggleGroup(groupIndexAt(position));
                    }
                }
            });
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int groupIndex = groupIndexAt(position);
        int childIndex = childIndexAt(position, groupIndex);
        if (childIndex < 0) {
            onBindGroupViewHolder((GVH) holder, position, groups.get(groupIndex));
        } else {
            onBindChildViewHolder((CVH) holder, position, groups.get(groupIndex), childIndex);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerViews.add(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerViews.remove(recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    private boolean isExpanded(int groupIndex) {
        return groupIndex < expanded.size() && expanded.get(groupIndex);
    }

    private void setExpanded(int groupIndex, boolean value) {
        while (expanded.size() <= groupIndex) {
            expanded.add(false);
        }
        expanded.set(groupIndex, value);
    }

    private int childCount(int groupIndex) {
        List<?> items = groups.get(groupIndex).getItems();
        return items == null ? 0 : items.size();
    }

    private int flatPositionOfGroup(int groupIndex) {
        int position = 0;
        for (int i = 0; i < groupIndex; i++) {
            position += 1 + (isExpanded(i) ? childCount(i) : 0);
        }
        return position;
    }

    /** Index of the group that the row at this flat position belongs to. */
    private int groupIndexAt(int position) {
        int start = 0;
        for (int i = 0; i < groups.size(); i++) {
            int rows = 1 + (isExpanded(i) ? childCount(i) : 0);
            if (position < start + rows) {
                return i;
            }
            start += rows;
        }
        throw new IndexOutOfBoundsException("No row at position " + position);
    }

    /** Index of the item shown at this flat position within its group, or -1 for the group's header row. */
    private int childIndexAt(int position, int groupIndex) {
        return position - flatPositionOfGroup(groupIndex) - 1;
    }

    @SuppressWarnings("unchecked")
    private GVH findGroupHolder(int headerPosition) {
        for (RecyclerView recyclerView : recyclerViews) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(headerPosition);
            if (holder instanceof GroupViewHolder) {
                return (GVH) holder;
            }
        }
        return null;
    }
}
