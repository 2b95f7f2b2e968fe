/*
 * Declares the view and presenter for a contact form. The presenter's add, update and photo calls
 * all take a UserContact. The view answers through per-field show calls, loading and save-button
 * toggles, a form reset, and success, error or no-connection notices.
 */
package com.garlenor.searchlight.contract

import android.graphics.Bitmap
import com.garlenor.searchlight.dto.UserContact
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

interface AddContactContract {

    interface View : IBaseView {

        fun showContactName(contact: UserContact)

        fun showContactTitle(contact: UserContact)

        fun showContactPhone(contact: UserContact)

        fun showContactEmail(contact: UserContact)

        fun showContactCompany(contact: UserContact)

        fun showContactPhoto(photo: Bitmap)

        fun showContactAtPosition(contact: UserContact, position: Int)

        /**
         * Unlike the other view calls, this one returns a value: the view reports whether its
         * current input is valid.
         */
        fun isFormValid(): Boolean


        fun setLoading(show: Boolean)

        fun setSaveEnabled(enabled: Boolean)

        fun clearForm()

        fun showSaveSuccess()

        fun showErrorMessage(message: String)

        fun showNoConnection()
    }

    interface Presenter : IBasePresenter<View> {
        fun uploadContactPhoto(contact: UserContact, data: ByteArray)

        fun addContact(contact: UserContact)

        fun updateContact(contact: UserContact)

        fun loadContactPhoto(contact: UserContact)
    }

}
