/*
 * Shows a feedback dialog that the user cannot cancel. The user picks a star rating and may type a
 * comment, and both are passed to a BatchFeedbackContract presenter. The presenter is attached in
 * onCreateDialog and again in onViewCreated, and detached in onDestroyView. setupViews wires the
 * rating bar, the text field and the buttons so that each change reaches the presenter, and the
 * presenter calls back into this view's overrides to log events, restyle the field, show toasts or
 * close the dialog. Two arguments, a show-app-feedback flag and an origin code, are read in
 * onAttach and decide which host callbacks run and how showToast behaves.
 */
package com.garlenor.searchlight.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.garlenor.searchlight.FireBaseTrackingImpl
import com.garlenor.searchlight.R
import com.garlenor.searchlight.contract.BatchFeedbackContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.dto.FeedBackSubmitRequestObject
import com.garlenor.searchlight.utils.TypefaceUtil
import com.garlenor.searchlight.utils.ViewUtils
import com.garlenor.searchlight.views.SimpleRatingBar

import de.hdodenhof.circleimageview.CircleImageView

/**
 * The three lateinit fields below are never assigned inside this class, so reading one before it
 * is set throws UninitializedPropertyAccessException.
 */
class BatchFeedbackFragment : SearchlightDialogFragment(), BatchFeedbackContract.View  {
    lateinit var mFireBaseTrackingImpl: FireBaseTrackingImpl
    lateinit var mPresenter: BatchFeedbackContract.Presenter
    lateinit var mLocalStorageManager: LocalStorageManager


    /**
     * The bundle keys are instance vals, so newInstance reads them from the fragment it has just
     * built. Every instance holds the same strings, so onAttach finds the values written under
     * them.
     */
    private val showAppFeedbackKey = "show_app_feedback"
    private var showAppFeedback: Boolean = false

    private val fromWhereKey = "batch_feedback_from_where"
    private var fromWhere: Int = 0

    /**
     * This is set in onAttach only when the host Context implements BatchFeedbackCallbacks.
     * Otherwise it stays null and every callbacks?. call is skipped.
     */
    private var callbacks:BatchFeedbackCallbacks? = null


    /**
     * The hosting context implements this. onFeedbackFinished receives the origin code given to
     * newInstance.
     */
    interface BatchFeedbackCallbacks{
        fun onFeedbackFinished(fromWhere: Int)
        fun onFeedbackDismissed()
    }


    companion object {

        /**
         * onAttach reads both values back from arguments. A fragment built with the bare
         * constructor has no arguments, so it falls back to false and 0.
         */
        fun newInstance(showAppFeedback: Boolean, fromWhere: Int) : BatchFeedbackFragment{
            val fragment =  BatchFeedbackFragment()
            val bundle = Bundle()
            bundle.putBoolean(fragment.showAppFeedbackKey, showAppFeedback)
            bundle.putInt(fragment.fromWhereKey, fromWhere)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast gives null instead of throwing when the host does not implement the
        // interface.
        callbacks = context as? BatchFeedbackCallbacks
        // A missing bundle and a missing key both end up as false here, and as 0 on the next line.
        showAppFeedback = arguments?.getBoolean(showAppFeedbackKey) ?: false
        fromWhere = arguments?.getInt(fromWhereKey) ?: 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the attach calls in onCreateDialog and onViewCreated.
        mPresenter.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // attach runs before setupViews, so the listeners installed there talk to a presenter that
        // already holds this view.
        mPresenter.attach(this)
        // Together with the flags set in onCreateDialog, this stops the back press and outside
        // taps from closing the dialog, so it only closes through dismiss in hideProgressBar.
        isCancelable = false
        setupViews()
    }

    @SuppressLint("ShowToast")
    override fun showRatingSaved() {
        // Shows the feedback_reply_fail text through showToast, so whether the dialog stays open
        // depends on showAppFeedback.
        showToast(Toast.makeText(context, mLocalStorageManager.getStringAt(R.string.feedback_reply_fail), Toast.LENGTH_SHORT))
    }

    override fun showNextItem() {
        mFireBaseTrackingImpl.trackEvent("Handpicked_Jobs_Batch_Feedback", "Rating_3_Stars_or_Less_on_Batch_feedback", "HF_3_Star_or_Less_Rating_on_Batch_Feedback")
    }

    override fun showPreviousItem() {
        // Reports the origin code to the host but leaves the dialog open.
        callbacks?.onFeedbackFinished(fromWhere)
    }

    override fun showBatchLoading() {
        mFireBaseTrackingImpl.trackEvent("Handpicked_Jobs_Batch_Feedback", "Batch_Feedback_Submit_Button", "HF_Batch_Feedback_Submit_Button")
    }

    override fun showProgressBar() {
        mFireBaseTrackingImpl.trackEvent("Handpicked_Jobs_Batch_Feedback", "Rating_4_Stars_or_More_on_Batch_feedback", "HF_4_Star_or_More_Rating_on_Batch_Feedback")
    }

    override fun hideProgressBar() {
        // Every place in this class that closes the dialog goes through here, including
        // onNotNowClicked and showToast when showAppFeedback is false.
        dismiss()
    }

    override fun showBatchEmpty() {
        // Switches off the stored vibration setting and then calls getRegion.
        mLocalStorageManager.setVibrationEnabled(false)
        mLocalStorageManager.getRegion()
    }

    override fun hideKeyboard() {
        // ViewUtils.hideKeyboard needs both the activity and the root view, so the call is skipped
        // while either is missing.
        if (activity != null && view != null) {
            ViewUtils.hideKeyboard(activity, view)
        }
    }

    override fun showSkipped() {
        mFireBaseTrackingImpl.trackEvent("Handpicked_Jobs_Batch_Feedback", "Batch_Feed_Adding_Comment", "HF_Batch_Feed_Added_Comment")
    }

    override fun showBatchComplete() {
        // Notifies the host without closing the dialog.
        callbacks?.onFeedbackDismissed()
    }

    override fun hideBatchLoading() {
        // Marks the comment field as required with a red hint, shows the red line and relabels the
        // button to submit_anyway. The save handler reads the red line's visibility, so later
        // submits pass true as their third argument.
        val description = requireView().findViewById<EditText>(R.id.feedback_description)
        description.hint=(mLocalStorageManager.getStringAt(R.string.type_text_here))
        activity?.let {
            description.setHintTextColor(ContextCompat.getColor(it, R.color.red))
        }
        requireView().findViewById<View>(R.id.question_red_line).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.btnSave).text=mLocalStorageManager.getStringAt(R.string.submit_anyway)
    }

    @SuppressLint("ShowToast")
    override fun showBatchSubmitted() {
        showToast(Toast.makeText(context, mLocalStorageManager.getStringAt(R.string.feedback_reply), Toast.LENGTH_SHORT))
    }

    /**
     * Builds a plain Dialog when an activity is present. Without one it falls back to
     * super.onCreateDialog, which skips the presenter attach and the window styling below.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            mPresenter.attach(this)
            val dialog = Dialog(it)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // A transparent window background leaves only the inflated layout visible.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            return dialog
        } ?:  super.onCreateDialog(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.feedback_dialog, container, false)
    }

    fun setupViews(){
        activity?.let {
            mFireBaseTrackingImpl.trackScreen(it, "Batch Feedback Screen")
        }

        // A getVersion value of exactly 1 picks the male coach image, and any other value picks
        // the female one.
        if(mLocalStorageManager.getVersion() == 1){
            requireView().findViewById<CircleImageView>(R.id.profile_image).setImageResource(R.drawable.coachmale)
        }
        else{
            requireView().findViewById<CircleImageView>(R.id.profile_image).setImageResource(R.drawable.coachfemale)
        }
        //feedback_description
        val description = requireView().findViewById<EditText>(R.id.feedback_description)
        description.hint = mLocalStorageManager.getStringAt(R.string.type_text_here)
        // The cast throws if context is null. setupViews runs from onViewCreated, where the
        // fragment is attached.
        description.setHintTextColor(ContextCompat.getColor(context as Context, R.color.half_transparent_grey))
        val btnLaterText = mLocalStorageManager.getStringAt(R.string.notnow)
        val mSpannableStringtemp = SpannableString(btnLaterText)
        // Underlines the whole label, from 0 to its length, with flags 0.
        mSpannableStringtemp.setSpan(
            UnderlineSpan(), 0,
            mSpannableStringtemp.length, 0
        )
        //btn_later
        val btnLater = requireView().findViewById<TextView>(R.id.btn_later)
        btnLater.text = mSpannableStringtemp

        btnLater.setOnClickListener {
                onNotNowClicked()
        }

        // The save button starts disabled and stays so until setRatingVisible is called with true.
        setRatingVisible(false)

        requireView().findViewById<TextView>(R.id.btnSave).text=mLocalStorageManager.getStringAt(R.string.submit)
        activity?.let {
            requireView().findViewById<TextView>(R.id.btnSave).setTextColor(ContextCompat.getColor(it, R.color.half_transparent_grey_submit_button))
        }
        requireView().findViewById<TextView>(R.id.btnSave).setOnClickListener {

            // Sends the current rating, the comment text and whether the red line is visible. Only
            // hideBatchLoading shows that line, so the flag is false until it runs.
            mPresenter.submitRating(requireView().findViewById<SimpleRatingBar>(R.id.ratingbar).getRating()
                ,requireView().findViewById<EditText>(R.id.feedback_description).text.toString(),
            requireView().findViewById<View>(R.id.question_red_line).visibility == View.VISIBLE)
        }

        requireView().findViewById<TextView>(R.id.feedbackHeader).text=mLocalStorageManager.getStringAt(R.string.feedback_header)
        requireView().findViewById<TextView>(R.id.feedbackHeader).setTypeface(TypefaceUtil.getInstance().typeface500, Typeface.BOLD)
        val clientName = mLocalStorageManager.getStringAt(R.string.feedback_client_name)
        // The feedback_client_name resource is used as a format pattern and filled with the value
        // getRefreshToken returns.
        val name = clientName.format(mLocalStorageManager.getRefreshToken())
        requireView().findViewById<TextView>(R.id.name_greet).text=name

        requireView().findViewById<TextView>(R.id.name_greet1).text=mLocalStorageManager.getStringAt(R.string.ask_feedback)
        requireView().findViewById<TextView>(R.id.question).text=mLocalStorageManager.getStringAt(R.string.feedback_question)

        requireView().findViewById<EditText>(R.id.feedback_description).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                //Empty
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                //Empty
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // On every keystroke, the full current text and the current rating are sent to
                // onTagRated.
                mPresenter.onTagRated(charSequence.toString(), requireView().findViewById<SimpleRatingBar>(R.id.ratingbar).getRating())
            }
        })

            requireView().findViewById<SimpleRatingBar>(R.id.ratingbar).setOnRatingBarChangeListener {  _, rating, _ ->
                mFireBaseTrackingImpl.trackEvent(
                    "Handpicked_Jobs_Batch_Feedback",
                    "Batch_Feed_Adding_Rating",
                    "HF_Batch_Feed_Added_Rating"
                )
                // Each rating change is logged first and then forwarded to the presenter.
                mPresenter.onRatingSelected(rating)
            }
    }

     /**
      * For example, with showAppFeedback true and fromWhere 2, the host gets onFeedbackDismissed
      * and then onFeedbackFinished(2), and then the dialog closes. With the flag false, only
      * onFeedbackFinished(2) is sent.
      */
     fun onNotNowClicked() {
        hideKeyboard()
        mFireBaseTrackingImpl.trackEvent("Handpicked_Jobs_Batch_Feedback", "Batch_Feed_Not_Now_Later", "HF_Batch_Feed_Not_Now_Later")
         if(showAppFeedback){
             callbacks?.onFeedbackDismissed()
         }
         mLocalStorageManager.getRegion()
         callbacks?.onFeedbackFinished(fromWhere)
         hideProgressBar()
    }


    /**
     * Changes only the text colour, white when enable is true and grey otherwise; setRatingVisible
     * sets isEnabled. Nothing happens while there is no activity.
     */
    override fun setSubmitEnabled(enable: Boolean) {
        activity?.let {
            val btnSave = requireView().findViewById<TextView>(R.id.btnSave)
            btnSave.setTextColor(if(enable) ContextCompat.getColor(it, R.color.original_white) else ContextCompat.getColor(it, R.color.half_transparent_grey_submit_button))
        }
    }

    override fun setRatingVisible(show: Boolean) {
        // Despite the name, this toggles only whether the save button is enabled.
        requireView().findViewById<TextView>(R.id.btnSave).isEnabled = show
    }

    /**
     * Locks or unlocks the inputs and then always submits a FeedBackSubmitRequestObject, whatever
     * the value of enable. The rating travels as a string, so 4.0f becomes "4.0".
     */
    override fun setNextEnabled(enable: Boolean) {
        requireView().findViewById<TextView>(R.id.btn_later).isEnabled = enable
        requireView().findViewById<EditText>(R.id.feedback_description).isEnabled = enable
        requireView().findViewById<SimpleRatingBar>(R.id.ratingbar).isEnabled = enable
        requireView().findViewById<SimpleRatingBar>(R.id.ratingbar).setMakeDisabled(!enable)
        mPresenter.submitFeedbackRequest(FeedBackSubmitRequestObject(requireView().findViewById<EditText>(R.id.feedback_description).text.toString(), requireView().findViewById<SimpleRatingBar>(R.id.ratingbar).getRating().toString()))
    }

    /**
     * When showAppFeedback is true, the dialog stays open and loadBatch runs before the toast
     * appears. When it is false, the dialog is dismissed first and the toast is still shown.
     */
    fun showToast(toast: Toast) {
        if(showAppFeedback) {
            mPresenter.loadBatch()
            toast.show()
        }

        else{
            hideProgressBar()
            toast.show()
        }
    }

    override fun injectComponent(component: AppComponent?) {
        // A null component skips inject, so the lateinit fields are not filled here.
        component?.inject(this)
    }
}
