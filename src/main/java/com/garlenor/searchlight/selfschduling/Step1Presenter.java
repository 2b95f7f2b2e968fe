/*
 * First step of self-scheduling: a calendar whose day picks load that day's open call slots, a
 * slot list, and a Next button that stays disabled until a slot is chosen. initialize wires the
 * views. The calendar listener turns a picked day into a start-of-day epoch and calls loadSlots. A
 * successful load builds a CallSlotAdapter that reports back through onSlotSelected, which stores
 * the slot in coachDetails and in the fragment's schedule payload. When a DashBoardCall exists,
 * Next either moves on to step 2 (video calling) or books the new time directly through
 * rescheduleCall. Without one, Next goes to step 1. Load and booking failures are passed to the
 * hosting fragment's SlotSelection.showRetry.
 */
package com.garlenor.searchlight.selfschduling;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.error.RetrofitException;
import com.garlenor.searchlight.dto.DashBoardCall;
import com.garlenor.searchlight.dto.Day;
import com.garlenor.searchlight.dto.MeetingTio;
import com.garlenor.searchlight.dto.SchduleCallResponse;
import com.garlenor.searchlight.dto.SelectedCoachingCallList;
import com.garlenor.searchlight.presenter.BasePresenter;
import com.garlenor.searchlight.utils.MyCalenderUtils;
import com.garlenor.searchlight.view.CollapsibleCalendar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import retrofit2.Response;

/**
 * Implements CallSlotAdapter.CallSlotListener so the adapter created in showSlots can hand the
 * tapped slot back through onSlotSelected.
 */
public class Step1Presenter extends Presenter implements CallSlotAdapter.CallSlotListener {
    /**
     * The fragment cast to SlotSelection in the constructor; a fragment not implementing it fails
     * with ClassCastException when the presenter is built.
     */
    private final SlotSelection slotSelection;
    private TextView titleText;
    private CollapsibleCalendar calendar;
    private Button nextButton;
    private Button cancelButton;
    private TextView bookedTimeView;
    private TextView messageView;
    private RecyclerView slotRecyclerView;
    private CallSlotAdapter slotAdapter;
    private FrameLayout progressLayout;
    private TextView timeLabel;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Start-of-day epoch millis of the most recent loadSlots request; callbacks carrying any other
     * date are dropped so a slow earlier response cannot overwrite the list for the day now shown.
     */
    private Long latestSlotDate;
    /**
     * Slot JSON picked by the user; null until onSlotSelected and reset to null on every new
     * active day, so rescheduleCall can only read startDateEpoch, endDateEpoch and coachId from
     * the current day's choice.
     */
    protected JsonObject coachDetails = null;

    public Step1Presenter(SelfSchduleCallFragment fragment, View view, SearchlightApplication application, DashBoardCall dashBoardCall) {
        super(fragment, view, application, dashBoardCall);
        this.slotSelection = ((SlotSelection)fragment);
    }

    /**
     * Books the chosen slot for the existing meeting; it dereferences coachDetails, so it must
     * only run after onSlotSelected. Gson's toString on a JSON string keeps the quotes, so
     * Integer.parseInt on coachId succeeds only when the server sends it as a number.
     */
    private void rescheduleCall() {
        MeetingTio meetingTio = new MeetingTio();
        meetingTio.setMeetingId(this.dashBoardCall.getUserCoachMeetingId());
        meetingTio.setStartDate(this.coachDetails.get("startDateEpoch").toString());
        meetingTio.setEndDate(this.coachDetails.get("endDateEpoch").toString());
        if (isCoachGroupSchedulingEnabled()) {
            meetingTio.setCoachID(Integer.parseInt(this.coachDetails.get("coachId").toString()));
        }
        // A single-entry list that reuses the meeting id as the CMS call id and carries the
        // existing call's name.
        com.garlenor.searchlight.dto.SelectedCoachingCallList selectedCoachingCallList = new com.garlenor.searchlight.dto.SelectedCoachingCallList();
        selectedCoachingCallList.setCmsCallID(this.dashBoardCall.getUserCoachMeetingId());
        selectedCoachingCallList.setCoachingCallTitle(this.dashBoardCall.getCoachingCallName());
        List<SelectedCoachingCallList> selectedCoachingCallLists = new ArrayList<SelectedCoachingCallList>();
        selectedCoachingCallLists.add(selectedCoachingCallList);
        meetingTio.setSelectedCoachingCallList(selectedCoachingCallLists);
        // The spinner is hidden again in both onValue and onRetrofitError.
        progressLayout.setVisibility(View.VISIBLE);
        // Work is subscribed on the io scheduler and observed on the Android main thread, so every
        // view change in these callbacks runs on the UI thread.
        this.restManager.rescheduleCall(meetingTio).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BasePresenter.GarleNorServiceObserver<SchduleCallResponse>() {
            @Override
            protected void onSuccess() {

            }

            @Override
            protected void onSubscribed(Disposable disposable) {

            }

            @Override
            protected void onValue(SchduleCallResponse schduleCallResponse) {
                // Success needs a non-null response with a true call-scheduled status; a null
                // response or a false status goes through showLoadError with a placeholder
                // exception, whose retry calls rescheduleCall again with the same coachDetails.
                if (schduleCallResponse != null && schduleCallResponse.getScheduleCallStatus().getCallScheduledStatus()) {
                    fragment.handleResponse(4, schduleCallResponse);
                } else {
                    Exception e = new Exception();
                    showLoadError(e);
                }
                progressLayout.setVisibility(View.GONE);
            }

            @Override
            protected void onRetrofitError(RetrofitException retrofitException) {
                progressLayout.setVisibility(View.GONE);
                showLoadError(retrofitException);
            }
        });
        // Logged as soon as the request is subscribed, before its outcome is known.
        tracking.trackEvent("Self_Scheduling", "Reschedule_Call_Confirmed", "SS_Reschedule_Call_Confirmed");
    }

    /**
     * Reads the current month and year in the user's time zone, then reuses the same Calendar at
     * the booked time to get its day, month and year, and selects that day. Example: current
     * December 2024 (month 11) and booked January 2025 (month 0) fails both earlier tests (0 < 11
     * and 2024 < 2025), so the final branch selects the day and advances one month.
     */
    private void showScheduledDate() {
        Long scheduledDateTime = dashBoardCall.getScheduledDateTime();
        Calendar currentCalendar = new MyCalenderUtils(application, application.getConfigurationBundle().getUserTimeZoneId()).getCalenderInstance();
        int currentMonth = currentCalendar.get(Calendar.MONTH);
        int currentYear = currentCalendar.get(Calendar.YEAR);
        currentCalendar.setTimeInMillis(scheduledDateTime.longValue());
        // Field 5 is Calendar.DAY_OF_MONTH.
        int dayOfMonth = currentCalendar.get(5);
        int selectedMonth = currentCalendar.get(Calendar.MONTH);
        int selectedYear = currentCalendar.get(Calendar.YEAR);
        Day day = new Day(selectedYear, selectedMonth, dayOfMonth, true);
        // A booked day in a later month than the current one needs the calendar moved forward
        if (selectedMonth > currentMonth && currentYear == selectedYear) {
            calendar.selectDay(day);
            calendar.nextMonth();
        } else if (selectedMonth >= currentMonth || currentYear >= selectedYear) {
            calendar.selectDay(day);
        } else {
            calendar.selectDay(day);
            calendar.nextMonth();
        }
    }

    public Context getContext(){

        return getView2().getContext();
    }

    @Override
    public void initialize() {
        // Clears any slot left from an earlier pass so step 2 cannot read a stale payload.
        fragment.setSchedulePayload(null);
        titleText = getView2().findViewById(R.id.ss_activity_label);
        timeLabel = getView2().findViewById(R.id.time_label);
        bookedTimeView = getView2().findViewById(R.id.bookedTimeSlotText);
        messageView = getView2().findViewById(R.id.ss_no_data_avaliable_label);
        nextButton = getView2().findViewById(R.id.btn_next_ss);
        // Next starts grey and disabled; only onSlotSelected makes it white and enabled.
        nextButton.setTextColor(application.getResources().getColor(R.color.grey));
        cancelButton = getView2().findViewById(R.id.btn_cancel_ss);
        NestedScrollView nestedScrollView = getView2().findViewById(R.id.scv);
        progressLayout = getView2().findViewById(R.id.progress_layout);
        // Removing the transformation method drops the button's default all-caps styling, so the
        // localized labels show as stored.
        nextButton.setTransformationMethod(null);
        cancelButton.setTransformationMethod(null);
        // This local shadows the application field for the rest of initialize.
        SearchlightApplication application = (SearchlightApplication) fragment.getActivity().getApplication();
        titleText.setText(localStorage.getStringAt(R.string.calender));
        messageView.setText(localStorage.getStringAt(R.string.unable_to_load_coach_call_mettings_details_and_slots));
        // Only the text before the first colon is shown here; when a booked call exists, the full
        // string is set later in this method.
        timeLabel.setText(localStorage.getStringAt(R.string.time).toString().split(":")[0]);
        nextButton.setEnabled(false);
        cancelButton.setText(localStorage.getStringAt(R.string.cancel));
        slotRecyclerView = getView2().findViewById(R.id.tv_recycler_view);
        // Two-pane layouts show slots in a two-column vertical grid; single-pane layouts use a
        // fixed-size linear list with the default item animator.
        if (fragment.getResources().getBoolean(R.bool.has_two_panes)) {
            GridLayoutManager gm = new GridLayoutManager(fragment.getActivity(), 2, RecyclerView.VERTICAL, false);
            slotRecyclerView.setLayoutManager(gm);
        } else {
            slotRecyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getView2().getContext());
            slotRecyclerView.setLayoutManager(layoutManager);
            slotRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }
        // With nested scrolling off, the list moves with the enclosing scroll view instead of
        // scrolling on its own.
        ViewCompat.setNestedScrollingEnabled(slotRecyclerView, false);
        calendar = (CollapsibleCalendar) getView2().findViewById(R.id.calendarView);
        calendar.setCalendarListener(new CollapsibleCalendar.CalendarListener() {
            @Override
            public void onDaySelect(Day day) {
                // Inactive days are ignored. A new active day discards the previous slot and greys
                // Next before loading, so a slot from another day cannot be submitted.
                if (day.isActive()) {
                    coachDetails = null;
                    nextButton.setEnabled(false);
                    nextButton.setTextColor(Step1Presenter.this.application.getResources().getColor(R.color.grey));
                    // Midnight of the picked day in the user's time zone; month is zero-based as
                    // Calendar expects.
                    Date buildDate = buildDate(day.getYear(), day.getMonth(), day.getDay(), 0, 0, 0);
                    loadSlots(buildDate.getTime());
                }
            }

            @Override
            public void onDataUpdate() {

            }

            @Override
            public void onMonthChange() {

            }

            @Override
            public void onItemClick(View view, Day day) {

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A non-null DashBoardCall means an existing call is being moved. Video calling
                // sends it on to step 2; otherwise it is rebooked here. New bookings go to step 1.
                if (dashBoardCall != null) {
                    if (isVideoCallingEnabled()) {
                        fragment.goToStep(2);
                    } else {
                        rescheduleCall();
                    }
                } else {
                    fragment.goToStep(1);
                }

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fragment.getActivity().onBackPressed();
            }
        });
        // Until a day is picked, the list stays hidden behind the no-data message.
        showMessage(R.string.call_slot_no_data_avaliable);
        if (dashBoardCall != null) {
            if (isVideoCallingEnabled()) {
                nextButton.setText(localStorage.getStringAt(R.string.next));
            } else {
                nextButton.setText(localStorage.getStringAt(R.string.reschedule));
            }
            DateFormat dateFormat;
            // A value of 1 selects 24-hour time; any other value uses 12-hour time with an AM/PM
            // marker.
            if (this.application.getConfigurationBundle().getDateFormatAsPerMilitary() == 1) {
                dateFormat = new SimpleDateFormat("EEEE, MMMM dd - HH:mm");
            } else {
                dateFormat = new SimpleDateFormat("EEEE, MMMM dd - hh:mma");
            }
            dateFormat.setTimeZone(TimeZone.getTimeZone(this.application.getConfigurationBundle().getUserTimeZoneId()));

            // Any formatting failure is swallowed; the booked-time view is still made visible
            // below, keeping whatever text it had.
            try {
                String scheduledDateTime = dateFormat.format(dashBoardCall.getScheduledDateTime());
                if (scheduledDateTime == null) {
                    scheduledDateTime = "";
                }
                String bookTiTitle = String.format(localStorage.getStringAt(R.string.booked_time_slot), scheduledDateTime);
                Spannable word = new SpannableString(bookTiTitle);
                // The color span's end is measured from the raw template rather than from the
                // formatted text, so it depends only on the template's length.
                word.setSpan(new ForegroundColorSpan(getView2().getResources().getColor(R.color.ga_dialog_title_color)), 0, localStorage.getStringAt(R.string.booked_time_slot).length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                bookedTimeView.setText(word);
            } catch (Exception e) {
            }
            bookedTimeView.setVisibility(View.VISIBLE);
            showScheduledDate();
            timeLabel.setText(localStorage.getStringAt(R.string.time));
        } else {
            nextButton.setText(localStorage.getStringAt(R.string.next));
        }
    }

    /**
     * The message is the same for every exception, and the retry action always reruns
     * rescheduleCall.
     */
    public void showLoadError(Exception e) {
        slotSelection.showRetry(localStorage.getStringAt(R.string.unable_to_load_coach_call_mettings_details_and_slots), new Runnable() {
            public void run() {
                rescheduleCall();
            }
        });
    }

    /**
     * The message and the slot list are shown one at a time; showSlots does the reverse switch.
     */
    public void showMessage(int resId) {
        messageView.setText(localStorage.getStringAt(resId));
        messageView.setVisibility(View.VISIBLE);
        slotRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Builds the date in the user's time zone with milliseconds zeroed, so picking the same day
     * always yields the same epoch value that loadSlots compares with equals.
     */
    public Date buildDate(int year, int month, int day, int hour, int minute, int second) {
        Calendar calenderInstance = new MyCalenderUtils(application, application.getConfigurationBundle().getUserTimeZoneId()).getCalenderInstance();
        calenderInstance.set(Calendar.YEAR, year);
        calenderInstance.set(Calendar.MONTH, month);
        calenderInstance.set(Calendar.DAY_OF_MONTH, day);
        calenderInstance.set(Calendar.HOUR_OF_DAY, hour);
        calenderInstance.set(Calendar.MINUTE, minute);
        calenderInstance.set(Calendar.SECOND, second);
        calenderInstance.set(Calendar.MILLISECOND, 0);
        return calenderInstance.getTime();
    }

    private void loadSlots(final Long date) {
        // Recorded before the request so each callback can compare its captured date with the
        // newest one.
        latestSlotDate = date;
        progressLayout.setVisibility(View.VISIBLE);
        restManager.getAllAvailableSlots(date).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BasePresenter.GarleNorServiceObserver<Response<JsonObject>>() {
            @Override
            protected void onValue(Response<JsonObject> value) {
                // A response for a day the user has already left returns early, leaving the
                // spinner to the newer request.
                if (!date.equals(latestSlotDate)) {
                    return;
                }
                try {
                    JsonObject jsonObjectBody = value.body();
                    JsonObject mapAvailablePeriods = jsonObjectBody.getAsJsonObject("mapAvailablePeriods");
                    JsonArray jsonArray = null;
                    // Only the periods of the first entry are used
                    Iterator it = mapAvailablePeriods.entrySet().iterator();
                    // Takes the first entry's array and stops; an empty map leaves jsonArray null.
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        jsonArray = mapAvailablePeriods.get((String) ((Map.Entry) it.next()).getKey()).getAsJsonArray();
                        break;
                    }
                    // Only a missing periods array is tracked; a missing array and an empty one
                    // both show the message and clear any old slots.
                    if (jsonArray == null) {
                        tracking.trackEvent("Self_Scheduling", "Checked_date_with_no_slots", "SS_Checked_date_with_no_slots");
                    }
                    if (jsonArray != null && jsonArray.size() == 0) {
                        showMessage(R.string.unable_to_load_coach_call_mettings_details_and_slots);
                        if (slotAdapter != null)
                            slotAdapter.clearSlots();
                    } else if (jsonArray != null && jsonArray.size() > 0) {
                        showSlots(jsonArray);
                    } else {
                        showMessage(R.string.unable_to_load_coach_call_mettings_details_and_slots);
                        if (slotAdapter != null)
                            slotAdapter.clearSlots();
                    }
                } catch (Exception e) {
                    // Any parse failure, such as a null body or a missing mapAvailablePeriods key,
                    // ends the same way as a day with no slots.
                    showMessage(R.string.unable_to_load_coach_call_mettings_details_and_slots);
                    if (slotAdapter != null)
                        slotAdapter.clearSlots();
                }
                progressLayout.setVisibility(View.GONE);
            }

            @Override
            protected void onRetrofitError(RetrofitException retrofitException) {
                if (!date.equals(latestSlotDate)) {
                    return;
                }
                if (slotAdapter != null)
                    slotAdapter.clearSlots();
                showMessage(R.string.unable_to_load_coach_call_mettings_details_and_slots);
                progressLayout.setVisibility(View.GONE);
                // The retry reloads the same date, which also makes it the latest requested date
                // again.
                showRetryDialog(retrofitException, date);
            }
        });
    }

    public void showRetryDialog(Exception e, final Long date) {
        slotSelection.showRetry(localStorage.getStringAt(R.string.unable_to_load_coach_call_mettings_details_and_slots), new Runnable() {
            public void run() {
                loadSlots(date);
            }
        });
    }

    /**
     * A new adapter is built for every load, with this presenter as its listener.
     */
    private void showSlots(JsonArray slots) {
        messageView.setVisibility(View.GONE);
        slotRecyclerView.setVisibility(View.VISIBLE);
        slotAdapter = new CallSlotAdapter(this, slots);
        slotRecyclerView.setAdapter(slotAdapter);
    }

    @Override
    public void onSlotSelected(JsonObject slot) {
        coachDetails = slot;
        fragment.setSchedulePayload(slot);
        nextButton.setEnabled(true);
        nextButton.setTextColor(application.getResources().getColor(R.color.FFFFF_WHITE));
    }

    /**
     * Implemented by the hosting fragment to show an error with a retry action.
     */
    public interface SlotSelection {
        void showRetry(String errMsg, Runnable runnable);
    }
}
