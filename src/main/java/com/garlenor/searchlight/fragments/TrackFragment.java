/*
 * Shows a learning track as a collapsing header for the upcoming activity, with a continue button,
 * above an expandable list of modules and their activities. onCreate builds the presenter and
 * starts loading. The presenter reports back through showDashboardTrack, which sorts the modules,
 * refills moduleItems, builds a new adapter and sets the button label, and through
 * showTrackActivity, which fills the header and marks the matching list item. List taps and the
 * continue button are routed by activity type to either the media or the web-activity methods of
 * the host, which must implement TrackArticlesCallbacks. localStorageManager and trackingManager
 * are assigned through TrackFragment_MembersInjector and are already used in onCreate.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.adapters.ModuleExpandActivityAdapter;
import com.garlenor.searchlight.contract.TrackListContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.DashBoardTrack;
import com.garlenor.searchlight.dto.Module;
import com.garlenor.searchlight.dto.TrackActivity;
import com.garlenor.searchlight.presenter.TrackPresenterImpl;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.view.ModuleWithActivity;
import com.garlenor.searchlight.view.MyTabs;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own app-bar offset listener, presenter view and list-click listener, so one instance
 * handles header scrolling, data delivery and item taps.
 */
public class TrackFragment extends BaseFragment
        implements
        AppBarLayout.OnOffsetChangedListener,
        TrackListContract.TrackView, ModuleExpandActivityAdapter.OnActivityClick {

    @BindView(2131296397)
    AppBarLayout appBarLayout;
    @BindView(2131296545)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(2131296784)
    MyTabs floatHeaderView;

    /**
     * Created in onCreate; loadTrack checks it for null because it may be called before then.
     */
    TrackPresenterImpl presenter;
    @BindView(2131296821)
    Toolbar hideView;
    /**
     * Set in onCreate and applied to leftIcon and rightIcon, whose texts are glyph strings that
     * need this typeface to render.
     */
    Typeface typeface;
    private ModuleExpandActivityAdapter adapter;
    /**
     * Flipped on each header swap in onOffsetChanged, so each swap runs once per crossing rather
     * than on every offset event; it becomes true after the partly-expanded swap and false after
     * the fully-collapsed swap.
     */
    private boolean collapsed = false;
    /**
     * The host activity, cast in onAttach; a host that does not implement TrackArticlesCallbacks
     * makes that cast throw.
     */
    private TrackArticlesCallbacks callbacks;
    /**
     * Last loaded track, assigned in showDashboardTrack and also as a side effect of
     * hasStartedActivity.
     */
    private DashBoardTrack dashboardTrack;
    @BindView(2131296893)
    MuseoSansTextView leftIcon;
    @BindView(2131296598)
    AppCompatImageView mCurrentActivityImage;
    @BindView(2131297483)
    RecyclerView mTrackListRecyclerView;
    LocalStorageManager localStorageManager;
    FireBaseTrackingImpl trackingManager;
    /**
     * Shared with the adapter by reference, so the in-place changes made by showDashboardTrack,
     * markActivityInProgress and bindUpcomingActivity show up after notifyDataSetChanged.
     */
    private List<ModuleWithActivity> moduleItems = new ArrayList<>();
    @BindView(2131297152)
    Button paraellexContinueButton;
    @BindView(R.id.right)
    MuseoSansTextView right;
    @BindView(2131297236)
    MuseoSansTextView rightIcon;
    @BindView(2131297468)
    Toolbar toolbar;
    @BindView(2131297469)
    MyTabs toolbarHeaderView;

    /**
     * Takes no arguments; all data comes later from the presenter.
     */
    public static TrackFragment newInstance() {
        return new TrackFragment();
    }

    /**
     * Runs on each onCreateView; when data arrived before this view existed, it reattaches the
     * existing adapter and rebinds the header from the stored upcoming activity.
     */
    private void setupRecyclerView() {
        mTrackListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (adapter != null)
            mTrackListRecyclerView.setAdapter(adapter);
        if (dashboardTrack != null && dashboardTrack.getUpcomingActivity() != null)
            showTrackActivity(dashboardTrack.getUpcomingActivity());
    }

    /**
     * Acts only on a NOT_STARTED activity and searches every module's activities by id, setting
     * each match to IN_PROGRESS; the passed object keeps its status unless it is itself one of
     * those list entries.
     */
    private void markActivityInProgress(final TrackActivity firstActivity) {
        if (firstActivity.getStatus().equals("NOT_STARTED") && moduleItems != null) {

            for (int j = 0; j < moduleItems.size(); j++) {
                if (moduleItems.get(j).getActivities() != null) {
                    List<TrackActivity> trackActivities = moduleItems.get(j).getActivities();
                    for (int k = 0; k < trackActivities.size(); k++) {
                        if (trackActivities.get(k).getId() == firstActivity.getId()) {
                            trackActivities.get(k).setStatus("IN_PROGRESS");
                        }
                    }
                }
            }
        }
    }

    /**
     * Media types get in-app media handling; every other type goes to the web-activity callbacks.
     */
    private boolean isMediaActivity(final TrackActivity firstActivity) {
        return firstActivity.getType().equals("PODCAST")
                ||
                firstActivity.getType().equals("TIPSHEET")
                ||
                firstActivity.getType().equals("WEBINAR");
    }

    /**
     * Copies the tapped activity's fields into the existing upcoming-activity object instead of
     * replacing it, so the continue-button listener reads the new values at its next click. It
     * needs dashboardTrack and its upcoming activity to be non-null. Example: tapping a
     * NOT_STARTED activity with id 7 gives the upcoming object id 7 and status NOT_STARTED, and
     * the list entries with id 7 then become IN_PROGRESS. A COMPLETED activity leaves everything
     * unchanged.
     */
    private void updateUpcomingActivity(final TrackActivity firstActivity) {
        if (!firstActivity.getStatus().equals("COMPLETED")) {
            dashboardTrack.getUpcomingActivity().setType(firstActivity.getType());
            dashboardTrack.getUpcomingActivity().setDuration(firstActivity.getDuration());
            dashboardTrack.getUpcomingActivity().setId(firstActivity.getId());
            dashboardTrack.getUpcomingActivity().setImageUrl(firstActivity.getImageUrl());
            dashboardTrack.getUpcomingActivity().setTitle(firstActivity.getTitle());
            dashboardTrack.getUpcomingActivity().setStatus(firstActivity.getStatus());
            dashboardTrack.getUpcomingActivity().setIsCurrentUpcoming(true);
            markActivityInProgress(dashboardTrack.getUpcomingActivity());
        }
    }

    /**
     * A media tap first makes the activity the upcoming one and then opens it; a web tap calls
     * startWebActivity and leaves the upcoming activity alone.
     */
    private void onActivityTap(final TrackActivity firstActivity) {

        if (isMediaActivity(firstActivity)) {
            updateUpcomingActivity(firstActivity);
            callbacks.openMedia(firstActivity);
        } else {
            callbacks.startWebActivity(firstActivity);
        }
    }

    /**
     * Unlike a list tap, the continue path calls resumeMedia or openWebActivity, and only the list
     * entries are marked in progress.
     */
    private void onContinueClick(final TrackActivity firstActivity) {
        if (isMediaActivity(firstActivity)) {
            markActivityInProgress(firstActivity);
            callbacks.resumeMedia(firstActivity);
        } else
            callbacks.openWebActivity(firstActivity);
    }

    /**
     * Makes the header and the continue button visible. The image loads only for a non-empty URL,
     * so otherwise the previous image stays.
     */
    private void bindUpcomingActivity(final TrackActivity track) {

        hideView.setVisibility(View.VISIBLE);
        paraellexContinueButton.setVisibility(View.VISIBLE);

        if (!StringUtils.isNullOrEmpty(track.getImageUrl())) {
            Picasso
                    .with(getActivity())
                    .load(track.getImageUrl())
                    .into(mCurrentActivityImage);
        }
        // Both header views get the same activity; onOffsetChanged decides which one is visible.
        toolbarHeaderView.bindActivity(track);
        floatHeaderView.bindActivity(track);
        leftIcon.setTypeface(typeface);
        rightIcon.setTypeface(typeface);
        leftIcon.setTextColor(getResources().getColor(R.color.FFFFF_WHITE));
        rightIcon.setTextColor(getResources().getColor(R.color.FFFFF_WHITE));
        // Shows the duration followed by a localized suffix.
        rightIcon.setText(track.getDuration() + " " + localStorageManager.getStringAt(R.string.your_track_time));

        // One glyph string per media type and a shared one for all other types, drawn with the
        // Font Awesome typeface.
        if (track.getType().equals("TIPSHEET")) {
            leftIcon.setText("\uf039");
        } else if (track.getType().equals("PODCAST")) {
            leftIcon.setText("\uf028");
        } else if (track.getType().equals("WEBINAR")) {
            leftIcon.setText("\uf04b");
        } else {
            leftIcon.setText("\uf040");
        }

        // In-app types keep the start/continue label set in showDashboardTrack and use the button
        // drawable. Other types get the web-activity label, a transparent background and a hidden
        // right view.
        if (hasInAppType(track.getType())) {
            paraellexContinueButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.FFFFF_WHITE));
            paraellexContinueButton.setMaxLines(1);
            paraellexContinueButton.setEllipsize(TextUtils.TruncateAt.END);
            paraellexContinueButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.track_continue_button));
        } else {
            paraellexContinueButton.setText(localStorageManager.getStringAt(R.string.web_activity_type));
            paraellexContinueButton.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.trasparent_background));
            paraellexContinueButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.FFFFF_WHITE));
            paraellexContinueButton.setMaxLines(1);
            paraellexContinueButton.setEllipsize(TextUtils.TruncateAt.END);
            right.setVisibility(View.GONE);
        }
        // With no transformation method the label text is shown exactly as set, without the
        // button's default all-caps transformation.
        paraellexContinueButton.setTransformationMethod(null);
        // Mark only the given activity as the current upcoming one and expand its module group
        for (int i = 0; i < moduleItems.size(); i++) {

            for (int j = 0; j < moduleItems.get(i).getItems().size(); j++) {
                // The flag is cleared on every item before the id check, so only items whose id
                // equals the bound activity's id end up marked, and the group holding each match
                // is toggled.
                moduleItems.get(i).getItems().get(j).setIsCurrentUpcoming(false);
                if (moduleItems.get(i).getItems().get(j).getId() == track.getId()) {
                    moduleItems.get(i).getItems().get(j).setIsCurrentUpcoming(true);
                    if (adapter != null) {
                        adapter.toggleGroup(i);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * The three media types plus NOTES, OPPORTUNITIES, TARGET_ORGANIZER and CONTACTS count as
     * in-app; type must be non-null because equals is called on it.
     */
    private boolean hasInAppType(final String type) {
        return type.equals("PODCAST") || type.equals("TIPSHEET") || type.equals("WEBINAR") || type.equals("NOTES")

                ||

                type.equals("OPPORTUNITIES")

                ||

                type.equals("TARGET_ORGANIZER")

                ||

                type.equals("CONTACTS")


                ;
    }

    /**
     * Redraws the list after outside changes to the shared items; it does nothing before the first
     * load has built an adapter.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads through the presenter, which answers again through showDashboardTrack.
     */
    public void loadTrack() {
        if (presenter != null) {
            presenter.loadTrackDashboard();
        }
    }

    @Override
    public String getScreenName() {
        return localStorageManager.getStringAt(R.string.your_track_list_title);
    }

    @Override
    public void hideProgress() {
        hideActivityProgress();
    }

    /**
     * The exception is not inspected. The dialog shows a fixed localized message and gives a retry
     * action that requests the dashboard again.
     */
    @Override
    public void showError(Exception e) {
        showAlertDialog(localStorageManager.getStringAt(R.string.profile_not_saved_error),
                new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadTrackDashboard();
                    }

                }, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Casts the host to MainActivity, so this fragment works only inside that activity.
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).setTutorialVisible(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads store the host as callbacks, so the field is set whichever one
        // the framework calls.
        this.callbacks = (TrackArticlesCallbacks) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The load starts here, before any view exists. showDashboardTrack therefore guards its
        // view accesses with null checks, and setupRecyclerView attaches the adapter once the view
        // is built.
        this.typeface = FontAwesomeManager.getTypeface(getActivity());
        presenter = new TrackPresenterImpl(this, app());

        MainActivity.isArticleDetailVisible(this);
        setBottomNavigationVisible(true);
        openMainActivityDrawer();
        presenter.loadTrackDashboard();
        // trackingManager must already be injected here, or this call fails.
        trackingManager.trackScreen(getActivity(), "Your_track");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.track_detail, container, false);
        ButterKnife.bind(this, rootView);
        // The button stays hidden until bindUpcomingActivity has an activity to show.
        paraellexContinueButton.setVisibility(View.GONE);
        setupRecyclerView();
        paraellexContinueButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.FFFFF_WHITE));
        paraellexContinueButton.setMaxLines(1);
        paraellexContinueButton.setEllipsize(TextUtils.TruncateAt.END);
        paraellexContinueButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.track_continue_button));
        collapsingToolbarLayout.setTitle(" ");


        // This restores the button label when the view is rebuilt after data has already loaded,
        // and the track is loaded again: the user may have moved an activity on meanwhile.
        if (dashboardTrack != null) {
            loadTrack();
            if (hasStartedActivity(dashboardTrack)) {
                paraellexContinueButton.setText(localStorageManager.getStringAt(R.string.activity_contiinue));
            } else {
                paraellexContinueButton.setText(localStorageManager.getStringAt(R.string.start_activity_caps));
            }
        }
        // This fragment receives every app-bar offset change, which drives the header swap in
        // onOffsetChanged.
        appBarLayout.addOnOffsetChangedListener(this);
        leftIcon.setTypeface(typeface);
        // The button and the right view run the same action, reading the upcoming activity at
        // click time; the tracking event is sent even when there is no upcoming activity.
        paraellexContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dashboardTrack != null && dashboardTrack.getUpcomingActivity() != null) {
                    onContinueClick(dashboardTrack.getUpcomingActivity());
                }
                trackingManager.trackEvent("Learning_Modules", "Clicked_Continue", "LM_Clicked_Continue");
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dashboardTrack != null && dashboardTrack.getUpcomingActivity() != null) {
                    onContinueClick(dashboardTrack.getUpcomingActivity());
                }
                trackingManager.trackEvent("Learning_Modules", "Clicked_Continue", "LM_Clicked_Continue");
            }
        });

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Asks MainActivity to restore its own toolbar once this fragment leaves.
        if (getActivity() != null)
            ((MainActivity) getActivity()).refreshToolbar();
    }

    @Override
    public void onOffsetChanged(final AppBarLayout appBarLayout, final int offs) {
        final int totalScrollRange = appBarLayout.getTotalScrollRange();
        // Example: with a scroll range of 300, an offset of -300 gives 1.0 (fully collapsed) and
        // -150 gives 0.5. With a range and offset of 0 the ratio is NaN, which matches neither
        // branch below.
        final float percentage = (float) Math.abs(offs) / (float) totalScrollRange;

        // Swap the header views when the app bar becomes fully collapsed or starts expanding again
        if (percentage == 1 && collapsed) {
            toolbarHeaderView.setVisibility(View.VISIBLE);
            hideView.setVisibility(View.GONE);
            collapsed = !collapsed;
        } else if (percentage < 1 && !collapsed) {
            toolbarHeaderView.setVisibility(View.GONE);
            hideView.setVisibility(View.VISIBLE);
            collapsed = !collapsed;
        }
    }

    /**
     * Stores result in dashboardTrack as a side effect, then returns true if the upcoming
     * activity, any module or any module activity is IN_PROGRESS or COMPLETED. A null result, or
     * one with neither part, gives false. Modules and activities must have non-null statuses and
     * module activity lists must be non-null.
     */
    private boolean hasStartedActivity(DashBoardTrack result) {
        dashboardTrack = result;

        if (dashboardTrack != null &&
                ((dashboardTrack.getUpcomingActivity() != null) || dashboardTrack.getModuleList() != null)) {

            if (dashboardTrack.getUpcomingActivity() != null && dashboardTrack.getUpcomingActivity().getStatus() != null &&
                    (dashboardTrack.getUpcomingActivity().getStatus().equals("IN_PROGRESS") || dashboardTrack.getUpcomingActivity().getStatus().equals("COMPLETED"))) {
                return true;
            }
            if (dashboardTrack.getModuleList() == null) {
                return false;
            }
            for (int i = 0; i < dashboardTrack.getModuleList().size(); i++) {

                Module module = dashboardTrack.getModuleList().get(i);
                if (module.getStatus().equals("IN_PROGRESS") || module.getStatus().equals("COMPLETED")) {
                    return true;
                }
                for (int j = 0; j < module.getActivityList().size(); j++) {
                    TrackActivity activity = module.getActivityList().get(j);
                    if (activity.getStatus().equals("IN_PROGRESS") || activity.getStatus().equals("COMPLETED")) {
                        return true;
                    }

                }
            }
        }
        return false;
    }


    @Override
    public void showTrackActivity(TrackActivity track) {


        // A null activity leaves the header as it was.
        if (track != null) {
            bindUpcomingActivity(track);
        }


    }

    @Override
    public void showProgress() {
        showActivityProgress();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.callbacks = (TrackArticlesCallbacks) activity;
    }

    @Override
    public void showDashboardTrack(DashBoardTrack result) {
        // The list is cleared even when result is null, so a failed or empty load leaves an empty
        // list behind the new adapter.
        moduleItems.clear();
        // The label is set only once the view exists; a load that finishes earlier gets its label
        // from the block in onCreateView.
        if (result != null && paraellexContinueButton != null) {
            if (hasStartedActivity(result)) {
                paraellexContinueButton.setText(localStorageManager.getStringAt(R.string.activity_contiinue));
            } else {
                paraellexContinueButton.setText(localStorageManager.getStringAt(R.string.start_activity_caps));
            }
        }

        if (result != null && result.getModuleList() != null) {
            this.dashboardTrack = result;
            List<Module> temp = result.getModuleList();
            // Sorts the result's own list in place by the modules' natural ordering, so list
            // positions follow that order.
            Collections.sort(temp);
            for (int i = 0; i < temp.size(); i++) {
                // Example label: a module with phase order 3 and title "Basics" is shown as "3.
                // Basics".
                ModuleWithActivity moduleWithActivity = new ModuleWithActivity(temp.get(i).getId(),
                        temp.get(i).getPhaseorder() + ". " + temp.get(i).getLocaleTitle(),
                        temp.get(i).getActivityList());
                moduleItems.add(moduleWithActivity);
            }
        }
        // A new adapter is built on every load, so the list position and expanded groups of the
        // old one are not kept.
        adapter = new ModuleExpandActivityAdapter(moduleItems, getActivity(), this);

        // Without a view the adapter waits in the field until setupRecyclerView attaches it.
        if (mTrackListRecyclerView != null)
            mTrackListRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityClick(TrackActivity trackActivity) {
        onActivityTap(trackActivity);
    }

    @Override
    protected void injectComponent(AppComponent applicationComponent) {
        applicationComponent.inject(this);
    }

    /**
     * Implemented by the host activity. openMedia and startWebActivity serve list taps, while
     * resumeMedia and openWebActivity serve the continue button.
     */
    public interface TrackArticlesCallbacks {
        void openMedia(TrackActivity track);

        void openWebActivity(TrackActivity track);

        void startWebActivity(TrackActivity trackActivity);

        void resumeMedia(TrackActivity trackActivity);

    }
}
