package com.garlenor.searchlight.contract

import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.dto.ConfigurationBundle
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

/**
 * Contract for Document Acknowledgement screens.
 */
interface DocumentAcknowledgementContract {
    interface Presenter : IBasePresenter<View> {
        /**
         * The bundle is nullable, so the submission must proceed or fail sensibly when no
         * configuration is passed.
         */
        fun submitAcknowledgement(configuration: ConfigurationBundle?)

        /** Accept the acknowledgement.  */
        fun acceptAcknowledgement()

        fun inject(mAppComponent: AppComponent)
    }

    interface View : IBaseView {
        /**
         * Show the document title
         */
        fun showDocumentTitle(documentTitle: String?)

        /**
         * Check if user has acknowledged
         */
        fun isAcknowledgementChecked(): Boolean

/**
 * Show acknowledge success message
 */
        fun showAcknowledgeSuccess()

        /** Navigate to the next screen after acknowledging.  */
        fun navigateToNextScreen()

        /**
         * Show a message
         */
        fun showMessage(message: String?)

        /**
         * Show empty state message
         */
        fun showEmptyState()

        /**
         * Shows progress with no text. Use the variant below when a message is needed.
         */
        fun showProgressDialog()

        /**
         * The message is nullable, so the view must still show the indicator when it is null.
         */
        fun showProgressDialogWithMessage(message: String?)

        /**
         * Show error message
         */
        fun showErrorDialog(message: String?)
    }
}
