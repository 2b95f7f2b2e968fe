/*
 * Shows a bottom sheet that asks the user to confirm or cancel, and reports the choice to the host
 * activity through BioFeedbackCallbacks. newInstance stores a flag in the fragment arguments.
 * onViewCreated binds the views, reads the flag, attaches the presenter and fills in the texts. A
 * confirm tap then picks one of two callbacks based on that flag. The host is captured in onAttach
 * and must implement the callback interface.
 */
package com.garlenor.searchlight.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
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
import com.garlenor.searchlight.contract.BioConfirmationDialogContract
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.utils.FontAwesomeManager

import javax.inject.Inject

class BioConfirmationDialog : BottomSheetDialogFragment(), BioConfirmationDialogContract.View,
    View.OnClickListener {
	private var unbinder: Unbinder? = null

	@BindView(R.id.bio_title)
	lateinit var mBioTitle: TextView

	@BindView(R.id.bio_sub_title)
	lateinit var mBioSubTitle: TextView

	@BindView(R.id.bio_confirm)
	lateinit var mBioConfirm: TextView

	@BindView(R.id.bio_cancel)
	lateinit var mBioCancel: TextView

	@BindView(R.id.bio_image)
	lateinit var mBioImage: TextView

	@Inject
	lateinit var mLocalStorageManager: LocalStorageManager

	@Inject
	lateinit var mBioConfirmationPresenter: BioConfirmationDialogContract.Presenter

	@Inject
	lateinit var trackingImpl: FireBaseTrackingImpl

	private var feedbackCallbacks: BioFeedbackCallbacks? = null
	/**
	 * Becomes null if no arguments were set; the comparison with true in onClick treats null as
	 * false.
	 */
	private var withBioDetails: Boolean? = false

	interface BioFeedbackCallbacks {
		fun onBioConfirmed()
		fun onBioCancelled()
		fun onBioConfirmedWithDetails()
	}

	init {
		// Injection runs at construction, so the injected fields are set before any lifecycle
		// callback uses them.
		SearchlightApplication.appComponent?.inject(this)
	}

	/**
	 * Must run only after ButterKnife.bind in onViewCreated, because the lateinit views are
	 * assigned there.
	 */
	fun populateViews() {
		val icon = FontAwesomeManager.getTypeface(context)
		mBioImage.typeface = icon
		mBioTitle.text = mLocalStorageManager.getStringAt(R.string.bio_confirm_title)
		mBioSubTitle.text = mLocalStorageManager.getStringAt(R.string.bio_confirm_sub_title)
		mBioCancel.text = mLocalStorageManager.getStringAt(R.string.cancel)
		mBioConfirm.text = mLocalStorageManager.getStringAt(R.string.confirm)
		val faHeder = activity?.resources?.getString(R.string.fa_bio_marker)
		mBioImage.text = faHeder
		mBioConfirm.setOnClickListener(this)
		mBioCancel.setOnClickListener(this)
		// Clearing the transformation makes the labels show exactly the text set above.
		mBioConfirm.transformationMethod = null
		mBioCancel.transformationMethod = null
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The cast throws if the host does not implement BioFeedbackCallbacks.
		feedbackCallbacks = context as BioFeedbackCallbacks
	}

	override fun onClick(view: View?) {
		when (view?.id) {
			R.id.bio_confirm -> {
				if (withBioDetails == true) {
					feedbackCallbacks?.onBioConfirmedWithDetails()
				} else {
					feedbackCallbacks?.onBioConfirmed()
				}
				dismiss()
			}
			R.id.bio_cancel -> {
				feedbackCallbacks?.onBioCancelled()
				dismiss()
			}
		}
	}


	override fun onCreateView(inflater: LayoutInflater,
	                          container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// With this off, back press and outside taps do not close the sheet, so only the two
		// buttons end it.
		isCancelable = false
		return inflater.inflate(R.layout.app_bio_confirmation_dialog, container, false)
	}


	override fun onDestroyView() {
		super.onDestroyView()
		// The presenter is detached before the views are unbound.
		mBioConfirmationPresenter.onDetach()
		unbinder?.unbind()
		unbinder = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		unbinder = ButterKnife.bind(this, view)
		withBioDetails = arguments?.getBoolean(WITH_BIO_DETAIL_PARAM)
		mBioConfirmationPresenter.attachView(this)
		populateViews()
	}

	override fun onAttach(activity: Activity) {
		super.onAttach(activity)
		// This overload assigns the same host reference as the Context overload.
		feedbackCallbacks = activity as BioFeedbackCallbacks
	}

	companion object {
		private const val WITH_BIO_DETAIL_PARAM = "withBioDetails"

		/**
		 * For example, newInstance(true) makes a confirm tap call onBioConfirmedWithDetails
		 * instead of onBioConfirmed.
		 */
		fun newInstance(withBioDetails: Boolean): BioConfirmationDialog {
			val args = Bundle()
			val fragment = BioConfirmationDialog()
			args.putBoolean(WITH_BIO_DETAIL_PARAM, withBioDetails)
			fragment.arguments = args
			return fragment
		}
	}
}
