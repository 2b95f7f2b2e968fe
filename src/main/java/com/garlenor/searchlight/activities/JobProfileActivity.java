/*
 * Runs a four-page job profile wizard: a ViewPager holds one fragment per step, and this activity
 * is the view for JobProfileActivityPresenterImpl, which loads and submits step data. onCreate
 * asks the presenter for all steps. The first response builds the pager adapter and jumps to the
 * saved step. Each later response replaces stepsResponse, moves the pager one page forward or
 * back, and hands the response to the fragment on the new page. Next and Back ask the current
 * page's fragment to build a request before calling the presenter, and each failure opens an alert
 * whose retry resends the request from the current page; leaving through Back or Close first
 * checks that fragment for unsaved changes.
 */
package com.garlenor.searchlight.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.adapters.JobProfileFragmentViewPagerAdapter;
import com.garlenor.searchlight.contract.JobProfileActivityContract;
import com.garlenor.searchlight.data.error.RetrofitException;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.AllStepsResponse;
import com.garlenor.searchlight.fragments.ProfileStep1Fragment;
import com.garlenor.searchlight.fragments.ProfileStep2Fragment;
import com.garlenor.searchlight.fragments.ProfileStep3Fragment;
import com.garlenor.searchlight.fragments.ProfileStep4Fragment;
import com.garlenor.searchlight.presenter.JobProfileActivityPresenterImpl;
import com.garlenor.searchlight.view.ProfileViewPager;
import com.garlenor.searchlight.views.MuseoSansTextView;

import java.util.LinkedHashMap;

import javax.inject.Inject;

/**
 * Implements the presenter's view contract and listens to its own pager, so the step bar and
 * subtitle follow both swipes and setCurrentItem calls.
 */
public class JobProfileActivity extends BaseActivity implements JobProfileActivityContract.ProfileActivityView, ViewPager.OnPageChangeListener {

    /**
     * Null until showStepsSubmitted receives a non-null response. The navigation handlers check
     * it, so before that they either do nothing or simply finish.
     */
    private JobProfileFragmentViewPagerAdapter pagerAdapter;

    @BindView(R.id.vProfilePagerView)
    ProfileViewPager mVProfilePagerView;

    @BindView(R.id.btnProfileNextPreviousButton)
    LinearLayout btnProfileNextPreviousButton;

    @BindView(R.id.tvProfileNextButton)
    MuseoSansTextView mNext;

    @BindView(R.id.tvProfilePreviousButton)
    MuseoSansTextView mPrevious;

    @BindView(R.id.txtJobProfileStep1)
    TextView mTxtJobProfileStep1;

    @BindView(R.id.txtJobProfileStep2)
    TextView mTxtJobProfileStep2;

    @BindView(R.id.txtJobProfileStep3)
    TextView mTxtJobProfileStep3;

    @BindView(R.id.txtJobProfileStep4)
    TextView mTxtJobProfileStep4;

    @BindView(R.id.txtProfileClose)
    TextView mTxtProfileClose;

    @BindView(R.id.txtJobOnBoardingTitle)
    TextView mTxtJobOnBoardingTitle;

    @BindView(R.id.txtJobOnBoardingSubtitle)
    TextView mTxtJobOnBoardingSubTitle;

    @BindView(R.id.searching_container)
    LinearLayout   mSearchingContainer;

    @BindView(R.id.searching_targets)
    LinearLayout   mSearchTargetsContainer;

    @BindView(R.id.searching_label)
    TextView       searchingLabel;

    @BindView(R.id.search_target_1)
    TextView       searchTarget1;

    @BindView(R.id.search_target_2)
    TextView       searchTarget2;

    @BindView(R.id.search_target_3)
    TextView       searchTarget3;

    @BindView(R.id.search_target_4)
    TextView       searchTarget4;

    @BindView(R.id.search_target_more)
    TextView       searchTargetMore;

    @BindView(R.id.progress_bar)
    ProgressBar    mActualProgressBar;

    @BindView(R.id.progress_bar_layout)
    FrameLayout    mProgressBarLayout;

    /**
     * Created in onCreate only after views are bound, because its results arrive through this
     * view's callbacks; detached in onDestroy.
     */
    private JobProfileActivityPresenterImpl presenter;
    private SearchlightApplication app;
    /**
     * Kept as a field so the anonymous Yes and No listeners in showSaveDialog can cancel the
     * dialog they belong to.
     */
    private AlertDialog dialog;
    /**
     * Filled by appComponent.inject in onCreate; each event passes a category, an action and a
     * label string.
     */
    @Inject
    FireBaseTrackingImpl tracker;

    /**
     * Background task that cycles the search target labels. There is at most one, because
     * startSearchAnimation stops the old task first and stopSearchAnimation nulls the field after
     * cancelling.
     */
    private AsyncTask<Void, Integer, Void> searchTask;

    /**
     * Latest response from the presenter, replaced by each result callback that moves the pager
     * and handed to the fragment on the page shown next.
     */
    private AllStepsResponse stepsResponse;
    /**
     * These three values are read only from the first load in showStepsSubmitted and copied into
     * every later stored response, so they survive whatever later responses carry.
     */
    private boolean partTimeHoursMatchingEnabled;
    private LinkedHashMap<String, String> partTimeHrMap;
    private Integer[] yearsOfExp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_profile_activity);
        // Injection must come before setupViews, which reads every label through
        // localStorageManager.
        SearchlightApplication.appComponent.inject(this);
        app = ((SearchlightApplication) getApplication());
        // Binding needs the layout set just above, and the bound views are used right after by
        // setupViews.
        ButterKnife.bind(this);
        setupViews();
        presenter = new JobProfileActivityPresenterImpl(this, app);
        presenter.loadAllSteps();
    }

    /**
     * Filled by the same inject call in onCreate as the fields above, and the source of every
     * visible string in this screen.
     */
    @Inject
    LocalStorageManager localStorageManager;

    /**
     * cancel(true) interrupts the worker's two-second sleep, so its loop returns at once instead
     * of running until the next isCancelled check.
     */
    private void stopSearchAnimation() {
        mSearchingContainer.setVisibility(View.GONE);
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the endless background loop together with the activity before detaching the
        // presenter and calling the superclass.
        stopSearchAnimation();
        presenter.onDetach();
        super.onDestroy();
    }

    /**
     * Sets the static localized labels and hides the Next/Back bar until the first
     * setButtonsEnabled call picks the buttons for the loaded step.
     */
    private void setupViews() {
        mTxtProfileClose.setText(localStorageManager.getStringAt(R.string.job_profile_close));
        mTxtJobOnBoardingTitle.setText(localStorageManager.getStringAt(R.string.job_profile_jobs_onboarding));
        mTxtJobOnBoardingSubTitle.setText(localStorageManager.getStringAt(R.string.job_profile_jobs_onboarding_about_me));
        mNext.setText(localStorageManager.getStringAt(R.string.next));
        mPrevious.setText(localStorageManager.getStringAt(R.string.back));
        btnProfileNextPreviousButton.setVisibility(View.GONE);
        // A limit of 3 keeps up to three pages on each side of the current one attached, so with
        // four steps every page stays alive while the user moves around.
        mVProfilePagerView.setOffscreenPageLimit(3);
        mVProfilePagerView.addOnPageChangeListener(this);
        searchingLabel.setText(localStorageManager.getStringAt(R.string.job_preferences_search_text));
        searchTarget1.setText(localStorageManager.getStringAt(R.string.job_preferences_search_target1));
        searchTarget2.setText(localStorageManager.getStringAt(R.string.job_preferences_search_target2));
        searchTarget3.setText(localStorageManager.getStringAt(R.string.job_preferences_search_target3));
        searchTarget4.setText(localStorageManager.getStringAt(R.string.job_preferences_search_target4));
        searchTargetMore.setText(localStorageManager.getStringAt(R.string.job_preferences_search_target_more));
    }

    /**
     * Yes cancels the dialog and finishes with RESULT_CANCELED through leaveProfile. No only
     * cancels it, and the user stays on the current step.
     */
    private void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.profile_alert_dialog, null);
        builder.setView(dialogView);

        Button yes = dialogView.findViewById(R.id.confirmYesButton);
        Button no = dialogView.findViewById(R.id.confirmNoButton);
        TextView tvTitle = (MuseoSansTextView) dialogView.findViewById(R.id.tvTitle);
        TextView tvSubtitle = (MuseoSansTextView) dialogView.findViewById(R.id.tvSubTitle);
        // Clearing the transformation method shows the localized labels as stored, without a
        // default transformation such as forced capitals.
        yes.setTransformationMethod(null);
        no.setTransformationMethod(null);

        yes.setText(localStorageManager.getStringAt(R.string.ga_dialog_yes_button));
        no.setText(localStorageManager.getStringAt(R.string.ga_dialog_no_button));
        tvTitle.setText(localStorageManager.getStringAt(R.string.ga_dialog_title));
        tvSubtitle.setText(localStorageManager.getStringAt(R.string.profile_data_save_dialog_subtitle));

        dialog = builder.create();
        // Not cancelable, so Back or a touch outside cannot dismiss it; only the two buttons close
        // it.
        dialog.setCancelable(false);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                leaveProfile();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // Skips showing when the activity is already finishing, so no window is attached to an
        // activity that is going away.
        if (!dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
    }

    private void leaveProfile() {
        finishActivity();
    }

    /**
     * Makes one child of mSearchTargetsContainer visible at a time, advancing every two seconds
     * and wrapping around. With four children, indices 0, 1, 2 and 3 appear at 0 s, 2 s, 4 s and 6
     * s, then 0 again at 8 s.
     */
    private void startSearchAnimation() {
        // Stopping first ensures only one cycling task exists, even if showContent is called
        // again.
        stopSearchAnimation();
        mSearchingContainer.setVisibility(View.VISIBLE);
        // Read once on the UI thread and captured, so the worker and the update step share the
        // same bound.
        final int childCount = mSearchTargetsContainer.getChildCount();
        // Uses the thread pool executor because an endless task on the default serial executor
        // would block every other AsyncTask started with execute().
        searchTask = new AsyncTask<Void, Integer, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // The loop never ends by itself. Its only exits are an interrupted sleep or a
                // cancelled check after a sleep, and both come from stopSearchAnimation.
                while (true) {
                    int i = 0;
                    do {
                        // The index is published before the sleep, so each label appears at once
                        // and stays for the full two seconds.
                        publishProgress(i);

                        try {
                            Thread.sleep(2000 /*2s*/);
                        } catch (InterruptedException e) {
                            return null;
                        }

                        // Catches a cancel that did not interrupt the sleep, so no further index
                        // is published.
                        if (isCancelled()) {
                            return null;
                        }
                        i++;
                    } while (i < childCount);
                }
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                // Runs on the UI thread and shows only the child at the published index. With
                // childCount 0, the loop does nothing.
                int visibleIndex = values[0];
                for (int i = 0; i < childCount; i++) {
                    View view = mSearchTargetsContainer.getChildAt(i);
                    view.setVisibility(i == visibleIndex ? View.VISIBLE : View.GONE);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Removes the overlay and its spinner and ends the search cycle started by showContent.
     */
    @Override
    public void onProfileLoadStarted() {
        mProgressBarLayout.setVisibility(View.GONE);
        mActualProgressBar.setVisibility(View.GONE);
        stopSearchAnimation();
    }

    @Override
    public void onBackPressed() {
        // Before the pager has an adapter, Back finishes at once. Afterward, the adapter's
        // fragment for the current page is asked about unsaved changes; if it has some, the save
        // dialog opens instead of leaving, and the close event is tracked only in that case.
        if (mVProfilePagerView != null && mVProfilePagerView.getAdapter() != null) {
            int currentStep = mVProfilePagerView.getCurrentItem();
            if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
                // The casts follow page order, ProfileStep1Fragment to ProfileStep4Fragment for
                // pages 0 to 3, while the event labels call pages 1 and 2 Step_2a and Step_2b.
                if (currentStep == 0 && ((ProfileStep1Fragment) pagerAdapter.getItem(currentStep)).hasChanges()) {
                    showSaveDialog();
                    tracker.trackEvent("Job_Profile_Onboarding", "Step_1_Close" ,"JPO_Step_1_Close" );
                } else if (currentStep == 1 && ((ProfileStep2Fragment)pagerAdapter.getItem(currentStep)).hasUnsavedChanges()) {
                    showSaveDialog();
                    tracker.trackEvent("Job_Profile_Onboarding", "Step_2a_Close" ,"JPO_Step_2a_Close" );
                } else if (currentStep == 2 && ((ProfileStep3Fragment) pagerAdapter.getItem(currentStep)).hasChanges()) {
                    showSaveDialog();
                    tracker.trackEvent("Job_Profile_Onboarding", "Step_2b_Close" ,"JPO_Step_2b_Close" );
                } else if (currentStep == 3 && ((ProfileStep4Fragment) pagerAdapter.getItem(currentStep)).isProfileChanged()) {
                    showSaveDialog();
                    tracker.trackEvent("Job_Profile_Onboarding", "Step_3_Close" ,"JPO_Step_3_Close" );
                } else {
                    // RESULT_CANCELED is set before the default Back handling finishes the
                    // activity.
                    finishActivity();
                    super.onBackPressed();
                }
            }
        } else {
            finishActivity();
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btnProfileClose)
    public void closeProfile() {
        // Uses the same leave rules as Back, except the close event is tracked before the change
        // check, so it is sent whether or not the dialog appears.
        if (mVProfilePagerView != null && mVProfilePagerView.getAdapter() != null) {
            int currentStep = mVProfilePagerView.getCurrentItem();
            if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
                //analytics
                if (currentStep == 0) {
                    tracker.trackEvent("Job_Profile_Onboarding", "Step_1_Close" ,"JPO_Step_1_Close" );
                } else if (currentStep == 1) {
                    tracker.trackEvent("Job_Profile_Onboarding", "Step_2a_Close" ,"JPO_Step_2a_Close" );
                } else if (currentStep == 2) {
                    tracker.trackEvent("Job_Profile_Onboarding", "Step_2b_Close" ,"JPO_Step_2b_Close" );
                } else if (currentStep == 3) {
                    tracker.trackEvent("Job_Profile_Onboarding", "Step_3_Close" ,"JPO_Step_3_Close" );
                }
                if (currentStep == 0 && ((ProfileStep1Fragment) pagerAdapter.getItem(currentStep)).hasChanges()) {
                    showSaveDialog();
                } else if (currentStep == 1 && ((ProfileStep2Fragment)pagerAdapter.getItem(currentStep)).hasUnsavedChanges()) {
                    showSaveDialog();
                } else if (currentStep == 2 && ((ProfileStep3Fragment) pagerAdapter.getItem(currentStep)).hasChanges()) {
                    showSaveDialog();
                } else if (currentStep == 3 && ((ProfileStep4Fragment) pagerAdapter.getItem(currentStep)).isProfileChanged()) {
                    showSaveDialog();
                } else {
                    finishActivity();
                }
            }
        } else {
            finishActivity();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Also fires for setCurrentItem calls made by the result callbacks, keeping the step bar, Next
     * label and subtitle in line with the visible page.
     */
    @Override
    public void onPageSelected(int position) {
        showStepProgress(position);
        updateSubtitle(position);
    }

    @OnClick(R.id.pbJobProfileSteps)
    public void progressClick() {
    }

    /**
     * The current page's fragment builds its request with true. Only when that returns true is the
     * request sent through the presenter's flagged call with finish false and the Next event
     * tracked. The pager is not moved here; the WithFlag callbacks below move it forward.
     */
    @OnClick(R.id.txtProfileNextButton)
    public void nextProfile() {
        if (pagerAdapter != null) {
            int currentStep = mVProfilePagerView.getCurrentItem();
            switch (currentStep) {
                case 0:
                    if (pagerAdapter.getItem(currentStep) != null && ((ProfileStep1Fragment) pagerAdapter.getItem(currentStep)).buildStepOneRequest(true)) {
                        presenter.submitStepOne(((ProfileStep1Fragment) pagerAdapter.getItem(currentStep)).getStepOneRequest(), false);
						tracker.trackEvent("Job_Profile_Onboarding", "Step_1_Next" ,"JPO_Step_1_Next" );
                    }

                    break;
                case 1:
                    if (pagerAdapter.getItem(currentStep) != null && ((ProfileStep2Fragment) pagerAdapter.getItem(currentStep)).buildRequest(true)) {
                        presenter.submitStepTwoFlagged(((ProfileStep2Fragment) pagerAdapter.getItem(currentStep)).getStepTwoRequest(), false);
                        tracker.trackEvent("Job_Profile_Onboarding", "Step_2a_Next" ,"JPO_Step_2a_Next" );
                    }
                    break;
                case 2:
                    if (pagerAdapter.getItem(currentStep) != null && ((ProfileStep3Fragment) pagerAdapter.getItem(currentStep)).buildRequest(true)) {
                        presenter.updateStepTwoFlagged(((ProfileStep3Fragment) pagerAdapter.getItem(currentStep)).getStepTwoRequest(), false);
                        tracker.trackEvent("Job_Profile_Onboarding", "Step_2b_Next" ,"JPO_Step_2b_Next" );
                    }
                    break;
                case 3:
                    // On the last page, completion is tracked before the request is sent, so it is
                    // recorded even if the submit then fails.
                    if (pagerAdapter.getItem(currentStep) != null && ((ProfileStep4Fragment) pagerAdapter.getItem(currentStep)).buildStepRequest(true)) {
                        tracker.trackEvent("Job_Profile_Onboarding", "Job_Profile_Onboarding_Completed" ,"JPO_Job_Profile_Onboarding_Completed" );
                        presenter.submitStepFourFlagged(((ProfileStep4Fragment) pagerAdapter.getItem(currentStep)).getStepFourRequest(), false);
                    }
                    break;
            }
        }
    }

    /**
     * Page 0 has no case, since the first step offers no Back. Pages 1 to 3 build with false and
     * use the unflagged presenter calls, and the pager moves back only in showSteps,
     * showStepsUpdated and showStepsSaved.
     */
    @OnClick(R.id.txtProfilePreviousButton)
    public void previousProfile() {
        if (pagerAdapter != null) {
            int currentStep = mVProfilePagerView.getCurrentItem();

            switch (currentStep) {

                case 1:
                    if (pagerAdapter.getItem(currentStep) != null && ((ProfileStep2Fragment)pagerAdapter.getItem(currentStep)).buildRequest(false)) {
                        presenter.submitStepTwo(((ProfileStep2Fragment)pagerAdapter.getItem(currentStep)).getStepTwoRequest());
                        tracker.trackEvent("Job_Profile_Onboarding", "Step_2a_Back" ,"JPO_Step_2a_Back" );
                    }
                    break;
                case 2:
                    if (pagerAdapter.getItem(currentStep) != null && ((ProfileStep3Fragment) pagerAdapter.getItem(currentStep)).buildRequest(false)) {
                        presenter.updateStepTwo(((ProfileStep3Fragment) pagerAdapter.getItem(currentStep)).getStepTwoRequest());
                        tracker.trackEvent("Job_Profile_Onboarding", "Step_2b_Back" ,"JPO_Step_2b_Back" );
                    }
                    break;
                case 3:
                    if (pagerAdapter.getItem(currentStep) != null && ((ProfileStep4Fragment) pagerAdapter.getItem(currentStep)).buildStepRequest(false)) {
                        presenter.submitStepFour(((ProfileStep4Fragment) pagerAdapter.getItem(currentStep)).getStepFourRequest());
                        tracker.trackEvent("Job_Profile_Onboarding", "Step_3_Back" ,"JPO_Step_3_Back" );
                    }
                    break;
            }
        }
    }

    /**
     * Shared exit for Close, for Back without changes, for the dialog's Yes button and for
     * callbacks given finish true.
     */
    public void finishActivity() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Fills the bars as a progress line: bars up to and including itemNum turn sky_blue, later
     * ones half_transparent_grey. For itemNum 2, bars 1 to 3 are blue and bar 4 grey. Only page 3
     * relabels Next as done, and values outside 0 to 3 change nothing.
     */
    @Override
    public void showStepProgress(int itemNum) {
        switch (itemNum) {
            case 0:
                mTxtJobProfileStep4.setBackgroundColor(ContextCompat.getColor(this, R.color.half_transparent_grey));
                mTxtJobProfileStep3.setBackgroundColor(ContextCompat.getColor(this, R.color.half_transparent_grey));
                mTxtJobProfileStep2.setBackgroundColor(ContextCompat.getColor(this, R.color.half_transparent_grey));
                mNext.setText(localStorageManager.getStringAt(R.string.next));
                mTxtJobProfileStep1.setBackgroundColor(ContextCompat.getColor(this, R.color.sky_blue));
                break;
            case 1:
                mTxtJobProfileStep4.setBackgroundColor(ContextCompat.getColor(this, R.color.half_transparent_grey));
                mTxtJobProfileStep3.setBackgroundColor(ContextCompat.getColor(this, R.color.half_transparent_grey));
                mTxtJobProfileStep2.setBackgroundColor(ContextCompat.getColor(this, R.color.sky_blue));
                mTxtJobProfileStep1.setBackgroundColor(ContextCompat.getColor(this, R.color.sky_blue));
                mNext.setText(localStorageManager.getStringAt(R.string.next));
                break;
            case 2:
                mTxtJobProfileStep4.setBackgroundColor(ContextCompat.getColor(this, R.color.half_transparent_grey));
                mTxtJobProfileStep3.setBackgroundColor(ContextCompat.getColor(this, R.color.sky_blue));
                mTxtJobProfileStep2.setBackgroundColor(ContextCompat.getColor(this, R.color.sky_blue));
                mTxtJobProfileStep1.setBackgroundColor(ContextCompat.getColor(this, R.color.sky_blue));
                mNext.setText(localStorageManager.getStringAt(R.string.next));
                break;

            case 3:
                mTxtJobProfileStep4.setBackgroundColor(ContextCompat.getColor(this, R.color.sky_blue));
                mTxtJobProfileStep3.setBackgroundColor(ContextCompat.getColor(this, R.color.sky_blue));
                mTxtJobProfileStep2.setBackgroundColor(ContextCompat.getColor(this, R.color.sky_blue));
                mTxtJobProfileStep1.setBackgroundColor(ContextCompat.getColor(this, R.color.sky_blue));
                mNext.setText(localStorageManager.getStringAt(R.string.done));
                break;
        }
    }

    /**
     * Subtitles follow page order: about me, two preference pages, then location. Any other value
     * leaves the text unchanged.
     */
    public void updateSubtitle(int itemNum) {
        switch (itemNum) {
            case 0:
                mTxtJobOnBoardingSubTitle.setText(localStorageManager.getStringAt(R.string.job_profile_jobs_onboarding_about_me));
                break;
            case 1:
                mTxtJobOnBoardingSubTitle.setText(localStorageManager.getStringAt(R.string.job_profile_jobs_onboarding_preference_1));
                break;
            case 2:
                mTxtJobOnBoardingSubTitle.setText(localStorageManager.getStringAt(R.string.job_profile_jobs_onboarding_preference_2));
                break;
            case 3:
                mTxtJobOnBoardingSubTitle.setText(localStorageManager.getStringAt(R.string.job_profile_jobs_onboarding_location));
                break;

        }
    }

    /**
     * Public accessor for the latest stored response, which has the three retained fields copied
     * into it, except for the first load that supplied them.
     */
    public AllStepsResponse getStepsResponse() {
        return stepsResponse;
    }

    /**
     * Handles the initial load by keeping the retained fields, building the adapter and attaching
     * it. A null response leaves the pager without an adapter and shows the bar with both buttons
     * hidden, so only Back or Close can leave.
     */
    @Override
    public void showStepsSubmitted(final AllStepsResponse resp) {
        if (resp != null) {
            this.stepsResponse = resp;
            this.partTimeHoursMatchingEnabled = resp.isPartTimeHoursMatchingEnabled();
            this.partTimeHrMap = resp.getPartTimeHrMap();
            this.yearsOfExp = resp.getYearsOfExp();
            pagerAdapter = new JobProfileFragmentViewPagerAdapter(getSupportFragmentManager());
            mVProfilePagerView.setAdapter(pagerAdapter);
            // The pager makes its pages when it is next laid out; the step is shown once they exist.
            mVProfilePagerView.post(new Runnable() {
                @Override
                public void run() {
                    goToStep(resp.getJobPreferenceStep());
                }
            });
        } else {
            setButtonsEnabled(false, false);
        }
    }

    /**
     * Unlike the other WithFlag callbacks, this one never moves the pager. The profile is marked
     * completed before either branch, so that happens even when finish closes with
     * RESULT_CANCELED; otherwise the activity closes with RESULT_OK.
     */
    @Override
    public void showStepsSubmittedWithFlag(AllStepsResponse resp, boolean finish) {
        app.markJobProfileCompleted();

        if (finish) {
            finishActivity();
        } else {
            this.stepsResponse = resp;
            stepsResponse.setPartTimeHoursMatchingEnabled(partTimeHoursMatchingEnabled);
            stepsResponse.setPartTimeHrMap(partTimeHrMap);
            stepsResponse.setYearsOfExp(yearsOfExp);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Moves back one page and casts that page to ProfileStep3Fragment, so it expects page 3 to be
     * current; both buttons show because the page reached is not the first.
     */
    @Override
    public void showStepsSaved(AllStepsResponse resp) {
        this.stepsResponse = resp;
        stepsResponse.setPartTimeHoursMatchingEnabled(partTimeHoursMatchingEnabled);
        stepsResponse.setPartTimeHrMap(partTimeHrMap);
        stepsResponse.setYearsOfExp(yearsOfExp);

        setButtonsEnabled(true, true);
        int cur = mVProfilePagerView.getCurrentItem();
        // setCurrentItem runs onPageSelected before the fragment is filled, so the bar and
        // subtitle are already updated when the fragment receives the response.
        mVProfilePagerView.setCurrentItem(cur - 1, true);
        ((ProfileStep3Fragment) pagerAdapter.getItem(cur - 1)).loadResponse(stepsResponse);
    }

    /**
     * With finish false, it moves forward one page and fills ProfileStep2Fragment, so it expects
     * page 0 to be showing. With finish true, it stores nothing and closes with RESULT_CANCELED.
     */
    @Override
    public void showStepsSavedWithFlag(AllStepsResponse resp, boolean finish) {
        if (finish) {
            finishActivity();
        } else {
            this.stepsResponse = resp;
            stepsResponse.setPartTimeHoursMatchingEnabled(partTimeHoursMatchingEnabled);
            stepsResponse.setPartTimeHrMap(partTimeHrMap);
            stepsResponse.setYearsOfExp(yearsOfExp);

            int cur = mVProfilePagerView.getCurrentItem();
            mVProfilePagerView.setCurrentItem(cur + 1, true);
            ((ProfileStep2Fragment) pagerAdapter.getItem(cur + 1)).populateSteps(stepsResponse);
        }
    }

    /**
     * Expects page 2 to be current: the page it lands on, cur - 1, must be ProfileStep2Fragment,
     * which is repopulated from the response.
     */
    @Override
    public void showStepsUpdated(AllStepsResponse resp) {
        this.stepsResponse = resp;
        stepsResponse.setPartTimeHoursMatchingEnabled(partTimeHoursMatchingEnabled);
        stepsResponse.setPartTimeHrMap(partTimeHrMap);
        stepsResponse.setYearsOfExp(yearsOfExp);

        setButtonsEnabled(true, true);
        int cur = mVProfilePagerView.getCurrentItem();
        mVProfilePagerView.setCurrentItem(cur - 1, true);
        ((ProfileStep2Fragment) pagerAdapter.getItem(cur - 1)).populateSteps(stepsResponse);
    }

    /**
     * Moves from page 2 forward to page 3 and fills ProfileStep4Fragment; finish true closes with
     * RESULT_CANCELED instead.
     */
    @Override
    public void showStepsUpdatedWithFlag(AllStepsResponse resp, boolean finish) {
        if (finish) {
            finishActivity();
        } else {
            this.stepsResponse = resp;
            stepsResponse.setPartTimeHoursMatchingEnabled(partTimeHoursMatchingEnabled);
            stepsResponse.setPartTimeHrMap(partTimeHrMap);
            stepsResponse.setYearsOfExp(yearsOfExp);

            int cur = mVProfilePagerView.getCurrentItem();
            mVProfilePagerView.setCurrentItem(cur + 1, true);
            ((ProfileStep4Fragment) pagerAdapter.getItem(cur + 1)).populateFromResponse(stepsResponse);
        }
    }

    /**
     * Moves from page 1 back to page 0 and repopulates ProfileStep1Fragment. Back is hidden
     * because the first page has none.
     */
    @Override
    public void showSteps(AllStepsResponse resp) {
        this.stepsResponse = resp;
        stepsResponse.setPartTimeHoursMatchingEnabled(partTimeHoursMatchingEnabled);
        stepsResponse.setPartTimeHrMap(partTimeHrMap);
        stepsResponse.setYearsOfExp(yearsOfExp);

        setButtonsEnabled(false, true);
        int cur = mVProfilePagerView.getCurrentItem();
        mVProfilePagerView.setCurrentItem(cur - 1, true);
        ((ProfileStep1Fragment) pagerAdapter.getItem(cur - 1)).populateFromResponse(stepsResponse);
    }

    /**
     * Moves from page 1 forward to page 2 and loads ProfileStep3Fragment; finish true closes with
     * RESULT_CANCELED instead.
     */
    @Override
    public void showStepsWithFlag(AllStepsResponse resp, boolean finish) {
        if (finish) {
            finishActivity();
        } else {
            this.stepsResponse = resp;
            stepsResponse.setPartTimeHoursMatchingEnabled(partTimeHoursMatchingEnabled);
            stepsResponse.setPartTimeHrMap(partTimeHrMap);
            stepsResponse.setYearsOfExp(yearsOfExp);

            int cur = mVProfilePagerView.getCurrentItem();
            mVProfilePagerView.setCurrentItem(cur + 1, true);
            ((ProfileStep3Fragment) pagerAdapter.getItem(cur + 1)).loadResponse(stepsResponse);
        }
    }

    /**
     * ONE goes to page 0 with Back hidden, TWO to page 1, and THREE to page 3, the
     * ProfileStep4Fragment, so page 2 is never a start page. Only the fragment on the chosen page
     * is filled from stepsResponse.
     */
    public void goToStep(String step) {
        // The step where the user left the profile, by default it will be the first one
        switch (step) {
            case "ONE":
                mVProfilePagerView.setCurrentItem(0);
                setButtonsEnabled(false, true);
                ((ProfileStep1Fragment) pagerAdapter.getItem(0)).populateFromResponse(stepsResponse);
                break;
            case "TWO":
                mVProfilePagerView.setCurrentItem(1);
                setButtonsEnabled(true, true);
                ((ProfileStep2Fragment) pagerAdapter.getItem(1)).populateSteps(stepsResponse);
                break;
            case "THREE":
                mVProfilePagerView.setCurrentItem(3);
                setButtonsEnabled(true, true);
                ((ProfileStep4Fragment) pagerAdapter.getItem(3)).populateFromResponse(stepsResponse);
                break;
            default:
                mVProfilePagerView.setCurrentItem(0);
                setButtonsEnabled(false, true);
                ((ProfileStep1Fragment) pagerAdapter.getItem(0)).populateFromResponse(stepsResponse);
                break;
        }

    }

    /**
     * A failed full load hides both navigation buttons and hands showAlertDialog a Runnable that
     * calls loadAllSteps again.
     */
    @Override
    public void showLoadError(RetrofitException e) {
        setButtonsEnabled(false, false);
        showAlertDialog(localStorageManager.getStringAt(R.string.profile_not_saved_error), new Runnable() {
            @Override
            public void run() {
                presenter.loadAllSteps();
            }
        }, null);
    }

    /**
     * Controls visibility, not enabled state: the bar is always made visible and each button is
     * shown or removed. Enabled state is set by updateNextButton.
     */
    @Override
    public void setButtonsEnabled(boolean previous, boolean next) {
        btnProfileNextPreviousButton.setVisibility(View.VISIBLE);
        mNext.setVisibility(next ? View.VISIBLE : View.GONE);
        mPrevious.setVisibility(previous ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies only when step is the page currently shown, so an off-screen page cannot change Next
     * for another step. A disabled Next is grey and an enabled one white.
     */
    public void updateNextButton(boolean enabled, int step) {
        if (mVProfilePagerView != null && mVProfilePagerView.getCurrentItem() == step) {
            mNext.setEnabled(enabled);
            mNext.setTextColor(ContextCompat.getColor(this, enabled ? R.color.FFFFF_WHITE
                    : R.color.grey));
        }
    }

    /**
     * Shows the overlay without its spinner and starts the cycling search labels inside it;
     * onProfileLoadStarted hides it and stops the cycle.
     */
    @Override
    public void showContent() {
        mProgressBarLayout.setVisibility(View.VISIBLE);
        mActualProgressBar.setVisibility(View.GONE);
        startSearchAnimation();
    }

    /**
     * Each error callback shows the same not-saved message with a retry Runnable that rebuilds the
     * request from the page current when it runs. The cast sets the expected page, here page 2,
     * resent through updateStepTwo.
     */
    @Override
    public void showInitError(RetrofitException e) {
        showAlertDialog(localStorageManager.getStringAt(R.string.profile_not_saved_error), new Runnable() {
            @Override
            public void run() {
                int cur = mVProfilePagerView.getCurrentItem();
                presenter.updateStepTwo(((ProfileStep3Fragment) pagerAdapter.getItem(cur)).getStepTwoRequest());
            }
        }, null);
    }

    /**
     * Retry expects page 1 and resends through submitStepTwo.
     */
    @Override
    public void showFinishError(RetrofitException e) {
        showAlertDialog(localStorageManager.getStringAt(R.string.profile_not_saved_error), new Runnable() {
            @Override
            public void run() {
                int cur = mVProfilePagerView.getCurrentItem();
                presenter.submitStepTwo(((ProfileStep2Fragment)pagerAdapter.getItem(cur)).getStepTwoRequest());
            }
        }, null);
    }

    /**
     * Retry expects page 3 and resends through submitStepFourFlagged with the failed call's finish
     * flag.
     */
    @Override
    public void showSaveError(RetrofitException e, final boolean finish) {
        showAlertDialog(localStorageManager.getStringAt(R.string.profile_not_saved_error), new Runnable() {
            @Override
            public void run() {
                int cur = mVProfilePagerView.getCurrentItem();
                presenter.submitStepFourFlagged(((ProfileStep4Fragment) pagerAdapter.getItem(cur)).getStepFourRequest(), finish);
            }
        }, null);
    }

    /**
     * Retry expects page 1 and uses submitStepTwoFlagged with the original finish flag.
     */
    @Override
    public void showDeleteError(RetrofitException e, final boolean finish) {
        showAlertDialog(localStorageManager.getStringAt(R.string.profile_not_saved_error), new Runnable() {
            @Override
            public void run() {
                int cur = mVProfilePagerView.getCurrentItem();
                presenter.submitStepTwoFlagged(((ProfileStep2Fragment) pagerAdapter.getItem(cur)).getStepTwoRequest(), finish);
            }
        }, null);
    }

    /**
     * Retry expects page 2 and uses updateStepTwoFlagged with the original finish flag.
     */
    @Override
    public void showSubmitError(RetrofitException e, final boolean finish) {
        showAlertDialog(localStorageManager.getStringAt(R.string.profile_not_saved_error), new Runnable() {
            @Override
            public void run() {
                int cur = mVProfilePagerView.getCurrentItem();
                presenter.updateStepTwoFlagged(((ProfileStep3Fragment) pagerAdapter.getItem(cur)).getStepTwoRequest(), finish);
            }
        }, null);
    }

    /**
     * Retry expects page 0 and resubmits step one with the original finish flag.
     */
    @Override
    public void showLoadErrorWithRetry(RetrofitException e, final boolean finish) {
        showAlertDialog(localStorageManager.getStringAt(R.string.profile_not_saved_error), new Runnable() {
            @Override
            public void run() {
                int cur = mVProfilePagerView.getCurrentItem();
                presenter.submitStepOne(((ProfileStep1Fragment) pagerAdapter.getItem(cur)).getStepOneRequest(), finish);
            }
        }, null);
    }

    /**
     * Retry expects page 3 and uses the unflagged submitStepFour.
     */
    @Override
    public void showStepError(RetrofitException e) {
        showAlertDialog(localStorageManager.getStringAt(R.string.profile_not_saved_error), new Runnable() {
            @Override
            public void run() {
                int cur = mVProfilePagerView.getCurrentItem();
                presenter.submitStepFour(((ProfileStep4Fragment) pagerAdapter.getItem(cur)).getStepFourRequest());
            }
        }, null);
    }

    /**
     * Shows the overlay together with its spinner, unlike showContent, which leaves the spinner
     * hidden.
     */
    @Override
    public void showProgress() {
        mProgressBarLayout.setVisibility(View.VISIBLE);
        mActualProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the overlay and spinner only; a running search task keeps cycling until
     * stopSearchAnimation cancels it.
     */
    @Override
    public void hideProgress() {
        mProgressBarLayout.setVisibility(View.GONE);
        mActualProgressBar.setVisibility(View.GONE);
    }
}
