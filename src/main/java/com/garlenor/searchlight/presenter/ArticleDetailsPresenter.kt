/*
 * Presenter that fetches one article's details over the network and turns the fields of a details
 * response into calls on the view. loadArticleDetails runs the request on the io scheduler,
 * delivers it on the main-thread scheduler and hands the result to the view's own
 * showArticleDetails. The other public methods are synchronous and only choose which view method
 * to call from their arguments. restManager and localStorageManager are lateinit, so both must be
 * assigned before loadArticleDetails or the null-response branch runs. Each subscription's
 * Disposable is passed to the base presenter through addDisposable.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.R
import com.garlenor.searchlight.contract.ArticleDetailsContract
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.Article
import com.garlenor.searchlight.dto.ArticleDetailsResponse
import com.garlenor.searchlight.utils.StringUtils

import io.reactivex.disposables.Disposable

class ArticleDetailsPresenter(private val schedulerProvider: BaseSchedulerProvider) : BasePresenter<ArticleDetailsContract.View>(),
        ArticleDetailsContract.Presenter {

    /**
     * A null response reports the localized unable_to_load_articles_details message through
     * showArticleAuthor. Otherwise each field is checked with StringUtils.isNullOrEmpty: an empty
     * title still calls showArticleSource with "", and an empty description calls showArticleImage
     * instead of showArticleBody.
     */
    fun showArticleDetails(response: ArticleDetailsResponse?) {
        if (response != null) {

            if (!StringUtils.isNullOrEmpty(response.imageURL))
                view?.showArticleTitle(response.imageURL)

            if (!StringUtils.isNullOrEmpty(response.title))
                view?.showArticleSource(response.title)
            else
                view?.showArticleSource("")

            if (!StringUtils.isNullOrEmpty(response.description))
                view?.showArticleBody(response.description)
            else
                view?.showArticleImage()

            // Item types are compared case-insensitively, and items with empty data are skipped.
            // An "audio" item calls showArticleLoading and then showArticleSummary. A "document"
            // item with a null title still calls showArticleShare but not showArticleLink.
            // hideArticleContent runs once after the loop, and only when the list is non-empty.
            if (response.associatedContentList != null && response.associatedContentList.size > 0) {
                for (list in response.associatedContentList) {
                    if ((list.type.equals("audio", true) || list.type.equals("podcast", true)) && !StringUtils.isNullOrEmpty(list.data)) {
                        view?.showArticleLoading()
                        view?.showArticleSummary(list.data)
                    }
                    if ((list.type.equals("video", true) || list.type.equals("webinar", true)) && !StringUtils.isNullOrEmpty(list.data)) {
                        view?.showBookmarkRemoved()
                        view?.showArticleTag(list.data)
                    }
                    if ((list.type.equals("html", true) || list.type.equals("document", true) || list.type.equals("articulate", true)) && !StringUtils.isNullOrEmpty(list.data)) {
                        view?.showArticleShare()
                        if (list.title != null)
                            view?.showArticleLink(list.title, list.data)
                    }
                }
                view?.hideArticleContent()
            }
        } else {
            view?.showArticleAuthor(localStorageManager.getStringAt(R.string.unable_to_load_articles_details))
        }
    }

    /**
     * A false argument leaves the view untouched.
     */
    fun updateLoading(loaded: Boolean) {
        if (loaded) {
            view?.showArticleError()
        }
    }

    /**
     * These are lateinit, so reading either before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var restManager: RestManager
    lateinit var localStorageManager: LocalStorageManager
    /**
     * When offline, no request is made and only onNoConnection is called. Every outcome that
     * follows showProgress also calls hideProgress.
     */
    fun loadArticleDetails(id: String, type: String) {
        if (isInternetConnected) {
            view?.showProgress()
            restManager.getArticleDetails(id, type)
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<ArticleDetailsResponse?>() {
                        override fun onValue(response: ArticleDetailsResponse?) {
                            view?.hideProgress()
                            view?.showArticleDetails(response)
                        }

                        // A failed request shows the same localized message as a null response.
                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.showArticleAuthor(localStorageManager.getStringAt(R.string.unable_to_load_articles_details))
                        }

                        override fun onSubscribed(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        } else {
            view?.onNoConnection()
        }
    }

    /**
     * A null or empty category calls showBookmarkAdded instead of showArticleCategory.
     */
    fun showDescription(category: String?) {
        if (StringUtils.isNullOrEmpty(category)) {
            view?.showBookmarkAdded()
        } else {
            view?.showArticleCategory(category)
        }
    }

    /**
     * The article is only checked for null and its contents are not read. The date is shown only
     * when the article is non-null and textDate is non-empty.
     */
    fun showArticleError(article: Article?, textDate: String?) {
        if (article != null && !StringUtils.isNullOrEmpty(textDate)) {
            view?.showArticleDate(textDate)
        }
    }

    /**
     * Formats a duration as [h:]m:ss. Only seconds are zero-padded, and the hour part is omitted
     * when it is zero. For example, 3,725,000 ms gives hr=1, min=2, sec=5 and returns "1:2:05",
     * while 65,000 ms returns "1:05".
     */
    fun formatDuration(timeInMs: Long): String {
        val hr = (timeInMs / (1000 * 60 * 60)).toInt()
        val min = (timeInMs % (1000 * 60 * 60)) / (1000 * 60)
        val sec = ((timeInMs % (1000 * 60 * 60)) % (1000 * 60)) / 1000
        val hour = if (hr > 0) hr.toString() + ":" else ""
        val second = if (sec < 10) "0$sec" else sec.toString()
        return hour + min.toString() + ":" + second
    }
}
