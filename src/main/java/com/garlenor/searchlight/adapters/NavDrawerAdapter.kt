/*
 * Lists navigation drawer items and keeps at most one of them highlighted. selectedPosition is
 * shared by binding, the click listener and clearSelection. A click clears the old item's flag,
 * marks the new one, redraws both rows and reports the item through the optional callbacks.
 * Binding paints the selected row turquoise and gives every other row the selector drawable.
 */
package com.garlenor.searchlight.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlenor.searchlight.R
import com.garlenor.searchlight.dto.DrawerNavItem
import android.widget.TextView

class NavDrawerAdapter(private val context: Context, private val navItems: ArrayList<DrawerNavItem>, private val callbacks: NavDrawerCallbacks?) : RecyclerView.Adapter<NavDrawerAdapter.NavDrawerViewHolder>() {

    /**
     * A value of -1 means no item is selected.
     */
    private var selectedPosition: Int = -1

    override fun getItemCount(): Int {
        return navItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavDrawerViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.drawer_nav_item_layout, parent, false)
        return NavDrawerViewHolder(view)
    }

    override fun onBindViewHolder(holder: NavDrawerViewHolder, position: Int) {
        val navItem = navItems[position]
        // The background follows selectedPosition, not the item's isSelected flag.
        holder.itemView.background = if (selectedPosition == position) {
            context.getDrawable(R.color.turquoise)
        } else {
            context.getDrawable(R.drawable.navigation_drawer_item_selector)
        }
        holder.bind(navItem)
    }


    inner class NavDrawerViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        fun bind(navItem: DrawerNavItem) {
                rootView.findViewById<TextView>(R.id.nav_title).text = navItem.navItemTitle
                // A count badge appears only on the item whose navItemId is 33, and only when its
                // count is nonzero. Every other bind hides the badge, so a reused row does not
                // keep an old count.
                if (navItem.navItemId == 33 && navItem.notificationCount != 0) {
                    rootView.findViewById<TextView>(R.id.noti_count).text = navItem.notificationCount.toString()
                    rootView.findViewById<TextView>(R.id.noti_count).visibility = View.VISIBLE
                } else {
                    rootView.findViewById<TextView>(R.id.noti_count).visibility = View.GONE
                }

                // The listener is set again on each bind, so a reused row reports its current
                // item.
                rootView.findViewById<View>(R.id.nav_item).setOnClickListener {
                    // The old item is unmarked first so that only one item keeps isSelected true.
                    if (selectedPosition != -1) {
                        navItems[selectedPosition].isSelected = false
                        notifyItemChanged(selectedPosition)
                    }
                    navItem.isSelected = true
                    notifyItemChanged(adapterPosition)
                    selectedPosition = adapterPosition
                    callbacks?.onNavItemSelected(navItem)
                }
        }
    }

    /**
     * Unmarks and redraws the current row, then resets selectedPosition to -1. Does nothing when
     * no item is selected.
     */
    fun clearSelection() {
        if (selectedPosition != -1) {
            navItems[selectedPosition].isSelected = false
            notifyItemChanged(selectedPosition)
            selectedPosition = -1
        }
    }

    interface NavDrawerCallbacks {
        fun onNavItemSelected(navItem: DrawerNavItem)
    }
}
