// Stand-in for com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder (thoughtbot expandablerecyclerview;
// the only served version is built on the old support library): the holder of a group's header row, on the androidx
// RecyclerView. The adapter makes a click on the row toggle its group and then calls expand() or collapse() here,
// for subclasses to update the row.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupViewHolder extends RecyclerView.ViewHolder {

    public GroupViewHolder(View itemView) {
        super(itemView);
    }

    public void expand() {
    }

    public void collapse() {
    }
}
