package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.Note
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

/**
 * Contract
 * View and presenter role definitions for note reminders list
 */
interface NoteReminderListContract {
    /**
     * Presenter actions for note reminders list
     */
    interface Presenter : IBasePresenter<View> {
    }

    /**
     * Views for note reminders list
     */
    interface View : IBaseView {
        /**
         * Show an empty reminder list
         */
        fun showReminderEmpty()

        /**
         * Show reminders to the user
         * @param noteList list to show
         */
        fun showReminders(noteList: Array<Note?>?)

        /**
         * Hide the note reminders list.
         */
        fun hideReminderList()
    }
}
