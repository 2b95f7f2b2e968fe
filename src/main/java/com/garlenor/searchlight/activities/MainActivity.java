/*
 * Hosts every screen of the signed-in app in one fragment frame, framed by a toolbar, a drawer,
 * bottom tabs, a progress overlay and an audio mini-player. Screens call back into the activity,
 * which opens the next screen, starts another activity for a result, shows a dialog, or refreshes
 * a list. Root screens come from the drawer, the bottom tabs or the launch intent and clear the
 * back stack; screens opened from another are stacked, so Back returns to them. Results reach the
 * lists through kept fragment references, the notes reload flag and the dashboard's stale flag in
 * TrackOpportunityScreen. The mini-player follows the player service's broadcasts between onStart
 * and onStop, and the service is bound on first use and unbound in onDestroy.
 */
package com.garlenor.searchlight.activities;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.android.material.navigation.NavigationView;
import com.garlenor.searchlight.CoachPoolDetailSingleton;
import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.adapters.NavDrawerAdapter;
import com.garlenor.searchlight.data.di.component.AppComponent;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.documents.BrandingFragment;
import com.garlenor.searchlight.dto.Article;
import com.garlenor.searchlight.dto.AudioVideoCallingDto;
import com.garlenor.searchlight.dto.ConfigurationBundle;
import com.garlenor.searchlight.dto.Contactable;
import com.garlenor.searchlight.dto.DashBoardAutomated;
import com.garlenor.searchlight.dto.DashBoardBaseObject;
import com.garlenor.searchlight.dto.DashBoardCall;
import com.garlenor.searchlight.dto.DashBoardCoachMessages;
import com.garlenor.searchlight.dto.DashBoardEvent;
import com.garlenor.searchlight.dto.DashBoardHandpicked;
import com.garlenor.searchlight.dto.DashBoardTargets;
import com.garlenor.searchlight.dto.DashBoardTrack;
import com.garlenor.searchlight.dto.DashBoardTrendingContent;
import com.garlenor.searchlight.dto.DashboardTrendingSubObject;
import com.garlenor.searchlight.dto.Document;
import com.garlenor.searchlight.dto.DrawerNavItem;
import com.garlenor.searchlight.dto.Event;
import com.garlenor.searchlight.dto.EventFiterRequestDto;
import com.garlenor.searchlight.dto.Feedback;
import com.garlenor.searchlight.dto.HandpickedOpportunity;
import com.garlenor.searchlight.dto.MessageAttachmentList;
import com.garlenor.searchlight.dto.Note;
import com.garlenor.searchlight.dto.NoteParent;
import com.garlenor.searchlight.dto.NotificationsList;
import com.garlenor.searchlight.dto.SchduleCallResponse;
import com.garlenor.searchlight.dto.Target;
import com.garlenor.searchlight.dto.TrackActivity;
import com.garlenor.searchlight.dto.UnreadCount;
import com.garlenor.searchlight.dto.UpdatePushNotificationCount;
import com.garlenor.searchlight.dto.UserContact;
import com.garlenor.searchlight.dto.UserJob;
import com.garlenor.searchlight.eventbus.CreateCanvassedDialog;
import com.garlenor.searchlight.eventbus.ShowBatchFeedbackDialog;
import com.garlenor.searchlight.fcmpushnotifiction.FCMTokenUpdateService;
import com.garlenor.searchlight.fragments.AllContentFragment;
import com.garlenor.searchlight.fragments.AnalyticsDialogFragment;
import com.garlenor.searchlight.fragments.AppFeedbackConfirmationDialogFragment;
import com.garlenor.searchlight.fragments.AppFeedbackDialogPhone;
import com.garlenor.searchlight.fragments.ArticlesDetailFragment;
import com.garlenor.searchlight.fragments.ArticlesListBaseFragment;
import com.garlenor.searchlight.fragments.AutomatedFragment;
import com.garlenor.searchlight.fragments.AutomatedJobDetailFragment;
import com.garlenor.searchlight.fragments.AutomatedJobsOnMapFragment;
import com.garlenor.searchlight.fragments.BaseFragment;
import com.garlenor.searchlight.fragments.BatchFeedbackFragment;
import com.garlenor.searchlight.fragments.CareerCoachFragment;
import com.garlenor.searchlight.fragments.CareerCoachHeaderFragment;
import com.garlenor.searchlight.fragments.ContactDetailFragment;
import com.garlenor.searchlight.fragments.ContactsListFragment;
import com.garlenor.searchlight.fragments.DashBoardFragment;
import com.garlenor.searchlight.fragments.DocumentListFragment;
import com.garlenor.searchlight.fragments.EventDetailsFragment;
import com.garlenor.searchlight.fragments.EventListFragment;
import com.garlenor.searchlight.fragments.GoalListFragment;
import com.garlenor.searchlight.fragments.HandpickFragment;
import com.garlenor.searchlight.fragments.HandpickedOpportunityDetailFragment;
import com.garlenor.searchlight.fragments.LinkedTargetsListFragment;
import com.garlenor.searchlight.fragments.NegativeFeedbackView;
import com.garlenor.searchlight.fragments.NoteDetailFragment;
import com.garlenor.searchlight.fragments.NotesListFragment;
import com.garlenor.searchlight.fragments.NotificationCenterFragment;
import com.garlenor.searchlight.fragments.NotificationSettingsFragment;
import com.garlenor.searchlight.fragments.OpportunitiesFragment;
import com.garlenor.searchlight.fragments.OpportunityNotificationListFragment;
import com.garlenor.searchlight.fragments.TalkingPointsFragment;
import com.garlenor.searchlight.fragments.TargetCompanyDetailFragment;
import com.garlenor.searchlight.fragments.TargetContactDetailFragment;
import com.garlenor.searchlight.fragments.TargetContactsListFragment;
import com.garlenor.searchlight.fragments.TargetDetailFragment;
import com.garlenor.searchlight.fragments.TargetJobDetailFragment;
import com.garlenor.searchlight.fragments.TargetJobsListFragment;
import com.garlenor.searchlight.fragments.TargetsListFragment;
import com.garlenor.searchlight.fragments.TrackArticleDetailFragment;
import com.garlenor.searchlight.fragments.TrackFragment;
import com.garlenor.searchlight.media.MediaManager;
import com.garlenor.searchlight.media.MediaPlayerService;
import com.garlenor.searchlight.selfschduling.SelfSchduleCallFragment;
import com.garlenor.searchlight.utils.ConstantUtils;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.utils.TrackOpportunityScreen;
import com.garlenor.searchlight.videocalling.VideoCallingActivity;
import com.garlenor.searchlight.view.BottomNavigationViewEx;
import com.garlenor.searchlight.view.CanvassedDialogFragment;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's main shell: toolbar, drawer, bottom navigation, a progress overlay and the audio
 * mini-player around one fragment frame. Every screen of the app is shown in that frame, and the
 * screens reach each other through the callbacks this activity implements. A push tap names the
 * tab to open through the "screen" extra.
 */
public class MainActivity extends BaseActivity implements IProgressActivity,
        NavDrawerAdapter.NavDrawerCallbacks,
        TargetsListFragment.TargetsListCallbacks,
        TargetDetailFragment.TargetDetailFragmentCallbacks,
        TargetJobsListFragment.TargetJobsListCallbacks,
        TargetContactsListFragment.SuggestedContactSaveClick,
        ContactsListFragment.ContactsListCallbacks,
        ContactDetailFragment.ContactDetailFragmentCallbacks,
        LinkedTargetsListFragment.LinkedTargetsListCallbacks,
        TalkingPointsFragment.TalkingPointsFragmentCallbacks,
        NotesListFragment.NotesCallbacks,
        NoteDetailFragment.NoteDetailsCallbacks,
        NotificationCenterFragment.NotificationCenterCallbacks,
        OpportunityNotificationListFragment.OnNotificationSelected,
        NotificationSettingsFragment.NotificationSettingsCallbacks,
        EventListFragment.EventListFragmentCallbacks,
        EventDetailsFragment.EventDetailsCallback,
        TrackFragment.TrackArticlesCallbacks,
        TrackArticleDetailFragment.TrackDetailCallbacks,
        ArticlesDetailFragment.AudioUtility,
        AllContentFragment.ArticlesMainActivityCallbacks,
        CareerCoachFragment.CoachArticleLinkClickFromFragment,
        DashBoardFragment.OnDashBoardClick,
        OpportunitiesFragment.OpportunityCallbacks,
        AutomatedFragment.AutomatedCallbacks,
        AutomatedJobsOnMapFragment.AutomatedMapCallbacks,
        AutomatedJobDetailFragment.AutomatedJobDetailCallbacks,
        HandpickFragment.HandpickCallbacks,
        HandpickedOpportunityDetailFragment.HandpickedOpportunityDetailCallbacks,
        DocumentListFragment.DocumentListFragmentCallback,
        GoalListFragment.GoalListCallbacks,
        SelfSchduleCallFragment.SelfSchedulingCallbacks,
        BatchFeedbackFragment.BatchFeedbackCallbacks,
        NegativeFeedbackView.NegativeFeedbackCallbacks,
        AppFeedbackDialogPhone.AppFeedbackCallbacks,
        AppFeedbackConfirmationDialogFragment.AppFeedbackConfirmationDialogCallbacks {

    // Activity request codes; 570 (biometric unlock) comes from SearchlightApplication and BaseActivity answers it.
    private static final int REQUEST_ADD_TARGET = 11;
    private static final int REQUEST_ADD_CONTACT = 12;
    private static final int REQUEST_ADD_NOTE = 13;
    private static final int REQUEST_EDIT_NOTE = 14;
    private static final int REQUEST_LINK_TARGETS = 15;
    private static final int REQUEST_EVENT_FILTER = 16;
    private static final int REQUEST_JOB_PREFERENCES = 17;
    // Answered whatever the result code, so closing the overlay activity by any means hides the
    // overlay on the opportunities screen.
    private static final int REQUEST_EXPIRED_OVERLAY = 18;
    // Only RESULT_OK counts: the dashboard is marked stale and reopened at its plain top, so it
    // loads the new profile's cards.
    private static final int REQUEST_JOB_PROFILE = 19;
    /** ContactDetailFragment's request codes (it starts these from the activity). */
    private static final int REQUEST_SEND_MESSAGE = 5;
    // These two values sit below the activity's own codes 11 to 19, which keeps every case of the
    // switch in onActivityResult distinct.
    private static final int REQUEST_EDIT_CONTACT = 8;

    // Bottom navigation items
    private static final int TAB_DASHBOARD = 1;
    // Added to the menu only when the configuration enables the automated or the handpicked
    // service. Without it, checkBottomTab finds no item and marks nothing, but the screen still
    // opens.
    private static final int TAB_OPPORTUNITIES = 2;
    private static final int TAB_COACHING = 3;
    // Added whatever the configuration, like the dashboard tab, so both are always in the menu.
    private static final int TAB_NOTIFICATIONS = 4;

    // Drawer items; NavDrawerAdapter shows the notification badge on the item with id 33.
    private static final int NAV_TARGETS = 31;
    private static final int NAV_CONTACTS = 32;
    // The drawer row with this id carries the unread badge; updateNotificationBadge finds it by
    // this id and notifies its index.
    private static final int NAV_NOTIFICATIONS = 33;
    private static final int NAV_COACH = 34;
    private static final int NAV_EVENTS = 35;
    private static final int NAV_TRACK = 36;
    private static final int NAV_BRANDING = 37;
    // Opens scheduling as a stacked screen rather than a root screen, so Back returns to whatever
    // showed before the drawer was used.
    private static final int NAV_SCHEDULE_CALL = 38;
    private static final int NAV_SETTINGS = 39;
    private static final int NAV_APP_FEEDBACK = 40;

    // onShowBatchFeedbackDialog looks this tag up before showing, and onFeedbackDismissed
    // dismisses by it.
    private static final String TAG_BATCH_FEEDBACK = "batch_feedback";
    private static final String TAG_APP_FEEDBACK = "app_feedback";
    // Shared by the analytics, canvassed, goal and feedback confirmation dialogs; dismissDialog is
    // called only with the two tags above, so dialogs under this tag close themselves.
    private static final String TAG_DIALOG = "main_dialog";

    // Broadcasts of media/MediaPlayerService
    private static final String ACTION_AUDIO_PROGRESS = "com.garlenor.searchlight.ACTION_PROGRESS_RADIOPLAYER";
    // The receiver hears these actions only between onStart and onStop, so progress sent while the
    // activity is stopped leaves the mini-player as it was until the next broadcast.
    private static final String ACTION_AUDIO_COMPLETED = "com.garlenor.searchlight.ACTION_AUDIO_COMPLETED";
    private static final String ACTION_AUDIO_ERROR = "com.garlenor.searchlight.ACTION_ERROR";

    /** Set by the tour broadcast (CoachMarkBroadcastReceiver) and the automated list's tour. */
    public static boolean isTourActive;

    /** The screen that registered itself last; read by the tour receiver and the target list. */
    private static Fragment currentFragment;

    // Filled by component.inject in injectComponent; restManager serves the REST calls made here,
    // localStorage the strings, counts and preferences, trackingService the analytics switch.
    @Inject
    RestManager restManager;
    @Inject
    LocalStorageManager localStorage;
    @Inject
    FireBaseTrackingImpl trackingService;

    // Views of activity_main; onCreate sets the layout and binds before any setup method reaches
    // them, and the audio receiver reads the player views later.
    Toolbar topToolBar;
    View separator;
    ImageView trackImage;
    MuseoSansTextView audioTrackName;
    SeekBar seekbar;
    // current_time and total_time show positions as m:ss through formatTime.
    MuseoSansTextView current_time;
    MuseoSansTextView total_time;
    RelativeLayout seekControl;
    ImageView playpause;
    ImageView stop;
    ProgressBar audioProgressBar1;
    RelativeLayout mAudioProgressBar;
    LinearLayout audio_container;
    BottomNavigationViewEx mBottomNavigationView;
    LinearLayout bottomContainer;
    // The full-screen overlay of IProgressActivity; onCreate hides it, and screens show and hide
    // it with showProgress2 and hideProgress2.
    RelativeLayout mProgressBar;
    DrawerLayout mDrawerLayout;
    NavigationView mNavigationView;
    // Screens hide or show it through setTutorialVisible; a tap clears the tour flags and rebuilds
    // the screen in the frame.
    TextView mTutorialOption;
    TextView mLogOutOption;
    RecyclerView mNavDrawerItems;

    // Switches the toolbar button between the drawer icon and Back; refreshToolbar sets it from
    // the back stack depth.
    private ActionBarDrawerToggle drawerToggle;
    private NavDrawerAdapter navDrawerAdapter;
    // The drawer's rows in display order; the adapter gets this very list, so changing an item
    // here and notifying its index redraws that row.
    private final ArrayList<DrawerNavItem> navItems = new ArrayList<>();
    // Every Rx subscription made here is added to it, and onDestroy disposes them all, so no late
    // response reaches views of a destroyed activity.
    private final CompositeDisposable disposables = new CompositeDisposable();

    // The screens whose lists other screens change: they are kept while they sit in the back stack.
    private TargetsListFragment targetsListFragment;
    private ContactsListFragment contactsListFragment;
    private EventListFragment eventListFragment;
    // Set by showOpportunitiesRoot; opportunityPage checks getHost and the expired overlay result
    // checks isAdded before they use it.
    private OpportunitiesFragment opportunitiesFragment;
    // A note changed: the notes list loads again as it shows.
    private boolean reloadNotesOnReturn;

    // The filter screen hands these back with its result.
    private boolean filterCountrySpecific;

    // Push taps on a coach message ask for the keyboard.
    private boolean showCoachKeyboard;

    // The app-wide MediaManager taken in setupAudioPlayer; the mini-player's buttons and the
    // AudioUtility callbacks play, pause, seek and stop through it.
    private MediaManager mediaManager;
    // The player service is bound with the first audio this screen shows.
    private boolean audioPlayerBound;
    // The article whose audio the mini-player holds, null while it is hidden.
    private Article audioArticle;

    // Handles the three player actions on the main thread. Progress carries the position and the
    // duration in milliseconds, completion rewinds the bar, and an error brings the play button
    // back.
    private final BroadcastReceiver audioReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_AUDIO_PROGRESS.equals(intent.getAction())) {
                // A missing extra reads as 0, so a broadcast without extras shows 0:00 of 0:00.
                showAudioProgress(intent.getIntExtra("progress", 0), intent.getIntExtra("totalprogress", 0));
            } else if (ACTION_AUDIO_COMPLETED.equals(intent.getAction())) {
                // The bar keeps the duration from the last progress broadcast as its maximum, so
                // completion shows 0:00 of the full length with the play icon.
                showAudioProgress(0, seekbar.getMax());
                playpause.setImageResource(android.R.drawable.ic_media_play);
            } else if (ACTION_AUDIO_ERROR.equals(intent.getAction())) {
                // The loading spinner gives way to the play button, so the user can tap play and
                // try the same article again.
                audioProgressBar1.setVisibility(View.GONE);
                playpause.setVisibility(View.VISIBLE);
                playpause.setImageResource(android.R.drawable.ic_media_play);
                showToast(localStorage.getStringAt(R.string.profile_not_saved_error));
            }
        }
    };

    // region static screen registry
    public static void setTourActive(boolean tourActive) {
        isTourActive = tourActive;
    }

    public static Fragment getCurrentFragment() {
        return currentFragment;
    }

    public static void setCurrentFragment(Fragment fragment) {
        currentFragment = fragment;
    }

    /** Called by screens as they show; registers the caller as the current screen. */
    public static void isArticleDetailVisible(Fragment fragment) {
        currentFragment = fragment;
    }

    /** Called by the branding screens as they show; registers the caller as the current screen. */
    public static void isTrackDetailVisible(Fragment fragment) {
        currentFragment = fragment;
    }
    // endregion

    @Override
    protected void injectComponent(@Nullable AppComponent component) {
        // A null component injects nothing, and the three injected fields then stay null.
        if (component != null) {
            component.inject(this);
        }
    }

    // Builds the shell in a set order: the layout and binding first, because each setup step reads
    // bound views. The dashboard is marked stale before openScreenFromIntent creates it, so it
    // loads its cards. Listeners for fragment lifecycle and the Rx bus follow, and the launch
    // intent is read only on a fresh start.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before the setup calls below, each of which reaches bound views.
        ButterKnife.bind(this);

        setupToolbar();
        setupDrawer();
        setupBottomNavigation();
        setupAudioPlayer();
        // The overlay starts hidden until a screen calls showProgress2.
        mProgressBar.setVisibility(View.GONE);
        // Signed in: the dashboard loads its cards.
        markDashboardStale();
        // The education levels the job profile and the job preferences offer.
        disposables.add(restManager.getEducationLevels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(levels -> getSearchlightApplication().setEducationValues(levels.getEducationLevelNew()),
                        error -> { }));

        // Registered recursively (true), so fragments in child managers and dialogs report too.
        // The toolbar follows only the fragment that sits directly in the frame, while a nested
        // notes list also takes the reload flag.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
                // Nested pages and dialogs resume as well; comparing with the frame keeps them
                // from changing the title or the toolbar button.
                if (fragment == fm.findFragmentById(R.id.fragment_container)) {
                    refreshToolbar();
                }
                // The flag is cleared before the reload, so one change gives one reload; a notes
                // list that resumes later without a change loads as usual.
                if (reloadNotesOnReturn && fragment instanceof NotesListFragment) {
                    reloadNotesOnReturn = false;
                    ((NotesListFragment) fragment).reloadNotes();
                }
            }
        }, true);
        // A push that comes while the app is in front shows no notification (FCMGarleNorService):
        // the badges count it instead.
        disposables.add(getSearchlightApplication().getRxBus().toObservable()
                .ofType(UpdatePushNotificationCount.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> loadUnreadCounts()));

        // Only a fresh start opens a screen from the intent and may ask for consent; after a
        // recreation the FragmentManager restores the screens and the back stack itself.
        if (savedInstanceState == null) {
            openScreenFromIntent(getIntent());
            ConfigurationBundle configuration = getConfiguration();
            // The stored value may be null; null and false both count as not yet answered, and
            // only true restores the earlier choice below.
            Boolean analyticsAsked = localStorage.getBadgeEnabled();
            // Analytics needs the user's consent when the configuration enables it.
            if (configuration != null && configuration.isGaEnabled() && (analyticsAsked == null || !analyticsAsked)) {
                // Shown under TAG_DIALOG on a fresh start while consent is unanswered and the
                // configuration enables analytics.
                AnalyticsDialogFragment.Feedback.newInstance().show(getSupportFragmentManager(), TAG_DIALOG);
            } else if (analyticsAsked != null && analyticsAsked) {
                // The consent given before applies again (signing out switched analytics off).
                trackingService.setAnalyticsEnabled(localStorage.getFirstRun());
            }
        }
    }

    // Registers in onStart and unregisters in onStop, so EventBus events and audio broadcasts
    // reach only a started activity. The calls must pair: EventBus rejects a second register of
    // the same subscriber, and unregisterReceiver fails for a receiver that is not registered.
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_AUDIO_PROGRESS);
        filter.addAction(ACTION_AUDIO_COMPLETED);
        filter.addAction(ACTION_AUDIO_ERROR);
        // From API 33 the flag form is used, and RECEIVER_NOT_EXPORTED lets only this app's
        // broadcasts in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(audioReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(audioReceiver, filter);
        }
    }

    @Override
    protected void onStop() {
        // Undoes onStart in reverse order, before the superclass stops the activity.
        unregisterReceiver(audioReceiver);
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Pending REST calls end here, so their callbacks never touch views or fragments of a
        // destroyed activity.
        disposables.dispose();
        // Unbinds only if showAudioPlayer bound the service; an activity that never showed audio
        // has nothing to unbind.
        if (audioPlayerBound) {
            mediaManager.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    // Each result refreshes the screen it changed: through a kept list fragment, the notes reload
    // flag, the contact detail in the frame, or a new root screen. A kept fragment that is null
    // because its list was never shown drops the result.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ADD_TARGET:
                // The add form saves the target itself; the list only loads its targets again.
                if (resultCode == RESULT_OK && targetsListFragment != null) {
                    targetsListFragment.reloadTargets();
                }
                break;
            case REQUEST_ADD_CONTACT:
                if (resultCode == RESULT_OK && data != null && contactsListFragment != null) {
                    // The new contact comes back as a parcelable under "contact" and goes into the
                    // list without a server reload.
                    UserContact contact = data.getParcelableExtra("contact");
                    if (contact != null) {
                        contactsListFragment.addContact(contact);
                    }
                }
                break;
            case REQUEST_ADD_NOTE:
                if (resultCode == RESULT_OK) {
                    // The result arrives before the notes list resumes, so setting the flag here
                    // lets onFragmentResumed reload the list as it shows.
                    reloadNotesOnReturn = true;
                }
                break;
            case REQUEST_EDIT_NOTE:
                if (resultCode == RESULT_OK) {
                    // The detail shows the note as it was; the list shows it as saved.
                    goBack();
                    // goBack only queues the pop; the flag is set first, and the list reads it
                    // when it resumes afterwards.
                    reloadNotesOnReturn = true;
                }
                break;
            case REQUEST_LINK_TARGETS:
                if (resultCode == RESULT_OK) {
                    // Back to the contact's detail, which loads its targets again.
                    getSupportFragmentManager().popBackStackImmediate();
                    reloadContactDetail();
                }
                break;
            case REQUEST_SEND_MESSAGE:
                if (resultCode == RESULT_OK) {
                    reloadContactDetail();
                }
                break;
            case REQUEST_EDIT_CONTACT:
                if (resultCode == RESULT_OK && data != null) {
                    reloadContactDetail();
                    if (contactsListFragment != null) {
                        // The edited contact from the result replaces its row, while the detail
                        // loads again above.
                        contactsListFragment.updateContact(data.getParcelableExtra("contact"));
                    }
                }
                break;
            case REQUEST_EVENT_FILTER:
                if (resultCode == RESULT_OK && data != null && eventListFragment != null) {
                    // The filter comes back under "EventFilterDto"; the country flag is not in the
                    // result, so the value kept by onFilterRequested goes with it.
                    EventFiterRequestDto filter = data.getParcelableExtra("EventFilterDto");
                    // A filter registers no exclusive event: no registration dialog, only the filter.
                    eventListFragment.showExclusiveEventResult(filter, filterCountrySpecific, 0);
                }
                break;
            case REQUEST_JOB_PREFERENCES:
                if (resultCode == RESULT_OK) {
                    // New preferences give new matches: the automated list starts over.
                    openOpportunities(ConstantUtils.AUTOMATED);
                }
                break;
            case REQUEST_EXPIRED_OVERLAY:
                // Runs for any result code, Back included; isAdded skips an opportunities screen
                // that another root screen has replaced.
                if (opportunitiesFragment != null && opportunitiesFragment.isAdded()) {
                    opportunitiesFragment.dismissExpiredOverlay();
                }
                break;
            case REQUEST_JOB_PROFILE:
                if (resultCode == RESULT_OK) {
                    // Stale first, so the dashboard created by openDashboard loads the new
                    // profile's cards.
                    markDashboardStale();
                    openDashboard(0);
                }
                break;
            default:
                break;
        }
    }

    // region shell
    private void setupToolbar() {
        // Needs topToolBar and mDrawerLayout bound, which onCreate ensures by binding first.
        setSupportActionBar(topToolBar);
        // The toolbar takes the theme's Back arrow here, which the drawer button replaces on a
        // root screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The two strings are the descriptions announced for the button when the drawer opens and
        // when it closes.
        drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, topToolBar,
                R.string.tool_tip_dashboard_menu, R.string.job_profile_close);
        // As a drawer listener the toggle turns its icon while the drawer slides.
        mDrawerLayout.addDrawerListener(drawerToggle);
        // While a screen sits on top of another, the toolbar button goes back instead.
        drawerToggle.setToolbarNavigationClickListener(v -> onBackPressed());
        // Puts the icon in the state that matches the drawer right now.
        drawerToggle.syncState();
    }

    // Builds the rows once, in this order: each service the configuration enables, then
    // notifications and settings, then app feedback when customer support is on. Without a
    // configuration only notifications and settings show.
    private void setupDrawer() {
        ConfigurationBundle configuration = getConfiguration();
        if (configuration != null) {
            if (configuration.isTargetService()) {
                navItems.add(new DrawerNavItem(NAV_TARGETS, localStorage.getStringAt(R.string.targets)));
            }
            if (configuration.isBasicNetworkingService()) {
                navItems.add(new DrawerNavItem(NAV_CONTACTS, localStorage.getStringAt(R.string.contacts)));
            }
            if (configuration.isTransitionCoachService()) {
                navItems.add(new DrawerNavItem(NAV_COACH, localStorage.getStringAt(R.string.career_coach)));
            }
            if (configuration.isEventService()) {
                navItems.add(new DrawerNavItem(NAV_EVENTS, localStorage.getStringAt(R.string.events)));
            }
            if (configuration.isTrackServiceService()) {
                navItems.add(new DrawerNavItem(NAV_TRACK, localStorage.getStringAt(R.string.your_track)));
            }
            if (configuration.isPVPBuilderServiceService()) {
                navItems.add(new DrawerNavItem(NAV_BRANDING, localStorage.getStringAt(R.string.branding)));
            }
            if (configuration.isSelfScheduledAllowed()) {
                navItems.add(new DrawerNavItem(NAV_SCHEDULE_CALL, localStorage.getStringAt(R.string.call_schdule)));
            }
        }
        // The badge starts at the stored unread count; loadUnreadCounts, onTabSelected and
        // updateBadge change it later.
        navItems.add(new DrawerNavItem(NAV_NOTIFICATIONS, localStorage.getStringAt(R.string.notification_center),
                localStorage.getUnreadCount()));
        navItems.add(new DrawerNavItem(NAV_SETTINGS, localStorage.getStringAt(R.string.action_settings)));
        if (configuration != null && configuration.isCustomerSupportService()) {
            navItems.add(new DrawerNavItem(NAV_APP_FEEDBACK, localStorage.getStringAt(R.string.app_feedback)));
        }
        navDrawerAdapter = new NavDrawerAdapter(this, navItems, this);
        mNavDrawerItems.setLayoutManager(new LinearLayoutManager(this));
        mNavDrawerItems.setAdapter(navDrawerAdapter);

        mTutorialOption.setOnClickListener(v -> replayTutorial());
        mLogOutOption.setOnClickListener(v -> {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            // Push delivery to this device is switched off while the session still holds its tokens;
            // the logout that ends the session follows once the server has answered.
            startService(new Intent(this, FCMTokenUpdateService.class).putExtra("REGISTER_UNREGISTER", false)
                    .putExtra("UNREGISTERED", new ResultReceiver(null) {
                        @Override
                        protected void onReceiveResult(int resultCode, Bundle resultData) {
                            // With a null handler the result arrives on the thread that sends it;
                            // the result code is not read, so the sign-in screen opens for any
                            // answer.
                            navigateToSsoLogin(true);
                        }
                    }));
        });
    }

    // Items go in as dashboard, opportunities, coaching, notifications, with the TAB_ constants as
    // ids, all in group Menu.NONE, which is 0; resetBottomNavColors addresses that same group.
    private void setupBottomNavigation() {
        ConfigurationBundle configuration = getConfiguration();
        Menu menu = mBottomNavigationView.getMenu();
        menu.add(Menu.NONE, TAB_DASHBOARD, Menu.NONE, localStorage.getStringAt(R.string.dashboard_title));
        if (configuration != null && (configuration.isAutomatedService() || configuration.isHandpickedService())) {
            menu.add(Menu.NONE, TAB_OPPORTUNITIES, Menu.NONE, localStorage.getStringAt(R.string.opportunities));
        }
        if (configuration != null && configuration.isCoachingCenterService()) {
            menu.add(Menu.NONE, TAB_COACHING, Menu.NONE, localStorage.getStringAt(R.string.coaching_content_title));
        }
        menu.add(Menu.NONE, TAB_NOTIFICATIONS, Menu.NONE, localStorage.getStringAt(R.string.notification_center));
        // Labels show on every item, whatever their count.
        mBottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // Returning true lets the tapped item show as marked; the screen itself comes from
        // onBottomTabSelected, which builds a new root each time.
        mBottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            onBottomTabSelected(item.getItemId());
            return true;
        });
    }

    // Each tab builds a fresh root screen; the dashboard opens with type 0, its plain form.
    private void onBottomTabSelected(int tabId) {
        switch (tabId) {
            case TAB_DASHBOARD:
                showRootFragment(DashBoardFragment.newInstance(0));
                break;
            case TAB_OPPORTUNITIES:
                showOpportunitiesRoot(ConstantUtils.AUTOMATED);
                break;
            case TAB_COACHING:
                showRootFragment(ArticlesListBaseFragment.create(false));
                break;
            case TAB_NOTIFICATIONS:
                showRootFragment(NotificationCenterFragment.newInstance(ConstantUtils.FROM_BOTTOM_NAVIGATION));
                break;
            default:
                break;
        }
    }

    /** Marks the tab without reopening it. */
    private void checkBottomTab(int tabId) {
        // setChecked does not call the selection listener, so callers show the screen themselves.
        // A tab the configuration left out is not found, and the marks stay as they were.
        MenuItem item = mBottomNavigationView.getMenu().findItem(tabId);
        if (item != null) {
            item.setChecked(true);
        }
    }

    /** Opens the tab a push tap names, the dashboard otherwise. */
    private void openScreenFromIntent(Intent intent) {
        // A missing extra reads as 0, which falls to the default case and opens the dashboard.
        int screen = intent.getIntExtra(ConstantUtils.ARG_SCREEN, 0);
        switch (screen) {
            case ConstantUtils.SCREEN_CAREER_COACH:
                // The dashboard opens the coach messages itself (onOpenScreen).
                showCoachKeyboard = intent.getBooleanExtra(ConstantUtils.SHOW_KEYBOARD_COACH_MESSAGE, false);
                openDashboard(ConstantUtils.SCREEN_CAREER_COACH);
                break;
            case ConstantUtils.SCREEN_HANDPICKED_OPPORTUNITIES:
                // The pushes of this type are seen: the next one counts from 1 again (as type 4's).
                localStorage.getPreferenceOr(String.valueOf(2));
                openOpportunities(ConstantUtils.HANDPICKED);
                break;
            case ConstantUtils.SCREEN_AUTOMATED_OPPORTUNITIES:
                localStorage.getPreferenceOr(String.valueOf(3));
                openOpportunities(ConstantUtils.AUTOMATED);
                break;
            case ConstantUtils.SCREEN_REMINDERS:
                // Marks the notifications tab and opens the center with SCREEN_REMINDERS, so it
                // starts on its reminders.
                checkBottomTab(TAB_NOTIFICATIONS);
                showRootFragment(NotificationCenterFragment.newInstance(ConstantUtils.SCREEN_REMINDERS));
                break;
            default:
                openDashboard(0);
                break;
        }
    }

    // screenType 0 opens the plain dashboard; SCREEN_CAREER_COACH makes the dashboard call
    // onOpenScreen to open the coach messages.
    private void openDashboard(int screenType) {
        checkBottomTab(TAB_DASHBOARD);
        showRootFragment(DashBoardFragment.newInstance(screenType));
    }

    /** tab: ConstantUtils.AUTOMATED (0) or ConstantUtils.HANDPICKED (1). */
    private void openOpportunities(int tab) {
        checkBottomTab(TAB_OPPORTUNITIES);
        showOpportunitiesRoot(tab);
    }

    // The new screen replaces any earlier one, and the field keeps it so results can reach its
    // pages later.
    private void showOpportunitiesRoot(int tab) {
        opportunitiesFragment = OpportunitiesFragment.OpportunitiesInstance.newInstance(tab);
        showRootFragment(opportunitiesFragment);
    }

    /** A screen of the drawer or the bottom navigation: it replaces everything shown before. */
    private void showRootFragment(Fragment fragment) {
        // Pops every stacked screen, so Back on a root screen leaves the activity. The pop is
        // queued and runs before the replace committed below.
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Only these three lists are kept here; the opportunities screen is kept by
        // showOpportunitiesRoot.
        if (fragment instanceof TargetsListFragment) {
            targetsListFragment = (TargetsListFragment) fragment;
        } else if (fragment instanceof ContactsListFragment) {
            contactsListFragment = (ContactsListFragment) fragment;
        } else if (fragment instanceof EventListFragment) {
            eventListFragment = (EventListFragment) fragment;
        }
        // A plain commit throws once the state is saved, so this must run while the activity is
        // active.
        fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit();
        // Closes the drawer in case the screen came from it; an already closed drawer stays as it
        // is.
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /** A screen opened from another one: Back returns to that one. */
    private void showFragment(Fragment fragment) {
        // The screen below is replaced, not left visible: its view is destroyed and rebuilt on
        // Back, while the fragment object stays in the back stack, which is why kept lists can
        // still take updates.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void showDialog(DialogFragment dialog, String tag) {
        dialog.show(getSupportFragmentManager(), tag);
    }

    private void dismissDialog(String tag) {
        // A missing tag, or a fragment under it that is not a dialog, is ignored.
        Fragment dialog = getSupportFragmentManager().findFragmentByTag(tag);
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismiss();
        }
    }

    private void goBack() {
        // Queued like any popBackStack; with an empty back stack nothing changes.
        getSupportFragmentManager().popBackStack();
    }

    /** Rebuilds the screen in the frame, so it loads its data again. */
    private void reloadCurrentScreen() {
        // Detaching and attaching in one transaction destroys and recreates the fragment's view,
        // so onCreateView and the steps after it run again.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commit();
        }
    }

    /** The contact's detail on screen loads the contact again. */
    private void reloadContactDetail() {
        // A detail of any other type, or none at all, leaves nothing to reload.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (!(fragment instanceof ContactDetailFragment)) {
            // Opened from a target's contacts, the detail sits in that screen's frame.
            fragment = getSupportFragmentManager().findFragmentByTag("CONTACT_DETAIL_FRAGMENT");
        }
        if (fragment instanceof ContactDetailFragment) {
            ((ContactDetailFragment) fragment).addAsTargetWhenReady();
        }
    }

    /** The dashboard loads its cards again the next time it shows. */
    private void markDashboardStale() {
        // Kept in the TrackOpportunityScreen singleton rather than here, so any screen can set it
        // and it outlives the dashboard fragment.
        TrackOpportunityScreen.getInstance().setmUpdateDashBoard(true);
    }

    @Nullable
    private ConfigurationBundle getConfiguration() {
        // Without an application instance this returns null, and the readers here then skip the
        // configuration's options.
        SearchlightApplication application = getSearchlightApplication();
        return application != null ? application.getConfigurationBundle() : null;
    }

    private void replayTutorial() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
        // TutorialTour keeps one "seen" flag per screen in these preferences; without them every
        // tour shows again, starting with the screen in the frame.
        getSharedPreferences("tutorial", MODE_PRIVATE).edit().clear().apply();
        reloadCurrentScreen();
    }

    public void setTutorialVisible(boolean visible) {
        mTutorialOption.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Title of the screen in the frame; the drawer button on a root screen, Back above it. */
    public void refreshToolbar() {
        // Called from onFragmentResumed for the screen in the frame: a BaseFragment names its own
        // title, the settings screen gets the settings string, and any other screen leaves the
        // title as it was.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof BaseFragment && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(((BaseFragment) fragment).getScreenName());
        } else if (fragment instanceof NotificationSettingsFragment && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(localStorage.getStringAt(R.string.action_settings));
        }
        // An empty back stack means a root screen with the drawer icon; above it the toggle shows
        // the arrow, and its navigation listener calls onBackPressed.
        drawerToggle.setDrawerIndicatorEnabled(getSupportFragmentManager().getBackStackEntryCount() == 0);
        drawerToggle.syncState();
    }

    public Toolbar getToolbar() {
        return topToolBar;
    }

    // Forces the drawer icon whatever the back stack; the next refreshToolbar sets it from the
    // stack again.
    public void showHamburgerToolbar() {
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerToggle.syncState();
    }

    /** No bottom tab is marked while a screen of the drawer shows. */
    public void resetBottomNavColors() {
        // An exclusive group keeps one item marked, so the group is made non-exclusive, every item
        // unmarked, and exclusivity restored.
        Menu menu = mBottomNavigationView.getMenu();
        menu.setGroupCheckable(0, true, false);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setChecked(false);
        }
        menu.setGroupCheckable(0, true, true);
    }

    public void hideBottomNavigation() {
        // No method here makes it visible again.
        mBottomNavigationView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress2() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress2() {
        mProgressBar.setVisibility(View.GONE);
    }

    /** Opens a web page in the app's browser. */
    public void openUrl(String url) {
        // Job postings, attachment links and track items all open through here.
        Intent intent = new Intent(this, WebBrowserActivity.class);
        intent.putExtra("articleUrl", url);
        startActivity(intent);
    }

    private void dial(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission; a
        // null number is concatenated as "tel:null".
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    private void sendMessage(Contactable contactable) {
        // Contacts and targets both pass as a Contactable, so one message screen serves both.
        Intent intent = new Intent(this, SendMessageActivity.class);
        intent.putExtra("contactable", contactable);
        startActivity(intent);
    }

    private void openCoachMessages(boolean showKeyboard) {
        // Coach messages are a root screen reached from the drawer, a dashboard card and a push,
        // so no bottom tab is marked.
        resetBottomNavColors();
        showRootFragment(CareerCoachHeaderFragment.newInstance(showKeyboard));
    }

    private void openTrack() {
        resetBottomNavColors();
        showRootFragment(TrackFragment.newInstance());
    }

    private void openJobPreferences() {
        // Under REQUEST_JOB_PREFERENCES a saved change restarts the automated list.
        startActivityForResult(new Intent(this, JobPreferencesActivity.class), REQUEST_JOB_PREFERENCES);
    }

    private void openScheduling(@Nullable DashBoardCall call) {
        // Without a call the screen schedules a new one; with a dashboard call it gets that call
        // under "ScheduleCall". It is stacked, so Back returns to the screen below.
        SelfSchduleCallFragment fragment = new SelfSchduleCallFragment();
        if (call != null) {
            Bundle args = new Bundle();
            args.putParcelable("ScheduleCall", call);
            fragment.setArguments(args);
        }
        showFragment(fragment);
    }
    // endregion

    // region drawer
    @Override
    public void onNavItemSelected(@NonNull DrawerNavItem navItem) {
        // Every drawer choice unmarks the bottom tabs first, and each tap builds its screen anew,
        // even when the same screen is showing.
        resetBottomNavColors();
        switch (navItem.getNavItemId()) {
            case NAV_TARGETS:
                showRootFragment(TargetsListFragment.newInstance());
                break;
            case NAV_CONTACTS:
                showRootFragment(ContactsListFragment.newInstance());
                break;
            case NAV_NOTIFICATIONS:
                showRootFragment(NotificationCenterFragment.newInstance(0));
                break;
            case NAV_COACH:
                openCoachMessages(false);
                break;
            case NAV_EVENTS:
                showRootFragment(EventListFragment.newInstance());
                break;
            case NAV_TRACK:
                openTrack();
                break;
            case NAV_BRANDING:
                showRootFragment(new BrandingFragment());
                break;
            case NAV_SCHEDULE_CALL:
                // Closed here because scheduling opens through showFragment, which leaves the
                // drawer open.
                mDrawerLayout.closeDrawer(GravityCompat.START);
                openScheduling(null);
                break;
            case NAV_SETTINGS:
                showRootFragment(NotificationSettingsFragment.newInstance());
                break;
            case NAV_APP_FEEDBACK:
                // An activity opens instead of a screen; closing the drawer first means it is shut
                // on return.
                mDrawerLayout.closeDrawer(GravityCompat.START);
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            default:
                break;
        }
    }

    /** The server's unread counts on the drawer badge and the notification center's tabs. */
    private void loadUnreadCounts() {
        // Runs for each UpdatePushNotificationCount on the Rx bus. The totals are stored before
        // the badge changes, so refreshBadges and later badge updates read the new numbers.
        disposables.add(restManager.updateNotificationSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(counts -> {
                    localStorage.setPageSize(counts.getOverdueReminders());
                    localStorage.setUnreadTotal(counts.getNotificationCount());
                    updateNotificationBadge(counts.getNotificationCount());
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (fragment instanceof NotificationCenterFragment) {
                        ((NotificationCenterFragment) fragment).refreshBadges();
                    }
                }, error -> {
                    // The badges keep their counts.
                }));
    }

    private void updateNotificationBadge(int count) {
        // Walks every row; setupDrawer adds NAV_NOTIFICATIONS once, so a single row changes.
        for (int i = 0; i < navItems.size(); i++) {
            if (navItems.get(i).getNavItemId() == NAV_NOTIFICATIONS) {
                navItems.get(i).setNotificationCount(count);
                navDrawerAdapter.notifyItemChanged(i);
            }
        }
    }
    // endregion

    // region events
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateCanvassedDialog(CreateCanvassedDialog event) {
        // EventBus delivers this on the main thread, and only between onStart and onStop.
        showDialog(CanvassedDialogFragment.Companion.newInstance(), TAG_DIALOG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowBatchFeedbackDialog(ShowBatchFeedbackDialog event) {
        // Several screens ask for it; one dialog is shown at a time.
        if (getSupportFragmentManager().findFragmentByTag(TAG_BATCH_FEEDBACK) == null) {
            showDialog(BatchFeedbackFragment.Companion.newInstance(event.getShowAppFeedback(), event.getFromWhere()),
                    TAG_BATCH_FEEDBACK);
        }
    }
    // endregion

    // region targets
    @Override
    public void onTargetDeleted(Target target, int listPosition) {
        // Does nothing when the targets list was never shown here.
        if (targetsListFragment != null) {
            targetsListFragment.removeTargetFromList(target, listPosition);
        }
    }

    @Override
    public void onTargetOpened(Target target) {
        // isJob is checked before isCompany; a target that is neither opens the contact detail.
        if (target.isJob()) {
            showFragment(TargetJobDetailFragment.newInstance(target));
        } else if (target.isCompany()) {
            showFragment(TargetCompanyDetailFragment.newInstance(target));
        } else {
            showFragment(TargetContactDetailFragment.newInstance(target));
        }
    }

    /** A target is a job, a company or a contact; the user picks which before the form opens. */
    @Override
    public void onAddTargetClick() {
        // types and labels share an index: the tapped row picks the type at the same position, so
        // which = 1 gives the company type.
        final int[] types = {Target.TARGET_TYPE_JOB_ID, Target.TARGET_TYPE_COMPANY_ID, Target.TARGET_TYPE_CONTACT_ID};
        String[] labels = {
                localStorage.getStringAt(R.string.dashboard_targets_jobs),
                localStorage.getStringAt(R.string.dashboard_targets_companies),
                localStorage.getStringAt(R.string.dashboard_targets_contacts)};
        new AlertDialog.Builder(this)
                .setTitle(localStorage.getStringAt(R.string.action_add_target))
                .setItems(labels, (dialog, which) -> {
                    // A blank target with only its type set; AddTargetActivity fills the rest and
                    // answers REQUEST_ADD_TARGET.
                    Target target = new Target();
                    target.setTargetTypeMasterId(types[which]);
                    Intent intent = new Intent(this, AddTargetActivity.class);
                    intent.putExtra("target", target);
                    startActivityForResult(intent, REQUEST_ADD_TARGET);
                })
                .show();
    }

    @Override
    public void onOpportunitySearch() {
        openOpportunities(ConstantUtils.AUTOMATED);
    }

    @Override
    public void onTargetStatusChanged(Target target) {
        if (targetsListFragment != null) {
            targetsListFragment.reloadTargets();
        }
    }

    @Override
    public void onNotesRequested(Note.List notes, Target target) {
        showFragment(NotesListFragment.newInstance(notes, target, null));
    }

    /** The e-mail button of a contact target. */
    @Override
    public void onTargetUpdated(Target newTarget) {
        sendMessage(newTarget);
    }

    @Override
    public void onTargetViewed(Target target) {
        markDashboardStale();
    }

    @Override
    public void onTargetDeleted(int listPosition, Target target) {
        // The detail is popped first, then the row is removed through the other overload, with the
        // arguments in its order.
        goBack();
        onTargetDeleted(target, listPosition);
        markDashboardStale();
    }

    /** The job target's posting. */
    @Override
    public void onViewFullDescription(Target target) {
        openUrl(target.getJobUrl());
    }

    /** A similar job was saved as a target. */
    @Override
    public void onJobRemoved(UserJob userJob) {
        if (targetsListFragment != null) {
            targetsListFragment.reloadTargets();
        }
        markDashboardStale();
    }

    @Override
    public void onPhoneIconClicked(UserContact contact) {
        dial(contact.getPhoneNumber());
    }

    @Override
    public void onMailIconClicked(UserContact contact) {
        sendMessage(contact);
    }

    @Override
    public void onSuggestedContactSaved() {
        markDashboardStale();
    }
    // endregion

    // region contacts
    @Override
    public void onAddContactClicked() {
        // An empty UserContact starts the add form, which answers under REQUEST_ADD_CONTACT.
        startActivityForResult(new Intent(this, AddContactActivity.class).putExtra("contact", new UserContact()),
                REQUEST_ADD_CONTACT);
    }

    @Override
    public void onContactSelected(@NonNull UserContact contact) {
        showFragment(ContactDetailFragment.newInstance(contact));
    }

    @Override
    public void onEmailClicked(@NonNull UserContact contact) {
        sendMessage(contact);
    }

    @Override
    public void onPhoneClicked(@NonNull UserContact contact) {
        dial(contact.getPhoneNumber());
    }

    @Override
    public void onContactChanged(@NonNull UserContact contact) {
        // The contact was deleted: back to the list, without it.
        goBack();
        if (contactsListFragment != null) {
            contactsListFragment.removeContact(contact);
        }
    }

    @Override
    public void onContactDetailChanged(@NonNull UserContact contact) {
        // Opens the targets linked to the contact, stacked on its detail.
        showFragment(LinkedTargetsListFragment.newInstance(contact));
    }

    @Override
    public void onLinkRequested(UserContact contact) {
        // Answered in onActivityResult, which pops the linked list and reloads the detail.
        Intent intent = new Intent(this, LinkTargetsActivity.class);
        intent.putExtra("contact", contact);
        startActivityForResult(intent, REQUEST_LINK_TARGETS);
    }

    @Override
    public void onTargetsUnlinked(UserContact contact) {
        // Back to the contact's detail, which loads its targets again.
        getSupportFragmentManager().popBackStackImmediate();
        reloadContactDetail();
    }

    @Override
    public void onPhoneCallRequested(String phoneNumber) {
        dial(phoneNumber);
    }
    // endregion

    // region notes and notifications
    @Override
    public void onNoteSelected(Note note, NoteParent parent) {
        showFragment(NoteDetailFragment.newInstance(note));
    }

    @Override
    public void onAddNote(NoteParent parent) {
        Intent intent = new Intent(this, AddNoteActivity.class);
        intent.putExtra("noteParent", parent);
        startActivityForResult(intent, REQUEST_ADD_NOTE);
    }

    /** The note was deleted (NoteDetailPresenter.dismissNote). */
    @Override
    public void onNoteDeleted() {
        // goBack only queues the pop, so the flag is set before the list resumes and reads it.
        goBack();
        reloadNotesOnReturn = true;
    }

    /** The note was marked complete (NoteDetailPresenter.completeNote). */
    @Override
    public void onNoteClosed() {
        goBack();
        reloadNotesOnReturn = true;
    }

    @Override
    public void onEditNote(Note note) {
        // Answered under REQUEST_EDIT_NOTE, which pops the detail and reloads the list.
        Intent intent = new Intent(this, AddNoteActivity.class);
        intent.putExtra("note", note);
        startActivityForResult(intent, REQUEST_EDIT_NOTE);
    }

    @Override
    public void onTabSelected(int tabIndex) {
        // The tab index is not read; the drawer badge takes the stored unread count again.
        updateNotificationBadge(localStorage.getUnreadCount());
    }

    @Override
    public void onNotificationSelected(NotificationsList notification, String type) {
        // A notification already read opens without a server call.
        if (!notification.isRead()) {
            // Opened, it is read: one fewer on the badge.
            disposables.add(restManager.markAsRead(notification.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        // The stored counts drop by one and are saved back, so the drawer badge
                        // and the center read the same total.
                        UnreadCount counts = localStorage.getUnreadCountDto();
                        counts.subtractNotificationCount();
                        localStorage.setUnreadTotal(counts.getNotificationCount());
                        updateNotificationBadge(counts.getNotificationCount());
                    }, error -> onNetworkError()));
        }
        // Opens the opportunities without waiting for markAsRead; any type but "HANDPICKED_JOBS"
        // opens the automated tab.
        openOpportunities("HANDPICKED_JOBS".equals(type) ? ConstantUtils.HANDPICKED : ConstantUtils.AUTOMATED);
    }

    @Override
    public void updateBadge(String notification) {
        updateNotificationBadge(StringUtils.tryParse(notification, 0));
    }

    @Override
    public void onSettingsSaved() {
        // Saving and dismissing the settings both lead back to the plain dashboard tab.
        openDashboard(0);
    }

    @Override
    public void onSettingsDismissed() {
        openDashboard(0);
    }
    // endregion

    // region events
    @Override
    public void onEventClicked(Event event) {
        showFragment(EventDetailsFragment.newInstance(event, false));
    }

    /** Only the two-pane layout has a pane beside the event list. */
    @Override
    public void selectTab(int position) {
    }

    @Override
    public void onFilterRequested(String location, int exclusiveCount, boolean isUserCountrySpecific) {
        // Kept here because the filter screen's result carries only the filter; onActivityResult
        // passes this flag along with it.
        filterCountrySpecific = isUserCountrySpecific;
        Intent intent = new Intent(this, EventFilterActivity.class);
        intent.putExtra("location", location);
        intent.putExtra("isCountry", isUserCountrySpecific);
        startActivityForResult(intent, REQUEST_EVENT_FILTER);
    }

    /** "Manage my events": the user's registered events. */
    @Override
    public void onManageExclusive() {
        if (eventListFragment != null && eventListFragment.isAdded()) {
            eventListFragment.selectRegisteredTab(true, true);
        }
    }

    @Override
    public void onRegistrationChanged(boolean upCommingEvent, int removeBookingCount) {
        markDashboardStale();
        // From the exclusive-limit dialog: back to the list to manage the registrations. After an
        // exclusive registration (its count comes along): back to the list, which shows the count.
        if (upCommingEvent || removeBookingCount > 0) {
            goBack();
        }
    }

    @Override
    public void onRegisterDone() {
        goBack();
    }

    @Override
    public void onBookingChanged(boolean refresh) {
        // Any booking change goes back to the list and has the dashboard reload, whatever refresh
        // says.
        markDashboardStale();
        goBack();
    }
    // endregion

    // region articles and track
    @Override
    public void openMedia(TrackActivity track) {
        // openMedia and resumeMedia open the same stacked detail; the track item decides where
        // playback starts.
        showFragment(TrackArticleDetailFragment.newInstance(track));
    }

    @Override
    public void openWebActivity(TrackActivity track) {
        openUrl(track.getUrl());
    }

    @Override
    public void startWebActivity(TrackActivity trackActivity) {
        openUrl(trackActivity.getUrl());
    }

    @Override
    public void resumeMedia(TrackActivity trackActivity) {
        showFragment(TrackArticleDetailFragment.newInstance(trackActivity));
    }

    @Override
    public void onTrackInProgress() {
        markDashboardStale();
    }

    @Override
    public void openArticle(Article article) {
        showFragment(ArticlesDetailFragment.newInstance(article, false));
    }

    @Override
    public void onAttachmentClick(MessageAttachmentList messageAttachmentList) {
        // An article id above 0 opens inside the app with a stub Article holding id, title and
        // type; 0 or below opens the attachment's link in the browser.
        if (messageAttachmentList.getArticleId() > 0) {
            Article article = new Article();
            article.setId(String.valueOf(messageAttachmentList.getArticleId()));
            article.setTitle(messageAttachmentList.getName());
            article.setType(messageAttachmentList.getType());
            showFragment(ArticlesDetailFragment.newInstance(article, true));
        } else {
            openUrl(messageAttachmentList.getLink());
        }
    }

    /** The goal is saved: the dashboard shows the track card. */
    @Override
    public void onSaveSuccess() {
        // Only a dashboard in the frame refreshes; the goal dialog opened from the track card sits
        // over the dashboard, so it is still there.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof DashBoardFragment) {
            ((DashBoardFragment) fragment).refreshDashboard();
        }
    }
    // endregion

    // region dashboard
    /** The call card's "schedule a call". */
    @Override
    public void onRefreshRequested() {
        openScheduling(null);
    }

    @Override
    public void onItemClicked(DashBoardBaseObject baseObject) {
        if (baseObject instanceof DashBoardCoachMessages) {
            // The coach screen scrolls to the first unread message (counted from the end).
            getSharedPreferences(ConstantUtils.COACH_MESSAGE_SCROLL_POSITION_FROM_DASHBOARD_PREFERENCES, MODE_PRIVATE)
                    .edit()
                    .putInt(ConstantUtils.COACH_MESSAGE_SCROLL_POSITION_FROM_DASHBOARD,
                            ((DashBoardCoachMessages) baseObject).getUnreadMessageCount())
                    .apply();
            openCoachMessages(false);
        } else if (baseObject instanceof DashBoardTargets) {
            resetBottomNavColors();
            showRootFragment(TargetsListFragment.newInstance());
        } else if (baseObject instanceof DashBoardEvent) {
            // The card's next registered event opens its stacked detail; without one the event
            // list opens as a root screen.
            Event event = ((DashBoardEvent) baseObject).getUpcomingRegisteredEvent();
            if (event != null) {
                showFragment(EventDetailsFragment.newInstance(event, true));
            } else {
                resetBottomNavColors();
                showRootFragment(EventListFragment.newInstance());
            }
        } else if (baseObject instanceof DashBoardHandpicked) {
            openOpportunities(ConstantUtils.HANDPICKED);
        } else if (baseObject instanceof DashBoardAutomated) {
            openOpportunities(ConstantUtils.AUTOMATED);
        } else if (baseObject instanceof DashBoardTrack) {
            ConfigurationBundle configuration = getConfiguration();
            // With no goal yet, the goal dialog asks for one first, and onSaveSuccess then
            // refreshes the dashboard. Goals exist, or no configuration: the track opens.
            if (configuration != null && !configuration.getGoalExistStatus()) {
                showDialog(GoalListFragment.newInstance(), TAG_DIALOG);
            } else {
                openTrack();
            }
        } else if (baseObject instanceof DashBoardTrendingContent) {
            // The trending card leads to the coaching tab, so that tab is marked.
            checkBottomTab(TAB_COACHING);
            showRootFragment(ArticlesListBaseFragment.create(false));
        } else if (baseObject instanceof DashBoardCall) {
            // The call card: its scheduling, as its reschedule action opens it.
            openScheduling((DashBoardCall) baseObject);
        }
    }

    @Override
    public void onCallClicked(DashBoardCall dashBoardCall) {
        // The call room needs a token for this meeting.
        disposables.add(restManager.getVideoCallToken(dashBoardCall.getUserCoachMeetingId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> startVideoCall(response, dashBoardCall),
                        error -> onNetworkError()));
    }

    private void startVideoCall(AudioVideoCallingDto response, DashBoardCall call) {
        // The call screen and its notification name the coach the application holds.
        getSearchlightApplication().setCoach(call.getCoachDto());
        Intent intent = new Intent(this, VideoCallingActivity.class);
        // The token comes from the server's response, the room name from the call card.
        intent.putExtra(ConstantUtils.TWILIO_ACCESS_TOKEN, response.getTwilioAccessToken());
        intent.putExtra(ConstantUtils.ROOM_NAME, call.getRoomName());
        // The call can shrink to a floating window only where the app may draw over others.
        intent.putExtra(ConstantUtils.SHOW_OVERLAY, Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || Settings.canDrawOverlays(this));
        startActivity(intent);
    }

    /** The trending card: an article of the coaching content. */
    @Override
    public void onTrendingItemClicked(DashboardTrendingSubObject dashboardTrendingSubObject) {
        // Builds a stub Article from the card's fields; like openArticle it passes false, where
        // attachments pass true.
        Article article = new Article();
        article.setId(dashboardTrendingSubObject.getId());
        article.setTitle(dashboardTrendingSubObject.getTitle());
        article.setType(dashboardTrendingSubObject.getType());
        article.setImageURL(dashboardTrendingSubObject.getImageURL());
        showFragment(ArticlesDetailFragment.newInstance(article, false));
    }

    @Override
    public void onOpenScreen(boolean openCoachMessages, boolean isSynced) {
        // The keyboard flag from a push is used once and cleared, so a later trip to the coach
        // messages opens without the keyboard.
        if (openCoachMessages) {
            openCoachMessages(showCoachKeyboard);
            showCoachKeyboard = false;
        }
    }

    @Override
    public void onCallRescheduled(DashBoardCall dashBoardCall) {
        openScheduling(dashBoardCall);
    }

    /** The cards' "complete your profile": the job profile steps. */
    @Override
    public void onDashboardDismissed() {
        startActivityForResult(new Intent(this, JobProfileActivity.class), REQUEST_JOB_PROFILE);
    }

    @Override
    public void onScheduled(SchduleCallResponse schedule) {
        // Stored in the singleton before ActivitySelfScheduling starts, so the response is in
        // place when that activity opens.
        CoachPoolDetailSingleton.Companion.getInstance().setCallResponse(schedule);
        // The scheduling screen takes itself off the back stack once the host has heard.
        markDashboardStale();
        startActivity(new Intent(this, ActivitySelfScheduling.class));
    }
    // endregion

    // region opportunities
    @Override
    public void onExpiredOverlayToggled(boolean isHidden) {
        // Only the overlay turning visible (isHidden false) opens the activity; hiding it does
        // nothing here.
        if (!isHidden) {
            startActivityForResult(new Intent(this, ExpiredJobOverlayActivity.class), REQUEST_EXPIRED_OVERLAY);
        }
    }

    @Override
    public void openJob(@NonNull UserJob automatedItem, int index) {
        showFragment(AutomatedJobDetailFragment.newInstance(automatedItem, index));
    }

    /** A saved job becomes a target; its row in the list asks what made it fit. */
    @Override
    public void onJobSaved(@NonNull UserJob job, int position) {
        if (targetsListFragment != null) {
            targetsListFragment.reloadTargets();
        }
        markDashboardStale();
        showJobFeedback(job, position, Feedback.ACTION_SAVE);
    }

    @Override
    public void openSearch(boolean reset) {
        openJobPreferences();
    }

    /** Only the two-pane layout shows a job beside the list. */
    @Override
    public void onListEmpty() {
    }

    @Override
    public void openMap() {
        showFragment(AutomatedJobsOnMapFragment.OpportunitiesInstance.newInstance());
    }

    @Override
    public void onJobSelected(@NonNull UserJob userJob) {
        // -1 marks a job with no list position, which showJobFeedback later turns into its map
        // flag.
        showFragment(AutomatedJobDetailFragment.newInstance(userJob, -1));
    }

    /** The map's search item. */
    @Override
    public void onListToggled(boolean withJobs) {
        openJobPreferences();
    }

    @Override
    public void onListClosed() {
        goBack();
    }

    @Override
    public void onOpenJobUrl(UserJob userJob) {
        openUrl(userJob.getJobUrl());
    }

    @Override
    public void onPhoneClick(UserContact contact) {
        dial(contact.getPhoneNumber());
    }

    @Override
    public void onEmailClick(UserContact contact) {
        sendMessage(contact);
    }

    /** The job was saved from its details. */
    @Override
    public void onJobUpdated(UserJob userJob, int position) {
        // Pops the detail, then treats the save as one from the list, with the same position.
        goBack();
        onJobSaved(userJob, position);
    }

    /** The job was archived. */
    @Override
    public void onConfigSaved(UserJob userJob, int position) {
        goBack();
        showJobFeedback(userJob, position, Feedback.ACTION_ARCHIVE);
    }

    /** The automated list shows the feedback card in the job's row. */
    private void showJobFeedback(UserJob job, int position, int action) {
        // A position below 0 sets the last argument: -1 from the map gives true, position 3 from
        // the list gives false.
        AutomatedFragment automated = opportunityPage(AutomatedFragment.class);
        if (automated != null) {
            // Opened from the map there is no list position: the list takes the map's jobs to find it.
            automated.updateJobsAction(position, job, action, position < 0);
        }
    }

    /** A page of the opportunities screen (shown, or kept while a detail shows), once the pager made it. */
    private <T extends Fragment> T opportunityPage(Class<T> type) {
        // getHost is null while the opportunities screen is not attached here, so its child pages
        // are searched only when it is. The first page of the asked type is returned.
        if (opportunitiesFragment != null && opportunitiesFragment.getHost() != null) {
            for (Fragment page : opportunitiesFragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(page)) {
                    return type.cast(page);
                }
            }
        }
        return null;
    }

    /** A tap on a handpicked opportunity: its details. */
    @Override
    public void onOpportunitySaved(@NonNull HandpickedOpportunity handpickedOpportunity, int count) {
        showFragment(HandpickedOpportunityDetailFragment.newInstance(handpickedOpportunity, count));
    }

    @Override
    public void onFeedbackCleared() {
        markDashboardStale();
    }

    /** Only the two-pane layout shows an opportunity beside the list. */
    @Override
    public void onListRefreshed() {
    }

    @Override
    public void onViewFullDescription(HandpickedOpportunity opportunity) {
        openUrl(opportunity.getUrl());
    }

    /** Called once the details archived the opportunity (not interested). */
    @Override
    public void onSaveOpportunity(HandpickedOpportunity opportunity, int position) {
        // Archiving marks the dashboard stale; onArchiveOpportunity, which the details call on a
        // save, does not.
        markDashboardStale();
        goBack();
        showOpportunityFeedback(position, Feedback.ACTION_ARCHIVE);
    }

    /** The handpicked list shows the feedback card in the opportunity's row. */
    private void showOpportunityFeedback(int position, int action) {
        HandpickFragment handpicked = opportunityPage(HandpickFragment.class);
        if (handpicked != null) {
            handpicked.showOpportunityRange(position, action);
        }
    }

    @Override
    public void onCallContact(UserContact userContact) {
        dial(userContact.getPhoneNumber());
    }

    @Override
    public void onEmailContact(UserContact userContact) {
        sendMessage(userContact);
    }

    /** Called once the details saved the opportunity. */
    @Override
    public void onArchiveOpportunity(HandpickedOpportunity opportunity, int position) {
        goBack();
        showOpportunityFeedback(position, Feedback.ACTION_SAVE);
    }
    // endregion

    // region documents
    /**
     * The document list downloads the document, then opens or shares it. Both Branding tabs
     * register as the current screen, so the list is reached through the Branding screen.
     */
    @Override
    public void onDocumentClicked(@Nullable Document document) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof BrandingFragment) {
            ((BrandingFragment) fragment).addDocument(document);
        }
    }

    @Override
    public void onDocumentOptionsClicked(@Nullable Document document) {
        // Handled just like a tap on the document: both reach addDocument on the Branding screen
        // in the frame.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof BrandingFragment) {
            ((BrandingFragment) fragment).addDocument(document);
        }
    }
    // endregion

    // region feedback
    @Override
    public void onFeedbackFinished(int fromWhere) {
        // Marks the dashboard stale whatever fromWhere is.
        markDashboardStale();
    }

    /** After the batch: the app feedback prompt, when the configuration asks for it. */
    @Override
    public void onFeedbackDismissed() {
        // The batch dialog is dismissed by its tag before the prompt shows, so the two never show
        // together.
        dismissDialog(TAG_BATCH_FEEDBACK);
        ConfigurationBundle configuration = getConfiguration();
        if (configuration != null && configuration.isAppFeedbackRequired()) {
            showDialog(AppFeedbackDialogPhone.Companion.create(), TAG_APP_FEEDBACK);
        }
    }

    @Override
    public void notifyPositiveFeedback(boolean enable) {
        // The prompt closes and the confirmation shows; enable goes to it unchanged.
        dismissDialog(TAG_APP_FEEDBACK);
        showDialog(AppFeedbackConfirmationDialogFragment.Companion.newInstance(enable), TAG_DIALOG);
    }

    @Override
    public void notifyNegativeFeedback() {
        // The negative form shows under TAG_DIALOG; backing out of it calls onFeedbackCancelled,
        // which shows the prompt again.
        showDialog(NegativeFeedbackView.Companion.newInstance(), TAG_DIALOG);
    }

    @Override
    public void onFeedbackSent(boolean b) {
        showDialog(AppFeedbackConfirmationDialogFragment.Companion.newInstance(b), TAG_DIALOG);
    }

    /** Back from the negative feedback form: the prompt again. */
    @Override
    public void onFeedbackCancelled() {
        showDialog(AppFeedbackDialogPhone.Companion.create(), TAG_APP_FEEDBACK);
    }

    @Override
    public void onStoreRedirect(@NonNull String playStoreUrl, @NonNull String webUrl) {
        // The store URL is tried first; when no app handles it, ActivityNotFoundException sends
        // the web URL to a browser instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }
    // endregion

    // region audio
    private void setupAudioPlayer() {
        // The instance is built on the application context, so playback can outlive this activity;
        // the mini-player starts hidden.
        mediaManager = MediaManager.getInstance(getApplicationContext());
        audio_container.setVisibility(View.GONE);
        playpause.setOnClickListener(v -> {
            // A pause keeps audioArticle, so the next tap plays the same article again through the
            // loading state.
            if (mediaManager.isPlaying()) {
                mediaManager.pause();
                playpause.setImageResource(android.R.drawable.ic_media_play);
            } else if (audioArticle != null) {
                // The spinner replaces the button until the next progress broadcast calls
                // showAudioProgress.
                showAudioLoading();
                mediaManager.play(audioArticle);
            }
        });
        stop.setOnClickListener(v -> stopAudio());
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the finger lifts, not at each step of the drag; the bar counts
                // milliseconds because showAudioProgress sets its maximum to the duration.
                mediaManager.seekTo(seekBar.getProgress());
            }
        });
        // Audio that plays on from an earlier screen keeps its player.
        MediaPlayerService service = MediaManager.getMediaPlayerService();
        if (mediaManager.isPlaying() && service != null && service.getArticle() != null) {
            showAudioPlayer(service.getArticle());
            // showAudioPlayer sets the play icon, so the pause icon must come after it.
            playpause.setImageResource(android.R.drawable.ic_media_pause);
        }
    }

    // Binds the service at most once per activity, and onDestroy unbinds it. The player then shows
    // 0:00 of 0:00 with the play icon until broadcasts arrive.
    private void showAudioPlayer(Article article) {
        if (!audioPlayerBound) {
            mediaManager.bind();
            audioPlayerBound = true;
        }
        audioArticle = article;
        audio_container.setVisibility(View.VISIBLE);
        audioTrackName.setText(article.getTitle());
        if (!StringUtils.isNullOrEmpty(article.getImageURL())) {
            // Without an image URL the picture of an earlier track stays in place.
            Picasso.with(this).load(article.getImageURL()).into(trackImage);
        }
        showAudioProgress(0, 0);
        playpause.setImageResource(android.R.drawable.ic_media_play);
    }

    private void showAudioLoading() {
        playpause.setVisibility(View.GONE);
        audioProgressBar1.setVisibility(View.VISIBLE);
    }

    private void showAudioProgress(int position, int duration) {
        audioProgressBar1.setVisibility(View.GONE);
        playpause.setVisibility(View.VISIBLE);
        // Only the pause icon is set here; the play icon comes from a pause, completion, an error
        // or showAudioPlayer.
        if (mediaManager.isPlaying()) {
            playpause.setImageResource(android.R.drawable.ic_media_pause);
        }
        // Maximum before progress, so the position is not clamped against the old maximum.
        seekbar.setMax(duration);
        seekbar.setProgress(position);
        current_time.setText(formatTime(position));
        total_time.setText(formatTime(duration));
    }

    /** Milliseconds as m:ss, for example 65000 gives "1:05". */
    private String formatTime(int millis) {
        // Integer division drops the remainder, so 65999 ms is 65 s and shows "1:05"; minutes are
        // not capped, so 3600000 gives "60:00".
        int seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public boolean isAudioPlaying() {
        return mediaManager.isPlaying();
    }

    /** begin: start playing now; otherwise the player waits for its play button. */
    @Override
    public void playAudio(Article audio, boolean begin) {
        // The player is rebuilt only for another audio; the same audio keeps its progress and its
        // state.
        if (audioArticle == null || !isArticleAudioActive(audio)) {
            showAudioPlayer(audio);
        }
        if (begin) {
            showAudioLoading();
            mediaManager.play(audio);
        }
    }

    @Override
    public boolean isArticleAudioActive(Article article) {
        // Compares the audio fields, not the articles, with equals: two Article objects with the
        // same audio count as one, and an article without audio never counts as active.
        return audioArticle != null && article.getAudio() != null && article.getAudio().equals(audioArticle.getAudio());
    }

    @Override
    public void prepareAudio(Article article) {
        // Shows the player without playing, even when the same audio is already shown, which
        // resets it to 0:00.
        showAudioPlayer(article);
    }

    @Override
    public void stopAudio() {
        // The service stays bound; the player hides and audioArticle is cleared, so the play
        // button cannot restart this audio.
        mediaManager.stop();
        audioArticle = null;
        audio_container.setVisibility(View.GONE);
    }
    // endregion
}
