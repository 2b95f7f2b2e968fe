/*
 * Lists documents, with a fallback row when a document is not a normal entry. An item's listType
 * picks the view type: 0 gives a document row, and anything else, including a null entry, gives
 * the no-document row. onCreateViewHolder and onBindViewHolder follow the same split. Row
 * callbacks come from the fragment only if it implements DocAdapterCallbacks, and one icon
 * typeface loaded from assets is shared by every document row.
 */
package com.garlenor.searchlight.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlenor.searchlight.R
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.dto.Document
import com.garlenor.searchlight.fragments.DocumentListFragment
import javax.inject.Inject

class DocumentListAdpater(layoutInflater: LayoutInflater?, context: Context?, private val documents: List<Document>?,
                          fragment: DocumentListFragment?, private val application: SearchlightApplication?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @Inject
    internal lateinit var mLocalStorageManager: LocalStorageManager

    /**
     * When the fragment does not implement the interface, this is null, and taps on rows do
     * nothing because the holder calls it with ?.
     */
    private val callbacks: DocAdapterCallbacks? = when(fragment){
        is DocAdapterCallbacks -> fragment
        else -> null
    }

    /**
     * Loaded once per adapter and passed into every bind, instead of being loaded for each row.
     */
    private val typeface: Typeface? = Typeface.createFromAsset(context?.assets, "fontawesome-webfont.ttf")

    /**
     * The constructor's inflater must not be null, because the cast to a non-null type throws on
     * null.
     */
    private val layoutInflater: LayoutInflater = layoutInflater as LayoutInflater

    init {
        SearchlightApplication.appComponent.inject(this)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are shown.
        return documents?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {

        val document = documents?.get(position)

        // A null document has a null listType, which is not 0, so it gets view type 1.
        if (document?.listType == 0){
            return 0
        }else{
            return 1
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val document = documents?.get(position)

        // This check matches getItemViewType, so each cast lands on the holder type that was
        // created for this position.
        if (document != null && document.listType == 0){
            (holder as DocumentListViewHolder).bind(document, application, callbacks, typeface)
        }else{
            (holder as NoDocumentViewHolder).setMessage(mLocalStorageManager.getStringAt(R.string.no_doc_text) as String)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType only returns 0 or 1. Type 1 inflates the no-document layout, and type 0
        // inflates the document row layout.
        return when (viewType){
            1 -> NoDocumentViewHolder(layoutInflater.inflate(R.layout.no_doc_layout, parent, false))
            else -> DocumentListViewHolder(layoutInflater.inflate(R.layout.doc_list_item_layout, parent, false))
        }
    }

    interface DocAdapterCallbacks{

        fun onDocumentOptionsClicked(document: Document?)

        fun onDocumentClicked(document: Document?)
    }
}
