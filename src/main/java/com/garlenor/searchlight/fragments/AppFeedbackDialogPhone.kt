/*
 * Shows a non-cancelable bottom sheet asking whether the user likes the app, and routes the
 * answer. Views are bound and the presenter is attached in onViewCreated, and both are released in
 * onDestroyView. Thumbs up goes to the presenter, which reports back through setSubmitEnabled,
 * showSuccess and the progress and error methods. Thumbs down skips the presenter and notifies the
 * host directly. The close button and the back key both call presenter.start().
 */
package com.garlenor.searchlight.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garlenor.searchlight.FireBaseTrackingImpl
import com.garlenor.searchlight.R
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.activities.MainActivity
import com.garlenor.searchlight.contract.AppFeedbackContract
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.dto.FeedbackDto
import com.garlenor.searchlight.utils.FontAwesomeManager

import javax.inject.Inject

class AppFeedbackDialogPhone : BottomSheetDialogFragment(), AppFeedbackContract.View, View.OnClickListener {
    companion object {
        fun create():AppFeedbackDialogPhone{
            return AppFeedbackDialogPhone()
        }
    }

    init {
        // Runs at construction, so the @Inject fields are set before any lifecycle callback; with
        // a null appComponent nothing is injected.
        SearchlightApplication.appComponent?.inject(this)
    }

    @BindView(R.id.app_feedback_close_btn)
    lateinit var mClose: TextView
    @BindView(R.id.app_feedback_info_sub_text)
    lateinit var mSubTitle: TextView
    @BindView(R.id.app_feedback_thumbs_down_icon)
    lateinit var mThumbsDown: TextView
    @BindView(R.id.app_feedback_thumbs_up_icon)
    lateinit var mThumbsUp: TextView
    @BindView(R.id.app_feedback_info_title)
    lateinit var mTitle: TextView

    private var unbinder: Unbinder? = null

    /**
     * Set in onAttach; the host must implement AppFeedbackCallbacks or the cast throws
     * ClassCastException.
     */
    private var callbacks: AppFeedbackCallbacks? = null

    @Inject
    lateinit var mAppFeedbackPresenter: AppFeedbackContract.Presenter

    @Inject
    lateinit var mFireBaseTrackingImpl: FireBaseTrackingImpl

    @Inject
    lateinit var mLocalStorageManager: LocalStorageManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as AppFeedbackCallbacks
    }

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        callbacks = context as AppFeedbackCallbacks
    }

    fun attachKeyListener(){
        // Called from onCreateView, after the dialog exists. Only ACTION_UP of the back key is
        // handled, so one press calls start() once, and returning true consumes the key.
        dialog?.setOnKeyListener { _, key, event ->
            if (key == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                mAppFeedbackPresenter.start()                 // Back Button is Pressed
                return@setOnKeyListener true
            }
            false
        }
    }

    /**
     * Must run after ButterKnife.bind, since the view fields are lateinit; the Font Awesome
     * typeface makes the fa_* strings render as icons.
     */
    fun setupViews(){
        val typeFace = FontAwesomeManager.getTypeface(context)
        mClose.typeface = typeFace
        mThumbsUp.typeface = typeFace
        mThumbsDown.typeface = typeFace

        mTitle.text = mLocalStorageManager.getStringAt(R.string.app_feedback_title)
        mSubTitle.text = mLocalStorageManager.getStringAt(R.string.app_feedback_sub_text)

        mClose.text = activity?.resources?.getString(R.string.fa_close)
        mThumbsUp.text = activity?.resources?.getString(R.string.fa_thumbs_up)
        mThumbsDown.text = activity?.resources?.getString(R.string.fa_thumbs_down)

        mThumbsUp.setOnClickListener(this)
        mThumbsDown.setOnClickListener(this)
        mClose.setOnClickListener(this)
    }

    override fun showProgress() {
        (activity as? MainActivity)?.showProgress()
    }

    override fun hideProgress() {
        (activity as? MainActivity)?.hideProgress()
    }

    override fun showError() {
        (activity as? MainActivity)?.onNetworkError()
    }

    override fun showSuccess() {
        // On success the sound setting is turned off before the sheet closes.
        mLocalStorageManager.setSoundEnabled(false)
        dismiss()
    }

    /**
     * Negative feedback never reaches the presenter: the host is told, the event is tracked and
     * the sheet is closed.
     */
    fun onNegativeFeedback(){
        callbacks?.notifyNegativeFeedback()
        mFireBaseTrackingImpl.trackEvent("App_Feedback","FB_Negative","FB_Negative")
        dismiss()
    }

    override fun onClick(v: View?) {
        // A null view or any other id falls through and does nothing.
        when(v?.id){
            R.id.app_feedback_close_btn -> mAppFeedbackPresenter.start()
            R.id.app_feedback_thumbs_up_icon -> mAppFeedbackPresenter.sendFeedback(FeedbackDto("positive"))
            R.id.app_feedback_thumbs_down_icon -> onNegativeFeedback()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        attachKeyListener()
        // Outside taps and back cannot cancel the sheet, so it closes through the dismiss() calls
        // in this class rather than by cancel.
        isCancelable =false
        return inflater.inflate(R.layout.app_feedback_prompt_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the presenter before unbinding stops it from calling back into views that are
        // being released.
        mAppFeedbackPresenter.onDetach()
        unbinder?.unbind()
        unbinder = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding comes before setupViews, which reads the bound views.
        unbinder = ButterKnife.bind(this, view)
        mAppFeedbackPresenter.attachView(this)
        setupViews()
    }

    /**
     * Presenter callback: forwards the flag to the host and logs a positive-feedback event on
     * every call.
     */
    override fun setSubmitEnabled(enable: Boolean) {
        callbacks?.notifyPositiveFeedback(enable)
        mFireBaseTrackingImpl.trackEvent("App_Feedback","FB_Positive","FB_Positive")
    }

    interface AppFeedbackCallbacks{
        fun notifyPositiveFeedback(enable: Boolean)
        fun notifyNegativeFeedback()
    }
}
