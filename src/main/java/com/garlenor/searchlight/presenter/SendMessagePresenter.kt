/*
 * Drives the compose-message screen. It sends mail to a Target or UserContact, fetches email
 * templates and the resume, and turns template maps into the lists the view shows. Network calls
 * follow one pattern: check connectivity, subscribe on the I/O scheduler, observe on the main
 * thread, hand the Disposable to addDisposable, and hide progress on both success and failure.
 * Templates are handled in three steps: applyEmailTemplate lists keys, applyTemplateWithName lists
 * titles under one key, and applyTemplateWithRecipient returns one title's subject and body. Call
 * inject before any method that uses the injected fields.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.R
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.contract.SendMessageContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.Contactable
import com.garlenor.searchlight.dto.Email
import com.garlenor.searchlight.dto.EmailTemplateDto
import com.garlenor.searchlight.dto.EmailTemplateKeyValue
import com.garlenor.searchlight.dto.EmailTemplates
import com.garlenor.searchlight.dto.Resume
import com.garlenor.searchlight.dto.Target
import com.garlenor.searchlight.dto.UserContact
import com.garlenor.searchlight.utils.StringUtils
import io.reactivex.disposables.Disposable
import java.util.Collections
import javax.inject.Inject

class SendMessagePresenter(mScheduler: BaseSchedulerProvider) : BasePresenter<SendMessageContract.View>(), SendMessageContract.Presenter {

    private val schedulerProvider: BaseSchedulerProvider

    @Inject
    internal lateinit var application: SearchlightApplication
    @Inject
    internal lateinit var mRestManager: RestManager
    @Inject
    internal lateinit var mLocalStorageManager: LocalStorageManager

    init {
        this.schedulerProvider = mScheduler
    }

    /**
     * Fills the three lateinit fields. Touching any of them before this call throws
     * UninitializedPropertyAccessException.
     */
    fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun sendEmail(recipientType: Contactable, email: Email) {
        if (isInternetConnected) {
            view?.showProgress()
            // Both recipient branches share this one observer, so success and failure are handled
            // the same way. On success the discard dialog is shown before the success message.
            val sendEmailObserver = object : GarleNorServiceObserver<Void>() {
                override fun onSubscribed(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess() {
                    view?.hideProgress()
                    view?.showDiscardDialog()
                    view?.showSendSuccess()
                }

                override fun onRetrofitError(t: RetrofitException) {
                    view?.hideProgress()
                    view?.showRecipientError(mLocalStorageManager.getStringAt(R.string.unable_to_send_mail))
                }
            }
            // Only Target (by targetId) and UserContact (by userContactId) have a send route. Any
            // other Contactable starts no request.
            if (recipientType is Target) {
                mRestManager.sendTargetMail(recipientType.targetId, email)
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe(sendEmailObserver)
            } else if (recipientType is UserContact) {
                mRestManager.sendContactMail(recipientType.userContactId, email)
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe(sendEmailObserver)
            }
        } else {
            view?.onNoConnection()
        }
    }

    override fun discardMessage() {
        if (isInternetConnected) {
            view?.showProgress()
            mRestManager.getEmailTemplates()
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainThreadScheduler)
                .subscribe(object : GarleNorServiceObserver<EmailTemplates?>() {
                    override fun onSubscribed(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onValue(emailTemplates: EmailTemplates?) {
                        view?.hideProgress()
                        // A null template set only hides progress and leaves the view otherwise
                        // unchanged.
                        if (emailTemplates != null) {
                            view?.applyTemplate(emailTemplates)
                        }
                    }

                    override fun onRetrofitError(t: RetrofitException) {
                        view?.hideProgress()
                        // On failure the view shows the template list instead of applying
                        // templates.
                        view?.showTemplateList()
                    }
                })
        } else {
            view?.onNoConnection()
        }
    }

    override fun addRecipient(topic: String?) {
        // A null or empty topic is replaced by the starter topic string and takes the message-sent
        // path. Any other topic is shown as it is, with send progress.
        if (topic == null || topic.isEmpty()) {
            view?.setSubjectText(mLocalStorageManager.getStringAt(R.string.starter_topic_text))
            view?.showMessageSent()
        } else {
            view?.setSubjectText(topic)
            view?.showSendProgress()
        }
    }

    override fun removeRecipient(category: String?) {
        // The subject error always gets text, falling back to the starter category string. The
        // attachment is visible only for a non-empty category; for example, "" shows the fallback
        // and hides the attachment.
        view?.showSubjectError(if (category == null || category.isEmpty()) mLocalStorageManager.getStringAt(R.string.starter_category_text) else category)
        view?.setAttachmentVisible(category != null && !category.isEmpty())
    }

    override fun attachFile() {
        if (isInternetConnected) {
            view?.showProgress()
            mRestManager.getResume()
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainThreadScheduler)
                .subscribe(object : GarleNorServiceObserver<Resume?>() {
                    override fun onSubscribed(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onValue(resume: Resume?) {
                        view?.hideProgress()
                        if (resume != null) {
                            // Resume availability decides between opening the attachment picker
                            // and clearing the form. A null resume only hides progress.
                            if (resume.isResumeAvailable) {
                                view?.showAttachmentPicker()
                            } else {
                                view?.clearMessageForm()
                            }
                        }
                    }

                    override fun onRetrofitError(t: RetrofitException) {
                        view?.hideProgress()
                        view?.setBodyText(mLocalStorageManager.getStringAt(R.string.unable_to_load_resume))
                    }
                })
        } else {
            view?.onNoConnection()
        }
    }

    override fun applyEmailTemplate(emailTemplates: EmailTemplates?) {
        val bccTemplate = emailTemplates?.emailTemplatesNew
        val emailTemplateKeyValues = ArrayList<EmailTemplateKeyValue>()
        val categories = ArrayList<String>()
        if (bccTemplate != null) {
            // Each entry becomes its key paired with its order. The sort below then follows
            // EmailTemplateKeyValue's own comparison, not the map's iteration order.
            for ((key, value) in bccTemplate) {
                emailTemplateKeyValues.add(EmailTemplateKeyValue(key, value.getOrder()))
            }
        }

        Collections.sort(emailTemplateKeyValues)
        val emailTemplateKeyValuesLength = emailTemplateKeyValues.size
        for (i in 0 until emailTemplateKeyValuesLength) {
            categories.add(emailTemplateKeyValues[i].getmKey())
        }
        // With a null map or no entries, the view gets an empty array.
        view?.showBccRecipients(categories.toTypedArray())
    }

    override fun applyTemplateWithName(emailTemplates: EmailTemplates?, name: String) {
        val categoryList = ArrayList<String>()
        var emailTemplateDtoList: MutableList<EmailTemplateDto> = ArrayList()
        val emailTemplatesMap = emailTemplates?.emailTemplatesNew
        if (emailTemplatesMap != null) {
            for ((key, value) in emailTemplatesMap) {
                // Map keys are unique, so at most one entry matches. With no match the list stays
                // empty and an empty array is shown.
                if (name == key) {
                    emailTemplateDtoList = if (value.emailtemplateList != null) value.emailtemplateList!!.toMutableList() else ArrayList<EmailTemplateDto>()
                }
            }
            Collections.sort(emailTemplateDtoList)
            val emailTemplateDtoListSize = emailTemplateDtoList.size
            for (i in 0 until emailTemplateDtoListSize) {
                // A null title becomes an empty string, so array positions still line up with the
                // sorted DTO list.
                val title = if (emailTemplateDtoList[i].title != null) emailTemplateDtoList[i].title!! else ""
                categoryList.add(title)
            }
        }
        view?.showCcRecipients(categoryList.toTypedArray())
    }

    override fun applyTemplateWithRecipient(emailTemplates: EmailTemplates?, name: String, recipient: String) {
        // Looks the key up directly without sorting, so DTOs are checked in their stored order.
        val emailTemplateDtoList = emailTemplates?.emailTemplatesNew?.get(name)?.emailtemplateList
        if (emailTemplateDtoList != null) {
            for (i in emailTemplateDtoList.indices) {
                // Each DTO whose title equals recipient calls showRecipients with a two-element
                // array: subject first, then body, with nulls as empty strings. Duplicate titles
                // call the view more than once.
                if (recipient == emailTemplateDtoList[i].title) {
                    view?.showRecipients(
                        arrayOf(
                            ((if (emailTemplateDtoList[i].subject != null) emailTemplateDtoList[i].subject else "")!!),
                            ((if (emailTemplateDtoList[i].body != null) emailTemplateDtoList[i].body else "")!!))
                    )
                }
            }
        }
    }

    override fun setContactSelected(recipientType: Contactable, invalid: Boolean) {
        // An invalid contact only adds the send error; the name is still built and shown below.
        if (invalid) {
            view?.showSendError()
        }
        // Target and UserContact supply different first and last name fields but share the same
        // format string. Any other type gets an empty name.
        val recipientName: String?
        if (recipientType is Target) {
            recipientName = StringUtils.buildDisplayName(recipientType.contactFName, recipientType.contactLName,
                mLocalStorageManager.getStringAt(R.string.contact_name_format))
        } else if (recipientType is UserContact) {
            recipientName = StringUtils.buildDisplayName(recipientType.firstName, recipientType.lastName,
                mLocalStorageManager.getStringAt(R.string.contact_name_format))
        } else {
            recipientName = ""
        }
        view?.showBodyError(recipientName!!)
        view?.hideSendProgress()
    }

    override fun saveDraft(enableSend: Boolean, subject: String?, body: String?) {
        // The Elvis operator binds tighter than &&, so each view check falls back to false on its
        // own, and a missing view yields false. For example, subject "Hi", body "Hello",
        // attachments present and no recipients gives false.
        val isEnabled = !subject.isNullOrEmpty() && !body.isNullOrEmpty() &&
            view?.hasAttachments() ?: false && view?.hasRecipients() ?: false
        // enableSend decides where the flag goes: to the send control, or to CC visibility.
        if (enableSend) view?.setSendEnabled(isEnabled) else view?.setCcVisible(isEnabled)
    }

}
