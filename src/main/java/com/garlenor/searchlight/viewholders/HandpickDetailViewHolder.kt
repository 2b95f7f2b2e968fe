/*
 * Binds one handpicked opportunity into a list row. The constructor finds the row's child views
 * and pulls the context, string lookup and tracker from the application component. bindView then
 * sets text, visibility and click handlers for each item. The row's content depends on which of
 * the isEvent, isCompany, isContact and isJob flags is checked first and is true. Save and row
 * clicks go back to the adapter's callbacks with the holder's current position, while tapping the
 * canvassed tag posts an event on the default EventBus.
 */
package com.garlenor.searchlight.viewholders

import android.content.Context
import android.text.Layout
import android.util.TypedValue
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.garlenor.searchlight.FireBaseTrackingImpl
import com.garlenor.searchlight.R
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.adapters.HandpickedAdapter
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.dto.HandpickedOpportunity
import com.garlenor.searchlight.eventbus.CreateCanvassedDialog
import com.garlenor.searchlight.utils.FontAwesomeManager
import com.garlenor.searchlight.utils.StringUtils
import com.garlenor.searchlight.utils.TextDrawable
import com.garlenor.searchlight.views.MuseoSansTextView
import com.garlenor.searchlight.views.RobotoTextView

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * mCallbacks is kept for the holder's lifetime and receives both the save click and the whole-row
 * click.
 */
class HandpickDetailViewHolder(view: View, private val mCallbacks: HandpickedAdapter.HandpickAdapterCallbacks) : RecyclerView.ViewHolder(view) {

    private val handpickJob: ConstraintLayout

    private val opportunityTitle: RobotoTextView
    private val opportunityDate: RobotoTextView
    private val opportunityLocation: RobotoTextView
    private val opportunityType: RobotoTextView
    private val canvassedTag: RobotoTextView
    private val saveAction: MuseoSansTextView

    /**
     * These lateinit fields stay unset until the inject call at the end of init, and reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mContext: Context

    @Inject
    lateinit var mIPreferenceManager: LocalStorageManager

    @Inject
    lateinit var mFireBaseTrackingImpl: FireBaseTrackingImpl

    init {
        handpickJob = view.findViewById(R.id.handpick_job)
        opportunityTitle = view.findViewById(R.id.opportunity_title)
        opportunityDate = view.findViewById(R.id.opportunity_date)
        opportunityLocation = view.findViewById(R.id.opportunity_location)
        opportunityType = view.findViewById(R.id.opportunity_type)
        canvassedTag = view.findViewById(R.id.canvassed_type_job)
        saveAction = view.findViewById(R.id.action_save)

        // This call must run before bindView, which reads all three injected fields.
        SearchlightApplication.appComponent.inject(this)
    }


    fun bindView(handpickedOpportunity: HandpickedOpportunity) {
        // A new drawable is built on every bind. It shows a Font Awesome glyph in white at 14sp
        // and is placed left of the save label.
        val drawable = TextDrawable(mContext)
        drawable.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
        drawable.textAlign = Layout.Alignment.ALIGN_NORMAL

        drawable.typeface = FontAwesomeManager.getTypeface(mContext)
        drawable.text = mContext.resources?.getString(R.string.fa_dot_circle_o)

        drawable.textColor = ContextCompat.getColor(mContext, R.color.white)

        // Both branches set visibility because holders are reused, so a tag shown for an earlier
        // item would otherwise stay visible.
        if (handpickedOpportunity.isCanvassed) {
            canvassedTag.visibility = View.VISIBLE
            canvassedTag.text = mIPreferenceManager.getStringAt(R.string.canvassed)
            canvassedTag.setOnClickListener {
                EventBus.getDefault().post(CreateCanvassedDialog())
            }
        } else {
            canvassedTag.visibility = View.GONE
        }

        // Location is reset to visible first because only the event branch can hide it. Without
        // this reset, a reused row that last showed an event with no location would keep it hidden
        // for a company, contact or job.
        opportunityLocation.visibility = View.VISIBLE
        // Only the first true flag applies, in the order event, company, contact, job.
        if (handpickedOpportunity.isEvent) {
            opportunityTitle.text = handpickedOpportunity.opportunityName
            opportunityDate.text = handpickedOpportunity.eventDate
            opportunityDate.visibility = if (StringUtils.isNullOrEmpty(handpickedOpportunity.eventDate)) View.GONE else View.VISIBLE
            opportunityLocation.text = handpickedOpportunity.location
            opportunityLocation.visibility = if (StringUtils.isNullOrEmpty(handpickedOpportunity.location)) View.GONE else View.VISIBLE
        } else if (handpickedOpportunity.isCompany) {
            opportunityTitle.text = handpickedOpportunity.opportunityName
            opportunityDate.visibility = View.GONE
            opportunityLocation.text = handpickedOpportunity.addresstoshow
        } else if (handpickedOpportunity.isContact) {
            opportunityTitle.text = handpickedOpportunity.opportunityName
            opportunityDate.visibility = View.GONE
            // Contacts fill the shared format with title then company, while jobs fill it with
            // company then address.
            opportunityLocation.text = String.format(mIPreferenceManager.getStringAt(R.string.opportunity_location_format),
                    handpickedOpportunity.title,
                    handpickedOpportunity.company)
        } else if (handpickedOpportunity.isJob) {
            opportunityTitle.text = handpickedOpportunity.title
            opportunityDate.visibility = View.GONE
            opportunityLocation.text = String.format(mIPreferenceManager.getStringAt(R.string.opportunity_location_format),
                    handpickedOpportunity.company,
                    handpickedOpportunity.addresstoshow)
        }

        opportunityType.text = handpickedOpportunity.opportunityType

        // adapterPosition is read when the click happens, not at bind time, so it reflects later
        // moves. It is RecyclerView.NO_POSITION if the row has since left the adapter.
        saveAction.setOnClickListener { mCallbacks.onOpportunityApplied(handpickedOpportunity, adapterPosition)
            mFireBaseTrackingImpl.trackEvent("Handpicked_Jobs", "Handpicked_Job_Save", "HJ_Handpicked_Job_Saved")
        }
        saveAction.text = mIPreferenceManager.getStringAt(R.string.action_save)
        saveAction.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        // This padding is in pixels, not dp.
        saveAction.compoundDrawablePadding = 6

        // A tap anywhere on the row reports the item through onOpportunityDismissed.
        handpickJob.setOnClickListener { mCallbacks.onOpportunityDismissed(handpickedOpportunity, adapterPosition) }
    }

}
