/*
 * Declares the callbacks a screen offers for progress, alert and result dialogs with optional
 * Runnable actions, toasts, and network failures.
 */
package com.garlenor.searchlight.view

import android.app.Activity

interface IBaseView {
    fun getActivity() : Activity?
    fun showProgress()
    fun showAlertDialog(message: String?, positiveAction: Runnable?, negativeAction: Runnable?)
    fun hideProgress()
    fun showPositiveDialog(msg: String?, action: Runnable?)
    fun showErrorDialog(msg: String?, action: Runnable?)
    fun showToast(msg : String?)
    fun onNetworkError()
    fun onNoConnection()
}
