/*
 * Shows a company profile with its description, basic facts, competitors and key people, taken
 * from a CompanyObject passed in the fragment arguments and hosted by MainActivity. The object is
 * read in onCreate and again in onActivityCreated. It is then handed to
 * AboutPresenter.renderSummary, or, when absent, the screen switches to a no-information message.
 * Views are bound by ButterKnife in onCreateView, where initViews also hides the four section
 * headers and picks the attribution logo. The presenter is attached in onViewCreated, before
 * renderSummary runs, and the AboutContract.View callbacks then show, hide or fill each section.
 */
package com.garlenor.searchlight.fragments;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.contract.AboutContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.CompanyObject;
import com.garlenor.searchlight.dto.Keypersons;
import com.garlenor.searchlight.presenter.AboutPresenter;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.utils.LogUtils;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class AboutFragment extends BaseFragment implements AboutContract.View {
    @BindView(R.id.scrollMain)
    ScrollView scrollMain;


    @Inject
    LocalStorageManager localStorageManager;


    @BindView(R.id.mbottomZoomInfo)
    RelativeLayout mbottomZoomInfo;



    @Inject
    FireBaseTrackingImpl fireBaseTracking;

    @BindView(R.id.company_info_title)
    MuseoSansTextView company_info_title;



    @Inject
    AboutPresenter presenter;


    @BindView(R.id.txtCompanyDescriptionLabel)
    MuseoSansTextView txtCompanyDescriptionLabel;


    @BindView(R.id.txtCompanyNoInfoAvaliableLabel)
    MuseoSansTextView txtCompanyNoInfoAvaliableLabel;

    /**
     * Profile read from the "CompanyInfo" argument. It stays null when there are no arguments or
     * the key is missing, and the rendering callbacks below use it without a null check.
     */
    private CompanyObject companyInfo;


    @BindView(R.id.txtCompanyDescriptionValue)
    MuseoSansTextView txtCompanyDescriptionValue;

    @Inject
    SearchlightApplication application;

    @BindView(R.id.company_description)
    LinearLayout company_description;

    @BindView(R.id.company_basics_detail)
    LinearLayout company_basics_detail;

    @BindView(R.id.main_company_basics_detail)
    LinearLayout main_company_basics_detail;


    @BindView(R.id.txtCompanyMainCompetitorsLabel)
    MuseoSansTextView txtCompanyMainCompetitorsLabel;



    @BindView(R.id.mainCompititorsList)
    LinearLayout mainCompititorsList;



    @BindView(R.id.company_main_competotors)
    LinearLayout company_main_competotors;

    @BindView(R.id.txtCompanyKeyPeopleLabel)
    MuseoSansTextView txtCompanyKeyPeopleLabel;

    @BindView(R.id.companyPeopleList)
    LinearLayout companyPeopleList;

    @BindView(R.id.company_people)
    LinearLayout company_people;


    @BindView(R.id.zoominfologo)
    ImageView zoominfologo;


    /**
     * Header child with id infoSection inside each of the four section containers, found in
     * initViews. They are kept apart from their containers because header and container are shown
     * and hidden separately.
     */
    private View descriptionSection;
    private View basicsSection;
    private View competitorsSection;
    private View peopleSection;


    /**
     * Holds the binding returned by ButterKnife.bind; unbinding it in onDestroyView sets every
     * bound view field back to null.
     */
    Unbinder unbinder;



    /**
     * Must run after ButterKnife.bind because it reads bound views. It resets the screen so every
     * section header stays hidden until a callback makes it visible.
     */
    private void initViews(){

        // Removes any progress indicator the host is showing before the company content appears.
        hideActivityProgress();
        // company info source: 1 = ZoomInfo, 2 = D&B Hoovers, otherwise no attribution footer
        if(getSearchlightApp().getConfigurationBundle().getCompanyInfoSource()==1){
            Drawable zoominfologo_img = getResources().getDrawable(R.drawable.zoom_info_logo);
            zoominfologo.setImageDrawable(zoominfologo_img);

        }else if (getSearchlightApp().getConfigurationBundle().getCompanyInfoSource()==2){
            Drawable zoominfologo_img = getResources().getDrawable(R.drawable.dnb_hoover);
            zoominfologo.setImageDrawable(zoominfologo_img);

        }else{
            mbottomZoomInfo.setVisibility(View.GONE);
        }



        // All four containers include a child with the same id infoSection, so each lookup is
        // scoped to its own container to get that container's header rather than the first match
        // in the layout.
        descriptionSection = company_description.findViewById(R.id.infoSection);
        basicsSection = main_company_basics_detail.findViewById(R.id.infoSection);
        competitorsSection = company_main_competotors.findViewById(R.id.infoSection);
        peopleSection = company_people.findViewById(R.id.infoSection);

        competitorsSection.setVisibility(View.GONE);
        descriptionSection.setVisibility(View.GONE);
        basicsSection.setVisibility(View.GONE);
        peopleSection.setVisibility(View.GONE);



        // Only the two-pane layout shows a heading above the content, using the localized
        // company-information string.
        if (hasTwoPanes()){
            company_info_title.setVisibility(View.VISIBLE);
            company_info_title.setText(localStorageManager.getStringAt(R.string.company_information));

        }


    }




    /**
     * Only the parcelable under "CompanyInfo" is stored, so that key must match newInstance.
     * onCreate and onActivityCreated both call this, and each call re-reads the same argument.
     */
    private void readArguments() {
        if (getArguments() != null) {
            getArguments().getInt("tID");
            getArguments().getString("oppoMainType");
            getArguments().getString("oppoSUBType");
            this.companyInfo  = getArguments().getParcelable("CompanyInfo");
        }
    }

    /**
     * Builds the bundle that readArguments reads, so the keys here and there must stay identical.
     * A null companyInfo leads the fragment to its no-information state.
     */
    public static AboutFragment newInstance(int taskId,String compnayname, String subCompanyName, CompanyObject companyInfo) {
        AboutFragment fragment = new AboutFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tID", taskId);
        bundle.putString("oppoMainType", compnayname);
        bundle.putString("oppoSUBType", subCompanyName);
        bundle.putParcelable("CompanyInfo", companyInfo);

        fragment.setArguments(bundle);

        return fragment;
    }



    /**
     * Hides the scroll content, the section headers and the attribution footer, and sets the
     * no-information text. It relies on initViews having set the section fields, which would
     * otherwise be null.
     */
    public void showNoInfo() {
        basicsSection.setVisibility(View.GONE);
        descriptionSection.setVisibility(View.GONE);
        competitorsSection.setVisibility(View.GONE);
        peopleSection.setVisibility(View.GONE);
        mbottomZoomInfo.setVisibility(View.GONE);
        scrollMain.setVisibility(View.GONE);
        txtCompanyNoInfoAvaliableLabel.setText(localStorageManager.getStringAt(R.string.company_info_not_valiable));

    }

    /**
     * Hides the basics container and its header; showPrivacyPolicy is what makes that container
     * visible again.
     */
    @Override
    public void showProgress3() {
        main_company_basics_detail.setVisibility(View.GONE);
        basicsSection.setVisibility(View.GONE);
    }

    /**
     * Shows the key-people container and appends one inflated row for each entry of
     * companyInfo.getKeyPeoples(), with an icon, the full name and the title. Each entry is cast
     * to Keypersons. Rows are appended to companyPeopleList without clearing it, so a list of
     * three people adds three rows on each call.
     */
    @Override
    public void hideProgress3() {
        company_people.setVisibility(View.VISIBLE);
        peopleSection.setVisibility(View.VISIBLE);


        txtCompanyKeyPeopleLabel.setText(localStorageManager.getStringAt(R.string.company_info_people));

        for (int index=0;index<companyInfo.getKeyPeoples().size();index++){
            View key_people_row = View.inflate(getActivity2(), R.layout.company_info_key_people_row, null);
            MuseoSansTextView keypeoplename = (MuseoSansTextView) key_people_row.findViewById(R.id.peoplenames);
            MuseoSansTextView jobtitleLabel = (MuseoSansTextView) key_people_row.findViewById(R.id.jobtitleLabel);
            TextView create_estable = (TextView) key_people_row.findViewById(R.id.create_estable);
            // The icon is a glyph, drawn by setting the FontAwesome typeface and then the fa_user
            // string resource as the text.
            create_estable.setTypeface(FontAwesomeManager.getTypeface(getActivity()));
            create_estable.setText(getResources().getString(R.string.fa_user));

            keypeoplename.setText(((Keypersons) companyInfo.getKeyPeoples().get(index)).getFullName());
            jobtitleLabel.setText(((Keypersons) companyInfo.getKeyPeoples().get(index)).getTitle());
            companyPeopleList.addView(key_people_row);

        }



    }

    /**
     * Hides the key-people container and its header, undoing what hideProgress3 shows.
     */
    @Override
    public void showAboutContent() {
        company_people.setVisibility(View.GONE);
        peopleSection.setVisibility(View.GONE);
    }

    /**
     * Shows the competitors container and appends one row for each entry of
     * companyInfo.getCompetitors(). Each entry is cast to CharSequence, so the list must hold text
     * values such as String. Rows accumulate across calls, and the competitors header is made
     * visible separately by showRateApp.
     */
    @Override
    public void showVersionInfo() {
        company_main_competotors.setVisibility(View.VISIBLE);
        txtCompanyMainCompetitorsLabel.setText(localStorageManager.getStringAt(R.string.company_info_main_competitors));

        for (int index=0;index<companyInfo.getCompetitors().size();index++){
            View oppo_comp_row = View.inflate(getActivity2(), R.layout.company_compitors_row, null);
            MuseoSansTextView create_estable = (MuseoSansTextView) oppo_comp_row.findViewById(R.id.valuewebsite);
            create_estable.setText((CharSequence) companyInfo.getCompetitors().get(index));
            mainCompititorsList.addView(oppo_comp_row);

        }






    }

    /**
     * Localized screen title, the same string used for the two-pane heading.
     */
    @Override
    public String getScreenName() {
        return localStorageManager.getStringAt(R.string.company_information);
    }

    /**
     * Hides the description container and its header; showContactSupport shows the container
     * again.
     */
    @Override
    public void showLicenses() {
        company_description.setVisibility(View.GONE);
        descriptionSection.setVisibility(View.GONE);



    }

    /**
     * The host is cast to MainActivity, so this fragment assumes that activity, and its tutorial
     * overlay is turned off here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(getActivity2()!=null){

            ((MainActivity) getActivity2()).setTutorialVisible(false);
        }


        // Arguments are read again so companyInfo is set before choosing between
        // presenter.renderSummary and the no-information state. The presenter was attached in
        // onViewCreated, which runs before this callback.
        readArguments();
        if (companyInfo!=null){
            presenter.renderSummary(companyInfo);

        }else{


            showNoInfo();
        }


    }

    /**
     * Injected fields must already be set by this point, because fireBaseTracking is used to log
     * the screen event. In two-pane layouts the bottom navigation is made visible.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity()!=null){
            fireBaseTracking.trackScreen(getActivity(),"Company_Information_About");

        }


        readArguments();
        if (hasTwoPanes()){
            setBottomNavigationVisible(true);
        }




    }

    @Override
    public @Nullable
    View onCreateView
            (LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before initViews, which reads the bound fields and the infoSection
        // children.
        View rootView = inflater.inflate(R.layout.fragment_company_about, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initViews();



        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    /**
     * Releasing the bindings sets the view fields to null. A second unbind of the same binding
     * throws IllegalStateException.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception from hideActivityProgress is caught and logged at debug level, so pausing
        // never fails because of it.
        try {
            hideActivityProgress();
        }catch (Exception e){
            LogUtils.Companion.debug("--","--");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaches this view to the presenter before onActivityCreated starts rendering.
        presenter.attach(this);
    }



    /**
     * Adds one labelled row per non-empty field to company_basics_detail, in this order: website,
     * company type, employee count, revenue, founded year, a joined address and phone number. The
     * header starts hidden and is switched on by the first row added, so it stays hidden when
     * every field is empty. Rows are appended without clearing the list.
     */
    @Override
    public void showPrivacyPolicy() {
        basicsSection.setVisibility(View.GONE);
        main_company_basics_detail.setVisibility(View.VISIBLE);
        if (!StringUtils.isNullOrEmpty(companyInfo.getWebsite())){
            basicsSection.setVisibility(View.VISIBLE);
            View website_row = View.inflate(getActivity2(), R.layout.company_info_basics_row, null);
            MuseoSansTextView labelTitle = (MuseoSansTextView) website_row.findViewById(R.id.labelTitle);
            MuseoSansTextView valuewebsite = (MuseoSansTextView) website_row.findViewById(R.id.valuewebsite);

            labelTitle.setText(localStorageManager.getStringAt(R.string.company_info_website));
            // The website is shown as an HTML anchor in a view with a link movement method, and
            // Linkify then scans its text for web URLs.
            valuewebsite.setMovementMethod(LinkMovementMethod.getInstance());
            String webLabel = "<a href=\"mCompanyObject.getWebsite()+\">"+companyInfo.getWebsite()+"</a>";
            // Html.fromHtml with a flags argument exists from API 24; older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                valuewebsite.setText(Html.fromHtml(webLabel, Html.FROM_HTML_MODE_LEGACY));
            } else {
                valuewebsite.setText(Html.fromHtml(webLabel));
            }
            valuewebsite.setLinksClickable(true);
            Linkify.addLinks(valuewebsite,Linkify.WEB_URLS);

            company_basics_detail.addView(website_row);
            valuewebsite.setOnClickListener(view -> {
            });
        }
        if (!StringUtils.isNullOrEmpty(companyInfo.getCompanyType())){

            basicsSection.setVisibility(View.VISIBLE);
            View ctype_row = View.inflate(getActivity2(), R.layout.company_info_basics_row, null);
            MuseoSansTextView labelTitle = (MuseoSansTextView) ctype_row.findViewById(R.id.labelTitle);
            MuseoSansTextView valuewebsite = (MuseoSansTextView) ctype_row.findViewById(R.id.valuewebsite);

            labelTitle.setText(localStorageManager.getStringAt(R.string.company_info_type));
            valuewebsite.setText(companyInfo.getCompanyType());


            company_basics_detail.addView(ctype_row);
        }

        if (!StringUtils.isNullOrEmpty(companyInfo.getEmployeeCount())){
            basicsSection.setVisibility(View.VISIBLE);
            View esize_row = View.inflate(getActivity2(), R.layout.company_info_basics_row, null);
            MuseoSansTextView labelTitle = (MuseoSansTextView) esize_row.findViewById(R.id.labelTitle);
            MuseoSansTextView valuewebsite = (MuseoSansTextView) esize_row.findViewById(R.id.valuewebsite);

            labelTitle.setText(localStorageManager.getStringAt(R.string.company_info_size));
            valuewebsite.setText(companyInfo.getEmployeeCount());


            company_basics_detail.addView(esize_row);

        }
        if (!StringUtils.isNullOrEmpty(companyInfo.getRevenue())){
            basicsSection.setVisibility(View.VISIBLE);
            View revenue_row = View.inflate(getActivity2(), R.layout.company_info_basics_row, null);
            MuseoSansTextView labelTitle = (MuseoSansTextView) revenue_row.findViewById(R.id.labelTitle);
            MuseoSansTextView valuewebsite = (MuseoSansTextView) revenue_row.findViewById(R.id.valuewebsite);

            labelTitle.setText(localStorageManager.getStringAt(R.string.company_info_revenue));
            valuewebsite.setText(companyInfo.getRevenue());


            company_basics_detail.addView(revenue_row);

        }

        if (!StringUtils.isNullOrEmpty(companyInfo.getFoundedYear())){
            basicsSection.setVisibility(View.VISIBLE);
            View founded_year_row = View.inflate(getActivity2(), R.layout.company_info_basics_row, null);
            MuseoSansTextView labelTitle = (MuseoSansTextView) founded_year_row.findViewById(R.id.labelTitle);
            MuseoSansTextView valuewebsite = (MuseoSansTextView) founded_year_row.findViewById(R.id.valuewebsite);

            labelTitle.setText(localStorageManager.getStringAt(R.string.company_info_founded));
            valuewebsite.setText(companyInfo.getFoundedYear());


            company_basics_detail.addView(founded_year_row);

        }
        // City, state and postal code are joined with ", " only between non-empty parts. For
        // example, city "Austin", an empty state and postal code "78701" give "Austin, 78701",
        // never a leading comma. If all three are empty, no address row is added.
        String city = companyInfo.getCity();
        String state = companyInfo.getState();
        String postalcode = companyInfo.getPostalcode();

        StringBuffer stringBuffer = new StringBuffer();

        if (!StringUtils.isNullOrEmpty(city))
        {
            stringBuffer.append(city);
        }



        if (!StringUtils.isNullOrEmpty(state))
        {
            stringBuffer.append(stringBuffer.length() > 0 ? ", " : "").append(state);
        }

        if (!StringUtils.isNullOrEmpty(postalcode))
        {
            stringBuffer.append(stringBuffer.length() > 0 ? ", " : "").append(postalcode);
        }

        if (!StringUtils.isNullOrEmpty(stringBuffer.toString()))
        {

            basicsSection.setVisibility(View.VISIBLE);
            View main_address_row = View.inflate(getActivity2(), R.layout.company_info_basics_row, null);
            MuseoSansTextView labelTitle = (MuseoSansTextView) main_address_row.findViewById(R.id.labelTitle);
            MuseoSansTextView valuewebsite = (MuseoSansTextView) main_address_row.findViewById(R.id.valuewebsite);

            labelTitle.setText(localStorageManager.getStringAt(R.string.company_info_main_address));
            valuewebsite.setText(stringBuffer);


            company_basics_detail.addView(main_address_row);
        }

        // The phone number row is the last row added to the basics list.
        if (!StringUtils.isNullOrEmpty(companyInfo.getPhoneNumber())){


            basicsSection.setVisibility(View.VISIBLE);
            View phone_number_row = View.inflate(getActivity2(), R.layout.company_info_basics_row, null);
            MuseoSansTextView labelTitle = (MuseoSansTextView) phone_number_row.findViewById(R.id.labelTitle);
            MuseoSansTextView valuewebsite = (MuseoSansTextView) phone_number_row.findViewById(R.id.valuewebsite);

            labelTitle.setText(localStorageManager.getStringAt(R.string.company_info_phone_number));
            valuewebsite.setText(companyInfo.getPhoneNumber());


            company_basics_detail.addView(phone_number_row);

        }













    }

    /**
     * Hides the competitors container and its header.
     */
    @Override
    public void showTerms() {
        company_main_competotors.setVisibility(View.GONE);
        competitorsSection.setVisibility(View.GONE);



    }

    /**
     * Makes all four section headers visible, then asks the presenter to render contact info,
     * description, competitors and key people for the same companyInfo, in that order.
     */
    @Override
    public void showRateApp() {
        competitorsSection.setVisibility(View.VISIBLE);
        descriptionSection.setVisibility(View.VISIBLE);
        basicsSection.setVisibility(View.VISIBLE);
        peopleSection.setVisibility(View.VISIBLE);

        presenter.renderContactInfo(companyInfo);
        presenter.renderDescription(companyInfo);
        presenter.renderCompetitors(companyInfo);
        presenter.renderKeyPeople(companyInfo);


    }

    /**
     * Shows the description container with its localized label and the description text from
     * companyInfo. Its header is made visible separately, in showRateApp.
     */
    @Override
    public void showContactSupport() {
        company_description.setVisibility(View.VISIBLE);
        txtCompanyDescriptionLabel.setText(localStorageManager.getStringAt(R.string.company_info_description));
        txtCompanyDescriptionValue.setText(companyInfo.getDescription());



    }


    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }
}
