/*
 * Lists the options for a document, one row per DocumentOptionObject, all using the same layout.
 * The icon typeface is loaded once from assets and passed to every holder. A tap reports the
 * option's id to the fragment when it implements DocumentOptionsCallbacks, and reports nowhere
 * otherwise.
 */
package com.garlenor.searchlight.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlenor.searchlight.R
import com.garlenor.searchlight.dto.DocumentOptionObject
import com.garlenor.searchlight.fragments.DocumentListFragment

class DocumentOptionsAdapter(private val inflater: LayoutInflater, private val context: Context?, private val options: List<DocumentOptionObject>?,
                             fragment: DocumentListFragment?) : RecyclerView.Adapter<DocumentOptionsViewHolder>() {

    private val typeface: Typeface? = Typeface.createFromAsset(context?.assets, "fontawesome-webfont.ttf")
    private val callbacks: DocumentOptionsCallbacks? = when(fragment){
        is DocumentOptionsCallbacks -> fragment
        else -> null
    }

    override fun onBindViewHolder(holder: DocumentOptionsViewHolder, position: Int) {
        // When options is null, getItemCount is 0, so this method is never reached with a null
        // list.
        holder.bind(options?.get(position), callbacks, typeface)

    }

    override fun getItemCount(): Int {
        // A null options list shows no rows.
        return options?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentOptionsViewHolder {
        return DocumentOptionsViewHolder(inflater.inflate(R.layout.doc_option_item_layout, parent, false))
    }

    /**
     * The id is nullable because the bound option may itself be null.
     */
    interface DocumentOptionsCallbacks{

        fun onOptionSelected(id: Int?)
    }
}
