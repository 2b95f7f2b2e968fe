package com.garlenor.searchlight.contract

import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

/**
 * Contract for viewing and editing a single note.
 */
interface NoteDetailContract {
    /**
     * No methods beyond IBasePresenter.
     */
    interface Presenter : IBasePresenter<View> {
    }

    /**
     * Each setter takes a Boolean, so one call turns a state on or off. The editor instead has
     * separate show and hide calls.
     */
    interface View : IBaseView {
        /**
         * Show the editor for the screen
         */
        fun showNoteEditor()

        /**
         * Show note saved message
         */
        fun showNoteSaved()

        /**
         * Show note deleted message
         */
        fun showNoteDeleted()

        /**
         * Show the note title
         */
        fun showNoteTitle(title: String?)

        /**
         * Set if a note can be edited by user
         */
        fun setNoteEditable(noteEditable: Boolean)

        /**
         * Set if a note reminder is enabled
         */
        fun setReminderEnabled(reminderEnabled: Boolean)

        /**
         * Set if a note is pinned
         */
        fun setNotePinned(notePinned: Boolean)

        /**
         * Show more options menu for the note
         */
        fun showNoteOptions()

        /**
         * Show note discarded message
         */
        fun showNoteDiscarded()

        /**
         * Hide the note editor
         */
        fun hideNoteEditor()

        /**
         * Set favorite flag for the note
         */
        fun setNoteFavorite(noteFavorite: Boolean)
    }
}
