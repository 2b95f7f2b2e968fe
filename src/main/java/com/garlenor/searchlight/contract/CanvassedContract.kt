/*
 * Declares only a View that adds nothing to IBaseView, with no presenter paired to it.
 */
package com.garlenor.searchlight.contract

import com.garlenor.searchlight.view.IBaseView

interface CanvassedContract {
    interface View : IBaseView
}
