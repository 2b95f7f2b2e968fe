/*
 * Declares an article detail view with one call per field, plus loading, error, share and bookmark
 * feedback calls. Several parameters are nullable (the whole response, the date and the category),
 * so implementations must handle a missing value for each of them.
 */
package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.ArticleDetailsResponse
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

interface ArticleDetailsContract {

    interface View : IBaseView {
        fun showArticleDetails(resp: ArticleDetailsResponse?)

        fun showArticleTitle(title: String)

        fun showArticleDate(date: String?)

        fun showArticleSummary(summary: String)

        fun showArticleCategory(category: String?)

        fun showArticleTag(tag: String)

        fun showArticleSource(source: String)

        fun showArticleAuthor(author: String)

        fun showArticleBody(body: String)

        fun showArticleImage()

        fun showArticleLink(link: String, title: String)

        fun showArticleShare()

        fun showArticleError()

        fun showArticleLoading()

        fun hideArticleContent()

        fun showBookmarkAdded()

        fun showBookmarkRemoved()
    }

    /**
     * Adds nothing beyond IBasePresenter typed to this View, so the contract has no call for
     * loading an article.
     */
    interface Presenter : IBasePresenter<View>

}
