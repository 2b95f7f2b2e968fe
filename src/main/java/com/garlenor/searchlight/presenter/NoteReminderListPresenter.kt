/*
 * Loads lists of notes from the server for a reminder screen, from one of three sources: all
 * notes, one user contact's notes, or the notes for one item. Each load method follows the same
 * path: a connectivity check, progress shown, the request on the io scheduler, then the result on
 * the main-thread scheduler. There progress is hidden and the list is either shown or hidden. An
 * empty or missing list only hides the list, whereas a failed request also shows the
 * empty-reminder state. mRestManager is lateinit and must be injected before any load runs.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.contract.NoteReminderListContract
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.Note
import com.garlenor.searchlight.dto.UserContact

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class NoteReminderListPresenter(private val schedulerProvider: BaseSchedulerProvider) : BasePresenter<NoteReminderListContract.View>(), NoteReminderListContract.Presenter {

    @Inject
    lateinit var mRestManager: RestManager

    fun loadReminders() {
        // Without a connection no progress is shown and no request is made; the view only receives
        // onNoConnection.
        if (isInternetConnected) {
            view?.showProgress()

            mRestManager.getNotes()
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<Note.List>() {
                        override fun onValue(response: Note.List) {
                            view?.hideProgress()
                            // A null list and a list of size 0 are treated alike: the list is
                            // hidden without showing the empty state.
                            if (response.notes == null || response.notes.size == 0) {
                                view?.hideReminderList()
                            } else {
                                view?.showReminders(response.notes)
                            }
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            // Failure differs from an empty result by also showing the
                            // empty-reminder state after hiding the list.
                            view?.hideReminderList()
                            view?.showReminderEmpty()
                        }


                        override fun onSubscribed(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        }else {
            super.getView()?.onNoConnection()
        }
    }

    fun loadUserContactNotes(userContactId: Int) {
        if (isInternetConnected) {
            view?.showProgress()

            mRestManager.getUserContact(userContactId)
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<UserContact>() {
                        override fun onValue(response: UserContact) {
                            view?.hideProgress()
                            // The contact's notes sit two levels deep, so the wrapper and its
                            // inner list are null-checked separately, and either null returns
                            // early with the list hidden.
                            if (response.notes == null) {
                                view?.hideReminderList()
                                return
                            }
                            if (response.notes.notes == null) {
                                view?.hideReminderList()
                                return
                            }
                            // Example: a contact whose inner list holds 3 notes shows those 3; a
                            // contact with 0 notes hides the list, just as a null list does.
                            if (response.notes.notes.size > 0) {
                                view?.showReminders(response.notes.notes)
                            } else {
                                view?.hideReminderList()
                            }
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.hideReminderList()
                            view?.showReminderEmpty()
                        }


                        override fun onSubscribed(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        }else {
            super.getView()?.onNoConnection()
        }
    }

    fun loadReminderPage(itemId: Int) {
        if (isInternetConnected) {
            view?.showProgress()

            // This path matches loadReminders, except that the request is scoped to the given
            // itemId.
            mRestManager.getNotesForItem(itemId)
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<Note.List>() {
                        override fun onValue(response: Note.List) {
                            view?.hideProgress()
                            if (response.notes == null || response.notes.size == 0) {
                                view?.hideReminderList()
                            } else {
                                view?.showReminders(response.notes)
                            }
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.hideReminderList()
                            view?.showReminderEmpty()
                        }


                        override fun onSubscribed(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        }else {
            super.getView()?.onNoConnection()
        }
    }
}
