/*
 * Defines a note editor: the view shows text and reports saved, empty-note and no-connection
 * states, and the presenter adds, updates or saves a Note under an Int id and exposes small text
 * helpers.
 */
package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.Note
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

interface AddNoteContract {
    interface View : IBaseView {
        fun showNoteSaved()

        fun showEmptyNoteError()

        fun showNoteText(text: String)

        fun showNoConnection()
    }

    interface Presenter : IBasePresenter<View> {
        fun addNote(id: Int, note: Note)

        fun updateNote(id: Int, note: Note)

        fun saveNoteChanges(id: Int, note: Note)

        fun hasContent(s: String?): Boolean

        fun getNoteContentOrEmpty(note: Note): String

        fun showNoteContent(note: Note)
    }
}
