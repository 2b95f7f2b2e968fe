/*
 * Presenter for a biometric confirmation dialog that holds injected restManager and
 * localStorageManager plus a CompositeDisposable. attachView keeps no view reference.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.contract.BioConfirmationDialogContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.data.remote.RestManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class BioConfirmationPresenter(schedulerProvider: BaseSchedulerProvider) : BioConfirmationDialogContract.Presenter{


    @Inject
    lateinit var restManager: RestManager
    @Inject
    lateinit var localStorageManager: LocalStorageManager

    private val disposables = CompositeDisposable()

    fun inject(component: AppComponent?) {
        // If component is null nothing is injected, and later reads of either lateinit field
        // throw.
        component?.inject(this)
    }

    override fun attachView(view: BioConfirmationDialogContract.View) {

    }

    override fun onDetach() {
        // After disposal, RxJava's CompositeDisposable disposes anything added to it at once, so
        // this presenter cannot be reused once detached.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }
}
