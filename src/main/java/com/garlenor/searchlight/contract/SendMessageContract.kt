package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.Contactable
import com.garlenor.searchlight.dto.Email
import com.garlenor.searchlight.dto.EmailTemplates
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

/**
 * Contract specification for send message task
 */
interface SendMessageContract {
    /**
     * Presenter for sending an email message
     */
    interface Presenter : IBasePresenter<View> {
        /**
         * Send an email to a contact item
         * @param contact contact to send email to
         * @param email email to send
         */
        fun sendEmail(contact: Contactable, email: Email)

        /**
         * Set a contact to selected, or clear
         * @param contact to set selected state for
         * @param isEmailSelected selected, or unselected status
         */
        fun setContactSelected(contact: Contactable, isEmailSelected: Boolean)

        /**
         * Apply an email template to fields
         * @param template a template to apply for email
         */
        fun applyEmailTemplate(template: EmailTemplates?)

        /**
         * Use a name in the email template and apply it
         * @param emailTemplates with to apply
         * @param name template is formatted for
         */
        fun applyTemplateWithName(emailTemplates: EmailTemplates?, name: String)

        /**
         * Populate an email template with sender and recipient.
         * @param emailTemplates template to apply details for
         * @param sender sending user name
         * @param recipient receiving user name
         */
        fun applyTemplateWithRecipient(emailTemplates: EmailTemplates?, sender: String, recipient: String)

        /**
         * Save the email message
         */
        fun saveDraft(emailSubject: Boolean, messageText: String?, contact: String?)

        /**
         * Discard an email and unsaved contents
         */
        fun discardMessage()

        /**
         * Add a new recipient to email
         */
        fun addRecipient(recipient: String?)

        /**
         * Remove a email recipient
         */
        fun removeRecipient(recipient: String?)

        /**
         * Attach a file to an email
         */
        fun attachFile()
    }

    /**
     * View for handing an email contact, subject, message and content views
     */
    interface View : IBaseView {
        /**
         * Enable the send option.
         */
        fun setSendEnabled(enable: Boolean)

        /**
         * Show a file attachment options view to the user
         */
        fun showAttachmentPicker()

        /**
         * Check if a message has file attachments
         * @return message with attachment
         */
        fun hasAttachments(): Boolean

        /**
         * Set the visibility of the CC field
         * @param visible visibility to set
         */
        fun setCcVisible(visible: Boolean)

        /**
         * Set the subject of the message
         * @param subject text to set
         */
        fun setSubjectText(subject: String?)

        /**
         * Set the message body for the message
         * @param body message text to set
         */
        fun setBodyText(body: String?)

        /**
         * Reset the the message send form details to none
         */
        fun clearMessageForm()

        /**
         * Show a send progress indicator
         */
        fun showSendProgress()

        /**
         * Hide a send progress indicator
         */
        fun hideSendProgress()

        /**
         * Apply a template
         * @param selectedTemplate template to apply for screen
         */
        fun applyTemplate(selectedTemplate: EmailTemplates?)

        /**
         * Show a list to recipient emails
         * @param emails to show in list
         */
        fun showRecipients(emails: Array<String?>?)

        /**
         * Show an CC list
         * @param ccRecipients email list to copy message to
         */
        fun showCcRecipients(ccRecipients: Array<String?>?)

        /**
         * Show blind carbon copy recipients
         * @param bccRecipients list
         */
        fun showBccRecipients(bccRecipients: Array<String?>?)

        /**
         * Check if a message recipient has been added
         * @return recipients are in message list field
         */
        fun hasRecipients(): Boolean

        /**
         * Show an error for input of a message subject
         */
        fun showSubjectError(messageText: String?)

        /**
         * Show successful sending of a message
         */
        fun showSendSuccess()

        /**
         * Show a send error message
         */
        fun showSendError()

        /**
         * Show the discard message option
         */
        fun showDiscardDialog()

        /**
         * Show an error message for recipients
         */
        fun showRecipientError(errorMessage: String?)

        /**
         * Show an error message for message body
         */
        fun showBodyError(errorBody: String?)

        /**
         * Show message sent success screen / dialog
         */
        fun showMessageSent()

        /**
         * Show the message template list
         */
        fun showTemplateList()

        /**
         * Show or hide the attachment section
         */
        fun setAttachmentVisible(allowAttachment: Boolean)
    }
}
