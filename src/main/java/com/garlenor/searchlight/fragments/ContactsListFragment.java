/*
 * Shows the user's contacts in a paged, searchable list and passes taps and email and phone
 * actions to the host activity. The fragment asks the presenter for one page at a time through
 * loadNextPage(), and the presenter answers through the ContactListContract.View methods:
 * showContacts appends a page, clearContactSelection attaches the adapter and reveals the list,
 * and showNoContacts or showContactsError end a request. The contacts list is shared state: the
 * adapter is built over it, and add, remove and update edit it in place. Edits made while the
 * fragment is not added set pendingRefresh, so onActivityCreated can notify the adapter later.
 * Search text goes through applyQuery, which either starts a fresh load or filters the adapter. A
 * first-visit tutorial tour is shown over the search view and the toolbar tabs.
 */
package com.garlenor.searchlight.fragments;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.TutorialTour;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.adapters.ContactsListAdapter;
import com.garlenor.searchlight.contract.ContactListContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.UserContact;
import com.garlenor.searchlight.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.Sequence;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

public class ContactsListFragment extends BaseFragment implements ContactListContract.View, SearchView.OnQueryTextListener {
    /**
     * Static, so all instances share one list. arrangeTabViews() rebuilds it, and showSearchTour()
     * reads it: index 0 is the tour target and index 1 sets the hole size.
     */
    private static ArrayList<View> tabViews = null;
    private ContactsListAdapter adapter;

    @BindView(R.id.contacts_list)
    @NonNull
    public ListView mContactsList;

    @BindView(R.id.contacts_list_no_contacts)
    @NonNull
    public TextView mNoContacts;

    @BindView(R.id.contacts_list_no_contacts_found)
    @NonNull
    public TextView mNoContactsFound;

    @BindView(R.id.search_view)
    @NonNull
    public SearchView searchView;
    /**
     * Set by ContactsListFragment_MembersInjector, like presenter and localStorageManager, which
     * is why these fields are package-private.
     */
    FireBaseTrackingImpl trackingHelper;
    /**
     * Host activity, cast in onAttach and cleared in onDetach, so each use checks it for null
     * first.
     */
    ContactsListCallbacks callbacks;
    /**
     * Menu kept from onCreateOptionsMenu and handed to ViewUtils when the search keyboard is
     * dismissed; it is null before the menu exists.
     */
    private Menu optionsMenu3;

    ContactListContract.Presenter presenter;

    LocalStorageManager localStorageManager;
    private TourGuide tourGuide = null;

    /**
     * Next page number to request. It starts at 1 and rises by one only in showContacts, so a
     * failed request retries the same page.
     */
    private int page = 1;

    /**
     * True when the last page came back full, which tells the scroll check that more contacts may
     * follow.
     */
    boolean mayHaveMore = false;

    // Set while a page of contacts is being requested
    boolean loading = false;

    /**
     * Sorted list of every contact loaded so far; the adapter is built over it and
     * getSelectedContacts() returns this same object.
     */
    private ArrayList<UserContact> contacts = new ArrayList<>();

    /**
     * True from loadNextPage() until the presenter answers with contacts, no contacts or an error;
     * onPause() uses it to hide progress for a request that is still open.
     */
    private boolean pageRequested = false;
    /**
     * Set when the list changes while the fragment is not added. While it is set, scroll paging is
     * blocked, until onActivityCreated() notifies the adapter and clears it.
     */
    boolean pendingRefresh;
    private View firstTabView = null;
    private View secondTabView = null;

    /**
     * Runs for each typed or submitted query and does nothing before the first contacts arrive or
     * before the adapter is on the list. A query the presenter accepts as a contact name restarts
     * the adapter's contact load and shows the list; any other text filters the adapter locally.
     * In both cases published filter results go to the presenter.
     */
    private void applyQuery(String query) {
        if (this.contacts.size() == 0) {
            return;
        }
        ListAdapter adapterProvided = this.mContactsList.getAdapter();
        if (adapterProvided != null) {
            ContactsListAdapter currentAdapter = (ContactsListAdapter) adapterProvided;
            // Registered again on every query, so the adapter always forwards results to
            // presenter.filterContacts through the latest listener.
            currentAdapter.setOnResultsPublishedListener((filterContacts, charSequence) -> {
                this.presenter.filterContacts(filterContacts, charSequence);
            });
            if (this.presenter.isContactNameValid(query)) {
                // Drops any checked row, because row positions change once the contacts are
                // reloaded.
                this.mContactsList.clearChoices();
                currentAdapter.refreshContacts();
                showContactsLoading();
            } else {
                currentAdapter.filterContacts(query);
            }
        }
    }

    /**
     * The order depends on the layout. In two-pane mode the second toolbar child comes first, so
     * showSearchTour() points at it instead of the first.
     */
    private void arrangeTabViews() {
        tabViews = new ArrayList<>();
        if (!hasTwoPanes()) {
            tabViews.add(this.firstTabView);
            tabViews.add(this.secondTabView);
        } else {
            tabViews.add(this.secondTabView);
            tabViews.add(this.firstTabView);
        }
    }

    /**
     * Takes toolbar children 0 and 2 as the two tab targets for the tour. Any exception is ignored
     * and leaves the fields as they were, and the activity is told the tutorial is visible either
     * way.
     */
    private void findTabViews() {
        if (getActivity() != null) {
            ViewGroup toolbar = ((MainActivity) getActivity()).getToolbar();
            try {
                this.secondTabView = toolbar.getChildAt(2);
                this.firstTabView = toolbar.getChildAt(0);
            } catch (Exception unused) {
            }
            ((MainActivity) getActivity()).setTutorialVisible(true);
        }
    }

    /**
     * Length of the text in the SearchView's own edit field, found by its id; the scroll check
     * passes this value to the presenter.
     */
    int getSearchTextLength() {
        return ((EditText) this.searchView.findViewById(R.id.search_src_text)).getText().length();
    }

    /**
     * Both flags are raised before the request so that a scroll event during the call cannot start
     * a second page load.
     */
    void loadNextPage() {
        this.loading = true;
        this.pageRequested = true;
        this.presenter.selectContact(this.page);
    }

    /**
     * Two-step guided tour used in single-pane layout: first the search view, then
     * tabViews.get(0), advancing when the overlay is tapped. tabViews must already hold two
     * entries from arrangeTabViews().
     */
    public void showSearchTour() {
        if (getActivity() != null) {
            MainActivity.setTourActive(true);

            // Half the height of tabViews.get(1); a 100 px view gives 50.
            int oneHundradDot = tabViews.get(1).getHeight() / 2;
            MainActivity.setTourActive(true);
            DashBoardFragment.setActiveTourGuide(TourGuide.init(getActivity()));

            ToolTip toolTip1 = new ToolTip();
            toolTip1.setTitle(null);
            toolTip1.setDescription(this.localStorageManager.getStringAt(R.string.tool_tip_contact_list_search_contact));
            toolTip1.setGravity(Gravity.BOTTOM);
            toolTip1.setBackgroundColor(Color.parseColor("#FE8709"));
            toolTip1.setShadow(true);
            toolTip1.setHasNext(true);
            toolTip1.setTextColor(Color.parseColor("#FFFFFF"));
            Overlay overlay = new Overlay();
            overlay.setStyle(Overlay.Style.Rectangle);
            overlay.setBackgroundColor(Color.parseColor("#D8000000"));
            overlay.disableClickThroughHole(true);
            TourGuide secondTip = TourGuide.init(getActivity()).setToolTip(toolTip1).setOverlay(overlay).playLater(this.searchView);

            TourGuide firstTip = TourGuide.init(getActivity());
            ToolTip toolTip = new ToolTip();
            toolTip.setTitle(null);
            toolTip.setDescription(this.localStorageManager.getStringAt(R.string.tool_tip_menu));
            toolTip.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
            toolTip.setBackgroundColor(Color.parseColor("#FE8709"));
            toolTip.setShadow(true);
            toolTip.setHasNext(false);
            firstTip = firstTip.setToolTip(toolTip);
            Overlay overlay2 = new Overlay();
            overlay2.setBackgroundColor(Color.parseColor("#D8000000"));
            overlay2.disableClickThroughHole(true);
            // The hole radius is the half height minus 20 percent, with the int cast truncating:
            // 50 gives 50 - 10 = 40, and 45 gives 22 - 4 = 18.
            overlay2.setHoleRadius(oneHundradDot - ((int) (oneHundradDot * 0.2)));

            Sequence.SequenceBuilder builder = new Sequence.SequenceBuilder();
            builder.add(secondTip, firstTip.setOverlay(overlay2).playLater(tabViews.get(0)));
            builder.setDefaultPointer((Pointer) null);
            builder.setContinueMethod(Sequence.ContinueMethod.Overlay);
            Sequence sequence = builder.build();
            // The sequence-playing guide replaces the placeholder set earlier, so
            // onConfigurationChanged() cleans up the tour that is actually running.
            DashBoardFragment.setActiveTourGuide(TourGuide.init(getActivity()).playInSequence(sequence));
        }
    }


    /**
     * Hides the no-results message and shows the list; applyQuery calls it after a query starts a
     * reload.
     */
    @Override
    public void showContactsLoading() {
        this.mNoContactsFound.setVisibility(View.GONE);
        this.mContactsList.setVisibility(View.VISIBLE);
    }

    /**
     * One-step tutorial over the search view, used in two-pane layout. Tapping the overlay ends
     * it, and the guide is shared through DashBoardFragment so a configuration change can clean it
     * up.
     */
    public void showSearchTutorial() {
        if (getActivity() != null) {
            MainActivity.setTourActive(true);
            ToolTip t = new ToolTip();
            t.setTitle(null);
            t.setBackgroundColor(Color.parseColor("#FE8709"));
            t.setTextColor(Color.parseColor("#FFFFFF"));
            t.setGravity(Gravity.BOTTOM);
            t.setHasNext(false);
            t.setShadow(true);
            t.setDescription(this.localStorageManager.getStringAt(R.string.tool_tip_contact_list_search_contact));
            Overlay o = new Overlay();
            o.setBackgroundColor(Color.parseColor("#D8000000"));
            o.disableClick(false);
            o.disableClickThroughHole(true);
            o.setStyle(Overlay.Style.Rectangle);
            o.setOnClickListener(view -> this.tourGuide.cleanUp());
            this.tourGuide = TourGuide.init(getActivity()).with(TourGuide.Technique.Click).setPointer((Pointer) null).setToolTip(t).setOverlay(o).playOn(this.searchView);
            DashBoardFragment.setActiveTourGuide(this.tourGuide);
        }
    }

    @Override
    @Nullable
    public String getScreenName() {
        // Returns null while app() yields null; otherwise returns the localized contacts label.
        if (app() == null) {
            return null;
        }
        return this.localStorageManager.getStringAt(R.string.contacts);
    }

    /**
     * Plays the tour when isContactListTutorialShown() returns true, then marks it seen. Two-pane
     * layout gets the one-step tutorial and single-pane layout gets the two-step tour. It is
     * called each time the list or the empty state is shown.
     */
    public void showTourIfNeeded() {
        TutorialTour tutorialTour = new TutorialTour(getActivity());
        if (tutorialTour.isContactListTutorialShown()) {
            if (hasTwoPanes()) {
                showSearchTutorial();
            } else {
                showSearchTour();
            }
            tutorialTour.markContactListTutorialSeen();
        }
    }

    /**
     * Adds the contact and re-sorts the list. If the fragment is not added, only the list changes
     * and pendingRefresh defers the adapter update. Either way, the presenter is asked to load
     * contacts afterwards.
     */
    public void addContact(@NonNull UserContact contact) {
        if (isAdded()) {
            this.contacts.add(contact);
            notifyAdapterChanged();
        } else {
            this.pendingRefresh = true;
            this.contacts.add(contact);
        }
        Collections.sort(this.contacts);
        this.presenter.loadContacts();
    }

    public void removeContact(@NonNull UserContact contact) {
        if (isAdded()) {
            // In two-pane layout the adapter is told directly as well, before the shared list is
            // edited.
            if (hasTwoPanes() && this.adapter != null) {
                this.adapter.removeContact(contact);
            }
            this.contacts.remove(contact);
            notifyAdapterChanged();
            this.presenter.loadContacts();
            return;
        }
        this.pendingRefresh = true;
        this.contacts.remove(contact);
    }

    /**
     * Replaces the stored contact that equals the given one, at the same position, then re-sorts.
     * Lookups rely on UserContact.equals. If the contact is not in the main list, two-pane layout
     * tries the adapter's filtered list instead; a contact in neither list changes nothing.
     */
    public void updateContact(@NonNull UserContact contact) {
        if (isAdded()) {
            int i;
            int index = this.contacts.indexOf(contact);
            if (index != -1) {
                this.contacts.remove(index);
                this.contacts.add(index, contact);
                this.adapter.notifyDataSetChanged();
            } else if (hasTwoPanes() && this.adapter.getFilteredContacts() != null
                    && (i = this.adapter.getFilteredContacts().indexOf(contact)) != -1) {
                this.adapter.getFilteredContacts().remove(i);
                this.adapter.getFilteredContacts().add(i, contact);
                this.adapter.notifyDataSetChanged();
            }
        } else {
            this.pendingRefresh = true;
            int indofContact = this.contacts.indexOf(contact);
            if (indofContact != -1) {
                this.contacts.remove(indofContact);
                this.contacts.add(indofContact, contact);
            }
        }
        Collections.sort(this.contacts);
    }

    public void hideSearchKeyboard() {
        ViewUtils.endSearchAndHideKeyboard(getActivity(), this.optionsMenu3);
    }

    /**
     * Ends the open request and swaps the list for the empty message. The tab order is rebuilt
     * first because the tour shown next reads it.
     */
    @Override
    public void showNoContacts() {
        this.pageRequested = false;
        this.loading = false;
        arrangeTabViews();
        this.mContactsList.setVisibility(View.GONE);
        this.mNoContacts.setVisibility(View.VISIBLE);
        this.mNoContactsFound.setVisibility(View.GONE);
        showTourIfNeeded();
    }

    public void trackScreenView() {
        if (getActivity2() != null) {
            this.trackingHelper.trackScreen(getActivity2(), "Contact List Screen");
        }
    }

    /**
     * Checks for null because the adapter exists only after clearContactSelection() has run.
     */
    private void notifyAdapterChanged() {
        ContactsListAdapter contactsListAdapter = this.adapter;
        if (contactsListAdapter != null) {
            contactsListAdapter.notifyDataSetChanged();
        }
    }

    @NonNull
    public static ContactsListFragment newInstance() {
        return new ContactsListFragment();
    }

    /**
     * On a first creation with no contacts, the current page is requested. A recreated view that
     * already holds contacts asks the presenter to reload them and applies any change made while
     * the fragment was detached.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        if (this.contacts.size() == 0) {
            loadNextPage();
        } else {
            this.presenter.loadContacts();
            if (this.pendingRefresh) {
                this.adapter.notifyDataSetChanged();
                this.pendingRefresh = false;
            }
        }
        MainActivity.isArticleDetailVisible(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must implement ContactsListCallbacks, or this cast throws
        // ClassCastException.
        this.callbacks = (ContactsListCallbacks) context;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The shared guide is passed to cleanUp() and then cleared, so nothing reuses it after the
        // change.
        if (DashBoardFragment.getActiveTourGuide() != null) {
            DashBoardFragment.getActiveTourGuide().cleanUp();
            DashBoardFragment.setActiveTourGuide((TourGuide) null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Order matters here: findTabViews() fills the two tab fields before arrangeTabViews()
        // puts them in order.
        setRetainInstance(false);
        setHasOptionsMenu(true);
        findTabViews();
        setBottomNavigationVisible(true);
        arrangeTabViews();
        openMainActivityDrawer();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.contacts, menu);
        this.optionsMenu3 = menu;
        menu.findItem(R.id.action_add_contact).setTitle(this.localStorageManager.getStringAt(R.string.action_add_contact));
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_contacts_list, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        this.contacts.clear();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From here on, the adapter's click handlers and the menu action do nothing, since each
        // checks callbacks for null.
        this.callbacks = null;
        if (getActivity2() != null) {
            ((MainActivity) getActivity2()).refreshToolbar();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_add_contact && this.callbacks != null) {
            this.callbacks.onAddContactClicked();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Progress is hidden only while a page request is still outstanding.
        if (this.pageRequested) {
            hideProgress();
        }
    }

    @Override
    public boolean onQueryTextChange(@NonNull String str) {
        // Returning true marks the query change as handled by this listener.
        applyQuery(str);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(@NonNull String str) {
        applyQuery(str);
        if (!(getActivity() == null || getActivity().getApplication() == null)) {
            this.trackingHelper.trackEvent("Contact", "Contact_Search", "CT_Contact_Searched");
        }
        // Takes focus out of the search field once the query has been applied.
        this.searchView.clearFocus();
        return true;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        MainActivity.isArticleDetailVisible(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        trackScreenView();
        ButterKnife.bind(this, view);
        this.presenter.attach(this);
        setupListeners(view);
    }

    @Override
    public List<UserContact> getSelectedContacts() {
        return this.contacts;
    }

    @Override
    public void hideContactsLoading() {
        this.mNoContactsFound.setVisibility(View.VISIBLE);
        this.mContactsList.setVisibility(View.GONE);
    }


    /**
     * On the first call, builds the adapter over the shared contacts list and wires its email and
     * phone taps to the host and to tracking. Later calls reset its filter and notify it. The
     * adapter is set on the ListView only once; after that, the list is shown and both empty
     * messages are hidden.
     */
    @Override
    public void clearContactSelection() {
        if (this.adapter == null) {
            this.adapter = new ContactsListAdapter(getActivity(), this.contacts);
            this.adapter.setOnEmailPhoneClickListener(new ContactsListAdapter.OnEmailPhoneClick() {

                @Override
                public void onPhoneClick(UserContact userContact) {
                    if (callbacks != null) {
                        callbacks.onPhoneClicked(userContact);
                        trackingHelper.trackEvent("Contact", "Phone_icon", "CT_Phone_icon");
                    }
                }

                @Override
                public void onEmailClick(UserContact userContact) {
                    if (callbacks != null) {
                        callbacks.onEmailClicked(userContact);
                        trackingHelper.trackEvent("Contact", "Mail_icon", "CT_Mail_icon");
                    }
                }
            });
        }
        this.adapter.resetFilteredContacts();
        if (this.mContactsList.getAdapter() == null) {
            this.mContactsList.setAdapter(this.adapter);
        } else {
            this.adapter.notifyDataSetChanged();
        }
        this.mContactsList.setVisibility(View.VISIBLE);
        this.mNoContacts.setVisibility(View.GONE);
        this.mNoContactsFound.setVisibility(View.GONE);
        showTourIfNeeded();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners(View view) {
        // Scroll listener
        this.mContactsList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int i, int i2, int i3) {
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Paging starts only when scrolling stops and no detached change is pending. The
                // presenter then decides from the last visible row, the row count, the loading
                // flag, mayHaveMore and the search text length.
                if (i == SCROLL_STATE_IDLE && !pendingRefresh
                        && ContactsListFragment.this.presenter.isContactVisible(ContactsListFragment.this.mContactsList.getLastVisiblePosition(), ContactsListFragment.this.mContactsList.getCount(),
                        ContactsListFragment.this.loading, ContactsListFragment.this.mayHaveMore,
                        ContactsListFragment.this.getSearchTextLength())) {
                    ContactsListFragment.this.loadNextPage();
                }
            }
        });

        this.mContactsList.setOnTouchListener(touchListener);

        view.setFocusableInTouchMode(true);

        // item onClick listener
        this.mContactsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideSearchKeyboard();
                if (callbacks != null) {
                    // The tapped position is mapped to a contact by the adapter.
                    UserContact contact = adapter.getContact(position);
                    callbacks.onContactSelected(contact);
                }
            }
        });

        this.mNoContacts.setText(this.localStorageManager.getStringAt(R.string.bring_your_contacts_into_searchlight));
        this.mNoContactsFound.setText(this.localStorageManager.getStringAt(R.string.no_contacts_found));
        // Throws NullPointerException if the fragment has no activity; "search" is the name of
        // Context.SEARCH_SERVICE.
        SearchManager searchManager = (SearchManager) Objects.requireNonNull(getActivity()).getSystemService("search");
        int options = this.searchView.getImeOptions();
        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from opening its full-screen edit view in
        // landscape.
        this.searchView.setImeOptions(options | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        if (searchManager != null) {
            this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        }
        this.searchView.setQueryHint(this.localStorageManager.getStringAt(R.string.search_contact_hint));
        ((EditText) this.searchView.findViewById(R.id.search_src_text)).setTextSize(15.0f);

        //search view text change listener
        this.searchView.setOnQueryTextListener(this);
    }

    @Override
    public void showContactsError(String str) {
        // Clears the request flags so the dialog's retry action can call loadNextPage() again for
        // the same page.
        this.pageRequested = false;
        this.loading = false;
        showAlertDialog(str, () -> ContactsListFragment.this.loadNextPage(), null);
    }

    @Override
    protected void injectComponent(@NonNull AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showContacts(List<? extends UserContact> list) {
        // Advances the page, appends the results and re-sorts the whole list; the adapter is not
        // notified here.
        this.page++;
        this.loading = false;
        this.pageRequested = false;
        this.contacts.addAll(list);
        Collections.sort(this.contacts);
        // A page of exactly 50 means more may follow: 50 contacts gives true, while 37 gives false
        // and stops scroll paging.
        this.mayHaveMore = list.size() == 50;
    }

    /**
     * Must be implemented by the host context, as onAttach() casts it.
     */
    public interface ContactsListCallbacks {
        void onAddContactClicked();

        void onContactSelected(@NonNull UserContact contact);

        void onEmailClicked(@NonNull UserContact contact);

        void onPhoneClicked(@NonNull UserContact contact);
    }
}
