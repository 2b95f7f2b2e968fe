/*
 * Shows a feedback card for one job in a RecyclerView list and turns taps on it into adapter
 * callbacks. `bind` stores the job and its Feedback, fills every label with a string from
 * LocalStorageManager, draws each option as selected or unselected from the Feedback flags, and
 * registers this holder as the click listener. A tap on an option flips the matching flag, redraws
 * that option and re-evaluates whether submit is enabled. Submit and close go back to the adapter
 * through the callbacks. `bind` must run before any click, because the stored job and feedback are
 * lateinit.
 */
package com.garlenor.searchlight.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garlenor.searchlight.FireBaseTrackingImpl
import com.garlenor.searchlight.R
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.adapters.AutomatedAdapter
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.dto.Feedback
import com.garlenor.searchlight.dto.UserJob
import com.garlenor.searchlight.views.RobotoTextView
import javax.inject.Inject

/**
 * Takes the Context to load background drawables and the adapter callbacks to report close, apply
 * and swipe actions.
 */
class FeedbackViewHolder(
    view: View,
    private val context: Context, private val callbacks:
    AutomatedAdapter.AutomatedAdapterCallbacks
) : RecyclerView.ViewHolder(view), View.OnClickListener {
    /**
     * Filled by the app component injection in init, so it is usable from the first `bind`.
     */
    @Inject
    lateinit var localStorageManager: LocalStorageManager
    @Inject
    lateinit var fireBaseTracking: FireBaseTrackingImpl
    private val feedbackHeader: RobotoTextView = view.findViewById(R.id.feedback_header)
    private val feedbackTitle: RobotoTextView = view.findViewById(R.id.action_feedback_title)
    private val feedbackLocation: RobotoTextView = view.findViewById(R.id.action_feedback_location)
    private val feedbackSkills: RobotoTextView = view.findViewById(R.id.action_feedback_skills)
    private val feedbackIndustry: RobotoTextView = view.findViewById(R.id.action_feedback_industry)
    private val feedbackCompany: RobotoTextView = view.findViewById(R.id.action_feedback_company)
    private val feedbackExpired: RobotoTextView = view.findViewById(R.id.action_feedback_expired)
    private val closeButton: ImageView = view.findViewById(R.id.action_close)
    private val actionSubmit: RobotoTextView = view.findViewById(R.id.feedback_action_submit)
    /**
     * Set only in `bind`; a click or a `setOptionSelected` call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var feedback: Feedback
    private lateinit var userJob: UserJob

    init {
        // Injection runs at construction so that `bind` can read localized strings straight away.
        SearchlightApplication.appComponent.inject(this)
    }

    fun bind(item: UserJob) {
        userJob = item
        feedback = item.feedBack

        feedbackTitle.text = localStorageManager.getStringAt(R.string.action_feedback_title)
        feedbackLocation.text = localStorageManager.getStringAt(R.string.action_feedback_location)
        feedbackCompany.text = localStorageManager.getStringAt(R.string.action_feedback_company)
        feedbackIndustry.text = localStorageManager.getStringAt(R.string.action_feedback_industry)
        feedbackExpired.text = localStorageManager.getStringAt(R.string.action_feedback_expired)
        feedbackSkills.text = localStorageManager.getStringAt(R.string.action_feedback_skills)
        actionSubmit.text = localStorageManager.getStringAt(R.string.action_submit)
        // An action of 0 selects the positive header, and any other value selects the negative
        // one.
        feedbackHeader.text =
            if (feedback.action == 0)
                localStorageManager.getStringAt(R.string.feedback_header_job_positive)
            else
                localStorageManager.getStringAt(R.string.feedback_header_job_negative)

        // Holders are reused across items, so this resets the expired option first; the else
        // branch below may repaint it from the flag.
        feedbackExpired.background =
            ContextCompat.getDrawable(context, R.drawable.feedback_unselected_background)

        // When the action is 0 the expired option is hidden with INVISIBLE, so it still keeps its
        // space in the layout, and its flag is not drawn.
        if (feedback.action == 0)
            feedbackExpired.visibility = View.INVISIBLE
         else
        {
            feedbackExpired.visibility = View.VISIBLE
            setOptionSelected(feedbackExpired, feedback.isExpired)
        }
        // Each of these calls also recomputes the submit state, so submit ends up reflecting
        // `hasOptionSelected` after the last one.
        setOptionSelected(feedbackTitle, feedback.isTitle)
        setOptionSelected(feedbackLocation, feedback.isLocation)
        setOptionSelected(feedbackCompany, feedback.isCompany)
        setOptionSelected(feedbackIndustry, feedback.isIndustry)
        setOptionSelected(feedbackSkills, feedback.isSkills)

        feedbackTitle.setOnClickListener(this)
        feedbackCompany.setOnClickListener(this)
        feedbackIndustry.setOnClickListener(this)
        feedbackLocation.setOnClickListener(this)
        feedbackSkills.setOnClickListener(this)
        feedbackExpired.setOnClickListener(this)
        closeButton.setOnClickListener(this)
        actionSubmit.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            closeButton.id -> {
                // Reports the row position so the adapter can act on this card, then logs the
                // close as a tracking event.
                callbacks.onEmptyStateAction(adapterPosition)
                fireBaseTracking.trackEvent(
                    "Opportunities",
                    "Opportunity_List_Feedback_Close",
                    "OP_Opportunity_List_Feedback_Closed"
                )
            }
            feedbackTitle.id -> {
                // Each option toggles its own flag and immediately repaints the view, keeping the
                // flag and its background in step.
                feedback.isTitle = !feedback.isTitle
                setOptionSelected(feedbackTitle, feedback.isTitle)
            }
            feedbackLocation.id -> {
                feedback.isLocation = !feedback.isLocation
                setOptionSelected(feedbackLocation, feedback.isLocation)
            }
            feedbackCompany.id -> {
                feedback.isCompany = !feedback.isCompany
                setOptionSelected(feedbackCompany, feedback.isCompany)
            }
            feedbackIndustry.id -> {
                feedback.isIndustry = !feedback.isIndustry
                setOptionSelected(feedbackIndustry, feedback.isIndustry)
            }
            feedbackSkills.id -> {
                feedback.isSkills = !feedback.isSkills
                setOptionSelected(feedbackSkills, feedback.isSkills)

            }
            feedbackExpired.id -> {
                feedback.isExpired = !feedback.isExpired
                setOptionSelected(feedbackExpired, feedback.isExpired)
            }
            actionSubmit.id -> {
                // If expired is flagged, the edited feedback is written back onto the job before
                // the apply callback. Otherwise the job and its position go to the swipe callback,
                // with no write-back.
                if (feedback.isExpired) {
                    userJob.feedBack = feedback
                    callbacks.onJobApplied(userJob)
                } else
                    callbacks.onJobSwiped(userJob, adapterPosition)
            }
        }

    }

    /**
     * The view parameter is nullable. A null view skips the background change, but the submit
     * state is still refreshed.
     */
    private fun setOptionSelected(view: View?, selected: Boolean) {

        if (selected)
            view?.background =
                ContextCompat.getDrawable(context, R.drawable.feedback_background)
        else
            view?.background =
                ContextCompat.getDrawable(context, R.drawable.feedback_unselected_background)

        // Reads the holder's stored feedback rather than the passed flag, so any option change can
        // enable or disable submit.
        setSubmitEnabled(feedback.hasOptionSelected())
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        actionSubmit.isEnabled = enabled
        // The disabled state is shown by drawing the button at half opacity.
        actionSubmit.alpha = if (enabled) 1f else 0.5f
    }
}
