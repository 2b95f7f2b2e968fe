/*
 * Shows a company's job offerings in a ListView and lets the user save one of them as a target.
 * The job data arrives as a parcelable in the fragment arguments set by newInstance. It is read on
 * attach and on create, and it survives recreation through onSaveInstanceState and
 * onActivityCreated. populateJobsList wires an item click that opens the job URL through
 * MainActivity, and an adapter callback that calls saveJobAsTarget. After a successful save the
 * job is removed from the shared TargetSimilerUserJobs and the host is told through
 * TargetJobsListCallbacks. The list is then rebuilt, or the fragment pops itself off the back
 * stack when no jobs remain.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.adapters.TargetJobsListAdapter;
import com.garlenor.searchlight.data.error.RetrofitException;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.Target;
import com.garlenor.searchlight.dto.TargetSimilerUserJobs;
import com.garlenor.searchlight.dto.UserJob;
import com.garlenor.searchlight.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;

public class TargetJobsListFragment extends BaseFragment {

    /**
     * Holds the host activity, cast in onAttach and cleared in onDetach; onValue checks it for
     * null, so a save that finishes after detach notifies nobody.
     */
    private TargetJobsListCallbacks callbacks;
    private String companyName;

    RestManager restManager;

    LocalStorageManager localStorageManager;

    FireBaseTrackingImpl fireBaseTracking;

    /**
     * Shared job list. Each successful save changes it through removeUserJob, and populateJobsList
     * reads it again afterwards.
     */
    private TargetSimilerUserJobs targetSimilerUserJobs;

    @BindView(R.id.targetJobsList)
    public ListView mTargetJobsList;

    @BindView(R.id.textViewFragment)
    public TextView textView;

    /**
     * The keys "company" and "targetDetail" must match readArguments, and "targetDetail" must also
     * match the saved-state key.
     */
    public static TargetJobsListFragment newInstance(String company, TargetSimilerUserJobs similarUserJobs) {
        TargetJobsListFragment targetJobsListFragment = new TargetJobsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("company", company);
        bundle.putParcelable("targetDetail", similarUserJobs);
        targetJobsListFragment.setArguments(bundle);
        return targetJobsListFragment;
    }

    private void populateJobsList() {
        app();
        // The list is captured once per call. A null at either nesting level yields null, which is
        // passed to the adapter and ignored by the click listener.
        final List<UserJob> list = (this.targetSimilerUserJobs.getUserJobs() == null || this.targetSimilerUserJobs.getUserJobs().getUserJobs() == null) ? null : this.targetSimilerUserJobs.getUserJobs().getUserJobs();
        this.textView.setText(this.localStorageManager.getStringAt(R.string.job_offerings));
        // The heading is shown only in the two-pane layout.
        this.textView.setVisibility(hasTwoPanes() ? View.VISIBLE : View.GONE);
        this.mTargetJobsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Position i indexes the same list given to the adapter; rebuilding through
                // populateJobsList after a removal keeps the two in step.
                if (list != null) {
                    TargetJobsListFragment.this.openJobUrl((UserJob) list.get(i));
                }
            }
        });
        TargetJobsListAdapter targetJobsListAdapter = new TargetJobsListAdapter(getActivity(), this.companyName, list);
        targetJobsListAdapter.setCallbacks(new TargetJobsListAdapter.TargetJobsListCallbacks() {
            @Override
            public void onSaveJob(UserJob userJob) {
                TargetJobsListFragment.this.saveJobAsTarget(userJob);
            }
        });
        this.mTargetJobsList.setAdapter(targetJobsListAdapter);
    }

    /**
     * Called from both onAttach overloads and from onCreate. Each call overwrites companyName and
     * targetSimilerUserJobs from the arguments when they exist.
     */
    private void readArguments() {
        if (getArguments() != null) {
            this.companyName = getArguments().getString("company");
            this.targetSimilerUserJobs = getArguments().getParcelable("targetDetail");
        }
    }

    private void openJobUrl(UserJob userJob) {
        // Skipped when the fragment is detached; otherwise the host is cast to MainActivity to
        // open the URL.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).openUrl(userJob.getJobUrl());
        }
    }

    @Override
    public String getScreenName() {
        // Returns null instead of a title while app() yields null.
        if (app() == null) {
            return null;
        }
        return this.localStorageManager.getStringAt(R.string.job_offerings);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // On recreation, the saved job list replaces the copy read from the arguments; the saved
        // copy includes removals made by saveJobAsTarget.
        if (bundle != null) {
            this.targetSimilerUserJobs = bundle.getParcelable("targetDetail");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection must come first, because populateJobsList and getScreenName dereference
        // localStorageManager and onCreateView uses fireBaseTracking.
        app().getAppComponent().inject(this);
        setRetainInstance(false);
        setHasOptionsMenu(false);
        readArguments();
        if (hasTwoPanes()) {
            setBottomNavigationVisible(true);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (getActivity() != null) {
            // Tracking fires on every view creation, not once per fragment instance.
            this.fireBaseTracking.trackScreen(getActivity(), "Target Jobs List Screen");
        }
        View inflate = layoutInflater.inflate(R.layout.fragment_target_jobs, viewGroup, false);
        ButterKnife.bind(this, inflate);
        // ButterKnife binding has to precede populateJobsList, which uses mTargetJobsList and
        // textView.
        populateJobsList();
        return inflate;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callbacks = null;
        // The toolbar is refreshed only when the host is a MainActivity.
        if (!(getActivity() == null || !(getActivity() instanceof MainActivity))) {
            ((MainActivity) getActivity()).refreshToolbar();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Only a non-null list is saved. When nothing is saved, onActivityCreated keeps the copy
        // from the arguments.
        TargetSimilerUserJobs targetSimilerUserJobs = this.targetSimilerUserJobs;
        if (targetSimilerUserJobs != null) {
            bundle.putParcelable("targetDetail", targetSimilerUserJobs);
        }
    }

    /**
     * Turns the chosen UserJob into a Job target, sends it with updateTarget, and on success drops
     * the job from the list.
     */
    private void saveJobAsTarget(final UserJob userJob) {
        app();
        Target target = new Target();
        // The target is given type "Job" and master id 1, and the job's company name fills both
        // jobCompany and companyName.
        target.setTargetType("Job");
        target.setTargetTypeMasterId(1);
        target.setJobTitle(userJob.getJobTitle());
        target.setJobUrl(userJob.getJobUrl());
        target.setLocation(userJob.getJobLocation());
        target.setJobDescription(userJob.getJobDescription());
        target.setJobCompany(userJob.getCompanyName());
        target.setCompanyName(userJob.getCompanyName());
        // Progress is shown before the request and hidden again in both handlers below.
        showActivityProgress();
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // handlers can touch views.
        this.restManager.updateTarget(target).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BasePresenter.GarleNorServiceObserver<Response<Void>>() {
            @Override
            protected void onSubscribed(Disposable disposable) {
                TargetJobsListFragment.this.addDisposable(disposable);
            }

            @Override
            protected void onRetrofitError(RetrofitException retrofitException) {
                TargetJobsListFragment.this.hideActivityProgress();
                TargetJobsListFragment targetJobsListFragment = TargetJobsListFragment.this;
                targetJobsListFragment.showToast(targetJobsListFragment.localStorageManager.getStringAt(R.string.unable_to_save_job));
            }

            @Override
            protected void onValue(Response<Void> response) {
                // removeUserJob changes the shared object in place, so the list rebuilt below no
                // longer contains this job.
                TargetJobsListFragment.this.targetSimilerUserJobs.removeUserJob(userJob);
                if (TargetJobsListFragment.this.callbacks != null) {
                    TargetJobsListFragment.this.callbacks.onJobRemoved(userJob);
                }
                // Nothing is left if either nested level is null or the list is empty. For
                // example, saving the only job leaves size 0, so the fragment pops itself instead
                // of redrawing an empty list.
                if (TargetJobsListFragment.this.targetSimilerUserJobs.getUserJobs() == null || TargetJobsListFragment.this.targetSimilerUserJobs.getUserJobs().getUserJobs() == null || TargetJobsListFragment.this.targetSimilerUserJobs.getUserJobs().getUserJobs().size() <= 0) {
                    TargetJobsListFragment.this.hideActivityProgress();
                    if (TargetJobsListFragment.this.getFragmentManager() != null) {
                        // popBackStackImmediate runs the pop synchronously, so this fragment is
                        // removed before the method returns.
                        TargetJobsListFragment.this.getFragmentManager().popBackStackImmediate();
                    }
                    return;
                }
                // Otherwise a fresh adapter is built from the updated list and both listeners are
                // attached again.
                TargetJobsListFragment.this.populateJobsList();
                TargetJobsListFragment.this.hideActivityProgress();
            }
        });
    }

    /**
     * The attaching context must implement this interface, or the casts in onAttach throw
     * ClassCastException.
     */
    public interface TargetJobsListCallbacks {
        void onJobRemoved(UserJob userJob);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        readArguments();
        // Both onAttach overloads repeat the same argument read and host cast.
        this.callbacks = (TargetJobsListCallbacks) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        readArguments();
        this.callbacks = (TargetJobsListCallbacks) activity;
    }
}
