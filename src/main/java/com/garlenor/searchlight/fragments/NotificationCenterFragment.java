/*
 * Hosts a TabHost of notification tabs: a single notes tab, or an opportunities tab plus a notes
 * tab when the configuration bundle reports an automated or handpicked service. onCreateView fixes
 * the tab count and index mapping, then setupTabs builds the tabs and either creates child
 * fragments or looks up restored ones. onActivityCreated picks the start tab from saved state, the
 * coach value and local storage. Each tab change commits that tab's fragment into the content
 * container, refreshes it, updates badges or the detail pane, notifies the activity and logs the
 * screen.
 */
package com.garlenor.searchlight.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.UnreadCount;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.utils.TabDefinition;

/**
 * The hosting activity must implement NotificationCenterCallbacks and be a MainActivity, because
 * onAttach, onActivityCreated and onDetach cast it.
 */
public class NotificationCenterFragment extends BaseFragment implements TabHost.OnTabChangeListener {
	// Lets the hosting activity know which tab was selected.
	public interface NotificationCenterCallbacks {
		/**
		 * Receives the TabHost index of the newly shown tab, after its fragment transaction was
		 * committed.
		 */
		void onTabSelected(int tabIndex);
	}

	/**
	 * Used when neither automated nor handpicked service is on. Every shown definition places its
	 * fragment in R.id.fragmentFacade.
	 */
	private static TabDefinition[] singleTabDefinitions = new TabDefinition[]{
			new TabDefinition(
					R.id.tab_notifications,
					R.layout.simple_tab,
					R.string.tab_notifications,
					R.id.fragmentFacade,
					"com.garlenor.searchlight.fragments.NotesListFragment"),
	};
	/**
	 * Array position equals tab index: opportunities first, notes second.
	 */
	private static TabDefinition[] multiTabDefinitions = new TabDefinition[]{
			new TabDefinition(
					R.id.tab_automated_messages,
					R.layout.simple_tab,
					R.string.opportunities,
					R.id.fragmentFacade,
					"com.garlenor.searchlight.fragments.OpportunityNotificationListFragment"),
			new TabDefinition(
					R.id.tab_notifications,
					R.layout.simple_tab,
					R.string.tab_notifications,
					R.id.fragmentFacade,
					"com.garlenor.searchlight.fragments.NotesListFragment"),
	};

	/**
	 * These indices are static and are rewritten by onCreateView. With two tabs, opportunities is
	 * 0 and notes is 1. With one tab, notes is 0 and opportunities is 1, an index that selectTab
	 * ignores.
	 */
	private static int opportunitiesTabIndex = 0;
	/**
	 * Static, so the coach value from the latest newInstance call is shared by every instance.
	 */
	private static int pendingCoachTab = 0;
	private static int notesTabIndex = 1;
	private static int tabCount = 1;

	LocalStorageManager localStorageManager;
	FireBaseTrackingImpl trackingImpl;

	private TabHost tabHost;
	private int currentTab = 0;
	/**
	 * True only for an instance from newInstance. setupTabs resets it, so a rebuilt view reuses
	 * restored fragments.
	 */
	private boolean shouldCreateFragments;
	/**
	 * Indexed like the TabHost. A slot may be null after restore until onTabChanged creates it.
	 */
	private Fragment[] tabFragments;
	private NotificationCenterCallbacks callbacks;
	private int coachId = 0;

	private boolean isAutomatedOrHandpicked() {
		return getSearchlightApp().getConfigurationBundle().isAutomatedService() ||
				getSearchlightApp().getConfigurationBundle().isHandpickedService();
	}

	/**
	 * Stores coach both statically and in the arguments, and sets createFragments so that the
	 * first setupTabs builds new child fragments.
	 */
	public static NotificationCenterFragment newInstance(int coach) {
		pendingCoachTab = coach;
		NotificationCenterFragment fragment = new NotificationCenterFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("createFragments", true);
		bundle.putInt("coach", coach);
		fragment.setArguments(bundle);
		return fragment;
	}

	private void readArguments() {
		if (getArguments() != null) {
			shouldCreateFragments = getArguments().getBoolean("createFragments");
			coachId = getArguments().getInt("coach");
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		readArguments();

		callbacks = (NotificationCenterCallbacks) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app().getAppComponent().inject(this);
		readArguments();
		setHasOptionsMenu(false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		app();
		// Fallback start tab. In single-tab mode this gives 1, which selectTab ignores, so the
		// host stays on tab 0.
		if (currentTab == 0) {
			currentTab = opportunitiesTabIndex;
		}

		// A saved tab wins over the coach value. A missing key falls back to the opportunities
		// index.
		if (savedInstanceState != null) {
			currentTab = savedInstanceState.getInt("currentTab", opportunitiesTabIndex);
		} else if (pendingCoachTab > 0) {
			if (pendingCoachTab == 2 || pendingCoachTab == 3) {
				currentTab = opportunitiesTabIndex;
			} else if (pendingCoachTab == 4) {
				// Coach 4 opens the notes tab only when local storage has a non-empty string set
				// under key "4". The preference under that key is parsed as a note id, and a
				// failed parse gives 0, which skips the pending note.
				if (localStorageManager.getStringSetFor(String.valueOf(4)).size() > 0) {
					// if they actually have a valid note to open, then go to note tab
					currentTab = notesTabIndex;
					int id = StringUtils.tryParse(localStorageManager.getPreferenceOr(String.valueOf(4)), 0);
					if (id > 0) {
						((NotesListFragment) tabFragments[notesTabIndex]).setPendingNoteId(id);
					}
				}
			}
		}
		// This runs after the branches above, so newInstance(3) starts on the notes tab even
		// though pendingCoachTab 3 chose opportunities.
		if (coachId == 3) {
			currentTab = notesTabIndex;
		}

		refreshBadges();
		selectTab(currentTab);

		// Only on a fresh start is the current tab's fragment committed and tracked here.
		// onTabChanged ignores its tabId argument.
		if (savedInstanceState == null) {
			onTabChanged(null);
		}

		MainActivity.isArticleDetailVisible(this);
		MainActivity mainActivity = (MainActivity) getActivity();
		mainActivity.setTutorialVisible(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		trackingImpl.trackScreen(getActivity(), "Notification Center Screen");
		View v = inflater.inflate(R.layout.fragment_notification_center, null);
		if (savedInstanceState != null) {
			// A restored flag, false after the first setupTabs, makes setupTabs look up existing
			// fragments instead of creating them.
			shouldCreateFragments = savedInstanceState.getBoolean("createFragments", false);
		}
		// Must run before setupTabs, which sizes tabFragments by tabCount.
		tabCount = isAutomatedOrHandpicked() ? 2 : 1;
		if (tabCount == 2) {
			opportunitiesTabIndex = 0;
			notesTabIndex = 1;
		} else if (tabCount == 1) {
			opportunitiesTabIndex = 1;
			notesTabIndex = 0;
		}
		setupTabs(v, inflater);
		return v;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		MainActivity activity = (MainActivity) getActivity();
		activity.refreshToolbar();
		callbacks = null;
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// tabHost is null when no view was created; the flag is saved either way.
		if (tabHost != null) {
			bundle.putInt("currentTab", tabHost.getCurrentTab());
		}
		bundle.putBoolean("createFragments", shouldCreateFragments);
	}

	private void setupTabs(View v, LayoutInflater inflater) {
		tabHost = (TabHost) v.findViewById(android.R.id.tabhost);
		tabHost.setup();

		tabFragments = new Fragment[tabCount];
		ViewGroup tabs = (ViewGroup) v.findViewById(android.R.id.tabs);

		for (int i = 0; i < tabCount; i++) {
			TabDefinition tabDefinition = getTabDefinition(i);

			View tabView = tabDefinition.createTabView(inflater, tabs);
			// Every spec shares the tag "tab"; this class addresses tabs only by index.
			TabHost.TabSpec spec = tabHost.newTabSpec("tab");
			spec.setIndicator(tabView);
			spec.setContent(tabDefinition.getTabContentViewId());

			if (shouldCreateFragments) {
				tabFragments[i] = tabDefinition.createFragment();
			} else {
				// Looks up whatever fragment the manager holds for the tab's container id. A null
				// result is filled later by onTabChanged.
				tabFragments[i] = getFragmentManager().findFragmentById(tabDefinition.getTabContentViewId());
			}

			tabHost.addTab(spec);
		}

		tabHost.setOnTabChangedListener(this);
		shouldCreateFragments = false;
	}

	private TabDefinition getTabDefinition(int position) {
		// The position is a tab index, so it must be below the chosen array's length of 2 or 1.
		return isAutomatedOrHandpicked() ? multiTabDefinitions[position] : singleTabDefinitions[position];
	}

	/**
	 * Reloads the notes tab whichever tab is current, and only when its fragment exists.
	 */
	public void reloadCurrentTab() {
		if (tabFragments[notesTabIndex] != null) {
			refreshBadges();
			((NotesListFragment) tabFragments[notesTabIndex]).reloadNotes();
		}
	}

	public void refreshBadges() {
		app();
		UnreadCount unreadMessages = localStorageManager.getUnreadCountDto();
		// The notes badge counts overdue reminders.
		updateTabTitle(notesTabIndex, unreadMessages.getOverdueReminders());
	}

	@Override
	public String getScreenName() {
		// Returns null before localStorageManager is touched when app() is null.
		if (app() == null) {
			return null;
		}
		return localStorageManager.getStringAt(R.string.notification_center);
	}

	public void updateTabTitle(int tabIndex, int count) {
		TabDefinition tabDefinition = getTabDefinition(tabIndex);
		TabHost tabs = tabHost;
		View tab = tabs.getTabWidget().getChildTabViewAt(tabIndex);
		TextView titleView = (TextView) tab.findViewById(tabDefinition.getTabTitleViewId());
		app();
		String title = localStorageManager.getStringAt(tabDefinition.getTabTitleResourceId());
		// A count of 0 or less shows the plain title. Otherwise tab_title_format is filled with
		// the title and the count, for example 3.
		if (count > 0) {
			title = String.format(localStorageManager.getStringAt(R.string.tab_title_format), title, count);
		}
		titleView.setText(title);
	}

	@Override
	public void onTabChanged(String tabId) {
		app();
		final int tabIndex = tabHost.getCurrentTab();
		currentTab = tabIndex;
		TabDefinition tabDefinition = getTabDefinition(tabIndex);

		if (tabFragments[tabIndex] == null) {
			tabFragments[tabIndex] = tabDefinition.createFragment();
		}

		Fragment f = tabFragments[tabIndex];
		// An added fragment is detached, placed and reattached in one transaction so that its view
		// is rebuilt. A new fragment is simply placed in the container.
		if (f.isAdded()) {
			getFragmentManager().beginTransaction()
					.detach(f)
					.replace(tabDefinition.getTabContentViewId(), f)
					.attach(f)
					.commit();
		} else {
			getFragmentManager().beginTransaction().replace(tabDefinition.getTabContentViewId(), f).commit();
		}

		if (tabFragments[tabIndex] != null) {
			if (tabFragments[tabIndex] instanceof NotesListFragment) {
				((NotesListFragment) tabFragments[tabIndex]).clearSearch();
			} else if (tabFragments[tabIndex] instanceof OpportunityNotificationListFragment) {
				((OpportunityNotificationListFragment) tabFragments[tabIndex]).refreshNotifications();
			}
		}

		if (tabIndex == notesTabIndex) {
			// In two-pane layouts the detail area shows the previously selected note again, or an
			// EmptyStateFragment if no note was selected.
			if (hasTwoPanes()) {
				NotesListFragment notesFragment = (NotesListFragment) f;
				if (notesFragment.hasSelectedNote()) {
					notesFragment.reselectNote();
				} else {
					getFragmentManager().beginTransaction().replace(
							R.id.noteDetailArea,
							EmptyStateFragment.newInstance())
							.commit();
				}
			}
		} else if (opportunitiesTabIndex == tabIndex) {
			// The opportunities badge is written to tab 0 with the notification count.
			updateTabTitle(0, localStorageManager.getUnreadCountDto().getNotificationCount());
		}
		// tell activity we selected another tab
		if (callbacks != null) {
			callbacks.onTabSelected(tabIndex);
		}
		// tracking screen
		try {
			app();
			if (f instanceof OpportunityNotificationListFragment) {
				trackingImpl.trackScreen(getActivity(), "Opportunities_Notification_center");

			} else if (f instanceof NotesListFragment) {
				trackingImpl.trackScreen(getActivity(), "Reminders_Notification_Center");
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	public void selectTab(int index) {
		// An out-of-range index is ignored without error.
		if (index >= 0 && index < tabCount)
			tabHost.setCurrentTab(index);
	}
}
