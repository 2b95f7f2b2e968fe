/*
 * Drives a contact detail screen by turning user actions into remote calls and view updates. Each
 * of the three network actions (emailContact, deleteContact, loadContact) checks
 * isInternetConnected, shows progress and runs a RestManager call subscribed on the io scheduler
 * and observed on the main-thread scheduler. The result arrives through a GarleNorServiceObserver
 * whose subscription goes to addDisposable. Success updates the view, and failure shows a message
 * from LocalStorageManager. bindContact fans a fetched UserContact out into many view fields and
 * starts loadAvatar. The injected fields are lateinit, so inject must run before any method that
 * uses them.
 */
package com.garlenor.searchlight.presenter

import android.graphics.Bitmap
import android.view.View
import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.contract.ContactDetailContract
import com.garlenor.searchlight.data.async.Async
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.UserContact
import com.garlenor.searchlight.utils.StringUtils
import io.reactivex.disposables.Disposable
import retrofit2.Response
import javax.inject.Inject

open class ContactDetailPresenter (mScheduler : BaseSchedulerProvider) : BasePresenter<ContactDetailContract.View>(),
  ContactDetailContract.Presenter {
    /**
     * Every chain in this class subscribes on ioScheduler and observes on mainThreadScheduler, so
     * the view callbacks run on the main thread.
     */
    private val schedulerProvider = mScheduler
    /**
     * Filled by inject(); reading any of these lateinit fields before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mRestManager: RestManager
    @Inject
    lateinit var mAsync: Async
    @Inject
    lateinit var mLocalStorageManager: LocalStorageManager

    /**
     * Fetches one contact with getUserContact and binds it. setContactVisible(true) is set while
     * the request runs, and both outcomes reset it to false.
     */
    override fun emailContact(id: Int) {
        if (isInternetConnected) {
            view?.showProgress()
            view?.setContactVisible(true)

            mRestManager.getUserContact(id)
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<UserContact>() {
                        override fun onValue(response: UserContact) {
                            view?.hideProgress()
                            view?.setContactVisible(false)
                            bindContact(response)
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.setContactVisible(false)
                            view?.showContactEmail(
                                    mLocalStorageManager.getStringAt(com.garlenor.searchlight.R.string.unable_to_load_contact_details))
                        }

                        // Registering the subscription through addDisposable ties it to the base
                        // presenter rather than leaving it unreferenced.
                        override fun onSubscribed(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        } else {
            // When offline no request is made, and only onNoConnection reaches the view.
            view?.onNoConnection()
        }
    }

    /**
     * Sends markContactAsTarget for the id. showContactNotes and the progress indicator are shown
     * before the request is issued.
     */
    override fun deleteContact(id: Int) {
        if (isInternetConnected) {
            view?.showContactNotes()
            view?.showProgress()

            mRestManager.markContactAsTarget(id)
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<Response<Void>>() {
                        // The response is Response<Void>, so there is no body to bind and only
                        // completion is reacted to.
                        override fun onSuccess() {
                            view?.hideProgress()
                            view?.showContactError()
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            // The failure text goes through showContactName, as it does in
                            // loadContact.
                            view?.showContactName(
                                    mLocalStorageManager
                                            .getStringAt(com.garlenor.searchlight.R.string.unable_to_add_as_a_target))
                        }

                        override fun onSubscribed(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        } else {
            view?.onNoConnection()
        }
    }

    /**
     * Issues RestManager.deleteContact for the id. showDeleteConfirm and progress come first, and
     * hideContactLoading follows only on success.
     */
    override fun loadContact(id: Int) {
        if (isInternetConnected) {
            view?.showDeleteConfirm()
            view?.showProgress()

            mRestManager.deleteContact(id)
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<Response<Void>>() {
                        override fun onSuccess() {
                            view?.hideProgress()
                            view?.hideContactLoading()
                        }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.showContactName(
                                    mLocalStorageManager.getStringAt(
                                            com.garlenor.searchlight.R.string.unable_to_delete_contact))
                        }

                        override fun onSubscribed(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        } else {
            view?.onNoConnection()
        }
    }

    /**
     * The supplied contact is bound locally only when it is non-null and reload is false, and
     * nothing is fetched in either branch. For example, (contact, true) or (null, false) both lead
     * to setEditable(false) plus showCallAction.
     */
    override fun setContactFavorite(contact: UserContact?, reload: Boolean) {
        if (contact != null && !reload) {
            bindContact(contact)
        } else {
            view?.setEditable(false)
            view?.showCallAction()
        }
    }

    /**
     * Pushes every field of the contact to the view. Email and phone rows follow toVisibility, the
     * photo loads asynchronously, and counts are sent as strings.
     */
    open fun bindContact(response: UserContact) {
        view?.showContact(response)
        view?.showContactCount(toVisibility(response.email))
        view?.showContactStatus(toVisibility(response.phoneNumber))

        loadAvatar(response)

        // A targetId above zero shows position and hides the icon, while 0 or a negative value
        // does the reverse.
        if (response.targetId > 0) {
            view?.showContactIcon(View.GONE)
            view?.showContactPosition(View.VISIBLE)
        } else {
            view?.showContactIcon(View.VISIBLE)
            view?.showContactPosition(View.GONE)
        }

        // If linkedTargets or targets is null, the safe call yields null and toString() produces
        // the text "null", which is passed to the view unchanged; the notes count behaves the same
        // way.
        view?.showContactPhone(response.linkedTargets?.targets?.size.toString())
        view?.showContactTitle(response.notes?.notes?.size.toString())
        val numberOfMessages = response.sentMessages?.size
        // The company field is only updated when at least one sent message exists; a null list or
        // a size of 0 leaves it untouched.
        if (numberOfMessages != null && numberOfMessages > 0) {
            view?.showContactCompany(numberOfMessages.toString())
        }

        // This only ever sets the favorite check to true. A contact without an email leaves the
        // previous check state as it was.
        if (!StringUtils.isNullOrEmpty(response.email)) {
            view?.setFavoriteChecked(true)
        }
    }

    /**
     * Unlike the network actions, this does no connectivity check. A null bitmap leaves the
     * currently shown photo in place.
     */
    open fun loadAvatar(contactDetail: UserContact) {
        mAsync.loadPhoto(contactDetail)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainThreadScheduler)
                .subscribe(object : GarleNorServiceObserver<Bitmap?>() {
                    override fun onValue(bitmap: Bitmap?) {
                        if (bitmap != null) {
                            view?.showContactPhoto(bitmap)
                        }
                    }

                    override fun onSubscribed(d: Disposable) {
                        addDisposable(d)
                    }
                })
    }

    /**
     * The fields are cleared first, then at most one show call follows. A status matching none of
     * the branches leaves the view with only the cleared fields.
     */
    override fun callContact(status: Int) {
        view?.clearContactFields()
        // status is the action id of the tapped row: action_add_as_target, action_email,
        // action_messages, action_notes, action_phone, action_targets
        when (status) {
            2131296301 -> view?.showContactSaved()
            2131296330 -> view?.showContactLoading()
            2131296341 -> view?.showEditMode()
            2131296346 -> view?.showEmailAction()
            2131296353 -> view?.showContactDeleted()
            2131296360 -> view?.showViewMode()
        }
    }

    /**
     * Returns an empty string for a null contact. Otherwise the first and last names are combined
     * through StringUtils.buildDisplayName using the contact_name_format resource.
     */
    override fun getContactLabel(contact: UserContact?): String {
        return if (contact == null) {
            ""
        } else {
            StringUtils.buildDisplayName(contact.getFirstName(), contact.getLastName(),
                    mLocalStorageManager.getStringAt(com.garlenor.searchlight.R.string.contact_name_format))
        }
    }

    /**
     * Used for both email and phone: null or empty gives View.GONE, and anything else gives
     * View.VISIBLE.
     */
    private fun toVisibility(emailAddress: String?): Int {
        return if (StringUtils.isNullOrEmpty(emailAddress)) View.GONE else View.VISIBLE
    }

    open fun inject(mAppComponent: AppComponent) {
        mAppComponent.inject(this)
    }
}
