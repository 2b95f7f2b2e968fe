package com.garlenor.searchlight.contract

/**
 * Contract to specify available login functions for the login
 */
interface LoginChoiceContract {
    /**
     * Empty interface. It does not extend IBasePresenter and declares no members.
     */
    interface Presenter
}
