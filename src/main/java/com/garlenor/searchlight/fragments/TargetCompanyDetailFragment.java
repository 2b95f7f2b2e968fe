/*
 * Shows a company target's detail screen: name and location from the Target, then industry,
 * founding year and company type from a company record fetched over the network, and a button that
 * opens an about screen. onCreate injects the REST, storage and tracking dependencies.
 * onCreateView binds the views and starts up to two RxJava requests on the io scheduler, whose
 * results come back on the main thread. Results are kept in fields, so a view recreated on the
 * same instance reuses them instead of fetching again, and each request's Disposable is passed to
 * addDisposable. bindTargetDetail overrides the parent's hook and decides whether the
 * company-information button and the canvassed label are shown.
 */
package com.garlenor.searchlight.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import javax.inject.Inject;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.data.error.RetrofitException;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.CompanyInfoParent;
import com.garlenor.searchlight.dto.CompanyObject;
import com.garlenor.searchlight.dto.Target;
import com.garlenor.searchlight.dto.TargetCompany;
import com.garlenor.searchlight.presenter.BasePresenter;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.garlenor.searchlight.views.RobotoTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TargetCompanyDetailFragment extends TargetDetailFragment {
    private TextView industryText;
    private TextView companyTypeText;
    private TextView companyInfoButton;
    private ProgressBar progressBar;
    /**
     * Company record from the first request; when it is non-null, onCreateView redraws from it
     * without making a request.
     */
    private TargetCompany targetCompany;
    private boolean companyLoaded;
    /**
     * Company record from the second request, passed to AboutFragment when the button is tapped;
     * it is still null if that request has not returned or has failed.
     */
    private CompanyObject companyObject;
    private RobotoTextView canvassedText;
    @Inject
    RestManager restManager;

    @Inject
    LocalStorageManager localStorageManager;

    @Inject
    FireBaseTrackingImpl trackingImpl;


    /*****************************************************************
     * Private helper methods
     *****************************************************************/
    private void openCompanyJobs() {
        // Logs the tap, then opens AboutFragment with the target id, fixed type strings and
        // whatever companyObject holds at that moment, which may be null.
        trackingImpl.trackEvent("Target", "Target_Company_Information_Button", "TR_Target_Company_Information_Button");
        showFragment(AboutFragment.newInstance(target.getTargetId(), "Target", "company", companyObject));
    }

    /**
     * Shows the progress bar, requests the "companyInfo" record for the target, and on success
     * stores the record and fills the subtitle and type views from it.
     */
    private void refreshStatusLabel() {
        progressBar.setVisibility(View.VISIBLE);
        restManager.getTargetCompany(target.getTargetId(), "companyInfo")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter.GarleNorServiceObserver<TargetCompany>() {
                    @Override
                    protected void onRetrofitError(RetrofitException error) {
                        // On error only the progress bar is hidden; the subtitle and type views
                        // keep their layout state.
                        companyLoaded = true;
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    protected void onSubscribed(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onValue(TargetCompany company) {
                        companyLoaded = true;
                        // Stored before drawing, so a recreated view can redraw from it in
                        // onCreateView.
                        targetCompany = company;
                        showStatusDialog();
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    protected void onSuccess() {

                    }
                });
    }

    /**
     * Fetches company info and keeps its company object for the information button; the
     * activity-wide progress is hidden on both success and error.
     */
    private void openContactsList() {
        showActivityProgress();
        restManager.getCompanyInfo(target.getTargetId(), "Target", "company")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter.GarleNorServiceObserver<CompanyInfoParent>() {
                    @Override
                    protected void onRetrofitError(RetrofitException error) {
                        hideActivityProgress();
                    }

                    @Override
                    protected void onSubscribed(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onValue(CompanyInfoParent info) {
                        // A missing body or company object leaves any earlier value in place.
                        if (info != null && info.getCompanyObject() != null) {
                            companyObject = info.getCompanyObject();
                        }

                        hideActivityProgress();

                    }

                    @Override
                    protected void onSuccess() {

                    }
                });
    }

    /**
     * Fills the subtitle and type views from targetCompany and does nothing when it is null. The
     * subtitle has four cases: industry and founding year together use
     * target_company_details_format with the industry first; industry alone is shown as it is; a
     * year alone uses founded_in; with neither, the view is hidden. For example, industry "Retail"
     * with an empty year takes the second case and shows just "Retail".
     */
    private void showStatusDialog() {
        if (targetCompany != null) {
            app();
            if (!StringUtils.isNullOrEmpty(targetCompany.getCompanyIndustry())
                    && !StringUtils.isNullOrEmpty(targetCompany.getCompanyFoundedYear())) {
                industryText.setText(String.format(localStorageManager.getStringAt(R.string.target_company_details_format),
                        targetCompany.getCompanyIndustry(), targetCompany.getCompanyFoundedYear()));
                industryText.setVisibility(View.VISIBLE);
            } else if (!StringUtils.isNullOrEmpty(targetCompany.getCompanyIndustry())) {
                industryText.setText(targetCompany.getCompanyIndustry());
                industryText.setVisibility(View.VISIBLE);
            } else if (!StringUtils.isNullOrEmpty(targetCompany.getCompanyFoundedYear())) {
                industryText.setText(String.format(localStorageManager.getStringAt(R.string.founded_in),
                        targetCompany.getCompanyFoundedYear()));
                industryText.setVisibility(View.VISIBLE);
            } else {
                industryText.setVisibility(View.GONE);
            }
            // The type view is shown only when the type text is non-empty.
            if (!StringUtils.isNullOrEmpty(targetCompany.getCompanyType())) {
                companyTypeText.setText(targetCompany.getCompanyType());
                companyTypeText.setVisibility(View.VISIBLE);
            } else {
                companyTypeText.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Injection runs here, before onCreateView uses trackingImpl and localStorageManager.
        app().getAppComponent().inject(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        trackingImpl.trackScreen(getActivity(), "Target Company Detail Screen");
        View root = inflater.inflate(R.layout.fragment_target_company_detail, container, false);
        bindViews(root);

        // Only records not already held are fetched, so a view recreated on the same instance
        // reuses both records.
        if (targetCompany == null) {
            refreshStatusLabel();
        } else {
            showStatusDialog();
        }

        if (companyObject == null) {
            openContactsList();
        }

        // Tells MainActivity that this fragment is visible, then hides the tutorial; the cast
        // requires a MainActivity host.
        MainActivity.isArticleDetailVisible(this);
        ((MainActivity) getActivity()).setTutorialVisible(false);
        return root;
    }

    @Override
    protected void bindTargetDetail() {
        super.bindTargetDetail();

        // The button needs all three conditions: the company research service is enabled, the user
        // id contains "en", and the user country is not "CA". Otherwise the button is hidden.
        if (getSearchlightApp().getConfigurationBundle().isCompanyResearchService()
                && localStorageManager.getUserId().contains("en")
                && !app().getConfigurationBundle().getUserCountry().equals("CA")) {
            companyInfoButton.setVisibility(View.VISIBLE);
        } else {
            companyInfoButton.setVisibility(View.GONE);
        }

        // Only the canvassed case is handled here; otherwise the label keeps its layout
        // visibility.
        if (target.isCanvassed()) {
            canvassedText.setVisibility(View.VISIBLE);
            canvassedText.setText(localStorageManager.getStringAt(R.string.canvassed));
        }
    }

    /**
     * Uses the same "target" argument key as TargetContactDetailFragment.newInstance.
     */
    public static TargetCompanyDetailFragment newInstance(Target target) {
        TargetCompanyDetailFragment frag = new TargetCompanyDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("target", target);
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected void bindViews(View view) {
        // The parent binds its views first; target must already be set when the name and location
        // are read below.
        super.bindViews(view);

        ImageView icon = view.findViewById(R.id.imageview_target_company_icon);
        TextView name = view.findViewById(R.id.target_company_name);
        TextView location = view.findViewById(R.id.target_company_location);
        industryText = view.findViewById(R.id.target_company_subtitle);
        companyTypeText = view.findViewById(R.id.company_type);
        progressBar = view.findViewById(R.id.progressBar);

        // The cast requires button_company_info in the layout to be a MuseoSansTextView.
        companyInfoButton = (MuseoSansTextView) view.findViewById(R.id.button_company_info);
        companyInfoButton.setText(localStorageManager.getStringAt(R.string.company_information));
        companyInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCompanyJobs();
            }
        });
        canvassedText = view.findViewById(R.id.canvassed);

        name.setText(target.getCompanyName());
        // An empty or missing location is shown as "-".
        location.setText(!StringUtils.isNullOrEmpty(target.getLocation()) ? target.getLocation() : "-");

    }
}
