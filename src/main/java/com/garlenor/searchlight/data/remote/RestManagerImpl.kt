/*
 * Implements RestManager by handing each request to one RemoteService and returning that service's
 * RxJava Observable or Completable to the caller without subscribing to it, transforming it or
 * handling its errors. The only state is the service reference passed into the constructor, so the
 * class keeps nothing between calls and needs no call order. Most methods forward their arguments
 * unchanged, sometimes to a service method with a different name. Four methods pick a service
 * endpoint by checking the type flags of a HandpickedOpportunity or Target in a fixed order. Three
 * of these throw IllegalArgumentException for an unrecognised type, and one returns an empty
 * Observable instead.
 */
package com.garlenor.searchlight.data.remote

import com.google.gson.JsonObject
import com.garlenor.searchlight.dto.ActivityProgressResponse
import com.garlenor.searchlight.dto.AllStepsResponse
import com.garlenor.searchlight.dto.AppFeedback
import com.garlenor.searchlight.dto.ArticleDetailsResponse
import com.garlenor.searchlight.dto.AudioVideoCallingDto
import com.garlenor.searchlight.dto.AutomatedJobList
import com.garlenor.searchlight.dto.CancelCallResponse
import com.garlenor.searchlight.dto.Coach
import com.garlenor.searchlight.dto.CompanyInfoParent
import com.garlenor.searchlight.dto.ConfigurationBundle
import com.garlenor.searchlight.dto.DashBoardAutomated
import com.garlenor.searchlight.dto.DashBoardCall
import com.garlenor.searchlight.dto.DashBoardCoachMessages
import com.garlenor.searchlight.dto.DashBoardEvent
import com.garlenor.searchlight.dto.DashBoardHandpicked
import com.garlenor.searchlight.dto.DashBoardTargets
import com.garlenor.searchlight.dto.DashBoardTrack
import com.garlenor.searchlight.dto.DashBoardTrendingContent
import com.garlenor.searchlight.dto.Document
import com.garlenor.searchlight.dto.EducationLevelDto
import com.garlenor.searchlight.dto.Email
import com.garlenor.searchlight.dto.EmailTemplates
import com.garlenor.searchlight.dto.EventDetails
import com.garlenor.searchlight.dto.EventDetailsPresentersAndPrePostData
import com.garlenor.searchlight.dto.EventFiterRequestDto
import com.garlenor.searchlight.dto.EventRegistrationResponse
import com.garlenor.searchlight.dto.EventUpcomingListResponse
import com.garlenor.searchlight.dto.ExclusiveEventCount
import com.garlenor.searchlight.dto.FeedBackSubmitRequestObject
import com.garlenor.searchlight.dto.Feedback
import com.garlenor.searchlight.dto.FeedbackDto
import com.garlenor.searchlight.dto.GoalDTO
import com.garlenor.searchlight.dto.HandpickedList
import com.garlenor.searchlight.dto.HandpickedOpportunity
import com.garlenor.searchlight.dto.IdToken
import com.garlenor.searchlight.dto.JobPreferences
import com.garlenor.searchlight.dto.LoginResponseBean
import com.garlenor.searchlight.dto.LookupResult
import com.garlenor.searchlight.dto.MeetingTio
import com.garlenor.searchlight.dto.Message
import com.garlenor.searchlight.dto.Note
import com.garlenor.searchlight.dto.Notification
import com.garlenor.searchlight.dto.NotificationSettings
import com.garlenor.searchlight.dto.PVP
import com.garlenor.searchlight.dto.ProfileCompleted
import com.garlenor.searchlight.dto.RegisteredEvents
import com.garlenor.searchlight.dto.ResourcesCategory
import com.garlenor.searchlight.dto.Resume
import com.garlenor.searchlight.dto.SaveGoalResponse
import com.garlenor.searchlight.dto.SchduleCallResponse
import com.garlenor.searchlight.dto.StepFourRequest
import com.garlenor.searchlight.dto.StepOneRequest
import com.garlenor.searchlight.dto.StepTwoRequest
import com.garlenor.searchlight.dto.SuggestedContactSaveRequestObject
import com.garlenor.searchlight.dto.TalkingPointsDto
import com.garlenor.searchlight.dto.Target
import com.garlenor.searchlight.dto.TargetCompany
import com.garlenor.searchlight.dto.TargetContact
import com.garlenor.searchlight.dto.TargetJob
import com.garlenor.searchlight.dto.TargetSimilerUserJobs
import com.garlenor.searchlight.dto.TargetSuggestedContact
import com.garlenor.searchlight.dto.TargetTips
import com.garlenor.searchlight.dto.UnreadCount
import com.garlenor.searchlight.dto.User
import com.garlenor.searchlight.dto.UserContact
import com.garlenor.searchlight.dto.UserVerifyResponse

import io.reactivex.Completable
import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response

/**
 * REST Manager Implementation
 *
 */
class RestManagerImpl(mRemoteService: RemoteService) : RestManager {
    /**
     * Set once from the constructor argument and never reassigned, because it is a val; every
     * method in the class reads it and nothing else.
     */
    private val remoteService: RemoteService = mRemoteService

    /**
     * Both device strings go to the service in the order received; this method does not check or
     * normalise them.
     */
    override fun getConfiguration(device_os: String, device_type: String): Observable<ConfigurationBundle> {
        return remoteService.getConfiguration(device_os, device_type)
    }

    override fun verifyUser(email: String): Observable<UserVerifyResponse> {
        return remoteService.verifyUser(email)
    }

    /**
     * A token-based login is routed to the service's ssoLogin endpoint; it produces the same
     * LoginResponseBean type as the password login below.
     */
    override fun loginWithToken(idpToken: IdToken): Observable<LoginResponseBean> {
        return remoteService.ssoLogin(idpToken)
    }

    /**
     * The username parameter fills the service's email argument, and the password is forwarded as
     * given.
     */
    override fun loginWithPassword(username: String, password: String): Observable<LoginResponseBean> {
        return remoteService.loginWithEmail(username, password)
    }

    /**
     * Unlike the two login methods above, this one yields a User rather than a LoginResponseBean;
     * the four device and version strings are forwarded in the declared order.
     */
    override fun idLogin(
        deviceType: String,
        osType: String,
        osVersion: String,
        appVersion: String
    ): Observable<User> {
        return remoteService.idLogin(deviceType, osType, osVersion, appVersion)
    }

    /**
     * Completable carries no value, so a subscriber only learns whether the logout call completed
     * or failed.
     */
    override fun logout(): Completable {
        return remoteService.logout()
    }

    /**
     * Each onboarding step below returns the same AllStepsResponse type, and getAllSteps returns
     * that type as well.
     */
    override fun submitStepOne(stepOneRequest: StepOneRequest): Observable<AllStepsResponse> {
        return remoteService.onboardStepOne(stepOneRequest)
    }

    override fun submitStepTwo(stepTwoRequest: StepTwoRequest): Observable<AllStepsResponse> {
        return remoteService.onboardStepTwo(stepTwoRequest)
    }

    /**
     * Takes the same StepTwoRequest type as submitStepTwo but calls the service's
     * submitJobProfileStepTwo instead of onboardStepTwo, so the two methods reach different
     * service calls with the same payload type.
     */
    override fun updateStepTwo(stepThreeRequest: StepTwoRequest): Observable<AllStepsResponse> {
        return remoteService.submitJobProfileStepTwo(stepThreeRequest)
    }

    override fun submitStepFour(stepThreeRequest: StepFourRequest): Observable<AllStepsResponse> {
        return remoteService.onboardStepFour(stepThreeRequest)
    }

    /**
     * The raw OkHttp ResponseBody is passed straight back; by OkHttp's rules, whoever consumes it
     * must close it or the connection is not released.
     */
    override fun updateDeviceId(newDeviceId: String): Observable<ResponseBody> {
        return remoteService.updateDeviceId(newDeviceId)
    }


    /**
     * Dashboard events come from the service's registered-events dashboard call, not from
     * getRegisteredEvents below, and the two return different types.
     */
    override fun getDashBoardEvents(): Observable<DashBoardEvent> {
        return remoteService.getRegisteredEventsDashboard()
    }

    override fun getRegisteredEvents(): Observable<RegisteredEvents> {
        return remoteService.getRegisteredEvents()
    }

    override fun getTargets(): Observable<Target.List> {
        return remoteService.getTargets()
    }

    override fun archiveUserJob(id: Int): Completable {
        return remoteService.archiveUserJob(id)
    }

    override fun getTargetJob(id: Int): Observable<TargetJob> {
        return remoteService.getTargetJobDetails(id)
    }

    /**
     * Both the id and the whole Target object are forwarded; the service receives the status
     * inside that Target.
     */
    override fun updateTargetStatus(id: Int, target: Target): Completable {
        return remoteService.updateTargetStatus(id, target)
    }
    override fun deleteContact(id: Int): Completable {
        return remoteService.deleteContact(id)
    }
    /**
     * The id, opportunityType and type are forwarded in the same order to getCompanyInfoDetails.
     */
    override fun getCompanyInfo(
        id: Int,
        opportunityType: String,
        type: String
    ): Observable<CompanyInfoParent> {
        return remoteService.getCompanyInfoDetails(id, opportunityType, type)
    }

    override fun completeNote(id: Int): Completable {
        return remoteService.completeNote(id)
    }

    /**
     * This is the only delete here that takes a Long id; most other entity ids in this class are
     * Int.
     */
    override fun deleteTarget(id: Long): Completable {
        return remoteService.deleteTarget(id)
    }

    /**
     * Calls getTargetDetails and returns a TargetCompany; getCompanyDetails further down reaches a
     * different service method for the same return type.
     */
    override fun getTargetCompany(id: Int, type: String): Observable<TargetCompany> {
        return remoteService.getTargetDetails(id, type)
    }

    override fun submitContactOpportunityFeedback(id: Int, feedback: Feedback): Completable {
        return remoteService.submitContactOpportunityFeedback(id, feedback)
    }

    override fun removeContactFromTarget(id: Int, otherId: Int): Completable {
        return remoteService.removeContactFromTarget(id, otherId)
    }
    override fun getSimilarUserJobs(id: Int, type: String): Observable<TargetSimilerUserJobs> {
        return remoteService.getTargetSimilarUserJobs(id, type)
    }

    override fun getCoachList(): Observable<Message.List> {
        return remoteService.getCoachList()
    }

    /**
     * The id is nullable here and is passed on as it is, with no null check in this class; the
     * same holds for every other method that takes an Int? id.
     */
    override fun cancelCall(id: Int?): Observable<CancelCallResponse> {
        return remoteService.cancelMeeting(id)
    }
    override fun getDocuments(): Observable<ArrayList<Document>> {
        return remoteService.getDocumentList()
    }
    /**
     * A new call is created through createMeeting, while rescheduleCall below uses
     * scheduleMeeting; both take a MeetingTio and return the same response type.
     */
    override fun scheduleCall(feedback: MeetingTio): Observable<SchduleCallResponse> {
        return remoteService.createMeeting(feedback)
    }

    override fun rescheduleCall(rescheduleCall: MeetingTio): Observable<SchduleCallResponse> {
        return remoteService.scheduleMeeting(rescheduleCall)
    }

    /**
     * Presenter data and general event data come from two separate service calls, so a screen that
     * needs both must subscribe to this and to getEventDetails.
     */
    override fun getEventPresenters(id: Int?): Observable<EventDetailsPresentersAndPrePostData> {
        return remoteService.getEventPresenterDetails(id)
    }

    override fun getEventDetails(id: Int?): Observable<EventDetails> {
        return remoteService.getEventDetails(id)
    }

    /**
     * Registration and deregistration both return EventRegistrationResponse.
     */
    override fun registerForEvent(id: Int?): Observable<EventRegistrationResponse> {
        return remoteService.registerEvent(id)
    }

    override fun deRegisterEvent(id: Int?): Observable<EventRegistrationResponse> {
        return remoteService.deRegisterEvent(id)
    }

    override fun getJobPreferences(): Observable<JobPreferences> {
        return remoteService.getJobPreferences()
    }


    override fun submitUserJobFeedback(id: Int, feedback: Feedback): Completable {
        return remoteService.submitUserJobFeedback(id, feedback)
    }

    override fun getCoach(): Observable<Coach> {
        return remoteService.getCoachDetails()
    }
    override fun clickUserJob(id: Int?): Completable {
        return remoteService.clickUserJob(id)
    }

    /**
     * Reads the saved job profile through getJobProfileDetails, using the same AllStepsResponse
     * type that the onboarding submit methods return.
     */
    override fun getAllSteps(): Observable<AllStepsResponse> {

        return remoteService.getJobProfileDetails()
    }

    override fun unstarTarget(id: Int): Completable {
        return remoteService.unstarTarget(id)
    }

    override fun getNotifications(): Observable<Notification> {
        return remoteService.getNotificationList()
    }

    /**
     * Notes for one item come from the notes-reminder list call for that id; getNotes further down
     * lists notes without an id.
     */
    override fun getNotesForItem(id: Int): Observable<Note.List> {
        return remoteService.getNotesReminderList(id)
    }

    override fun resetUserFeedback(): Completable {
        return remoteService.resetUserFeedback()
    }
    override fun getResourceCategories(): Observable<ResourcesCategory> {
        return remoteService.getResourcesCategories()
    }

    override fun submitJobOpportunityFeedback(id: Int, feedback: Feedback): Completable {
        return remoteService.submitJobOpportunityFeedback(id, feedback)
    }

    override fun getDashBoardHandpicked(): Observable<DashBoardHandpicked> {
        return remoteService.getDashBoardHandpicked()
    }

    override fun searchIndustryLookup(searchString: String): Observable<LookupResult> {
        return remoteService.searchIndustryLookup(searchString)
    }

    override fun getDashBoardCoachMessages(): Observable<DashBoardCoachMessages> {
        return remoteService.getDashBoardCoachMessages()
    }

    override fun saveTargetNote(id: Int, note: Note): Completable {
        return remoteService.saveTargetNote(id, note)
    }

    override fun getDashBoardCalls(): Observable<DashBoardCall> {
        return remoteService.getDashBoardCallDetails()
    }

    /**
     * The flags are tested in the order job, company, contact, event, and the first true flag
     * decides the call. For example, an opportunity whose isCompany is true and isJob is false
     * calls archiveOpportunityCompany with getOpportunityId(). If no flag is set, the exception is
     * thrown while this method runs and before any Completable exists, so it reaches the caller
     * directly instead of a subscriber's error handler.
     */
    override fun saveHandpickedOpportunity(handpickedOpportunity: HandpickedOpportunity): Completable {
        return if (handpickedOpportunity.isJob) {
            remoteService.archiveOpportunityJob(handpickedOpportunity.getOpportunityId())
        } else if (handpickedOpportunity.isCompany) {
            remoteService.archiveOpportunityCompany(handpickedOpportunity.getOpportunityId())
        } else if (handpickedOpportunity.isContact) {
            remoteService.archiveOpportunityContact(handpickedOpportunity.getOpportunityId())
        } else if (handpickedOpportunity.isEvent) {
            remoteService.archiveOpportunityEvent(handpickedOpportunity.getOpportunityId())
        } else {
            throw IllegalArgumentException("Unknown opportunity type: " + handpickedOpportunity.opportunityType)
        }
    }

    /**
     * The goals are returned as a plain Kotlin List of GoalDTO rather than a wrapper type.
     */
    override fun getGoals(): Observable<List<GoalDTO>> {
        return remoteService.getGoals()
    }

    override fun getUpcomingEvents(): Observable<EventUpcomingListResponse> {
        return remoteService.getUpcomingEvents()
    }

    /**
     * Filtering returns the same EventUpcomingListResponse type as getUpcomingEvents, so both
     * results can feed one list.
     */
    override fun filterEvents(mUpComingFilterRequest: EventFiterRequestDto): Observable<EventUpcomingListResponse> {
        return remoteService.filterEvents(mUpComingFilterRequest)
    }

    override fun getTalkingPoints(): Observable<TalkingPointsDto> {
        return remoteService.getTalkingPoints()
    }

    /**
     * The title, skill and industry lookups all take one search string and return a LookupResult.
     */
    override fun searchTitleLookup(searchString: String): Observable<LookupResult> {
        return remoteService.searchTitleLookup(searchString)
    }

    override fun searchSkillLookup(searchString: String): Observable<LookupResult> {
        return remoteService.searchSkillLookup(searchString)
    }

    override fun getPvpData(): Observable<PVP> {
        return remoteService.getPvpDetails()
    }

    /**
     * The type flags are checked in the same order as in saveHandpickedOpportunity, but each
     * branch calls the service's save* methods, and the event branch calls saveEventOpportunity.
     * For example, an opportunity with isContact true and isJob and isCompany false calls
     * saveOpportunityContact with its id. An opportunity with no flag set throws synchronously, in
     * the same way as the method above.
     */
    override fun deleteHandpickedOpportunity(handpickedOpportunity: HandpickedOpportunity): Completable {
        return if (handpickedOpportunity.isJob) {
            remoteService.saveOpportunityJob(handpickedOpportunity.getOpportunityId())
        } else if (handpickedOpportunity.isCompany) {
            remoteService.saveOpportunityCompany(handpickedOpportunity.getOpportunityId())
        } else if (handpickedOpportunity.isContact) {
            remoteService.saveOpportunityContact(handpickedOpportunity.getOpportunityId())
        } else if (handpickedOpportunity.isEvent) {
            remoteService.saveEventOpportunity(handpickedOpportunity.getOpportunityId())
        } else {
            throw IllegalArgumentException("Unknown opportunity type: " + handpickedOpportunity.opportunityType)
        }
    }

    /**
     * Unlike most saves here, which return Completable, this one returns a SaveGoalResponse body
     * for the caller to read.
     */
    override fun saveGoal(goalDTO: GoalDTO): Observable<SaveGoalResponse> {
        return remoteService.saveGoal(goalDTO)
    }

    override fun getProfileCompleted(): Observable<ProfileCompleted> {
        return remoteService.getProfileCompletionStatus()
    }

    override fun getTargetContact(id: Int): Observable<TargetContact> {
        return remoteService.getTargetContactDetails(id)
    }




    override fun getExclusiveEventCount(): Observable<ExclusiveEventCount> {
        return remoteService.getExclusiveEventCounts()
    }

    override fun searchContacts(searchString: String): Observable<UserContact.List> {
        return remoteService.searchContacts(searchString)
    }

    override fun markContactAsTarget(id: Int): Completable {
        return remoteService.markContactAsTarget(id)
    }

    /**
     * The id and type are forwarded in that order to getTargetSuggestedContacts.
     */
    override fun getSuggestedContact(id: Int, type: String): Observable<TargetSuggestedContact> {
        return remoteService.getTargetSuggestedContacts(id, type)
    }

    override fun getUserContact(id: Int): Observable<UserContact> {
        return remoteService.getContactDetails(id)
    }

    /**
     * Contacts are fetched through the service's getContacts with the nullable id passed
     * unchanged.
     */
    override fun getContactsForUser(id: Int?): Observable<UserContact.List> {
        return remoteService.getContacts(id)
    }

    /**
     * The whole Retrofit Response is returned, so the caller can read the status code and headers
     * of the download; the ResponseBody inside must be closed after reading.
     */
    override fun downloadDocument(id: Int?): Observable<Response<ResponseBody>> {
        return remoteService.downloadDocument(id)
    }

    /**
     * Response<Void> gives the caller the status and headers of the save without a parsed body;
     * updateContact below returns only a Completable.
     */
    override fun saveContact(contact: UserContact): Observable<Response<Void>> {
        return remoteService.saveContact(contact)
    }

    override fun updateContact(id: Int, contact: UserContact): Completable {
        return remoteService.updateContact(id, contact)
    }

    /**
     * sendTargetMail and sendContactMail take the same Email type and reach separate service
     * endpoints.
     */
    override fun sendTargetMail(id: Int, email: Email): Completable {
        return remoteService.sendTargetMail(id, email)
    }

    override fun getEmailTemplates(): Observable<EmailTemplates> {
        return remoteService.getEmailTemplates()
    }
    /**
     * The event, company, contact, job and user-job feedback methods all take an id and a
     * Feedback, and each calls its own service method.
     */
    override fun submitOpportunityEventFeedback(id: Int, feedback: Feedback): Completable {
        return remoteService.submitOpportunityEventFeedback(id, feedback)
    }
    override fun submitCompanyOpportunityFeedback(id: Int, feedback: Feedback): Completable {
        return remoteService.submitCompanyOpportunityFeedback(id, feedback)
    }
    override fun sendMessage(message: Message): Completable {
        return remoteService.sendCoachMessage(message)
    }

    override fun getTargetTips(id: Int): Observable<TargetTips> {
        return remoteService.getTipDetails(id)
    }

    /**
     * Despite its name, this calls the service's getUnreadCounts and emits an UnreadCount; saving
     * settings is done by saveNotificationSettings.
     */
    override fun updateNotificationSettings(): Observable<UnreadCount> = remoteService.getUnreadCounts()
    override fun getNotificationSettings(): Observable<NotificationSettings> = remoteService.getNotificationSettings()

    /**
     * Saved settings go to the service's updateNotificationSettings, which is the counterpart of
     * getNotificationSettings above.
     */
    override fun saveNotificationSettings(notificationSettings: NotificationSettings): Completable {
        return remoteService.updateNotificationSettings(notificationSettings)
    }

    override fun getNotes(): Observable<Note.List> {
        return remoteService.getNotes()
    }

    /**
     * The id and otherId are forwarded in that order, matching removeContactFromTarget.
     */
    override fun addContactToTarget(id: Int, otherId: Int): Completable {
        return remoteService.addContactToTarget(id, otherId)
    }

    override fun getHandpickedList(id: Int?): Observable<HandpickedList> {
        return remoteService.getHandpickedOpportunities(id)
    }

    override fun getUserJobConnections(id: Int): Observable<UserContact.List> {
        return remoteService.getUserJobConnections(id)
    }
    override fun saveContactNote(id: Int, note: Note): Completable {
        return remoteService.saveContactNote(id, note)
    }

    override fun getVideoCallToken(id: Int): Observable<AudioVideoCallingDto> {
        return remoteService.getVideoCallToken(id)
    }

    /**
     * The photo arrives as a prepared OkHttp multipart part; this class builds no request body,
     * and the contact photo upload works the same way.
     */
    override fun uploadTargetPhoto(id: Int, multipartBody: MultipartBody.Part): Completable {
        return remoteService.uploadTargetPhoto(id, multipartBody)
    }

    override fun uploadContactPhoto(id: Int, multipartBody: MultipartBody.Part): Completable {
        return remoteService.uploadContactPhoto(id, multipartBody)
    }

    override fun updateNote(id: Int, note: Note): Completable {
        return remoteService.updateNote(id, note)
    }

    /**
     * Takes a Long id and returns the raw Gson JsonObject inside a Retrofit Response, so the
     * caller parses the slot data and checks the status itself.
     */
    override fun getAllAvailableSlots(id: Long): Observable<Response<JsonObject>> {
        return remoteService.getAllAvailableSlots(id)
    }

    override fun saveUserJob(id: Int): Completable {
        return remoteService.saveUserJob(id)
    }

    override fun starTarget(id: Int): Completable {
        return remoteService.starTarget(id)
    }

    override fun sendContactMail(id: Int, email: Email): Completable {
        return remoteService.sendContactMail(id, email)
    }



    override fun deleteNote(id: Int): Completable {
        return remoteService.deleteNote(id)
    }

    /**
     * Checks the flags in the order job, company, contact and requests that opportunity's
     * connections. Unlike the save, delete and target-update methods, an event or an unrecognised
     * type does not throw: Observable.empty() completes without emitting, so a subscriber receives
     * no contact list at all rather than an empty one.
     */
    override fun getHandpickedContacts(handpickedOpportunity: HandpickedOpportunity): Observable<UserContact.List> {
        return if (handpickedOpportunity.isJob) {
            remoteService.getJobConnections(handpickedOpportunity.getOpportunityId())
        } else if (handpickedOpportunity.isCompany) {
            remoteService.getCompanyConnections(handpickedOpportunity.getOpportunityId())
        } else if (handpickedOpportunity.isContact) {
            remoteService.getContactConnections(handpickedOpportunity.getOpportunityId())
        } else {
            Observable.empty()
        }
    }

    /**
     * The notification id is nullable and goes to markNotificationRead unchanged.
     */
    override fun markAsRead(id: Int?): Completable {
        return remoteService.markNotificationRead(id)
    }

    override fun getAutomatedJobs(id: Int?): Observable<AutomatedJobList> {
        return remoteService.getAutomatedJobList(id)
    }

    override fun getEducationLevels(): Observable<EducationLevelDto> {
        return remoteService.getEducationLevels()
    }

    /**
     * Both the id and the count are nullable and are forwarded without defaults; the service reply
     * is an ActivityProgressResponse.
     */
    override fun updateActivityProgress(id: Int?, count: Int?): Observable<ActivityProgressResponse> {
        return remoteService.updateActivityProgress(id, count)
    }

    override fun saveUserFeedback(feedbackDto: FeedbackDto): Completable {
        return remoteService.saveUserFeedback(feedbackDto)
    }

    override fun sendAppFeedback(feedback: AppFeedback): Completable {
        return remoteService.submitAppFeedback(feedback)
    }

    /**
     * A whole batch of feedback goes in one request, unlike the per-item feedback methods that
     * take an id.
     */
    override fun submitFeedback(batchFeedbackObject: FeedBackSubmitRequestObject): Completable {
        return remoteService.submitFeedback(batchFeedbackObject)
    }

    override fun saveJobPreferences(jobPreferences: JobPreferences): Completable {
        return remoteService.updateJobPreferences(jobPreferences)
    }

    /**
     * Like getAllAvailableSlots, this returns a raw JsonObject in a Response, which the caller
     * must interpret.
     */
    override fun getCallTopics(): Observable<Response<JsonObject>> {
        return remoteService.getCallTopics()
    }

    /**
     * Job, company and contact targets each go to their own save call, checked in that order.
     * There is no event branch here, so a target marked only as an event reaches the throw. The
     * exception is raised synchronously and includes target.targetType in its message.
     */
    override fun updateTarget(target: Target): Observable<Response<Void>> {
        return if (target.isJob) {
            remoteService.saveTargetJob(target)
        } else if (target.isCompany) {
            remoteService.saveTargetCompany(target)
        } else if (target.isContact) {
            remoteService.saveTargetContact(target)
        } else {
            throw IllegalArgumentException("Unknown target type: " + target.targetType)
        }
    }

    override fun getTrendingContent(): Observable<DashBoardTrendingContent> {
        return remoteService.getTrendingContent()
    }

    override fun getDashBoardTargets(): Observable<DashBoardTargets> {
        return remoteService.getDashBoardTargets()
    }

    override fun getDashBoardAutomated(): Observable<DashBoardAutomated> {
        return remoteService.getDashBoardAutomated()
    }

    override fun getResume(): Observable<Resume> {
        return remoteService.getResumeDetails()
    }

    override fun getDashBoardTrack(): Observable<DashBoardTrack> {
        return remoteService.getTrackDetails()
    }

    /**
     * Reaches getTargetCompanyDetails with only an id, whereas getTargetCompany above also needs a
     * type string.
     */
    override fun getCompanyDetails(id: Int): Observable<TargetCompany> {
        return remoteService.getTargetCompanyDetails(id)
    }

    /**
     * The request object comes before the id here, and they are forwarded to the service in that
     * same order.
     */
    override fun saveSuggestedContact(
        suggestedContact: SuggestedContactSaveRequestObject,
        id: Int
    ): Completable {
        return remoteService.saveSuggestedContact(suggestedContact, id)
    }

    /**
     * Article ids are Strings, not the Int or Long ids used elsewhere, and the type string is
     * forwarded unchanged.
     */
    override fun getArticleDetails(id: String, type: String): Observable<ArticleDetailsResponse> {
        return remoteService.getArticleDetails(id, type)
    }



}
