/*
 * A full-screen dialog collects a negative feedback comment and hands it to an injected presenter,
 * which answers through the view methods below. Dependencies are injected in onCreate, views are
 * bound and the presenter attached in onViewCreated, and both are released in onDestroyView, so
 * presenter calls are expected between those points. Submit and close both send a FeedbackDto,
 * while the back arrow and back key cancel. A host context that implements the callbacks interface
 * hears of cancellation or of the flag passed to setSubmitEnabled, and the dialog then dismisses
 * itself.
 */
package com.garlenor.searchlight.fragments

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnTextChanged
import butterknife.Unbinder

import com.garlenor.searchlight.FireBaseTrackingImpl
import com.garlenor.searchlight.R
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.contract.NegativeFeedbackContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.dto.FeedbackDto
import com.garlenor.searchlight.utils.FontAwesomeManager
import com.garlenor.searchlight.utils.ViewUtils
import com.garlenor.searchlight.views.MuseoSansEditText
import com.garlenor.searchlight.views.RobotoTextView

import javax.inject.Inject

class NegativeFeedbackView : SearchlightDialogFragment(), NegativeFeedbackContract.View, View.OnClickListener {

    /**
     * Implemented by the host context; onAttach picks it up only when the context implements it,
     * otherwise no callback fires.
     */
    interface NegativeFeedbackCallbacks {
        fun onFeedbackSent(boolean : Boolean)
        fun onFeedbackCancelled()
    }

    @BindView(R.id.mClose)
    lateinit var mClose: TextView
    @BindView(R.id.mBack)
    lateinit var mBack: TextView
    @BindView(R.id.mFeedbackTitle)
    lateinit var mFeedbackTitle: RobotoTextView
    @BindView(R.id.mFeedbackInputText)
    lateinit var mFeedbackInputText: MuseoSansEditText
    @BindView(R.id.mSubmitBtn)
    lateinit var mSubmitBtn: RobotoTextView

    @Inject
    lateinit var mLocalStorageManager: LocalStorageManager
    @Inject
    lateinit var mNegativeFeedbackPresenter : NegativeFeedbackContract.Presenter
    @Inject
    lateinit var mFireBaseTrackingImpl: FireBaseTrackingImpl

    private var unbinder: Unbinder? = null
    /**
     * Last non-blank input, trimmed by onTextChanged and sent on submit.
     */
    private var feedbackText : String = ""
    private var callbacks : NegativeFeedbackCallbacks? = null

    companion object {
        fun newInstance(): NegativeFeedbackView {
            return NegativeFeedbackView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SearchlightApplication.appComponent?.inject(this)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    /**
     * Passes the presenter's flag to the host's onFeedbackSent, then dismisses even when there is
     * no host callback.
     */
    override fun setSubmitEnabled(b: Boolean) {
        callbacks?.onFeedbackSent(b)
        dismiss()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // as? yields null for a context without the interface, making every callbacks?. call a
        // no-op.
        this.callbacks = context as? NegativeFeedbackCallbacks
    }
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // Setting both dimensions to match parent here, once the dialog is showing, makes
                // the window fill the screen to go with the full-screen style from onCreate.
                window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With cancelable off, the default back handling does not dismiss the dialog; the key
        // listener below sends back presses to cancelFeedback instead.
        dialog?.setCancelable(false)
        setupKeyListener()
        return inflater.inflate(R.layout.negative_feedback_layout, container, false)
    }

    fun setupKeyListener() {
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialogInterface: DialogInterface?, key: Int, event: KeyEvent?): Boolean {
                if (key == KeyEvent.KEYCODE_BACK) {
                    // Acting only on ACTION_UP cancels once per press; the matching ACTION_DOWN
                    // returns false.
                    if(event?.action == KeyEvent.ACTION_UP){
                        cancelFeedback()
                        return true
                    }
                    return false
                }
                return false;
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)
        // Attached after binding, so view calls from the presenter find the bound widgets.
        mNegativeFeedbackPresenter.attach(this)
        initViews()
    }

    fun initViews() {
        val fontAwesomeFontFace = FontAwesomeManager.getTypeface(activity)
        mClose.typeface = fontAwesomeFontFace
        mBack.typeface = fontAwesomeFontFace
        mClose.text = activity?.resources?.getString(R.string.fa_close)
        mBack.text = activity?.resources?.getString(R.string.fa_chevron_left)
        mFeedbackTitle.text = mLocalStorageManager.getStringAt(R.string.share_feedback)
        mFeedbackInputText.hint = mLocalStorageManager.getStringAt(R.string.feedback_hint)
        mSubmitBtn.text = mLocalStorageManager.getStringAt(R.string.submit_feedback)
        // Stays disabled until onTextChanged sees non-blank input.
        mSubmitBtn.isEnabled = false
        mClose.setOnClickListener(this)
        mBack.setOnClickListener(this)
        mSubmitBtn.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Example: typing "  too slow  " stores "too slow", which is sent with the rating
            // "negative".
            R.id.mSubmitBtn -> mNegativeFeedbackPresenter.submitNegativeFeedback(FeedbackDto("negative", feedbackText))
            // Closing still submits a negative rating, without a comment
            R.id.mClose -> mNegativeFeedbackPresenter.submitNegativeFeedback(FeedbackDto("negative"))
            R.id.mBack -> cancelFeedback()
        }
    }

    fun cancelFeedback() {
        callbacks?.onFeedbackCancelled()
        dismiss()
    }

    override fun injectComponent(appComponent: AppComponent?) {
        appComponent?.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is detached before the views are unbound.
        mNegativeFeedbackPresenter.onDetach()
        unbinder?.unbind()
        unbinder = null
    }

    /**
     * A request to show feedback reasons is handled as a network error.
     */
    override fun showFeedbackReasons() {
        onNetworkError()
    }

    /**
     * Hides the keyboard only while both activity and view exist, logs the submit event, then
     * closes.
     */
    override fun showFeedbackSubmitted() {
        if(activity != null && view != null) {
            ViewUtils.hideKeyboard(activity, view)
        }
        mFireBaseTrackingImpl.trackEvent("App_Feedback", "FB_Improve_Submit", "FB_Improve_Submit")
        dismiss()
    }

    /**
     * Turns sound off and logs the same event as showFeedbackSubmitted, but leaves the dialog
     * open.
     */
    override fun closeFeedbackDialog() {
        mLocalStorageManager.setSoundEnabled(false)
        if(activity != null && view != null) {
            ViewUtils.hideKeyboard(activity, view)
        }
        mFireBaseTrackingImpl.trackEvent("App_Feedback", "FB_Improve_Submit", "FB_Improve_Submit")
    }

    @OnTextChanged(R.id.mFeedbackInputText)
    fun onTextChanged(editable: Editable){
        // Trimming first means whitespace-only input such as "   " counts as empty, greying out
        // and disabling submit.
        if(editable.trim().isNotEmpty()){
            feedbackText = editable.toString().trim()
            mSubmitBtn.setTextColor(ContextCompat.getColor(context as Context, R.color.FFFFF_WHITE))
            mSubmitBtn.isEnabled = true
        }else{
            mSubmitBtn.setTextColor(ContextCompat.getColor(context as Context, R.color.grey))
            mSubmitBtn.isEnabled = false
        }
    }
}
