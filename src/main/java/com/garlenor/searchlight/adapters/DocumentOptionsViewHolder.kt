/*
 * Draws one option row: the icon text in the given typeface and the title. A tap on the container
 * sends the option's mID to the callbacks. Missing views, a null option or null callbacks leave
 * the matching step undone.
 */
package com.garlenor.searchlight.adapters

import android.graphics.Typeface
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlenor.searchlight.R
import com.garlenor.searchlight.dto.DocumentOptionObject
import com.garlenor.searchlight.views.RobotoTextView

open class DocumentOptionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val iconView: TextView? = itemView.findViewById(R.id.doc_option_icon)
    private val titleView: RobotoTextView? = itemView.findViewById(R.id.doc_option_title)
    private val container: RelativeLayout? = itemView.findViewById(R.id.doc_option_container)

    open fun bind(option: DocumentOptionObject?, callbacks: DocumentOptionsAdapter.DocumentOptionsCallbacks?, typeface: Typeface?){
        // The typeface is set before the text so the icon string renders as a glyph.
        iconView?.typeface = typeface
        iconView?.text = option?.mIcon
        titleView?.text = option?.mTitle

        // The listener is replaced on each bind, so a recycled row sends the id of the option it
        // currently shows.
        container?.setOnClickListener { callbacks?.onOptionSelected(option?.mID) }
    }
}
