/*
 * Backs a contact list screen with search-text checks, a paging trigger and a remote fetch of
 * contacts by group id. The helpers are pure functions of their arguments. selectContact follows
 * the same pattern as the detail presenter: connectivity check, progress, RestManager call on the
 * io scheduler observed on the main thread, and subscription handed to addDisposable. inject must
 * run before selectContact because the injected fields are lateinit.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.R
import com.garlenor.searchlight.contract.ContactListContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.UserContact
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ContactListPresenter (mScheduler : BaseSchedulerProvider) : BasePresenter<ContactListContract.View>(), ContactListContract.Presenter {
    private val schedulerProvider = mScheduler
    @Inject
    lateinit var mRestManager: RestManager
    @Inject
    lateinit var mLocalStorageManager: LocalStorageManager

    /**
     * Returns true for null, empty or fewer than 3 characters: "ab" gives true, and "abc" gives
     * false. The length == 0 test is already covered by length < 3.
     */
    override fun isContactNameValid(value: String?): Boolean {
        return value == null || value.length == 0 || value.length < 3
    }

    /**
     * True only near the end of a non-empty list while more pages exist, none is loading and
     * currentPage is at most 2. For example, totalItems 20 and visibleItemCount 19 pass because 19
     * >= 19, whereas 18 does not.
     */
    override fun isContactVisible(visibleItemCount: Int,
                                  totalItems: Int,
                                  isLoadingMore: Boolean,
                                  hasMore: Boolean,
                                  currentPage: Int): Boolean {
        return totalItems > 0 && visibleItemCount >= totalItems - 1 && hasMore && !isLoadingMore && currentPage <= 2
    }

    /**
     * The == true comparison treats a null view or null selection as not empty, which takes the
     * clearContactSelection branch; with a null view that call is skipped too.
     */
    override fun loadContacts() {
        if (view?.getSelectedContacts()?.isEmpty() == true) {
            view?.showNoContacts()
        } else {
            view?.clearContactSelection()
        }
    }

    /**
     * For example, ("abc", 4) calls showContactsLoading, while ("ab", 4) or ("abc", 0) calls
     * hideContactsLoading.
     */
    override fun filterContacts(value: CharSequence?, size: Int) {
        // A null value counts as length 0. The list shows only for 3 or more characters with a
        // match; otherwise "no contacts found".
        if ((value?.length ?: 0) >= 3 && size > 0) {
            view?.showContactsLoading()
        } else {
            view?.hideContactsLoading()
        }
    }

    /**
     * Three outcomes follow a reply: contacts are returned, the result is empty but a selection
     * exists, or the result is empty with nothing selected.
     */
    override fun selectContact(groupId: Int) {
        if (isInternetConnected) {
            view?.showProgress()

            mRestManager.getContactsForUser(groupId)
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                .subscribe(object : GarleNorServiceObserver<UserContact.List>() {
                    override fun onValue(response: UserContact.List) {
                        view?.hideProgress()

                        // toList() yields a non-null list here, so the isNullOrEmpty check below
                        // reduces to an emptiness test.
                        val returnedContacts = response.userContactList.toList()
                        if (!returnedContacts.isNullOrEmpty()) {
                            view?.showContacts(returnedContacts)
                            view?.clearContactSelection()
                        } else if (view?.getSelectedContacts()?.isNotEmpty() == true) {
                            view?.clearContactSelection()
                        } else {
                            view?.showNoContacts()
                        }
                    }

                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            // Failure shows the unable_to_load_contacts string after progress is
                            // hidden. The list and selection are left as they were.
                            view?.showContactsError(mLocalStorageManager.getStringAt(R.string.unable_to_load_contacts))
                        }

                        override fun onSubscribed(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        } else {
            view?.onNoConnection()
        }
    }

    fun inject(mAppComponent: AppComponent) {
        mAppComponent.inject(this)
    }
}
