/*
 * Presents one note's detail screen and sends its delete and complete actions to the server.
 * showNote only maps the note's flags onto view toggles. dismissNote and completeNote each check
 * connectivity, run the request on the io scheduler and handle the result on the main-thread
 * scheduler. When a removed or completed note is overdue, the stored unread-count object loses one
 * overdue reminder and its two counts are written back to local storage. The lateinit fields must
 * be injected before dismissNote or completeNote run.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.contract.NoteDetailContract
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.Note

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import retrofit2.Response

class NoteDetailPresenter(private val mScheduler: BaseSchedulerProvider) : BasePresenter<NoteDetailContract.View>(), NoteDetailContract.Presenter {

    @Inject
    lateinit var mRestManager: RestManager
    @Inject
    lateinit var mIPreferenceManager: LocalStorageManager

    fun dismissNote(note: Note) {
        // Without a connection no progress is shown and no request is made; the view only receives
        // onNoConnection.
        if (isInternetConnected) {
            view?.showProgress()

            mRestManager.deleteNote(note.noteId)
                    .subscribeOn(mScheduler.ioScheduler)
                    .observeOn(mScheduler.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<Response<Void>>() {
                        override fun onSuccess() {
                            view?.hideProgress()
                            // The stored overdue count is lowered only for a note that is overdue
                            // and not completed; a completed or on-time note leaves storage
                            // untouched.
                            if (note.isOverdue && !note.isCompleted) {
                                val unreadCountDto = mIPreferenceManager.getUnreadCountDto()
                                unreadCountDto.subtractOverdueReminders()
                                mIPreferenceManager.setPageSize(unreadCountDto.overdueReminders)
                                mIPreferenceManager.setUnreadTotal(unreadCountDto.notificationCount)
                            }
                            view?.showNoteEditor()
                        }

                        public override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.showNoteDeleted()
                        }
                    })
        }else {
            super.getView()?.onNoConnection()
        }

    }

    fun showNote(note: Note) {
        view?.showNoteTitle(note.noteContent)
        view?.setReminderEnabled(!note.isCompleted)
        // All three toggles are reset to false first, so the branches below only need to turn them
        // on.
        view?.setNotePinned(false)
        view?.setNoteEditable(false)
        view?.setNoteFavorite(false)

        // Completion takes precedence over overdue: a note that is both completed and overdue
        // becomes editable and shows the saved state, but stays unpinned.
        if (note.isCompleted) {
            view?.setNoteEditable(true)
            view?.showNoteSaved()
        } else
            if (note.isOverdue) {
                view?.setNotePinned(true)
            }

        // The reminder flag is checked on its own, so a completed or overdue reminder also gets
        // the favourite toggle and the options.
        if (note.isReminder) {
            view?.setNoteFavorite(true)
            view?.showNoteOptions()
        }
    }

    fun completeNote(note: Note) {
        if (isInternetConnected) {
            // The note is marked completed locally before the request is sent, and neither
            // callback touches the flag again.
            note.isCompleted = true
            view?.showProgress()

            mRestManager.completeNote(note.noteId)
                    .subscribeOn(mScheduler.ioScheduler)
                    .observeOn(mScheduler.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<Response<Void>>() {
                        override fun onSuccess() {
                            view?.hideProgress()
                            // No completed check is needed here because isCompleted was just set
                            // to true; only overdue notes lower the stored count.
                            if (note.isOverdue) {
                                val unreadCountDto = mIPreferenceManager.getUnreadCountDto()
                                unreadCountDto.subtractOverdueReminders()
                                mIPreferenceManager.setPageSize(unreadCountDto.overdueReminders)
                                mIPreferenceManager.setUnreadTotal(unreadCountDto.notificationCount)
                            }
                            view?.showNoteDiscarded()
                        }

                        public override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.hideNoteEditor()
                        }
                    })
        }else {
            super.getView()?.onNoConnection()
        }
    }

}
