/*
 * Fills one job row of a list from a UserJob: score, title, company name, combined location, an
 * optional distance and a save button with an icon. Clicks on the row and on the save button are
 * passed to the adapter callbacks with the row's position. The init block injects
 * preferenceManager, which bind needs for its localized strings.
 */
package com.garlenor.searchlight.viewholders

import android.content.Context
import android.text.Layout
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garlenor.searchlight.R
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.adapters.AutomatedAdapter
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.dto.MyLocation
import com.garlenor.searchlight.dto.UserJob
import com.garlenor.searchlight.utils.FontAwesomeManager
import com.garlenor.searchlight.utils.TextDrawable
import com.garlenor.searchlight.views.JobScoreView
import com.garlenor.searchlight.views.RobotoTextView

class UserJobDetailViewHolder(view: View, private val context: Context, private  val adapterCallbacks: AutomatedAdapter.AutomatedAdapterCallbacks) : RecyclerView.ViewHolder(view) {
    /**
     * Set by appComponent.inject in init; bind reads it, so injection must fill it before the
     * first bind or the lateinit access throws.
     */
    lateinit var  preferenceManager: LocalStorageManager

    private val jobScoreView: JobScoreView = itemView.findViewById(R.id.job_score)
    private val itemLayout: ConstraintLayout = itemView.findViewById(R.id.automated_job_item_layout)
    private val jobTitle: RobotoTextView = itemView.findViewById(R.id.job_title)
    private val jobLocation: RobotoTextView = itemView.findViewById(R.id.job_location)
    private val jobType: RobotoTextView = itemView.findViewById(R.id.job_type_label)
    private val jobDistance: RobotoTextView = itemView.findViewById(R.id.job_distance)
    private val saveButton: RobotoTextView = itemView.findViewById(R.id.action_save)
    private var application: SearchlightApplication? = null

    init {
        // The as? cast yields null when the application context is another class; the check in
        // bind then reads as false.
        application = context.applicationContext as? SearchlightApplication
        SearchlightApplication.appComponent.inject(this)
    }


    fun bind(userJob: UserJob) {
        // A new icon drawable is built on every bind and drawn to the left of the save button's
        // text.
        var drawable = TextDrawable(context)
        drawable.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        drawable.setTextAlign(Layout.Alignment.ALIGN_NORMAL)
        drawable.setTypeface(FontAwesomeManager.getTypeface(context))
        drawable.text = context.resources?.getString(R.string.fa_dot_circle_o)
        drawable.setTextColor(ContextCompat.getColor(context, R.color.white))
        jobScoreView.setJobScore(userJob.jobScore, true)
        // The == true comparison treats a missing application or bundle as false, so the score
        // stays visible.
        if (application?.configurationBundle?.isKeyWordSearch == true) {
            jobScoreView.visibility = View.GONE
        }
        jobTitle.text = userJob.jobTitle

        // The else branch also clears the text, so a recycled row does not keep an earlier job's
        // distance.
        if (userJob.isLatLongAvailable && userJob.isShowDistanceOnList) {
            jobDistance.visibility = View.VISIBLE
            // The distance value's toString, a space, then the unit string, e.g. 12.5 becomes
            // "12.5 " plus the unit.
            jobDistance.text = MyLocation().getDistanceFromMyLocation(userJob.jobLatitude, userJob.jobLongitude).toString() + " "  + preferenceManager.getStringAt(R.string.event_distance_unit)
        } else {
            jobDistance.visibility = View.GONE
            jobDistance.text = ""
        }

        jobLocation.text = userJob.companyName
        jobType.text = userJob.jobLocationByCombinationCitStateCountry

        saveButton.text = preferenceManager.getStringAt(R.string.action_save)
        saveButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        // The setter takes raw pixels, not dp.
        saveButton.compoundDrawablePadding = 6
        // adapterPosition is read when clicked, not when bound, so it reflects moves since
        // binding.
        saveButton.setOnClickListener {
            adapterCallbacks.onJobAction(userJob, adapterPosition)
        }

        itemLayout.setOnClickListener() {
            adapterCallbacks.onJobClicked(userJob, adapterPosition)
        }
    }


}
