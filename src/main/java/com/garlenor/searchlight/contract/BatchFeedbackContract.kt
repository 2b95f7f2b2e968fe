/*
 * Declares a step-through feedback flow. The view moves to the next or previous item, shows batch
 * loading, empty, complete and submitted states, and toggles the submit, next and rating controls.
 * The presenter loads a batch and records ratings.
 */
package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.FeedBackSubmitRequestObject
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

interface BatchFeedbackContract {

    interface View : IBaseView {
        fun showNextItem()

        fun showPreviousItem()

        fun showProgressBar()

        fun hideProgressBar()

        fun setSubmitEnabled(enabled: Boolean)

        fun setNextEnabled(enabled: Boolean)

        fun showBatchLoading()

        fun hideBatchLoading()

        fun showBatchEmpty()

        fun showBatchComplete()

        fun showBatchSubmitted()

        fun hideKeyboard()

        fun showRatingSaved()

        fun showSkipped()

        fun setRatingVisible(visible: Boolean)

    }

    interface Presenter : IBasePresenter<View> {
        fun onRatingSelected(rating: Float)

        /**
         * Takes a Float rating, a comment and an isSkip flag in one call, so a skipped item
         * travels the same path as a rated one.
         */
        fun submitRating(rating: Float, comment: String, isSkip: Boolean)

        fun submitFeedbackRequest(request: FeedBackSubmitRequestObject)

        fun onTagRated(tag: String, rating: Float)

        fun loadBatch()

    }

}
