/*
 * Shows a dialog that cannot be cancelled, with title, body, type label and OK button text all
 * looked up through LocalStorageManager by string resource id. Dependencies are injected in
 * onCreate, which runs before onViewCreated calls setupViews, so the lateinit manager is set when
 * the labels are filled. The OK button is the only way to dismiss it.
 */
package com.garlenor.searchlight.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garlenor.searchlight.R
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.contract.CanvassedContract
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.fragments.SearchlightDialogFragment
import com.garlenor.searchlight.views.RobotoTextView
import javax.inject.Inject

/**
 * Dialog for Canvassed UX
 */

class CanvassedDialogFragment : SearchlightDialogFragment(), CanvassedContract.View {

    companion object {
        /**
         * Takes no arguments, so no state is passed through the fragment's arguments bundle.
         */
        fun newInstance(): CanvassedDialogFragment {
            return CanvassedDialogFragment()
        }
    }

    @Inject
    lateinit var mLocalStorageManager: LocalStorageManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setupViews, since reading mLocalStorageManager before injection throws
        // UninitializedPropertyAccessException.
        SearchlightApplication.appComponent.inject(this)
    }

    /**
     * With an attached activity, both the Dialog and the fragment are set non-cancelable, so back
     * press and outside touches do nothing; without one, the superclass dialog is returned without
     * these settings.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            val builder = Dialog(it)
            builder.setCancelable(false)
            isCancelable = false
            builder
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the dialog fragment adds the view to its dialog itself.
        return inflater.inflate(R.layout.canvassed_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
    }

    /**
     * Every id looked up here must exist in canvassed_dialog_layout as a RobotoTextView, or
     * setting its text throws.
     */
    fun setupViews(dialogView: View) {
        val title = dialogView.findViewById<RobotoTextView>(R.id.title)
        title.text = mLocalStorageManager.getStringAt(R.string.canvassed_oppo)

        val okBtn = dialogView.findViewById<RobotoTextView>(R.id.okBtn)
        okBtn.text = mLocalStorageManager.getStringAt(R.string.exclusive_event_ok)

        val canvassedTypeJob = dialogView.findViewById<RobotoTextView>(R.id.canvassed_type_job)
        canvassedTypeJob.text = mLocalStorageManager.getStringAt(R.string.canvassed)

        val text = dialogView.findViewById<RobotoTextView>(R.id.text)
        text.text = mLocalStorageManager.getStringAt(R.string.canvassed_text)

        // Because the dialog is non-cancelable, this click is the only dismissal path.
        okBtn.setOnClickListener {
            dialog?.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
