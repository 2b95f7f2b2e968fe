/*
 * Shows a feedback dialog in one of two states, chosen by the showRating flag passed to
 * newInstance. The flag travels through the fragment arguments and is read back in onAttach.
 * onViewCreated binds the views, attaches the presenter and hands it the flag through
 * onRatingChanged. The presenter then calls showConfirmation or showThanks to fill the texts and
 * wire the buttons. In the thanks state, OK asks the presenter to submit, and showMessage passes
 * the resulting store and web links to the host's callbacks before dismissing.
 */
package com.garlenor.searchlight.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.garlenor.searchlight.FireBaseTrackingImpl
import com.garlenor.searchlight.R
import com.garlenor.searchlight.contract.AppFeedbackConfirmationContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager

import javax.inject.Inject

class AppFeedbackConfirmationDialogFragment : SearchlightDialogFragment(),
        AppFeedbackConfirmationContract.View {

    @Inject
    internal lateinit var mIPreferenceManager: LocalStorageManager

    @Inject
    lateinit var mFireBaseTrackingImpl: FireBaseTrackingImpl

    @Inject
    lateinit var mPresenter: AppFeedbackConfirmationContract.Presenter

    @BindView(R.id.OK_button)
    lateinit var mOKBtn: TextView

    @BindView(R.id.tvTitle)
    lateinit var mTitle: TextView

    @BindView(R.id.tvSubText)
    lateinit var mSubText: TextView

    @BindView(R.id.no_btn)
    lateinit var mNoBtn: TextView

    private var unbinder: Unbinder? = null

    /**
     * Shared by newInstance, which writes it, and by both onAttach overloads, which read it.
     */
    private val dialogTypeKey = "dialog_type"

    /**
     * Overwritten in onAttach, so this initial true does not reach the presenter; with no
     * arguments the flag becomes false.
     */
    private var showRating = true

    companion object {
        fun newInstance(showRating: Boolean): AppFeedbackConfirmationDialogFragment {
            val fragment = AppFeedbackConfirmationDialogFragment()
            val bundle = Bundle()
            // Example: newInstance(true) stores dialog_type=true, so onAttach sets showRating to
            // true and onViewCreated passes true to onRatingChanged.
            bundle.putBoolean(fragment.dialogTypeKey, showRating)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Implemented by the host activity to receive the store links; if the host does not implement
     * it, showMessage only dismisses.
     */
    interface AppFeedbackConfirmationDialogCallbacks {
        fun onStoreRedirect(playStoreUrl: String, webUrl: String)
    }

    private var callbacks: AppFeedbackConfirmationDialogCallbacks? = null

    override fun showConfirmation() {
        // The confirmation state uses a single button, so No is hidden and OK simply closes the
        // dialog.
        mNoBtn.visibility = View.GONE
        mTitle.text = mIPreferenceManager.getStringAt(R.string.submit_feedback_title)
        mSubText.text = mIPreferenceManager.getStringAt(R.string.submit_feedback_text)
        mOKBtn.text = mIPreferenceManager.getStringAt(R.string.ok)
        mOKBtn.setOnClickListener { dismiss() }
    }

    override fun showThanks() {
        mNoBtn.visibility = View.VISIBLE
        mTitle.text = mIPreferenceManager.getStringAt(R.string.app_rating_title)
        mSubText.text = mIPreferenceManager.getStringAt(R.string.app_rating_text)
        mOKBtn.text = mIPreferenceManager.getStringAt(R.string.okSure)
        mNoBtn.text = mIPreferenceManager.getStringAt(R.string.no_thanks)

        // This handler leaves the dialog open; closing after a submit is left to showMessage.
        mOKBtn.setOnClickListener {
           mPresenter.submitFeedback()
            mFireBaseTrackingImpl.trackEvent("App_Feedback", "FB_Play_Store_Yes", "FB_Play_Store_Yes")
        }
        mNoBtn.setOnClickListener {
            dismiss()
            mFireBaseTrackingImpl.trackEvent("App_Feedback", "FB_Play_Store_No", "FB_Play_Store_No")
        }
    }

    override fun showMessage(playStoreUrl: String, webUrl: String) {
        // With no host callback the links are dropped, but the dialog still closes.
        callbacks?.onStoreRedirect(playStoreUrl, webUrl)
        dismiss()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        showRating = arguments?.getBoolean(dialogTypeKey) ?: false
        // as? yields null instead of throwing when the host does not implement the callbacks.
        callbacks = context as? AppFeedbackConfirmationDialogCallbacks
    }

    /**
     * Repeats the Context overload's logic, so whichever attach path runs leaves the same flag and
     * callback state.
     */
    override fun onAttach(context: Activity) {
        super.onAttach(context)
        showRating = arguments?.getBoolean(dialogTypeKey) ?: false
        callbacks = context as? AppFeedbackConfirmationDialogCallbacks
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A bare Dialog is returned so the view from onCreateView becomes its content; without an
        // activity the base class builds the dialog.
        activity?.let {
            val dialog = Dialog(it)
            dialog.setCancelable(false)
            return dialog
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.app_feedback_confirmation_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the bound views with the view; resetting unbinder lets the next onViewCreated
        // create a fresh binding.
        unbinder?.unbind()
        unbinder = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding comes before attach and onRatingChanged because showConfirmation and showThanks
        // write to the bound views.
        unbinder = ButterKnife.bind(this, view)
        mPresenter.attach(this)
        mPresenter.onRatingChanged(showRating)
    }

    override fun injectComponent(component: AppComponent?) {
        component?.inject(this)
    }

}
