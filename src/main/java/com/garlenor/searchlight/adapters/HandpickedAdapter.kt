/*
 * Shows a list of handpicked opportunities, choosing for each item between a detail row, a
 * feedback row (company or job variant) and an empty-state row. getItemViewType returns a layout
 * resource id as the view type. onCreateViewHolder inflates that resource and picks the holder
 * type from it. onBindViewHolder then casts the holder using the same viewType rule. The callbacks
 * object is passed to the detail and feedback holders.
 */
package com.garlenor.searchlight.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlenor.searchlight.R
import com.garlenor.searchlight.dto.HandpickedOpportunity
import com.garlenor.searchlight.viewholders.EmptyViewHolder
import com.garlenor.searchlight.viewholders.HandpickDetailViewHolder
import com.garlenor.searchlight.viewholders.HandpickFeedbackViewHolder

class HandpickedAdapter(private val context: Context,
                        private val callbacks: HandpickAdapterCallbacks)
    : GenericRecyclerViewAdapter<HandpickedOpportunity>() {

    /**
     * A null item list counts as zero rows.
     */
    override fun getItemCount(): Int {
        return getItems()?.size ?: 0
    }

    /**
     * viewType 0 maps to the job layout, and 1 maps to the company or job feedback layout
     * depending on isCompany. Any other value, including a null item, maps to the empty state. For
     * example, viewType 1 with isCompany false gives job_item_feedback.
     */
    override fun getItemViewType(position: Int): Int {
        val opportunity = getItems()?.get(position)
        return when (opportunity?.viewType) {
            0 -> {
                R.layout.handpicked_job_item
            }
            1 -> {
                if (getItems()?.get(position)?.isCompany == true) {
                    R.layout.feedback_handpicked_company
                } else {
                    R.layout.job_item_feedback
                }
            }
            else -> {
                R.layout.opportunities_empty_state
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null list or null item throws TypeCastException instead of binding.
        val opportunity = getItems()?.get(position)
                ?: throw TypeCastException("null cannot be cast to non-null type com.garlenor.searchlight.dto.HandpickedOpportunity")
        // Each cast relies on onCreateViewHolder having built the holder for the layout that
        // getItemViewType chose from this same viewType value.
        when (opportunity.viewType) {
            0 -> (holder as HandpickDetailViewHolder).bindView(opportunity)
            1 -> (holder as HandpickFeedbackViewHolder).bind(opportunity)
            else -> (holder as EmptyViewHolder).showNoHandpickedJobs()
        }
    }

    /**
     * The layout parameter is the view type from getItemViewType, which is a layout resource id.
     * Both feedback layouts share one holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, layout: Int): RecyclerView.ViewHolder {
        val layoutView = LayoutInflater.from(context).inflate(layout, parent, false)
        return when (layout) {
            R.layout.handpicked_job_item -> HandpickDetailViewHolder(layoutView, callbacks)
            R.layout.feedback_handpicked_company, R.layout.job_item_feedback -> HandpickFeedbackViewHolder(layoutView, callbacks)
            else -> EmptyViewHolder(layoutView)
        }
    }


    /**
     * Implemented by the adapter's owner and handed to the detail and feedback holders. Most of
     * its methods receive a position along with the opportunity.
     */
    interface HandpickAdapterCallbacks {
        fun onOpportunityClicked(handpickedOpportunity: HandpickedOpportunity)
        fun onOpportunitySaved(handpickedOpportunity: HandpickedOpportunity, position: Int)
        fun onOpportunityDismissed(handpickedOpportunity: HandpickedOpportunity, position: Int)
        fun onOpportunityApplied(handpickedOpportunity: HandpickedOpportunity, position: Int)
        fun onPositionChanged(position: Int)
    }
}
