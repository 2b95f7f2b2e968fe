/*
 * Loads the document list and individual document files from RestManager with RxJava, running each
 * request on the provider's io scheduler and delivering its result on the main-thread scheduler to
 * the view, which may be null. Each network method first checks isInternetConnected and reports
 * onNoConnection if it is false. Otherwise it shows progress, then hides it and passes either the
 * data or a RetrofitException to the view. downloadDocument gives a fetched response to a
 * DocumentDownloadInteractor along with this presenter, and the two download callbacks forward
 * their document to the view.
 */
package com.garlenor.searchlight.presenter

import android.content.Context
import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.contract.DocumentListContract
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.Document
import com.garlenor.searchlight.interactor.DocumentDownloadInteractor
import okhttp3.ResponseBody
import retrofit2.Response
import java.util.Locale

class DocumentListPresenter(private val schedulerProvider: BaseSchedulerProvider) : BasePresenter<DocumentListContract.View>(), DocumentListContract.Presenter {

    /**
     * These are set from outside after construction; reading restManager before it is assigned
     * throws UninitializedPropertyAccessException, so it must be set before loadDocuments or
     * fetchDocument is called.
     */
    lateinit var restManager: RestManager
    /**
     * Only downloadDocument reads context, when it builds the interactor.
     */
    lateinit var context: Context
    lateinit var application: SearchlightApplication

    fun loadDocuments() {
        if (!isInternetConnected) {
            view?.onNoConnection()
        } else {
            view?.showProgress()
            restManager.getDocuments().
                    subscribeOn(schedulerProvider.ioScheduler)
                    ?.observeOn(schedulerProvider.mainThreadScheduler)
                    ?.subscribe(object : GarleNorServiceObserver<ArrayList<Document>>() {
                        override fun onValue(response: ArrayList<Document>) {
                            // Removing through the iterator lets entries be dropped while the list
                            // is being walked; calling response.remove inside a for-each loop
                            // would throw ConcurrentModificationException.
                            val iter = response.iterator()
                            while (iter.hasNext()) {
                                val document = iter.next();
                                val documentType = document.documentTypeStr;
                                // The match is exact and case-sensitive, and documents with a null
                                // type are kept; for example, three documents where one is
                                // "Research Request" leave two to show.
                                if (documentType != null && documentType.equals("Research Request")) {
                                    iter.remove();
                                }
                            }
                            view?.hideProgress()
                            // The filtered list is the same ArrayList the service returned,
                            // changed in place rather than copied.
                            view?.showDocuments(response)
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.showNetworkError(t)
                        }
                    })
        }
    }

    fun downloadDocument(document: Document?, response: Response<ResponseBody>?) {
        // The raw Retrofit response goes to the interactor unchanged; the result is reported back
        // to the view through onDocumentDownloaded or onDocumentDownloadFailed.
        DocumentDownloadInteractor(context, document, this).execute(response)
    }

    override fun onDocumentDownloaded(document: Document?) {
        view?.showDocumentSaved(document)
    }

    fun fetchDocument(document: Document?) {
        if (!isInternetConnected) {
            view?.onNoConnection()
        } else {
            view?.showProgress()
            // A null document requests id 0, and the same nullable document is passed on to the
            // view callbacks.
            restManager.downloadDocument(document?.id ?: 0).
                    subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<Response<ResponseBody>>() {
                        override fun onValue(response: Response<ResponseBody>) {
                            view?.hideProgress()
                            // Only an exact 200 counts as a downloadable file; any other code that
                            // reaches onValue, such as 204, shows the empty view instead.
                            if (response.code() == 200) {
                                view?.showDocumentDownloadResult(document, response)
                            } else {
                                view?.showEmptyView()
                            }
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.showDocumentError(document, t)
                        }
                    })
        }
    }

    /**
     * Takes everything after the last dot, then cuts it at the first "%" and then at the first "/"
     * and lowercases the rest; "report.PDF%20v2" gives "pdf", and "doc.DOCX/view" gives "docx".
     */
    fun getFileExtension(url: String?): String? {
        var url = url
        // Kotlin's toString on a null String? gives "null", which has no dot, so a null url
        // returns null.
        url = url.toString()
        var extension: String? = null
        if (url.lastIndexOf(".") != -1) {
            extension = url.substring(url.lastIndexOf(".") + 1)

            if (extension.indexOf("%") > -1) {
                val pos = extension.indexOf("%")
                extension = extension.substring(0, pos)
            }
            if (extension.indexOf("/") > -1) {
                val pos = extension.indexOf("/")
                extension = extension.substring(0, pos)
            }

            // The default locale is used, so the lowercasing follows the device's language rules.
            extension = extension.lowercase(Locale.getDefault())

        }
        return extension
    }

    override fun refreshDocuments() {
        view?.showLoadingIndicator()
    }

    override fun loadMoreDocuments() {
        view?.hideRefreshing()
    }

    override fun loadDocumentPage(path: String?, pageNumber: Int?) {
        view?.showDocumentPage(path, pageNumber)
    }

    override fun onDocumentDownloadFailed(document: Document?) {
        view?.showDocumentDownloadFailed(document)
    }
}
