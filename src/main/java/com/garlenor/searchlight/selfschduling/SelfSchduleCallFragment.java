/*
 * Hosts a three-page self-scheduling flow in a ViewPager: slot selection, topic selection and
 * confirmation. Each page is driven by its own presenter, built around a step view found in the
 * fragment layout. goToStep, moveToStep and handleResponse change the current page, and the
 * scheduling payload and selected calls are shared through the fragment's getters and setters. The
 * back key steps backwards through the pages, and a finished schedule is passed to the host
 * activity, which must implement SelfSchedulingCallbacks.
 */
package com.garlenor.searchlight.selfschduling;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.DashBoardCall;
import com.garlenor.searchlight.dto.SchduleCallResponse;
import com.garlenor.searchlight.dto.SelectedCoachingCallList;
import com.garlenor.searchlight.fragments.BaseFragment;
import com.garlenor.searchlight.utils.LogUtils;

public class SelfSchduleCallFragment extends BaseFragment implements Step1Presenter.SlotSelection, Step2Presenter.CategorySelection {

    private Step1Presenter slotPresenter;
    private Step2Presenter topicPresenter;
    private Step3Presenter confirmPresenter;
    private ViewPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private SelfSchedulingCallbacks callbacks;
    private View slotStepView;
    private View topicStepView;
    private View confirmStepView;

    LocalStorageManager localStorage;

    /**
     * Starts null and is set only through setSchedulePayload.
     */
    protected JsonObject schedulePayload = null;
    DashBoardCall dashBoardCall;

    private SelectedCoachingCallList selectedCalls;

    public JsonObject getSchedulePayload() {
        return schedulePayload;
    }

    public SelectedCoachingCallList getSelectedCalls() {
        return selectedCalls;
    }

    /**
     * Presenters are added in slot, topic, confirmation order, which is the order the back
     * handling and goToStep rely on. The step views must already be found, so onCreateView calls
     * this after its lookups. Only the slot and confirmation presenters receive the dashboard
     * call.
     */
    public void setupPager() {
        pagerAdapter = new ViewPagerAdapter();
        slotPresenter = new Step1Presenter(this, slotStepView, app(), dashBoardCall);
        topicPresenter = new Step2Presenter(this, topicStepView, app());
        confirmPresenter = new Step3Presenter(this, confirmStepView, app(), dashBoardCall);
        pagerAdapter.addPresenter(slotPresenter);
        pagerAdapter.addPresenter(topicPresenter);
        pagerAdapter.addPresenter(confirmPresenter);

        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public String getScreenName() {
        return localStorage.getStringAt(R.string.call_schdule);
    }

    @Override
    public void showError(String message, Runnable onError) {
        showAlertDialog(message, onError, null);
    }

    @Override
    public void showRetry(String title, Runnable onRetry) {
        showAlertDialog(title, onRetry, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (hasTwoPanes()) {
            setBottomNavigationVisible(true);
            openMainActivityDrawer();
        }
    }

    /**
     * Both onAttach overloads cast the host to SelfSchedulingCallbacks, so a host that does not
     * implement it causes a ClassCastException when the fragment attaches.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        callbacks = (SelfSchedulingCallbacks) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before anything reads localStorage, such as getScreenName.
        injectComponent(SearchlightApplication.appComponent);
        loadArguments();
    }

    private void loadArguments() {
        if (getArguments() != null) {
            // Stays null when there are no arguments or no "ScheduleCall" entry; the back handling
            // then returns from the last page to the topic page.
            dashBoardCall = getArguments().getParcelable("ScheduleCall");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_self_schduling, container, false);
        viewPager = view.findViewById(R.id.view_pager);
        // With three pages, a limit of 2 keeps both neighbouring pages alive, so no step view is
        // destroyed while moving between steps.
        viewPager.setOffscreenPageLimit(2);
        slotStepView = view.findViewById(R.id.call_slot_steps);
        topicStepView = view.findViewById(R.id.step_2_select_topic);
        confirmStepView = view.findViewById(R.id.final_step);
        setupPager();
        // The root view must hold focus to receive the key events handled below.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                LogUtils.Companion.debug("", "keyCode: " + keyCode);
                // Every non-down event, including the up event of the back key, is consumed, so
                // only the down event acts.
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // Back on the first page leaves through the activity, and on the second page
                // returns to the first. On the last page it returns to the first page when there
                // is a dashboard call, otherwise to the topic page, but only when video calling is
                // enabled. The key is consumed in every back case.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (viewPager.getCurrentItem() == 0) {
                        getActivity().onBackPressed();
                    } else if (viewPager.getCurrentItem() == 1) {
                        viewPager.setCurrentItem(0);
                    } else if (viewPager.getCurrentItem() == 2) {
                        if (getSearchlightApp().getConfigurationBundle().isVideoCallingService()){
                           if (dashBoardCall != null){
                               viewPager.setCurrentItem(0);
                           }else{
                               viewPager.setCurrentItem(1);
                           }
                        }
                    }
                    return true;
                }
                // Keys other than back are left to normal handling.
                return false;
            }
        });
        return view;
    }

    public void showNotice(String message) {
        showToast(message);
    }

    /**
     * Before the topic page is shown, the topic presenter's selected date and topic list are
     * updated.
     */
    public void goToStep(int step) {
        if (step == 1) {
            topicPresenter.showSelectedDate();
            topicPresenter.refreshTopics();
        }
        viewPager.setCurrentItem(step);
    }

    public void moveToStep(int step) {
        viewPager.setCurrentItem(step);
    }

    /**
     * Only step 4 is handled specially: a non-null schedule is reported to the host, and the
     * fragment closes itself with a back press while the activity is still alive. The page is then
     * set to step in every case.
     */
    public void handleResponse(int step, SchduleCallResponse schedule) {

        switch (step) {
            case 4:
                if (schedule != null) {
                    callbacks.onScheduled(schedule);
                    // These checks keep onBackPressed from being called on an activity that is
                    // finishing or destroyed.
                    if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                        getActivity().onBackPressed();
                    }
                }
                break;
        }
        viewPager.setCurrentItem(step);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callbacks = (SelfSchedulingCallbacks) context;
    }


    public void setSchedulePayload(JsonObject schedulePayload) {
        this.schedulePayload = schedulePayload;
    }

    public void setSelectedCalls(SelectedCoachingCallList selectedCalls){
        this.selectedCalls=selectedCalls;
    }

    public interface SelfSchedulingCallbacks {
        void onScheduled(SchduleCallResponse schedule);
    }
}
