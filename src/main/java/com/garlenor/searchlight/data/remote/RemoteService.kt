/*
 * Declares the Retrofit contract for the app's backend calls, so a Retrofit instance can generate
 * an implementation that turns each method call into an HTTP request. The annotations pick the
 * verb and path. @Path values fill the {placeholders}, @Query values become query parameters,
 * @Header values become request headers, and @Body objects are serialized into the request body.
 * The return type decides how a result arrives: Observable emits the parsed body, Completable only
 * signals success or error, Response wrappers also expose status and headers, and Call is left for
 * the caller to run. The interface holds no state, so calls can be made in any order, but the
 * Observable and Completable types need an RxJava call adapter registered on the Retrofit
 * instance.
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

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * This is a public interface for network calls.
 *
 */

open interface RemoteService {
    /* Auth End Points */
    @POST("auth/login")
    fun loginWithEmail(@Header("email") email: String, @Header("password") password: String): Observable<LoginResponseBean>

    /**
     * The path has no leading slash, like the email login above, so Retrofit resolves it relative
     * to the base URL's path. Paths that start with "/" replace any path in the base URL. Both
     * logins map to LoginResponseBean, so one handler can process either.
     */
    @POST("auth/sso/login")
    fun ssoLogin(@Body idToken: IdToken): Observable<LoginResponseBean>

    /**
     * The new id travels as a request header, not a body. The reply is kept as a raw ResponseBody
     * and is not parsed into a DTO.
     */
    @POST("/v1/auth/updatedeviceid")
    fun updateDeviceId(@Header("new_device_id") new_device_id: String): Observable<ResponseBody>

    /**
     * The email goes in a header, and the relative path follows the same base-URL rule as the two
     * logins.
     */
    @POST("auth/verify")
    fun verifyUser(@Header("email") email: String): Observable<UserVerifyResponse>

    /**
     * The call takes no parameters, so the request carries no per-call data. The Completable
     * reports only completion or failure, and any response body is discarded.
     */
    @POST("/v1/auth/logout")
    fun logout(): Completable

    /**
     * This returns a plain Call instead of an Rx type. The caller runs it with execute(), which
     * blocks, or with enqueue(). Both tokens go in headers, and the raw body is left for the
     * caller to parse.
     */
    @POST("/v1/auth/refresh")
    fun refreshToken(@Header("refresh_token") refresh_token: String, @Header("device_id") device_id: String): Call<ResponseBody>

    /**
     * Each of the four values becomes its own header. Kotlin's non-null String types mean every
     * header is always present.
     */
    @POST("/v1/auth/idlogin")
    fun idLogin(@Header("device_type") device_type: String,
                @Header("os_type") os_type: String,
                @Header("os_version") os_version: String,
                @Header("app_version") app_version: String): Observable<User>

    /* Config End Points */
    @GET("/v1/configurations")
    fun getConfiguration(@Query("device_os") device_os: String, @Query("device_type") device_type: String): Observable<ConfigurationBundle>

    /* Dashboard Endpoints */
    @GET("/v1/dashboard/coach/meeting")
    fun getDashBoardCallDetails(): Observable<DashBoardCall>

    /**
     * Each dashboard getter takes no arguments and maps its reply to its own DTO. They are
     * independent and can be fetched in parallel.
     */
    @GET("/v1/dashboard/content/trending")
    fun getTrendingContent(): Observable<DashBoardTrendingContent>

    @GET("/v1/dashboard/opportunities/handpicked")
    fun getDashBoardHandpicked(): Observable<DashBoardHandpicked>

    @GET("/v1/dashboard/coach/messages")
    fun getDashBoardCoachMessages(): Observable<DashBoardCoachMessages>

    @GET("/v1/dashboard/targets")
    fun getDashBoardTargets(): Observable<DashBoardTargets>

    @GET("/v1/dashboard/opportunities/automated")
    fun getDashBoardAutomated(): Observable<DashBoardAutomated>

    /* Article Endpoints */
    @GET("/v1/article/{id}/{type}/details")
    fun getArticleDetails(@Path("id") id: String, @Path("type") type: String): Observable<ArticleDetailsResponse>

    /**
     * An Int path value is written in decimal, so id 42 gives /v1/tips/42.
     */
    @GET("/v1/tips/{id}")
    fun getTipDetails(@Path("id") id: Int): Observable<TargetTips>

    /* Configuration Endpoints */
    @GET("/v1/configurations/checkJobProfileStatus")
    fun getProfileCompletionStatus(): Observable<ProfileCompleted>

    /* Contact Endpoints */
    @GET("/v1/contact/list")
    fun getContacts(@Query("page") page: Int?): Observable<UserContact.List>

    /**
     * The reply is parsed into the same UserContact type that updateContact sends back.
     */
    @GET("/v1/contact/{id}/details")
    fun getContactDetails(@Path("id") id: Int): Observable<UserContact>

    /**
     * Retrofit binds the placeholder by the annotation string "contactId", not the Kotlin name id,
     * so renaming the parameter does not change the URL.
     */
    @POST("/v1/contact/{contactId}/update")
    fun updateContact(@Path("contactId") id: Int, @Body contact: UserContact): Completable

    @Multipart
    @POST("/v1/contact/{contactId}/uploadphoto")
    fun uploadContactPhoto(@Path("contactId") id: Int, @Part file: MultipartBody.Part): Completable

    /**
     * The Email object is serialized as the body. The contact id selects the recipient through the
     * path.
     */
    @POST("/v1/contact/{id}/sendmail")
    fun sendContactMail(@Path("id") id: Int, @Body email: Email): Completable

    /**
     * The note body is attached to the contact named in the path.
     */
    @POST("/v1/contact/{id}/notes/save")
    fun saveContactNote(@Path("id") id: Int, @Body note: Note): Completable

    /**
     * The search text becomes a path segment, and Retrofit percent-encodes it: "a b" is sent as
     * a%20b.
     */
    @GET("/v1/contact/search/{searchString}")
    fun searchContacts(@Path("searchString") searchString: String): Observable<UserContact.List>

    /**
     * Both ids are bound by placeholder name, so argument order does not matter. For example,
     * contactId 3 and targetId 9 give /v1/contact/3/addtotarget/9.
     */
    @POST("/v1/contact/{contactId}/addtotarget/{targetId}")
    fun addContactToTarget(@Path("contactId") contactId: Int, @Path("targetId") targetId: Int): Completable

    /**
     * This mirrors addContactToTarget with the same two path values.
     */
    @POST("/v1/contact/{contactId}/removefromtarget/{targetId}")
    fun removeContactFromTarget(@Path("contactId") contactId: Int, @Path("targetId") targetId: Int): Completable

    /**
     * The contact id alone is sent, with no body.
     */
    @POST("/v1/contact/{id}/maketarget")
    fun markContactAsTarget(@Path("id") id: Int): Completable

    /**
     * The delete is sent as a POST with no body. Success is only signalled through the
     * Completable.
     */
    @POST("/v1/contact/{id}/delete")
    fun deleteContact(@Path("id") id: Int): Completable

    /* Coach Endpoints */
    @GET("/v1/coach/details")
    fun getCoachDetails(): Observable<Coach>

    /**
     * The message is serialized as the body, and the reply content is discarded.
     */
    @POST("/v1/coach/sendmessage")
    fun sendCoachMessage(@Body message: Message): Completable

    /**
     * The reply is parsed as Message.List.
     */
    @GET("/v1/coach/list")
    fun getCoachList(): Observable<Message.List>

    /* Company Endpoints */
    @GET("/v1/companyInformation/{id}/{opportunityType}/{type}/companyinfodetails")
    fun getCompanyInfoDetails(@Path("id") id: Int, @Path("opportunityType") opportunity_type: String, @Path("type") type: String): Observable<CompanyInfoParent>

    /**
     * Company, job, contact and user-job connections all return UserContact.List, so one list
     * renderer can serve each of them.
     */
    @GET("/v1/opportunity/company/{id}/connections")
    fun getCompanyConnections(@Path("id") id: Int): Observable<UserContact.List>

    /* Contact Endpoints */
    @POST("/v1/contact/save")
    fun saveContact(@Body contact: UserContact): Observable<Response<Void>>

    /* Document Endpoints */
    @GET("/v1/document/list")
    fun getDocumentList(): Observable<ArrayList<Document>>

    @POST("/v1/document/download/{documentId}")
    fun downloadDocument(@Path("documentId") documentId: Int?): Observable<Response<ResponseBody>>

    /* Email Endpoints */
    @GET("/v1/emailTemplate/details")
    fun getEmailTemplates(): Observable<EmailTemplates>

    /* Education Endpoints */
    @GET("/v1/education/levelDetails")
    fun getEducationLevels(): Observable<EducationLevelDto>

    /* Event Endpoints */
    @GET("/v1/event/upcomingEvents")
    fun getUpcomingEvents(): Observable<EventUpcomingListResponse>

    /**
     * The id is nullable in Kotlin, but Retrofit rejects a null path value, so callers must pass a
     * real id.
     */
    @POST("/v1/event/registerEvent/{eventId}")
    fun registerEvent(@Path("eventId") eventId: Int?): Observable<EventRegistrationResponse>

    /**
     * This has the same rules and response type as registerEvent.
     */
    @POST("/v1/event/deRegisterEvent/{eventId}")
    fun deRegisterEvent(@Path("eventId") eventId: Int?): Observable<EventRegistrationResponse>

    /**
     * Presenters, topics and pre/post data come back in a single response.
     */
    @GET("/v1/event/eventPresenterDetailsAndTopics/{eventId}")
    fun getEventPresenterDetails(@Path("eventId") eventId: Int?): Observable<EventDetailsPresentersAndPrePostData>

    /**
     * The null id rule from registerEvent applies here too.
     */
    @GET("/v1/event/eventDetails/{eventId}")
    fun getEventDetails(@Path("eventId") eventId: Int?): Observable<EventDetails>

    /**
     * The counts are parsed into ExclusiveEventCount.
     */
    @GET("/v1/event/exclusiveEventCounts")
    fun getExclusiveEventCounts(): Observable<ExclusiveEventCount>

    /**
     * The registered events are parsed into RegisteredEvents.
     */
    @GET("/v1/event/registeredEvents")
    fun getRegisteredEvents(): Observable<RegisteredEvents>

    /**
     * This uses a separate endpoint and DTO from getRegisteredEvents.
     */
    @GET("/v1/event/registeredEventForDashboard")
    fun getRegisteredEventsDashboard(): Observable<DashBoardEvent>

    /**
     * The filter DTO is serialized as the body. The reply uses the same type as getUpcomingEvents,
     * so callers can treat filtered and unfiltered lists alike.
     */
    @POST("/v1/event/filterEvents")
    fun filterEvents(@Body eventFiterRequestDto: EventFiterRequestDto): Observable<EventUpcomingListResponse>

    /* Job Profile Endpoints */
    @GET("/v1/jobpreferences/jobprofile/details")
    fun getJobProfileDetails(): Observable<AllStepsResponse>

    /**
     * This and the next three methods post to the same URL. Only the body type differs, and each
     * parses the same AllStepsResponse.
     */
    @POST("/v1/jobpreferences/jobprofile/onboard")
    fun onboardStepOne(@Body stepOne: StepOneRequest): Observable<AllStepsResponse>

    /**
     * This method and submitJobProfileStepTwo take the same type and path, so they produce
     * identical requests.
     */
    @POST("/v1/jobpreferences/jobprofile/onboard")
    fun onboardStepTwo(@Body stepTwo: StepTwoRequest): Observable<AllStepsResponse>

    /**
     * The step-four request goes to the same onboarding URL.
     */
    @POST("/v1/jobpreferences/jobprofile/onboard")
    fun onboardStepFour(@Body stepFour: StepFourRequest): Observable<AllStepsResponse>

    /**
     * This builds the same request as onboardStepTwo.
     */
    @POST("/v1/jobpreferences/jobprofile/onboard")
    fun submitJobProfileStepTwo(@Body stepTwo: StepTwoRequest): Observable<AllStepsResponse>

    /* Job Opportunity Endpoints */
    @GET("/v1/opportunity/list")
    fun getHandpickedOpportunities(@Query("page") page: Int?): Observable<HandpickedList>

    /**
     * The job id is placed in the path.
     */
    @GET("/v1/opportunity/job/{id}/connections")
    fun getJobConnections(@Path("id") id: Int): Observable<UserContact.List>

    /**
     * Contact connections use the same list type as job connections.
     */
    @GET("/v1/opportunity/contact/{id}/connections")
    fun getContactConnections(@Path("id") id: Int): Observable<UserContact.List>

    /**
     * Each opportunity kind (event, contact, job, company) has feedback, archive and save calls
     * under /v1/opportunity/{kind}/{id}. They differ only in that path segment, and only feedback
     * sends a body.
     */
    @POST("/v1/opportunity/event/{id}/feedback")
    fun submitOpportunityEventFeedback(@Path("id") id: Int, @Body feedback: Feedback): Completable

    /**
     * The archive call sends no body.
     */
    @POST("/v1/opportunity/event/{id}/archive")
    fun archiveOpportunityEvent(@Path("id") id: Int): Completable

    /**
     * The save call sends no body.
     */
    @POST("/v1/opportunity/event/{id}/save")
    fun saveEventOpportunity(@Path("id") id: Int): Completable

    /**
     * The Feedback body is posted under the contact segment.
     */
    @POST("/v1/opportunity/contact/{id}/feedback")
    fun submitContactOpportunityFeedback(@Path("id") id: Int, @Body feedback: Feedback): Completable

    /**
     * The archive call sends no body.
     */
    @POST("/v1/opportunity/contact/{id}/archive")
    fun archiveOpportunityContact(@Path("id") id: Int): Completable

    /**
     * The save call sends no body.
     */
    @POST("/v1/opportunity/contact/{id}/save")
    fun saveOpportunityContact(@Path("id") id: Int): Completable

    /**
     * The Feedback body is posted under the job segment.
     */
    @POST("/v1/opportunity/job/{id}/feedback")
    fun submitJobOpportunityFeedback(@Path("id") id: Int, @Body feedback: Feedback): Completable

    /**
     * The archive call sends no body.
     */
    @POST("/v1/opportunity/job/{id}/archive")
    fun archiveOpportunityJob(@Path("id") id: Int): Completable

    /**
     * The save call sends no body.
     */
    @POST("/v1/opportunity/job/{id}/save")
    fun saveOpportunityJob(@Path("id") id: Int): Completable

    /**
     * The Feedback body is posted under the company segment.
     */
    @POST("/v1/opportunity/company/{id}/feedback")
    fun submitCompanyOpportunityFeedback(@Path("id") id: Int, @Body feedback: Feedback): Completable

    /**
     * The archive call sends no body.
     */
    @POST("/v1/opportunity/company/{id}/archive")
    fun archiveOpportunityCompany(@Path("id") id: Int): Completable

    /**
     * The save call sends no body.
     */
    @POST("/v1/opportunity/company/{id}/save")
    fun saveOpportunityCompany(@Path("id") id: Int): Completable

    /* Lookup endpoints */
    @GET("/v1/lookup/unreadcounts")
    fun getUnreadCounts(): Observable<UnreadCount>

    /**
     * All three lookups put the search text in the path, percent-encoded, and return LookupResult.
     */
    @GET("/v1/lookup/skill/{searchstring}")
    fun searchSkillLookup(@Path("searchstring") searchString: String): Observable<LookupResult>

    /**
     * This follows the same pattern as searchSkillLookup.
     */
    @GET("/v1/lookup/title/{searchstring}")
    fun searchTitleLookup(@Path("searchstring") searchString: String): Observable<LookupResult>

    /**
     * This follows the same pattern as searchSkillLookup.
     */
    @GET("/v1/lookup/industry/{searchstring}")
    fun searchIndustryLookup(@Path("searchstring") searchString: String): Observable<LookupResult>

    /* Note Endpoints */
    @GET("/v1/note/list")
    fun getNotes(): Observable<Note.List>

    /**
     * The delete is sent as a POST with no body.
     */
    @POST("/v1/note/{id}/delete")
    fun deleteNote(@Path("id") id: Int): Completable

    /**
     * This marks a note complete by id, with no body.
     */
    @POST("/v1/note/{id}/complete")
    fun completeNote(@Path("id") id: Int): Completable

    /**
     * The id is placed in the path and the Note goes in the body.
     */
    @POST("/v1/note/{id}/update")
    fun updateNote(@Path("id") id: Int, @Body note: Note): Completable

    /* Resource Endpoints */
    @GET("/v1/article/categoryList")
    fun getResourcesCategories(): Observable<ResourcesCategory>

    /* Self Schedule Endpoints */
    @GET("/v1/selfSchedule/{startDate}/getAllAvailableSlots")
    fun getAllAvailableSlots(@Path("startDate") startDate: Long): Observable<Response<JsonObject>>

    /**
     * This method and createMeeting share the path and body type, so both send identical requests.
     */
    @POST("/v1/selfSchedule/createMeeting")
    fun scheduleMeeting(@Body meetingTio: MeetingTio): Observable<SchduleCallResponse>

    /**
     * This is a GET, so no body is sent. The id is nullable, but a null value fails request
     * building.
     */
    @GET("/v1/selfSchedule/{user_coaching_call_id}/cancelMeeting")
    fun cancelMeeting(@Path("user_coaching_call_id") id: Int?): Observable<CancelCallResponse>

    /**
     * The reply is kept as a raw Gson JsonObject inside Response, leaving both parsing and status
     * checks to the caller.
     */
    @GET("/v1/selfSchedule/getAllCallTopics")
    fun getCallTopics(): Observable<Response<JsonObject>>

    /**
     * This sends the same request as scheduleMeeting.
     */
    @POST("/v1/selfSchedule/createMeeting")
    fun createMeeting(@Body meetingTio: MeetingTio): Observable<SchduleCallResponse>

    /* Target Endpoints */
    @GET("/v1/target/{id}/detailsoptimised")
    fun getTargetDetails(@Path("id") id: Int, @Query("type") type: String): Observable<TargetCompany>

    /**
     * All six detailsoptimised methods share one URL. Gson maps the reply into whichever DTO the
     * method declares, and methods without a type parameter send no query string.
     */
    @GET("/v1/target/{id}/detailsoptimised")
    fun getTargetCompanyDetails(@Path("id") id: Int): Observable<TargetCompany>

    /**
     * The same endpoint is parsed as TargetJob.
     */
    @GET("/v1/target/{id}/detailsoptimised")
    fun getTargetJobDetails(@Path("id") id: Int): Observable<TargetJob>

    /**
     * The same endpoint is parsed as TargetContact.
     */
    @GET("/v1/target/{id}/detailsoptimised")
    fun getTargetContactDetails(@Path("id") id: Int): Observable<TargetContact>

    /**
     * The type value is appended as a query parameter, so id 7 and type "x" give
     * /v1/target/7/detailsoptimised?type=x.
     */
    @GET("/v1/target/{id}/detailsoptimised")
    fun getTargetSimilarUserJobs(@Path("id") id: Int, @Query("type") type: String): Observable<TargetSimilerUserJobs>

    /**
     * This uses the same URL and query form as getTargetSimilarUserJobs.
     */
    @GET("/v1/target/{id}/detailsoptimised")
    fun getTargetSuggestedContacts(@Path("id") id: Int, @Query("type") type: String): Observable<TargetSuggestedContact>

    /**
     * The target's notes are returned as Note.List, the same type as getNotes.
     */
    @GET("/v1/target/{id}/notesreminderlist")
    fun getNotesReminderList(@Path("id") id: Int): Observable<Note.List>

    /**
     * The reply is parsed as Target.List.
     */
    @GET("/v1/target/list")
    fun getTargets(): Observable<Target.List>

    /**
     * Response<Void> parses no body, so callers check code() or isSuccessful(). With the Response
     * wrapper, non-2xx statuses arrive as emitted items, and only transport failures arrive as
     * errors.
     */
    @POST("/v1/target/contact/save")
    fun saveTargetContact(@Body target: Target): Observable<Response<Void>>

    /**
     * This follows the same pattern as saveTargetContact with the job path.
     */
    @POST("/v1/target/job/save")
    fun saveTargetJob(@Body target: Target): Observable<Response<Void>>

    /**
     * This follows the same pattern with the company path.
     */
    @POST("/v1/target/company/save")
    fun saveTargetCompany(@Body target: Target): Observable<Response<Void>>

    /**
     * The whole Target object is sent as the body for the status change.
     */
    @POST("/v1/target/{id}/status")
    fun updateTargetStatus(@Path("id") id: Int, @Body target: Target): Completable

    /**
     * The id is a Long here, but it is still written in decimal in the path.
     */
    @POST("/v1/target/{id}/deleteTarget")
    fun deleteTarget(@Path("id") id: Long): Completable

    /**
     * This mirrors sendContactMail for targets.
     */
    @POST("/v1/target/{id}/sendmail")
    fun sendTargetMail(@Path("id") id: Int, @Body email: Email): Completable

    /**
     * This mirrors saveContactNote for targets.
     */
    @POST("/v1/target/{id}/notes/save")
    fun saveTargetNote(@Path("id") id: Int, @Body note: Note): Completable

    /**
     * This follows the same multipart rule as uploadContactPhoto.
     */
    @Multipart
    @POST("/v1/target/{targetId}/uploadphoto")
    fun uploadTargetPhoto(@Path("targetId") id: Int, @Part file: MultipartBody.Part): Completable

    /**
     * The star call sends no body.
     */
    @POST("/v1/target/{id}/star")
    fun starTarget(@Path("id") id: Int): Completable

    /**
     * This undoes starTarget, again with no body.
     */
    @POST("/v1/target/{id}/unstar")
    fun unstarTarget(@Path("id") id: Int): Completable

    /**
     * The body comes before the path argument. Retrofit binds each by its annotation, so parameter
     * order has no effect.
     */
    @POST("/v1/target/{id}/suggestedcontact/save")
    fun saveSuggestedContact(@Body suggestedContactSaveRequestObject: SuggestedContactSaveRequestObject, @Path("id") id: Int): Completable

    /* Talking Points Endpoints */
    @GET("/v1/talkingpoint/list")
    fun getTalkingPoints(): Observable<TalkingPointsDto>

    /* Track Endpoints */
    @GET("/v1/track/trackDetails")
    fun getTrackDetails(): Observable<DashBoardTrack>

    /**
     * Expects a top-level JSON array, which Gson turns into the list.
     */
    @GET("/v1/track/goals")
    fun getGoals(): Observable<List<GoalDTO>>

    /**
     * The goal is serialized as the body, and the reply is parsed into SaveGoalResponse.
     */
    @POST("/v1/track/saveGoal")
    fun saveGoal(@Body goalDTO: GoalDTO): Observable<SaveGoalResponse>

    /**
     * Both values fill path segments and must be non-null. For example, 5 and 1 give
     * /v1/track/updateActivity/5/1.
     */
    @POST("/v1/track/updateActivity/{activityId}/{status}")
    fun updateActivityProgress(@Path("activityId") activityId: Int?, @Path("status") status: Int?): Observable<ActivityProgressResponse>

    /* Branding Endpoints */
    @GET("/v1/branding/pvp/details")
    fun getPvpDetails(): Observable<PVP>

    /**
     * The reply is parsed as Resume.
     */
    @GET("/v1/branding/resume/details")
    fun getResumeDetails(): Observable<Resume>

    /* User Feedback Endpoints */
    @POST("/v1/userfeedback/save")
    fun saveUserFeedback(@Body feedback: FeedbackDto): Completable

    /**
     * The reset sends no body.
     */
    @POST("/v1/userfeedback/reset")
    fun resetUserFeedback(): Completable

    /* Job Profile Endpoints */
    @GET("/v1/jobpreferences/details")
    fun getJobPreferences(): Observable<JobPreferences>

    /**
     * This sends the same JobPreferences type that getJobPreferences returns, so a fetched object
     * can be edited and posted back.
     */
    @POST("/v1/jobpreferences/update")
    fun updateJobPreferences(@Body jobPreferences: JobPreferences): Completable

    /* Setting Endpoints */
    @GET("/v1/setting/notification/details")
    fun getNotificationSettings(): Observable<NotificationSettings>

    /**
     * This follows the same round-trip pattern as the job preferences.
     */
    @POST("/v1/setting/notification/update")
    fun updateNotificationSettings(@Body notificationSettings: NotificationSettings): Completable

    /**
     * The reply is parsed as Notification.
     */
    @GET("/v1/setting/notification/list")
    fun getNotificationList(): Observable<Notification>

    /**
     * The nullable id must still be non-null for the request to be built.
     */
    @POST("/v1/setting/notification/{id}/markread")
    fun markNotificationRead(@Path("id") id: Int?): Completable

    /* Job Endpoints */
    @POST("/v1/userjob/{id}/archive")
    fun archiveUserJob(@Path("id") id: Int): Completable

    /**
     * The user-job calls mirror the opportunity feedback, archive and save trio under /v1/userjob.
     */
    @POST("/v1/userjob/{id}/feedback")
    fun submitUserJobFeedback(@Path("id") id: Int, @Body feedback: Feedback): Completable

    /**
     * The save call sends no body.
     */
    @POST("/v1/userjob/{id}/save")
    fun saveUserJob(@Path("id") id: Int): Completable

    /**
     * The user job's connections come back as UserContact.List.
     */
    @GET("/v1/userjob/{id}/connections")
    fun getUserJobConnections(@Path("id") id: Int): Observable<UserContact.List>

    /**
     * The id is nullable, but Retrofit rejects a null path value.
     */
    @POST("/v1/userjob/{id}/click")
    fun clickUserJob(@Path("id") id: Int?): Completable

    /* Automated Job Endpoints */
    @GET("/v1/userjob/list")
    fun getAutomatedJobList(@Query("page") page: Int?): Observable<AutomatedJobList>

    /**
     * This is a separate endpoint and DTO from saveUserFeedback and submitAppFeedback.
     */
    @POST("/v1/feedback/save")
    fun submitFeedback(@Body fbObject: FeedBackSubmitRequestObject): Completable

    /* Video call endpoint */
    @GET("/v1/video/getVideoCallToken/{userCoachMeetingId}")
    fun getVideoCallToken(@Path("userCoachMeetingId") userCoachMeetingId: Int): Observable<AudioVideoCallingDto>

    /**
     * The AppFeedback object is the whole body, and only success or failure is reported.
     */
    @POST("/v1/appfeedback")
    fun submitAppFeedback(@Body appfb: AppFeedback): Completable
}
