/*
 * Second step of self-scheduling: loads the coaching topics for the first pill the server returns,
 * lets the user pick one, and then either books the slot chosen in step 1 or, when video calling
 * is enabled, hands the selection to the fragment and moves to step 2. initialize shows the chosen
 * date from the fragment's schedule payload, wires the adapter and buttons, and starts loadTopics.
 * The topics list is filled by loadTopics and pushed to the adapter by refreshTopics. onItemClick
 * records the chosen topic and its index, and restoreSelection reapplies that index after a
 * reload. Load and booking failures go to the fragment through CategorySelection.showError.
 */
package com.garlenor.searchlight.selfschduling;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.error.RetrofitException;
import com.garlenor.searchlight.dto.MeetingTio;
import com.garlenor.searchlight.dto.SchduleCallResponse;
import com.garlenor.searchlight.dto.SelectedCoachingCallList;
import com.garlenor.searchlight.dto.SubTopicObject;
import com.garlenor.searchlight.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Response;

/**
 * Implements CallTopicsAdapter.SingleClickListener so taps in the topic list arrive at
 * onItemClick.
 */
public class Step2Presenter extends Presenter implements CallTopicsAdapter.SingleClickListener {
    private final CategorySelection categorySelection;
    /**
     * Backing list for the adapter; onItemClick and restoreSelection index it by adapter position.
     */
    List<SubTopicObject> topics = new ArrayList<SubTopicObject>();
    private RecyclerView topicList;
    TextView topicTitle;
    TextView dateText;
    TextView emptyMessage;
    CallTopicsAdapter topicAdapter;
    private Button nextButton;
    private Button backButton;
    private FrameLayout progressLayout;
    /**
     * Null together with selectedPosition of -1 means nothing is chosen; onItemClick sets both,
     * and the index lets restoreSelection reapply the choice after topics reload.
     */
    private SubTopicObject selectedTopic = null;
    private int selectedPosition = -1;


    public Step2Presenter(SelfSchduleCallFragment fragment, View view, SearchlightApplication application) {
        super(fragment, view, application);
        this.categorySelection = fragment;
    }

    /**
     * Requires a selected topic. cmsCallID and masterId are parsed as ints, so non-numeric values
     * throw NumberFormatException. pillName comes from the last loadTopics response.
     */
    private com.garlenor.searchlight.dto.SelectedCoachingCallList buildSelectedCall() {
        com.garlenor.searchlight.dto.SelectedCoachingCallList selectedCoachingCallList = new com.garlenor.searchlight.dto.SelectedCoachingCallList();
        selectedCoachingCallList.setCmsCallID(Integer.parseInt(selectedTopic.getCmsCallID()));
        selectedCoachingCallList.setCoachingCallTitle(selectedTopic.getLocaleCoachingCallTitle());
        selectedCoachingCallList.setMasterId(Integer.parseInt(selectedTopic.getMasterId()));
        selectedCoachingCallList.setPillName(pillName);
        return selectedCoachingCallList;
    }

    /**
     * First entry of localePills from the latest topics response; empty until a load succeeds.
     */
    protected String pillName = "";

    /**
     * Combines the step 1 slot from the fragment payload with the selected topic; the payload and
     * the topic must both be set. The entry built here has the same contents as the one from
     * buildSelectedCall.
     */
    private void scheduleCall() {
        JsonObject schedulePayload = fragment.getSchedulePayload();
        String pillName = this.pillName;
        MeetingTio meetingTio = new MeetingTio();
        // Gson's toString keeps quotes around JSON strings, unlike the getAsString used in
        // showSelectedDate.
        meetingTio.setStartDate(schedulePayload.get("startDateEpoch").toString());
        meetingTio.setEndDate(schedulePayload.get("endDateEpoch").toString());
        if (isCoachGroupSchedulingEnabled()) {
            meetingTio.setCoachID(Integer.parseInt(schedulePayload.get("coachId").toString()));
        }
        SelectedCoachingCallList selectedCoachingCallList = new SelectedCoachingCallList();
        selectedCoachingCallList.setCmsCallID(Integer.parseInt(selectedTopic.getCmsCallID()));
        selectedCoachingCallList.setCoachingCallTitle(selectedTopic.getLocaleCoachingCallTitle());
        selectedCoachingCallList.setMasterId(Integer.parseInt(selectedTopic.getMasterId()));
        selectedCoachingCallList.setPillName(pillName);
        List<SelectedCoachingCallList> selectedCoachingCallLists = new ArrayList<SelectedCoachingCallList>();
        selectedCoachingCallLists.add(selectedCoachingCallList);
        meetingTio.setSelectedCoachingCallList(selectedCoachingCallLists);
        progressLayout.setVisibility(View.VISIBLE);
        restManager.scheduleCall(meetingTio).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BasePresenter.GarleNorServiceObserver<SchduleCallResponse>() {
            @Override
            protected void onSuccess() {

            }

            @Override
            protected void onSubscribed(Disposable disposable) {

            }

            @Override
            protected void onValue(SchduleCallResponse schduleCallResponse) {
                // A null response or a false status shows the already-booked message, whose retry
                // reruns scheduleCall with the same payload and topic.
                if (schduleCallResponse != null && schduleCallResponse.getScheduleCallStatus().getCallScheduledStatus()) {
                    fragment.handleResponse(4, schduleCallResponse);
                } else {
                    Exception e = new Exception();
                    showBookedError(e);
                }
                progressLayout.setVisibility(View.GONE);
            }

            @Override
            protected void onRetrofitError(RetrofitException retrofitException) {
                progressLayout.setVisibility(View.GONE);
                showBookedError(retrofitException);
            }
        });
        // Logged when the request is subscribed, before the outcome is known.
        tracking.trackEvent("Self_Scheduling", "Schedule_Call_Confirmed", "SS_Schedule_Call_Confirmed");
    }

    /**
     * selectedPosition must still be within the reloaded topics, or topics.get throws. When a
     * choice exists, it is marked checked in both the model and the adapter, and Next is enabled
     * again.
     */
    protected void restoreSelection() {
        if (selectedPosition != -1) {
            topics.get(selectedPosition).setChecked(true);
            if (topicAdapter != null)
                topicAdapter.selectPosition(selectedPosition);
            topicAdapter.notifyDataSetChanged();
            setNextEnabled(true);
        }
    }

    /**
     * The retry calls loadTopics with isRetry true, so a further network failure opens this dialog
     * again.
     */
    public void showTopicError(Exception e) {
        categorySelection.showError(localStorage.getStringAt(R.string.unable_to_load_topics), new Runnable() {
            @Override
            public void run() {
                loadTopics(true);
            }
        });
    }

    @Override
    public void initialize() {
        topicTitle = view.findViewById(R.id.tv_topic);
        topicTitle.setText(localStorage.getStringAt(R.string.topic));
        dateText = view.findViewById(R.id.calltext);
        emptyMessage = view.findViewById(R.id.no_data_available);
        // Runs before nextButton is bound, so its setNextEnabled(false) returns early; the call
        // after binding is what greys the button.
        showSelectedDate();
        nextButton = getView2().findViewById(R.id.btn_next_topics);
        setNextEnabled(false);
        backButton = getView2().findViewById(R.id.btn_back_topics);
        nextButton.setTransformationMethod(null);
        backButton.setTransformationMethod(null);
        topicTitle.setTransformationMethod(null);
        progressLayout = getView2().findViewById(R.id.progress_layout);
        backButton.setText(localStorage.getStringAt(R.string.back));
        topicList = view.findViewById(R.id.call_topic_list);
        // Two-pane layouts center the date text.
        if (getApplication().getResources().getBoolean(R.bool.has_two_panes)) {
            dateText.setGravity(Gravity.CENTER);
        }
        topicAdapter = new CallTopicsAdapter(this);
        topicList.setAdapter(topicAdapter);
        topicList.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getView2().getContext());
        topicList.setLayoutManager(layoutManager);
        topicAdapter.setClickListener(this);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fragment.moveToStep(0);

            }
        });

        // The label follows the same flag as the click handler: next when a further step follows,
        // schedule when this click books the call.
        nextButton.setText(isVideoCallingEnabled() ? localStorage.getStringAt(R.string.next) : localStorage.getStringAt(R.string.schedule));
        nextButton.setOnClickListener(view1 -> {
            if (isVideoCallingEnabled()) {
                // The fragment keeps the built call for the next step; without a selected topic
                // this throws.
                fragment.setSelectedCalls(buildSelectedCall());
                fragment.goToStep(2);
            } else {
                scheduleCall();
            }
        });
        // The first load passes isRetry false, so a network failure shows only the inline message
        // and no dialog.
        loadTopics(false);
    }

    /**
     * Non-empty topics are pushed to the adapter and the list is shown. An empty list triggers a
     * retrying reload, and restoreSelection runs in both cases.
     */
    public void refreshTopics() {
        if (topics.size() > 0 && topicAdapter != null) {
            if (topicAdapter != null) {
                topicAdapter.replaceTopics(topics);
            }
            emptyMessage.setVisibility(View.GONE);
            topicList.setVisibility(View.VISIBLE);
        } else {
            loadTopics(true);
        }
        restoreSelection();
    }

    /**
     * startDateEpoch is parsed as a long and formatted in the user's time zone; a setting of 1
     * gives 24-hour time, anything else 12-hour with AM/PM. A null payload leaves the text
     * unchanged. Next always ends up disabled.
     */
    public void showSelectedDate() {
        JsonObject schedulePayload = fragment.getSchedulePayload();
        DateFormat dateFormat;
        if (getApplication().getConfigurationBundle().getDateFormatAsPerMilitary() == 1) {
            dateFormat = new SimpleDateFormat("EEEE, MMMM dd, HH:mm");
        } else {
            dateFormat = new SimpleDateFormat("EEEE, MMMM dd, hh:mma");
        }
        dateFormat.setTimeZone(TimeZone.getTimeZone(application.getConfigurationBundle().getUserTimeZoneId()));

        if (schedulePayload != null) {
            String dateAsString = dateFormat.format(Long.parseLong(schedulePayload.get("startDateEpoch").getAsString()));
            dateText.setText(dateAsString);
        }
        setNextEnabled(false);
    }

    /**
     * Shows the message in place of the topic list.
     */
    private void showMessage(int resId) {
        emptyMessage.setText(localStorage.getStringAt(resId));
        emptyMessage.setVisibility(View.VISIBLE);
        topicList.setVisibility(View.GONE);
    }

    /**
     * Guards against calls made before initialize binds nextButton, such as the one from
     * showSelectedDate.
     */
    private void setNextEnabled(boolean flag) {
        if (nextButton == null) {
            return;
        }
        if (flag) {
            nextButton.setEnabled(true);
            nextButton.setTextColor(application.getResources().getColor(R.color.FFFFF_WHITE));
        } else {
            nextButton.setEnabled(false);
            nextButton.setTextColor(application.getResources().getColor(R.color.grey));
        }
    }


    @Override
    public void onItemClick(int position, View view) {
        topicAdapter.refresh();
        selectedTopic = topics.get(position);
        setNextEnabled(true);
        selectedPosition = position;
    }

    public void showBookedError(Exception e) {
        categorySelection.showError(localStorage.getStringAt(R.string.coach_time_slot_alrady_booked), new Runnable() {
            @Override
            public void run() {
                scheduleCall();
            }
        });
    }

    /**
     * Implemented by the hosting fragment to show an error with a retry action.
     */
    interface CategorySelection {
        void showError(String errMsg, Runnable runnable);

    }

    /**
     * Expects a localePills array and a slMapOfPillAndCoachingTopics object keyed by pill name.
     * Only the first pill is used: localePills ["A", "B"] reads only the array under "A". When
     * localePills is empty, the earlier topics are kept and shown again if there are any.
     */
    private void loadTopics(final boolean isRetry) {
        progressLayout.setVisibility(View.VISIBLE);
        emptyMessage.setVisibility(View.GONE);
        restManager.getCallTopics().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BasePresenter.GarleNorServiceObserver<Response<JsonObject>>() {
            @Override
            protected void onValue(Response<JsonObject> value) {
                try {
                    JsonObject jsonObjectBody = value.body();
                    JsonObject jsonObject = jsonObjectBody.getAsJsonObject("slMapOfPillAndCoachingTopics");
                    JsonArray jsonArray = jsonObjectBody.getAsJsonArray("localePills");
                    if (jsonArray.size() > 0) {
                        List<SubTopicObject> subTopics = new ArrayList<>();
                        String elem = jsonArray.get(0).getAsString();
                        pillName = elem;
                        JsonArray res = jsonObject.getAsJsonArray(pillName);
                        for (int i = 0; i < res.size(); i++) {
                            // Each element is cast to JsonObject and read with getAsString; a
                            // missing or non-object entry throws and lands in the catch below.
                            JsonObject jsonObject2 = (JsonObject) res.get(i);
                            SubTopicObject subTopicObject = new SubTopicObject();
                            subTopicObject.setCoachingCallTitle(jsonObject2.get("coachingCallTitle").getAsString());
                            subTopicObject.setLocaleCoachingCallTitle(jsonObject2.get("localeCoachingCallTitle").getAsString());
                            subTopicObject.setPillName(jsonObject2.get("pillName").getAsString());
                            subTopicObject.setLocalePillName(jsonObject2.get("localePillName").getAsString());
                            subTopicObject.setCmsCallID(jsonObject2.get("cmsCallID").getAsString());
                            subTopicObject.setMasterId(jsonObject2.get("masterId").getAsString());
                            subTopics.add(subTopicObject);
                        }
                        // The old topics are cleared and the adapter notified before the new ones
                        // are added; refreshTopics then hands the filled list to the adapter.
                        topics.clear();
                        if (topicAdapter != null)
                            topicAdapter.notifyDataSetChanged();
                        topics.addAll(subTopics);
                    }
                    if (topics.size() > 0) {
                        refreshTopics();
                    } else {
                        showMessage(R.string.unable_to_load_topics);
                        restoreSelection();
                    }
                } catch (Exception e) {
                    // A parse failure shows the message but, unlike the empty-list path, does not
                    // reapply the earlier selection.
                    showMessage(R.string.unable_to_load_topics);
                }
                progressLayout.setVisibility(View.GONE);
            }

            @Override
            protected void onRetrofitError(RetrofitException retrofitException) {
                progressLayout.setVisibility(View.GONE);
                // Only retries raise the dialog; the first load shows just the inline message.
                if (isRetry) {
                    showMessage(R.string.unable_to_load_topics);
                    showTopicError(retrofitException);
                } else
                    showMessage(R.string.unable_to_load_topics);

            }
        });
    }

}
