/*
 * Shows UserJob items as job rows, feedback rows or an empty state, chosen by each item's
 * viewType. getItemViewType returns the layout resource id itself, so onCreateViewHolder can
 * inflate that id directly and pick the holder class from it. onBindViewHolder then casts the
 * holder using the item's viewType, which matches because both methods map 0 and 1 the same way.
 * The job and feedback holders receive the host's AutomatedAdapterCallbacks.
 */
package com.garlenor.searchlight.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlenor.searchlight.R
import com.garlenor.searchlight.dto.UserJob
import com.garlenor.searchlight.viewholders.EmptyViewHolder
import com.garlenor.searchlight.viewholders.FeedbackViewHolder
import com.garlenor.searchlight.viewholders.UserJobDetailViewHolder

class AutomatedAdapter(private val mContext: Context,
                       private val mCallbacks: AutomatedAdapterCallbacks)
    : GenericRecyclerViewAdapter<UserJob>() {

    override fun getItemViewType(position: Int): Int {
        // A viewType of 0 gives the job layout and 1 gives the feedback layout. Any other value,
        // or a null item, falls through to the empty-state layout.
        return when(getItems()?.get(position)?.viewType) {
            0 -> R.layout.automated_job_item
            1 -> R.layout.job_item_feedback
            else -> R.layout.opportunities_empty_state
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItems()?.get(position) as UserJob
        // Stores the item's current position on each bind. For example, an item shown at position
        // 3 gets indexMapMarker 3, and the value is rewritten whenever the row is bound again
        // after inserts or removals shift it.
        item.indexMapMarker = position
        when (item.viewType) {
            0 -> (holder as UserJobDetailViewHolder).bind(item)
            1 -> (holder as FeedbackViewHolder).bind(item)
            else -> (holder as EmptyViewHolder).showNoJobMatches()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val v = LayoutInflater.from(mContext).inflate(viewType, parent, false)

        return when (viewType){
            R.layout.automated_job_item -> UserJobDetailViewHolder(v, mContext, mCallbacks)
            R.layout.job_item_feedback -> FeedbackViewHolder(v, mContext, mCallbacks)
            else -> EmptyViewHolder(v)
        }
    }

    /**
     * The host implements these callbacks, and the adapter hands them to the job and feedback
     * holders so they can report clicks, actions, applications and swipes.
     */
    interface AutomatedAdapterCallbacks{

        fun onJobClicked(job: UserJob, position: Int)

        fun onJobAction(job: UserJob, position: Int)

        fun onJobApplied(job: UserJob)

        fun onJobSwiped(job: UserJob, position: Int)

        fun onEmptyStateAction(position: Int)
    }
}
