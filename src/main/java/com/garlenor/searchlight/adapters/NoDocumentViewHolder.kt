/*
 * Holds a row whose optional message view shows the text given to setMessage. Subclasses may
 * override setMessage.
 */
package com.garlenor.searchlight.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garlenor.searchlight.R
import com.garlenor.searchlight.views.RobotoTextView

open class NoDocumentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Null when the layout lacks this id, which makes setMessage do nothing.
     */
    private val mMessageView: RobotoTextView? = itemView.findViewById(R.id.no_document_message)

    open fun setMessage(text: String) {
        mMessageView?.setText(text)
    }
}
