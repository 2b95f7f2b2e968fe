/*
 * Pairs an empty View with a presenter that offers only attachView and onDetach.
 */
package com.garlenor.searchlight.contract

interface BioConfirmationDialogContract {
    interface View
    interface Presenter {
        fun attachView(view: View)
        fun onDetach()
    }
}
