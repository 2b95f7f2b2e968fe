/*
 * Shows the opportunity notifications as the view side of a presenter contract. When the view is
 * created, the fragment attaches to the injected presenter and either asks it to load or shows its
 * cached list again. The presenter then calls back into showNotifications, showNotificationsEmpty,
 * appendNotifications and hideNotificationsLoading. Row clicks and badge counts go to the host
 * activity through the OnNotificationSelected listener, which is set in onAttach and cleared in
 * onDetach. The notification list lives in a field that outlives the view, and the scroll position
 * saved in onPause is restored in onResume.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.adapters.NotificationAdapter;
import com.garlenor.searchlight.contract.OpportunityNotificationListContract;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.NotificationsList;
import com.garlenor.searchlight.dto.UnreadCount;
import com.garlenor.searchlight.presenter.OpportunityNotificationListPresenter;
import com.garlenor.searchlight.views.MuseoSansTextView;

import java.util.ArrayList;
import java.util.List;

public class OpportunityNotificationListFragment extends BaseFragment implements OpportunityNotificationListContract.View {

    @BindView(R.id.noNotification)
    public MuseoSansTextView mNoNotification;
    @BindView(R.id.notification_list)
    public ListView mNotificationListView;
    RestManager restManager;
    LocalStorageManager localStorage;
    FireBaseTrackingImpl tracking;
    OpportunityNotificationListPresenter presenter;
    OnNotificationSelected listener;
    /**
     * scrollPosition is the adapter index of the first visible row, and scrollOffset is that row's
     * top in pixels relative to the list's top padding. Both start at 0, so a first resume shows
     * the top of the list.
     */
    int scrollPosition = 0, scrollOffset = 0;

    NotificationAdapter adapter;
    /**
     * The adapter is built once over this same list object, so clear and addAll update what the
     * adapter shows in place.
     */
    private List<NotificationsList> notifications = new ArrayList<>();

    public OpportunityNotificationListFragment() {
    }

    /**
     * Only makes the bottom navigation visible; it does not ask the presenter to reload.
     */
    public void refreshNotifications() {
        setBottomNavigationVisible(true);
    }

    public void updateMainActivity() {
        if (getActivity2() != null) {
            ((MainActivity) getActivity2()).setTutorialVisible(false);
        }
    }

    @Override
    public void showNotificationsEmpty() {
        mNotificationListView.setVisibility(View.GONE);
        mNoNotification.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideNotificationsLoading() {
        // Turns the stored unread count into badge text, e.g. 3 becomes "3".
        String notif = localStorage.getUnreadCount()+"";
        if (null != notif) {
            listener.updateBadge(notif);
        } else {
            listener.updateBadge("0");

            localStorage.clearCache();
        }
    }

    @Override
    public String getScreenName() {
        // Returns null while app() is null; otherwise returns the opportunities title looked up
        // through local storage.
        return (app() == null)  ? null : localStorage.getStringAt(R.string.opportunities);
    }

    @Override
    public void showNotifications(List<? extends NotificationsList> notifications, boolean clear) {
        // The stored list is replaced only when clear is true. With clear false, as onViewCreated
        // uses it, the current contents are shown again unchanged.
        if (clear) {
            this.notifications.clear();
            this.notifications.addAll(notifications);
        }
        mNotificationListView.setVisibility(View.VISIBLE);
        mNoNotification.setVisibility(View.GONE);


        // Looks up the row by position in the fragment's own list. Any type other than
        // HANDPICKED_JOBS is reported to the listener as AUTO_JOBS.
        mNotificationListView.setOnItemClickListener((parent, view, position, id) -> {
              if (this.notifications.get(position).getNotificationType().equals("HANDPICKED_JOBS")) {
             listener.onNotificationSelected(this.notifications.get(position), "HANDPICKED_JOBS");
            } else {
             listener.onNotificationSelected(this.notifications.get(position), "AUTO_JOBS");
            }
        });

        // In two-pane layouts, where the has_two_panes resource is true, the detail pane is reset.
        // It gets a plain empty state when there are no notifications, and an empty state with the
        // prompt text otherwise. commitAllowingStateLoss lets the replace run even after the
        // activity has saved its state.
        if (null != getActivity() && null != getActivity().getApplication() && getActivity().getApplication().getResources().getBoolean(R.bool.has_two_panes)) {
            if (this.notifications.size() == 0) {
                if (null != getActivity()) {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.detail_container, EmptyStateFragment.newInstance()).commitAllowingStateLoss();
                }
            } else {
                if (null != getActivity()) {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.detail_container, EmptyStateFragment.newInstanceWithText(localStorage.getStringAt(R.string.opportunities_empty_notification_state))).commitAllowingStateLoss();
                }
            }
        }

        // The adapter is built only once, and only while attached to an activity. Setting it again
        // on the list view redraws the rows from the current list.
        if (null == adapter) {
            if (null != getActivity())
                adapter = new NotificationAdapter(getActivity(), this.notifications);
        }
        mNotificationListView.setAdapter(adapter);
    }

    @Override
    public void appendNotifications(List<? extends NotificationsList> notifications) {
        // Counts unread entries in this batch only. For example, 5 notifications with 2 unread
        // give 2, whatever earlier batches held.
        int count = 0;
        for (NotificationsList notification : notifications) {
            if (!notification.isRead()) {
                ++count;
            }
        }
        // The cached count object is updated with this batch's count before its values are copied
        // into local storage.
        UnreadCount cacheDto = localStorage.getUnreadCountDto();
        cacheDto.setNotificationCount(count);
        localStorage.setPageSize(cacheDto.getOverdueReminders());
        localStorage.setUnreadTotal(cacheDto.getNotificationCount());

        if (null != listener) {
            listener.updateBadge(count+"");
        }

        // The stored unread total ends up equal to this batch's count.
        localStorage.setUnreadTotal(count);

        hideProgress();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnNotificationSelected, or this cast throws
        // ClassCastException.
        listener = (OnNotificationSelected) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.isArticleDetailVisible(this);
        setBottomNavigationVisible(true);
        openMainActivityDrawer();
        updateMainActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opp_notification_list, container, false);
        // Views must be bound before setupEmptyMessage, because it writes to mNoNotification.
        ButterKnife.bind(this, view);
        setupEmptyMessage(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, appendNotifications checks for this null and skips the badge update.
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (null != mNotificationListView) {
            scrollPosition = mNotificationListView.getFirstVisiblePosition();
            View startView = mNotificationListView.getChildAt(0);
            // Subtracting the padding lets a partly scrolled-out first row restore exactly. For
            // example, a child top of -40 with 8 px padding stores -48. With no children the
            // offset is 0.
            scrollOffset = (startView == null) ? 0 : (startView.getTop() - mNotificationListView.getPaddingTop());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (null != mNotificationListView)
            mNotificationListView.setSelectionFromTop(scrollPosition, scrollOffset);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaching first makes sure the presenter's callbacks reach this view before any load
        // starts.
        presenter.attach(this);

        // An empty list, including one that was loaded and came back empty, triggers a fresh load
        // each time the view is created.
        if (this.notifications.size() == 0) {
            presenter.loadNotifications();
        } else {
            showNotifications(this.notifications, false);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The older Activity overload of onAttach sets the same listener from the attached
        // activity.
        listener = (OnNotificationSelected) getActivity();

    }

    /**
     * Implemented by the host. The type passed in is "HANDPICKED_JOBS" or "AUTO_JOBS", and
     * updateBadge receives the count as text.
     */
    public interface OnNotificationSelected {
        void onNotificationSelected(NotificationsList notification, String type);

        void updateBadge(String notification);
    }

    public void setupEmptyMessage(View view) {
        // The message comes from local storage keyed by the resource id, not straight from the app
        // resources.
        mNoNotification.setText(localStorage.getStringAt(R.string.no_notification_of_opportunity));
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Fills restManager, localStorage, tracking and presenter through the generated members
        // injector.
        appComponent.inject(this);
    }
}
