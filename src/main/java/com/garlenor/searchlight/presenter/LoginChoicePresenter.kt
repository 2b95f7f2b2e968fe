/*
 * Presenter for the login-choice screen. It holds a disposable container and a lateinit
 * LocalStorageManager, which the app component fills through inject.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.contract.LoginChoiceContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import io.reactivex.disposables.CompositeDisposable

class LoginChoicePresenter
(mSchedulerProvider: BaseSchedulerProvider) : LoginChoiceContract.Presenter {
    private val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
    // Left unset until inject runs with a non-null component.
    lateinit var localStorageManager: LocalStorageManager

    // A null component skips injection silently, so localStorageManager remains uninitialised.
    fun inject(component: AppComponent?) {
        component?.inject(this)
    }
}
