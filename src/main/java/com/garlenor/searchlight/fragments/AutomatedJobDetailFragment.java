/*
 * Shows the detail screen for one automated job passed in through the fragment arguments: title,
 * score, location with a connection count, description, company text, a static map card and a
 * contact list. The fragment is a passive view. onViewCreated binds the views, attaches itself to
 * the injected presenter, wires listeners in setUpViews and then makes a fixed series of presenter
 * calls. The presenter answers through the show* and hide* methods, which toggle sections,
 * re-enable single-click buttons or pass results to the host through AutomatedJobDetailCallbacks.
 * The host is cast both to those callbacks and to MainActivity, so it must be both. Scrolling
 * shows or hides a second action bar at the bottom.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.adapters.UserContactListAdapter;
import com.garlenor.searchlight.contract.AutomatedDetailsContract;
import com.garlenor.searchlight.contract.ScrollViewListener;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.CompanyObject;
import com.garlenor.searchlight.dto.Model;
import com.garlenor.searchlight.dto.UserContact;
import com.garlenor.searchlight.dto.UserJob;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.utils.StaticMap;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.view.ObservableScrollView;
import com.garlenor.searchlight.views.JobScoreView;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.garlenor.searchlight.views.OnSingleClickListener;

/**
 * Also receives the static map image load results from Glide; both handlers return false, so Glide
 * still delivers the result to the ImageView target itself.
 */
public class AutomatedJobDetailFragment extends BaseFragment implements AutomatedDetailsContract.View, ScrollViewListener, RequestListener<StaticMap, GlideDrawable> {
    /**
     * Filled through injectComponent; onViewCreated and setUpViews dereference these fields, so
     * injection must already have run by then.
     */
    @Inject
    LocalStorageManager localStorageManager;
    @Inject
    FireBaseTrackingImpl tracking;
    @Inject
    AutomatedDetailsContract.Presenter presenter;
    @Inject
    SearchlightApplication application;
    /**
     * ButterKnife.bind fills every view field in onViewCreated; before that they are null, so no
     * show* method may run earlier.
     */
    @BindView(R.id.opportunity_title)
    TextView mJobTitleView;
    @BindView(R.id.opportunity_job_location)
    TextView mJobLocationView;
    @BindView(R.id.opportunity_job_match_score_score)
    JobScoreView mJobScoreView;
    @BindView(R.id.opportunity_company_name)
    TextView mCompanyNameView;
    /**
     * The top and bottom action bars each have a save and a not-interested button, and each pair
     * shares one listener from setUpViews.
     */
    @BindView(R.id.opportunity_action_save)
    TextView mActionSaveView;
    @BindView(R.id.opportunity_action_save_bottom)
    TextView mBottomActionSaveView;
    @BindView(R.id.opportunity_action_description)
    TextView mActionOpenUserJobUrl;
    @BindView(R.id.opportunity_action_not_interested)
    MuseoSansTextView mActionArchiveView;
    @BindView(R.id.opportunity_action_not_interested_bottom)
    MuseoSansTextView mBottomActionArchiveView;

    @BindView(R.id.view_job_details_job_desc_title)
    TextView mJobDescTitle;

    @BindView(R.id.view_job_details_job_desc)
    TextView mJobDescription;

    @BindView(R.id.view_job_details_about_company_title)
    TextView mJobAboutCompanyTitle;
    @BindView(R.id.view_job_details_about_company_desc)
    TextView mJobAboutCompanyDesc;
    @BindView(R.id.view_job_details_connections_title)
    TextView mJobConnectionsTitle;

    @BindView(R.id.card_view_job_details_connections)
    CardView mMainConnections;

    @BindView(R.id.card_view_job_details_map_direction)
    CardView mMapDirection;
    @BindView(R.id.card_view_job_details_about_company)
    CardView mMainAboutCompany;

    @BindView(R.id.card_view_auto_job_progress)
    ProgressBar mCompanyProgress;
    @BindView(R.id.card_view_quest_map_direction_progress)
    ProgressBar mMapDirectionProgress;
    @BindView(R.id.view_job_details_connections)
    LinearLayout mConnectionsLayout;

    @BindView(R.id.btn_job_details_more_about_company)
    TextView mActionMoreAboutCompany;

    @BindView(R.id.tv_quest_map_direction_title)
    TextView mMapDirectionTitle;
    @BindView(R.id.tv_quest_map_direction_distance)
    TextView mMapDirectionDistance;
    @BindView(R.id.btn_quest_map_get_directions)
    TextView mBtnMapGetDirections;
    @BindView(R.id.iv_map_direction_image)
    ImageView mMapDirectionImageView;
    @BindView(R.id.view_job_details_company_space)
    TextView mCompanySpace;
    /**
     * setUpViews registers this fragment as its scroll listener, which drives onScrollChanged.
     */
    @BindView(R.id.opportunity_deatil_scrollView)
    ObservableScrollView mAutoOppoScrollView;

    @BindView(R.id.view_job_details_corner)
    MuseoSansTextView mJobSpace;

    /**
     * onScrollChanged tests whether this top row is fully on screen to decide whether the bottom
     * row shows.
     */
    @BindView(R.id.ll_opp_interest_save_buttoncardview)
    LinearLayout mOpp_N_Interest_Save_Buttontop;

    @BindView(R.id.ll_opp_interest_save_buttoncardview_brdrtop )
    LinearLayout mOpp_N_Interest_Save_Buttonbottom;
    /**
     * Set to INVISIBLE rather than GONE while the bottom bar shows, so it keeps its layout space
     * but draws nothing.
     */
    @BindView(R.id.ll_opp_interest_save_buttoncardview_bottomborder )
    LinearLayout mOpp_N_Interest_Save_ButtonBottom_Placeholder;

    /**
     * Kept as fields because result methods call reset() on them after a click is handled; both
     * are created in setUpViews, so a result arriving before that would hit null.
     */
    private OnSingleClickListener archiveClickListener;
    private OnSingleClickListener saveClickListener;
    /**
     * Read from the arguments in onCreate; it stays null if the arguments lack it, yet setUpViews
     * and onViewCreated use it unchecked.
     */
    private UserJob userJob;

    /**
     * List position handed back to the host in onJobUpdated and onConfigSaved; 0 when no argument
     * was given.
     */
    private int position = 0;
    /**
     * Set in onAttach and cleared in onDetach; every use checks for null, so results after
     * detaching are ignored.
     */
    private AutomatedJobDetailCallbacks callbacks;
    /**
     * Survives view recreation, for example when returning from the back stack, so onViewCreated
     * can reuse it instead of asking the presenter again.
     */
    private CompanyObject companyObject;

    /**
     * Implemented by the host activity; onAttach casts the context to it and throws
     * ClassCastException otherwise.
     */
    public interface AutomatedJobDetailCallbacks {
        void onOpenJobUrl(UserJob userJob);

        void onPhoneClick(UserContact contact);

        void onEmailClick(UserContact contact);

        void onJobUpdated(UserJob userJob, int position);

        void onConfigSaved(UserJob userJob, int position);
    }


    /**
     * Labels come from localStorageManager string lookups and job fields come from userJob. Needs
     * bound views and read arguments, so it runs only from onViewCreated after ButterKnife.bind.
     */
    private void setUpViews() {
        mJobLocationView.setTypeface(FontAwesomeManager.getTypeface(getActivity()));
        mJobDescTitle.setText(localStorageManager.getStringAt(R.string.job_description));
        mActionSaveView.setText(localStorageManager.getStringAt(R.string.action_save));
        mBottomActionSaveView.setText(localStorageManager.getStringAt(R.string.action_save));
        mActionOpenUserJobUrl.setText(localStorageManager.getStringAt(R.string.action_description));
        mActionArchiveView.setText(localStorageManager.getStringAt(R.string.action_not_interested));
        mBottomActionArchiveView.setText(localStorageManager.getStringAt(R.string.action_not_interested));
        mJobTitleView.setText(userJob.getJobTitle());
        mJobScoreView.setJobScore(userJob.getJobScore(), true);
        mCompanyNameView.setText(userJob.getCompanyName());

        mJobScoreView.setJobScore(userJob.getJobScore(), true);

        // A null, empty or malformed job URL leaves the description action disabled.
        mActionOpenUserJobUrl.setEnabled(URLUtil.isValidUrl(userJob.getJobUrl()));

        // The about_company string is a format with one placeholder, filled with the company name;
        // the section stays hidden until showCompanyInfo finds a description.
        mJobAboutCompanyTitle.setText(String.format(localStorageManager.getStringAt(R.string.about_company), userJob.getCompanyName()));
        mJobAboutCompanyTitle.setVisibility(View.GONE);
        mJobAboutCompanyDesc.setVisibility(View.GONE);
        mActionMoreAboutCompany.setText(localStorageManager.getStringAt(R.string.more_about_company));

        // Calls presenter.resumeJob with the job id and logs the event; showJobResumed,
        // showJobSchedule or success results follow.
        saveClickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                presenter.resumeJob(userJob.getUserJobId());
                tracking.trackEvent("Opportunities","Opportunity_Saved","OP_Opportunity_Saved_on_Details");

            }
        };

        // A plain listener, not a single-click one, so every tap marks the job viewed, logs and
        // asks the host to open the URL.
        mActionOpenUserJobUrl.setOnClickListener(v -> {
            presenter.markJobViewed(userJob.getUserJobId());
            tracking.trackEvent("Automated_Jobs", "Automated_Job_View_Full_Desc", "AJ_Automated_Job_View_Full_Desc");
            if (callbacks != null)
                callbacks.onOpenJobUrl(userJob);
        });

        // Calls presenter.loadJobDetails; showJobPaused or showJobError later call reset() on this
        // listener.
        archiveClickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                presenter.loadJobDetails(userJob.getUserJobId());
                tracking.trackEvent("Opportunities", "Opportunity_Not_Interested", "OP_Opportunity_Not_Interested");
            }
        };

        // Passes the job and the user country from the application's configuration bundle.
        presenter.renameJob(userJob, getSearchlightApp().getConfigurationBundle().getUserCountry());

        mActionSaveView.setOnClickListener(saveClickListener);
        mBottomActionSaveView.setOnClickListener(saveClickListener);
        mActionArchiveView.setOnClickListener(archiveClickListener);
        mBottomActionArchiveView.setOnClickListener(archiveClickListener);
        mAutoOppoScrollView.setScrollViewListener(this);
    }

    /**
     * The keys "userJob" and "i" must match those written by newInstance.
     */
    private void readArguments() {
        if (getArguments() != null) {
            userJob = getArguments().getParcelable("userJob");
            position = getArguments().getInt("i");
        }
    }

    /**
     * The only way shown to pass the job and its position; the arguments bundle is read again in
     * onCreate after recreation.
     */
    public static AutomatedJobDetailFragment newInstance(UserJob userJob, int i) {
        AutomatedJobDetailFragment fragment = new AutomatedJobDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("userJob", userJob);
        args.putInt("i", i);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns null until the arguments have been read.
     */
    @Override
    public String getScreenName() {
        if (userJob == null) return null;
        else return userJob.getJobTitle();
    }

    /**
     * Hides the tutorial. In single-pane layouts it also registers this fragment with MainActivity
     * as the visible detail.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() == null) return;
        ((MainActivity) getActivity()).setTutorialVisible(false);
        if (!hasTwoPanes()) {
            MainActivity.isArticleDetailVisible(this);

        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callbacks = (AutomatedJobDetailCallbacks) context;
    }

    /**
     * Reads the arguments here, before any view callback that needs userJob.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        if (hasTwoPanes()) {
            setBottomNavigationVisible(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_automated_job_detail, container, false);
    }

    /** Results that arrive after the view is gone are dropped, as on the other screens. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDetach();
    }

    /**
     * Refreshes the toolbar and drops the host reference so later presenter results do not reach a
     * detached activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).refreshToolbar();
        }
        callbacks = null;
    }

    /**
     * Order matters: views are bound before setUpViews, the presenter is attached before any call
     * to it, and setUpViews creates the listeners that presenter results reset.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        presenter.attach(this);
        if (getActivity() != null)
            tracking.trackScreen(getActivity(), "Automated Job Detail Screen");
        setUpViews();
        // The sequence passes the configuration bundle twice and the job id or job to deleteJob
        // and pauseJob, all before the company request below.
        presenter.applyConfiguration(application.getConfigurationBundle());
        presenter.deleteJob(userJob.getUserJobId());
        presenter.saveConfiguration(application.getConfigurationBundle());
        presenter.pauseJob(userJob);
        // With no cached company, the presenter is asked with the job id and the fixed strings
        // "Automated" and "job"; otherwise the cached object is shown directly.
        if (companyObject == null)
            presenter.updateJobSchedule(userJob.getUserJobId(), "Automated", "job");
        else
            showCompanyInfo(companyObject);
    }

    /**
     * Shows the description section and fills it with the given text.
     */
    @Override
    public void showJobMessage(String message) {
        mJobDescTitle.setVisibility(View.VISIBLE);
        mJobDescription.setVisibility(View.VISIBLE);
        mJobSpace.setVisibility(View.VISIBLE);
        mJobDescription.setText(message);
    }

    /**
     * Hides the about-company texts and spacer; the progress bar is hidden separately by
     * showJobHistory.
     */
    @Override
    public void hideConfigLoading() {
        mJobAboutCompanyDesc.setVisibility(View.GONE);
        mJobAboutCompanyTitle.setVisibility(View.GONE);
        mCompanySpace.setVisibility(View.GONE);
    }

    @Override
    public void showRunNow() {
        mMainAboutCompany.setVisibility(View.GONE);
    }

    /**
     * Shows an alert whose confirm action calls presenter.deleteJob again with the same job id;
     * the null third argument is passed to showAlertDialog unchanged.
     */
    @Override
    public void showJobLog() {
        showAlertDialog(localStorageManager.getStringAt(R.string.unable_to_query_connections), () -> presenter.deleteJob(userJob.getUserJobId()), null);
    }


    @Override
    public void showConfigLoading() {
        mCompanyProgress.setVisibility(View.VISIBLE);

    }

    /**
     * Re-enables the not-interested buttons.
     */
    @Override
    public void showJobPaused() {
        archiveClickListener.reset();
    }

    /**
     * Re-enables the save buttons and shows the unable-to-save message.
     */
    @Override
    public void showJobResumed() {
        saveClickListener.reset();
        showToast(localStorageManager.getStringAt(R.string.unable_to_save_opportunity));
    }

    @Override
    public void showJobDetails() {
        mJobDescTitle.setVisibility(View.VISIBLE);
        mJobDescription.setVisibility(View.VISIBLE);
        mJobSpace.setVisibility(View.VISIBLE);
    }

    @Override
    public void showJobDeleted() {
        mJobDescTitle.setVisibility(View.GONE);
        mJobDescription.setVisibility(View.GONE);
        mJobSpace.setVisibility(View.GONE);
    }

    /**
     * Passes the job and its list position to the host.
     */
    @Override
    public void showJobResumeSuccess() {
        if (callbacks != null) {
            callbacks.onJobUpdated(userJob, position);
        }
    }

    /**
     * Together with showTargetPicker, this toggles the score view.
     */
    @Override
    public void showScheduleEditor() {
        mJobScoreView.setVisibility(View.GONE);
    }

    @Override
    public void showConfigSaved() {
        if (callbacks != null)
            callbacks.onConfigSaved(userJob, position);
    }

    @Override
    public void showTargetPicker() {
        mJobScoreView.setVisibility(View.VISIBLE);

    }

    /**
     * Example: latitude 40.5 and longitude -3.7 give the query "40.5,-3.7". The first intent is
     * limited to the package set below. If it cannot be resolved, the same URL is opened with any
     * app, and if that also fails a toast appears. The tracking event fires in all three cases.
     */
    public void openMap(UserJob userJob) {
        String uriBegin = "https://www.google.com/maps/search/?api=1&query=";
        String query = userJob.getJobLatitude() + "," + userJob.getJobLongitude();
        String uriString = uriBegin + query;
        Uri uri = Uri.parse(uriString);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.google.android.apps.maps");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Fall back to any app that can open the map URL
            try {
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (ActivityNotFoundException innerEx) {
                Toast.makeText(getActivity(), localStorageManager.getStringAt(R.string.please_install_map_application), Toast.LENGTH_LONG).show();
            }
        }

        tracking.trackEvent("Jobs_on_a_Map", "View_On_Map", "JMP_View_On_Map");
    }

    /**
     * Produces the location, three spaces, the fa_user glyph, a space and the count, for example
     * "Paris   <glyph> 3"; setUpViews gives the view the FontAwesome typeface so the glyph
     * renders. Returns an empty builder when detached.
     */
    public StringBuilder buildLocationText(UserJob userJob, int size) {
        StringBuilder builder = new StringBuilder();
        if (getActivity() == null) return builder;
        builder.append(userJob.getJobLocation());
        builder.append("   ");
        builder.append(getResources().getString(R.string.fa_user));
        builder.append(" ");
        builder.append(size);
        return builder;
    }

    /**
     * Re-enables the not-interested buttons and shows the unable-to-archive message.
     */
    @Override
    public void showJobError() {
        archiveClickListener.reset();
        showToast(localStorageManager.getStringAt(R.string.unable_to_archive_opportunity));
    }

    @Override
    public void showJobStats() {
        mMainAboutCompany.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the company progress bar that showConfigLoading showed.
     */
    @Override
    public void showJobHistory() {
        mCompanyProgress.setVisibility(View.GONE);

    }

    /**
     * Fills the map card, then builds a StaticMap with one red marker at the job's coordinates,
     * wrapped in a Model. Only element 0's map is loaded, with a map_background placeholder and
     * this fragment as listener. Both the image and the button open the map.
     */
    @Override
    public void showJobName() {
        mMapDirectionTitle.setText(localStorageManager.getStringAt(R.string.action_feedback_location));
        mMapDirectionDistance.setText(userJob.getJobLocationByCombinationCitStateCountry());
        mBtnMapGetDirections.setText(localStorageManager.getStringAt(R.string.get_map_directions));
        mMapDirectionImageView.setOnClickListener(v -> openMap(userJob));
        Model[] OVERVIEW_MODELS = new Model[]{
                new Model(
                        "", "", new StaticMap.GeoPoint(""), new StaticMap(getSearchlightApp())
                        .marker(StaticMap.Marker.Style.RED,
                                new StaticMap.GeoPoint[]{
                                        new StaticMap.GeoPoint(userJob.getJobLatitude()
                                        , userJob.getJobLongitude())
                                })
                ),
        };
        DrawableRequestBuilder requestBuilder = Glide.with(getActivity()).load(OVERVIEW_MODELS[0].getMap());
        requestBuilder.placeholder(new ColorDrawable(getResources().getColor(R.color.map_background)));
        requestBuilder.listener(this);
        requestBuilder.into(mMapDirectionImageView);
        mMapDirection.setVisibility(View.VISIBLE);
        mBtnMapGetDirections.setOnClickListener(v -> openMap(userJob));
    }

    /**
     * Hides the whole map card.
     */
    @Override
    public void showJobStatus() {
        mMapDirection.setVisibility(View.GONE);
    }

    /**
     * Re-enables the save buttons without a message.
     */
    @Override
    public void showJobSchedule() {
        saveClickListener.reset();
    }

    /**
     * Replaces fragment_layout_2 in two-pane layouts and fragment_layout_1 otherwise, adding the
     * change to the back stack so Back returns here. The cached companyObject may still be null.
     */
    @OnClick(R.id.btn_job_details_more_about_company)
    public void onActionMoreAboutCompany() {
        if (getFragmentManager() != null) {
            tracking.trackEvent("Automated_Jobs", "Automated_Job_More_about_Company", "AJ_Automated_Job_More_about_Company");
            AboutFragment aboutFragment = AboutFragment.newInstance(userJob.getUserJobId(), "Automated", "job", companyObject);
            int layout = R.id.fragment_layout_1;
            if (hasTwoPanes()) layout = R.id.fragment_layout_2;
            getFragmentManager().beginTransaction().replace(layout, aboutFragment)
                    .addToBackStack(null).commit();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callbacks = (AutomatedJobDetailCallbacks) activity;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * getGlobalVisibleRect yields the visible part of the top row, so it is fully visible only
     * when that part matches its full size. Example: a 1080x150 row scrolled half off gives a
     * height of 75, not 150, so the bottom bar shows.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
        // Show the bottom action bar only while the top one is not fully visible
        Rect scrollBounds = new Rect();
        if (mOpp_N_Interest_Save_Buttontop.getGlobalVisibleRect(scrollBounds)
                && mOpp_N_Interest_Save_Buttontop.getHeight() == scrollBounds.height()
                && mOpp_N_Interest_Save_Buttontop.getWidth() == scrollBounds.width()
        ) {
            mOpp_N_Interest_Save_Buttonbottom.setVisibility(View.GONE);
            mOpp_N_Interest_Save_ButtonBottom_Placeholder.setVisibility(View.GONE);
        } else {
            mOpp_N_Interest_Save_Buttonbottom.setVisibility(View.VISIBLE);
            mOpp_N_Interest_Save_ButtonBottom_Placeholder.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Caches the object for reuse after view recreation and for AboutFragment. A null or empty
     * description hides the whole section.
     */
    @Override
    public void showCompanyInfo(CompanyObject companyObject) {
        this.companyObject = companyObject;
        if (StringUtils.isNullOrEmpty(companyObject.getDescription())) {
            mJobAboutCompanyDesc.setVisibility(View.GONE);
            mJobAboutCompanyTitle.setVisibility(View.GONE);
            mCompanySpace.setVisibility(View.GONE);

        } else {
            mJobAboutCompanyDesc.setVisibility(View.VISIBLE);
            mJobAboutCompanyTitle.setVisibility(View.VISIBLE);
            mCompanySpace.setVisibility(View.VISIBLE);
            mJobAboutCompanyDesc.setText(this.companyObject.getDescription());
        }
    }

    /**
     * Branches on getSize, not on the array length. Above 1 it uses the count format, 1 uses the
     * singular text, and 0 or below hides the connections card. The adapter is still built from
     * the array and fills the layout in every case.
     */
    @Override
    public void showContactList(UserContact.List contactList) {

        UserContact[] userContactList = contactList.getUserContactList();

        final int size = contactList.getSize();
        if (size > 1) {
            mJobLocationView.setText(buildLocationText(userJob, size));

            mJobConnectionsTitle.setText(String.format(localStorageManager.getStringAt(R.string.action_connections_format), size));
            mMainConnections.setVisibility(View.VISIBLE);
        } else if (size == 1) {
            mJobLocationView.setText(buildLocationText(userJob, 1));
            mJobConnectionsTitle.setText(localStorageManager.getStringAt(R.string.action_single_connection));
            mMainConnections.setVisibility(View.VISIBLE);
        } else {
            mJobLocationView.setText(buildLocationText(userJob, 0));
            mJobConnectionsTitle.setText(String.format(localStorageManager.getStringAt(R.string.action_connections_format), 0));
            mMainConnections.setVisibility(View.GONE);
        }
        final UserContactListAdapter adapter = new UserContactListAdapter(getActivity(), userContactList);
        adapter.setInteractionListener(new UserContactListAdapter.OnAdapterInteractionListener() {
            @Override
            public void onPhoneClick(UserContact contact) {
                // The event is only logged when a host is attached.
                if (callbacks != null) {
                    callbacks.onPhoneClick(contact);
                    tracking.trackEvent("Opportunities", "Phone_icon", "OP_Phone_icon");
                }
            }

            @Override
            public void onEmailClick(UserContact contact) {
                if (callbacks != null) {
                    callbacks.onEmailClick(contact);
                    tracking.trackEvent("Opportunities", "Mail_icon", "OP_Mail_icon");
                }
            }
        });
        adapter.populateLayout(mConnectionsLayout);
    }

    /**
     * Returning false lets Glide handle the failure itself.
     */
    @Override
    public boolean onException(Exception e, StaticMap model,
                               Target<GlideDrawable> target,
                               boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, StaticMap model,
                                   Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
