/*
 * Sets the presenter lifecycle: attach a view (nullable), then onDetach.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.view.IBaseView

interface IBasePresenter<in V : IBaseView> {
    fun attach(view: V?)
    fun onDetach()
}
