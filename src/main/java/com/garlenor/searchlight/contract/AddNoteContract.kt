package com.garlenor.searchlight.contract

import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

interface AddNoteContract {
    interface View : IBaseView {
        fun showNoteSaved()

        /**
         * A separate signal from showNoteSaved, for a note with no text.
         */
        fun showEmptyNoteError()

        fun showNoteText(text: String)
    }

    interface Presenter : IBasePresenter<View>
}
