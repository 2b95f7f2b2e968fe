/*
 * Shows the upcoming-events list and keeps it in step with the presenter. onViewCreated binds the
 * views, builds the adapter, attaches the presenter and calls loadEvents. loadEvents asks for
 * either the default or the filtered list, and also asks for the exclusive count. The presenter
 * answers through the View methods: showUpcomingEvents keeps the full result in events and draws
 * it, while showUpcomingEventItems draws whatever list it is given without touching events. The
 * fields filterRequest, countrySpecific, filterOptions and exclusiveEventCount carry the current
 * filter state into the filter screen launch and into the error retries.
 */
package com.garlenor.searchlight.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dalrivel.clickdrawabletextview.ClickDrawableTextView;
import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.adapters.EventUpcomingListAdapter;
import com.garlenor.searchlight.contract.EventUpcomingContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.Event;
import com.garlenor.searchlight.dto.EventFilterDto;
import com.garlenor.searchlight.dto.EventFiterRequestDto;
import com.garlenor.searchlight.dto.EventUpcomingListResponse;
import com.garlenor.searchlight.dto.ExclusiveEventCount;
import com.garlenor.searchlight.eventbus.LaunchFilterScreenData;
import com.garlenor.searchlight.eventbus.OnEventClickEvent;
import com.garlenor.searchlight.eventbus.OnHandleExceptionOfEvent;
import com.garlenor.searchlight.fragments.BaseFragment;
import com.garlenor.searchlight.presenter.EventUpcomingListPresenter;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.views.MuseoSansEditText;
import com.garlenor.searchlight.views.RobotoTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment listing the upcoming events, with a text search over the loaded events, the filter
 * the user applied and the count of exclusive events. Like EventRegisteredView it reaches the
 * parent only through EventBus posts: an event click, a filter request and load errors.
 */
public class EventUpcomingView extends BaseFragment implements EventUpcomingListAdapter.EventUpcomingListCallBacks, EventUpcomingContract.View {

    /**
     * Creates a new instance of the upcoming events view.
     * @return A new instance of {@link EventUpcomingView}.
     */
    @NonNull
    public static EventUpcomingView newInstance() {
        return new EventUpcomingView();
    }

    /**
     * The injected fields are filled by appComponent.inject(this) in injectComponent and are read
     * from onViewCreated onward.
     */
    @Inject EventUpcomingListPresenter presenter;
    @Inject SearchlightApplication application;
    @Inject LocalStorageManager localStorageManager;
    @Inject FireBaseTrackingImpl tracking;
    @Inject Context context;

    // region Fields
    @BindView(R.id.txt_event_search) MuseoSansEditText mEventSearch;
    @BindView(R.id.filter_icon) TextView mFilterEvent;
    @BindView(R.id.filter_icon_1) TextView mFilterEvent1;
    /**
     * Shown when the list is empty and the search box is empty, meaning the filter itself matched
     * nothing.
     */
    @BindView(R.id.expandable_list_empty_view) TextView mNoEventsFoundFilter;
    /**
     * Shown instead of the view above when the list is empty while search text is present.
     */
    @BindView(R.id.expandable_list_empty_view_search) TextView mNoEventsFoundSSearch;
    @BindView(R.id.event_filter_container) RelativeLayout mEventFilterConiainer;
    @BindView(R.id.event_list_recyclerview) RecyclerViewEmptyExtdener mEventListRecyclerView;
    @BindView(R.id.applied_filter_container) RelativeLayout mEventAppliedContainer;
    /**
     * Its drawable's click listener, set in onViewCreated, drops the user's filter and reloads
     * with the default one.
     */
    @BindView(R.id.txt_applied_filter) ClickDrawableTextView mTxtAppliedFilter;
    @BindView(R.id.exclusive_count) RobotoTextView mExclusiveCountText;
    @BindView(R.id.exclusive_count_layout) RelativeLayout mExclusiveCountLayout;

    /**
     * Created in onViewCreated; it is null before the view exists, so showEvents must not run
     * earlier.
     */
    private EventUpcomingListAdapter adapter;
    // Every loaded event; the search narrows what the list shows from these.
    private final List<Event> events = new ArrayList<>();
    // The filter the events were loaded with; a default one until the user applies another.
    private EventFiterRequestDto filterRequest = defaultFilter();
    /**
     * Set by applyFilter, reset to false when the applied filter is cleared, and passed on
     * unchanged to the filter screen.
     */
    private boolean countrySpecific;
    // The filter options the server sent (the user's location among them).
    private EventFilterDto filterOptions;
    /**
     * Stays 0 until the first non-null count arrives; after that it keeps the last value received.
     */
    private int exclusiveEventCount;
    // endregion

    private static EventFiterRequestDto defaultFilter() {
        EventFiterRequestDto request = new EventFiterRequestDto();
        // The default flag is what makes loadEvents choose loadUpcomingEvents instead of
        // loadFilteredEvents.
        request.setmDefaultFilter(true);
        return request;
    }

    /**
     * Loads the events again with the filter in use.
     */
    public void refreshEvents() {
        // The only caller that passes true, marking the load as a pull-to-refresh for the
        // presenter.
        loadEvents(true);
    }

    /**
     * Loads the events the filter screen asked for.
     * @param requestDto the filter.
     * @param isUserCountrySpecific whether the filter names only the user's country.
     */
    public void applyFilter(EventFiterRequestDto requestDto, boolean isUserCountrySpecific) {
        // The new filter replaces the old one before loading, so later refreshes and retries reuse
        // it too.
        filterRequest = requestDto;
        countrySpecific = isUserCountrySpecific;
        loadEvents(false);
    }

    /**
     * @return the number of exclusive events the user has registered for.
     */
    public int getExclusiveEventCount() {
        return exclusiveEventCount;
    }

    private void loadEvents(boolean fromPullToRefresh) {
        // A request counts as filtered only when its default flag is false, whatever its other
        // fields hold.
        if (filterRequest.ismDefaultFilter()) {
            presenter.loadUpcomingEvents(filterRequest, fromPullToRefresh);
        } else {
            presenter.loadFilteredEvents(filterRequest, fromPullToRefresh);
        }
        // Requested on every load, so the count and its label follow each refresh or filter
        // change.
        presenter.loadExclusiveEventCount();
    }

    @Override
    public String getScreenName() {
        return localStorageManager.getStringAt(R.string.events);
    }

    @Override
    public void onUpcomingEventClicked(Event event) {
        tracking.trackEvent("Events", "Opened_Event", "EV_Opened_Event");
        EventBus.getDefault().post(new OnEventClickEvent(event));
    }

    @OnTextChanged(value = R.id.txt_event_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onEventSearch(CharSequence text) {
        // The search runs over the full list held in events rather than over what is shown, so
        // deleting characters widens the results again.
        presenter.filterEventsByText(text.toString(), events);
    }

    @OnClick(R.id.filter_icon_1)
    public void onFilterIconClick() {
        launchFilterScreen();
    }

    @OnClick(R.id.event_filter_container)
    public void onEventFilterContainerClick() {
        launchFilterScreen();
    }

    private void launchFilterScreen() {
        // Location falls back in order. The filter's own location is used first. If that is null
        // or empty, the server's location text is used, when the options have arrived. Otherwise
        // an empty string is posted. For example, with a default filter (no location) and options
        // whose location text is "Berlin", "Berlin" is posted.
        String location = filterRequest.getmLocation();
        if (StringUtils.isNullOrEmpty(location) && filterOptions != null) {
            location = filterOptions.getLocationText();
        }
        EventBus.getDefault().post(new LaunchFilterScreenData(location == null ? "" : location, exclusiveEventCount, countrySpecific));
    }

    private void showEvents(List<Event> shown) {
        // Visibility follows from the list and the search box. For example, an empty list with
        // "abc" typed hides the list, hides the filter empty view and shows the search empty view.
        // A non-empty list shows only the list.
        adapter.replaceEvents(shown);
        boolean searching = mEventSearch.getText() != null && mEventSearch.getText().length() > 0;
        mEventListRecyclerView.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
        mNoEventsFoundFilter.setVisibility(shown.isEmpty() && !searching ? View.VISIBLE : View.GONE);
        mNoEventsFoundSSearch.setVisibility(shown.isEmpty() && searching ? View.VISIBLE : View.GONE);
    }

    private void postError(final Runnable retry) {
        // The message comes from the profile_not_saved_error string; the runnable lets whoever
        // handles the post retry the same load.
        EventBus.getDefault().post(new OnHandleExceptionOfEvent(localStorageManager.getStringAt(R.string.profile_not_saved_error), retry));
    }

    // region View
    @Override
    public void showFilterOptions(@Nullable EventFilterDto filterOptions) {
        // Only stored; launchFilterScreen reads its location text when the filter has none.
        this.filterOptions = filterOptions;
    }

    @Override
    public void showRequestFilter(@Nullable EventFiterRequestDto filterRequestDto) {
        // A user's filter shows above the list; its clear icon returns to the default list.
        if (filterRequestDto != null && !filterRequestDto.ismDefaultFilter()) {
            mEventAppliedContainer.setVisibility(View.VISIBLE);
            mTxtAppliedFilter.setText(filterRequestDto.getmLocation());
        } else {
            mEventAppliedContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUpcomingEvents(@Nullable EventUpcomingListResponse upcomingEventListResponse, boolean refreshing, boolean fromCache) {
        // Cleared first, so a null response or a null list leaves events empty and the empty view
        // shows.
        events.clear();
        if (upcomingEventListResponse != null && upcomingEventListResponse.getUpcomingEventList() != null) {
            events.addAll(upcomingEventListResponse.getUpcomingEventList());
        }
        // A copy is passed so that clearing events on the next load does not change the list
        // handed to the adapter.
        showEvents(new ArrayList<>(events));
    }

    @Override
    public void showUpcomingEventsForFilter(@Nullable EventUpcomingListResponse eventListResponse, boolean refreshing, boolean fromCache, @Nullable EventFiterRequestDto eventFilterDto) {
        // The filter argument is ignored; filtered results are stored and drawn exactly like
        // unfiltered ones.
        showUpcomingEvents(eventListResponse, refreshing, fromCache);
    }

    @Override
    public void showExclusiveEventCount(@Nullable ExclusiveEventCount count) {
        // A null count leaves the label, its layout and the stored count as they were.
        if (count == null) {
            return;
        }
        exclusiveEventCount = count.getTotalRegisteredExclusiveEvents();
        mExclusiveCountLayout.setVisibility(View.VISIBLE);
        // The label's text comes from R.string.exclusive, followed by registered over total; for
        // example, 2 registered out of 5 gives ": 2/5" after that text.
        mExclusiveCountText.setText(localStorageManager.getStringAt(R.string.exclusive) + ": "
                + count.getTotalRegisteredExclusiveEvents() + "/" + count.getTotalExclusiveEvents());
    }

    @Override
    public void showUpcomingEventsError(@Nullable Exception cause, @Nullable final EventFiterRequestDto eventFilter, final boolean refreshing, boolean dataFromNet) {
        // The retry reloads only the list, with the filter that failed or a fresh default one, and
        // does not request the exclusive count again.
        postError(() -> presenter.loadUpcomingEvents(eventFilter != null ? eventFilter : defaultFilter(), refreshing));
    }

    @Override
    public void updateUpcomingEvents(boolean reverseOrder, @Nullable EventFiterRequestDto eventFiterRequestDto, @Nullable EventUpcomingListResponse data) {
        // A search typed while loading applies to the new events too.
        if (mEventSearch.getText() != null && mEventSearch.getText().length() > 0) {
            presenter.filterEventsByText(mEventSearch.getText().toString(), events);
        }
    }

    @Override
    public void showUpcomingEventsRetryError(@Nullable Exception cause, @Nullable final EventFiterRequestDto eventFilter, final boolean refresh, boolean cachedResult) {
        // Retries through loadFilteredEvents, falling back to the current filterRequest when the
        // failed one is null.
        postError(() -> presenter.loadFilteredEvents(eventFilter != null ? eventFilter : filterRequest, refresh));
    }

    @Override
    public void showUpcomingEventItems(@Nullable ArrayList<Event> eventList) {
        // A null list is drawn as an empty one, so the matching empty view appears.
        showEvents(eventList != null ? eventList : new ArrayList<>());
    }

    @Override
    public void setUpcomingLoading(boolean isLoading) {
        // Hides the list while loading; the next showEvents call sets its visibility again from
        // the result.
        mEventListRecyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }
    // endregion

    // region Lifecycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done in onCreate so the bottom bar is visible whenever this screen is.
        setBottomNavigationVisible(true);
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_upcoming, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before any use of the @BindView fields below, including inside the
        // presenter callbacks.
        ButterKnife.bind(this, view);
        mNoEventsFoundFilter.setText(localStorageManager.getStringAt(R.string.dashboard_events_zero));
        mEventListRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Passing this as the callback routes item clicks to onUpcomingEventClicked.
        adapter = new EventUpcomingListAdapter(context, new ArrayList<>(), this);
        mEventListRecyclerView.setAdapter(adapter);
        mTxtAppliedFilter.setOnDrawableClickListener((clickedView, target) -> {
            // Resetting countrySpecific too keeps the filter screen from being told the cleared
            // filter was country-only.
            filterRequest = defaultFilter();
            countrySpecific = false;
            loadEvents(false);
        });
        // The presenter is attached before the first load so that it has this view to report
        // results and errors to.
        presenter.attach(this);
        loadEvents(false);
    }

    @Override
    protected void injectComponent(@NonNull AppComponent appComponent) {
        // Fills the @Inject fields above from the app-wide component.
        appComponent.inject(this);
    }
    // endregion
}
