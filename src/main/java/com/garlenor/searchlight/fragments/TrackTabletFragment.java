/*
 * Shows the tablet screen for a learning track: a collapsing app bar with the upcoming activity, a
 * continue button, and a list of modules with their activities. onCreate starts a dashboard load
 * through the presenter, which answers through showDashboardTrack and showTrackActivity.
 * showDashboardTrack stores the track, fixes the button label once and refills the static module
 * list that the adapter reads. Taps on a header button go to onContinue, and taps on a list item
 * go to onActivityClick; both choose a media or web route by activity type and hand it to the
 * host's callbacks. App bar offsets switch the header between its expanded and collapsed looks,
 * and a view tag decides whether the duration label responds to taps.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.adapters.ActivityHorizontalTabletAdapter;
import com.garlenor.searchlight.adapters.TabletTrackVerticalDeviderDecoration;
import com.garlenor.searchlight.adapters.TrackListTabletAdapter;
import com.garlenor.searchlight.contract.TrackListContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.DashBoardTrack;
import com.garlenor.searchlight.dto.Module;
import com.garlenor.searchlight.dto.ModuleWithActivityTablet;
import com.garlenor.searchlight.dto.TrackActivity;
import com.garlenor.searchlight.presenter.TrackPresenterImpl;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.view.TabletTrackListHeaderView;
import com.garlenor.searchlight.views.MuseoSansTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TrackTabletFragment extends BaseFragment implements TabletTrackListHeaderView.OnContinueClick,
        ActivityHorizontalTabletAdapter.OnItemClick, AppBarLayout.OnOffsetChangedListener, TrackListContract.TrackView {

    RecyclerView recyclerView;
    TrackListTabletAdapter adapter;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.icon_text)
    @Nullable
    MuseoSansTextView iconText;
    @BindView(R.id.duration_text)
    @Nullable
    MuseoSansTextView durationText;
    @BindView(R.id.BtnContinue)
    Button BtnContinue;
    @Inject
    LocalStorageManager localStorageManager;
    @Inject
    FireBaseTrackingImpl firebaseTracking;

    /**
     * Static, so every instance of this fragment shares one list. The adapter is built on this
     * same list object, so showDashboardTrack clears and refills it in place and then notifies the
     * adapter, instead of swapping in a new list.
     */
    private static ArrayList<ModuleWithActivityTablet> tabletModules = new ArrayList<ModuleWithActivityTablet>();

    private Typeface typeface;
    private DashBoardTrack dashBoardTrack;
    /**
     * String resource id for the continue button label, where 0 means not resolved yet. Once set,
     * showDashboardTrack keeps it, and resetContinueButton only ever changes it from the start
     * label to the continue label.
     */
    private int buttonLabelRes;
    private TrackPresenterImpl presenter;

    @BindView(R.id.app_bar_layout)
    protected AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.toolbar_header_view)
    protected TabletTrackListHeaderView toolbarHeaderView;
    @BindView(R.id.float_header_view)
    protected TabletTrackListHeaderView floatHeaderView;

    /**
     * Flips each time onOffsetChanged switches looks, so work runs once per change rather than on
     * every offset callback. While false, the next offset below full collapse applies the expanded
     * look and sets it true; while true, reaching full collapse applies the collapsed look and
     * sets it false.
     */
    private boolean headerCollapsed = false;

    /**
     * Set in onAttach by casting the host, so the host must implement
     * TrackFragment.TrackArticlesCallbacks or the cast throws ClassCastException.
     */
    private TrackFragment.TrackArticlesCallbacks callbacks;

    public static TrackTabletFragment newInstance() {
        return new TrackTabletFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callbacks = (TrackFragment.TrackArticlesCallbacks) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.isArticleDetailVisible(this);
        typeface = FontAwesomeManager.getTypeface(getActivity());

        setBottomNavigationVisible(true);
        openMainActivityDrawer();
        // The load starts before any view exists, so its results may arrive early; that is why
        // showDashboardTrack checks BtnContinue and adapter for null, and setupViews applies any
        // label and upcoming activity already received.
        presenter = new TrackPresenterImpl(this, app());
        presenter.loadTrackDashboard();
        if (firebaseTracking != null && getActivity() != null) {
            firebaseTracking.trackScreen(getActivity(), "Your_track");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.track_tablet_detail, container, false);
        // Binding must come before setupViews, which reads appBarLayout, BtnContinue, iconText and
        // durationText.
        ButterKnife.bind(this, view);
        setupViews(view);
        return view;
    }

    @Override
    protected void injectComponent(AppComponent component) {
        component.inject(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        // Fraction of the collapse range scrolled, from 0 when fully expanded to 1 when fully
        // collapsed. With a range of 400, an offset of -200 gives 0.5 and -400 gives 1. With a
        // range of 0, an offset of 0 gives NaN, both comparisons below are false, and nothing
        // changes.
        float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;

        // At full collapse the compact toolbar header is shown, the sub content is hidden, and the
        // duration label shows the fa_angle_right string. Its tag clickEnable is what the click
        // listener in setupViews looks for.
        if (percentage == 1f && headerCollapsed) {
            toolbarHeaderView.setVisibility(View.VISIBLE);
            headerCollapsed = !headerCollapsed;
            toolbarHeaderView.setSubMainVisible(false);
            floatHeaderView.setSubMainVisible(false);
            toolbar.setBackgroundColor(getResources().getColor(R.color.trasparent_background));
            toolbarHeaderView.setBackgroundColor(getResources().getColor(R.color.FFFFF_WHITE));
            durationText.setText(getActivity().getResources().getString(R.string.fa_angle_right));
            durationText.setTag("clickEnable");
        } else if (percentage < 1f && !headerCollapsed) {
            toolbarHeaderView.setVisibility(View.GONE);
            headerCollapsed = !headerCollapsed;
            toolbarHeaderView.setSubMainVisible(true);
            floatHeaderView.setSubMainVisible(true);
            toolbar.setBackgroundColor(getResources().getColor(R.color.trasparent_background));
            toolbarHeaderView.setBackgroundColor(getResources().getColor(R.color.trasparent_background));
            if (dashBoardTrack != null && dashBoardTrack.getUpcomingActivity() != null) {
                durationText.setText(dashBoardTrack.getUpcomingActivity().getDuration() + " " + localStorageManager.getStringAt(R.string.your_track_time));
                durationText.setTag("clickDisable");
            }
        }
    }

    /**
     * Builds the list and header from whatever state already exists, so the screen fills correctly
     * even when the dashboard arrived before the view was created.
     */
    private void setupViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new TabletTrackVerticalDeviderDecoration(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds the shared static list, so later updates change that list and call
        // notifyDataSetChanged rather than setting a new adapter.
        adapter = new TrackListTabletAdapter(tabletModules, this);

        recyclerView.setAdapter(adapter);
        appBarLayout.addOnOffsetChangedListener(this);

        if (dashBoardTrack != null && dashBoardTrack.getUpcomingActivity() != null) {
            showTrackActivity(dashBoardTrack.getUpcomingActivity());
        }

        // Zero means no label has been resolved yet; showDashboardTrack sets the button text
        // itself once it resolves one.
        if (buttonLabelRes != 0) {
            BtnContinue.setText(localStorageManager.getStringAt(buttonLabelRes));
        }
        iconText.setTypeface(typeface);
        durationText.setTypeface(typeface);

        // The duration label acts as a continue button only while the header is collapsed
        durationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (durationText != null && durationText.getTag() != null && ((String) durationText.getTag()).equals("clickEnable")) {
                    onContinue();
                }
            }
        });

        // Starts expanded, which matches the look onOffsetChanged applies below full collapse.
        if (appBarLayout != null)
            appBarLayout.setExpanded(true);

    }

    @Override
    public void showTrackActivity(TrackActivity activity) {
        if (activity != null)
            bindActivity(activity);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callbacks = (TrackFragment.TrackArticlesCallbacks) activity;
    }

    /**
     * Returns the continue label if any progress exists, and the start label otherwise. It also
     * stores the track. The upcoming activity is checked first. If it is not IN_PROGRESS or
     * COMPLETED, modules are scanned in order, stopping at the first module, or the first activity
     * within a module, with one of those statuses. Example: upcoming NOT_STARTED, and a module
     * NOT_STARTED whose activities are NOT_STARTED then COMPLETED, gives continue. A null track,
     * or one with neither part set, gives start.
     */
    private int resolveButtonLabel(DashBoardTrack dashBoardTrack) {
        this.dashBoardTrack = dashBoardTrack;
        int resId = 0;
        if (dashBoardTrack != null && (dashBoardTrack.getUpcomingActivity() != null || dashBoardTrack.getModuleList() != null)) {
            if (dashBoardTrack.getUpcomingActivity() != null && (dashBoardTrack.getUpcomingActivity().getStatus().equals("IN_PROGRESS") ||
                    dashBoardTrack.getUpcomingActivity().getStatus().equals("COMPLETED"))) {
                resId = R.string.activity_contiinue;
            } else {
                boolean found = false;
                for (int i = 0; dashBoardTrack.getModuleList() != null && i < dashBoardTrack.getModuleList().size(); i++) {
                    Module module = dashBoardTrack.getModuleList().get(i);

                    if (module.getStatus().equals("IN_PROGRESS") || module.getStatus().equals("COMPLETED")) {
                        found = true;
                        break;
                    }

                    // The break inside this loop only leaves the activity loop; found carries the
                    // result out so the module loop stops as well.
                    for (int j = 0; j < module.getActivityList().size(); j++) {
                        TrackActivity activity = module.getActivityList().get(j);

                        if (activity.getStatus().equals("IN_PROGRESS") || activity.getStatus().equals("COMPLETED")) {
                            found = true;
                            break;
                        }
                    }

                    if (found) {
                        break;
                    }
                }

                if (found) {
                    resId = R.string.activity_contiinue;
                } else {
                    resId = R.string.start_activity_caps;
                }
            }
        } else {
            resId = R.string.start_activity_caps;
        }
        return resId;
    }

    /**
     * Media types are marked in progress in the shared list and resumed through the callbacks;
     * other types open as a web activity. The event is logged only when an upcoming activity
     * exists, but the button label is reset in every case.
     */
    @Override
    public void onContinue() {

        if (dashBoardTrack != null && dashBoardTrack.getUpcomingActivity() != null) {
            if (isMediaActivity(dashBoardTrack.getUpcomingActivity())) {
                markInProgress(dashBoardTrack.getUpcomingActivity());
                callbacks.resumeMedia(dashBoardTrack.getUpcomingActivity());
            } else {
                callbacks.openWebActivity(dashBoardTrack.getUpcomingActivity());
            }
            firebaseTracking.trackEvent("Learning_Modules","Clicked_Continue","LM_Clicked_Continue");

        }
        resetContinueButton();
    }

    /**
     * A media tap first copies the tapped activity into the upcoming slot, so the header's
     * continue action then refers to it. A web tap leaves the upcoming activity unchanged.
     */
    @Override
    public void onActivityClick(TrackActivity activity) {
        if (isMediaActivity(activity)) {
            setUpcomingActivity(activity);
            callbacks.openMedia(activity);
        } else {
            callbacks.startWebActivity(activity);
        }
        resetContinueButton();
    }

    @Override
    public void showProgress() {
        showActivityProgress();
    }

    @Override
    public void hideProgress() {
        hideActivityProgress();
    }

    @Override
    public void showDashboardTrack(DashBoardTrack dashBoardTrack) {
        // The label is resolved only on the first non-null dashboard. Later reloads keep it, so a
        // label already switched by resetContinueButton is not reverted.
        if (dashBoardTrack != null && buttonLabelRes == 0) {
            buttonLabelRes = resolveButtonLabel(dashBoardTrack);
            if (BtnContinue != null) {
                BtnContinue.setText(localStorageManager.getStringAt(buttonLabelRes));
            }
        }

        if (dashBoardTrack != null) {
            this.dashBoardTrack = dashBoardTrack;

            // Rebuilds the shared list in place because the adapter keeps its reference to this
            // same list object. Each module becomes one entry holding its counts, title, activity
            // list and phase order.
            tabletModules.clear();
            for (int i = 0; i < dashBoardTrack.getModuleList().size(); i++) {

                ModuleWithActivityTablet item = new ModuleWithActivityTablet(dashBoardTrack.getModuleList().get(i).getTotalActivityCount(),
                        dashBoardTrack.getModuleList().get(i).getCompletedActivityCount(), dashBoardTrack.getModuleList().get(i).getLocaleTitle(),
                        dashBoardTrack.getModuleList().get(i).getActivityList(), dashBoardTrack.getModuleList().get(i).getPhaseorder());
                tabletModules.add(item);
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showError(Exception exception) {
        this.showAlertDialog(localStorageManager.getStringAt(R.string.profile_not_saved_error)
                , new Runnable() {
                    @Override
                    public void run() {
                        // The retry action reloads the dashboard through the same presenter.
                        presenter.loadTrackDashboard();
                    }
                }, null);
    }

    @Override
    public String getScreenName() {
        return localStorageManager.getStringAt(R.string.your_track_list_title);
    }

    /**
     * Only a NOT_STARTED activity changes anything. Every list entry with the same id, across all
     * modules, becomes IN_PROGRESS, so the list shows progress without a reload. The passed
     * activity itself is not modified.
     */
    private void markInProgress(TrackActivity activity) {
        if (activity.getStatus().equals("NOT_STARTED")) {
            if (tabletModules != null) {
                for (int i = 0; i < tabletModules.size(); i++) {
                    if (tabletModules.get(i).getmData() != null) {
                        List<TrackActivity> items = tabletModules.get(i).getmData();

                        for (int j = 0; j < items.size(); j++) {
                            if (items.get(j).getId() == activity.getId()) {
                                items.get(j).setStatus("IN_PROGRESS");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * PODCAST, TIPSHEET and WEBINAR go through the media callbacks in onContinue and
     * onActivityClick; every other type goes through the web callbacks.
     */
    private boolean isMediaActivity(TrackActivity activity) {
        return activity.getType().equals("PODCAST") ||
                activity.getType().equals("TIPSHEET") ||
                activity.getType().equals("WEBINAR");
    }

    /**
     * Copies the tapped activity's fields into the existing upcoming activity object rather than
     * replacing it. A COMPLETED activity is skipped. The final markInProgress call then flags
     * matching list entries if the copied status is NOT_STARTED.
     */
    private void setUpcomingActivity(TrackActivity st) {
        if (dashBoardTrack != null && dashBoardTrack.getUpcomingActivity() != null && !st.getStatus().equals("COMPLETED")) {
            dashBoardTrack.getUpcomingActivity().setType(st.getType());
            dashBoardTrack.getUpcomingActivity().setDuration(st.getDuration());
            dashBoardTrack.getUpcomingActivity().setId(st.getId());
            dashBoardTrack.getUpcomingActivity().setImageUrl(st.getImageUrl());
            dashBoardTrack.getUpcomingActivity().setTitle(st.getTitle());
            dashBoardTrack.getUpcomingActivity().setStatus(st.getStatus());
            dashBoardTrack.getUpcomingActivity().setIsCurrentUpcoming(true);

            markInProgress(dashBoardTrack.getUpcomingActivity());
        }
    }

    private void loadImage(TrackActivity activity) {
        if (activity != null && activity.getImageUrl() != null) {
            Glide.with(getActivity())
                    .load(activity.getImageUrl())
                    .into(image);
        }
    }

    /**
     * Fills both header views with the same title, duration text and button label. The duration
     * text is the duration, a space, then the your_track_time string. It then loads the image,
     * sets the type icon, styles the float header's button, and marks the matching list entry as
     * the current upcoming one.
     */
    private void bindActivity(TrackActivity activity) {
        toolbarHeaderView.bind(activity, activity.getTitle(),
                activity.getDuration() + " " + localStorageManager.getStringAt(R.string.your_track_time), localStorageManager.getStringAt(buttonLabelRes), this);

        floatHeaderView.bind(activity, activity.getTitle(),
                activity.getDuration() + " " + localStorageManager.getStringAt(R.string.your_track_time), localStorageManager.getStringAt(buttonLabelRes), this);

        loadImage(activity);
        durationText.setText(activity.getDuration() + " " + localStorageManager.getStringAt(R.string.your_track_time));

        if (activity.getType().equals("TIPSHEET")) {
            iconText.setText("\uF039");
        } else if (activity.getType().equals("PODCAST")) {
            iconText.setText("\uF028");
        } else if (activity.getType().equals("WEBINAR")) {
            iconText.setText("\uF04B");
        } else {
            iconText.setText("\uF040");
        }

        // Continue types are the three media types plus NOTES, OPPORTUNITIES, TARGET_ORGANIZER and
        // CONTACTS. For these the float button keeps its label and the duration is visible. Other
        // types get the web_activity_type label and an invisible duration that still keeps its
        // space in the layout.
        if (isContinueType(activity.getType())) {
            ((Button) floatHeaderView.findViewById(R.id.BtnContinue)).setTextColor(ContextCompat.getColor(getActivity(), R.color.FFFFF_WHITE));
            ((Button) floatHeaderView.findViewById(R.id.BtnContinue)).setMaxLines(1);
            ((Button) floatHeaderView.findViewById(R.id.BtnContinue)).setEllipsize(TextUtils.TruncateAt.END);
            ((Button) floatHeaderView.findViewById(R.id.BtnContinue)).setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.track_continue_button));
            durationText.setVisibility(View.VISIBLE);
        } else {
            ((Button) floatHeaderView.findViewById(R.id.BtnContinue)).setText(localStorageManager.getStringAt(R.string.web_activity_type));
            ((Button) floatHeaderView.findViewById(R.id.BtnContinue)).setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.trasparent_background));
            ((Button) floatHeaderView.findViewById(R.id.BtnContinue)).setTextColor(ContextCompat.getColor(getActivity(), R.color.FFFFF_WHITE));
            ((Button) floatHeaderView.findViewById(R.id.BtnContinue)).setMaxLines(1);
            ((Button) floatHeaderView.findViewById(R.id.BtnContinue)).setEllipsize(TextUtils.TruncateAt.END);
            ((Button) floatHeaderView.findViewById(R.id.BtnContinue)).setPadding(3, 10, 10, 10);

            durationText.setVisibility(View.INVISIBLE);
        }

        // A null transformation shows the label exactly as set, without the button's default
        // all-caps transform.
        BtnContinue.setTransformationMethod(null);

        // Clears the upcoming flag on every activity, then sets it on those whose id matches the
        // bound activity. Each module holding a match is expanded, and the adapter is refreshed.
        for (int i = 0; i < tabletModules.size(); i++) {
            for (int j = 0; j < tabletModules.get(i).getmData().size(); j++) {
                tabletModules.get(i).getmData().get(j).setIsCurrentUpcoming(false);
                if (tabletModules.get(i).getmData().get(j).getId() == activity.getId()) {
                    tabletModules.get(i).getmData().get(j).setIsCurrentUpcoming(true);

                    if (adapter != null) {
                        tabletModules.get(i).setInExpand(true);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private boolean isContinueType(String type) {
        return type.equals("PODCAST") || type.equals("TIPSHEET") || type.equals("WEBINAR") || type.equals("NOTES") ||
                type.equals("OPPORTUNITIES") || type.equals("TARGET_ORGANIZER") || type.equals("CONTACTS");
    }

    /**
     * Redraws the list from the shared list without reloading any data.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches the dashboard again. showDashboardTrack then refills the list but keeps the current
     * button label, because buttonLabelRes is already set.
     */
    public void reloadTrack() {
        if (presenter != null) {
            presenter.loadTrackDashboard();
        }
    }

    /**
     * Once the user starts something, a start label becomes the continue label, both on screen and
     * in buttonLabelRes, so later binds keep it. The check compares the displayed text with the
     * localized start string, and any other text is left unchanged.
     */
    private void resetContinueButton() {
        if (BtnContinue != null) {
            if (BtnContinue.getText().equals(localStorageManager.getStringAt(R.string.start_activity_caps))) {
                buttonLabelRes = R.string.activity_contiinue;
                BtnContinue.setText(localStorageManager.getStringAt(R.string.activity_contiinue));
            }
        }
    }
}
