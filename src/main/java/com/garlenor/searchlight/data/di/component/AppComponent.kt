/*
 * Declares the contract through which app classes reach shared services and ask to be supplied
 * with what they depend on. The Firebase tracking object and the LocalStorageManager each have two
 * accessors, and the RetrofitUrlManager has one. Every other member is an overload of inject, one
 * per target class, grouped by the target's package in the same order as the imports: activities,
 * adapters, fragments, presenters, services, views and view holders. Kotlin chooses among the
 * inject overloads at compile time from the declared type of the argument. The implementing class
 * alone decides what each target receives, and nothing in the interface fixes when inject must be
 * called.
 */
package com.garlenor.searchlight.data.di.component

import com.garlenor.searchlight.BioAuthenticationActivity
import com.garlenor.searchlight.FireBaseTrackingImpl
import com.garlenor.searchlight.activities.ActivitySelfScheduling
import com.garlenor.searchlight.activities.BaseActivity
import com.garlenor.searchlight.activities.DocumentAcknowledgementView
import com.garlenor.searchlight.activities.ExpiredJobOverlayActivity
import com.garlenor.searchlight.activities.ForgotPasswordActivity
import com.garlenor.searchlight.activities.JobProfileActivity
import com.garlenor.searchlight.activities.MainActivity
import com.garlenor.searchlight.activities.NetworkOfflineActivity
import com.garlenor.searchlight.activities.GarleNorSplashScreen
import com.garlenor.searchlight.activities.SearchlightActionActivity
import com.garlenor.searchlight.activities.UpdateAppActivity
import com.garlenor.searchlight.activities.WebBrowserActivity
import com.garlenor.searchlight.adapters.ActivityHorizontalTabletAdapter
import com.garlenor.searchlight.adapters.BrandingFragmentPagerAdapter
import com.garlenor.searchlight.adapters.ContactsListAdapter
import com.garlenor.searchlight.adapters.DashBoardBlockAdapter
import com.garlenor.searchlight.adapters.DocumentListAdpater
import com.garlenor.searchlight.adapters.EventRegisteredListAdapter
import com.garlenor.searchlight.adapters.EventUpcomingListAdapter
import com.garlenor.searchlight.adapters.LocationRecyclerViewAdapter
import com.garlenor.searchlight.adapters.ModuleExpandActivityAdapter
import com.garlenor.searchlight.adapters.NotesListAdapter
import com.garlenor.searchlight.adapters.NotificationAdapter
import com.garlenor.searchlight.adapters.ProfileAutoAdapter
import com.garlenor.searchlight.adapters.SentMessagesAdapter
import com.garlenor.searchlight.adapters.TargetContactsListAdapter
import com.garlenor.searchlight.adapters.TargetJobsListAdapter
import com.garlenor.searchlight.adapters.TargetsListAdapterNew
import com.garlenor.searchlight.adapters.TrackListTabletAdapter
import com.garlenor.searchlight.adapters.UserContactListAdapter
import com.garlenor.searchlight.contract.CareerCoachMessagePresenter
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.documents.BrandingFragment
import com.garlenor.searchlight.fcmpushnotifiction.FCMGarleNorService
import com.garlenor.searchlight.fcmpushnotifiction.FCMTokenUpdateService
import com.garlenor.searchlight.fragments.AboutFragment
import com.garlenor.searchlight.fragments.AddContactFragment
import com.garlenor.searchlight.fragments.AddNoteFragment
import com.garlenor.searchlight.fragments.AddTargetFragment
import com.garlenor.searchlight.fragments.AllContentFragment
import com.garlenor.searchlight.fragments.AnalyticsDialogFragment
import com.garlenor.searchlight.fragments.AppFeedbackConfirmationDialogFragment
import com.garlenor.searchlight.fragments.AppFeedbackDialogPhone
import com.garlenor.searchlight.fragments.ArticlesDetailFragment
import com.garlenor.searchlight.fragments.ArticlesListBaseFragment
import com.garlenor.searchlight.fragments.AutomatedFragment
import com.garlenor.searchlight.fragments.AutomatedJobDetailFragment
import com.garlenor.searchlight.fragments.AutomatedJobsOnMapFragment
import com.garlenor.searchlight.fragments.BatchFeedbackFragment
import com.garlenor.searchlight.fragments.BioConfirmationDialog
import com.garlenor.searchlight.fragments.CareerCoachFragment
import com.garlenor.searchlight.fragments.CareerCoachHeaderFragment
import com.garlenor.searchlight.fragments.CategoryFragment
import com.garlenor.searchlight.fragments.ContactDetailFragment
import com.garlenor.searchlight.fragments.ContactsListFragment
import com.garlenor.searchlight.fragments.DashBoardFragment
import com.garlenor.searchlight.fragments.DocumentListFragment
import com.garlenor.searchlight.fragments.EventDetailsFragment
import com.garlenor.searchlight.fragments.EventFilterFragment
import com.garlenor.searchlight.fragments.EventListFragment
import com.garlenor.searchlight.fragments.FeedbackFragment
import com.garlenor.searchlight.fragments.GoalListFragment
import com.garlenor.searchlight.fragments.HandpickFragment
import com.garlenor.searchlight.fragments.HandpickedOpportunityDetailFragment
import com.garlenor.searchlight.fragments.JobPreferencesFragment
import com.garlenor.searchlight.fragments.LinkContactFragment
import com.garlenor.searchlight.fragments.LinkTargetsFragment
import com.garlenor.searchlight.fragments.LinkedTargetsListFragment
import com.garlenor.searchlight.fragments.NegativeFeedbackView
import com.garlenor.searchlight.fragments.NoteDetailFragment
import com.garlenor.searchlight.fragments.NotesListFragment
import com.garlenor.searchlight.fragments.NotificationCenterFragment
import com.garlenor.searchlight.fragments.NotificationSettingsFragment
import com.garlenor.searchlight.fragments.OpportunitiesFragment
import com.garlenor.searchlight.fragments.OpportunityNotificationListFragment
import com.garlenor.searchlight.fragments.PVPFragment
import com.garlenor.searchlight.fragments.ProfileBaseFragment
import com.garlenor.searchlight.fragments.SendMessageFragment
import com.garlenor.searchlight.fragments.SentMessagesFragment
import com.garlenor.searchlight.fragments.TalkingPointsFragment
import com.garlenor.searchlight.fragments.TargetCompanyDetailFragment
import com.garlenor.searchlight.fragments.TargetContactsListFragment
import com.garlenor.searchlight.fragments.TargetDetailFragment
import com.garlenor.searchlight.fragments.TargetJobDetailFragment
import com.garlenor.searchlight.fragments.TargetJobsListFragment
import com.garlenor.searchlight.fragments.TargetTipsFragment
import com.garlenor.searchlight.fragments.TargetsListFragment
import com.garlenor.searchlight.fragments.TrackArticleDetailFragment
import com.garlenor.searchlight.fragments.TrackFragment
import com.garlenor.searchlight.fragments.TrackTabletFragment
import com.garlenor.searchlight.presenter.AddTargetPresenter
import com.garlenor.searchlight.presenter.AllContentPresenter
import com.garlenor.searchlight.presenter.AppFeedbackConfirmationDialogPresenter
import com.garlenor.searchlight.presenter.AppFeedbackPresenter
import com.garlenor.searchlight.presenter.ArticleListBaseFragmentPresenter
import com.garlenor.searchlight.presenter.AutomatedDetailsPresenter
import com.garlenor.searchlight.presenter.AutomatedMapPresenter
import com.garlenor.searchlight.presenter.AutomatedPresenter
import com.garlenor.searchlight.presenter.BatchFeedbackPresenter
import com.garlenor.searchlight.presenter.BioConfirmationPresenter
import com.garlenor.searchlight.presenter.CallScheduleSuccessPresenter
import com.garlenor.searchlight.presenter.CategoryPresenter
import com.garlenor.searchlight.presenter.ContactDetailPresenter
import com.garlenor.searchlight.presenter.ContactListPresenter
import com.garlenor.searchlight.presenter.DashBoardPresenter
import com.garlenor.searchlight.presenter.DocumentAcknowledgementPresenter
import com.garlenor.searchlight.presenter.ForgotPasswordPresenter
import com.garlenor.searchlight.presenter.HandpickedPresenter
import com.garlenor.searchlight.presenter.JobProfileActivityPresenterImpl
import com.garlenor.searchlight.presenter.LoginChoicePresenter
import com.garlenor.searchlight.presenter.LoginPresenter
import com.garlenor.searchlight.presenter.NegativeFeedbackPresenter
import com.garlenor.searchlight.presenter.OpportunityPresenter
import com.garlenor.searchlight.presenter.PVPPresenter
import com.garlenor.searchlight.presenter.SendMessagePresenter
import com.garlenor.searchlight.presenter.TargetTipsPresenter
import com.garlenor.searchlight.presenter.TrackDetailPresenter
import com.garlenor.searchlight.presenter.TrackPresenterImpl
import com.garlenor.searchlight.pushnotification.RSNotificationService
import com.garlenor.searchlight.selfschduling.Presenter
import com.garlenor.searchlight.selfschduling.SelfSchduleCallFragment
import com.garlenor.searchlight.selfschduling.Step3PresenterImpl
import com.garlenor.searchlight.ssologin.SSOLoginActivity
import com.garlenor.searchlight.videocalling.VideoCallBaseActivity
import com.garlenor.searchlight.videocalling.videocallingservice.OverlayService
import com.garlenor.searchlight.videocalling.videocallingservice.VideoCallingService
import com.garlenor.searchlight.view.CanvassedDialogFragment
import com.garlenor.searchlight.view.EventRegisteredView
import com.garlenor.searchlight.view.EventUpcomingView
import com.garlenor.searchlight.viewholders.EmptyViewHolder
import com.garlenor.searchlight.viewholders.FeedbackViewHolder
import com.garlenor.searchlight.viewholders.HandpickDetailViewHolder
import com.garlenor.searchlight.viewholders.HandpickFeedbackViewHolder
import com.garlenor.searchlight.viewholders.UserJobDetailViewHolder
import com.garlenor.searchlight.views.ContactsInputView
import com.garlenor.searchlight.views.FormEditText
import com.garlenor.searchlight.views.PlacesAutoCompleteTextView

import me.jessyan.retrofiturlmanager.RetrofitUrlManager

/**
 * An implementation must supply every member below, so adding a target means adding an overload
 * here and a matching body in each implementer. Declaring a second overload for a type already
 * listed fails to compile as a conflicting overload. The order of the overloads only mirrors the
 * imports and has no effect on which one is chosen.
 */
interface AppComponent {

    /**
     * This is an abstract property, so Kotlin callers read it as localStorageManager while Java
     * callers see getLocalStorageManager(). That getter does not clash with getResourceProvider
     * below, even though both return LocalStorageManager.
     */
    val localStorageManager: LocalStorageManager

    /**
     * getFirebaseTracking and getAnalyticsTracker share the return type FireBaseTrackingImpl. The
     * signatures alone do not say whether they yield the same object, so code that relies on one
     * shared tracker has to check the implementing class.
     */
    fun getFirebaseTracking(): FireBaseTrackingImpl
    /**
     * Hands out the RetrofitUrlManager from the me.jessyan retrofiturlmanager library, so a caller
     * can reach it without being one of the inject targets.
     */
    fun getRetrofitUrlManager(): RetrofitUrlManager
    fun getAnalyticsTracker(): FireBaseTrackingImpl
    /**
     * This has the same return type as the localStorageManager property, and at the signature
     * level the two are interchangeable; only the implementing class can make them return
     * different objects.
     */
    fun getResourceProvider(): LocalStorageManager

    /**
     * Activity targets from the activities package. Each overload takes the concrete class, so an
     * activity with no overload of its own that extends one of these types still compiles against
     * the parent's overload, and the implementation then sees only the parent type.
     */
    fun inject(target: BioAuthenticationActivity)
    fun inject(target: ActivitySelfScheduling)
    /**
     * A call made through a reference declared as BaseActivity lands on this overload even when
     * the object's runtime class has its own overload. The choice uses the declared type, not the
     * runtime type, so the caller must pass a reference typed as the most specific class to reach
     * that class's overload.
     */
    fun inject(target: BaseActivity)
    fun inject(target: DocumentAcknowledgementView)
    fun inject(target: ExpiredJobOverlayActivity)
    fun inject(target: ForgotPasswordActivity)
    fun inject(target: JobProfileActivity)
    fun inject(target: MainActivity)
    fun inject(target: NetworkOfflineActivity)
    fun inject(target: GarleNorSplashScreen)
    fun inject(target: SearchlightActionActivity)
    fun inject(target: UpdateAppActivity)
    fun inject(target: WebBrowserActivity)
    /**
     * Adapter targets from the adapters package. As with every overload here, the argument's
     * static type must be one of the listed types or a subtype of one; otherwise the inject call
     * does not compile.
     */
    fun inject(target: ActivityHorizontalTabletAdapter)
    fun inject(target: BrandingFragmentPagerAdapter)
    fun inject(target: ContactsListAdapter)
    fun inject(target: DashBoardBlockAdapter)
    fun inject(target: DocumentListAdpater)
    fun inject(target: EventRegisteredListAdapter)
    fun inject(target: EventUpcomingListAdapter)
    fun inject(target: LocationRecyclerViewAdapter)
    fun inject(target: ModuleExpandActivityAdapter)
    fun inject(target: NotesListAdapter)
    fun inject(target: NotificationAdapter)
    fun inject(target: ProfileAutoAdapter)
    fun inject(target: SentMessagesAdapter)
    fun inject(target: TargetContactsListAdapter)
    fun inject(target: TargetJobsListAdapter)
    fun inject(target: TargetsListAdapterNew)
    fun inject(target: TrackListTabletAdapter)
    fun inject(target: UserContactListAdapter)
    /**
     * CareerCoachMessagePresenter comes from the contract package rather than the presenter
     * package, so it sits apart from the presenter overloads further down. It resolves the same
     * way as they do.
     */
    fun inject(target: CareerCoachMessagePresenter)
    fun inject(target: BrandingFragment)
    /**
     * These are the two targets from the fcmpushnotifiction package; RSNotificationService from
     * the pushnotification package has its own overload further down.
     */
    fun inject(target: FCMGarleNorService)
    fun inject(target: FCMTokenUpdateService)
    /**
     * Fragment targets, the largest group. Classes such as AnalyticsDialogFragment,
     * BioConfirmationDialog and NegativeFeedbackView are listed here because they are imported
     * from the fragments package, whatever their base class.
     */
    fun inject(target: AboutFragment)
    fun inject(target: AddContactFragment)
    fun inject(target: AddNoteFragment)
    fun inject(target: AddTargetFragment)
    fun inject(target: AllContentFragment)
    fun inject(target: AnalyticsDialogFragment)
    fun inject(target: AppFeedbackConfirmationDialogFragment)
    fun inject(target: AppFeedbackDialogPhone)
    fun inject(target: ArticlesDetailFragment)
    fun inject(target: ArticlesListBaseFragment)
    fun inject(target: AutomatedFragment)
    fun inject(target: AutomatedJobDetailFragment)
    fun inject(target: AutomatedJobsOnMapFragment)
    fun inject(target: BatchFeedbackFragment)
    fun inject(target: BioConfirmationDialog)
    fun inject(target: CareerCoachFragment)
    fun inject(target: CareerCoachHeaderFragment)
    fun inject(target: CategoryFragment)
    fun inject(target: ContactDetailFragment)
    fun inject(target: ContactsListFragment)
    fun inject(target: DashBoardFragment)
    fun inject(target: DocumentListFragment)
    fun inject(target: EventDetailsFragment)
    fun inject(target: EventFilterFragment)
    fun inject(target: EventListFragment)
    fun inject(target: FeedbackFragment)
    fun inject(target: GoalListFragment)
    fun inject(target: HandpickFragment)
    fun inject(target: HandpickedOpportunityDetailFragment)
    fun inject(target: JobPreferencesFragment)
    fun inject(target: LinkContactFragment)
    fun inject(target: LinkTargetsFragment)
    fun inject(target: LinkedTargetsListFragment)
    fun inject(target: NegativeFeedbackView)
    fun inject(target: NoteDetailFragment)
    fun inject(target: NotesListFragment)
    fun inject(target: NotificationCenterFragment)
    fun inject(target: NotificationSettingsFragment)
    fun inject(target: OpportunitiesFragment)
    fun inject(target: OpportunityNotificationListFragment)
    /**
     * Like every overload, this one matches PVPFragment or any subclass of it that lacks a closer
     * overload. A subclass of a listed fragment therefore compiles silently against its parent's
     * entry instead of failing.
     */
    fun inject(target: PVPFragment)
    fun inject(target: ProfileBaseFragment)
    fun inject(target: SendMessageFragment)
    fun inject(target: SentMessagesFragment)
    fun inject(target: TalkingPointsFragment)
    fun inject(target: TargetCompanyDetailFragment)
    fun inject(target: TargetContactsListFragment)
    fun inject(target: TargetDetailFragment)
    fun inject(target: TargetJobDetailFragment)
    fun inject(target: TargetJobsListFragment)
    fun inject(target: TargetTipsFragment)
    fun inject(target: TargetsListFragment)
    fun inject(target: TrackArticleDetailFragment)
    fun inject(target: TrackFragment)
    fun inject(target: TrackTabletFragment)
    /**
     * Presenter targets from the presenter package. JobProfileActivityPresenterImpl and
     * TrackPresenterImpl are listed by their implementation classes, so a reference typed only as
     * some interface they implement matches neither overload.
     */
    fun inject(target: AddTargetPresenter)
    fun inject(target: AllContentPresenter)
    fun inject(target: AppFeedbackConfirmationDialogPresenter)
    fun inject(target: AppFeedbackPresenter)
    fun inject(target: ArticleListBaseFragmentPresenter)
    fun inject(target: AutomatedDetailsPresenter)
    fun inject(target: AutomatedMapPresenter)
    fun inject(target: AutomatedPresenter)
    fun inject(target: BatchFeedbackPresenter)
    fun inject(target: BioConfirmationPresenter)
    fun inject(target: CallScheduleSuccessPresenter)
    fun inject(target: CategoryPresenter)
    fun inject(target: ContactDetailPresenter)
    fun inject(target: ContactListPresenter)
    fun inject(target: DashBoardPresenter)
    fun inject(target: DocumentAcknowledgementPresenter)
    fun inject(target: ForgotPasswordPresenter)
    fun inject(target: HandpickedPresenter)
    fun inject(target: JobProfileActivityPresenterImpl)
    fun inject(target: LoginChoicePresenter)
    fun inject(target: LoginPresenter)
    fun inject(target: NegativeFeedbackPresenter)
    fun inject(target: OpportunityPresenter)
    fun inject(target: PVPPresenter)
    fun inject(target: SendMessagePresenter)
    fun inject(target: TargetTipsPresenter)
    fun inject(target: TrackDetailPresenter)
    fun inject(target: TrackPresenterImpl)
    /**
     * This is the service target from the pushnotification package, separate from the two FCM
     * service overloads above.
     */
    fun inject(target: RSNotificationService)
    /**
     * Presenter here means the type imported from the selfschduling package. Importing another
     * class with the same simple name would clash with that import and would need an alias before
     * it could get its own overload.
     */
    fun inject(target: Presenter)
    fun inject(target: SelfSchduleCallFragment)
    /**
     * Step3PresenterImpl is also listed by its implementation class, so only references typed as
     * that class, or as a subclass of it, reach this overload.
     */
    fun inject(target: Step3PresenterImpl)
    /**
     * SSOLoginActivity comes from the ssologin package, not the activities package, which is why
     * it stands outside the activity group at the top.
     */
    fun inject(target: SSOLoginActivity)
    /**
     * These are targets from the videocalling packages. A subclass of VideoCallBaseActivity with
     * no overload of its own resolves to this entry.
     */
    fun inject(target: VideoCallBaseActivity)
    fun inject(target: OverlayService)
    fun inject(target: VideoCallingService)
    /**
     * Targets from the view package, which is distinct from the views package used by the last
     * three overloads; the two import paths must not be swapped.
     */
    fun inject(target: CanvassedDialogFragment)
    fun inject(target: EventRegisteredView)
    fun inject(target: EventUpcomingView)
    /**
     * View holder targets. A holder type that is not listed has no overload unless it extends one
     * of these, even when it is used in the same adapter as a listed holder.
     */
    fun inject(target: EmptyViewHolder)
    fun inject(target: FeedbackViewHolder)
    fun inject(target: HandpickDetailViewHolder)
    fun inject(target: HandpickFeedbackViewHolder)
    fun inject(target: UserJobDetailViewHolder)
    /**
     * Custom widget targets from the views package, the last group. FormEditText and
     * PlacesAutoCompleteTextView match only through these concrete types or their subclasses.
     */
    fun inject(target: ContactsInputView)
    fun inject(target: FormEditText)
    fun inject(target: PlacesAutoCompleteTextView)
}
