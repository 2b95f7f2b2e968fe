/*
 * Declares a selectable contact list. The view shows contacts, clears and returns the selection,
 * and shows loading and error states. The presenter loads, filters and selects contacts.
 */
package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.UserContact
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

interface ContactListContract {

    interface View : IBaseView {
        fun showContacts(list: List<UserContact>)

        fun clearContactSelection()

        fun getSelectedContacts(): List<UserContact>

        fun showNoContacts()


        fun showContactsLoading()

        fun showContactsError(message: String)

        fun hideContactsLoading()

    }

    interface Presenter : IBasePresenter<View> {
        fun selectContact(position: Int)

        fun filterContacts(query: CharSequence?, value: Int)

        /**
         * A predicate that decides whether a contact shows in the list from its id, its flags,
         * whether it has an email and a phone, and a view type.
         */
        fun isContactVisible(id: Int, flags: Int, hasEmail: Boolean, hasPhone: Boolean, viewType: Int): Boolean

        fun isContactNameValid(name: String?): Boolean

        fun loadContacts()
    }

}
