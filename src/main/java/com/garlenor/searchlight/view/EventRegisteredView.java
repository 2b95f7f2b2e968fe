/*
 * Fragment that shows the user's registered events as header groups in a RecyclerView, backed by
 * an injected presenter that it attaches in onViewCreated. A load goes from the presenter to
 * showRegisteredEvents, which swaps in the new header list and a new adapter, or to
 * showRegisteredEventsError, which posts a retry action on the EventBus. Row clicks, meeting-link
 * clicks and the choice of an event for the right pane leave the fragment only as EventBus posts,
 * so a subscriber must react to them. The headers list and the adapter are shared state that each
 * load replaces, and emptyRefreshCount lets loadIfEmpty reload at most once.
 */
package com.garlenor.searchlight.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.adapters.EventRegisteredListAdapter;
import com.garlenor.searchlight.contract.EventRegisteredContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.Event;
import com.garlenor.searchlight.dto.HeaderWithEvents;
import com.garlenor.searchlight.eventbus.OnHandleExceptionOfEvent;
import com.garlenor.searchlight.eventbus.OnRegisteredEventClick;
import com.garlenor.searchlight.eventbus.OnShowEventAtRight;
import com.garlenor.searchlight.eventbus.OnVirtualUpcomingEventsLinkClick;
import com.garlenor.searchlight.fragments.BaseFragment;
import com.garlenor.searchlight.presenter.EventRegisteredListPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class EventRegisteredView extends BaseFragment implements EventRegisteredListAdapter.OnRegisteredEventCallbacks, EventRegisteredContract.View {

    /**
     * Creates a new instance of Events view.
     * @return A new instance of {@link EventRegisteredView}.
     */
    @NonNull
    public static EventRegisteredView newInstance() {
        // The instance carries no arguments, and its injected and bound fields stay null until
        // injection and onViewCreated have run.
        return new EventRegisteredView();
    }

    /**
     * This method is used to load list view if it has no items.
     */
    public void loadIfEmpty() {
        // Reloads only when the list is bound, has an adapter with zero items, and no empty-list
        // reload has happened yet. For example, a first call on an empty adapter reloads and sets
        // the counter to 1, so a second call does nothing even if the list is still empty. Before
        // views are bound, mExpandableView is null and the call is skipped.
        if (mExpandableView != null
                && mExpandableView.getAdapter() != null
                && mExpandableView.getAdapter().getItemCount() <= 0
                && emptyRefreshCount == 0
        ) {
            // The list is made visible before the load, so the result that showRegisteredEvents
            // delivers lands on a shown list.
            mNoEventsFoundFilter.setVisibility(View.GONE);
            mExpandableView.setVisibility(View.VISIBLE);
            // The counter rises before the presenter is called, so even a failed load cannot
            // trigger another automatic reload from here.
            emptyRefreshCount++;
            if (presenter != null) {
                // Passes false as the first flag, where onViewCreated and loadEvents pass true.
                presenter.loadRegisteredEvents(false, true);
            }
        }
    }

    /**
     * The presenter is attached to this view in onViewCreated, and every load path here goes
     * through it.
     */
    @SuppressWarnings("FieldCanBeLocal")
    @Inject EventRegisteredListPresenter presenter;
    @SuppressWarnings("FieldCanBeLocal")
    @Inject SearchlightApplication application;
    @SuppressWarnings("FieldCanBeLocal")
    @Inject LocalStorageManager localStorageManager;
    @SuppressWarnings("FieldCanBeLocal")
    @Inject FireBaseTrackingImpl tracking;
    @SuppressWarnings("FieldCanBeLocal")
    @Inject Context context;

    // region Fields
    @BindView(R.id.expandable_list_view) RecyclerView mExpandableView;
    /**
     * The empty-state text is shown by setRefreshing and hidden by the retry action, by
     * loadIfEmpty and by showRegisteredEvents.
     */
    @BindView(R.id.expandable_list_empty_view) TextView mNoEventsFoundFilter;
    /**
     * loadEvents creates this adapter when it is absent, and every showRegisteredEvents call
     * replaces it.
     */
    private EventRegisteredListAdapter adapter;
    /**
     * Index 0 decides what showFirstEventAtRight opens, and setRefreshing clears this list in
     * place.
     */
    private List<? extends HeaderWithEvents> headers;

    // number of reloads triggered by an empty list
    private int emptyRefreshCount = 0;
    // endregion

    /**
     * Sets up the registered events recyclerview.
     */
    public void setupRecyclerView() {
        // Uses the default vertical orientation; the adapter is set later in showRegisteredEvents.
        LinearLayoutManager layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(context);
        mExpandableView.setLayoutManager(layoutManager);
        mNoEventsFoundFilter.setVisibility(View.GONE);
        // The empty text stays hidden until setRefreshing makes it visible.
        mNoEventsFoundFilter.setText(localStorageManager.getStringAt(R.string.registered_events_empty));
    }

    /**
     * Show first event to the right pane.
     */
    public void showFirstEventAtRight() {
        // With no headers there is nothing to open, so the right pane gets an OnShowEventAtRight
        // that carries no event.
        if(headers == null || headers.size() <= 0)
        {
            EventBus.getDefault().post(new OnShowEventAtRight());
            return;
        }
        // Values 1 and 2 are handled alike: open the first item of the first header, or post an
        // empty OnShowEventAtRight if that header has no items. Any other value posts nothing.
        // Example: a first header of type 2 with items [A, B] opens A through onEventClicked,
        // which also tracks it.
        if(headers.get(0).getIsUpcomingOrPast() == 1){
            if(headers.get(0).getItems() != null && headers.get(0).getItems().size() > 0){
                onEventClicked(headers.get(0).getItems().get(0));
            } else{
                EventBus.getDefault().post(new OnShowEventAtRight());
            }

        } else if(headers.get(0).getIsUpcomingOrPast() == 2){
            if(headers.get(0).getItems() != null && headers.get(0).getItems().size() > 0){
                onEventClicked(headers.get(0).getItems().get(0));
            } else{
                EventBus.getDefault().post(new OnShowEventAtRight());
            }
        }
    }

    @Override
    public String getScreenName() {
        return localStorageManager.getStringAt(R.string.events);
    }

    /**
     * Callback method on clicking each event.
     * @param event the event.
     */
    @Override
    public void onEventClicked(Event event) {
        // track event
        tracking.trackEvent("Events", "Opened_Event", "EV_Opened_Event");
        // Tracking runs before the post, so automatic picks from showFirstEventAtRight count as
        // openings too. Subscribers of OnRegisteredEventClick open the event; the fragment does
        // not navigate itself.
        EventBus.getDefault().post(new OnRegisteredEventClick(event));

    }

    /**
     * Sending an event to parent to launch meeting.
     * @param event the event.
     */
    @Override
    public void onMeetingLinkClicked(Event event) {
        // Subscribers of OnVirtualUpcomingEventsLinkClick open the meeting; this fragment does
        // not.
        EventBus.getDefault().post(new OnVirtualUpcomingEventsLinkClick(event));
    }

    /**
     * Shows the empty text and hides the list; on two panes the list is cleared when asked.
     * @param refreshing whether to clear the shown events.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        // The empty text shows and the list hides on every call, whatever the flag; only the
        // clearing below depends on refreshing.
        mNoEventsFoundFilter.setVisibility(View.VISIBLE);
        mExpandableView.setVisibility(View.GONE);
        // Clearing needs two panes, a non-empty header list and refreshing set to true. adapter is
        // non-null here because only showRegisteredEvents sets a non-empty headers list, and it
        // also creates the adapter. The right pane is then told to show no event.
        if (hasTwoPanes() && headers != null && headers.size() > 0 && refreshing == true) {
            headers.clear();
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new OnShowEventAtRight());
        }
    }

    /**
     * This method is used to load events.
     */
    public void loadEvents(boolean forceRefresh) {
        // The first call builds an empty headers list and an adapter over it, but that adapter is
        // not set on the RecyclerView; showRegisteredEvents attaches its own. Either way the
        // presenter loads with true and the caller's forceRefresh.
        if (adapter == null) {
            headers = new ArrayList<>();
            adapter = new EventRegisteredListAdapter(headers, context, this);
            presenter.loadRegisteredEvents(true, forceRefresh);
        } else {
            presenter.loadRegisteredEvents(true, forceRefresh);
        }
    }

    // region Lifecycle
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBottomNavigationVisible(true);
        openMainActivityDrawer();
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.workshop_registered_list_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before setupRecyclerView, which uses the bound views. Attaching the
        // presenter before the first load lets results reach this view. That load forces a refresh
        // only while the configuration bundle says the user's program or package is not complete.
        ButterKnife.bind(this, view);
        setupRecyclerView();
        presenter.attach(this);

        // load events.
        presenter.loadRegisteredEvents(true, !application.getConfigurationBundle().isUserProgramOrPackageComplete());
    }

    @Override
    protected void injectComponent(@NonNull AppComponent appComponent) {
        // Fills the @Inject fields; this must happen before any method here touches presenter,
        // localStorageManager, tracking or context.
        appComponent.inject(this);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void showRegisteredEventsError(Exception e, boolean isLoadingAtTop, boolean forceRefresh) {
        // Errors are surfaced only when isLoadingAtTop is false. The posted
        // OnHandleExceptionOfEvent carries the empty-list text and a retry action.
        if(!isLoadingAtTop)
        {
            // The retry shows the list again and reloads with false and the same forceRefresh it
            // failed with.
            EventBus.getDefault().post(new OnHandleExceptionOfEvent(localStorageManager.getStringAt(R.string.registered_events_empty), () ->{
                mNoEventsFoundFilter.setVisibility(View.GONE);
                mExpandableView.setVisibility(View.VISIBLE);
                presenter.loadRegisteredEvents(false, forceRefresh);
            }));
        }
    }

    @Override
    public void showRegisteredEvents(List<? extends HeaderWithEvents> items, boolean isForceUpdate, boolean expandFallback, boolean showFirstAtRight) {
        // headers now points at the list passed in by the caller, and setRefreshing may clear that
        // list later.
        headers = items;
        // Old child views are removed and a new adapter is built on each call, so expansion state
        // held by the previous adapter does not carry over.
        mExpandableView.removeAllViews();
        mExpandableView.setVisibility(View.VISIBLE);
        mNoEventsFoundFilter.setVisibility(View.GONE);

        adapter = new EventRegisteredListAdapter(items, context, this);
        mExpandableView.setAdapter(adapter);
        // Group 0 is toggled once when isForceUpdate is true, or when it is false and
        // expandFallback is true. For example, (true, true) toggles once, (false, true) toggles,
        // and (false, false) does not.
        if (isForceUpdate) {
            adapter.toggleGroup(0);
        }
        // to expand fallback
        if (!isForceUpdate && expandFallback) {
            adapter.toggleGroup(0);
        }

        // On two panes the first event opens on its own while the program or package is
        // incomplete, and otherwise only when showFirstAtRight asks for it. On one pane nothing
        // opens.
        if(hasTwoPanes() && !application.getConfigurationBundle().isUserProgramOrPackageComplete()) {
            showFirstEventAtRight();
        } else if(hasTwoPanes() && showFirstAtRight){
            showFirstEventAtRight();
        }

    }

    // endregion

}
