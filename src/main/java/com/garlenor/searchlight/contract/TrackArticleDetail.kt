/*
 * Callbacks an article detail screen implements: the details reply, progress hooks, a tracking
 * switch and two error paths, with showErrorMessage also carrying a nullable message text.
 */
package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.ArticleDetailsResponse

interface TrackArticleDetail {
    interface TrackArticleView {
        fun showErrorMessage(e: Exception?, errorMessage: String?)

        fun showArticleDetails(articleDetailsResponse: ArticleDetailsResponse?)

        fun showProgress()

        fun hideProgress()

        fun showDetailsError(detailsError: Exception?)

        fun setTrackingEnabled(trackingEnabled: Boolean)
    }
}
