/*
 * Shows the events screen as a tab pager with an upcoming page and a registered page, and turns
 * what happens on that screen into calls on the host activity. After injection in onCreate,
 * onViewCreated binds the views and attaches the presenter, and updateListVisibility decides which
 * pages the pager gets. While the fragment is started it is registered on the default EventBus;
 * each subscribed event arrives on the main thread and is forwarded to the
 * EventListFragmentCallbacks the host must implement. Tab selection moves the pager and, on
 * two-pane layouts, also picks the host's tab. showExclusiveEventResult reports an exclusive-event
 * outcome in a dialog and then filters the upcoming page.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.activities.WebBrowserActivity;
import com.garlenor.searchlight.adapters.EventListPageAdapter;
import com.garlenor.searchlight.contract.EventListContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.Event;
import com.garlenor.searchlight.dto.EventFiterRequestDto;
import com.garlenor.searchlight.eventbus.LaunchFilterScreenData;
import com.garlenor.searchlight.eventbus.OnEventClickEvent;
import com.garlenor.searchlight.eventbus.OnHandleExceptionOfEvent;
import com.garlenor.searchlight.eventbus.OnRegisteredEventClick;
import com.garlenor.searchlight.eventbus.OnShowEventAtRight;
import com.garlenor.searchlight.eventbus.OnVirtualUpcomingEventsLinkClick;
import com.garlenor.searchlight.presenter.EventListPresenter;
import com.garlenor.searchlight.utils.ViewUtils;
import com.garlenor.searchlight.view.EventRegisteredView;
import com.garlenor.searchlight.view.EventUpcomingView;
import com.garlenor.searchlight.view.ProfileViewPager;
import com.garlenor.searchlight.views.RobotoTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Both onAttach overloads cast the host to EventListFragmentCallbacks, so attaching this fragment
 * to an activity that does not implement it throws ClassCastException.
 */
public class EventListFragment extends BaseFragment implements EventListContract.View {

    /**
     * This field and the pager below are bound in onViewCreated and nulled by unbind in onDestroy,
     * so they must not be touched before the view exists.
     */
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.eventListViewPager)
    ProfileViewPager mEventListViewPager;

    /**
     * Attached to this view and given the application's configuration bundle in onViewCreated.
     */
    EventListPresenter presenter;

    /**
     * Null until updateListVisibility first runs; the pages are this fragment's own, so later calls
     * (its view rebuilt after Back) keep them, as the pager gets them back.
     */
    private EventUpcomingView upcomingView;
    private EventRegisteredView registeredView;
    /**
     * Assigned in onAttach and never cleared, so the subscriber methods use it without a null
     * check.
     */
    private EventListFragmentCallbacks callbacks;

    /**
     * Holds the binding made in onViewCreated; stays null if the view was never created.
     */
    private Unbinder unbinder;
    /**
     * These three fields and the presenter are filled by EventListFragment_MembersInjector, which
     * is why they are package-private; localStorageManager supplies the localized strings this
     * class shows.
     */
    SearchlightApplication application;
    LocalStorageManager localStorageManager;
    FireBaseTrackingImpl trackingImpl;

    public static EventListFragment newInstance() {
        return new EventListFragment();
    }

    /**
     * Does nothing until updateListVisibility has created the pages; afterwards it asks the
     * registered page to show its first event at the right, the same call a switch to tab 1 makes
     * when the user's program or package is incomplete.
     */
    public void refreshRegisteredEvents() {
        if (registeredView != null)
            registeredView.showFirstEventAtRight();
    }

    /**
     * Also does nothing before the pages exist; after that it tells the upcoming page to reload
     * its events.
     */
    public void refreshUpcomingEvents() {
        if (upcomingView != null)
            upcomingView.refreshEvents();
    }

    @Override
    public String getScreenName() {
        // Reads localStorageManager, so it must not be called before onCreate injects it.
        return localStorageManager.getLocalizedString(R.string.events);
    }

    /**
     * Contract the host activity implements; every call on it goes through the callbacks field set
     * in onAttach.
     */
    public interface EventListFragmentCallbacks {
        void onEventClicked(Event event);
        void selectTab(int position);
        /**
         * Receives the location, event count and country-selection flag carried by
         * LaunchFilterScreenData.
         */
        void onFilterRequested(String location, int exclusiveCount, boolean isUserCountrySpecific);
        void onManageExclusive();
    }

    /**
     * showTab moves the pager to index 1, which is the registered page when both tabs exist; flag
     * goes unchanged to the registered page's loadEvents, and the load is skipped before the pages
     * are created.
     */
    public void selectRegisteredTab(boolean flag, boolean showTab) {
        if (showTab)
            mEventListViewPager.setCurrentItem(1);
        if(registeredView != null)
            registeredView.loadEvents(flag);
    }

    /**
     * Rebuilds the tabs on every call. Both flags true gives upcoming then
     * registered. Only hasRegisteredBeta gives the registered tab alone. Otherwise the adapter is
     * empty and no tabs show.
     */
    @Override
    public void updateListVisibility(boolean flag, boolean hasRegisteredBeta) {
        // Both pages are created together, so registeredView is non-null whenever upcomingView is,
        // and this one check guards both.
        if (upcomingView == null) {
            upcomingView = EventUpcomingView.newInstance();
            registeredView = EventRegisteredView.newInstance();
        }

        // Without an activity the pager is left as it was. The pages belong to this fragment, so
        // they come back with it after Back.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // A fresh adapter on the child fragment manager on each call, so the pages are nested
            // inside this fragment rather than the activity.
            EventListPageAdapter adapter = new EventListPageAdapter(getChildFragmentManager());
            if (flag && hasRegisteredBeta) {
                adapter.addFragment(upcomingView, localStorageManager.getLocalizedString(R.string.workshop_upcoming));
                adapter.addFragment(registeredView, localStorageManager.getLocalizedString(R.string.workshop_registered));
                // A limit of 2 keeps both pages alive while switching tabs, so neither is torn
                // down and rebuilt.
                mEventListViewPager.setOffscreenPageLimit(2);
            } else if (hasRegisteredBeta) {
                adapter.addFragment(registeredView, localStorageManager.getLocalizedString(R.string.workshop_registered));
            }
            mEventListViewPager.setAdapter(adapter);
            // Replaces the tabs with one per adapter page, each titled with the localized string
            // given to addFragment.
            tabLayout.setupWithViewPager(mEventListViewPager);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a MainActivity host gets its tutorial hidden; any other host is left alone.
        Activity activity = getActivity2();
        if (activity != null) {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).setTutorialVisible(false);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach(context) also calls onAttach(Activity) when the host is an activity, so
        // both overloads assign the same cast value.
        callbacks = (EventListFragmentCallbacks) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because trackingImpl and localStorageManager are used right after
        // and in every later lifecycle step.
        SearchlightApplication.appComponent.inject(this);
        if (getActivity2() != null) {
            // Screen tracking is skipped when no activity is available.
            trackingImpl.trackScreen(getActivity2(), "Events");
        }
        setBottomNavigationVisible(true);
        openMainActivityDrawer();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_eventlist, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment whose view was never created; unbind nulls tabLayout
        // and the pager, and a second unbind on the same binding would throw
        // IllegalStateException.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Activity activity = getActivity2();
        if(activity != null) {
            ((MainActivity) activity).refreshToolbar();
        }
    }

    /**
     * Every subscriber here runs on the main thread because it touches views, dialogs or
     * activities, and fires only between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClickEvent(OnEventClickEvent event) {
        callbacks.onEventClicked(event.getEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleExceptionEvent(OnHandleExceptionOfEvent event) {
        showAlertDialog(event.getMessage(), event.getRunnable(), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLaunchFilterScreenEvent(LaunchFilterScreenData data) {
        callbacks.onFilterRequested(data.getLocation(), data.getEventCount(), data.isCountrySelection());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisteredEventClickEvent(OnRegisteredEventClick event) {
        callbacks.onEventClicked(event.getEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowEmptyFragmentAtRightSideEvent(OnShowEventAtRight event) {
        // Leaves this pager as it is and only asks the host to select its tab 2, the same call tab
        // selection makes on two-pane layouts when the program or package is incomplete.
        callbacks.selectTab(2);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop so registration stays balanced; EventBus throws if
        // the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop stops events from reaching a fragment that is no
        // longer started.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the presenter is attached because updateListVisibility
        // dereferences the pager and the tab layout.
        unbinder = ButterKnife.bind(this, view);
        presenter.attach(this);
        presenter.applyConfigurationBundle(application.getConfigurationBundle());
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Keeps the tab indicator in step with pager swipes; the listener below handles the other
        // direction, where a tap moves the pager.
        mEventListViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mEventListViewPager.setCurrentItem(tab.getPosition());

                // Selecting position 1, the registered tab, refreshes it only when the
                // configuration bundle says the user's program or package is incomplete.
                if (tab.getPosition() == 1 && (!application.getConfigurationBundle().isUserProgramOrPackageComplete())) {
                   if (registeredView != null) {
                       refreshRegisteredEvents();
                   }
                }

                // On two panes with a complete program or package, position 0 gives selectTab(0)
                // and any other position selectTab(1); when incomplete, every position gives
                // selectTab(2); single-pane layouts make no host call.
                if (hasTwoPanes() && application.getConfigurationBundle().isUserProgramOrPackageComplete()) {
                    if (tab.getPosition() ==  0) {
                        callbacks.selectTab(0);
                    } else {
                        callbacks.selectTab(1);
                    }
                } else if (hasTwoPanes()) {
                    callbacks.selectTab(2);
                }

                if (tab.getPosition() == 1 && (!application.getConfigurationBundle().isUserProgramOrPackageComplete())) {
                    // Same condition as the refresh above: moving to the registered tab with an
                    // incomplete program or package hides the soft keyboard.
                    ViewUtils.hideKeyboard(getActivity(), view);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVirtualUpcomingEventsLinkClickEvent(OnVirtualUpcomingEventsLinkClick event) {
        // Any exception while reading the meeting URL or starting WebBrowserActivity is shown as a
        // long toast instead of crashing the screen.
        try {
            Intent intent = new Intent(getActivity(), WebBrowserActivity.class);
            intent.putExtra("articleUrl", event.getEvent().getMeetingUrl());
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getActivity(), localStorageManager.getLocalizedString(R.string.unable_to_open_url), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callbacks = (EventListFragmentCallbacks) activity;
    }

    /**
     * Picks a dialog from the upcoming page's exclusive-event count and exclusiveCount: count 3
     * with exclusiveCount 3 gives the last-event dialog with a manage link, count 2 or 0 with
     * exclusiveCount 3 gives the success dialog without it, and exclusiveCount 0 gives no dialog.
     * The filter is applied afterwards in every case, even without an activity.
     */
    public void showExclusiveEventResult(EventFiterRequestDto requestDto, boolean isUserCountrySpecific, int exclusiveCount) {
        // upcomingView must already exist here, which means updateListVisibility has run.
        int count = upcomingView.getExclusiveEventCount();

        Activity activity = getActivity2();
        if(activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Inflated with a null root because the dialog, not a parent view, hosts this layout.
            View layout = activity.getLayoutInflater().inflate(R.layout.manage_exclusive_dialog, null);
            builder.setView(layout);

            final RobotoTextView okBtn = (RobotoTextView) layout.findViewById(R.id.ok_btn);
            final RobotoTextView manageMyEventsTxt = (RobotoTextView) layout.findViewById(R.id.manage_events_txt);
            final RobotoTextView titleTxtView = (RobotoTextView) layout.findViewById(R.id.title);
            final RobotoTextView messageTxtView = (RobotoTextView) layout.findViewById(R.id.text);

            if (count != 0 && count == exclusiveCount) {
                activity = getActivity2();
                if (activity != null) {

                    titleTxtView.setText(localStorageManager.getLocalizedString(R.string.exclusive_dialog_title));
                    okBtn.setText(localStorageManager.getLocalizedString(R.string.exclusive_event_ok));

                    final AlertDialog dialog = builder.create();
                    // Not cancelable, so Back or an outside tap cannot close it; only the buttons
                    // below dismiss it.
                    dialog.setCancelable(false);
                    messageTxtView.setText(localStorageManager.getLocalizedString(R.string.exclusive_last_event));
                    manageMyEventsTxt.setVisibility(View.VISIBLE);
                    manageMyEventsTxt.setText(localStorageManager.getLocalizedString(R.string.exclusive_event_manage));

                    okBtn.setOnClickListener(view -> {
                        dialog.dismiss();
                        // The host is asked to manage exclusive events only when local storage
                        // says so; otherwise OK just closes the dialog.
                        if (localStorageManager.shouldManageExclusive()) {
                            callbacks.onManageExclusive();
                        }
                    });

                    manageMyEventsTxt.setOnClickListener(view -> {
                        // The manage link switches the pager to index 1 before closing, then makes
                        // the same conditional host call as OK.
                        mEventListViewPager.setCurrentItem(1);
                        dialog.dismiss();
                        if (localStorageManager.shouldManageExclusive()) {
                            callbacks.onManageExclusive();
                        }
                    });

                    // Showing a dialog on a finishing activity fails with a window token error, so
                    // it is skipped then.
                    if (!dialog.isShowing() && !activity.isFinishing()) {
                        dialog.show();
                    }
                }
            } else if (exclusiveCount != 0) {

                activity = getActivity2();
                if (activity != null) {
                    titleTxtView.setText(localStorageManager.getLocalizedString(R.string.exclusive_successful_title));
                    okBtn.setText(localStorageManager.getLocalizedString(R.string.exclusive_event_ok));

                    final AlertDialog dialog = builder.create();
                    dialog.setCancelable(false);
                    messageTxtView.setText(localStorageManager.getLocalizedString(R.string.exclusive_success_reg_event));
                    // The success variant hides the manage link, leaving OK as the only way out.
                    manageMyEventsTxt.setVisibility(View.GONE);

                    okBtn.setOnClickListener(view -> {
                        dialog.dismiss();
                        if (localStorageManager.shouldManageExclusive()) {
                            callbacks.onManageExclusive();
                        }
                    });

                    if (!dialog.isShowing() && !activity.isFinishing()) {
                        dialog.show();
                    }
                }
            }
        }
        // The filter reaches the upcoming page whether or not a dialog was shown.
        if (upcomingView != null) {
            upcomingView.applyFilter(requestDto, isUserCountrySpecific);
        }
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Injects through the component passed in, the same target as onCreate's own
        // appComponent.inject call.
        appComponent.inject(this);
    }

}
