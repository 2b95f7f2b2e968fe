/*
 * Declares a job detail screen. The view mostly offers no-argument show and hide calls, plus
 * displays for a contact list, a company and a free-text message. The presenter acts on a job by
 * Int id or by UserJob, and applies or saves ConfigurationBundle values.
 */
package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.CompanyObject
import com.garlenor.searchlight.dto.ConfigurationBundle
import com.garlenor.searchlight.dto.UserContact
import com.garlenor.searchlight.dto.UserJob
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

interface AutomatedDetailsContract {

    interface View : IBaseView {
        fun showJobDetails()
        fun showJobStats()
        fun showJobError()
        fun hideConfigLoading()
        fun showConfigLoading()
        fun showJobName()
        fun showJobStatus()
        fun showJobSchedule()
        fun showRunNow()
        fun showScheduleEditor()
        fun showContactList(contactList: UserContact.List)
        fun showTargetPicker()
        fun showConfigSaved()
        fun showJobPaused()
        fun showJobResumed()
        fun showJobDeleted()
        fun showJobMessage(string: String)
        fun showCompanyInfo(companyObject: CompanyObject)
        fun showJobHistory()
        fun showJobLog()
        fun showJobResumeSuccess()

    }

    interface Presenter : IBasePresenter<View> {

        fun loadJobDetails(id: Int)

        fun markJobViewed(id: Int)

        fun resumeJob(id: Int)

        fun deleteJob(id: Int)

        /**
         * Pause and rename take the whole UserJob, while the load, mark-viewed, resume, delete and
         * schedule calls take only an Int id.
         */
        fun pauseJob(job: UserJob)

        fun applyConfiguration(config: ConfigurationBundle)

        /**
         * The new name is nullable, so implementations must decide what a null name means.
         */
        fun renameJob(job: UserJob, name: String?)

        fun updateJobSchedule(id: Int, time: String, days: String)

        fun saveConfiguration(config: ConfigurationBundle)

    }

}
