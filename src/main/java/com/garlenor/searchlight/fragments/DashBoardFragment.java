/*
 * Shows the dashboard as a grid of cards held in the items list and drawn by a
 * DashBoardBlockAdapter that shares that list. reloadItems fills the list with progress
 * placeholders, one for each service enabled in the application's configuration bundle, sets their
 * order values and the static DashBoardTargets layout flags from how many services are on, sorts
 * them, and asks the presenter to load each card. The presenter answers through the
 * DashboardContract.View callbacks; each show…Card method keeps its result in a field and swaps it
 * in for the placeholder of the same class at the same index, while the other callbacks clear one
 * card's progress or remove or reset cards. Card clicks from the adapters go to the host activity,
 * which must implement OnDashBoardClick, and call cancellation runs through a confirmation dialog
 * and the presenter.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.TutorialTour;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.adapters.DashBoardBlockAdapter;
import com.garlenor.searchlight.adapters.DashBoardHoriListAdapter;
import com.garlenor.searchlight.contract.DashboardContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.error.RetrofitException;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.CancelCallResponse;
import com.garlenor.searchlight.dto.DashBoardAutomated;
import com.garlenor.searchlight.dto.DashBoardBaseObject;
import com.garlenor.searchlight.dto.DashBoardCall;
import com.garlenor.searchlight.dto.DashBoardCoachMessages;
import com.garlenor.searchlight.dto.DashBoardComparator;
import com.garlenor.searchlight.dto.DashBoardEvent;
import com.garlenor.searchlight.dto.DashBoardHandpicked;
import com.garlenor.searchlight.dto.DashBoardTargets;
import com.garlenor.searchlight.dto.DashBoardTrack;
import com.garlenor.searchlight.dto.DashBoardTrendingContent;
import com.garlenor.searchlight.dto.DashboardTrendingSubObject;
import com.garlenor.searchlight.dto.ProfileCompleted;
import com.garlenor.searchlight.presenter.DashBoardPresenter;
import com.garlenor.searchlight.utils.TrackOpportunityScreen;
import com.garlenor.searchlight.views.MuseoSansTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

/**
 * Acts as the presenter's view and as the click listener for both adapters, so every card event
 * passes through this class before it is forwarded to the host.
 */
public class DashBoardFragment extends BaseFragment implements DashboardContract.View, DashBoardBlockAdapter.OnDashBoardClick, DashBoardHoriListAdapter.OnDashBoardTrendingItemClick {

    /**
     * The tour guide is kept in a static field, so it is shared by every instance and outlives any
     * single fragment; it is written through setActiveTourGuide.
     */
    public static TourGuide getActiveTourGuide() {
        return mActiveTourGuide;
    }

    protected RestManager restManager;

    /**
     * The presenter, application and tracking fields are dereferenced from onCreate onward without
     * null checks, so they must be set before then; injectComponent is where this fragment is
     * handed to appComponent.inject.
     */
    DashBoardPresenter presenter;
    SearchlightApplication application;
    FireBaseTrackingImpl firebaseTracking;

    private static TourGuide mActiveTourGuide = null;
    public static void setActiveTourGuide(TourGuide tourGuide) {
        mActiveTourGuide = tourGuide;
    }

    /**
     * Set in onCreateView; the delayed scroll runnables read it later, after their 100 ms post.
     */
    private RecyclerView recyclerView;
    protected LocalStorageManager localStorageManager;
    /**
     * Child 0 of the activity toolbar, captured in onCreate; showTutorialTooltip reads its height
     * without a null check, so it must be set by the time the tooltip runs.
     */
    protected View anchorView = null;
    /**
     * Tour guide from the latest showTutorialTooltip call; the overlay's click listener calls
     * cleanUp on whatever this field holds at click time.
     */
    protected TourGuide tourGuide = null;
    /**
     * Last card data delivered by the presenter for each card type. reloadItems puts these back
     * into the fresh placeholders at once, so earlier data shows until the new load answers, and
     * each update helper does nothing while its field is null.
     */
    private DashBoardCoachMessages coachMessages;
    private DashBoardTargets targets;
    private DashBoardTrendingContent trendingContent;
    private DashBoardEvent event;
    private DashBoardHandpicked handpicked;
    private DashBoardAutomated automated;
    /**
     * Kept in a field so the yes and no listeners created in onCancelCall can close it.
     */
    private AlertDialog dialog;
    /**
     * Timer started by onCallTimeSelected; onPause cancels the one held here.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created once in onCreateView and reused when the view is recreated; it holds the same items
     * list, so every change to items must be followed by a notify call for the grid to match.
     */
    private DashBoardBlockAdapter blockAdapter;
    private DashBoardTrack track;
    /**
     * Number of enabled services among track, coach messages, event, handpicked and automated, so
     * at most 5; targets and trending content are not counted. It drives the order tweaks and
     * DashBoardTargets flags in reloadItems and the targets span in the tablet grid.
     */
    int serviceCount =0;

    /**
     * Host activity, cast in onAttach; card clicks and call actions are forwarded to it.
     */
    private OnDashBoardClick listener;

    /**
     * Cards in display order. Placeholders are replaced in place by index, and call cards are
     * inserted at index 0.
     */
    private List<DashBoardBaseObject> items = new ArrayList<>();
    /**
     * 1 makes onViewCreated ask the host to open the coach messages screen once; any other value
     * does nothing.
     */
    private int screenType = 0;

    /**
     * Stores screenType under the same key readArguments reads, so the value comes back from the
     * arguments bundle when the fragment is recreated.
     */
    public static DashBoardFragment newInstance(int screenType) {
        DashBoardFragment f = new DashBoardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("scrren_dashboard", screenType);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Called from both onAttach overloads; screenType stays 0 when no arguments were set.
     */
    protected void readArguments() {
        if (getArguments() != null) {
            screenType = getArguments().getInt("scrren_dashboard");
        }
    }

    /**
     * Removes every call card, not only the first; after a removal i is stepped back so the item
     * that slid into index i is checked as well. Example: with [call, call, track], index 0 is
     * removed twice and the loop then reaches track.
     */
    @Override
    public void showDashboardLoading() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof DashBoardCall) {
                items.remove(i);
                if (blockAdapter != null) {
                    blockAdapter.notifyItemRemoved(i);
                }
                i--;
            }
        }
    }

    @Override
    public void showLoadError(RetrofitException e) {
    }

    /**
     * Rebuilds the whole card list in three stages: a placeholder for each enabled service, layout
     * adjustments from serviceCount, then load requests to the presenter.
     */
    public void reloadItems() {
        // The list is emptied and the adapter told first, so it does not keep positions that no
        // longer exist while the placeholders are added.
        items.clear();
        if (blockAdapter != null) {
            blockAdapter.notifyDataSetChanged();
        }
        serviceCount = 0;
        // Each placeholder starts with progress on and a base order: track 2, coach messages 3,
        // event 4, targets 5, handpicked 6, automated 7, trending content 8; insertCall gives the
        // call card order 1.
        if (application.getConfigurationBundle().isTrackServiceService()) {
            serviceCount++;
            DashBoardTrack operation = new DashBoardTrack();
            operation.setProgress(true);
            operation.setOrder(2);
            items.add(operation);
        }
        if (application.getConfigurationBundle().isTransitionCoachService()) {
            serviceCount++;
            DashBoardCoachMessages coachMessages = new DashBoardCoachMessages();
            coachMessages.setProgress(true);
            coachMessages.setOrder(3);
            items.add(coachMessages);
        }
        if (application.getConfigurationBundle().isEventService() && application.getConfigurationBundle().isDisplayeventblock()) {
            serviceCount++;
            DashBoardEvent event = new DashBoardEvent();
            event.setProgress(true);
            event.setOrder(4);
            items.add(event);
        }
        // Targets and trending placeholders are added without raising serviceCount.
        if (application.getConfigurationBundle().isTargetService()) {
            DashBoardTargets targets = new DashBoardTargets();
            targets.setShowProgress(true);
            targets.setOrder(5);
            items.add(targets);
        }
        if (application.getConfigurationBundle().isHandpickedService()) {
            serviceCount++;
            DashBoardHandpicked handpicked = new DashBoardHandpicked();
            handpicked.setShowProgress(true);
            handpicked.setOrder(6);
            items.add(handpicked);
        }
        if (application.getConfigurationBundle().isAutomatedService()) {
            serviceCount++;
            DashBoardAutomated automated = new DashBoardAutomated();
            automated.setShowProgress(true);
            automated.setOrder(7);
            items.add(automated);
        }
        if (application.getConfigurationBundle().isCoachingCenterService()) {
            DashBoardTrendingContent trendingContent = new DashBoardTrendingContent();
            trendingContent.setShowProgress(true);
            trendingContent.setOrder(8);
            items.add(trendingContent);
        }

        // The fractional orders set below move a handpicked or automated card ahead of other
        // cards, and the isFull flag decides whether the targets card takes a whole row; tablets
        // key this on multiples of 3, phones on even counts.
        if (hasTabletDashboard()) {
            // On a tablet a count that is a multiple of 3, including 0, marks targets full; with
            // both handpicked and automated on, handpicked, automated and targets are renumbered
            // 5, 6 and 7 so targets comes after both.
            if (serviceCount % 3 == 0) {
                DashBoardTargets.isFull = true;
                if (!application.getConfigurationBundle().isAutomatedService() && application.getConfigurationBundle().isHandpickedService()) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof DashBoardHandpicked) {
                            items.get(i).setOrder(4.5f);
                        }
                    }

                }else if (application.getConfigurationBundle().isAutomatedService() && !application.getConfigurationBundle().isHandpickedService()) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof DashBoardAutomated) {
                            items.get(i).setOrder(4.5f);
                        }
                    }

                }else if (application.getConfigurationBundle().isAutomatedService() && application.getConfigurationBundle().isHandpickedService()) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof DashBoardHandpicked) {
                            items.get(i).setOrder(5f);
                        }
                        if (items.get(i) instanceof DashBoardAutomated) {
                            items.get(i).setOrder(6f);
                        }
                        if (items.get(i) instanceof DashBoardTargets) {
                            items.get(i).setOrder(7f);
                        }
                    }

                }
            } else {
                // For counts of 1, 2, 4 or 5, a lone handpicked or automated card gets 5.2, just
                // after targets at 5; with both on and a count of 4, handpicked drops to 4.
                DashBoardTargets.isFull = false;
                if (!application.getConfigurationBundle().isAutomatedService() && application.getConfigurationBundle().isHandpickedService()) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof DashBoardHandpicked) {
                            items.get(i).setOrder(5.2f);
                        }
                    }

                }else if (application.getConfigurationBundle().isAutomatedService() && !application.getConfigurationBundle().isHandpickedService()) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof DashBoardAutomated) {
                            items.get(i).setOrder(5.2f);
                        }
                    }

                }else if (serviceCount == 4) {
                    if (application.getConfigurationBundle().isAutomatedService() && application.getConfigurationBundle().isHandpickedService()) {
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i) instanceof DashBoardHandpicked) {
                                items.get(i).setOrder(4f);
                            }
                        }
                    }

                }
            }
        } else {
            // On a phone an even count, including 0, marks targets full. Example: track, coach
            // messages, event and handpicked on gives serviceCount 4, so isFull is true and
            // handpicked gets 4.5, between event at 4 and targets at 5, and targets spans both
            // columns.
            if (serviceCount % 2 == 0) {
                DashBoardTargets.isFull = true;
                if (!application.getConfigurationBundle().isAutomatedService() && application.getConfigurationBundle().isHandpickedService()) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof DashBoardHandpicked) {
                            items.get(i).setOrder(4.5f);
                        }
                    }

                }else if (application.getConfigurationBundle().isAutomatedService() && !application.getConfigurationBundle().isHandpickedService()) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof DashBoardAutomated) {
                            items.get(i).setOrder(4.5f);
                        }
                    }

                }
            } else {
                // With an odd count a lone handpicked or automated card gets 4.2, also below
                // targets at 5, and targets stays one column wide.
                DashBoardTargets.isFull = false;
                if (!application.getConfigurationBundle().isAutomatedService() && application.getConfigurationBundle().isHandpickedService()) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof DashBoardHandpicked) {
                            items.get(i).setOrder(4.2f);
                        }
                    }

                }else if (application.getConfigurationBundle().isAutomatedService() && !application.getConfigurationBundle().isHandpickedService()) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof DashBoardAutomated) {
                            items.get(i).setOrder(4.2f);
                        }
                    }

                }
            }
        }

        // Sorting happens after every order change, so placeholder positions are fixed before any
        // presenter callback replaces a card by index.
        Collections.sort(items, new DashBoardComparator());

        // On a tablet the flags are set again from the exact count, overriding the parity result
        // above; a count of 0 keeps the values set above. Example: a count of 4 leaves isFull
        // false but isFullTablet true.
        if (hasTabletDashboard()) {
            switch (serviceCount) {
                case 1:
                    DashBoardTargets.isFull = true;
                    DashBoardTargets.isFullTablet = true;
                    break;
                case 2:
                    DashBoardTargets.isFull = false;
                    DashBoardTargets.isFullTablet = false;
                    break;
                case 3:
                    DashBoardTargets.isFull = true;
                    DashBoardTargets.isFullTablet = true;
                    break;
                case 4:
                    DashBoardTargets.isFull = false;
                    DashBoardTargets.isFullTablet = true;
                    break;
                case 5:
                    DashBoardTargets.isFull = false;
                    DashBoardTargets.isFullTablet = false;
                    break;
                case 6:
                    DashBoardTargets.isFull = false;
                    DashBoardTargets.isFullTablet = true;
                    break;
            }
        }


        // Calls are loaded when either the coach service or group scheduling is on; the answer
        // reaches showCallCard, which inserts at index 0 instead of filling a placeholder.
        if (application.getConfigurationBundle().isTransitionCoachService() || application.getConfigurationBundle().isCoachGroupScheduling()) {
            presenter.loadCall();
        }

        // Each block below first re-applies the cached card, if any, and then requests fresh data.
        // The track card is requested only when a goal exists; otherwise nothing here replaces its
        // placeholder.
        if (application.getConfigurationBundle().isTrackServiceService() && application.getConfigurationBundle().getGoalExistStatus()) {
            if (track != null) {
                updateTrack(track);
            }
            presenter.loadTrack();
        }

        if (application.getConfigurationBundle().isCoachingCenterService()) {
            if (trendingContent != null) {
                updateTrendingContent(trendingContent);
            }
            presenter.loadTrendingContent();
        }

        if (application.getConfigurationBundle().isTargetService()) {
            if (targets != null) {
                updateTargets(targets);
            }
            presenter.loadTargets();
        }

        if (application.getConfigurationBundle().isTransitionCoachService()) {
            if (coachMessages != null) {
                updateCoachMessages(coachMessages);
            }
            presenter.loadCoachMessages();
        }

        if (application.getConfigurationBundle().isEventService() && application.getConfigurationBundle().isDisplayeventblock()) {
            if (event != null) {
                updateEvent(event);
            }
            presenter.loadEvents();
        }
        // Handpicked and automated cards are loaded only when the job profile is complete;
        // otherwise onResume asks for profile progress and showProfileProgress loads them once it
        // reports completion.
        if (application.getConfigurationBundle().isHandpickedService()) {
            if (application.getConfigurationBundle().isJobProfileCompletedOnWebApp()) {
                if (handpicked != null ) {
                    updateHandpicked(handpicked);
                }
                presenter.loadHandpicked();
            }
        }



        if (application.getConfigurationBundle().isAutomatedService()) {
            if (application.getConfigurationBundle().isJobProfileCompletedOnWebApp()) {
                if (automated != null) {
                    updateAutomated(automated);
                }
                presenter.loadAutomated();
            }
        }
    }

    /**
     * Turns off the progress flag on the trending content card in place and redraws that row;
     * other cards are untouched.
     */
    @Override
    public void hideDashboardLoading() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof DashBoardTrendingContent) {
                ((DashBoardTrendingContent) items.get(i)).setShowProgress(false);
                if (blockAdapter != null) {
                    blockAdapter.notifyItemChanged(i);
                }
            }

        }

    }

    /**
     * Highlights anchorView with a circular hole in a dark overlay and a tooltip below it; returns
     * without doing anything once the fragment has no activity.
     */
    public void showTutorialTooltip() {
        if (getActivity() == null) {
            return;
        }
        View anchorView = this.anchorView;
        // The hole radius is 80% of half the anchor height, truncated: a 112 px anchor gives
        // padding 56 and radius 56 - (int) 11.2 = 45.
        int toolTipPadding = anchorView.getHeight() / 2;
        ToolTip toolTip = new ToolTip()
                .setTitle(null)
                .setBackgroundColor(Color.parseColor("#FE8709"))
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setGravity(Gravity.BOTTOM | Gravity.END)
                .setHasNext(false)
                .setDescription(localStorageManager.getStringAt(R.string.tool_tip_dashboard_menu));
        // Clicks through the hole are blocked, and a click on the overlay cleans up the tour guide
        // held in the field.
        Overlay overlay = new Overlay()
                .setBackgroundColor(Color.parseColor("#D8000000"))
                .setHoleRadius(toolTipPadding - (int)((double)toolTipPadding * 0.2))
                .disableClick(false)
                .disableClickThroughHole(true)
                .setStyle(Overlay.Style.Circle)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tourGuide.cleanUp();
                    }
                });
        // The new tour guide replaces the instance field; the static active tour guide is not
        // changed here.
        tourGuide = TourGuide.init(getActivity())
                .with(TourGuide.Technique.Click)
                .setPointer((Pointer) null)
                .setToolTip(toolTip)
                .setOverlay(overlay)
                .playOn(anchorView);
    }

    /**
     * Hides the activity progress and resets every track card to an empty card with progress off,
     * dropping the cached track so the next reloadItems does not restore it. The replacement does
     * not copy the placeholder's order value.
     */
    @Override
    public void showDashboardEmpty() {
        hideActivityProgress();

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof DashBoardTrack) {
                track = null;
                DashBoardTrack operation = new DashBoardTrack();
                operation.setProgress(false);
                items.remove(i);
                items.add(i, operation);

                if (blockAdapter != null) {
                    blockAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Only clears the coach messages progress flag and redraws that row.
     */
    @Override
    public void showDashboardError() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof DashBoardCoachMessages) {
                ((DashBoardCoachMessages) items.get(i)).setProgress(false);
                if (blockAdapter != null) {
                    blockAdapter.notifyItemChanged(i);
                }
            }

        }
    }

    /**
     * Turns the targets card's progress off; its data is left as it is.
     */
    @Override
    public void showRefreshing() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof DashBoardTargets) {
                ((DashBoardTargets) items.get(i)).setShowProgress(false);
                if (blockAdapter != null) {
                    blockAdapter.notifyItemChanged(i);
                }
            }
        }

    }

    /**
     * Turns the handpicked card's progress off.
     */
    @Override
    public void hideRefreshing() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof DashBoardHandpicked) {
                ((DashBoardHandpicked) items.get(i)).setShowProgress(false);
                if (blockAdapter != null) {
                    blockAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Requests the track card again and records on the application that a goal exists; the full
     * redraw does not rebuild the list.
     */
    public void refreshDashboard() {
        presenter.loadTrack();
        (  application).setGoalExists(true);
        if (blockAdapter != null) {
            blockAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets every event card to an empty card with progress off and drops the cached event; the
     * replacement does not keep the placeholder's order value.
     */
    @Override
    public void showDashboardContent() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof DashBoardEvent) {
                event = null;
                DashBoardEvent operation = new DashBoardEvent();
                operation.setProgress(false);
                ((DashBoardEvent) items.get(i)).setRegisterCount(0);
                items.remove(i);
                items.add(i, operation);

                if (blockAdapter != null) {
                    blockAdapter.notifyItemChanged(i);
                }
            }
        }


    }

    /**
     * Returns an empty name while application is not set; the title itself comes from
     * localStorageManager.
     */
    @Override
    public String getScreenName() {
        if (application != null) {
            return localStorageManager.getStringAt(R.string.dashboard_title);
        } else return "";
    }

    /**
     * Turns the automated card's progress off.
     */
    @Override
    public void showDashboardRetry() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof DashBoardAutomated) {
                ((DashBoardAutomated) items.get(i)).setShowProgress(false);
                if (blockAdapter != null) {
                    blockAdapter.notifyItemChanged(i);
                }
            }

        }
    }

    /**
     * The adapter callbacks here and below go straight to listener, which is set in onAttach, so
     * they rely on the fragment being attached.
     */
    @Override
    public void onItemClick(DashBoardBaseObject operation) {
        listener.onItemClicked(operation);
    }

    @Override
    public void onCompleteProfileClick() {
        listener.onDashboardDismissed();
    }

    /**
     * Casts the activity to MainActivity, so this fragment runs only inside it. The list is built
     * here only when TrackOpportunityScreen asks for a dashboard update; otherwise items keeps
     * what it already holds, which is empty for a new instance.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MainActivity.isArticleDetailVisible(this);
        ((MainActivity) getActivity()).setTutorialVisible(true);
        serviceCount = 0;
        if (TrackOpportunityScreen.getInstance().ismUpdateDashBoard()) {
            reloadItems();
        }
    }

    /**
     * Both overloads read the arguments and take the host as the click listener; a host that does
     * not implement OnDashBoardClick fails here with a ClassCastException. With androidx Fragment
     * this overload's super call also runs the Activity overload, giving the same result twice.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        readArguments();
        listener = (OnDashBoardClick) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        readArguments();
        listener = (DashBoardFragment.OnDashBoardClick) getActivity();
    }

    /**
     * Logs the screen view, captures the toolbar's first child as the tooltip anchor, shows the
     * bottom navigation and attaches this view to the presenter. Attaching before onCreateView
     * means callbacks can arrive while blockAdapter is still null, which is why every update
     * checks it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
        firebaseTracking.trackScreen(getActivity(), "Dashboard_Screen");
        ViewGroup toolbar = ((MainActivity) getActivity2()).getToolbar();
        // Any exception while reading the toolbar children is swallowed and leaves anchorView
        // null.
        try {
            toolbar.getChildAt(1);
            anchorView = toolbar.getChildAt(0);
        } catch (Exception e) {
        }
        setBottomNavigationVisible(true);

        presenter.attach(this);
    }


    /**
     * Builds a 3-column grid on tablets and a 2-column grid otherwise, with span sizes taken from
     * the card at each position, then attaches the shared adapter.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dashboard, container, false);
        float scale = getResources().getDisplayMetrics().density;
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        if (hasTabletDashboard()) {
            GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 3);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // Tablet spans: trending content and call cards take the full row, events and unlisted
            // cards one column, and targets depends on serviceCount: 2 or 5 gives 1, 3 gives 3,
            // anything else 2. Example: with a count of 4, targets spans 2 of the 3 columns.
            linearLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (items.get(position) instanceof DashBoardEvent) {
                        return 1;
                    } else if (items.get(position) instanceof DashBoardTrendingContent) {
                        return 3;
                    } else if (items.get(position) instanceof DashBoardCall) {
                        return 3;
                    } else if (items.get(position) instanceof DashBoardTargets) {
                        switch (serviceCount) {
                            case 2:return 1;
                            case 3: return 3;
                            case 5: return 1;
                            case 6: return 3;
                            default: return 2;
                        }
                    }  else {
                        return 1;
                    }
                }
            });
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // Phone spans: trending content, calls, and a targets card while
            // DashBoardTargets.isFull is set take both columns, the rest one; any exception, such
            // as a position outside items, falls back to 1.
            linearLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    try {
                        if (items.get(position) instanceof DashBoardEvent) {
                            return 1;
                        } else if (items.get(position) instanceof DashBoardTrendingContent) {
                            return 2;
                        } else if (items.get(position) instanceof DashBoardCall) {
                            return 2;
                        } else if (items.get(position) instanceof DashBoardTargets && DashBoardTargets.isFull) {
                            return 2;
                        } else {
                            return 1;

                        }
                    } catch (Exception e) {
                        return 1;
                    }


                }
            });

            recyclerView.setLayoutManager(linearLayoutManager);
        }

        // The adapter survives view re-creation; only the RecyclerView is new.
        if (blockAdapter == null) {
            blockAdapter = new DashBoardBlockAdapter(getActivity(), items, this, hasTabletDashboard());
        }
        recyclerView.setAdapter(blockAdapter);

        // Posted 100 ms later, so the scroll to the top runs after this view has been returned;
        // any exception from it is ignored.
        if (recyclerView != null) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        recyclerView.scrollToPosition(0);
                        recyclerView.getLayoutManager().scrollToPosition(0);
                    } catch (Exception ex) {

                    }
                }
            }, 100);
        }

        // When isDashboardTutorialShown returns true, the tooltip is shown one second later,
        // giving anchorView time to be laid out with a height, and markDashboardTutorialSeen is
        // then called.
        TutorialTour tutorialTour = new TutorialTour(getActivity());
        if (tutorialTour.isDashboardTutorialShown()) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTutorialTooltip();
                    tutorialTour.markDashboardTutorialSeen();
                }
            }, 1000);
        }
        return v;
    }

    /**
     * Stops the pending call-card redraw so onFinish does not touch the adapter while paused;
     * onResume does not restart it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * While the job profile is not complete, every resume asks for profile progress; the answer
     * lands in showProfileProgress.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!application.getConfigurationBundle().isJobProfileCompletedOnWebApp()) {
            if (presenter != null) {
                presenter.loadProfileCompleted();
            }
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // screenType is cleared before the request, so a later view for this instance does not
        // open the screen again; the host also receives the sync flag from localStorageManager.
        super.onViewCreated(view, savedInstanceState);
        // 1 asks to open the coach messages once on start
        if (screenType == 1) {
            screenType = 0;
            DashBoardCoachMessages dashBoardCoachMessages = new DashBoardCoachMessages();
            dashBoardCoachMessages.setUnreadMessageCount(1);
            if (listener != null) {
                listener.onOpenScreen(true, localStorageManager.getSyncFlag());
            }
        }
    }

    /**
     * Scheduling clicks are passed to the host as a refresh request.
     */
    @Override
    public void onScheduleClick() {
        if (listener != null) {
            listener.onRefreshRequested();
        }
    }


    /**
     * Keeps the card for later reloads and swaps it into the coach messages slot.
     */
    @Override
    public void showCoachMessagesCard(DashBoardCoachMessages coachMessages) {
        this.coachMessages = coachMessages;
        updateCoachMessages(coachMessages);
    }

    /**
     * Replaces the first coach messages item with dashBoard1 at the same index, copying the old
     * item's order so a later sort keeps its place, and clears progress on the stored
     * coachMessages card. The list is left as is when dashBoard1 is null or no such placeholder
     * exists, as when the service is off.
     */
    private void updateCoachMessages(DashBoardCoachMessages dashBoard1) {

        if (dashBoard1 != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof DashBoardCoachMessages) {
                    dashBoard1.setOrder(items.get(i).getOrder());
                    items.remove(i);
                    items.add(i, dashBoard1);

                    if (coachMessages != null) {
                        coachMessages.setProgress(false);
                    }
                    if (blockAdapter != null) {
                        blockAdapter.notifyItemChanged(i);
                    }
                    if (coachMessages != null) {
                        coachMessages.setProgress(false);
                    }
                    break;
                }

            }
        }
        if (coachMessages != null) {
            coachMessages.setProgress(false);
        }
    }

    /**
     * Progress is cleared before storing, so a cached targets card restored by reloadItems shows
     * without a spinner.
     */
    @Override
    public void showTargetsCard(DashBoardTargets targets) {
        targets.setShowProgress(false);
        this.targets = targets;
        updateTargets(targets);
    }

    /**
     * Same swap as the other update helpers, but guarded by the stored targets field instead of
     * the argument; reloadItems and showTargetsCard both pass that same field.
     */
    private void updateTargets(DashBoardTargets dashBoard2) {

        if (targets != null) {

            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof DashBoardTargets) {
                    dashBoard2.setOrder(items.get(i).getOrder());
                    items.remove(i);
                    items.add(i, dashBoard2);

                    if (blockAdapter != null) {
                        blockAdapter.notifyItemChanged(i);
                    }
                    break;
                }
            }

        }


    }

    /**
     * Clears progress and stores the event before swapping it in.
     */
    @Override
    public void showEventCard(DashBoardEvent event1) {
        event1.setProgress(false);
        this.event = event1;
        updateEvent(event1);

    }

    /**
     * Swaps the first event item for dashBoard3, copying its order; skipped while no event is
     * stored.
     */
    private void updateEvent(DashBoardEvent dashBoard3) {
        if (event != null) {

            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof DashBoardEvent) {
                    dashBoard3.setOrder(items.get(i).getOrder());
                    items.remove(i);
                    items.add(i, dashBoard3);

                    if (blockAdapter != null) {
                        blockAdapter.notifyItemChanged(i);
                    }
                    break;
                }
            }


        }

    }

    /**
     * Clears progress and stores the card; the swap happens in updateHandpicked.
     */
    @Override
    public void showHandpickedCard(DashBoardHandpicked handpicked) {
        handpicked.setShowProgress(false);
        this.handpicked = handpicked;
        updateHandpicked(handpicked);
    }

    @Override
    public void showAutomatedCard(DashBoardAutomated automated) {
        automated.setShowProgress(false);
        this.automated = automated;
        updateAutomated(automated);
    }

    /**
     * The parameter shadows the field, so this.automated is the guard and the argument is what
     * gets inserted.
     */
    private void updateAutomated(DashBoardAutomated automated) {
        if (this.automated != null) {

            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof DashBoardAutomated) {
                    automated.setOrder(items.get(i).getOrder());
                    items.remove(i);
                    items.add(i, automated);

                    if (blockAdapter != null) {
                        blockAdapter.notifyItemChanged(i);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Progress is not cleared here; hideDashboardLoading turns it off on the trending card.
     */
    @Override
    public void showTrendingCard(DashBoardTrendingContent trendingContent) {
        this.trendingContent = trendingContent;
        updateTrendingContent(trendingContent);

    }

    /**
     * Unlike the other helpers this redraws the whole list with notifyDataSetChanged after the
     * swap.
     */
    private void updateTrendingContent(DashBoardTrendingContent dashBoard4) {

        if (trendingContent != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof DashBoardTrendingContent) {
                    dashBoard4.setOrder(items.get(i).getOrder());
                    items.remove(i);
                    items.add(i, dashBoard4);

                    if (blockAdapter != null) {
                        blockAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }


    }

    /**
     * A non-null call with a positive schedule date is inserted at the top through insertCall in
     * every configuration. Without a date, self-scheduling and group scheduling setups add a
     * not-available card carrying the coach name at index 0 unless the maximum number of calls is
     * reached; other setups show nothing.
     */
    @Override
    public void showCallCard(DashBoardCall call) {
        if (call != null) {
            if (application.getConfigurationBundle().isSelfScheduledAllowed()) {
                if (call.getScheduleDate() > 0) {
                    call.setDedicatedCoachName(call.buildDedicatedCoachName());
                    insertCall(call);
                } else {
                    if (!call.isMaxCallsReached()) {
                        // This card is added directly and skips insertCall, so it gets no order
                        // value and nothing is removed first.
                        DashBoardCall call1 = new DashBoardCall();
                        call1.setDedicatedCoachName(call.buildDedicatedCoachName());
                        call1.setCallNotAvaliable(true);
                        items.add(0, call1);
                        if (blockAdapter != null) {
                            blockAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (application.getConfigurationBundle().isCoachGroupScheduling()) {
                if (call.getScheduleDate() > 0) {
                    call.setDedicatedCoachName(call.buildDedicatedCoachName());
                    insertCall(call);
                } else {
                    if (!call.isMaxCallsReached()) {
                        DashBoardCall call1 = new DashBoardCall();
                        call1.setDedicatedCoachName(call.buildDedicatedCoachName());
                        call1.setCallNotAvaliable(true);
                        items.add(0, call1);
                        if (blockAdapter != null) {
                            blockAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                if (call.getScheduleDate() > 0) {
                    call.setDedicatedCoachName(call.buildDedicatedCoachName());
                    insertCall(call);
                }
            }

        }
    }


    /**
     * Hides the progress and shows an alert with a Runnable that repeats presenter.cancelCall for
     * the same call.
     */
    @Override
    public void showCallError(RetrofitException e, DashBoardCall call) {
        hideActivityProgress();
        showAlertDialog(localStorageManager.getStringAt(R.string.unable_to_cancel_a_call), new Runnable() {
            @Override
            public void run() {
                presenter.cancelCall(call);
            }
        }, null);
    }

    /**
     * Once the profile is reported complete, records this in the configuration bundle and loads
     * whichever of automated and handpicked are enabled; their placeholders already exist from
     * reloadItems, so the results fill them in place. Null or incomplete progress does nothing.
     */
    @Override
    public void showProfileProgress(ProfileCompleted profileCompleted) {
        if (profileCompleted != null) {
            if (profileCompleted.getJobCompleted()) {
                if (application != null && application.getConfigurationBundle() != null) {
                    (application.getConfigurationBundle()).setJobProfileCompleted(true);
                    if (application.getConfigurationBundle().isAutomatedService()) {
                        presenter.loadAutomated();
                    }
                    if (application.getConfigurationBundle().isHandpickedService()) {
                        presenter.loadHandpicked();
                    }
                    if (blockAdapter != null) {
                        blockAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * On a successful status, removes every call card with the same step-back loop as
     * showDashboardLoading, then requests the call again so the top card matches the new schedule.
     */
    @Override
    public void showCallCancelled(CancelCallResponse cancelCallResponse) {
        if (cancelCallResponse != null) {
            if (cancelCallResponse.getScheduleCallStatus().getStatus()) {
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof DashBoardCall) {
                            items.remove(i);
                            if (blockAdapter != null) {
                                blockAdapter.notifyItemRemoved(i);
                            }
                            i--;
                        }
                    }
                }
                presenter.loadCall();
            }

        }
    }

    @Override
    public void onRescheduleCall(DashBoardCall dashBoardCall) {
        listener.onCallRescheduled(dashBoardCall);
    }


    @Override
    public void onItemClick(DashboardTrendingSubObject dashboardTrendingSubObject) {
        listener.onTrendingItemClicked(dashboardTrendingSubObject);
    }


    @Override
    public void onCallClick(DashBoardCall dashBoardCall) {
        listener.onCallClicked(dashBoardCall);
    }


    /**
     * Starts a timer that ends 300000 ms, five minutes, before the chosen time measured against
     * server time, then redraws position 0, where insertCall puts the call card. Example: a call
     * 3,600,000 ms after server time gives a 3,300,000 ms timer. A time under five minutes away
     * gives a non-positive duration, and CountDownTimer then finishes at once. Ticks every 10 s do
     * nothing.
     */
    @Override
    public void onCallTimeSelected(long nextScheduleTime) {

        countDownTimer = new CountDownTimer(nextScheduleTime - (application.getServerTime() + 300000), 10000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                if (blockAdapter != null) {
                    blockAdapter.notifyItemChanged(0);
                }

            }
        };
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * Gives the call order 1 and puts it at index 0, replacing a call card already there when the
     * list has more than one item; then redraws everything and scrolls back to the top after 100
     * ms so the new card is visible.
     */
    private void insertCall(DashBoardCall call) {
        if (call != null) {
            call.setOrder(1);
            if (items.size() > 1 && items.get(0) instanceof DashBoardCall) {
                items.remove(0);
            }
            items.add(0, call);
            if (blockAdapter != null) {
                blockAdapter.notifyDataSetChanged();
                if (recyclerView != null) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                recyclerView.scrollToPosition(0);
                                recyclerView.getLayoutManager().scrollToPosition(0);
                            } catch (Exception ex) {

                            }
                        }
                    }, 100);
                }
            }
        }
    }

    /**
     * Shows a yes/no dialog that cannot be dismissed by back or outside touch; only yes calls
     * presenter.cancelCall and logs the confirmation event, and the outcome comes back through
     * showCallCancelled or showCallError.
     */
    @Override
    public void onCancelCall(DashBoardCall dashBoardCall) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.cancel_meeting_dialog, null);
        builder.setView(dialogView);

        Button yes = (Button) dialogView.findViewById(R.id.yes_button);
        Button no = (Button) dialogView.findViewById(R.id.no_button);

        TextView ic_title = (MuseoSansTextView) dialogView.findViewById(R.id.ic_title);
        TextView ic_content = (MuseoSansTextView) dialogView.findViewById(R.id.ic_content);

        // Removing the transformation method keeps the button labels exactly as localized, without
        // the default all-caps styling.
        yes.setTransformationMethod(null);
        no.setTransformationMethod(null);


        yes.setText(localStorageManager.getStringAt(R.string.ga_dialog_yes_button));
        no.setText(localStorageManager.getStringAt(R.string.ga_dialog_no_button));
        ic_title.setText(localStorageManager.getStringAt(R.string.permission_alert));
        ic_content.setText(localStorageManager.getStringAt(R.string.cancel_call));


        dialog = builder.create();
        dialog.setCancelable(false);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                presenter.cancelCall(dashBoardCall);
                firebaseTracking.trackEvent("Self_Scheduling", "Cancel_Call_Confirmed", "SS_Cancel_Call_Confirmed");

            }
        });
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });


        // Skips showing when the dialog is already visible or the activity is finishing, since a
        // dialog on a finishing activity's window can fail.
        if (!dialog.isShowing() && !getActivity().isFinishing()) dialog.show();

    }

    /**
     * Swaps the first handpicked item for dashBoard, copying its order; skipped while no
     * handpicked card is stored.
     */
    private void updateHandpicked(DashBoardHandpicked dashBoard) {
        if (handpicked != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof DashBoardHandpicked) {
                    dashBoard.setOrder(items.get(i).getOrder());
                    items.remove(i);
                    items.add(i, dashBoard);
                    if (blockAdapter != null) {
                        blockAdapter.notifyItemChanged(i);
                    }
                    break;
                }
            }
        }


    }




    /**
     * Swaps the first track item for dashBoard, copying its order; skipped while no track is
     * stored, as after showDashboardEmpty.
     */
    private void updateTrack(DashBoardTrack dashBoard) {
        if (track != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof DashBoardTrack) {
                    dashBoard.setOrder(items.get(i).getOrder());
                    items.remove(i);
                    items.add(i, dashBoard);
                    if (blockAdapter != null) {
                        blockAdapter.notifyItemChanged(i);
                    }
                    break;
                }

            }
        }

    }

    /**
     * Clears progress and stores the track so reloadItems can restore it later.
     */
    @Override
    public void showTrackCard(DashBoardTrack dashBoard) {
        dashBoard.setProgress(false);
        this.track = dashBoard;
        updateTrack(dashBoard);
    }





    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Callbacks the host activity must implement, since onAttach casts the host to this type; the
     * fragment forwards card clicks, call actions and the request to open coach messages through
     * it.
     */
    public interface OnDashBoardClick {
        void onRefreshRequested();

        void onItemClicked(DashBoardBaseObject baseObject);

        void onCallClicked(DashBoardCall dashBoardCall);

        void onTrendingItemClicked(DashboardTrendingSubObject dashboardTrendingSubObject);

        void onOpenScreen(boolean openCoachMessages, boolean isSynced);

        void onCallRescheduled(DashBoardCall dashBoardCall);


        void onDashboardDismissed();
    }


}
