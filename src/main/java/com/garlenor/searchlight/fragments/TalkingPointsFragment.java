/*
 * Shows talking points for calling one contact: the company and phone of a Target or UserContact
 * passed in the arguments, plus two pickers that choose a category and then a topic whose
 * formatted text is rendered as HTML. Dependencies are injected into the three @Inject fields, and
 * the arguments are read in onAttach. The views are bound and filled in onCreateView, and the
 * presenter is attached and asked to load data in onViewCreated; loaded data arrives through
 * showTalkingPoints and is only stored. Dialog choices write the category and topic fields and
 * call refreshViews, and those two fields are saved and restored when the fragment is recreated. A
 * call request is passed to the host activity through TalkingPointsFragmentCallbacks.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.contract.TalkingPointsContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.Contactable;
import com.garlenor.searchlight.dto.TalkingPointsDto;
import com.garlenor.searchlight.dto.Target;
import com.garlenor.searchlight.dto.UserContact;
import com.garlenor.searchlight.presenter.TalkingPointsPresenter;
import com.garlenor.searchlight.utils.ViewUtils;

/**
 * Acts as the presenter's contract view and also handles clicks on the category picker, the topic
 * picker and the phone number itself.
 */
public class TalkingPointsFragment extends BaseFragment implements TalkingPointsContract.View,
        View.OnClickListener {

    @BindView(R.id.textview_category)
    TextView mCategoryPicker;

    @BindView(R.id.textview_topic)
    TextView mTopicPicker;

    @BindView(R.id.textview_talking_point)
    TextView mTalkingPointsTextView;

    @BindView(R.id.company_textview)
    TextView mCompanyTextView;

    @BindView(R.id.phone_textview)
    TextView mPhoneTextView;

    @Inject
    TalkingPointsPresenter presenter;

    @Inject
    LocalStorageManager localStorageManager;

    @Inject
    FireBaseTrackingImpl trackingImpl;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so each created
     * view has exactly one live binding.
     */
    Unbinder unbinder;

    /**
     * The current picker choices; null means nothing is chosen yet, which refreshViews shows as
     * starter text. Both are written to the saved state and read back in onActivityCreated.
     */
    private String category;
    private String topic;
    private Contactable contactable;
    /**
     * Data last handed to showTalkingPoints; it is null until then and is passed unchanged to the
     * presenter when the dialogs and the point text are built.
     */
    private TalkingPointsDto talkingPoints;
    /**
     * Set in setupViews from the contact; it stays null when the contact is neither a Target nor a
     * UserContact.
     */
    private String phoneNumber;
    /**
     * Options menu captured in onCreateOptionsMenu and kept so that refreshTalkingPoints can hand
     * it to ViewUtils.
     */
    private Menu menu;
    /**
     * Host activity cast in onAttach and cleared in onDetach, so it is null whenever the fragment
     * is detached.
     */
    private TalkingPointsFragmentCallbacks callbacks;

    /**
     * Stores the contact as a parcelable under "contactable"; loadArguments reads the same key, so
     * the two must change together.
     */
    public static TalkingPointsFragment newInstance(Contactable contactable) {
        TalkingPointsFragment frag = new TalkingPointsFragment();
        Bundle args = new Bundle();
        args.putParcelable("contactable", contactable);
        frag.setArguments(args);
        return frag;
    }


    @Override
    public void showTalkingPointsEmpty() {
        showToast(localStorageManager.getStringAt(R.string.profile_not_saved_error));
    }

    /**
     * Runs from onAttach, before onCreateView, so setupViews already sees the contact. Without
     * arguments, contactable stays null and setupViews leaves the company text empty.
     */
    protected void loadArguments() {
        if (getArguments() != null) {
            contactable = getArguments().getParcelable("contactable");
        }
    }

    /**
     * Redraws both pickers and the point text from the two fields. The topic picker is enabled
     * only once a category exists, and the point text is filled only when a topic exists. For
     * example, right after a new category is chosen the topic is null, so the topic picker shows
     * its starter text and the point text is cleared.
     */
    public void refreshViews() {
        if (category != null) {
            mCategoryPicker.setText(category);
            mTopicPicker.setEnabled(true);
        } else {
            mCategoryPicker.setText(localStorageManager.getStringAt(R.string.starter_category_text));
            mTopicPicker.setEnabled(false);
        }
        if (topic != null) {
            mTopicPicker.setText(topic);
            // The presenter builds an HTML string from the loaded data, the topic and the
            // category, and Html.fromHtml turns that string into styled text.
            String point = presenter.getFormattedPoint(talkingPoints, topic, category);
            mTalkingPointsTextView.setText(Html.fromHtml(point));
        } else {
            mTopicPicker.setText(localStorageManager.getStringAt(R.string.starter_topic_text));
            mTalkingPointsTextView.setText("");
        }
    }

    /**
     * Builds the category dialog from the presenter's key list. Choosing an entry stores that
     * category and clears the topic, so the topic picker shows its starter text and the point
     * stays empty until a topic is picked again.
     */
    @Override
    public void hideTalkingPoints() {
        final String[] categories = presenter.getTalkingPointKeys(talkingPoints);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 4);
        builder.setTitle(localStorageManager.getStringAt(R.string.starter_category_text));
        builder.setNegativeButton(localStorageManager.getStringAt(R.string.cancel),
                null);
        // which is the index of the tapped row, so it indexes the same array that was passed to
        // setItems.
        builder.setItems(categories, (dialog, which) -> {
            category = categories[which];
            topic = null;
            refreshViews();
        });
        builder.show();
    }

    @Override
    public void showTalkingPointsLoading() {
        // Topic titles are fetched for the category currently stored. Choosing one stores it and
        // redraws, which renders that topic's point.
        final String[] topics = presenter.getTopicTitles(talkingPoints, category);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 4);
        builder.setTitle(localStorageManager.getStringAt(R.string.starter_topic_text));
        builder.setNegativeButton(localStorageManager.getStringAt(R.string.cancel),
                null);
        builder.setItems(topics, (dialog, which) -> {
            topic = topics[which];
            refreshViews();
        });
        builder.show();
    }

    @Override
    public String getScreenName() {
        // Returns null when app() gives null; otherwise it returns the localized title, which
        // setupViews also uses as the heading in two-pane layouts.
        if (app() == null) return null;
        return localStorageManager.getStringAt(R.string.talking_points);
    }

    @Override
    public void refreshTalkingPoints() {
        // Passes the stored options menu, which is still null if onCreateOptionsMenu has not run.
        ViewUtils.endSearchAndHideKeyboard(getActivity(), menu);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // State is restored only when the fragment is recreated. The views are already bound here
        // because onCreateView runs before onActivityCreated, so refreshViews can write to them.
        if (savedInstanceState != null) {
            category = savedInstanceState.getString("category");
            topic = savedInstanceState.getString("topic");
            refreshViews();
        }
        // Hides the host's tutorial; the cast requires the host to be a MainActivity.
        if (getActivity2() != null) {
            ((MainActivity) getActivity2()).setTutorialVisible(false);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        loadArguments();
        // The cast throws a ClassCastException if the host activity does not implement
        // TalkingPointsFragmentCallbacks.
        callbacks = (TalkingPointsFragmentCallbacks) activity;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id: the phone number goes to the presenter, and the category
        // picker and the topic picker each trigger their own presenter call.
        if (R.id.phone_textview == view.getId()) {
            presenter.sendToPhoneNumber(phoneNumber);
        } else if (R.id.textview_category == view.getId()) {
            presenter.showTalkingPointsError();
        } else if (R.id.textview_topic == view.getId()) {
            presenter.showTalkingPointsSendError();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (hasTwoPanes()) {
            setBottomNavigationVisible(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflating and then clearing leaves this fragment with no menu items. The reference is
        // kept for refreshTalkingPoints.
        inflater.inflate(R.menu.empty_menu, menu);
        this.menu = menu;
        if (this.menu != null) {
            this.menu.clear();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_talking_points, container, false);
        unbinder = ButterKnife.bind(this, root);
        // setupViews runs next and sets touchListener on this same root, which replaces the
        // listener set here.
        root.setOnTouchListener((v, event) -> true);
        setupViews(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The binding throws if it is unbound twice, so this call
        // pairs with the single bind in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Asks the host to refresh its toolbar, then drops the callbacks so that later call
        // requests are not sent to a detached activity.
        if (getActivity2() != null) {
            ((MainActivity) getActivity2()).refreshToolbar();
        }
        callbacks = null;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null choice is stored as null and read back as null, so a picker with no choice stays
        // empty after a restore.
        outState.putString("category", category);
        outState.putString("topic", topic);
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attach(this);
        if (getActivity2() != null) {
            trackingImpl.trackScreen(getActivity2(), "Talking Points Screen");
        }
        presenter.loadTalkingPoints();
    }

    @Override
    public void showTalkingPointsError(String phoneNumber) {
        // Only while a host is attached, asks the host to start a call with the phone number read
        // from the contact in setupViews.
        if (callbacks != null) {
            callbacks.onPhoneCallRequested(this.phoneNumber);
        }
    }

    /*****************************************************************
     * Private helper methods
     *****************************************************************/

    private void setupViews(View view) {
        // Two-pane layouts show an in-view title with the screen name and send touches on the
        // detail area to touchListener.
        if (hasTwoPanes()) {
            TextView mTitle = view.findViewById(R.id.textview_title);
            mTitle.setText(getScreenName());
            mTitle.setVisibility(View.VISIBLE);
            View topBar = view.findViewById(R.id.content_detail);
            topBar.setOnTouchListener(touchListener);
        }
        String company = "";

        // Company and phone come from whichever contact type was passed. Any other type, or null,
        // leaves the company empty and phoneNumber null.
        if (contactable instanceof Target) {
            Target target = (Target) contactable;
            company = target.getContactCompany();
            phoneNumber = target.getContactPhone();
        } else if (contactable instanceof UserContact) {
            UserContact user = (UserContact) contactable;
            company = user.getCompanyName();
            phoneNumber = user.getPhoneNumber();
        }

        mCompanyTextView.setText(company);
        mPhoneTextView.setText(phoneNumber);

        view.setOnTouchListener(touchListener);
        mCategoryPicker.setOnClickListener(this);
        mTopicPicker.setOnClickListener(this);
        mPhoneTextView.setOnClickListener(this);

        // Draws the initial state. On a fresh start both choices are still null, so both pickers
        // show their starter text.
        refreshViews();
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showTalkingPoints(TalkingPointsDto talkingPoints) {
        // Only stores the data; nothing is redrawn until a picker choice or a restore calls
        // refreshViews.
        this.talkingPoints = talkingPoints;
    }

    /**
     * Implemented by the host activity, which onAttach casts to this type.
     */
    public interface TalkingPointsFragmentCallbacks {
        public void onPhoneCallRequested(String phoneNumber);
    }
}
