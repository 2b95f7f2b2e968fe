/*
 * Shows one handpicked opportunity (job, company, contact or event) taken from the fragment
 * arguments, and lets the user save it, mark it not interested, open its URL, view its full
 * description or read more about its company. onViewCreated binds the views, attaches the
 * presenter and asks it to fill each section according to the opportunity's kind flags. The
 * presenter answers through the contract View methods, most of which only toggle a card's
 * visibility or set a text. Save and archive results, full-description requests and contact taps
 * go to the host activity through HandpickedOpportunityDetailCallbacks, which is held only between
 * onAttach and onDetach. Views are bound before the presenter is attached, and the presenter is
 * detached in onDestroyView.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.adapters.UserContactListAdapter;
import com.garlenor.searchlight.contract.HandpickedOpportunityDetailContract;
import com.garlenor.searchlight.contract.ScrollViewListener;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.CompanyObject;
import com.garlenor.searchlight.dto.HandpickedOpportunity;
import com.garlenor.searchlight.dto.UserContact;
import com.garlenor.searchlight.presenter.HandpickedOpportunityDetailPresenter;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.view.ObservableScrollView;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.garlenor.searchlight.views.OnSingleClickListener;

/**
 * Also acts as the scroll listener of autoOppoScrollView, which decides whether the top or the
 * bottom action bar is shown.
 */
public class HandpickedOpportunityDetailFragment extends BaseFragment implements ScrollViewListener,
        HandpickedOpportunityDetailContract.View {

    @Inject
    LocalStorageManager localStorageManager;

    @Inject
    FireBaseTrackingImpl trackingManager;
    @Inject
    HandpickedOpportunityDetailPresenter presenter;
    @Inject
    SearchlightApplication application;

    @BindView(R.id.opportunity_title_view)
    TextView opportunityTitleView;

    @BindView(R.id.opportunity_sub_title_view)
    TextView opportunitySubTitleView;

    @BindView(R.id.job_location)
    TextView job_location;

    @BindView(R.id.opportunity_description_view)
    TextView opportunityDescriptionView;

    @BindView(R.id.opp_n_interest_save_buttontop)
    LinearLayout opp_n_interest_save_buttontop;

    @BindView(R.id.opp_n_interest_save_buttonbottom)
    LinearLayout opp_n_interest_save_buttonbottom;

    @BindView(R.id.my_opportunities_item_not_interested_label)
    MuseoSansTextView mNotInterstedButton;

    @BindView(R.id.my_opportunities_item_not_interested_label_desc_bottom)
    MuseoSansTextView mNotInterstedBottomButton;

    @BindView(R.id.auto_opportunities_connections_layout)
    LinearLayout mConnectionsLayout;

    @BindView(R.id.job_about_company_desc)
    TextView job_about_company_desc;

    @BindView(R.id.auto_opportunity_item_header1_label_save)
    TextView mSaveButton;

    @BindView(R.id.my_opportunities_item_save_label_desc_bottom)
    TextView mBottomSaveButton;

    @BindView(R.id.action_description)
    TextView mActionOpenHandpickedOpportunityUrl;

    @BindView(R.id.action_more_about_company)
    TextView action_more_about_company;

    @BindView(R.id.action_open_event_url)
    TextView action_open_event_url;

    @BindView(R.id.autoOppoScrollView)
    ObservableScrollView autoOppoScrollView;

    @BindView(R.id.opp_n_interest_save_buttonbottom_placeholder)
    LinearLayout opp_n_interest_save_buttonbottom_placeholder;

    @BindView(R.id.job_desc_title)
    TextView job_desc_title;

    @BindView(R.id.job_about_company_title)
    TextView job_about_company_title;

    @BindView(R.id.job_connections_title)
    TextView job_connections_title;

    @BindView(R.id.main_contact_details)
    CardView main_contact_details;

    @BindView(R.id.canvassed_label)
    TextView canvassed_label;

    @BindView(R.id.contact_detail_title)
    TextView contact_detail_title;

    @BindView(R.id.contact_email)
    TextView contact_email;

    @BindView(R.id.contact_phone)
    TextView contact_phone;

    @BindView(R.id.company_space)
    TextView company_space;

    @BindView(R.id.job_space)
    TextView job_space;

    @BindView(R.id.event_details_title)
    TextView event_details_title;
    @BindView(R.id.event_address)
    TextView event_address;

    @BindView(R.id.event_url)
    TextView event_url;
    @BindView(R.id.event_description)
    TextView event_description;

    @BindView(R.id.main_event_details)
    CardView main_event_details;
    @BindView(R.id.event_details_space)
    TextView event_details_space;
    @BindView(R.id.main_connections)
    CardView main_connections;

    @BindView(R.id.main_about_company)
    CardView main_about_company;

    @BindView(R.id.main_oppo_desc)
    CardView main_oppo_desc;

    @BindView(R.id.company_progress)
    ProgressBar company_progress;

    /**
     * A single instance serves both the top and the bottom save buttons, so a reset after a failed
     * save applies to both.
     */
    private OnSingleClickListener saveClickListener;
    /**
     * Shared in the same way by the top and bottom not-interested buttons; it is reset by
     * showOpportunityContacts, showOpportunityMenu and hideOpportunityCommentBox.
     */
    private OnSingleClickListener notInterestedClickListener;

    /**
     * Company data kept from showCompanyDetails. It lives on the fragment instance rather than the
     * view, so it survives view recreation, for example when Back returns from AboutFragment.
     * onViewCreated then reuses it instead of loading it again, and it is also handed to
     * AboutFragment.
     */
    private CompanyObject companyInfo;

    /**
     * Host activity, cast in onAttach and set to null in onDetach. Every use checks for null, so
     * presenter results that arrive after detach reach nothing.
     */
    private HandpickedOpportunityDetailCallbacks callbacks;

    /**
     * The keys "handpickedOpportunity" and "id" must match the ones readArguments reads.
     * positionId is carried back to the host with save and archive results so it knows which list
     * item they concern.
     */
    public static HandpickedOpportunityDetailFragment newInstance(HandpickedOpportunity opportunity, int positionId) {
        HandpickedOpportunityDetailFragment fragment = new HandpickedOpportunityDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("handpickedOpportunity", opportunity);
        args.putInt("id", positionId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int position = 0;

    private HandpickedOpportunity opportunity = null;

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Arguments are read here and again in onCreate. Both reads use the same bundle, so they
        // give the same values.
        readArguments();
        // The host activity must implement HandpickedOpportunityDetailCallbacks; otherwise this
        // cast throws ClassCastException and the attach fails.
        this.callbacks = (HandpickedOpportunityDetailCallbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        // In the two-pane layout the bottom navigation stays visible next to this detail.
        if (hasTwoPanes()) {
            setBottomNavigationVisible(true);
        }
    }

    private void readArguments() {
        if (getArguments() != null) {
            opportunity = getArguments().getParcelable("handpickedOpportunity");
            position = getArguments().getInt("id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_handpicked_opportunity_detail, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MainActivity is given this fragment only in the single-pane layout; the tutorial is
        // hidden in both layouts.
        if (!hasTwoPanes()) {
            MainActivity.isArticleDetailVisible(this);
        }
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setTutorialVisible(false);
        }
    }

    /** Results that arrive after the view is gone are dropped, as on the other screens. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDetach();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The host toolbar is refreshed on every detach. Clearing callbacks afterwards makes the
        // forwarding methods below silently do nothing.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).refreshToolbar();
        }
        this.callbacks = null;
    }

    @Override
    public String getScreenName() {
        // Returns null until arguments are read. Jobs are named by their title, and every other
        // kind by its opportunity name.
        if (opportunity == null) return null;
        return opportunity.isJob() ? opportunity.getTitle() : opportunity.getOpportunityName();
    }

    @OnClick(R.id.job_apply_now)
    public void onaOpenUserJobUrl() {
        // Only jobs are fetched again by id. The tracking event and the full-description callback
        // run for every kind, and the callback may receive a null opportunity.
        if (opportunity != null && opportunity.isJob()) {
            presenter.fetchOpportunityById(opportunity.getOpportunityId());
        }
        // Handpicked job view full desc tracking manager Start.
        trackingManager.trackEvent("Handpicked_Jobs", "Handpicked_Jobs_View_Full_Desc", "HJ_Handpicked_Job_Viewed_Full_Desc");
        if (callbacks != null) {
            callbacks.onViewFullDescription(opportunity);
        }
    }

    @OnClick(R.id.action_more_about_company)
    public void onMoreAboutCompanyClick() {
        // The progress bar is shown by showOpportunityEmpty and hidden by showOpportunityCompany.
        // While it is visible the tap does nothing, so AboutFragment is not opened during a
        // company load.
        if (company_progress.getVisibility() == View.GONE) {
            //More about company tracking manager Start.
            trackingManager.trackEvent("Handpicked_Jobs", "Handpicked_Job_More_about_Company", "HJ_Handpicked_Job_More_about_Company");
            //More about company tracking manager End.
            AboutFragment aboutFragment = AboutFragment.newInstance(opportunity.getOpportunityId(), "Handpicked", opportunity.getOpportunityType(), companyInfo);
            // The two-pane layout replaces the details pane and the single-pane layout replaces
            // the main container. addToBackStack lets Back return here; this fragment's view is
            // rebuilt then, but companyInfo is kept.
            int container = hasTwoPanes() ? R.id.details_pane : R.id.main_container;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().replace(container, aboutFragment)
                        .addToBackStack(null).commit();
            }

        }
    }

    @OnClick(R.id.action_open_event_url)
    public void onActionEventUrlClick() {
        String actionUrl = opportunity.getUrl();
        // Malformed or empty URLs are ignored without any feedback. Only a failing startActivity,
        // such as ActivityNotFoundException when no app can handle the URI, shows the toast.
        if (URLUtil.isValidUrl(actionUrl)) {
            try {
                Uri webpage = Uri.parse(actionUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(intent);
            } catch (Exception e) {
                showToast(localStorageManager.getStringAt(R.string.unable_to_open_url));

            }
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every View method below touches these fields, and
        // presenter calls start right after attach.
        ButterKnife.bind(this, view);
        if (getActivity() != null) {
            // HandPicked opportunity detail tracking manager Start.
            trackingManager.trackScreen(getActivity(), "Handpicked Opportunity Detail Screen");
            // HandPicked opportunity detail tracking manager End.
        }
        presenter.attach(this);
        autoOppoScrollView.setScrollViewListener(this);
        // set font awesome typeface to icon
        job_location.setTypeface(FontAwesomeManager.getTypeface(getActivity()));
        mSaveButton.setText(localStorageManager.getStringAt(R.string.action_save));
        mNotInterstedButton.setText(localStorageManager.getStringAt(R.string.action_not_interested));
        mNotInterstedBottomButton.setText(localStorageManager.getStringAt(R.string.action_not_interested));
        mBottomSaveButton.setText(localStorageManager.getStringAt(R.string.action_save));
        mActionOpenHandpickedOpportunityUrl.setText(localStorageManager.getStringAt(R.string.action_description));
        job_desc_title.setText(localStorageManager.getStringAt(R.string.job_description));
        action_more_about_company.setText(localStorageManager.getStringAt(R.string.more_about_company));
        // The about-company and the contact and event sections start hidden. Presenter results
        // reveal them through showCompanyDetails, showOpportunityActions and
        // showOpportunityFooter.
        job_about_company_desc.setVisibility(View.GONE);
        job_about_company_title.setVisibility(View.GONE);
        main_contact_details.setVisibility(View.GONE);
        main_event_details.setVisibility(View.GONE);

        saveClickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Save calls presenter.uncanvassOpportunity with the list position.
                // showOpportunityValue, the save-failure handler, resets this listener. The
                // tracking event fires even when there is no opportunity.
                if (null != opportunity) {
                    localStorageManager.getIndexOf(opportunity.getOpportunityId() + "DETAIL_SAVE");
                    presenter.uncanvassOpportunity(opportunity, position);
                }
                // Save tracking manager Start.
                trackingManager.trackEvent("Handpicked_Jobs", "Handpicked_Job_Save", "HJ_Handpicked_Job_Saved");
                // Save tracking manager End.
            }
        };
        notInterestedClickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Not interested calls presenter.canvassOpportunity. hideOpportunityCommentBox
                // shows the archive-failure toast and resets this listener.
                if (null != opportunity) {
                    localStorageManager.getIndexOf(opportunity.getOpportunityId() + "DETAIL_SAVE");
                    presenter.canvassOpportunity(opportunity, position);
                }
                //Opportunities Not interested tracking manager Start.
                trackingManager.trackEvent("Handpicked_Jobs", "Handpicked_Jobs_Not_Interested", "HJ_Handpicked_Job_Not_Interested");
                //Opportunities Not interested tracking manager End.
            }
        };
        // The top and bottom bars share listeners, so either button triggers the same action.
        mSaveButton.setOnClickListener(saveClickListener);
        mBottomSaveButton.setOnClickListener(saveClickListener);
        mNotInterstedButton.setOnClickListener(notInterestedClickListener);
        mNotInterstedBottomButton.setOnClickListener(notInterestedClickListener);

        // From here on the opportunity argument must be present, because its fields and kind flags
        // are read without a null check. The header, canvassed message and title are requested for
        // every kind.
        presenter.showOpportunityHeader(opportunity, getResources().getString(R.string.fa_user));
        presenter.showCanvassedMessage(opportunity);
        //Job Location and description
        if (opportunity.isEvent()) {
            presenter.showLocationDetails(opportunity);
        }
        // The kind checks are independent ifs rather than an else chain, so every flag that is
        // true adds its own section. Companies go through presenter.onOpportunityClick.
        if (opportunity.isCompany()) {
            presenter.onOpportunityClick(opportunity);
        }

        if (opportunity.isContact()) {
            presenter.showContactDetails(opportunity);
        }

        if (opportunity.isJob()) {
            presenter.showDescription(opportunity);
        }

        presenter.showTitle(opportunity);

        // Events skip the contact lookup. The alert in showOpportunityCommentBox runs this same
        // load again.
        if (!opportunity.isEvent()) {
            presenter.loadContacts(opportunity);
        }

        if (opportunity.isJob() || opportunity.isCompany()) {
            // show info
            if (application.getConfigurationBundle().isCompanyResearchService() && localStorageManager.getUserId() != null &&
                    localStorageManager.getUserId().contains("en") && !application.getConfigurationBundle().getUserCountry().equals("CA")) {
                showAboutCompany();
            } else {
                showOpportunityDeadline();
            }

            // A companyInfo left from an earlier view is shown at once. Otherwise it is loaded by
            // opportunity id and type.
            if (companyInfo == null)
                presenter.loadCompanyInfo(opportunity.getOpportunityId(), opportunity.getOpportunityType());
            else
                showCompanyDetails(opportunity.getOpportunityType(), companyInfo);
        }
    }

    @Override
    public void showOpportunityAddress(String title, String companyname, String addressline1) {
        opportunityTitleView.setText(title);
        opportunitySubTitleView.setText(companyname);
        job_location.setText(addressline1);
    }

    @Override
    public void showOpportunityScore(int score) {
        // The score is passed as the format argument, and the connections card is then made
        // visible.
        job_connections_title.setText(String.format(localStorageManager.getStringAt(R.string.action_connections_format), score));
        main_connections.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOpportunityRank(int rank) {
        // rank is not used; the fixed single-connection text is shown instead.
        job_connections_title.setText(localStorageManager.getStringAt(R.string.action_single_connection));
        main_connections.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOpportunityActions() {
        // Reveals the contact-details card; showOpportunityPriority hides it again.
        main_contact_details.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOpportunityContacts() {
        // Its only effect is to reset the not-interested listener. The same reset happens in
        // showOpportunityMenu and hideOpportunityCommentBox.
        notInterestedClickListener.reset();
    }

    @Override
    public void showOpportunityProgress(int interestedCount, int contactCount) {
        // Builds the location text by kind. Companies and jobs get city, state and country plus
        // the icon and interestedCount; for example, a count of 4 gives the location, three
        // spaces, the icon, a space and 4. Events get the location alone, and contacts get the
        // company name with the count. Other kinds leave the text as it is.
        if (opportunity.isCompany()) {
            job_location.setText(StringUtils.formCityStateCountry(opportunity.getCity(), opportunity.getState(), opportunity.getCountry()) + "   \uf007 " + interestedCount);
        } else if (opportunity.isEvent()) {
            job_location.setText(StringUtils.formCityStateCountry(opportunity.getCity(), opportunity.getState(), opportunity.getCountry()));
        } else if (opportunity.isJob()) {
            job_location.setText(StringUtils.formCityStateCountry(opportunity.getCity(), opportunity.getState(), opportunity.getCountry()) + "   \uf007 " + interestedCount);
        } else if (opportunity.isContact()) {
            job_location.setText(opportunity.getCompany() + "   \uf007 " + interestedCount);
        }
    }

    @Override
    public void showCompanyDetails(String opportunityType, CompanyObject companyInfo) {
        // Caches companyInfo for onViewCreated and AboutFragment. It must be non-null, because its
        // description is read directly. The title, description and spacer revealed here are hidden
        // again by showOpportunityWon.
        this.companyInfo = companyInfo;
        job_about_company_desc.setVisibility(View.VISIBLE);
        job_about_company_desc.setText(this.companyInfo.getDescription());
        job_about_company_title.setVisibility(View.VISIBLE);
        company_space.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOpportunityNote(String companyName) {
        // Sets only the title text; its visibility is handled by showCompanyDetails and
        // showOpportunityWon.
        job_about_company_title.setText(String.format(localStorageManager.getStringAt(R.string.about_company), companyName));
    }

    @Override
    public void showOpportunityFollowUp() {
        // The label is shown only for canvassed opportunities, and nothing in this class hides it
        // again.
        if (opportunity.isCanvassed()) {
            canvassed_label.setVisibility(View.VISIBLE);
            canvassed_label.setText(localStorageManager.getStringAt(R.string.canvassed));
        }
    }

    @Override
    public void showOpportunityClosed() {
        // Sets the description text only. Its visibility follows showOpportunityTasks and
        // showOpportunityTimeline.
        opportunityDescriptionView.setText(opportunity.getDescription());
    }

    @Override
    public void showOpportunityDocuments() {
        // Each contact row is shown only when its value is non-null and non-empty. A contact with
        // only a phone number therefore shows a single row.
        contact_detail_title.setText(localStorageManager.getStringAt(R.string.contact_details));

        if (!StringUtils.isNullOrEmpty(opportunity.getEmail())) {
            contact_email.setText(opportunity.getEmail());
            contact_email.setVisibility(View.VISIBLE);
        } else {
            contact_email.setVisibility(View.GONE);
        }

        if (!StringUtils.isNullOrEmpty(opportunity.getPhoneNumber())) {
            contact_phone.setText(opportunity.getPhoneNumber());
            contact_phone.setVisibility(View.VISIBLE);
        } else {
            contact_phone.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOpportunityOwner() {
        // Fills the event card from the address, URL and description, hiding each row that is
        // empty. The card itself is shown by showOpportunityFooter and hidden by
        // showOpportunityStatusBadge.
        event_details_title.setText(localStorageManager.getStringAt(R.string.event_details_title));

        if (!StringUtils.isNullOrEmpty(opportunity.getAddress())) {
            event_address.setText(opportunity.getAddress());
            event_address.setVisibility(View.VISIBLE);
        } else {
            event_address.setVisibility(View.GONE);
        }

        if (!StringUtils.isNullOrEmpty(opportunity.getUrl())) {
            event_url.setText(opportunity.getUrl());
            event_url.setVisibility(View.VISIBLE);
        } else {
            event_url.setVisibility(View.GONE);
        }

        if (!StringUtils.isNullOrEmpty(opportunity.getDescription())) {
            event_description.setText(opportunity.getDescription());
            event_description.setVisibility(View.VISIBLE);
        } else {
            event_description.setVisibility(View.GONE);
        }

        action_open_event_url.setText(localStorageManager.getStringAt(R.string.action_description));

        // The open-URL action appears only when a URL exists; onActionEventUrlClick still checks
        // that it is valid before opening it.
        if (StringUtils.isNullOrEmpty(opportunity.getUrl())) {
            action_open_event_url.setVisibility(View.GONE);
        } else {
            action_open_event_url.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void updateOpportunityItem(HandpickedOpportunity opportunity, int position) {
        // Passes the saved opportunity and its list position to the host. The result is dropped
        // once the fragment is detached.
        if (callbacks != null) {
            callbacks.onSaveOpportunity(opportunity, position);
        }
    }

    @Override
    public void hideOpportunityCommentBox() {
        // Handles a failed archive: resets the shared not-interested listener, hides the activity
        // progress and shows the error toast.
        notInterestedClickListener.reset();
        hideActivityProgress();
        showToast(localStorageManager.getStringAt(R.string.unable_to_archive_opportunity));
    }

    @Override
    public void confirmOpportunityAction(HandpickedOpportunity opportunity, int position) {
        // Passes the archived opportunity and its list position to the host, but only while
        // attached.
        if (callbacks != null) {
            callbacks.onArchiveOpportunity(opportunity, position);
        }
    }

    @Override
    public void hideOpportunityActions() {
        main_connections.setVisibility(View.GONE);
    }

    @Override
    public void showContacts(UserContact[] userContacts) {
        // A new adapter is built on each call and fills mConnectionsLayout directly. Email and
        // phone taps reach the host, and are tracked, only while callbacks is set.
        UserContactListAdapter userDetailsAdapter = new UserContactListAdapter(getActivity(), userContacts);
        userDetailsAdapter.setInteractionListener(new UserContactListAdapter.OnAdapterInteractionListener() {
            @Override
            public void onEmailClick(UserContact userContact) {
                if (callbacks != null) {
                    callbacks.onEmailContact(userContact);
                    trackingManager.trackEvent("Handpicked_Jobs", "Mail_icon", "HJ_Mail_icon");
                }
            }

            @Override
            public void onPhoneClick(UserContact userContact) {
                if (callbacks != null) {
                    callbacks.onCallContact(userContact);
                    trackingManager.trackEvent("Handpicked_Jobs", "Phone_icon", "HJ_Phone_icon");
                }
            }
        });
        userDetailsAdapter.populateLayout(mConnectionsLayout);
    }

    @Override
    public void showOpportunityHistory() {
        // For the zero-connections case the title is formatted with 0, but the card is then
        // hidden.
        job_connections_title.setText(String.format(localStorageManager.getStringAt(R.string.action_connections_format), 0));
        main_connections.setVisibility(View.GONE);
    }

    @Override
    public void showOpportunityCommentBox() {
        // Choosing retry in the alert runs presenter.loadContacts again for the same opportunity.
        showAlertDialog(localStorageManager.getStringAt(R.string.unable_to_query_connections), () -> {
            presenter.loadContacts((opportunity));
        }, null);
    }

    /**
     * Not part of the contract. onViewCreated calls it when the about-company conditions hold.
     */
    public void showAboutCompany() {
        main_about_company.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOpportunityDeadline() {
        main_about_company.setVisibility(View.GONE);
    }

    @Override
    public void showOpportunityStage() {
        // Same effect as showOpportunityReminder: hides the description card.
        main_oppo_desc.setVisibility(View.GONE);
    }

    @Override
    public void showOpportunityValue() {
        // Handles a failed save: resets the shared save listener, hides the activity progress and
        // shows the error toast.
        saveClickListener.reset();
        hideActivityProgress();
        showToast(localStorageManager.getStringAt(R.string.unable_to_save_opportunity));
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
        // getGlobalVisibleRect fills in the on-screen part of the top bar. The bar counts as fully
        // visible only if that part matches its full width and height. For example, a 48px bar
        // with 20px scrolled off gives a height of 28, so the bottom bar appears.
        Rect scrollBounds = new Rect();

        if (opp_n_interest_save_buttontop.getGlobalVisibleRect(scrollBounds) && opp_n_interest_save_buttontop.getHeight() == scrollBounds.height() &&
                opp_n_interest_save_buttontop.getWidth() == scrollBounds.width()) {
            opp_n_interest_save_buttonbottom.setVisibility(View.GONE);
            opp_n_interest_save_buttonbottom_placeholder.setVisibility(View.GONE);
        } else {
            opp_n_interest_save_buttonbottom.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the placeholder's space in the layout while the bottom bar shows,
            // unlike the GONE used above.
            opp_n_interest_save_buttonbottom_placeholder.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showOpportunityReminder() {
        main_oppo_desc.setVisibility(View.GONE);
    }

    @Override
    public void showOpportunityMenu() {
        notInterestedClickListener.reset();
    }

    @Override
    public void showOpportunityCompany() {
        // Hiding the progress bar here is what lets onMoreAboutCompanyClick open AboutFragment.
        company_progress.setVisibility(View.GONE);
    }

    @Override
    public void showOpportunityStatusBadge() {
        // Hides the event card; showOpportunityFooter shows it.
        main_event_details.setVisibility(View.GONE);
    }

    @Override
    public void showOpportunityFooter() {
        main_event_details.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOpportunityWon() {
        // Reverses showCompanyDetails by hiding the title, description and spacer.
        job_about_company_desc.setVisibility(View.GONE);
        job_about_company_title.setVisibility(View.GONE);
        company_space.setVisibility(View.GONE);
    }

    @Override
    public void showOpportunityPriority() {
        main_contact_details.setVisibility(View.GONE);
    }

    @Override
    public void showOpportunityTimeline() {
        // Hides the description title, text and spacer together; showOpportunityTasks shows all
        // three.
        job_desc_title.setVisibility(View.GONE);
        opportunityDescriptionView.setVisibility(View.GONE);
        job_space.setVisibility(View.GONE);
    }

    @Override
    public void showOpportunityTasks() {
        job_desc_title.setVisibility(View.VISIBLE);
        opportunityDescriptionView.setVisibility(View.VISIBLE);
        job_space.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOpportunityEmpty() {
        // While this progress bar is visible, the more-about-company tap is ignored.
        company_progress.setVisibility(View.VISIBLE);
    }

    /**
     * Must be implemented by the host activity, which onAttach casts to it. Where a position is
     * passed, it is the value given to newInstance.
     */
    public interface HandpickedOpportunityDetailCallbacks {

        void onViewFullDescription(HandpickedOpportunity opportunity);

        void onSaveOpportunity(HandpickedOpportunity opportunity, int position);

        void onCallContact(UserContact userContact);

        void onEmailContact(UserContact userContact);

        void onArchiveOpportunity(HandpickedOpportunity opportunity, int position);
    }

}
