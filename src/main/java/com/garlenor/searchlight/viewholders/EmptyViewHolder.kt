/*
 * Holds the two labels of an empty-state row and fills them with localized text for one of two
 * cases, no job matches or no handpicked jobs. The labels are found in property initializers, and
 * the LocalStorageManager is injected in init during construction. That way either show method can
 * run as soon as the holder exists. The caller picks which method to call.
 */
package com.garlenor.searchlight.viewholders

import android.graphics.Typeface
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY
import androidx.recyclerview.widget.RecyclerView
import com.garlenor.searchlight.R
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.views.RobotoTextView
import javax.inject.Inject

/**
 * Empty Variant ViewHolder
 */
class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    // Labels for empty state scenario
    private val primaryLabel: RobotoTextView = view.findViewById(R.id.empty_state_label)
    /**
     * Both ids must exist in the row layout this holder is built from.
     */
    private val secondaryLabel: RobotoTextView = view.findViewById(R.id.empty_state_label1)

    @Inject
    lateinit var mIPreferenceManager: LocalStorageManager

    init {
        // Property initializers run before this block, so the label lookups do not depend on
        // injection.
        SearchlightApplication.appComponent.inject(this)
    }

    /**
     * Populate the labels with respective values
     */
    fun showNoJobMatches() {
        primaryLabel.text = mIPreferenceManager.getStringAt(R.string.no_job_matches)
        secondaryLabel.text = mIPreferenceManager.getStringAt(R.string.no_job_matches1)
        // A null typeface with BOLD keeps the default font family and applies bold style to the
        // primary label.
        primaryLabel.setTypeface(null, Typeface.BOLD)
    }

    /**
     * Populate the labels with respective values
     */
    fun showNoHandpickedJobs() {
        // This text is parsed as HTML, so the string resource may contain markup; legacy mode
        // separates block elements with two newlines.
        primaryLabel.text = HtmlCompat.fromHtml(
            mIPreferenceManager.getStringAt(R.string.no_handpicked_jobs),
            FROM_HTML_MODE_LEGACY
        )
        secondaryLabel.text = mIPreferenceManager.getStringAt(R.string.no_handpicked_jobs_signature)
        // In this case the signature label is bolded, not the primary label.
        secondaryLabel.setTypeface(null, Typeface.BOLD)
    }
}
