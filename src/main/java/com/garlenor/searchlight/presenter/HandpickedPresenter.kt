/*
 * Runs the handpicked-opportunities screen through three network operations on RestManager:
 * loading a list, deleting a saved opportunity, and submitting feedback on an opportunity. Each
 * operation first checks isInternetConnected; if there is no connection the view gets
 * onNoConnection and no request is made. Every request subscribes on the provider's io scheduler
 * and delivers on its main-thread scheduler, so the view callbacks run on the main-thread side.
 * Each subscription is handed to addDisposable. inject(AppComponent) must run first, because it
 * fills the two lateinit managers.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.contract.HandpickedContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.HandpickedList
import com.garlenor.searchlight.dto.HandpickedOpportunity
import io.reactivex.disposables.Disposable
import retrofit2.Response

class HandpickedPresenter(mScheduler: BaseSchedulerProvider) : BasePresenter<HandpickedContract.View>(), HandpickedContract.Presenter {

    /**
     * Set by inject; reading it or mIPreferenceManager before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRestManager: RestManager
    lateinit var mIPreferenceManager: LocalStorageManager
    /**
     * Comes from the constructor, so callers choose which io and main-thread schedulers every
     * request uses.
     */
    private val schedulerProvider: BaseSchedulerProvider

    init {
        this.schedulerProvider = mScheduler
    }

    /**
     * Shared failure path for all four feedback branches of openOpportunity: it clears the
     * progress shown at the start and shows the no-more-opportunities state.
     */
    private fun hideProgressAndShowError() {
        getView()?.hideProgress()
        getView()?.showNoMoreOpportunities()
    }

    /**
     * Shared success path for feedback; i is the position that was passed to openOpportunity, so
     * the view scrolls back to the item that was rated.
     */
    private fun updateItem(i: Int) {
        getView()?.hideProgress()
        getView()?.scrollToOpportunity(i)
    }

    /**
     * On success, the view state depends on onboarding, the job flag, login and the stored index
     * of the key "<opportunityId>SAVE". For example, id 42 gives "42SAVE"; an index of 5 (greater
     * than 3) while logged in hides the opportunity loading, and an index of 2 shows the refresh
     * indicator instead.
     */
    override fun removeOpportunity(handpickedSavedItem: HandpickedOpportunity, position: Int) {
        if (isInternetConnected) {
            getView()?.showProgress()
            mRestManager.deleteHandpickedOpportunity(handpickedSavedItem).
                    subscribeOn(schedulerProvider.ioScheduler).
                    observeOn(schedulerProvider.mainThreadScheduler).
                    subscribe(object : GarleNorServiceObserver<Response<Void>>() {
                        override fun onSuccess() {
                            getView()?.hideProgress()
                            if (mIPreferenceManager.isOnboarded() && handpickedSavedItem.isJob) {
                                if (mIPreferenceManager.isLoggedIn() && mIPreferenceManager.getIndexOf(handpickedSavedItem.opportunityId.toString() + "SAVE") > 3) {
                                    getView()?.hideOpportunityLoading()
                                } else {
                                    getView()?.showRefreshIndicator()
                                }
                            } else {
                                // For a non-job item, or when not onboarded, the only extra update
                                // is the empty state, and only when logged in with an index above
                                // 3; otherwise nothing extra is shown.
                                if (mIPreferenceManager.isLoggedIn() && mIPreferenceManager.getIndexOf(handpickedSavedItem.opportunityId.toString() + "SAVE") > 3) {
                                    getView()?.showEmptyOpportunities()
                                }
                            }
                            // Runs after every branch above, with position and 0 as its arguments.
                            getView()?.showOpportunityRange(position, 0)
                        }

                        // A failed delete clears progress and calls showOpportunityAdded.
                        override fun onRetrofitError(t: RetrofitException) {
                            getView()?.hideProgress()
                            getView()?.showOpportunityAdded()
                        }

                        override fun onSubscribed(d: Disposable) {
                            // Registers the subscription with the base presenter's disposable
                            // tracking.
                            addDisposable(d)
                        }
                    })
        } else {
            getView()?.onNoConnection()
        }
    }

    /**
     * Loads one list by listId. Before updating the view it stores two response settings in local
     * storage.
     */
    override fun loadOpportunities(listId: Int) {
        if (isInternetConnected) {
            getView()?.showProgress()
            mRestManager.getHandpickedList(listId).
                    subscribeOn(schedulerProvider.ioScheduler).
                    observeOn(schedulerProvider.mainThreadScheduler).
                    subscribe(object : GarleNorServiceObserver<HandpickedList>() {
                        override fun onValue(response: HandpickedList) {
                            getView()?.hideProgress()
                            // A missing imgUrlChk is stored as page index 0.
                            mIPreferenceManager.setPageIndex(response.imgUrlChk ?: 0)
                            // Compared ignoring case, so "TRUE" enables vibration; null or any
                            // other text stores false.
                            mIPreferenceManager.setVibrationEnabled(response.showFeedbackString?.equals("true", ignoreCase = true) ?: false)
                            val opportunities = response.opportunityList
                            // Only null counts as an error; an empty list is still passed to
                            // showOpportunities.
                            if (opportunities != null) {
                                getView()?.showOpportunities(opportunities)
                            } else {
                                getView()?.showOpportunityError()
                            }

                        }

                        // The error path calls showOpportunityLoading after hiding progress.
                        override fun onRetrofitError(t: RetrofitException) {
                            getView()?.hideProgress()
                            getView()?.showOpportunityLoading()
                        }

                        override fun onSubscribed(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        } else {
            getView()?.onNoConnection()
        }
    }

    /**
     * opportunityMasterId selects the feedback endpoint: 1 job, 2 contact, 3 company, 4 event. The
     * when has no else branch, so any other id sends no request after progress has been shown.
     */
    override fun openOpportunity(handpickFeedback: HandpickedOpportunity, i: Int) {
        if (isInternetConnected) {
            getView()?.showProgress()
            when (handpickFeedback.opportunityMasterId) {
                // All four branches send the same opportunityId and getmFeedback() value and share
                // the same callbacks; they differ only in the RestManager method.
                1 -> mRestManager.submitJobOpportunityFeedback(handpickFeedback.opportunityId, handpickFeedback.getmFeedback()).
                        subscribeOn(schedulerProvider.ioScheduler).
                        observeOn(schedulerProvider.mainThreadScheduler).
                        subscribe(object : GarleNorServiceObserver<Response<Void>>() {

                            override fun onSuccess() {
                                updateItem(i)
                            }

                            override fun onRetrofitError(t: RetrofitException) {
                                hideProgressAndShowError()
                            }

                            override fun onSubscribed(d: Disposable) {
                                addDisposable(d)
                            }
                        })
                2 -> mRestManager.submitContactOpportunityFeedback(handpickFeedback.opportunityId, handpickFeedback.getmFeedback()).
                        subscribeOn(schedulerProvider.ioScheduler).observeOn(schedulerProvider.mainThreadScheduler).
                        subscribe(object : GarleNorServiceObserver<Response<Void>>() {
                            override fun onSuccess() {
                                updateItem(i)
                            }

                            override fun onRetrofitError(t: RetrofitException) {
                                hideProgressAndShowError()
                            }

                            override fun onSubscribed(d: Disposable) {
                                addDisposable(d)
                            }
                        })
                3 -> mRestManager.submitCompanyOpportunityFeedback(handpickFeedback.opportunityId, handpickFeedback.getmFeedback()).
                        subscribeOn(schedulerProvider.ioScheduler).observeOn(schedulerProvider.mainThreadScheduler).
                        subscribe(object : GarleNorServiceObserver<Response<Void>>() {

                            override fun onSuccess() {
                                updateItem(i)
                            }

                            override fun onRetrofitError(t: RetrofitException) {
                                hideProgressAndShowError()
                            }

                            override fun onSubscribed(d: Disposable) {
                                addDisposable(d)
                            }
                        })
                4 -> mRestManager.submitOpportunityEventFeedback(handpickFeedback.opportunityId, handpickFeedback.getmFeedback()).
                        subscribeOn(schedulerProvider.ioScheduler).observeOn(schedulerProvider.mainThreadScheduler).
                        subscribe(object : GarleNorServiceObserver<Response<Void>>() {

                            override fun onSuccess() {
                                updateItem(i)
                            }

                            override fun onRetrofitError(t: RetrofitException) {
                                hideProgressAndShowError()
                            }

                            override fun onSubscribed(d: Disposable) {
                                addDisposable(d)
                            }
                        })
            }
        } else {
            getView()?.onNoConnection()
        }
    }

    /**
     * Must be called before removeOpportunity, loadOpportunities or openOpportunity, since the
     * component fills mRestManager and mIPreferenceManager.
     */
    fun inject(mAppComponent: AppComponent) {
        mAppComponent.inject(this)
    }
}
