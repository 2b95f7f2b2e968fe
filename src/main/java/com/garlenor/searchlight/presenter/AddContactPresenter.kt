/*
 * Presenter for creating and editing a contact. It checks connectivity, shows progress, runs a
 * RestManager call on the IO scheduler and handles the result on the main-thread scheduler, then
 * drives the view. Each subscription is registered through addDisposable so the base presenter can
 * hold it. The injected RestManager and LocalStorageManager must be set before any method runs.
 * The photo is loaded through an AsyncTask rather than Rx.
 */
package com.garlenor.searchlight.presenter

import android.graphics.Bitmap
import android.os.AsyncTask

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.R
import com.garlenor.searchlight.contract.AddContactContract
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.UserContact
import com.garlenor.searchlight.utils.PhotoUtils
import com.garlenor.searchlight.utils.StringUtils

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response

class AddContactPresenter(mScheduler: BaseSchedulerProvider) : BasePresenter<AddContactContract.View>(), AddContactContract.Presenter {

    /**
     * Both injected fields are lateinit, so calling a network method before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mRestManager: RestManager
    @Inject
    lateinit var mLocalStorageManager: LocalStorageManager

    /**
     * Supplies the IO scheduler for the request and the main-thread scheduler for the callbacks,
     * so view calls happen on the UI thread.
     */
    private val schedulerProvider: BaseSchedulerProvider = mScheduler

    override fun uploadContactPhoto(contact: UserContact, data: ByteArray) {
        if(isInternetConnected) {
            // The bytes are labelled image/png and sent as form field "file" named image.png,
            // whatever their real format.
            val requestFile : RequestBody = RequestBody.create(MediaType.parse("image/png"), data)
            val attachment  = MultipartBody.Part.createFormData("file", "image.png", requestFile)
            view?.showProgress()
            // The photo is attached to contact.userContactId, so the contact must already carry
            // its server id.
            mRestManager.uploadContactPhoto(contact.userContactId, attachment)
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<Void>() {
                        override fun onSubscribed(disposable: Disposable) {
                            addDisposable(disposable)
                        }

                        // On success it clears loading and shows the contact's company before
                        // reporting the save.
                        override fun onSuccess() {
                            view?.hideProgress()
                            view?.setLoading(false)
                            view?.showContactCompany(contact)
                            view?.showSaveSuccess()
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.showContactPhone(contact)
                        }
                    }
                    )
        }else{
            view?.showNoConnection()
        }
    }

    /**
     * Connectivity is checked first; when offline, showNoConnection is called and no request is
     * sent.
     */
    override fun addContact(contact: UserContact) {
        if(isInternetConnected) {
            view?.showProgress()
            mRestManager.saveContact(contact)
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<Response<Void>>() {
                        override fun onSubscribed(disposable: Disposable) {
                            addDisposable(disposable)
                        }

                        // The new contact's id is read from the entity_id response header, not
                        // from the body.
                        override fun onValue(response: Response<Void>) {
                            view?.hideProgress()
                            val headers = response.headers()
                            if (headers!=null && !StringUtils.isNullOrEmpty(headers.get("entity_id"))) {
                                // The parsed id is written back onto the caller's contact object.
                                // For example, header "42" gives userContactId 42; 0 is the
                                // fallback passed to tryParse.
                                contact.userContactId = StringUtils.tryParse(headers.get("entity_id"), 0)
                                // An id above 0 together with a form the view reports as valid
                                // calls showContactName. A null view makes the comparison false.
                                // Otherwise it goes to the else branch, which stops loading, shows
                                // the contact at position 1 and reports success.
                                if(contact.userContactId >0 &&
                                        view?.isFormValid() == true){
                                    view?.showContactName(contact)
                                }else {
                                    view?.setLoading(false)
                                    view?.showContactAtPosition(contact, 1)
                                    view?.showSaveSuccess()
                                }
                            }else{
                                // With no entity_id header the save is treated as failed. Save is
                                // re-enabled so the user can retry.
                                view?.setSaveEnabled(true)
                                view?.setLoading(false)
                                view?.showErrorMessage(mLocalStorageManager.getStringAt(R.string.unable_to_add_contact))

                            }
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.setSaveEnabled(true)
                            view?.setLoading(false)
                            view?.showErrorMessage(mLocalStorageManager.getStringAt(R.string.unable_to_add_contact))
                        }
                    }
                    )
        }else{
            view?.showNoConnection()
        }
    }

    /**
     * Sends the whole contact to the server under its existing userContactId.
     */
    override fun updateContact(contact: UserContact) {
        if(isInternetConnected) {
            view?.showProgress()
            mRestManager.updateContact(contact.userContactId, contact)
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<Void>() {
                        override fun onSubscribed(disposable: Disposable) {
                            addDisposable(disposable)
                        }

                        override fun onSuccess() {
                            view?.hideProgress()
                            view?.showContactEmail(contact)
                            // On success the loading flag is set to true, while the failure path
                            // sets it to false.
                            view?.setLoading(true)
                            view?.showSaveSuccess()
                        }

                        // On failure save is re-enabled and showContactTitle is called with the
                        // unchanged contact.
                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.setLoading(false)
                            view?.setSaveEnabled(true)
                            view?.showContactTitle(contact)
                        }
                    }
                    )
        }else{
            view?.showNoConnection()
        }
    }

    override fun loadContactPhoto(contact: UserContact) {
        if(isInternetConnected) {
            // doInBackground fetches the bitmap off the main thread, and onPostExecute then runs
            // on the main thread where the view can be touched.
            object : AsyncTask<Void, Void, Bitmap>() {
                override fun doInBackground(vararg params: Void): Bitmap? {
                    val bitmap = PhotoUtils.getPhotoBitmap(contact)
                    return if(bitmap == null) null else bitmap
                }

                override fun onPostExecute(bitmap: Bitmap?) {
                    bitmap?.let {
                        view?.showContactPhoto(it)
                    }
                    // A null bitmap calls clearForm instead of showing a photo.
                    if (bitmap == null ) {
                        view?.clearForm()
                    }

                }
            }.execute()
        }else{
            view?.showNoConnection()
        }
    }
}
