/*
 * Fills one document row with the name, the upload date formatted against the current time, and an
 * ellipsis glyph drawn in the icon typeface. Taps on the options view and on the whole container
 * pass the document to the adapter's callbacks. Views are looked up once at construction, and any
 * that are missing from the layout are simply skipped on bind.
 */
package com.garlenor.searchlight.adapters

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlenor.searchlight.R
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.dto.Document
import com.garlenor.searchlight.utils.DateJavaConverter

open class DocumentListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val container: LinearLayout? = itemView.findViewById(R.id.document_list_container)
    private val nameView: TextView? = itemView.findViewById(R.id.document_name)
    private val dateView: TextView? = itemView.findViewById(R.id.document_date)
    private val optionsView: TextView? = itemView.findViewById(R.id.document_options)

    open fun bind(document: Document?, application: SearchlightApplication?, callbacks: DocumentListAdpater.DocAdapterCallbacks?, typeface: Typeface?){
        nameView?.text = document?.originalName
        // A null uploadedDate skips formatting and sets the date text to null. Otherwise the value
        // is converted with toLong before it is formatted.
        dateView?.text = document?.uploadedDate?.let { formatDate(it.toLong(), application) }
        optionsView?.typeface = typeface
        // This glyph only renders correctly with the icon typeface set on the line above.
        optionsView?.text = application?.resources?.getString(R.string.fa_ellipsis_v)

        // Listeners are replaced on every bind, so a recycled holder reports the document it
        // currently shows.
        optionsView?.setOnClickListener { callbacks?.onDocumentOptionsClicked(document) }
        container?.setOnClickListener { callbacks?.onDocumentClicked(document) }
    }

    /**
     * Passes the current clock time so the converter can format the upload time relative to now.
     */
    fun formatDate(l: Long, application: SearchlightApplication?): String? {
        return DateJavaConverter.getDocumentDateFormatted(application, l, System.currentTimeMillis())
    }
}
