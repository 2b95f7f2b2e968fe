package com.garlenor.searchlight.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Item decoration subclass for adding a margin between the last item on a
 * recyclerview and its container bounds.
 */
class MarginToRecyclerviewEndDecoration(private val margin: Int) : RecyclerView.ItemDecoration() {

    /**
     * If the [view] is the last item on the dataset, then set
     * the [margin] as bottom item decorator so it looks as it has a bottom margin.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Only the row at layout position itemCount - 1 gets the margin. With no adapter, every
        // offset is left as super set it.
        val position = parent.getChildLayoutPosition(view)
        parent.adapter?.also {
            if (position == it.itemCount - 1) {
                // Only the bottom edge changes; the other sides keep super's values.
                outRect.bottom = margin
            }
        }
    }
}
