/*
 * Loads PVP data and sends the result to the view. A connectivity check runs first, and without a
 * connection the view's onNoConnection is called. The request runs on the I/O scheduler and its
 * result is observed on the main thread. Its Disposable goes to addDisposable. Call inject before
 * loadPvp, because mRestManager is a lateinit field that the component fills.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.contract.PVPContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.PVP
import com.garlenor.searchlight.utils.StringUtils
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class PVPPresenter internal constructor(private val schedulerProvider: BaseSchedulerProvider) : BasePresenter<PVPContract.View>(), PVPContract.Presenter {

    @Inject
    internal lateinit var mRestManager: RestManager

    fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun loadPvp() {
        if (isInternetConnected) {
            view?.showProgress()
            mRestManager.getPvpData()
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainThreadScheduler)
                .subscribe(object : GarleNorServiceObserver<PVP>() {
                    override fun onSubscribed(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onValue(response: PVP) {
                        view?.hideProgress()
                        // Null or blank content counts as no data, so the view shows the empty
                        // state rather than an empty PVP screen.
                        if (StringUtils.isNullOrEmpty(response.pvpContent)) {
                            view?.showEmptyState()
                        } else {
                            view?.showPvp(response)
                        }
                    }

                    // A failed request ends the same way as empty content, so the view sees no
                    // difference between the two.
                    override fun onRetrofitError(t: RetrofitException) {
                        view?.hideProgress()
                        view?.showEmptyState()
                    }
                })
        } else {
            view?.onNoConnection()
        }
    }
}
