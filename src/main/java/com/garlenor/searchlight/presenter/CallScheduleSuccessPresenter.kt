/*
 * Builds the confirmation screen for a scheduled coaching call from the response held in
 * CoachPoolDetailSingleton. loadCallSummary drives it and sends each piece to the view as a
 * separate call. It picks a header, derives a duration and a localized start time through
 * formatDuration, formatTimeUnit and updateDateTime, then sets the location, title, coach photo
 * and topic. loadCoachPhoto fetches the photo on the IO scheduler and delivers it on the main
 * thread. Both injected fields are lateinit, so inject must run first.
 */
package com.garlenor.searchlight.presenter

import android.graphics.Bitmap
import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.CoachPoolDetailSingleton
import com.garlenor.searchlight.R
import com.garlenor.searchlight.contract.SuccessCallContract
import com.garlenor.searchlight.data.async.Async
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.dto.Coach
import com.garlenor.searchlight.dto.ConfigurationBundle
import com.garlenor.searchlight.dto.MeetingTio
import com.garlenor.searchlight.dto.SchduleCallResponse
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/**
 * Call Success Presenter object
 */
open class CallScheduleSuccessPresenter(private val mScheduler: BaseSchedulerProvider) : BasePresenter<SuccessCallContract.View>(), SuccessCallContract.Presenter {

    @Inject
    lateinit var mAsync: Async

    @Inject
    lateinit var mLocalStorageManager: LocalStorageManager

    /**
     * bundle only affects time formatting and may be null. With no stored response, the view gets
     * the fallback branch, an empty location and no photo load, and then showCallEnded.
     */
    override fun loadCallSummary(bundle: ConfigurationBundle?) {
        val scheduledCallResponse = CoachPoolDetailSingleton.instance.callResponse

        if (view?.isCallRecorded() == true) {
            view?.showCallConfirmation()
        } else {
            view?.showCallShare()
        }

        // Set once a date branch below has shown its own output, so that the start-only fallback
        // is skipped.
        var cancelOrQuit = false
        scheduledCallResponse?.schedulingRequest?.also {
            if (it.startDate?.isNotEmpty() == true && it.endDate?.isNotEmpty() == true) {
                try {
                    val diffSec = formatDuration(it)
                    // An empty result means the hour, minute and second parts all came out zero,
                    // for example equal dates or a gap of exactly 24 hours.
                    if (diffSec.isEmpty()) {
                        view?.hideCallControls()
                        updateDateTime(bundle, scheduledCallResponse)
                        cancelOrQuit = true
                    } else {
                        view?.showCallNotes(mLocalStorageManager.getStringAt(R.string.duration_label).plus(" ").plus(diffSec))
                        updateDateTime(bundle, scheduledCallResponse)
                        cancelOrQuit = true
                    }
                } catch (e: NumberFormatException) {
                    view?.hideCallControls()
                    view?.showCallTimer()
                    view?.showCallError(scheduledCallResponse?.coachDto?.firstName ?: mLocalStorageManager.getStringAt(R.string.empty))
                    cancelOrQuit = true
                }
            }
        }

        // No complete date range: show the start time only, or the fallback details
        if (!cancelOrQuit) {
            // Here the end date is missing or empty, but a start date alone still gives the time
            // and day lines.
            scheduledCallResponse?.schedulingRequest?.also {
                if (it.startDate?.isNotEmpty() == true) {
                    updateDateTime(bundle, scheduledCallResponse)
                } else {
                    view?.showCallTimer()
                    view?.showCallError(scheduledCallResponse?.coachDto?.firstName ?: mLocalStorageManager.getStringAt(R.string.empty) )
                }
            } ?: run {
                view?.showCallTimer()
                view?.showCallError(scheduledCallResponse?.coachDto?.firstName ?: mLocalStorageManager.getStringAt(R.string.empty))
            }

            // Every fallback path hides the controls, while a non-empty duration above leaves them
            // untouched.
            view?.hideCallControls()
        }

        view?.showCallOutcome(mLocalStorageManager.getStringAt(R.string.success_title))


        // 0 shows the participant's phone number after its label, 2 shows the video-call message,
        // and any other value or null shows the empty string resource.
        view?.showCallLocation(when (scheduledCallResponse?.schedulingRequest?.locationPreference) {
            0 -> mLocalStorageManager.getStringAt(R.string.user_num_string).plus(" ").plus(scheduledCallResponse.participantPhoneNumber)
            2 -> mLocalStorageManager.getStringAt(R.string.videoCallMsg)
            else -> mLocalStorageManager.getStringAt(R.string.empty)
        })

        //Check photo
        if (scheduledCallResponse != null && scheduledCallResponse.coachDto?.photo != null && scheduledCallResponse.coachDto?.photo?.isEmpty() == true) {
            // A photo that is present but empty skips the download, while a null photo still goes
            // to loadCoachPhoto when a coach exists.
            view?.showCallRetry()
        } else scheduledCallResponse?.coachDto?.also {
            loadCoachPhoto(it)
        }

        //Scheduled call details
        scheduledCallResponse?.schedulingRequest?.also {
            // Only the first selected call's title is shown, and the early return means
            // showCallEnded runs only when no call is selected.
            if (it.selectedCoachingCallList?.isNotEmpty() == true) {
                view?.showCallSaved()
                view?.showCallDuration(mLocalStorageManager.getStringAt(R.string.topic_label).plus(" ").plus(scheduledCallResponse.schedulingRequest?.selectedCoachingCallList?.get(0)?.coachingCallTitle))
                return@loadCallSummary
            }
        }

        view?.showCallEnded()
    }

    /**
     * A null bitmap shows the retry state instead of a thumbnail.
     */
    fun loadCoachPhoto(coach: Coach) {
        mAsync.loadPhoto(coach)
                .subscribeOn(mScheduler.ioScheduler)
                .observeOn(mScheduler.mainThreadScheduler)
                .subscribe(object : GarleNorServiceObserver<Bitmap?>() {
                    override fun onValue(bitmap: Bitmap?) {
                        bitmap?.also {
                            view?.showCallThumbnail(it)
                        } ?: view?.showCallRetry()
                    }
                })
    }


    /**
     * Until this runs, reading either lateinit field throws UninitializedPropertyAccessException.
     */
    fun inject(mAppComponent: AppComponent) {
        mAppComponent.inject(this)
    }

    /**
     * Treats the start date as epoch milliseconds and shows it as "time | first name" plus a date
     * line such as "Monday, March 04" in an English locale.
     */
    private fun updateDateTime(bundle: ConfigurationBundle?, scheduledCallResponse: SchduleCallResponse) {
        var simpleDateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        // A value of 1 switches from 12-hour "hh:mm a" to 24-hour "HH:mm".
        if (bundle?.dateFormatAsPerMilitary == 1) {
            simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        }

        val dateFormat = SimpleDateFormat("EEEE, MMMM dd", Locale.getDefault())

        // create a TimeZone instance configured to represent the current preferred time zone
        bundle?.also {
            // Without a bundle both formatters keep the default zone, and an unrecognized ID
            // yields GMT.
            val userTimeZone = TimeZone.getTimeZone(it.userTimeZoneId)
            simpleDateFormat.timeZone = userTimeZone
            dateFormat.timeZone = userTimeZone
        }


        try {
            // A null start formats epoch 0, and non-numeric text throws into the catch.
            val currentTime = scheduledCallResponse.schedulingRequest?.startDate?.toLong() ?: 0
            val detail: String = simpleDateFormat.format(currentTime).plus(" | ").plus(scheduledCallResponse.coachDto?.firstName)
            view?.showCallError(detail)


            val date: String = dateFormat.format(currentTime)
            view?.showCallStatus(date)

        } catch (e: NumberFormatException) {
            view?.showCallTimer()
            view?.showCallError(scheduledCallResponse.coachDto?.firstName ?: mLocalStorageManager.getStringAt(R.string.empty))
        }
    }

    /**
     * Splits end minus start, in milliseconds, into hours, minutes and seconds, with hours
     * wrapping at 24. For example, 3,725,000 ms gives "1 hour 2 minutes 5 seconds" in the resource
     * words. Zero parts are omitted, which can leave a trailing space.
     */
    fun formatDuration(reqData: MeetingTio): String {
        //calculate time difference
        val startTime = reqData.startDate.toLong()
        val diffSec = reqData.endDate.toLong() - startTime
        val timeDuration: Long = diffSec / 1000 % 60
        val minDuration: Int = (diffSec / 1000 / 60 % 60).toInt()
        val hoursDuration: Int = (diffSec / 1000 / 3600 % 24).toInt()

        val builder = java.lang.StringBuilder(64)
        if (hoursDuration != 0) builder.append("${formatTimeUnit(hoursDuration, 'h')} ")
        if (minDuration != 0) builder.append("${formatTimeUnit(minDuration, 'm')} ")
        if (timeDuration.toInt() != 0) builder.append(formatTimeUnit(timeDuration.toInt(), 's'))
        return builder.toString()
    }

    /**
     * A count of 1 takes the singular word and other non-zero counts, including negatives, take
     * the plural. A count of 0 or an unknown unit gives the empty string resource.
     */
    fun formatTimeUnit(unitData: Int, char: Char): String {
        return if (unitData == 0) mLocalStorageManager.getStringAt(R.string.empty)
        else if (unitData == 1) {
            StringBuilder().append("$unitData").append(" ").append(
                    when (char) {
                        'h' -> mLocalStorageManager.getStringAt(R.string.hour)
                        'm' -> mLocalStorageManager.getStringAt(R.string.minute)
                        's' -> mLocalStorageManager.getStringAt(R.string.second)
                        else -> mLocalStorageManager.getStringAt(R.string.empty)
                    }
            ).toString()
        } else {
            StringBuilder().append("$unitData").append(" ").append(
                    when (char) {
                        'h' -> mLocalStorageManager.getStringAt(R.string.hours)
                        'm' -> mLocalStorageManager.getStringAt(R.string.minutes)
                        's' -> mLocalStorageManager.getStringAt(R.string.seconds)
                        else -> mLocalStorageManager.getStringAt(R.string.empty)
                    }
            ).toString()
        }
    }

    companion object
}
