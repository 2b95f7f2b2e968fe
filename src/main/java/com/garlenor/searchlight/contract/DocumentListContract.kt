package com.garlenor.searchlight.contract

import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.dto.Document
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * DocumentListContract
 * Interface definition for a implementations of document list views for access by controllers
 */
interface DocumentListContract {
    /**

     * Interface definition for a implementations of presenters performing presentation logic on document lists for access by controllers
     */
    interface Presenter : IBasePresenter<View> {
        /**
         * Report a document whose download failed
         *
         * @param document document that was not saved
         */
        fun onDocumentDownloadFailed(document: Document?)

        /**
         * Load a document page
         *
         * @param url page URL to load
         */
        fun loadDocumentPage(url: String?, type: Int?)

        /**
         * Go on with a document saved to the device
         *
         * @param document document saved
         */
        fun onDocumentDownloaded(document: Document?)

        /**
         * Refresh document list
         */
        fun refreshDocuments()

        /**
         * Load more documents using the next page of data
         */
        fun loadMoreDocuments()
    }

    /**
     * Interface definition for a implementations of views allowing access and control for presenters and controllers of document lists
     */
    interface View : IBaseView {
        /**
         * Show an empty view message if there are no document elements
         */
        fun showEmptyView()

        /**
         * Show that a document could not be downloaded
         *
         * @param document document not saved
         */
        fun showDocumentDownloadFailed(document: Document?)

        /**
         * Show a document error
         *
         * @param error document download error
         */
        fun showDocumentError(document: Document?, error: Exception?)

        /**
         * Show a result for document downloaded to the device
         *
         * @param response document downloaded
         */
        fun showDocumentDownloadResult(document: Document?, response: Response<ResponseBody>?)

        /**
         * Show a page of document
         *
         * @param url  page URL to show
         * @param type document type to show
         */
        fun showDocumentPage(url: String?, type: Int?)

        /**
         * Share, view or confirm a document saved to the device
         *
         * @param document document saved
         */
        fun showDocumentSaved(document: Document?)

        /**
         * Show a document list
         *
         * @param documents list of document elements
         */
        fun showDocuments(documents: ArrayList<Document>?)

        /**
         * Hide a refresh progress indicator
         */
        fun hideRefreshing()

        /**
         * Show a network error message
         *
         * @param error network error
         */
        fun showNetworkError(error: RetrofitException?)

        /**
         * Show a loading indicator
         */
        fun showLoadingIndicator()
    }
}
