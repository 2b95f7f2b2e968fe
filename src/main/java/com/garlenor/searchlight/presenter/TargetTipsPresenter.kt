/*
 * Presenter that loads the tips for one target id from RestManager and shows the tips, an empty
 * state or nothing on the view. Its three lateinit fields are filled by injectDependencies. That
 * call must come before loadTargetTip, because reading a lateinit field that was never injected
 * throws. The request runs on the io scheduler, and results arrive on the main thread scheduler.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.contract.TargetTipsContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.TargetTips
import com.garlenor.searchlight.FireBaseTrackingImpl
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class TargetTipsPresenter
constructor(private val baseSchedulerProvider: BaseSchedulerProvider) : BasePresenter<TargetTipsContract.View>(), TargetTipsContract.Presenter {
    @Inject
    lateinit var mRestManager: RestManager
    @Inject
    lateinit var localStorageManager: LocalStorageManager
    @Inject
    lateinit var fireBaseTracking: FireBaseTrackingImpl


    fun injectDependencies(mAppComponent: AppComponent) {
        mAppComponent.inject(this)
    }

    // Offline, only onNoConnection runs. Online, progress is shown and then hidden again in both
    // callbacks.
    override fun loadTargetTip(targetId: Int) {
        if (isInternetConnected) {
            view?.showProgress()
            mRestManager.getTargetTips(targetId)
                .subscribeOn(baseSchedulerProvider.ioScheduler)
                .observeOn(baseSchedulerProvider.mainThreadScheduler)
                .subscribe(object : BasePresenter.GarleNorServiceObserver<TargetTips>() {
                    override fun onValue(response: TargetTips) {
                        view?.hideProgress()
                        // A response whose tipsMap has size 0 shows the empty state instead of the
                        // tips.
                        if (response.tipsMap.size != 0) {
                            view?.showTargetTip(response)
                        } else
                            view?.showTargetTipsEmpty()
                    }

                    override fun onRetrofitError(t: RetrofitException) {
                        view?.hideProgress()
                        // A failed request hides the tip view rather than showing the empty state.
                        view?.hideTargetTip()
                    }

                    override fun onSubscribed(d: Disposable) {
                        addDisposable(d)
                    }
                })
        } else
            view?.onNoConnection()
    }
}
