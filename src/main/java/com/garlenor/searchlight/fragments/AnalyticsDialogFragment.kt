/*
 * Shows a dialog asking the user to turn analytics on or off. onCreateDialog builds it from an
 * inflated layout whose texts come from LocalStorageManager. Each button passes the choice to
 * AnalyticsDialogPresenter, and the presenter answers through showAnalytics, which closes the
 * dialog. The presenter is attached and the views are bound before any text is set. The dialog
 * field and the bound views therefore exist only after onCreateDialog has run.
 */
package com.garlenor.searchlight.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.garlenor.searchlight.FireBaseTrackingImpl
import com.garlenor.searchlight.R
import com.garlenor.searchlight.contract.AnalyticsDialogContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.presenter.AnalyticsDialogPresenter
import com.garlenor.searchlight.views.MuseoSansTextView

import javax.inject.Inject

class AnalyticsDialogFragment : SearchlightDialogFragment(), AnalyticsDialogContract.View {

    @Inject
    internal lateinit var mLocalStorageManager: LocalStorageManager

    @Inject
    lateinit var fireBaseTracking: FireBaseTrackingImpl

    lateinit var mContext: Context

    /**
     * Assigned only in onCreateDialog, so calling showAnalytics before then throws because this
     * lateinit is still unset.
     */
    private lateinit var dialog: AlertDialog

    @Inject
    lateinit var mAnalyticsDialogPresenter: AnalyticsDialogPresenter

    @BindView(R.id.btn_negative)
    lateinit var mBtnNegative: Button

    @BindView(R.id.btn_positive)
    lateinit var mBtnPositive: Button

    @BindView(R.id.txt_subtitle)
    lateinit var mTxtSubTitle: MuseoSansTextView

    @BindView(R.id.txt_title)
    lateinit var mTxtTitle: MuseoSansTextView


    companion object Feedback {
        fun newInstance(): AnalyticsDialogFragment {
            return AnalyticsDialogFragment()
        }
    }


    /**
     * Must run after ButterKnife.bind, since every button and text view it writes to is a bound
     * lateinit field.
     */
    private fun setupViews(view: View) {
        bindProgressView(view)
        // Clearing the transformation method shows the labels exactly as stored, without any caps
        // transformation the button style may apply.
        mBtnPositive.transformationMethod = null
        mBtnNegative.transformationMethod = null
        mBtnPositive.text = mLocalStorageManager.getStringAt(R.string.ga_dialog_yes_button)
        mBtnNegative.text = mLocalStorageManager.getStringAt(R.string.ga_dialog_no_button)
        mTxtTitle.text = mLocalStorageManager.getStringAt(R.string.ga_dialog_title)
        mTxtSubTitle.text = mLocalStorageManager.getStringAt(R.string.ga_dialog_subtitle)
    }

    override fun injectComponent(component: AppComponent?) {
        component?.inject(this)
    }

    /**
     * Called back by the presenter after either button's choice is handled.
     */
    override fun showAnalytics() {
        dialog.cancel()
    }

    @OnClick(R.id.btn_positive)
    fun onYesButtonClick(){
        mAnalyticsDialogPresenter.enableAnalytics()
    }

    @OnClick(R.id.btn_negative)
    fun onNoButtonClick(){
        mAnalyticsDialogPresenter.disableAnalytics()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        usesInlineProgress = true
        val builder = AlertDialog.Builder(activity, theme)
        val view = activity!!.layoutInflater.inflate(R.layout.ga_alert_dialog, null)
        // Attached before the views are bound and clickable, so the presenter already holds this
        // view when a button click reaches it.
        mAnalyticsDialogPresenter.attach(this)
        ButterKnife.bind(this, view)
        setupViews(view)
        builder.setView(view)
        dialog = builder.create()
        // Touch outside and the back-key listener below both keep the dialog open, leaving the two
        // buttons as the user's way out.
        dialog.setCanceledOnTouchOutside(false)
        // Swallow the back key on release so the dialog stays open
        dialog.setOnKeyListener { _, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP }
        dialog.setCancelable(false)
        return dialog
    }

}
