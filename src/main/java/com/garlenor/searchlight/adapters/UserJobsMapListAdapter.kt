/*
 * Shows user jobs as marker-style rows with title, company and location, and reports a tapped job
 * to the callbacks. Items come from the generic adapter's list. Every row uses one layout, so
 * onCreateViewHolder ignores viewType and onBindViewHolder can cast any holder to
 * UserJobViewHolder. ButterKnife fills the holder's view fields while the holder is being built.
 */
package com.garlenor.searchlight.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.garlenor.searchlight.R
import com.garlenor.searchlight.dto.UserJob
import com.garlenor.searchlight.views.MuseoSansTextView

class UserJobsMapListAdapter(private val context: Context, val callbacks: AutomatedMapAdapterCallbacks) : GenericRecyclerViewAdapter<UserJob>() {

    /**
     * A null item list counts as zero rows.
     */
    override fun getItemCount(): Int {
        return getItems()?.size ?: 0
    }

    /**
     * When the item is missing, the texts are set to null and a click does nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as UserJobViewHolder
        val job = getItems()?.get(position)
        viewHolder.jobTitle.text = job?.jobTitle
        viewHolder.jobCompany.text = job?.companyName
        viewHolder.jobLocation.text = job?.jobLocationByCombinationCitStateCountry
        // The listener is replaced on each bind and captures the job at this position.
        viewHolder.mRelativeLayout.setOnClickListener {
            if (job != null) {
                callbacks.onJobSelected(job)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.automated_job_marker, parent, false)
        return UserJobViewHolder(view)
    }

    inner class UserJobViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.Job_title_tv)
        lateinit var jobTitle: MuseoSansTextView
        @BindView(R.id.Job_company_name_tv)
        lateinit var jobCompany: MuseoSansTextView
        @BindView(R.id.Job_location_tv)
        lateinit var jobLocation: MuseoSansTextView
        @BindView(R.id.markerLinearLayout)
        lateinit var mRelativeLayout: LinearLayout

        init {
            ButterKnife.bind(this, view)
        }
    }

    /**
     * Implemented by the owner to react when a row is tapped.
     */
    interface AutomatedMapAdapterCallbacks {
        fun onJobSelected(userJob: UserJob)
    }
}
