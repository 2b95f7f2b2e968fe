/*
 * Shows a feedback card for one handpicked opportunity and lets the user pick reason chips and
 * type text, recording every choice into the opportunity's Feedback object. Dependencies are
 * injected in the constructor, bind fills the views and wires listeners, and onClick then changes
 * that same Feedback as chips are toggled. On submit the Feedback is stored back on the
 * opportunity and passed to the adapter callbacks. The submit button is enabled and dimmed
 * according to the Feedback's selected options and text.
 */
package com.garlenor.searchlight.viewholders

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garlenor.searchlight.FireBaseTrackingImpl
import com.garlenor.searchlight.R
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.adapters.HandpickedAdapter
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.dto.Feedback
import com.garlenor.searchlight.dto.HandpickedOpportunity
import com.garlenor.searchlight.utils.ViewUtils
import com.garlenor.searchlight.views.MuseoSansEditText
import com.garlenor.searchlight.views.RobotoTextView
import javax.inject.Inject

/**
 * ViewHolder for Feedback in Handpicked opportunities
 */
class HandpickFeedbackViewHolder(itemView: View, private val mCallbacks: HandpickedAdapter.HandpickAdapterCallbacks) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    /**
     * Filled by the inject call in init; bind reads every label and header string through
     * getStringAt on it.
     */
    @Inject
    lateinit var mIPreferenceManager: LocalStorageManager

    /**
     * Set in bind to the value from getmFeedback; the chip toggles and text listener change its
     * flags and text, and submit writes it back with setmFeedback.
     */
    private lateinit var mFeedback: Feedback
    private lateinit var mHandpickedOpportunity: HandpickedOpportunity

    /**
     * Used to load chip drawables and, cast with as?, as the Activity given to hideKeyboard; a
     * non-Activity context passes null there.
     */
    @Inject
    lateinit var mContext: Context
    /**
     * Views are looked up once per holder and reused on every bind as the RecyclerView recycles
     * this holder.
     */
    private val mActionClose: ImageView = itemView.findViewById(R.id.action_close)
    private val mActionTitle: RobotoTextView = itemView.findViewById(R.id.action_feedback_title)
    private val mActionSkills: RobotoTextView = itemView.findViewById(R.id.action_feedback_skills)
    private val mActionLocation: RobotoTextView = itemView.findViewById(R.id.action_feedback_location)
    private val mActionIndustry: RobotoTextView = itemView.findViewById(R.id.action_feedback_industry)
    private val mActionCompany: RobotoTextView = itemView.findViewById(R.id.action_feedback_company)
    private val mActionExpired: RobotoTextView = itemView.findViewById(R.id.action_feedback_expired)
    private val mFeedbackText: MuseoSansEditText = itemView.findViewById(R.id.handpick_textBox)
    private val mActionSubmit: RobotoTextView = itemView.findViewById(R.id.feedback_action_submit)
    private val mFeedbackHeader: RobotoTextView = itemView.findViewById(R.id.feedback_header)

    @Inject
    lateinit var mFireBaseTrackingImpl: FireBaseTrackingImpl

    /**
     * Must run before bind or onClick, since the injected lateinit fields would otherwise throw
     * UninitializedPropertyAccessException.
     */
    init {
        SearchlightApplication.appComponent.inject(this)
    }

    /**
     * Resets every label, visibility, background and listener on each call, so no state from an
     * earlier item survives recycling.
     */
    fun bind(handpickedOpportunity: HandpickedOpportunity) {
        mHandpickedOpportunity = handpickedOpportunity
        mFeedback = handpickedOpportunity.getmFeedback()
        mFeedbackText.visibility = View.VISIBLE
        mActionTitle.text = mIPreferenceManager.getStringAt(R.string.action_feedback_title)
        mActionLocation.text = mIPreferenceManager.getStringAt(R.string.action_feedback_location)
        mActionCompany.text = mIPreferenceManager.getStringAt(R.string.action_feedback_company)
        mActionExpired.text = mIPreferenceManager.getStringAt(R.string.action_feedback_expired)
        mActionIndustry.text = mIPreferenceManager.getStringAt(R.string.action_feedback_industry)
        mActionSkills.text = mIPreferenceManager.getStringAt(R.string.action_feedback_skills)
        mActionSubmit.text = mIPreferenceManager.getStringAt(R.string.action_submit)

        // An action of 0 selects the positive header; any other value, such as 1 or -1, selects
        // the negative one.
        val headerTextId = when (mFeedback.action) {
            0 -> R.string.feedback_header_opportunity_positive
            else -> R.string.feedback_header_opportunity_negative
        }

        mFeedbackHeader.text = mIPreferenceManager.getStringAt(headerTextId)
        // Clears the expired chip's look first; it is repainted from isExpired only when the
        // action is not 0.
        mActionExpired.background = ContextCompat.getDrawable(mContext, R.drawable.feedback_unselected_background)

        // The opportunity type decides which chips show: a contact or event hides all six, a
        // company shows only location, company and industry, and any other type shows all six.
        when {
            handpickedOpportunity.isContact || handpickedOpportunity.isEvent -> {
                mActionTitle.visibility = View.GONE
                mActionLocation.visibility = View.GONE
                mActionCompany.visibility = View.GONE
                mActionIndustry.visibility = View.GONE
                mActionSkills.visibility = View.GONE
                mActionExpired.visibility = View.GONE
            }

            handpickedOpportunity.isCompany -> {
                mActionTitle.visibility = View.GONE
                mActionSkills.visibility = View.GONE
                mActionExpired.visibility = View.GONE
                mActionLocation.visibility = View.VISIBLE
                mActionCompany.visibility = View.VISIBLE
                mActionIndustry.visibility = View.VISIBLE
            }

            else -> {
                mActionTitle.visibility = View.VISIBLE
                mActionLocation.visibility = View.VISIBLE
                mActionCompany.visibility = View.VISIBLE
                mActionIndustry.visibility = View.VISIBLE
                mActionSkills.visibility = View.VISIBLE
                mActionExpired.visibility = View.VISIBLE
            }
        }

        // Runs after the type branch, so it decides the expired chip's visibility for every type:
        // action 0 makes it INVISIBLE, so it still takes space, and any other action makes it
        // VISIBLE, even for a company, contact or event.
        when (mFeedback.action) {
            0 -> mActionExpired.visibility = View.INVISIBLE
            else -> {
                mActionExpired.visibility = View.VISIBLE
                setFeedbackBackground(mActionExpired, mFeedback.isExpired)
            }
        }

        // Backgrounds are applied to hidden chips too, so a chip looks right whenever it is later
        // shown.
        setFeedbackBackground(mActionTitle, mFeedback.isTitle)
        setFeedbackBackground(mActionLocation, mFeedback.isLocation)
        setFeedbackBackground(mActionCompany, mFeedback.isCompany)
        setFeedbackBackground(mActionIndustry, mFeedback.isIndustry)
        setFeedbackBackground(mActionSkills, mFeedback.isSkills)


        // This holder is the single listener for all eight views; onClick tells them apart by view
        // id.
        mActionTitle.setOnClickListener(this)
        mActionCompany.setOnClickListener(this)
        mActionIndustry.setOnClickListener(this)
        mActionLocation.setOnClickListener(this)
        mActionSkills.setOnClickListener(this)
        mActionExpired.setOnClickListener(this)
        mActionClose.setOnClickListener(this)
        mActionSubmit.setOnClickListener(this)

        // The saved text is restored before the new text listener is attached.
        mFeedbackText.setText(mFeedback.feedbackText)
        // The first enabled state counts only selected options, so saved text alone leaves submit
        // disabled until the text is edited.
        mActionSubmit.isEnabled = mFeedback.hasOptionSelected()
        updateSubmitButton(mFeedback.hasOptionSelected())

        // Each edit copies the text into mFeedback, logs a tracking event and enables submit when
        // the text is non-empty or any option is selected. For example, typing one letter with no
        // chip selected enables it.
        mFeedbackText.setOnTextChangedListener(object : MuseoSansEditText.OnTextChangedListener {
            override fun onTextChanged2() {
                mFeedback.feedbackText = mFeedbackText.text.toString()
                mFireBaseTrackingImpl.trackEvent("Handpicked_Opportunities_Feedback", "Handpicked_feedback_Options", "Handpicked_text_feedback_submit")
                updateSubmitButton(mFeedback.feedbackText.isNotEmpty() || mFeedback.hasOptionSelected())
            }
        })
    }

    /**
     * A null view has no id that matches a branch, so nothing happens.
     */
    override fun onClick(view: View?) {
        when (view?.id) {

            // Reports the holder's current adapterPosition to the adapter, then closes the
            // keyboard for the text box.
            mActionClose.id -> {
                mCallbacks.onPositionChanged(adapterPosition)
                ViewUtils.hideKeyboard(mContext as? Activity, mFeedbackText)
                mFireBaseTrackingImpl.trackEvent("Handpicked_Opportunities_Feedback", "Handpicked_feedback_dismissed", "HOF_Handpicked_feedback_dismissed")
            }

            // Each option branch flips one Feedback flag, repaints that chip, recomputes submit
            // from the selected options and logs the same option event.
            mActionTitle.id -> {
                mFeedback.isTitle = !mFeedback.isTitle
                updateOptionView(mActionTitle, mFeedback.isTitle)
                mFireBaseTrackingImpl.trackEvent("Handpicked_Opportunities_Feedback", "Handpicked_feedback_Options", "HOF_Handpicked_selected_feedback_option")
            }

            mActionLocation.id -> {
                mFeedback.isLocation = !mFeedback.isLocation
                updateOptionView(mActionLocation, mFeedback.isLocation)
                mFireBaseTrackingImpl.trackEvent("Handpicked_Opportunities_Feedback", "Handpicked_feedback_Options", "HOF_Handpicked_selected_feedback_option")
            }

            mActionCompany.id -> {
                mFeedback.isCompany = !mFeedback.isCompany
                updateOptionView(mActionCompany, mFeedback.isCompany)
                mFireBaseTrackingImpl.trackEvent("Handpicked_Opportunities_Feedback", "Handpicked_feedback_Options", "HOF_Handpicked_selected_feedback_option")
            }

            mActionIndustry.id -> {
                mFeedback.isIndustry = !mFeedback.isIndustry
                updateOptionView(mActionIndustry, mFeedback.isIndustry)
                mFireBaseTrackingImpl.trackEvent("Handpicked_Opportunities_Feedback", "Handpicked_feedback_Options", "HOF_Handpicked_selected_feedback_option")
            }

            mActionSkills.id -> {
                mFeedback.isSkills = !mFeedback.isSkills
                updateOptionView(mActionSkills, mFeedback.isSkills)
                mFireBaseTrackingImpl.trackEvent("Handpicked_Opportunities_Feedback", "Handpicked_feedback_Options", "HOF_Handpicked_selected_feedback_option")
            }

            mActionExpired.id -> {
                mFeedback.isExpired = !mFeedback.isExpired
                updateOptionView(mActionExpired, mFeedback.isExpired)
                mFireBaseTrackingImpl.trackEvent("Handpicked_Opportunities_Feedback", "Handpicked_feedback_Options", "HOF_Handpicked_selected_feedback_option")
            }

            // Text is copied again here so the latest box content is sent even if no change
            // callback ran. If isExpired is true the opportunity goes to onOpportunityClicked;
            // otherwise it goes to onOpportunitySaved with its position. For example, title plus
            // expired selected takes the clicked path.
            mActionSubmit.id -> {
                mFeedback.feedbackText = mFeedbackText.text.toString()
                if (mFeedback.isExpired) {
                    mHandpickedOpportunity.setmFeedback(mFeedback)
                    mCallbacks.onOpportunityClicked(mHandpickedOpportunity)
                } else {
                    mHandpickedOpportunity.setmFeedback(mFeedback)
                    mCallbacks.onOpportunitySaved(mHandpickedOpportunity, adapterPosition)
                }
                mFireBaseTrackingImpl.trackEvent("Handpicked_Opportunities_Feedback", "Handpicked_Submit_Feedback_Button", "HOF_Handpicked_Submit_Feedback_Button")
                ViewUtils.hideKeyboard(mContext as? Activity, mFeedbackText)
            }

        }
    }

    /**
     * Shared by every chip toggle, so chip look and submit state change together.
     */
    private fun updateOptionView(optionSelected: View, state: Boolean) {
        setFeedbackBackground(optionSelected, state)
        updateSubmitButton(mFeedback.hasOptionSelected())
    }

    /**
     * A selected state gets the selected drawable and anything else the unselected one; a null
     * view is skipped through the safe calls.
     */
    private fun setFeedbackBackground(view: View?, selectedState: Boolean) {

        when (selectedState) {
            true -> view?.background = ContextCompat.getDrawable(mContext, R.drawable.feedback_background)

            else -> view?.background = ContextCompat.getDrawable(mContext, R.drawable.feedback_unselected_background)
        }
    }

    /**
     * A disabled submit is drawn at half opacity (0.5f), an enabled one fully opaque.
     */
    private fun updateSubmitButton(enable: Boolean) {
        mActionSubmit.isEnabled = enable
        mActionSubmit.alpha = when (enable) {
            true -> 1.0f
            false -> 0.5f
        }
    }

}
