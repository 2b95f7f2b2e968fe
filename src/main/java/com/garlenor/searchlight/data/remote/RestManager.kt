/*
 * Declares the calls the app's data layer makes to a remote server. Each method names one request
 * and its RxJava return type says what comes back. Reads emit a typed result through an
 * Observable, while writes that need no reply return a Completable, which signals only completion
 * or an error. Some methods wrap the result in a Retrofit Response so the caller can check the
 * HTTP status before reading the body. The interface holds no state and fixes no order between
 * calls; its companion only carries a string key for the base URL.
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

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response

interface RestManager {

    /**
     * The key is a compile-time String constant, so it can be used where only constants are
     * allowed, such as an annotation argument naming a qualified binding.
     */
    companion object {
        /** The name of the server's base URL in the object graph. */
        const val SERVER_BASE_URL = "server_base_url"
    }

    fun getCoach(): Observable<Coach>

    fun getTargets(): Observable<Target.List>

    fun getDashBoardTargets(): Observable<DashBoardTargets>

    fun getProfileCompleted(): Observable<ProfileCompleted>

    fun getDashBoardAutomated(): Observable<DashBoardAutomated>

    fun getDashBoardTrack(): Observable<DashBoardTrack>

    fun getDashBoardEvents(): Observable<DashBoardEvent>

    fun getDashBoardCoachMessages(): Observable<DashBoardCoachMessages>

    fun getTalkingPoints(): Observable<TalkingPointsDto>

    /**
     * Takes no argument and emits an UnreadCount; the settings themselves are written by
     * saveNotificationSettings, which takes a NotificationSettings and returns a Completable.
     */
    fun updateNotificationSettings(): Observable<UnreadCount>

    /**
     * The payload is an untyped Gson JsonObject, so fields are read by name rather than through a
     * DTO; on a failed status Retrofit puts the server's reply in errorBody instead of body.
     */
    fun getCallTopics(): Observable<Response<JsonObject>>

    fun getNotifications(): Observable<Notification>

    fun getTargetJob(
        jobId: Int
    ): Observable<TargetJob>

    fun getTargetContact(id: Int): Observable<TargetContact>

    fun getConfiguration(
        section: String,
        group: String
    ): Observable<ConfigurationBundle>

    /**
     * Both ids are Int, so swapped arguments still compile; pass the contact id first and the
     * target id second, the same order addContactToTarget uses.
     */
    fun removeContactFromTarget(
        contactId: Int,
        targetId: Int
    ): Completable

    fun unstarTarget(id: Int): Completable

    fun markContactAsTarget(id: Int): Completable

    fun addContactToTarget(
        contactId: Int,
        targetId: Int
    ): Completable

    fun deleteNote(id: Int): Completable

    fun completeNote(id: Int): Completable

    /**
     * Takes a Long while starTarget, unstarTarget and getTargetTips take an Int, so a caller
     * holding an Int id must widen it with toLong().
     */
    fun deleteTarget(id: Long): Completable

    /**
     * Same shape as getCallTopics. The caller checks isSuccessful before reading body,
     * because body may be null otherwise.
     */
    fun getAllAvailableSlots(startDate: Long): Observable<Response<JsonObject>>

    /**
     * Response<Void> carries only the status and headers, so success can only be judged by
     * isSuccessful or the code; saveContact has the same shape.
     */
    fun updateTarget(target: Target): Observable<Response<Void>>

    fun starTarget(id: Int): Completable

    fun updateContact(id: Int, userContact: UserContact): Completable

    fun saveContact(userContact: UserContact): Observable<Response<Void>>

    /**
     * Emits the whole list as one item, typed as a mutable java.util.ArrayList rather than a
     * wrapper class such as Note.List.
     */
    fun getDocuments(): Observable<ArrayList<Document>>

    fun deleteHandpickedOpportunity(opportunity: HandpickedOpportunity): Completable

    fun getEmailTemplates(): Observable<EmailTemplates>

    /**
     * Emits an unparsed OkHttp ResponseBody, which must be read or closed by the subscriber so the
     * underlying connection is released.
     */
    fun updateDeviceId(newDeviceId: String): Observable<ResponseBody>

    /**
     * This method and the next four share the signature (Int, Feedback), and the compiler cannot
     * tell the ids apart, so the method chosen must match the kind of id passed.
     */
    fun submitUserJobFeedback(id: Int, feedback: Feedback): Completable

    fun submitJobOpportunityFeedback(id: Int, feedback: Feedback): Completable

    fun submitCompanyOpportunityFeedback(id: Int, feedback: Feedback): Completable

    fun submitOpportunityEventFeedback(id: Int, feedback: Feedback): Completable

    fun submitContactOpportunityFeedback(id: Int, feedback: Feedback): Completable

    fun archiveUserJob(id: Int): Completable

    fun getTrendingContent(): Observable<DashBoardTrendingContent>

    fun getResourceCategories(): Observable<ResourcesCategory>

    fun getArticleDetails(slug: String, lang: String): Observable<ArticleDetailsResponse>

    fun getEducationLevels(): Observable<EducationLevelDto>

    /**
     * Returns a User, while loginWithPassword and loginWithToken return a LoginResponseBean, so
     * code handling the result of one login path cannot be reused unchanged for the others.
     */
    fun idLogin(email: String, password: String, firstName: String, lastName: String): Observable<User>

    fun deleteContact(id: Int): Completable

    /**
     * The event id is nullable here and in getEventPresenters, registerForEvent and
     * deRegisterEvent, so a null id type-checks and nothing in these signatures rejects it.
     */
    fun getEventDetails(eventId: Int?): Observable<EventDetails>

    fun getEventPresenters(eventId: Int?): Observable<EventDetailsPresentersAndPrePostData>

    fun registerForEvent(eventId: Int?): Observable<EventRegistrationResponse>

    fun deRegisterEvent(eventId: Int?): Observable<EventRegistrationResponse>

    fun clickUserJob(id: Int?): Completable

    fun getVideoCallToken(userCoachMeetingId: Int): Observable<AudioVideoCallingDto>

    fun getExclusiveEventCount(): Observable<ExclusiveEventCount>

    /**
     * The caller checks the status first, then streams the file bytes from body; that ResponseBody
     * also has to be closed once read.
     */
    fun downloadDocument(documentId: Int?): Observable<Response<ResponseBody>>

    /**
     * Both values are nullable in the signature; the path needs the activity id and its status.
     */
    fun updateActivityProgress(activityId: Int?, status: Int?): Observable<ActivityProgressResponse>

    /**
     * Emits a plain Kotlin List<GoalDTO> as a single item; saveGoal sends one GoalDTO back and
     * emits a SaveGoalResponse rather than the updated list.
     */
    fun getGoals(): Observable<List<GoalDTO>>

    fun saveGoal(goal: GoalDTO): Observable<SaveGoalResponse>

    fun getTargetTips(id: Int): Observable<TargetTips>

    /**
     * Title, skill and industry searches all emit a LookupResult, so one piece of code can render
     * the results of any of the three.
     */
    fun searchTitleLookup(query: String): Observable<LookupResult>

    fun sendContactMail(relId: Int, email: Email): Completable

    fun sendTargetMail(relId: Int, email: Email): Completable

    fun getUpcomingEvents(): Observable<EventUpcomingListResponse>

    fun getCoachList(): Observable<Message.List>

    fun filterEvents(searchInput: EventFiterRequestDto): Observable<EventUpcomingListResponse>

    fun getResume(): Observable<Resume>

    fun getSuggestedContact(id: Int, post: String): Observable<TargetSuggestedContact>

    fun getHandpickedContacts(opportunity: HandpickedOpportunity): Observable<UserContact.List>

    fun getSimilarUserJobs(id: Int, post: String): Observable<TargetSimilerUserJobs>

    fun getNotes(): Observable<Note.List>

    fun getNotesForItem(id: Int): Observable<Note.List>

    fun saveContactNote(recId: Int, note: Note): Completable

    fun saveTargetNote(recId: Int, note: Note): Completable

    fun updateNote(noteId: Int, note: Note): Completable

    /**
     * The caller builds the MultipartBody.Part, including its form-field name and media type; this
     * signature only routes it to the target with the given id.
     */
    fun uploadTargetPhoto(id: Int, image: MultipartBody.Part): Completable

    /**
     * Same part format as uploadTargetPhoto, but keyed by a contact id rather than a target id.
     */
    fun uploadContactPhoto(contactId: Int, image: MultipartBody.Part): Completable

    fun getDashBoardCalls(): Observable<DashBoardCall>

    fun getDashBoardHandpicked(): Observable<DashBoardHandpicked>

    fun getRegisteredEvents(): Observable<RegisteredEvents>

    fun updateTargetStatus(id: Int, feedback: Target): Completable

    /**
     * scheduleCall and rescheduleCall take the same MeetingTio and emit the same
     * SchduleCallResponse, so one result handler can serve both flows.
     */
    fun scheduleCall(idToken: MeetingTio): Observable<SchduleCallResponse>

    fun rescheduleCall(meeting: MeetingTio): Observable<SchduleCallResponse>

    fun logout(): Completable

    fun resetUserFeedback(): Completable

    /**
     * The call id is nullable, like the ids of markAsRead and getContactsForUser, so callers may
     * pass null without a compile error.
     */
    fun cancelCall(callId: Int?): Observable<CancelCallResponse>

    fun loginWithToken(idToken: IdToken): Observable<LoginResponseBean>

    fun submitFeedback(request : FeedBackSubmitRequestObject) : Completable

    fun saveUserFeedback(feedback: FeedbackDto) : Completable

    fun sendAppFeedback(feedback: AppFeedback) : Completable

    fun saveUserJob(id: Int) : Completable

    fun getUserJobConnections(companyId: Int) : Observable<UserContact.List>

    fun searchContacts(name: String) : Observable<UserContact.List>

    fun getUserContact(contactId: Int) : Observable<UserContact>

    fun getContactsForUser(userId: Int?) : Observable<UserContact.List>

    fun searchSkillLookup(query: String) : Observable<LookupResult>

    fun searchIndustryLookup(query: String) : Observable<LookupResult>

    fun getCompanyDetails(companyId: Int) : Observable<TargetCompany>

    fun getNotificationSettings() : Observable<NotificationSettings>

    fun saveNotificationSettings(settings: NotificationSettings) : Completable

    fun markAsRead(notificationId: Int?) : Completable

    fun saveJobPreferences(preferences: JobPreferences) : Completable

    fun getJobPreferences() : Observable<JobPreferences>

    /**
     * The list id is nullable here, and getAutomatedJobs takes a nullable state, so both can be
     * called with null.
     */
    fun getHandpickedList(listId: Int?) : Observable<HandpickedList>

    fun saveHandpickedOpportunity(opportunity: HandpickedOpportunity) : Completable

    fun getAutomatedJobs(state : Int?) : Observable<AutomatedJobList>

    fun sendMessage(message: Message) : Completable

    /**
     * The mailer id is passed apart from the request object, so the same request body can be sent
     * for different mailers.
     */
    fun saveSuggestedContact(suggestedContactSaveRequestObject: SuggestedContactSaveRequestObject,
                             mailerId: Int) : Completable

    fun getPvpData() : Observable<PVP>

    /**
     * All three arguments are non-null, so a caller that lacks the name or domain must pass some
     * String value, such as an empty one.
     */
    fun getCompanyInfo(companyId: Int,
                       companyName: String,
                       companyDomain: String) : Observable<CompanyInfoParent>

    /**
     * getAllSteps and each step submit or update below emit the same AllStepsResponse, so the
     * caller can refresh its step state from any submit result without a second fetch.
     */
    fun getAllSteps(): Observable<AllStepsResponse>

    fun submitStepOne(request: StepOneRequest): Observable<AllStepsResponse>

    fun submitStepTwo(request: StepTwoRequest): Observable<AllStepsResponse>

    fun updateStepTwo(request: StepTwoRequest): Observable<AllStepsResponse>

    fun submitStepFour(request: StepFourRequest): Observable<AllStepsResponse>

    fun verifyUser(token: String): Observable<UserVerifyResponse>

    /**
     * Emits the same TargetCompany type as getCompanyDetails, but is keyed by a user id and a
     * free-text query rather than a company id.
     */
    fun getTargetCompany(userId: Int, query: String): Observable<TargetCompany>

    /**
     * Sends the credentials as plain Strings; idLogin takes the same email and password plus first
     * and last names.
     */
    fun loginWithPassword(email: String, password: String): Observable<LoginResponseBean>
}
