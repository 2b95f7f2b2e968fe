/*
 * Presenter for creating and editing notes. Each save method checks connectivity, shows progress
 * and runs its RestManager call on the IO scheduler. Results come back on the main-thread
 * scheduler and end in showNoteSaved, or in showEmptyNoteError on a Retrofit error. The helper
 * methods at the end only inspect note text and make no network calls.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.contract.AddNoteContract
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.Note
import com.garlenor.searchlight.utils.StringUtils

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import retrofit2.Response

class AddNotePresenter(mScheduler: BaseSchedulerProvider) : BasePresenter<AddNoteContract.View>(), AddNoteContract.Presenter {

    /**
     * Like the presenter's other injected field, this is lateinit and must be injected before
     * addNote, updateNote or saveNoteChanges is called.
     */
    @Inject
    lateinit var mRestManager: RestManager
    @Inject
    lateinit var mLocalStorageManager: LocalStorageManager

    private val schedulerProvider: BaseSchedulerProvider = mScheduler

    /**
     * Posts the note through saveContactNote, with id naming the contact the note belongs to.
     */
    override fun addNote(id: Int, note: Note) {
        if(isInternetConnected) {
            view?.showProgress()
            mRestManager.saveContactNote(id, note)
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<Response<Void>>() {
                        override fun onSuccess() {
                            view?.hideProgress()
                            view?.showNoteSaved()
                        }

                        // The subscription is registered via addDisposable so the base presenter
                        // can hold it with the others.
                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }

                        // Any Retrofit error is reported with showEmptyNoteError, the same as in
                        // the other two save methods.
                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.showEmptyNoteError()
                        }
                    }
                    )
        }else{
            view?.showNoConnection()
        }
    }

    /**
     * Same flow as addNote, but the note is posted through saveTargetNote under the given id.
     */
    override fun updateNote(id: Int, note: Note) {
        if(isInternetConnected) {
            view?.showProgress()
            mRestManager.saveTargetNote(id, note)
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<Response<Void>>() {
                        override fun onSuccess() {
                            view?.hideProgress()
                            view?.showNoteSaved()
                        }

                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.showEmptyNoteError()
                        }
                    }
                    )
        }else{
            view?.showNoConnection()
        }
    }

    /**
     * The request is keyed by note.noteId rather than the id argument, so the note must already
     * have its server id.
     */
    override fun saveNoteChanges(id: Int, note: Note) {
        if(isInternetConnected) {
            view?.showProgress()
            mRestManager.updateNote(note.noteId, note)
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<Response<Void>>() {
                        override fun onSuccess() {
                            view?.hideProgress()
                            view?.showNoteSaved()
                        }

                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.showEmptyNoteError()
                        }
                    }
                    )
        }else{
            view?.showNoConnection()
        }
    }

    /**
     * Returns false for both null and empty strings, otherwise true.
     */
    override fun hasContent(s: String?): Boolean {
        return !StringUtils.isNullOrEmpty(s)
    }

    /**
     * Turns a null or empty noteContent into "", so callers always get a non-null String.
     */
    override fun getNoteContentOrEmpty(note: Note): String {
        return if(StringUtils.isNullOrEmpty(note.noteContent)) ""  else note.noteContent
    }

    /**
     * Nothing is sent to the view when the content is null or empty, so any text it already shows
     * stays as it is.
     */
    override fun showNoteContent(note: Note) {
        if (!StringUtils.isNullOrEmpty(note.noteContent)) {
            view?.showNoteText(note.noteContent)
        }
    }
}
