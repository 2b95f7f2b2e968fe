/*
 * Declares a contact detail screen that switches between view and edit modes. The view shows each
 * field separately, a photo Bitmap or an icon resource id, and call and email actions, plus
 * delete, save, loading and error feedback. The presenter loads, deletes, calls and emails
 * contacts by Int id.
 */
package com.garlenor.searchlight.contract

import android.graphics.Bitmap
import com.garlenor.searchlight.dto.UserContact
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

interface ContactDetailContract {


    interface View : IBaseView {
        fun setFavoriteChecked(checked: Boolean)

        fun setContactVisible(visible: Boolean)

        fun showContactNotes()

        fun showContactName(name: String)

        fun showContactTitle(title: String)

        fun showContactCompany(companyName: String)

        fun showContactPhoto(photo: Bitmap)

        fun showContactIcon(resId: Int)

        fun showContactPhone(phone: String)

        fun showCallAction()

        fun showContactEmail(email: String)

        fun showEmailAction()

        fun showContactStatus(status: Int)

        fun showContactPosition(position: Int)

        fun showContact(contact: UserContact)

        fun showContactCount(contCount: Int)

        fun clearContactFields()

        fun showDeleteConfirm()

        fun showContactDeleted()

        fun showContactLoading()

        fun hideContactLoading()

        fun showContactSaved()

        fun showContactError()

        fun setEditable(editable: Boolean)

        fun showEditMode()

        fun showViewMode()

    }

    interface Presenter : IBasePresenter<View> {


        /**
         * Takes a nullable UserContact but must still return a String, so implementations need a
         * label for the case where no contact is given.
         */
        fun getContactLabel(user: UserContact?): String

        /**
         * The contact is nullable here too, so a favorite toggle may arrive with no contact.
         */
        fun setContactFavorite(contact: UserContact?, fav: Boolean)

        fun loadContact(id: Int);

        fun deleteContact(id: Int);

        fun callContact(id: Int);

        fun emailContact(id: Int);

    }

}
