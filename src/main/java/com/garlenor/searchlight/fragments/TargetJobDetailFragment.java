/*
 * Shows one job target's details and runs an on-screen guided tour over its contacts, jobs and
 * tips sections. onCreate injects the dependencies, captures two toolbar children as tour anchors
 * and, on API 26 and up, registers visibilityReceiver. onCreateView binds the job fields,
 * normalizes the job URL and starts two Rx requests whose results fill targetCompany and
 * companyObject on the main thread. bindTargetDetail decides whether the company link is visible
 * and rebuilds the static tabViews list, which showTourGuide reads when it adds its add-target
 * step. While a tour runs, contentLayout is hidden, and a broadcast with the extra "value" set to
 * false shows it again. The running guide is kept in DashBoardFragment's static slot so later
 * calls can clean it up.
 */
package com.garlenor.searchlight.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.TutorialTour;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.error.RetrofitException;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.CompanyInfoParent;
import com.garlenor.searchlight.dto.CompanyObject;
import com.garlenor.searchlight.dto.Target;
import com.garlenor.searchlight.dto.TargetCompany;
import com.garlenor.searchlight.presenter.BasePresenter;
import com.garlenor.searchlight.utils.LogUtils;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.views.RobotoTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.Sequence;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

/**
 * Job-specific detail screen built on TargetDetailFragment, which supplies target, callbacks,
 * hasTwoPanes() and the view-binding hooks overridden here.
 */
public class TargetJobDetailFragment extends TargetDetailFragment {
    /**
     * The three section containers the tour highlights; the visibility of contactsLayout and
     * tipsLayout decides which tour steps are built.
     */
    LinearLayout contactsLayout;
    LinearLayout jobsAtLayout;
    LinearLayout tipsLayout;

    /**
     * Scrolled to the bottom when a tour starts.
     */
    ScrollView scrollView;

    @Inject
    RestManager restManager2;
    @Inject
    LocalStorageManager localStorageManager;
    @Inject
    FireBaseTrackingImpl tracker;
    /**
     * Opens the company information screen; bindTargetDetail shows it only when the configuration
     * conditions there all hold.
     */
    private TextView companyInfoLink;
    /**
     * Root of the detail content; it is hidden while a tour is on screen and shown again when the
     * tour ends.
     */
    private LinearLayout contentLayout;
    private RobotoTextView canvassedLabel;
    /**
     * Set to true once the company request finishes, on success and on error alike.
     */
    private boolean companyInfoLoaded;
    /**
     * Null until the company request succeeds; onCreateView refetches only while it is null, so a
     * recreated view reuses an earlier result.
     */
    private TargetCompany targetCompany;
    private ProgressBar companyProgress;
    /**
     * Passed to AboutFragment when the company link is tapped; still null if that request has not
     * returned or returned no object.
     */
    private CompanyObject companyObject;
    /**
     * Toggles the detail content while a tour runs: a "value" of true hides contentLayout and
     * marks the tour active in MainActivity, and false shows it again. It acts on MainActivity's
     * current fragment, not necessarily this instance.
     */
    private final BroadcastReceiver visibilityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            try {
                // A null action throws on equals, and missing extras throw on getBoolean; the
                // catch below swallows both, so such intents change nothing.
                if (action.equals("com.garlenor.searchlight.MyBroadcast")) {
                    boolean isVisible = intent.getExtras().getBoolean("value");
                    MainActivity.setTourActive(isVisible);
                    // Only a TargetJobDetailFragment that is currently on screen is changed; for
                    // any other current fragment the call only updates the tour flag.
                    if (MainActivity.getCurrentFragment() instanceof TargetJobDetailFragment) {
                        if (isVisible)
                            ((TargetJobDetailFragment) MainActivity.getCurrentFragment()).contentLayout.setVisibility(View.GONE);
                        else
                            ((TargetJobDetailFragment) MainActivity.getCurrentFragment()).contentLayout.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    };
    /**
     * Static, so every instance shares it, and each bindTargetDetail call replaces it. Index 1
     * anchors the add-target step: with two panes that is secondTabView, with one pane
     * firstTabView.
     */
    private static ArrayList<View> tabViews;
    /**
     * Toolbar children 1 and 2 captured in onCreate; both stay null if reading them fails.
     */
    private View secondTabView = null, firstTabView = null;

    /**
     * When true, the next onCreateOptionsMenu starts the tour and clears the flag, so menu
     * re-creation does not start it again.
     */
    private boolean pendingTourStart = false;

    /** The tour's last tap: the broadcast tells visibilityReceiver the tour is over, so the details show again. */
    private final View.OnClickListener tourEnded = v -> {
        // A detached fragment has no activity to send through, so the tour end is then not
        // broadcast.
        if (getActivity() != null) {
            getActivity().sendBroadcast(new Intent("com.garlenor.searchlight.MyBroadcast").putExtra("value", false));
        }
    };

    /**
     * Fetches the company information for this target with the "Target" and "job" arguments, on
     * the io scheduler, and delivers the result on the main thread. The activity progress is
     * hidden on both success and error.
     */
    private void openCompanyJobs() {
        showActivityProgress();
        restManager2.getCompanyInfo(target.getTargetId(), "Target", "job")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter.GarleNorServiceObserver<CompanyInfoParent>() {
                    @Override
                    protected void onRetrofitError(RetrofitException e) {
                        hideActivityProgress();
                    }

                    @Override
                    protected void onSubscribed(Disposable d) {
                        // Registers the subscription through addDisposable so it can be disposed
                        // together with the fragment's other subscriptions.
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess() {
                    }

                    @Override
                    protected void onValue(CompanyInfoParent value) {
                        // A null response or a null company object leaves any earlier
                        // companyObject in place.
                        if (value != null && value.getCompanyObject() != null)
                            companyObject = value.getCompanyObject();
                        hideActivityProgress();
                    }
                });
    }

    /**
     * Records the button event, then opens AboutFragment with whatever companyObject holds at that
     * moment, which may be null.
     */
    private void showStatusDialog() {
        tracker.trackEvent("Target", "Target_Company_Information_Button", "TR_Target_Company_Information_Button");
        showFragment(AboutFragment.newInstance(target.getTargetId(),
                "Target", "job", companyObject));
    }

    private void openTips() {
        if (targetCompany != null) {
            targetCompany.getCompanyRating();
        }
    }

    /**
     * Shows the inline spinner and requests the target company with "companyInfo". On success it
     * stores the result and calls openTips. On error it only hides the spinner, so targetCompany
     * stays null and the next onCreateView requests it again.
     */
    private void openContactsList() {
        companyProgress.setVisibility(View.VISIBLE);
        app();
        restManager2.getTargetCompany(target.getTargetId(), "companyInfo")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter.GarleNorServiceObserver<TargetCompany>() {
                    @Override
                    protected void onRetrofitError(RetrofitException e) {
                        // Set on error too, so the request counts as finished even without data.
                        companyInfoLoaded = true;
                        companyProgress.setVisibility(View.GONE);
                    }

                    @Override
                    protected void onSubscribed(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess() {
                    }

                    @Override
                    protected void onValue(TargetCompany company) {
                        companyInfoLoaded = true;
                        targetCompany = company;
                        openTips();
                        companyProgress.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Calls super.bindViews first, then binds this layout. Title, company and location are set
     * only when non-empty, so layout defaults remain otherwise. The description view is hidden
     * outright when the description is empty.
     */
    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        app();
        // contentLayout must be bound before showTourGuide or visibilityReceiver touch it.
        contentLayout = view.findViewById(R.id.contentContainer);

        // bind the views
        if (!StringUtils.isNullOrEmpty(target.getJobTitle()))
            ((TextView) view.findViewById(R.id.jobTitle)).setText(target.getJobTitle());

        if (!StringUtils.isNullOrEmpty(target.getJobCompany()))
            ((TextView) view.findViewById(R.id.jobCompany)).setText(target.getJobCompany());

        if (!StringUtils.isNullOrEmpty(target.getLocation()))
            ((TextView) view.findViewById(R.id.jobLocation)).setText(target.getLocation());

        // Final because the shown code never reassigns it.
        final TextView jobDescription = view.findViewById(R.id.jobDescription);
        if (!StringUtils.isNullOrEmpty(target.getJobDescription())) {
            jobDescription.setVisibility(View.VISIBLE);
            jobDescription.setText(target.getJobDescription());
        } else {
            jobDescription.setVisibility(View.GONE);
        }

        contactsLayout = view.findViewById(R.id.contactsContainer);
        jobsAtLayout = view.findViewById(R.id.jobsAtContainer);
        tipsLayout = view.findViewById(R.id.tips_container);

        scrollView = view.findViewById(R.id.scroll_view);

        companyProgress = view.findViewById(R.id.company_progress_bar);
        final RobotoTextView fullDescriptionLink = view.findViewById(R.id.fullDescriptionLink);
        companyInfoLink = view.findViewById(R.id.fullCompanyInfoLink);

        // Label texts come from localStorageManager.getStringAt, not directly from resources.
        fullDescriptionLink.setText(localStorageManager.getStringAt(R.string.action_full_description));
        companyInfoLink.setText(localStorageManager.getStringAt(R.string.company_information));

        canvassedLabel = view.findViewById(R.id.targetCanvassedLabel);

        // prefix a scheme so the job url can be opened
        String url = target.getJobUrl();
        if (!StringUtils.isNullOrEmpty(url)) {
            if (!url.matches("^(https?|ftp)://.*$")) {
                url = "http://" + url;
                target.setJobUrl(url);
            }
        }
        // URLUtil.isValidUrl returns false for null or empty input, so a target without a job URL
        // gets a disabled link.
        fullDescriptionLink.setEnabled(URLUtil.isValidUrl(target.getJobUrl()));

        // assign the callbacks to the components
        fullDescriptionLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without host callbacks a tap does nothing and is not tracked either.
                if (callbacks != null) {
                    tracker.trackEvent("Target", "Target_View_Full_Desc",
                            "TR_Target_Viewed_Full_Desc");
                    callbacks.onViewFullDescription(target);
                }
            }
        });

        companyInfoLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStatusDialog();
            }
        });
    }

    /**
     * Injection comes first because the tracker and storage fields are used everywhere later.
     * getActivity is cast to MainActivity, so this fragment requires that host. If reading the
     * toolbar throws, for example on a null group, both tab views stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectComponent(SearchlightApplication.appComponent);
        setHasOptionsMenu(true);
        ViewGroup group = ((MainActivity) getActivity()).getToolbar();
        try {
            firstTabView = group.getChildAt(1);
            secondTabView = group.getChildAt(2);
        } catch (Exception e) {
        }
        // Registration happens only on API 26 and up, and onDestroy unregisters under the same
        // check, so the two calls always come as a pair.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final IntentFilter intentFilter = new IntentFilter("com.garlenor.searchlight.MyBroadcast");
            getActivity().registerReceiver(visibilityReceiver, intentFilter);
        }
    }

    /**
     * Starts a deferred tour once the menu exists; the add-target step is requested only when two
     * panes are shown.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        LogUtils.Companion.debug("", "");
        if (pendingTourStart) {
            if (hasTwoPanes())
                showTourGuide(true);
            else
                showTourGuide(false);
            pendingTourStart = false;
        }
    }

    /**
     * Tracks the screen, inflates and binds the layout, then starts only the requests whose data
     * is not yet held, so a rebuilt view with both fields set makes no network call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        tracker.trackScreen(getActivity(), "Target Job Detail Screen");
        // create the passed layout
        View v = inflater.inflate(R.layout.fragment_target_job_detail,
                container, false);

        bindViews(v); // bind the fragment
        //if the targetCompany object is null - then the company details haven't been downloaded from the server
        if (targetCompany == null) {
            openContactsList();
        } else {
            openTips();
        }

        // Fetched separately from targetCompany; either one can be present without the other.
        if (companyObject == null)
            openCompanyJobs();

        MainActivity.isArticleDetailVisible(this);
        ((MainActivity) getActivity()).setTutorialVisible(false);
        return v; // return the created view
    }

    /**
     * Mirrors the API 26 and up registration in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().unregisterReceiver(visibilityReceiver);
        }
    }

    /**
     * Returns the content container; it is null before bindViews has run.
     */
    public LinearLayout refreshStatusLabel() {
        return contentLayout;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Cleans up any running tour and clears the shared slot, so a guide built for the previous
     * configuration's layout does not remain on screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (DashBoardFragment.getActiveTourGuide() != null) {
            DashBoardFragment.getActiveTourGuide().cleanUp();
            DashBoardFragment.setActiveTourGuide(null);
        }
    }

    /**
     * Runs the tour without the add-target step when the TutorialTour check passes, marking it
     * seen first.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final TutorialTour tutorialTour = new TutorialTour(getActivity());
        if (tutorialTour.isTargetJobDetailsTutorialShown()) {
            tutorialTour.markTargetJobDetailsTutorialSeen();
            tutorialTour.markTargetJobDetailsTutorialSeen();
            showTourGuide(false);
        }
    }

    /**
     * Stores the target as a parcelable under "target" in the arguments, which Android keeps
     * across fragment recreation.
     */
    public static TargetJobDetailFragment newInstance(Target target) {
        TargetJobDetailFragment f = new TargetJobDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("target", target);
        f.setArguments(args);
        return f;
    }

    /**
     * The company link is visible only when the company research service is on, the user id
     * contains "en", and the user country is not "CA". For example, with the service on, an id
     * containing "en" and the country "CA", the link is hidden. The canvassed label is only ever
     * shown here, never hidden.
     */
    @Override
    protected void bindTargetDetail() {
        super.bindTargetDetail();
        if (getSearchlightApp().getConfigurationBundle().isCompanyResearchService() && localStorageManager.getUserId().contains("en")) {
            if (!app().getConfigurationBundle().getUserCountry().equals("CA"))
                companyInfoLink.setVisibility(View.VISIBLE);
            else
                companyInfoLink.setVisibility(View.GONE);
        } else {
            companyInfoLink.setVisibility(View.GONE);
        }

        if (target.isCanvassed()) {
            canvassedLabel.setVisibility(View.VISIBLE);
            canvassedLabel.setText(localStorageManager.getStringAt(R.string.canvassed));
        }

        // Rebuilt on every bind. With one pane the order is second, first; with two panes it is
        // first, second. showTourGuide reads index 1 only when two panes are shown.
        tabViews = new ArrayList<>();
        if (!hasTwoPanes()) {
            tabViews.add(secondTabView);
            tabViews.add(firstTabView);
        } else {
            tabViews.add(firstTabView);
            tabViews.add(secondTabView);
        }
    }


    /**
     * Hides the content, scrolls to the bottom, and picks the steps from three flags. When two or
     * three sections qualify, it builds a sequence that advances on overlay taps, with the
     * add-target step first if requested on two panes. When only one qualifies, it shows a single
     * click-driven guide right away. In every case the last tap ends the tour through tourEnded.
     */
    public void showTourGuide(boolean showAddTarget) {
        // A detached fragment cannot host the overlay, so the call returns before anything
        // changes.
        if (getActivity() == null)
            return;

        contentLayout.setVisibility(View.GONE);

        scrollView.fullScroll(View.FOCUS_DOWN);

        boolean hasContacts, hasJobs, hasTips;

        List<TourGuide> tourGuides = new ArrayList<>();
        TourGuide addTargetTourGuide;

        // Contacts and tips depend on what is currently visible, while jobs depends only on the
        // isAutomatedService configuration flag, which counts as false when the app or its bundle
        // is null.
        hasContacts = contactsLayout.getVisibility() == View.VISIBLE;
        hasJobs = (getSearchlightApp() != null && getSearchlightApp().getConfigurationBundle() != null &&
                getSearchlightApp().getConfigurationBundle().isAutomatedService());
        hasTips = tipsLayout.getVisibility() == View.VISIBLE;

        // Stays null unless two panes are shown and showAddTarget is true; it is inserted into the
        // sequence only under the same condition.
        addTargetTourGuide = null;
        if (hasTwoPanes() && showAddTarget) {
            // The hole radius is derived from the anchor tab's height: a tab 100 px high gives
            // circularOverlaySize 50, and the radius becomes 50 - (int) (50 * 0.1) = 45.
            int circularOverlaySize = tabViews.get(1).getHeight() / 2;


            TourGuide tourGuide = TourGuide.init(getActivity());

            ToolTip tip = new ToolTip();
            tip.setTitle(null);
            tip.setDescription(localStorageManager.getStringAt(R.string.tool_tip_add_target));
            tip.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            tip.setBackgroundColor(Color.parseColor("#FE8709"));
            tip.setShadow(true);
            tip.setHasNext(true);
            tourGuide = tourGuide.setToolTip(tip);

            Overlay overlay = new Overlay();
            overlay.setBackgroundColor(Color.parseColor("#D8000000"));
            overlay.disableClickThroughHole(true);
            overlay.setStyle(Overlay.Style.Circle);
            overlay.setHoleRadius(circularOverlaySize - (int) (circularOverlaySize * 0.1));


            tourGuide = tourGuide.setOverlay(overlay);
            // playLater only prepares the guide on its anchor; nothing shows until the sequence
            // plays it.
            addTargetTourGuide = tourGuide.playLater(tabViews.get(1));
        }


        // Branches are checked from most to fewest sections: all three, then contacts and jobs,
        // contacts and tips, jobs and tips, then contacts, jobs or tips alone. For example, with
        // contacts and tips visible but the automated service off, the contacts-and-tips branch
        // builds two steps.
        if (hasContacts && hasJobs && hasTips) {
            TourGuide tourGuide;
            tourGuide = TourGuide.init(getActivity());
            ToolTip tip;
            tip = new ToolTip();
            tip.setTitle(null);
            tip.setDescription(localStorageManager.getStringAt(R.string.tool_tip_target_job_detail_contacts));
            tip.setGravity(Gravity.TOP);
            tip.setHasNext(true);
            tip.setShadow(true);
            tip.setBackgroundColor(Color.parseColor("#FE8709"));
            tourGuide = tourGuide.setToolTip(tip);

            Overlay overlay = new Overlay();
            overlay.setStyle(Overlay.Style.Rectangle);
            overlay.setBackgroundColor(Color.parseColor("#D8000000"));
            overlay.disableClickThroughHole(true);
            tourGuide = tourGuide.setOverlay(overlay).playLater(contactsLayout);
            tourGuides.add(tourGuide);


            tourGuide = TourGuide.init(getActivity());
            tip = new ToolTip();
            tip.setTitle(null);
            tip.setDescription(localStorageManager.getStringAt(R.string.tool_tip_target_job_detail_jobs_at));
            tip.setGravity(Gravity.TOP);
            tip.setBackgroundColor(Color.parseColor("#FE8709"));
            tip.setHasNext(true);
            tip.setShadow(true);
            tourGuide = tourGuide.setToolTip(tip);
            overlay = new Overlay();
            overlay.setStyle(Overlay.Style.Rectangle);
            overlay.setBackgroundColor(Color.parseColor("#D8000000"));
            overlay.disableClickThroughHole(true);
            tourGuide = tourGuide.setOverlay(overlay).playLater(jobsAtLayout);
            tourGuides.add(tourGuide);


            tourGuide = TourGuide.init(getActivity());
            tip = new ToolTip();
            tip.setTitle(null);
            tip.setDescription(localStorageManager.getStringAt(R.string.tool_tip_target_job_detail_tips));
            tip.setGravity(Gravity.TOP);
            tip.setBackgroundColor(Color.parseColor("#FE8709"));
            tip.setShadow(true);
            // This is the final step, so only its overlay carries tourEnded, which broadcasts that
            // the content should be shown again.
            tip.setHasNext(false);
            tourGuide = tourGuide.setToolTip(tip);
            overlay = new Overlay();
            overlay.setStyle(Overlay.Style.Rectangle);
            overlay.setBackgroundColor(Color.parseColor("#D8000000"));
            overlay.disableClickThroughHole(true);
            overlay.setOnClickListener(tourEnded);
            tourGuide = tourGuide.setOverlay(overlay).playLater(tipsLayout);
            tourGuides.add(tourGuide);


            // The add-target guide goes in at index 0 so it plays before the section steps.
            if (tourGuides.size() > 1) {

                if (hasTwoPanes() && showAddTarget)
                    tourGuides.add(0, addTargetTourGuide);

                TourGuide[] tourGuidesArray = tourGuides.toArray(new TourGuide[tourGuides.size()]);

                Sequence.SequenceBuilder sequenceBuilder = new Sequence.SequenceBuilder();
                sequenceBuilder.add(tourGuidesArray);
                // No pointer is drawn on any step, and with ContinueMethod.Overlay a tap on the
                // overlay advances to the next step.
                sequenceBuilder.setDefaultPointer((Pointer) null);
                sequenceBuilder.setContinueMethod(Sequence.ContinueMethod.Overlay);

                Sequence sequence = sequenceBuilder.build();
                // Kept in DashBoardFragment's static slot so onConfigurationChanged and other
                // screens can clean the guide up.
                DashBoardFragment.setActiveTourGuide(TourGuide.init(getActivity()).playInSequence(sequence));
            }
        } else if (hasContacts && hasJobs) {
            TourGuide tourGuide;
            tourGuide = TourGuide.init(getActivity());
            ToolTip tip;
            tip = new ToolTip();
            tip.setTitle(null);
            tip.setDescription(localStorageManager.getStringAt(R.string.tool_tip_target_job_detail_contacts));
            tip.setGravity(Gravity.TOP);
            tip.setHasNext(true);
            tip.setShadow(true);
            tip.setBackgroundColor(Color.parseColor("#FE8709"));
            tourGuide = tourGuide.setToolTip(tip);

            Overlay overlay = new Overlay();
            overlay.setStyle(Overlay.Style.Rectangle);
            overlay.setBackgroundColor(Color.parseColor("#D8000000"));
            overlay.disableClickThroughHole(true);
            tourGuide = tourGuide.setOverlay(overlay).playLater(contactsLayout);
            tourGuides.add(tourGuide);


            tourGuide = TourGuide.init(getActivity());
            tip = new ToolTip();
            tip.setTitle(null);
            tip.setDescription(localStorageManager.getStringAt(R.string.tool_tip_target_job_detail_jobs_at));
            tip.setGravity(Gravity.TOP);
            tip.setBackgroundColor(Color.parseColor("#FE8709"));
            tip.setShadow(true);
            tip.setHasNext(false);
            tourGuide = tourGuide.setToolTip(tip);
            overlay = new Overlay();
            overlay.setStyle(Overlay.Style.Rectangle);
            overlay.setBackgroundColor(Color.parseColor("#D8000000"));
            overlay.disableClickThroughHole(true);
            overlay.setOnClickListener(tourEnded);
            tourGuide = tourGuide.setOverlay(overlay).playLater(jobsAtLayout);
            tourGuides.add(tourGuide);


            if (tourGuides.size() > 1) {

                if (hasTwoPanes() && showAddTarget)
                    tourGuides.add(0, addTargetTourGuide);

                TourGuide[] tourGuidesArray = tourGuides.toArray(new TourGuide[tourGuides.size()]);

                Sequence.SequenceBuilder sequenceBuilder = new Sequence.SequenceBuilder();
                sequenceBuilder.add(tourGuidesArray);
                sequenceBuilder.setDefaultPointer((Pointer) null);
                sequenceBuilder.setContinueMethod(Sequence.ContinueMethod.Overlay);

                Sequence sequence = sequenceBuilder.build();
                DashBoardFragment.setActiveTourGuide(TourGuide.init(getActivity()).playInSequence(sequence));
            }
        } else if (hasContacts && hasTips) {
            TourGuide tourGuide;
            tourGuide = TourGuide.init(getActivity());
            ToolTip tip;
            tip = new ToolTip();
            tip.setTitle(null);
            tip.setDescription(localStorageManager.getStringAt(R.string.tool_tip_target_job_detail_contacts));
            tip.setGravity(Gravity.TOP);
            tip.setHasNext(true);
            tip.setShadow(true);
            tip.setBackgroundColor(Color.parseColor("#FE8709"));
            tourGuide = tourGuide.setToolTip(tip);

            Overlay overlay = new Overlay();
            overlay.setStyle(Overlay.Style.Rectangle);
            overlay.setBackgroundColor(Color.parseColor("#D8000000"));
            overlay.disableClickThroughHole(true);
            tourGuide = tourGuide.setOverlay(overlay).playLater(contactsLayout);
            tourGuides.add(tourGuide);


            tourGuide = TourGuide.init(getActivity());
            tip = new ToolTip();
            tip.setTitle(null);
            tip.setDescription(localStorageManager.getStringAt(R.string.tool_tip_target_job_detail_tips));
            tip.setGravity(Gravity.TOP);
            tip.setBackgroundColor(Color.parseColor("#FE8709"));
            tip.setHasNext(false);
            tip.setShadow(true);
            tourGuide = tourGuide.setToolTip(tip);
            overlay = new Overlay();
            overlay.setStyle(Overlay.Style.Rectangle);
            overlay.setBackgroundColor(Color.parseColor("#D8000000"));
            overlay.disableClickThroughHole(true);
            overlay.setOnClickListener(tourEnded);
            tourGuide = tourGuide.setOverlay(overlay).playLater(tipsLayout);
            tourGuides.add(tourGuide);


            if (tourGuides.size() > 1) {

                if (hasTwoPanes() && showAddTarget)
                    tourGuides.add(0, addTargetTourGuide);

                TourGuide[] tourGuidesArray = tourGuides.toArray(new TourGuide[tourGuides.size()]);

                Sequence.SequenceBuilder sequenceBuilder = new Sequence.SequenceBuilder();
                sequenceBuilder.add(tourGuidesArray);
                sequenceBuilder.setDefaultPointer((Pointer) null);
                sequenceBuilder.setContinueMethod(Sequence.ContinueMethod.Overlay);

                Sequence sequence = sequenceBuilder.build();
                DashBoardFragment.setActiveTourGuide(TourGuide.init(getActivity()).playInSequence(sequence));
            }
        } else if (hasJobs && hasTips) {
            TourGuide tourGuide;
            tourGuide = TourGuide.init(getActivity());
            ToolTip tip;
            tip = new ToolTip();
            tip.setTitle(null);
            tip.setDescription(localStorageManager.getStringAt(R.string.tool_tip_target_job_detail_jobs_at));
            tip.setGravity(Gravity.TOP);
            tip.setShadow(true);
            tip.setHasNext(true);
            tip.setBackgroundColor(Color.parseColor("#FE8709"));
            tip.setShadow(true);
            tourGuide = tourGuide.setToolTip(tip);

            Overlay overlay = new Overlay();
            overlay.setStyle(Overlay.Style.Rectangle);
            overlay.setBackgroundColor(Color.parseColor("#D8000000"));
            overlay.disableClickThroughHole(true);
            tourGuide = tourGuide.setOverlay(overlay).playLater(jobsAtLayout);
            tourGuides.add(tourGuide);


            tourGuide = TourGuide.init(getActivity());
            tip = new ToolTip();
            tip.setTitle(null);
            tip.setDescription(localStorageManager.getStringAt(R.string.tool_tip_target_job_detail_tips));
            tip.setGravity(Gravity.TOP);
            tip.setBackgroundColor(Color.parseColor("#FE8709"));
            tip.setShadow(true);
            tip.setHasNext(false);
            tourGuide = tourGuide.setToolTip(tip);
            overlay = new Overlay();
            overlay.setStyle(Overlay.Style.Rectangle);
            overlay.setBackgroundColor(Color.parseColor("#D8000000"));
            overlay.disableClickThroughHole(true);
            overlay.setOnClickListener(tourEnded);
            tourGuide = tourGuide.setOverlay(overlay).playLater(tipsLayout);
            tourGuides.add(tourGuide);


            if (tourGuides.size() > 1) {

                if (hasTwoPanes() && showAddTarget)
                    tourGuides.add(0, addTargetTourGuide);

                TourGuide[] tourGuidesArray = tourGuides.toArray(new TourGuide[tourGuides.size()]);

                Sequence.SequenceBuilder sequenceBuilder = new Sequence.SequenceBuilder();
                sequenceBuilder.add(tourGuidesArray);
                sequenceBuilder.setDefaultPointer((Pointer) null);
                sequenceBuilder.setContinueMethod(Sequence.ContinueMethod.Overlay);

                Sequence sequence = sequenceBuilder.build();
                DashBoardFragment.setActiveTourGuide(TourGuide.init(getActivity()).playInSequence(sequence));
            }
        } else if (hasContacts) {
            DashBoardFragment.setActiveTourGuide(TourGuide.init(getActivity()));
            MainActivity.setTourActive(true);
            ToolTip tip;

            tip = new ToolTip();
            tip.setTitle(null);
            tip.setDescription(localStorageManager.getStringAt(R.string.tool_tip_target_job_detail_contacts));
            tip.setGravity(Gravity.TOP);
            tip.setBackgroundColor(Color.parseColor("#FE8709"));
            tip.setTextColor(Color.parseColor("#FFFFFF"));
            tip.setShadow(true);
            tip.setHasNext(false);
            tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DashBoardFragment.getActiveTourGuide().cleanUp();
                    tourEnded.onClick(v);
                }
            });

            Overlay overlay = new Overlay();
            overlay.setStyle(Overlay.Style.Rectangle);
            overlay.setBackgroundColor(Color.parseColor("#D8000000"));
            overlay.disableClickThroughHole(true);
            overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DashBoardFragment.getActiveTourGuide().cleanUp();
                    DashBoardFragment.setActiveTourGuide(null);
                    tourEnded.onClick(v);
                }
            });

            // Unlike playLater, playOn shows the guide at once on contactsLayout.
            DashBoardFragment.getActiveTourGuide().with(TourGuide.Technique.Click)
                    .setToolTip(tip).setOverlay(overlay).playOn(contactsLayout);
        } else if (hasJobs) {
            DashBoardFragment.setActiveTourGuide(TourGuide.init(getActivity()));
            MainActivity.setTourActive(true);
            ToolTip tip;

            tip = new ToolTip();
            tip.setTitle(null);
            tip.setDescription(localStorageManager.getStringAt(R.string.tool_tip_target_job_detail_jobs_at));
            tip.setGravity(Gravity.TOP);
            tip.setBackgroundColor(Color.parseColor("#FE8709"));
            tip.setTextColor(Color.parseColor("#FFFFFF"));
            tip.setShadow(true);
            tip.setHasNext(false);
            tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DashBoardFragment.getActiveTourGuide().cleanUp();
                    tourEnded.onClick(v);
                }
            });

            Overlay overlay = new Overlay();
            overlay.setStyle(Overlay.Style.Rectangle);
            overlay.setBackgroundColor(Color.parseColor("#D8000000"));
            overlay.disableClickThroughHole(true);
            overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DashBoardFragment.getActiveTourGuide().cleanUp();
                    DashBoardFragment.setActiveTourGuide(null);
                    tourEnded.onClick(v);
                }
            });

            DashBoardFragment.getActiveTourGuide().with(TourGuide.Technique.Click)
                    .setToolTip(tip).setOverlay(overlay).playOn(jobsAtLayout);
        } else if (hasTips) {
            DashBoardFragment.setActiveTourGuide(TourGuide.init(getActivity()));
            MainActivity.setTourActive(true);
            ToolTip tip;

            tip = new ToolTip();
            tip.setTitle(null);
            tip.setDescription(localStorageManager.getStringAt(R.string.tool_tip_target_job_detail_tips));
            tip.setGravity(Gravity.TOP);
            tip.setBackgroundColor(Color.parseColor("#FE8709"));
            tip.setTextColor(Color.parseColor("#FFFFFF"));
            tip.setShadow(true);
            tip.setHasNext(false);
            tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DashBoardFragment.getActiveTourGuide().cleanUp();
                    tourEnded.onClick(v);
                }
            });

            Overlay overlay = new Overlay();
            overlay.setStyle(Overlay.Style.Rectangle);
            overlay.setBackgroundColor(Color.parseColor("#D8000000"));
            overlay.disableClickThroughHole(true);
            overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DashBoardFragment.getActiveTourGuide().cleanUp();
                    DashBoardFragment.setActiveTourGuide(null);
                    tourEnded.onClick(v);
                }
            });

            DashBoardFragment.getActiveTourGuide().with(TourGuide.Technique.Click)
                    .setToolTip(tip).setOverlay(overlay).playOn(tipsLayout);
        }
    }

}
