/*
 * Builds one object graph for the app and fills dependencies into activities, fragments, adapters,
 * views, view holders, services and presenters on request. initialize wires every shared
 * dependency as a DoubleCheck-wrapped provider drawn from five modules. Nothing is created until
 * first asked for, and each such object is then reused for the component's life. Each public
 * inject(...) call forwards to a private injectMembers overload that pulls values from those
 * providers and passes them to the matching MembersInjector. Screens that need their own presenter
 * get one from a create...Presenter helper, which builds a new instance with the shared scheduler
 * provider and injects it, and the getters at the end expose selected shared objects.
 */
package com.garlenor.searchlight.data.di.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.garlenor.searchlight.BaseSchedulerProvider;
import com.garlenor.searchlight.BioAuthenticationActivity;
import com.garlenor.searchlight.BioAuthenticationActivity_MembersInjector;
import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.ActivitySelfScheduling;
import com.garlenor.searchlight.activities.ActivitySelfScheduling_MembersInjector;
import com.garlenor.searchlight.activities.BaseActivity;
import com.garlenor.searchlight.activities.BaseActivity_MembersInjector;
import com.garlenor.searchlight.activities.DocumentAcknowledgementView;
import com.garlenor.searchlight.activities.DocumentAcknowledgementView_MembersInjector;
import com.garlenor.searchlight.activities.ExpiredJobOverlayActivity;
import com.garlenor.searchlight.activities.ExpiredJobOverlayActivity_MembersInjector;
import com.garlenor.searchlight.activities.ForgotPasswordActivity;
import com.garlenor.searchlight.activities.ForgotPasswordActivity_MembersInjector;
import com.garlenor.searchlight.activities.JobProfileActivity;
import com.garlenor.searchlight.activities.JobProfileActivity_MembersInjector;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.activities.MainActivity_MembersInjector;
import com.garlenor.searchlight.activities.NetworkOfflineActivity;
import com.garlenor.searchlight.activities.NetworkOfflineActivity_MembersInjector;
import com.garlenor.searchlight.activities.GarleNorSplashScreen;
import com.garlenor.searchlight.activities.GarleNorSplashScreen_MembersInjector;
import com.garlenor.searchlight.activities.SearchlightActionActivity;
import com.garlenor.searchlight.activities.SearchlightActionActivity_MembersInjector;
import com.garlenor.searchlight.activities.UpdateAppActivity;
import com.garlenor.searchlight.activities.UpdateAppActivity_MembersInjector;
import com.garlenor.searchlight.activities.WebBrowserActivity;
import com.garlenor.searchlight.activities.WebBrowserActivity_MembersInjector;
import com.garlenor.searchlight.adapters.ActivityHorizontalTabletAdapter;
import com.garlenor.searchlight.adapters.ActivityHorizontalTabletAdapter_MembersInjector;
import com.garlenor.searchlight.adapters.BrandingFragmentPagerAdapter;
import com.garlenor.searchlight.adapters.BrandingFragmentPagerAdapter_MembersInjector;
import com.garlenor.searchlight.adapters.ContactsListAdapter;
import com.garlenor.searchlight.adapters.ContactsListAdapter_MembersInjector;
import com.garlenor.searchlight.adapters.DashBoardBlockAdapter;
import com.garlenor.searchlight.adapters.DashBoardBlockAdapter_MembersInjector;
import com.garlenor.searchlight.adapters.DocumentListAdpater;
import com.garlenor.searchlight.adapters.DocumentListAdpater_MembersInjector;
import com.garlenor.searchlight.adapters.EventRegisteredListAdapter;
import com.garlenor.searchlight.adapters.EventRegisteredListAdapter_MembersInjector;
import com.garlenor.searchlight.adapters.EventUpcomingListAdapter;
import com.garlenor.searchlight.adapters.EventUpcomingListAdapter_MembersInjector;
import com.garlenor.searchlight.adapters.LocationRecyclerViewAdapter;
import com.garlenor.searchlight.adapters.LocationRecyclerViewAdapter_MembersInjector;
import com.garlenor.searchlight.adapters.ModuleExpandActivityAdapter;
import com.garlenor.searchlight.adapters.ModuleExpandActivityAdapter_MembersInjector;
import com.garlenor.searchlight.adapters.NotesListAdapter;
import com.garlenor.searchlight.adapters.NotesListAdapter_MembersInjector;
import com.garlenor.searchlight.adapters.NotificationAdapter;
import com.garlenor.searchlight.adapters.NotificationAdapter_MembersInjector;
import com.garlenor.searchlight.adapters.ProfileAutoAdapter;
import com.garlenor.searchlight.adapters.ProfileAutoAdapter_MembersInjector;
import com.garlenor.searchlight.adapters.SentMessagesAdapter;
import com.garlenor.searchlight.adapters.SentMessagesAdapter_MembersInjector;
import com.garlenor.searchlight.adapters.TargetContactsListAdapter;
import com.garlenor.searchlight.adapters.TargetContactsListAdapter_MembersInjector;
import com.garlenor.searchlight.adapters.TargetJobsListAdapter;
import com.garlenor.searchlight.adapters.TargetJobsListAdapter_MembersInjector;
import com.garlenor.searchlight.adapters.TargetsListAdapterNew;
import com.garlenor.searchlight.adapters.TargetsListAdapterNew_MembersInjector;
import com.garlenor.searchlight.adapters.TrackListTabletAdapter;
import com.garlenor.searchlight.adapters.TrackListTabletAdapter_MembersInjector;
import com.garlenor.searchlight.adapters.UserContactListAdapter;
import com.garlenor.searchlight.adapters.UserContactListAdapter_MembersInjector;
import com.garlenor.searchlight.contract.AddTargetContract;
import com.garlenor.searchlight.contract.AllContentContract;
import com.garlenor.searchlight.contract.AppFeedbackConfirmationContract;
import com.garlenor.searchlight.contract.AppFeedbackContract;
import com.garlenor.searchlight.contract.ArticleListBaseContract;
import com.garlenor.searchlight.contract.AutomatedContract;
import com.garlenor.searchlight.contract.AutomatedDetailsContract;
import com.garlenor.searchlight.contract.AutomatedJobContract;
import com.garlenor.searchlight.contract.BatchFeedbackContract;
import com.garlenor.searchlight.contract.BioConfirmationDialogContract;
import com.garlenor.searchlight.contract.CareerCoachMessageContract;
import com.garlenor.searchlight.contract.CareerCoachMessagePresenter;
import com.garlenor.searchlight.contract.CareerCoachMessagePresenter_MembersInjector;
import com.garlenor.searchlight.contract.CategoryContract;
import com.garlenor.searchlight.contract.ContactDetailContract;
import com.garlenor.searchlight.contract.ContactListContract;
import com.garlenor.searchlight.contract.DocumentAcknowledgementContract;
import com.garlenor.searchlight.contract.ForgotPasswordContract;
import com.garlenor.searchlight.contract.HandpickedContract;
import com.garlenor.searchlight.contract.LoginContract;
import com.garlenor.searchlight.contract.NegativeFeedbackContract;
import com.garlenor.searchlight.contract.OpportunityContract;
import com.garlenor.searchlight.contract.PVPContract;
import com.garlenor.searchlight.contract.SendMessageContract;
import com.garlenor.searchlight.contract.SuccessCallContract;
import com.garlenor.searchlight.contract.TargetTipsContract;
import com.garlenor.searchlight.data.async.Async;
import com.garlenor.searchlight.data.di.module.AppModule;
import com.garlenor.searchlight.data.di.module.AppModule_ProvideApplicationClassFactory;
import com.garlenor.searchlight.data.di.module.AppModule_ProvideApplicationContextFactory;
import com.garlenor.searchlight.data.di.module.AppModule_ProvideAsyncFactory;
import com.garlenor.searchlight.data.di.module.AppModule_ProvideConfigurationBundleFactory;
import com.garlenor.searchlight.data.di.module.AppModule_ProvideFireBaseTrackingImplFactory;
import com.garlenor.searchlight.data.di.module.AppModule_ProvideFirebaseAnalyticsFactory;
import com.garlenor.searchlight.data.di.module.AppModule_ProvideFontAwesomeTypeFactory;
import com.garlenor.searchlight.data.di.module.AppModule_ProvideResourcesFactory;
import com.garlenor.searchlight.data.di.module.AppModule_ProvideRootBeerClassFactory;
import com.garlenor.searchlight.data.di.module.AppModule_ProvideRootCheckerFactory;
import com.garlenor.searchlight.data.di.module.AppModule_ProvideSchedulerProviderFactory;
import com.garlenor.searchlight.data.di.module.PresenterModule;
import com.garlenor.searchlight.data.di.module.PresenterModule_ProvideAddTargetPresenterFactory;
import com.garlenor.searchlight.data.di.module.PresenterModule_ProvideAllContentPresenterFactory;
import com.garlenor.searchlight.data.di.module.PresenterModule_ProvideAppFeedbackPresenterFactory;
import com.garlenor.searchlight.data.di.module.PresenterModule_ProvideArticleListBaseFragmentPresenterFactory;
import com.garlenor.searchlight.data.di.module.PresenterModule_ProvideAutomatedDetailsPresenterFactory;
import com.garlenor.searchlight.data.di.module.PresenterModule_ProvideAutomatedMapPresenterFactory;
import com.garlenor.searchlight.data.di.module.PresenterModule_ProvideAutomatedPresenterFactory;
import com.garlenor.searchlight.data.di.module.PresenterModule_ProvideBatchFeedbackPresenterFactory;
import com.garlenor.searchlight.data.di.module.PresenterModule_ProvideBioDialogPresenterFactory;
import com.garlenor.searchlight.data.di.module.PresenterModule_ProvideCallSuccessPresenterFactory;
import com.garlenor.searchlight.data.di.module.PresenterModule_ProvideCareerCoachMessagePresenterFactory;
import com.garlenor.searchlight.data.di.module.PresenterModule_ProvideCategoryContractFactory;
import com.garlenor.searchlight.data.di.module.PresenterModule_ProvideContactDetailPresenterFactory;
import com.garlenor.searchlight.data.di.module.PresenterModule_ProvideContactListPresenterFactory;
import com.garlenor.searchlight.data.di.module.PresenterModule_ProvideDashBoardPresenterFactory;
import com.garlenor.searchlight.data.di.module.PresenterModule_ProvideDocumentAcknowledgementPresenterFactory;
import com.garlenor.searchlight.data.di.module.PresenterModule_ProvideFeedbackContractFactory;
import com.garlenor.searchlight.data.di.module.PresenterModule_ProvideForgotPasswordPresenterFactory;
import com.garlenor.searchlight.data.di.module.PresenterModule_ProvideHandpickPresenterFactory;
import com.garlenor.searchlight.data.di.module.PresenterModule_ProvideLoginChoicePresenterFactory;
import com.garlenor.searchlight.data.di.module.PresenterModule_ProvideLoginPresenterFactory;
import com.garlenor.searchlight.data.di.module.PresenterModule_ProvideNegativeFeedbackContractFactory;
import com.garlenor.searchlight.data.di.module.PresenterModule_ProvideOpportunityPresenterFactory;
import com.garlenor.searchlight.data.di.module.PresenterModule_ProvidePVPPresenterFactory;
import com.garlenor.searchlight.data.di.module.PresenterModule_ProvideSendMessagePresenterFactory;
import com.garlenor.searchlight.data.di.module.PresenterModule_ProvideTargetTipsPresenterFactory;
import com.garlenor.searchlight.data.di.module.connectivity.ConnectivityModule;
import com.garlenor.searchlight.data.di.module.connectivity.ConnectivityModule_ProvideInternetHelperImplFactory;
import com.garlenor.searchlight.data.di.module.network.AuthorizationInterceptor;
import com.garlenor.searchlight.data.di.module.network.MockInterceptor;
import com.garlenor.searchlight.data.di.module.network.NetModule;
import com.garlenor.searchlight.data.di.module.network.NetModule_ProvideApiManagerFactory;
import com.garlenor.searchlight.data.di.module.network.NetModule_ProvideAuthorizationInterceptorFactory;
import com.garlenor.searchlight.data.di.module.network.NetModule_ProvideBaseUrlFactory;
import com.garlenor.searchlight.data.di.module.network.NetModule_ProvideCallAdapterFactoryFactory;
import com.garlenor.searchlight.data.di.module.network.NetModule_ProvideGsonConverterFactoryFactory;
import com.garlenor.searchlight.data.di.module.network.NetModule_ProvideGsonFactory;
import com.garlenor.searchlight.data.di.module.network.NetModule_ProvideHttpLoggingInterceptorFactory;
import com.garlenor.searchlight.data.di.module.network.NetModule_ProvideMockInterceptorFactory;
import com.garlenor.searchlight.data.di.module.network.NetModule_ProvideOkHttpClientFactory;
import com.garlenor.searchlight.data.di.module.network.NetModule_ProvideRestServiceFactory;
import com.garlenor.searchlight.data.di.module.network.NetModule_ProvideRetrofitFactory;
import com.garlenor.searchlight.data.di.module.network.NetModule_ProvideRetrofitUrlManagerFactory;
import com.garlenor.searchlight.data.di.module.network.NetModule_ProvideTokenRenewInterceptorFactory;
import com.garlenor.searchlight.data.di.module.network.TokenRenewInterceptor;
import com.garlenor.searchlight.data.di.module.preference.LocalStorageModule;
import com.garlenor.searchlight.data.di.module.preference.LocalStorageModule_GetLocalStorageImplFactory;
import com.garlenor.searchlight.data.di.module.preference.LocalStorageModule_GetLocalStorageManagerImplFactory;
import com.garlenor.searchlight.data.internet.InternetHelper;
import com.garlenor.searchlight.data.localstoarge.LocalStorage;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.data.rootchecker.RootChecker;
import com.garlenor.searchlight.documents.BrandingFragment;
import com.garlenor.searchlight.documents.BrandingFragment_MembersInjector;
import com.garlenor.searchlight.dto.ConfigurationBundle;
import com.garlenor.searchlight.fcmpushnotifiction.FCMGarleNorService;
import com.garlenor.searchlight.fcmpushnotifiction.FCMGarleNorService_MembersInjector;
import com.garlenor.searchlight.fcmpushnotifiction.FCMTokenUpdateService;
import com.garlenor.searchlight.fcmpushnotifiction.FCMTokenUpdateService_MembersInjector;
import com.garlenor.searchlight.fragments.AboutFragment;
import com.garlenor.searchlight.fragments.AboutFragment_MembersInjector;
import com.garlenor.searchlight.fragments.AddContactFragment;
import com.garlenor.searchlight.fragments.AddContactFragment_MembersInjector;
import com.garlenor.searchlight.fragments.AddNoteFragment;
import com.garlenor.searchlight.fragments.AddNoteFragment_MembersInjector;
import com.garlenor.searchlight.fragments.AddTargetFragment;
import com.garlenor.searchlight.fragments.AddTargetFragment_MembersInjector;
import com.garlenor.searchlight.fragments.AllContentFragment;
import com.garlenor.searchlight.fragments.AllContentFragment_MembersInjector;
import com.garlenor.searchlight.fragments.AnalyticsDialogFragment;
import com.garlenor.searchlight.fragments.AnalyticsDialogFragment_MembersInjector;
import com.garlenor.searchlight.fragments.AppFeedbackConfirmationDialogFragment;
import com.garlenor.searchlight.fragments.AppFeedbackConfirmationDialogFragment_MembersInjector;
import com.garlenor.searchlight.fragments.AppFeedbackDialogPhone;
import com.garlenor.searchlight.fragments.AppFeedbackDialogPhone_MembersInjector;
import com.garlenor.searchlight.fragments.ArticlesDetailFragment;
import com.garlenor.searchlight.fragments.ArticlesDetailFragment_MembersInjector;
import com.garlenor.searchlight.fragments.ArticlesListBaseFragment;
import com.garlenor.searchlight.fragments.ArticlesListBaseFragment_MembersInjector;
import com.garlenor.searchlight.fragments.AutomatedFragment;
import com.garlenor.searchlight.fragments.AutomatedFragment_MembersInjector;
import com.garlenor.searchlight.fragments.AutomatedJobDetailFragment;
import com.garlenor.searchlight.fragments.AutomatedJobDetailFragment_MembersInjector;
import com.garlenor.searchlight.fragments.AutomatedJobsOnMapFragment;
import com.garlenor.searchlight.fragments.AutomatedJobsOnMapFragment_MembersInjector;
import com.garlenor.searchlight.fragments.BatchFeedbackFragment;
import com.garlenor.searchlight.fragments.BatchFeedbackFragment_MembersInjector;
import com.garlenor.searchlight.fragments.BioConfirmationDialog;
import com.garlenor.searchlight.fragments.BioConfirmationDialog_MembersInjector;
import com.garlenor.searchlight.fragments.CareerCoachFragment;
import com.garlenor.searchlight.fragments.CareerCoachFragment_MembersInjector;
import com.garlenor.searchlight.fragments.CareerCoachHeaderFragment;
import com.garlenor.searchlight.fragments.CareerCoachHeaderFragment_MembersInjector;
import com.garlenor.searchlight.fragments.CategoryFragment;
import com.garlenor.searchlight.fragments.CategoryFragment_MembersInjector;
import com.garlenor.searchlight.fragments.ContactDetailFragment;
import com.garlenor.searchlight.fragments.ContactDetailFragment_MembersInjector;
import com.garlenor.searchlight.fragments.ContactsListFragment;
import com.garlenor.searchlight.fragments.ContactsListFragment_MembersInjector;
import com.garlenor.searchlight.fragments.DashBoardFragment;
import com.garlenor.searchlight.fragments.DashBoardFragment_MembersInjector;
import com.garlenor.searchlight.fragments.DocumentListFragment;
import com.garlenor.searchlight.fragments.DocumentListFragment_MembersInjector;
import com.garlenor.searchlight.fragments.EventDetailsFragment;
import com.garlenor.searchlight.fragments.EventDetailsFragment_MembersInjector;
import com.garlenor.searchlight.fragments.EventFilterFragment;
import com.garlenor.searchlight.fragments.EventFilterFragment_MembersInjector;
import com.garlenor.searchlight.fragments.EventListFragment;
import com.garlenor.searchlight.fragments.EventListFragment_MembersInjector;
import com.garlenor.searchlight.fragments.FeedbackFragment;
import com.garlenor.searchlight.fragments.FeedbackFragment_MembersInjector;
import com.garlenor.searchlight.fragments.GoalListFragment;
import com.garlenor.searchlight.fragments.GoalListFragment_MembersInjector;
import com.garlenor.searchlight.fragments.HandpickFragment;
import com.garlenor.searchlight.fragments.HandpickFragment_MembersInjector;
import com.garlenor.searchlight.fragments.HandpickedOpportunityDetailFragment;
import com.garlenor.searchlight.fragments.HandpickedOpportunityDetailFragment_MembersInjector;
import com.garlenor.searchlight.fragments.JobPreferencesFragment;
import com.garlenor.searchlight.fragments.JobPreferencesFragment_MembersInjector;
import com.garlenor.searchlight.fragments.LinkContactFragment;
import com.garlenor.searchlight.fragments.LinkContactFragment_MembersInjector;
import com.garlenor.searchlight.fragments.LinkTargetsFragment;
import com.garlenor.searchlight.fragments.LinkTargetsFragment_MembersInjector;
import com.garlenor.searchlight.fragments.LinkedTargetsListFragment;
import com.garlenor.searchlight.fragments.LinkedTargetsListFragment_MembersInjector;
import com.garlenor.searchlight.fragments.NegativeFeedbackView;
import com.garlenor.searchlight.fragments.NegativeFeedbackView_MembersInjector;
import com.garlenor.searchlight.fragments.NoteDetailFragment;
import com.garlenor.searchlight.fragments.NoteDetailFragment_MembersInjector;
import com.garlenor.searchlight.fragments.NotesListFragment;
import com.garlenor.searchlight.fragments.NotesListFragment_MembersInjector;
import com.garlenor.searchlight.fragments.NotificationCenterFragment;
import com.garlenor.searchlight.fragments.NotificationCenterFragment_MembersInjector;
import com.garlenor.searchlight.fragments.NotificationSettingsFragment;
import com.garlenor.searchlight.fragments.NotificationSettingsFragment_MembersInjector;
import com.garlenor.searchlight.fragments.OpportunitiesFragment;
import com.garlenor.searchlight.fragments.OpportunitiesFragment_MembersInjector;
import com.garlenor.searchlight.fragments.OpportunityNotificationListFragment;
import com.garlenor.searchlight.fragments.OpportunityNotificationListFragment_MembersInjector;
import com.garlenor.searchlight.fragments.PVPFragment;
import com.garlenor.searchlight.fragments.PVPFragment_MembersInjector;
import com.garlenor.searchlight.fragments.ProfileBaseFragment;
import com.garlenor.searchlight.fragments.ProfileBaseFragment_MembersInjector;
import com.garlenor.searchlight.fragments.SendMessageFragment;
import com.garlenor.searchlight.fragments.SendMessageFragment_MembersInjector;
import com.garlenor.searchlight.fragments.SentMessagesFragment;
import com.garlenor.searchlight.fragments.SentMessagesFragment_MembersInjector;
import com.garlenor.searchlight.fragments.TalkingPointsFragment;
import com.garlenor.searchlight.fragments.TalkingPointsFragment_MembersInjector;
import com.garlenor.searchlight.fragments.TargetCompanyDetailFragment;
import com.garlenor.searchlight.fragments.TargetCompanyDetailFragment_MembersInjector;
import com.garlenor.searchlight.fragments.TargetContactsListFragment;
import com.garlenor.searchlight.fragments.TargetContactsListFragment_MembersInjector;
import com.garlenor.searchlight.fragments.TargetDetailFragment;
import com.garlenor.searchlight.fragments.TargetDetailFragment_MembersInjector;
import com.garlenor.searchlight.fragments.TargetJobDetailFragment;
import com.garlenor.searchlight.fragments.TargetJobDetailFragment_MembersInjector;
import com.garlenor.searchlight.fragments.TargetJobsListFragment;
import com.garlenor.searchlight.fragments.TargetJobsListFragment_MembersInjector;
import com.garlenor.searchlight.fragments.TargetTipsFragment;
import com.garlenor.searchlight.fragments.TargetTipsFragment_MembersInjector;
import com.garlenor.searchlight.fragments.TargetsListFragment;
import com.garlenor.searchlight.fragments.TargetsListFragment_MembersInjector;
import com.garlenor.searchlight.fragments.TrackArticleDetailFragment;
import com.garlenor.searchlight.fragments.TrackArticleDetailFragment_MembersInjector;
import com.garlenor.searchlight.fragments.TrackFragment;
import com.garlenor.searchlight.fragments.TrackFragment_MembersInjector;
import com.garlenor.searchlight.fragments.TrackTabletFragment;
import com.garlenor.searchlight.fragments.TrackTabletFragment_MembersInjector;
import com.garlenor.searchlight.presenter.AboutPresenter;
import com.garlenor.searchlight.presenter.AboutPresenter_Factory;
import com.garlenor.searchlight.presenter.AddContactPresenter;
import com.garlenor.searchlight.presenter.AddContactPresenter_Factory;
import com.garlenor.searchlight.presenter.AddContactPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.AddNotePresenter;
import com.garlenor.searchlight.presenter.AddNotePresenter_Factory;
import com.garlenor.searchlight.presenter.AddNotePresenter_MembersInjector;
import com.garlenor.searchlight.presenter.AddTargetPresenter;
import com.garlenor.searchlight.presenter.AddTargetPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.AllContentPresenter;
import com.garlenor.searchlight.presenter.AnalyticsDialogPresenter;
import com.garlenor.searchlight.presenter.AnalyticsDialogPresenter_Factory;
import com.garlenor.searchlight.presenter.AnalyticsDialogPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.AppFeedbackConfirmationDialogPresenter;
import com.garlenor.searchlight.presenter.AppFeedbackPresenter;
import com.garlenor.searchlight.presenter.AppFeedbackPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.ArticleDetailsPresenter;
import com.garlenor.searchlight.presenter.ArticleDetailsPresenter_Factory;
import com.garlenor.searchlight.presenter.ArticleDetailsPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.ArticleListBaseFragmentPresenter;
import com.garlenor.searchlight.presenter.ArticleListBaseFragmentPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.AutomatedDetailsPresenter;
import com.garlenor.searchlight.presenter.AutomatedDetailsPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.AutomatedMapPresenter;
import com.garlenor.searchlight.presenter.AutomatedMapPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.AutomatedPresenter;
import com.garlenor.searchlight.presenter.AutomatedPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.BasePresenter_MembersInjector;
import com.garlenor.searchlight.presenter.BatchFeedbackPresenter;
import com.garlenor.searchlight.presenter.BatchFeedbackPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.BioAuthenticationPresenter;
import com.garlenor.searchlight.presenter.BioAuthenticationPresenter_Factory;
import com.garlenor.searchlight.presenter.BioAuthenticationPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.BioConfirmationPresenter;
import com.garlenor.searchlight.presenter.BioConfirmationPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.CallScheduleSuccessPresenter;
import com.garlenor.searchlight.presenter.CallScheduleSuccessPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.CategoryPresenter;
import com.garlenor.searchlight.presenter.ContactDetailPresenter;
import com.garlenor.searchlight.presenter.ContactDetailPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.ContactListPresenter;
import com.garlenor.searchlight.presenter.ContactListPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.DashBoardPresenter;
import com.garlenor.searchlight.presenter.DashBoardPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.DocumentAcknowledgementPresenter;
import com.garlenor.searchlight.presenter.DocumentAcknowledgementPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.DocumentListPresenter;
import com.garlenor.searchlight.presenter.DocumentListPresenter_Factory;
import com.garlenor.searchlight.presenter.DocumentListPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.EventDetailsPresenter;
import com.garlenor.searchlight.presenter.EventDetailsPresenter_Factory;
import com.garlenor.searchlight.presenter.EventDetailsPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.EventFilterPresenter;
import com.garlenor.searchlight.presenter.EventFilterPresenter_Factory;
import com.garlenor.searchlight.presenter.EventFilterPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.EventListPresenter;
import com.garlenor.searchlight.presenter.EventListPresenter_Factory;
import com.garlenor.searchlight.presenter.EventListPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.EventRegisteredListPresenter;
import com.garlenor.searchlight.presenter.EventRegisteredListPresenter_Factory;
import com.garlenor.searchlight.presenter.EventRegisteredListPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.EventUpcomingListPresenter;
import com.garlenor.searchlight.presenter.EventUpcomingListPresenter_Factory;
import com.garlenor.searchlight.presenter.EventUpcomingListPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.FeedbackPresenter;
import com.garlenor.searchlight.presenter.FeedbackPresenter_Factory;
import com.garlenor.searchlight.presenter.FeedbackPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.ForgotPasswordPresenter;
import com.garlenor.searchlight.presenter.ForgotPasswordPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.GoalSelectionPresenter;
import com.garlenor.searchlight.presenter.GoalSelectionPresenter_Factory;
import com.garlenor.searchlight.presenter.GoalSelectionPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.HandpickedOpportunityDetailPresenter;
import com.garlenor.searchlight.presenter.HandpickedOpportunityDetailPresenter_Factory;
import com.garlenor.searchlight.presenter.HandpickedOpportunityDetailPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.HandpickedPresenter;
import com.garlenor.searchlight.presenter.HandpickedPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.JobProfileActivityPresenterImpl;
import com.garlenor.searchlight.presenter.JobProfileActivityPresenterImpl_MembersInjector;
import com.garlenor.searchlight.presenter.LoginChoicePresenter;
import com.garlenor.searchlight.presenter.LoginChoicePresenter_MembersInjector;
import com.garlenor.searchlight.presenter.LoginPresenter;
import com.garlenor.searchlight.presenter.LoginPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.NegativeFeedbackPresenter;
import com.garlenor.searchlight.presenter.NegativeFeedbackPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.NoteDetailPresenter;
import com.garlenor.searchlight.presenter.NoteDetailPresenter_Factory;
import com.garlenor.searchlight.presenter.NoteDetailPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.NoteReminderListPresenter;
import com.garlenor.searchlight.presenter.NoteReminderListPresenter_Factory;
import com.garlenor.searchlight.presenter.NoteReminderListPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.OpportunityNotificationListPresenter;
import com.garlenor.searchlight.presenter.OpportunityNotificationListPresenter_Factory;
import com.garlenor.searchlight.presenter.OpportunityNotificationListPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.OpportunityPresenter;
import com.garlenor.searchlight.presenter.OpportunityPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.PVPPresenter;
import com.garlenor.searchlight.presenter.PVPPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.SendMessagePresenter;
import com.garlenor.searchlight.presenter.SendMessagePresenter_MembersInjector;
import com.garlenor.searchlight.presenter.SentMessagesPresenter;
import com.garlenor.searchlight.presenter.SentMessagesPresenter_Factory;
import com.garlenor.searchlight.presenter.SentMessagesPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.TalkingPointsPresenter;
import com.garlenor.searchlight.presenter.TalkingPointsPresenter_Factory;
import com.garlenor.searchlight.presenter.TalkingPointsPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.TargetListPresenter;
import com.garlenor.searchlight.presenter.TargetListPresenter_Factory;
import com.garlenor.searchlight.presenter.TargetListPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.TargetTipsPresenter;
import com.garlenor.searchlight.presenter.TargetTipsPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.TrackDetailPresenter;
import com.garlenor.searchlight.presenter.TrackDetailPresenter_MembersInjector;
import com.garlenor.searchlight.presenter.TrackPresenterImpl;
import com.garlenor.searchlight.presenter.TrackPresenterImpl_MembersInjector;
import com.garlenor.searchlight.presenter.UpdateAppPresenter;
import com.garlenor.searchlight.presenter.UpdateAppPresenter_Factory;
import com.garlenor.searchlight.presenter.UpdateAppPresenter_MembersInjector;
import com.garlenor.searchlight.pushnotification.RSNotificationService;
import com.garlenor.searchlight.pushnotification.RSNotificationService_MembersInjector;
import com.garlenor.searchlight.selfschduling.Presenter;
import com.garlenor.searchlight.selfschduling.Presenter_MembersInjector;
import com.garlenor.searchlight.selfschduling.SelfSchduleCallFragment;
import com.garlenor.searchlight.selfschduling.SelfSchduleCallFragment_MembersInjector;
import com.garlenor.searchlight.selfschduling.Step3PresenterImpl;
import com.garlenor.searchlight.selfschduling.Step3PresenterImpl_MembersInjector;
import com.garlenor.searchlight.ssologin.SSOLoginActivity;
import com.garlenor.searchlight.ssologin.SSOLoginActivity_MembersInjector;
import com.garlenor.searchlight.videocalling.VideoCallBaseActivity;
import com.garlenor.searchlight.videocalling.VideoCallBaseActivity_MembersInjector;
import com.garlenor.searchlight.videocalling.videocallingservice.OverlayService;
import com.garlenor.searchlight.videocalling.videocallingservice.OverlayService_MembersInjector;
import com.garlenor.searchlight.videocalling.videocallingservice.VideoCallingService;
import com.garlenor.searchlight.videocalling.videocallingservice.VideoCallingService_MembersInjector;
import com.garlenor.searchlight.view.CanvassedDialogFragment;
import com.garlenor.searchlight.view.CanvassedDialogFragment_MembersInjector;
import com.garlenor.searchlight.view.EventRegisteredView;
import com.garlenor.searchlight.view.EventRegisteredView_MembersInjector;
import com.garlenor.searchlight.view.EventUpcomingView;
import com.garlenor.searchlight.view.EventUpcomingView_MembersInjector;
import com.garlenor.searchlight.viewholders.EmptyViewHolder;
import com.garlenor.searchlight.viewholders.EmptyViewHolder_MembersInjector;
import com.garlenor.searchlight.viewholders.FeedbackViewHolder;
import com.garlenor.searchlight.viewholders.FeedbackViewHolder_MembersInjector;
import com.garlenor.searchlight.viewholders.HandpickDetailViewHolder;
import com.garlenor.searchlight.viewholders.HandpickDetailViewHolder_MembersInjector;
import com.garlenor.searchlight.viewholders.HandpickFeedbackViewHolder;
import com.garlenor.searchlight.viewholders.HandpickFeedbackViewHolder_MembersInjector;
import com.garlenor.searchlight.viewholders.UserJobDetailViewHolder;
import com.garlenor.searchlight.viewholders.UserJobDetailViewHolder_MembersInjector;
import com.garlenor.searchlight.views.ContactsInputView;
import com.garlenor.searchlight.views.FormEditText;
import com.garlenor.searchlight.views.FormEditText_MembersInjector;
import com.garlenor.searchlight.views.PlacesAutoCompleteTextView;
import com.garlenor.searchlight.views.PlacesAutoCompleteTextView_MembersInjector;
import com.garlenor.searchlight.views.SelectionsInputView_MembersInjector;
import com.scottyab.rootbeer.RootBeer;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Every Provider field below is assigned exactly once, inside initialize, while the constructor
 * runs, and none is reassigned afterwards. Any injectMembers overload can therefore read any field
 * without a null check. Each field wraps its factory in DoubleCheck, so the first get() creates
 * the value and every later get(), from any method or thread, returns that same object for the
 * life of this component.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * Read while injecting activities, fragments, adapters, view holders, views, services and
     * presenters alike, and returned by both getLocalStorageManager() and getResourceProvider().
     * Its factory takes localStorage and context, so the first get() here also creates those two
     * if no earlier request has.
     */
    private Provider<LocalStorageManager> localStorageManager;
    /**
     * Created from NetModule alone, with no other provider as input, which is why it can be
     * assigned before anything else in initialize.
     */
    private Provider<RetrofitUrlManager> retrofitUrlManager;
    /**
     * The single Context in the graph, taken from AppModule. It feeds localStorage,
     * localStorageManager, firebaseAnalytics, internetHelper, rootBeer, fontAwesomeTypeface and
     * resources, and is also injected directly into activities, fragments, view holders and a few
     * presenters, so all of them hold one object.
     */
    private Provider<Context> context;
    /**
     * Read only by the factory for localStorageManager; no injectMembers overload and no getter
     * hands it out directly.
     */
    private Provider<LocalStorage> localStorage;
    /**
     * Consumed only by the OkHttpClient factory; no class here receives it directly.
     */
    private Provider<HttpLoggingInterceptor> httpLoggingInterceptor;
    /**
     * Only input to fireBaseTrackingImpl; nothing in this component injects FirebaseAnalytics
     * itself.
     */
    private Provider<FirebaseAnalytics> firebaseAnalytics;
    /**
     * Shared tracker passed to screens, adapters, view holders, services and some presenters, and
     * returned by both getFirebaseTracking() and getAnalyticsTracker(). tokenRenewInterceptor is
     * built from this same provider, so tracking from the network layer and from the UI goes
     * through one object.
     */
    private Provider<FireBaseTrackingImpl> fireBaseTrackingImpl;
    /**
     * Built from localStorageManager and fireBaseTrackingImpl, and becomes one of the interceptors
     * handed to the OkHttpClient factory.
     */
    private Provider<TokenRenewInterceptor> tokenRenewInterceptor;
    /**
     * The application object from AppModule. Besides direct injection into fragments, adapters,
     * views and presenters, it is the input for authorizationInterceptor and for the base URL
     * string, so it must exist before either of those is read.
     */
    private Provider<SearchlightApplication> searchlightApplication;
    /**
     * Built from localStorageManager and searchlightApplication and passed into the OkHttpClient
     * factory alongside the other interceptors.
     */
    private Provider<AuthorizationInterceptor> authorizationInterceptor;

    /**
     * Takes no input besides NetModule and is passed into the OkHttpClient factory with the other
     * interceptors.
     */
    private Provider<MockInterceptor> mockInterceptor;
    /**
     * Reached only through retrofit; no injectMembers overload receives the client itself, so its
     * first creation always happens during the first restManager.get().
     */
    private Provider<OkHttpClient> okHttpClient;
    /**
     * Provider of a plain String. Because it is wrapped in DoubleCheck, the URL is computed on the
     * first get() and that same String is given to Retrofit from then on.
     */
    private Provider<String> baseUrl;
    /**
     * Gson instance whose only use in this component is building gsonConverterFactory.
     */
    private Provider<Gson> gson;
    /**
     * Converter factory handed to Retrofit; depends only on gson.
     */
    private Provider<GsonConverterFactory> gsonConverterFactory;
    /**
     * Call adapter factory from NetModule, with no other inputs, handed to Retrofit.
     */
    private Provider<CallAdapter.Factory> callAdapterFactory;
    /**
     * Retrofit instance assembled from okHttpClient, baseUrl, gsonConverterFactory and
     * callAdapterFactory; its only consumer is the local rest service factory created inside
     * initialize.
     */
    private Provider<Retrofit> retrofit;
    /**
     * The API manager injected throughout the graph. Its first get() pulls the whole network
     * chain: the rest service, then retrofit, which creates the client from its five inputs, the
     * base URL, Gson, the converter and the call adapter. Every later get() returns the finished
     * object without touching that chain again.
     */
    private Provider<RestManager> restManager;
    /**
     * Built from ConnectivityModule and context. Every presenter passed through
     * BasePresenter_MembersInjector receives this one instance, as do NetworkOfflineActivity and
     * SSOLoginActivity.
     */
    private Provider<InternetHelper> internetHelper;
    /**
     * RootBeer object from the rootbeer library, built from context and used only as the input of
     * rootChecker.
     */
    private Provider<RootBeer> rootBeer;
    /**
     * Wraps rootBeer; within this component LoginPresenter is the only class that receives it.
     */
    private Provider<RootChecker> rootChecker;
    /**
     * Provided by AppModule without other inputs; LoginPresenter is its only receiver here.
     */
    private Provider<ConfigurationBundle> configurationBundle;
    /**
     * Input to every presenter provider from PresenterModule and to every create...Presenter
     * helper, so all presenters in this graph, shared or fresh, are constructed with one scheduler
     * provider object.
     */
    private Provider<BaseSchedulerProvider> schedulerProvider;
    /**
     * One shared login presenter, typed by its contract interface. SSOLoginActivity is its only
     * receiver here, so two activity instances injected in turn get the same presenter object.
     */
    private Provider<LoginContract.Presenter> loginPresenter;
    /**
     * Shared category presenter given to each CategoryFragment injected; its value comes straight
     * from the PresenterModule provider.
     */
    private Provider<CategoryContract.Presenter> categoryPresenter;

    //content presenters
    private Provider<AllContentContract.Presenter> allContentPresenter;
    /**
     * Shared presenter for the article list screens, given to every ArticlesListBaseFragment
     * injected.
     */
    private Provider<ArticleListBaseContract.Presenter> articleListBasePresenter;

    /**
     * Typed by the contract interface and shared by every ForgotPasswordActivity injected.
     */
    private Provider<ForgotPasswordContract.Presenter> forgotPasswordPresenter;
    /**
     * Unlike its neighbours, typed by the concrete DashBoardPresenter class rather than a contract
     * interface; DashBoardFragment receives it.
     */
    private Provider<DashBoardPresenter> dashBoardPresenter;

    /**
     * Shared presenter given to CareerCoachFragment.
     */
    private Provider<CareerCoachMessageContract.Presenter> careerCoachMessagePresenter;
    /**
     * Shared presenter given to ContactsListFragment.
     */
    private Provider<ContactListContract.Presenter> contactListPresenter;

    /**
     * Shared presenter given to BioConfirmationDialog.
     */
    private Provider<BioConfirmationDialogContract.Presenter> bioConfirmationDialogPresenter;
    /**
     * Async helper from AppModule with no other inputs; CallScheduleSuccessPresenter,
     * BatchFeedbackPresenter and ContactDetailPresenter all receive this same object.
     */
    private Provider<Async> async;

    /**
     * Receivers of this and the next four presenters: AutomatedJobDetailFragment for this one,
     * SendMessageFragment for sendMessagePresenter, TargetTipsFragment for targetTipsPresenter,
     * ContactDetailFragment for contactDetailPresenter and AddTargetFragment for
     * addTargetPresenter.
     */
    private Provider<AutomatedDetailsContract.Presenter> automatedDetailsPresenter;
    private Provider<SendMessageContract.Presenter> sendMessagePresenter;
    private Provider<TargetTipsContract.Presenter> targetTipsPresenter;
    private Provider<ContactDetailContract.Presenter> contactDetailPresenter;
    private Provider<AddTargetContract.Presenter> addTargetPresenter;
    /**
     * Shared by every DocumentAcknowledgementView injected.
     */
    private Provider<DocumentAcknowledgementContract.Presenter> documentAcknowledgementPresenter;
    /**
     * Typed by SuccessCallContract and given to ActivitySelfScheduling through its injectPresenter
     * method.
     */
    private Provider<SuccessCallContract.Presenter> successCallPresenter;
    /**
     * Typeface built from context; ActivitySelfScheduling is its only receiver.
     */
    private Provider<Typeface> fontAwesomeTypeface;
    /**
     * Filled from the PresenterModule feedback contract provider and given to
     * AppFeedbackDialogPhone.
     */
    private Provider<AppFeedbackContract.Presenter> appFeedbackPresenter;
    /**
     * Shared presenter given to NegativeFeedbackView.
     */
    private Provider<NegativeFeedbackContract.Presenter> negativeFeedbackPresenter;
    /**
     * Shared presenter given to PVPFragment.
     */
    private Provider<PVPContract.Presenter> pvpPresenter;
    /**
     * Resources obtained from context; ForgotPasswordPresenter is the only class here that
     * receives them.
     */
    private Provider<Resources> resources;
    /**
     * Shared presenter given to OpportunitiesFragment.
     */
    private Provider<OpportunityContract.Presenter> opportunityPresenter;

    /**
     * Shared presenter given to AutomatedFragment.
     */
    private Provider<AutomatedContract.Presenter> automatedPresenter;
    /**
     * Shared presenter given to HandpickFragment.
     */
    private Provider<HandpickedContract.Presenter> handpickedPresenter;
    /**
     * Filled from the PresenterModule automated map provider and given to
     * AutomatedJobsOnMapFragment.
     */
    private Provider<AutomatedJobContract.Presenter> automatedJobPresenter;
    /**
     * Shared presenter given to BatchFeedbackFragment.
     */
    private Provider<BatchFeedbackContract.Presenter> batchFeedbackPresenter;
    /**
     * Filled from the PresenterModule app feedback provider, while appFeedbackPresenter comes from
     * the feedback contract provider. This one goes to AppFeedbackConfirmationDialogFragment.
     */
    private Provider<AppFeedbackConfirmationContract.Presenter> appFeedbackConfirmationPresenter;

    /**
     * Private, so Builder.build() is the only way in. initialize finishes before the constructor
     * returns, so a component handed out by build() already has every provider in place, though no
     * dependency object has been created yet.
     */
    private DaggerAppComponent(Builder builder){
        this.initialize(builder);
    }

    /**
     * Returns a fresh Builder on each call. Builders share no state, so two builds yield two
     * independent graphs, each with its own DoubleCheck caches and therefore its own set of
     * singletons.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Wires the graph without creating dependencies. Each Factory.create only stores the module
     * and the providers it is given, and DoubleCheck.provider defers the factory's get() until the
     * first request, then caches the result. Because factories copy provider references at create
     * time, every field passed as an argument must already be assigned; a field assigned later
     * would reach that factory as null and fail only on its first get(). The order below follows
     * the dependency edges, for example context, then localStorage, then localStorageManager, then
     * tokenRenewInterceptor.
     */
    private void initialize(final Builder builder){
        // Has no inputs, so it can go first; it must precede the OkHttpClient factory, which
        // captures it.
        this.retrofitUrlManager = DoubleCheck.provider(NetModule_ProvideRetrofitUrlManagerFactory.create(builder.netModule));
        // Assigned early because many later factories take it: local storage, analytics,
        // connectivity, root detection, the typeface and resources.
        this.context = DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
        // Captures context, which is assigned on the line above.
        this.localStorage = DoubleCheck.provider(LocalStorageModule_GetLocalStorageImplFactory.create(builder.localStorageModule, context));
        // Takes both localStorage and context, so both lines above must run first; swapping this
        // line upward would pass the factory a null provider.
        this.localStorageManager = DoubleCheck.provider(LocalStorageModule_GetLocalStorageManagerImplFactory.create(builder.localStorageModule, localStorage, context));
        // No inputs; feeds only the client factory further down.
        this.httpLoggingInterceptor = DoubleCheck.provider(NetModule_ProvideHttpLoggingInterceptorFactory.create(builder.netModule));
        // Needs context; its single consumer is the tracking wrapper on the next line.
        this.firebaseAnalytics = DoubleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(builder.appModule, context));
        // Captures firebaseAnalytics, so it must follow that assignment.
        this.fireBaseTrackingImpl = DoubleCheck.provider(AppModule_ProvideFireBaseTrackingImplFactory.create(builder.appModule, firebaseAnalytics));
        // Captures localStorageManager and fireBaseTrackingImpl; moving this above either
        // assignment would hand the factory a null provider, which would only surface on the first
        // network call.
        this.tokenRenewInterceptor = DoubleCheck.provider(NetModule_ProvideTokenRenewInterceptorFactory.create(builder.netModule, localStorageManager, fireBaseTrackingImpl));
        // No inputs besides AppModule; placed here because authorizationInterceptor and baseUrl
        // both capture it.
        this.searchlightApplication = DoubleCheck.provider(AppModule_ProvideApplicationClassFactory.create(builder.appModule));
        // Captures localStorageManager and searchlightApplication, both assigned above.
        this.authorizationInterceptor = DoubleCheck.provider(NetModule_ProvideAuthorizationInterceptorFactory.create(builder.netModule, localStorageManager, searchlightApplication));

        // Last interceptor assigned before the client factory that takes all of them.
        this.mockInterceptor = DoubleCheck.provider(NetModule_ProvideMockInterceptorFactory.create(builder.netModule));
        // The client takes five providers, and all of them must be assigned above this line. The
        // RetrofitUrlManager handed in here is the same instance that getRetrofitUrlManager()
        // returns, so callers of that accessor reach the very object this client was built with.
        this.okHttpClient = DoubleCheck.provider(NetModule_ProvideOkHttpClientFactory.create(builder.netModule, retrofitUrlManager, httpLoggingInterceptor, tokenRenewInterceptor, authorizationInterceptor, mockInterceptor));
        // Derives the URL from the application object, so searchlightApplication must already be
        // assigned. Being DoubleCheck-wrapped, the module method runs once, when retrofit is first
        // created.
        this.baseUrl = DoubleCheck.provider(NetModule_ProvideBaseUrlFactory.create(builder.netModule, searchlightApplication));
        // No inputs; assigned before the converter factory that captures it.
        this.gson = DoubleCheck.provider(NetModule_ProvideGsonFactory.create(builder.netModule));
        // Captures gson from the line above.
        this.gsonConverterFactory = DoubleCheck.provider(NetModule_ProvideGsonConverterFactoryFactory.create(builder.netModule, gson));

        // No inputs; must be set before retrofit captures it.
        this.callAdapterFactory = DoubleCheck.provider(NetModule_ProvideCallAdapterFactoryFactory.create(builder.netModule));
        // Captures okHttpClient, baseUrl, gsonConverterFactory and callAdapterFactory, so all four
        // assignments above must come first. On its first read it forces the client, the URL, Gson
        // and both factories into existence.
        this.retrofit = DoubleCheck.provider(NetModule_ProvideRetrofitFactory.create(builder.netModule, okHttpClient, baseUrl, gsonConverterFactory, callAdapterFactory));

        // Kept as a local rather than a field and not wrapped in DoubleCheck, so each get() on it
        // would call the module again. Its only consumer is the DoubleCheck restManager below,
        // which calls get() on it once when it first builds, so one rest service is built per
        // component.
        NetModule_ProvideRestServiceFactory restServiceProvider = NetModule_ProvideRestServiceFactory.create(builder.netModule, retrofit);

        // Turns the rest service provider into the shared API manager; the first restManager.get()
        // anywhere in the component triggers retrofit, the client and everything they depend on.
        this.restManager = DoubleCheck.provider(NetModule_ProvideApiManagerFactory.create(builder.netModule, restServiceProvider));

        // Needs only context and ConnectivityModule, both available by now.
        this.internetHelper = DoubleCheck.provider(ConnectivityModule_ProvideInternetHelperImplFactory.create(builder.connectivityModule, context));
        // RootBeer needs context; assigned before rootChecker, which captures it.
        this.rootBeer = DoubleCheck.provider(AppModule_ProvideRootBeerClassFactory.create(builder.appModule, context));
        // Captures rootBeer from the line above.
        this.rootChecker = DoubleCheck.provider(AppModule_ProvideRootCheckerFactory.create(builder.appModule, rootBeer));
        // No inputs besides AppModule; read only when a LoginPresenter is injected.
        this.configurationBundle = DoubleCheck.provider(AppModule_ProvideConfigurationBundleFactory.create(builder.appModule));
        // Must be assigned before every presenter provider below, since each of them captures it.
        this.schedulerProvider = DoubleCheck.provider(AppModule_ProvideSchedulerProviderFactory.create(builder.appModule));
        // Each presenter provider from here down takes only PresenterModule and schedulerProvider.
        // DoubleCheck means the module method runs once, so every screen injected with this
        // contract receives the same presenter object. That object is handed out exactly as
        // PresenterModule returns it: no injectMembers overload in this component is applied to
        // it.
        this.loginPresenter = DoubleCheck.provider(PresenterModule_ProvideLoginPresenterFactory.create(builder.presenterModule, schedulerProvider));
        // Same sharing rule as the login presenter: one category presenter for every
        // CategoryFragment.
        this.categoryPresenter = DoubleCheck.provider(PresenterModule_ProvideCategoryContractFactory.create(builder.presenterModule, schedulerProvider));
        // Read by the AllContentFragment overload.
        this.allContentPresenter = DoubleCheck.provider(PresenterModule_ProvideAllContentPresenterFactory.create(builder.presenterModule, schedulerProvider));
        // Read by the ArticlesListBaseFragment overload.
        this.articleListBasePresenter = DoubleCheck.provider(PresenterModule_ProvideArticleListBaseFragmentPresenterFactory.create(builder.presenterModule, schedulerProvider));

        // Read by the ForgotPasswordActivity overload.
        this.forgotPasswordPresenter = DoubleCheck.provider(PresenterModule_ProvideForgotPasswordPresenterFactory.create(builder.presenterModule, schedulerProvider));
        // Read by the DashBoardFragment overload.
        this.dashBoardPresenter = DoubleCheck.provider(PresenterModule_ProvideDashBoardPresenterFactory.create(builder.presenterModule, schedulerProvider));

        // Read by the CareerCoachFragment overload.
        this.careerCoachMessagePresenter = DoubleCheck.provider(PresenterModule_ProvideCareerCoachMessagePresenterFactory.create(builder.presenterModule, schedulerProvider));
        // Read by the ContactsListFragment overload.
        this.contactListPresenter = DoubleCheck.provider(PresenterModule_ProvideContactListPresenterFactory.create(builder.presenterModule, schedulerProvider));

        // Read by the BioConfirmationDialog overload.
        this.bioConfirmationDialogPresenter = DoubleCheck.provider(PresenterModule_ProvideBioDialogPresenterFactory.create(builder.presenterModule, schedulerProvider));
        // Sits among the presenters but depends only on AppModule; presenters that need it receive
        // it through their own injectMembers overloads rather than through PresenterModule.
        this.async = DoubleCheck.provider(AppModule_ProvideAsyncFactory.create(builder.appModule));

        // Read by the AutomatedJobDetailFragment overload.
        this.automatedDetailsPresenter = DoubleCheck.provider(PresenterModule_ProvideAutomatedDetailsPresenterFactory.create(builder.presenterModule, schedulerProvider));
        // Read by the SendMessageFragment overload.
        this.sendMessagePresenter = DoubleCheck.provider(PresenterModule_ProvideSendMessagePresenterFactory.create(builder.presenterModule, schedulerProvider));
        // Read by the TargetTipsFragment overload.
        this.targetTipsPresenter = DoubleCheck.provider(PresenterModule_ProvideTargetTipsPresenterFactory.create(builder.presenterModule, schedulerProvider));
        // Read by the ContactDetailFragment overload.
        this.contactDetailPresenter = DoubleCheck.provider(PresenterModule_ProvideContactDetailPresenterFactory.create(builder.presenterModule, schedulerProvider));
        // Read by the AddTargetFragment overload.
        this.addTargetPresenter = DoubleCheck.provider(PresenterModule_ProvideAddTargetPresenterFactory.create(builder.presenterModule, schedulerProvider));
        // Read by the DocumentAcknowledgementView overload.
        this.documentAcknowledgementPresenter = DoubleCheck.provider(PresenterModule_ProvideDocumentAcknowledgementPresenterFactory.create(builder.presenterModule, schedulerProvider));
        // Read by the ActivitySelfScheduling overload.
        this.successCallPresenter = DoubleCheck.provider(PresenterModule_ProvideCallSuccessPresenterFactory.create(builder.presenterModule, schedulerProvider));
        // Loaded from context; as a DoubleCheck the typeface is loaded once and the same object
        // goes to every ActivitySelfScheduling injected.
        this.fontAwesomeTypeface = DoubleCheck.provider(AppModule_ProvideFontAwesomeTypeFactory.create(builder.appModule, context));
        // The feedback contract provider fills appFeedbackPresenter, read by
        // AppFeedbackDialogPhone.
        this.appFeedbackPresenter = DoubleCheck.provider(PresenterModule_ProvideFeedbackContractFactory.create(builder.presenterModule, schedulerProvider));

        // Read by the NegativeFeedbackView overload.
        this.negativeFeedbackPresenter = DoubleCheck.provider(PresenterModule_ProvideNegativeFeedbackContractFactory.create(builder.presenterModule, schedulerProvider));
        // Read by the PVPFragment overload.
        this.pvpPresenter = DoubleCheck.provider(PresenterModule_ProvidePVPPresenterFactory.create(builder.presenterModule, schedulerProvider));
        // Resources obtained through context, cached on first use for ForgotPasswordPresenter.
        this.resources = DoubleCheck.provider(AppModule_ProvideResourcesFactory.create(builder.appModule, context));
        // Read by the OpportunitiesFragment overload.
        this.opportunityPresenter = DoubleCheck.provider(PresenterModule_ProvideOpportunityPresenterFactory.create(builder.presenterModule, schedulerProvider));
        // Read by the AutomatedFragment overload.
        this.automatedPresenter = DoubleCheck.provider(PresenterModule_ProvideAutomatedPresenterFactory.create(builder.presenterModule, schedulerProvider));
        // Read by the HandpickFragment overload.
        this.handpickedPresenter = DoubleCheck.provider(PresenterModule_ProvideHandpickPresenterFactory.create(builder.presenterModule, schedulerProvider));
        // The map presenter factory fills the field named automatedJobPresenter.
        this.automatedJobPresenter = DoubleCheck.provider(PresenterModule_ProvideAutomatedMapPresenterFactory.create(builder.presenterModule, schedulerProvider));
        // Read by the BatchFeedbackFragment overload.
        this.batchFeedbackPresenter = DoubleCheck.provider(PresenterModule_ProvideBatchFeedbackPresenterFactory.create(builder.presenterModule, schedulerProvider));
        // The app feedback provider fills appFeedbackConfirmationPresenter, not
        // appFeedbackPresenter.
        this.appFeedbackConfirmationPresenter = DoubleCheck.provider(PresenterModule_ProvideAppFeedbackPresenterFactory.create(builder.presenterModule, schedulerProvider));

        // The login choice provider is built but never kept
        DoubleCheck.provider(PresenterModule_ProvideLoginChoicePresenterFactory.create(builder.presenterModule, schedulerProvider));
    }


    /**
     * Collects the modules before construction. Every setter rejects null with checkNotNull, which
     * throws NullPointerException at once, and returns the same Builder so calls can be chained
     * before build().
     */
    public static final class Builder{

        /**
         * Optional; when unset, build() substitutes a new NetModule.
         */
        private NetModule netModule;
        /**
         * Optional; defaulted in build().
         */
        private LocalStorageModule localStorageModule;
        /**
         * Required; build() refuses to continue while it is still null.
         */
        private AppModule appModule;
        /**
         * Optional; defaulted in build().
         */
        private ConnectivityModule connectivityModule;
        /**
         * This Builder has no setter for it, so build() always fills it with a new
         * PresenterModule.
         */
        private PresenterModule presenterModule;

        /**
         * Private so that DaggerAppComponent.builder() is the only way to obtain one.
         */
        private Builder(){

        }

        /**
         * Each optional module left unset is replaced by a fresh default instance, and one already
         * set is kept. appModule has no default: checkBuilderRequirement throws
         * IllegalStateException if setAppModule(...) was never called. Every binding that needs the
         * context, the application object, analytics, the scheduler provider and more comes from
         * that module.
         */
        public AppComponent build(){
            // The null test is enough because setters never store null: checkNotNull throws before
            // the assignment.
            if(netModule == null){
                netModule = new NetModule();
            }

            if(localStorageModule == null){
                localStorageModule = new LocalStorageModule();
            }

            // The required check sits between the defaults, so a missing AppModule stops build()
            // after the net and storage defaults but before the connectivity and presenter
            // defaults and before any component exists.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);

            if(connectivityModule == null){
                connectivityModule = new ConnectivityModule();
            }

            if(presenterModule == null){
                presenterModule = new PresenterModule();
            }
            // Passes the builder itself to the constructor; initialize reads all five module
            // fields from it. Each field is by now either set by a setter, defaulted above, or the
            // check above has thrown, so none is null here.
            return new DaggerAppComponent(this);
        }

        /**
         * A null argument throws here rather than at build(), so the missing-module check in
         * build() only fires when this setter was never called at all.
         */
        public Builder setAppModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Replaces the default NetModule, which supplies the URL manager, interceptors, client,
         * Gson, Retrofit and the API manager.
         */
        public Builder setNetModule(NetModule netModule) {
            this.netModule = Preconditions.checkNotNull(netModule);
            return this;
        }

        /**
         * Replaces the default LocalStorageModule that creates localStorage and
         * localStorageManager.
         */
        public Builder setLocalStorageModule(LocalStorageModule localStorageModule) {
            this.localStorageModule = Preconditions.checkNotNull(localStorageModule);
            return this;
        }

        /**
         * Replaces the default ConnectivityModule behind internetHelper.
         */
        public Builder setConnectivityModule(ConnectivityModule connectivityModule) {
            this.connectivityModule = Preconditions.checkNotNull(connectivityModule);
            return this;
        }
    }

    /**
     * Public entry points from here on forward to the private injectMembers overload with the same
     * parameter type. Java picks the overload from the argument's static type, so each entry fills
     * exactly the fields its overload lists.
     */
    @Override
    public void inject(LoginPresenter loginPresenter) {
        injectMembers(loginPresenter);
    }

    /**
     * A subclass passed through this entry, MainActivity for instance, receives only the three
     * BaseActivity fields, because the overload is chosen at compile time; the subclass entries
     * below exist for the fuller set.
     */
    @Override
    public void inject(BaseActivity baseActivity) {
        injectMembers(baseActivity);
    }

    /**
     * Fills the BaseActivity fields and then the activity's own, including the shared
     * loginPresenter.
     */
    @Override
    public void inject(SSOLoginActivity ssoLoginActivity) {
       injectMembers(ssoLoginActivity);
    }

    /**
     * Adapter gets only storage and context.
     */
    @Override
    public void inject(ActivityHorizontalTabletAdapter activityAdapter) {
        injectMembers(activityAdapter);
    }

    @Override
    public void inject(TrackListTabletAdapter adapter) {
        injectMembers(adapter);
    }

    /**
     * Presenters can be injected too; this one receives only internetHelper.
     */
    @Override
    public void inject(CategoryPresenter categoryPresenter) {
        injectMembers(categoryPresenter);
    }

    @Override
    public void inject(VideoCallBaseActivity videoCallBaseActivity) {
        injectMembers(videoCallBaseActivity);
    }

    @Override
    public void inject(ProfileBaseFragment profileBaseFragment) {
        injectMembers(profileBaseFragment);
    }

    @Override
    public void inject(NetworkOfflineActivity networkOfflineActivity) {
        injectMembers(networkOfflineActivity);
    }

    @Override
    public void inject(TrackFragment trackFragment) {
        injectMembers(trackFragment);
    }

    @Override
    public void inject(LocationRecyclerViewAdapter locationRecyclerViewAdapter) {
        injectMembers(locationRecyclerViewAdapter);
    }

    @Override
    public void inject(NotesListAdapter notesListAdapter) {
        injectMembers(notesListAdapter);
    }

    @Override
    public void inject(TargetJobsListAdapter targetJobsListAdapter) {
        injectMembers(targetJobsListAdapter);
    }

    @Override
    public void inject(FormEditText formEditText) {
        injectMembers(formEditText);
    }

    @Override
    public void inject(CareerCoachMessagePresenter careerCoachMessagePresenter) {
        injectMembers(careerCoachMessagePresenter);
    }

    @Override
    public void inject(UserContactListAdapter userContactListAdapter) {
        injectMembers(userContactListAdapter);
    }

    /**
     * The overload builds a new GoalSelectionPresenter on each call, so two GoalListFragments
     * injected in turn hold two presenters that still share one restManager and one
     * internetHelper.
     */
    @Override
    public void inject(GoalListFragment goalListFragment) {
        injectMembers(goalListFragment);
    }

    @Override
    public void inject(EventRegisteredListAdapter eventRegisteredListAdapter) {
        injectMembers(eventRegisteredListAdapter);
    }

    /**
     * The overload creates a new EventFilterPresenter on each call.
     */
    @Override
    public void inject(EventFilterFragment eventFilterFragment) {
        injectMembers(eventFilterFragment);
    }

    @Override
    public void inject(JobProfileActivity jobProfileActivity) {
        injectMembers(jobProfileActivity);
    }

    @Override
    public void inject(CategoryFragment categoryFragment) {
        injectMembers(categoryFragment);
    }

    /**
     * The overload creates a new EventDetailsPresenter on each call.
     */
    @Override
    public void inject(EventDetailsFragment eventDetailsFragment) {
        injectMembers(eventDetailsFragment);
    }

    /**
     * The overload creates a new EventRegisteredListPresenter on each call.
     */
    @Override
    public void inject(EventRegisteredView eventRegisteredView) {
        injectMembers(eventRegisteredView);
    }

    @Override
    public void inject(WebBrowserActivity webBrowserActivity) {
        injectMembers(webBrowserActivity);
    }

    @Override
    public void inject(EventUpcomingListAdapter eventUpcomingListAdapter) {
        injectMembers(eventUpcomingListAdapter);
    }

    @Override
    public void inject(AllContentFragment allContentFragment) {
        injectMembers(allContentFragment);
    }

    /**
     * The overload creates a new SentMessagesPresenter on each call.
     */
    @Override
    public void inject(SentMessagesFragment sentMessagesFragment) {
        injectMembers(sentMessagesFragment);
    }

    @Override
    public void inject(SelfSchduleCallFragment selfSchduleCallFragment) {
        injectMembers(selfSchduleCallFragment);
    }

    /**
     * The overload creates a new EventUpcomingListPresenter on each call.
     */
    @Override
    public void inject(EventUpcomingView eventUpcomingView) {
        injectMembers(eventUpcomingView);
    }

    @Override
    public void inject(ArticlesListBaseFragment articlesListBaseFragment) {
        injectMembers(articlesListBaseFragment);
    }

    /**
     * The overload creates a new AboutPresenter on each call.
     */
    @Override
    public void inject(AboutFragment aboutFragment) {
        injectMembers(aboutFragment);
    }

    @Override
    public void inject(BioConfirmationPresenter bioConfirmationPresenter) {
        injectMembers(bioConfirmationPresenter);
    }

    @Override
    public void inject(NotificationAdapter notificationAdapter) {
        injectMembers(notificationAdapter);
    }

    @Override
    public void inject(TargetContactsListAdapter targetContactsListAdapter) {
        injectMembers(targetContactsListAdapter);
    }

    @Override
    public void inject(ModuleExpandActivityAdapter moduleExpandActivityAdapter) {
        injectMembers(moduleExpandActivityAdapter);
    }

    @Override
    public void inject(SentMessagesAdapter sentMessagesAdapter) {
        injectMembers(sentMessagesAdapter);
    }

    @Override
    public void inject(TargetsListAdapterNew targetsListAdapterNew) {
        injectMembers(targetsListAdapterNew);
    }

    @Override
    public void inject(TargetTipsPresenter targetTipsPresenter) {
        injectMembers(targetTipsPresenter);
    }

    @Override
    public void inject(TrackArticleDetailFragment trackArticleDetailFragment) {
        injectMembers(trackArticleDetailFragment);
    }

    @Override
    public void inject(ForgotPasswordActivity forgotPasswordActivity) {
        injectMembers(forgotPasswordActivity);
    }

    @Override
    public void inject(ExpiredJobOverlayActivity expiredJobOverlayActivity) {
        injectMembers(expiredJobOverlayActivity);
    }

    @Override
    public void inject(DashBoardFragment dashBoardFragment) {
        injectMembers(dashBoardFragment);
    }

    @Override
    public void inject(FCMGarleNorService fcmGarleNorService) {
        injectMembers(fcmGarleNorService);
    }

    /**
     * Entry for the main screen; its overload sets REST, storage and tracking through both the
     * BaseActivity injector and its own.
     */
    @Override
    public void inject(MainActivity mainActivity) {
       injectMembers(mainActivity);
    }

    /**
     * The overload creates a new EventListPresenter on each call.
     */
    @Override
    public void inject(EventListFragment eventListFragment) {
        injectMembers(eventListFragment);
    }

    @Override
    public void inject(GarleNorSplashScreen garleNorSplashScreen) {
        injectMembers(garleNorSplashScreen);
    }

    @Override
    public void inject(SearchlightActionActivity searchlightActionActivity) {
        injectMembers(searchlightActionActivity);
    }

    /**
     * The overload creates a new TalkingPointsPresenter on each call.
     */
    @Override
    public void inject(TalkingPointsFragment talkingPointsFragment) {
        injectMembers(talkingPointsFragment);
    }

    @Override
    public void inject(JobProfileActivityPresenterImpl jobProfileActivityPresenter) {
        injectMembers(jobProfileActivityPresenter);
    }

    @Override
    public void inject(CareerCoachFragment careerCoachFragment) {
        injectMembers(careerCoachFragment);
    }

    @Override
    public void inject(TrackPresenterImpl trackPresenter) {
        injectMembers(trackPresenter);
    }

    /**
     * The overload creates a new TargetListPresenter on each call.
     */
    @Override
    public void inject(TargetsListFragment targetsListFragment) {
        injectMembers(targetsListFragment);
    }

    @Override
    public void inject(TargetJobDetailFragment targetJobDetailFragment) {
        injectMembers(targetJobDetailFragment);
    }

    @Override
    public void inject(TargetDetailFragment targetDetailFragment) {
        injectMembers(targetDetailFragment);
    }

    @Override
    public void inject(DocumentListAdpater documentListAdapter) {
        injectMembers(documentListAdapter);
    }

    @Override
    public void inject(DashBoardBlockAdapter dashBoardBlockAdapter) {
        injectMembers(dashBoardBlockAdapter);
    }

    /**
     * The overload creates a new OpportunityNotificationListPresenter on each call.
     */
    @Override
    public void inject(OpportunityNotificationListFragment opportunityNotificationListFragment) {
        injectMembers(opportunityNotificationListFragment);
    }

    @Override
    public void inject(ContactsListFragment contactsListFragment) {
        injectMembers(contactsListFragment);
    }

    /**
     * The overload creates a new ArticleDetailsPresenter on each call.
     */
    @Override
    public void inject(ArticlesDetailFragment articlesDetailFragment) {
        injectMembers(articlesDetailFragment);
    }

    @Override
    public void inject(BioConfirmationDialog bioConfirmationDialog) {
        injectMembers(bioConfirmationDialog);
    }

    @Override
    public void inject(TrackDetailPresenter trackDetailPresenter) {
        injectMembers(trackDetailPresenter);
    }

    @Override
    public void inject(CallScheduleSuccessPresenter callScheduleSuccessPresenter) {
        injectMembers(callScheduleSuccessPresenter);
    }

    @Override
    public void inject(FCMTokenUpdateService fcmTokenUpdateService) {
        injectMembers(fcmTokenUpdateService);
    }

    @Override
    public void inject(AutomatedJobDetailFragment automatedJobDetailFragment) {
        injectMembers(automatedJobDetailFragment);
    }

    @Override
    public void inject(JobPreferencesFragment jobPreferencesFragment) {
        injectMembers(jobPreferencesFragment);
    }

    /**
     * The overload creates a new NoteDetailPresenter on each call.
     */
    @Override
    public void inject(NoteDetailFragment noteDetailFragment) {
        injectMembers(noteDetailFragment);
    }

    @Override
    public void inject(RSNotificationService rsNotificationService) {
        injectMembers(rsNotificationService);
    }

    @Override
    public void inject(CareerCoachHeaderFragment careerCoachHeaderFragment) {
        injectMembers(careerCoachHeaderFragment);
    }

    @Override
    public void inject(PVPPresenter pvpPresenter) {
        injectMembers(pvpPresenter);
    }

    @Override
    public void inject(SendMessageFragment sendMessageFragment) {
        injectMembers(sendMessageFragment);
    }

    @Override
    public void inject(NotificationSettingsFragment notificationSettingsFragment) {
        injectMembers(notificationSettingsFragment);
    }

    /**
     * The overload creates a new HandpickedOpportunityDetailPresenter on each call.
     */
    @Override
    public void inject(HandpickedOpportunityDetailFragment handpickedOpportunityDetailFragment) {
        injectMembers(handpickedOpportunityDetailFragment);
    }

    @Override
    public void inject(TargetTipsFragment targetTipsFragment) {
        injectMembers(targetTipsFragment);
    }

    @Override
    public void inject(TargetContactsListFragment targetContactsListFragment) {
        injectMembers(targetContactsListFragment);
    }

    /**
     * The overload creates a new AddNotePresenter on each call.
     */
    @Override
    public void inject(AddNoteFragment addNoteFragment) {
        injectMembers(addNoteFragment);
    }

    @Override
    public void inject(TargetCompanyDetailFragment targetCompanyDetailFragment) {
        injectMembers(targetCompanyDetailFragment);
    }

    /**
     * The overload creates a new AddContactPresenter on each call.
     */
    @Override
    public void inject(AddContactFragment addContactFragment) {
        injectMembers(addContactFragment);
    }

    @Override
    public void inject(LinkContactFragment linkContactFragment) {
        injectMembers(linkContactFragment);
    }

    @Override
    public void inject(LinkTargetsFragment linkTargetsFragment) {
        injectMembers(linkTargetsFragment);
    }

    @Override
    public void inject(LinkedTargetsListFragment linkedTargetsListFragment) {
        injectMembers(linkedTargetsListFragment);
    }

    @Override
    public void inject(ContactDetailFragment contactDetailFragment) {
        injectMembers(contactDetailFragment);
    }

    /**
     * The overload creates a new NoteReminderListPresenter on each call.
     */
    @Override
    public void inject(NotesListFragment notesListFragment) {
        injectMembers(notesListFragment);
    }

    /**
     * The overload creates a new FeedbackPresenter on each call.
     */
    @Override
    public void inject(FeedbackFragment feedbackFragment) {
        injectMembers(feedbackFragment);
    }

    @Override
    public void inject(AddTargetFragment addTargetFragment) {
        injectMembers(addTargetFragment);
    }

    /**
     * The overload creates a new DocumentListPresenter on each call.
     */
    @Override
    public void inject(DocumentListFragment documentListFragment) {
        injectMembers(documentListFragment);
    }

    @Override
    public void inject(TargetJobsListFragment targetJobsListFragment) {
        injectMembers(targetJobsListFragment);
    }

    /**
     * Takes the Presenter type from the selfschduling package, not a contract's nested Presenter
     * interface.
     */
    @Override
    public void inject(Presenter presenter) {
        injectMembers(presenter);
    }

    @Override
    public void inject(ProfileAutoAdapter profileAutoAdapter) {
       injectMembers(profileAutoAdapter);
    }

    @Override
    public void inject(ContactsListAdapter contactsListAdapter) {
        injectMembers(contactsListAdapter);
    }

    @Override
    public void inject(ContactsInputView contactsInputView) {
        injectMembers(contactsInputView);
    }

    @Override
    public void inject(DashBoardPresenter dashBoardPresenter) {
        injectMembers(dashBoardPresenter);
    }

    @Override
    public void inject(Step3PresenterImpl step3Presenter) {
       injectMembers(step3Presenter);
    }

    @Override
    public void inject(BrandingFragmentPagerAdapter brandingFragmentPagerAdapter) {
        injectMembers(brandingFragmentPagerAdapter);
    }

    @Override
    public void inject(DocumentAcknowledgementPresenter documentAcknowledgementPresenter) {
        injectMembers(documentAcknowledgementPresenter);
    }

    /**
     * The overload creates a new BioAuthenticationPresenter on each call.
     */
    @Override
    public void inject(BioAuthenticationActivity bioAuthenticationActivity) {
        injectMembers(bioAuthenticationActivity);
    }

    @Override
    public void inject(AutomatedPresenter automatedPresenter) {
        injectMembers(automatedPresenter);
    }

    @Override
    public void inject(HandpickedPresenter handpickedPresenter) {
        injectMembers(handpickedPresenter);
    }

    @Override
    public void inject(NotificationCenterFragment notificationCenterFragment) {
        injectMembers(notificationCenterFragment);
    }

    @Override
    public void inject(VideoCallingService videoCallingService) {
        injectMembers(videoCallingService);
    }

    @Override
    public void inject(DocumentAcknowledgementView documentAcknowledgementView) {
        injectMembers(documentAcknowledgementView);
    }

    @Override
    public void inject(OverlayService overlayService) {
        injectMembers(overlayService);
    }

    @Override
    public void inject(ActivitySelfScheduling activitySelfScheduling) {
       injectMembers(activitySelfScheduling);
    }

    @Override
    public void inject(AppFeedbackDialogPhone appFeedbackDialogPhone) {
       injectMembers(appFeedbackDialogPhone);
    }

    @Override
    public void inject(NegativeFeedbackView negativeFeedbackView) {
        injectMembers(negativeFeedbackView);
    }

    @Override
    public void inject(PVPFragment pvpFragment) {
       injectMembers(pvpFragment);
    }

    @Override
    public void inject(BrandingFragment brandingFragment) {
        injectMembers(brandingFragment);
    }

    @Override
    public void inject(ForgotPasswordPresenter forgotPasswordPresenter) {
        injectMembers(forgotPasswordPresenter);
    }

    @Override
    public void inject(ArticleListBaseFragmentPresenter articleListBaseFragmentPresenter) {
        injectMembers(articleListBaseFragmentPresenter);
    }

    @Override
    public void inject(AllContentPresenter allContentPresenter) {
        injectMembers(allContentPresenter);
    }

    @Override
    public void inject(NegativeFeedbackPresenter negativeFeedbackPresenter) {
        injectMembers(negativeFeedbackPresenter);
    }

    @Override
    public void inject(AppFeedbackPresenter appFeedbackPresenter) {
        injectMembers(appFeedbackPresenter);
    }

    @Override
    public void inject(AppFeedbackConfirmationDialogPresenter presenter) {
        injectMembers(presenter);
    }

    @Override
    public void inject(AutomatedMapPresenter automatedMapPresenter) {
        injectMembers(automatedMapPresenter);
    }

    /**
     * The overload creates a new AnalyticsDialogPresenter on each call.
     */
    @Override
    public void inject(AnalyticsDialogFragment analyticsDialogFragment) {
        injectMembers(analyticsDialogFragment);
    }

    @Override
    public void inject(BatchFeedbackPresenter batchFeedbackPresenter) {
        injectMembers(batchFeedbackPresenter);
    }

    @Override
    public void inject(AutomatedDetailsPresenter automatedDetailsPresenter) {
        injectMembers(automatedDetailsPresenter);
    }

    @Override
    public void inject(PlacesAutoCompleteTextView placesAutoCompleteTextView) {
        injectMembers(placesAutoCompleteTextView);
    }

    /**
     * The overload creates a new UpdateAppPresenter on each call.
     */
    @Override
    public void inject(UpdateAppActivity updateAppActivity) {
       injectMembers(updateAppActivity);
    }

    @Override
    public void inject(OpportunitiesFragment opportunitiesFragment) {
        injectMembers(opportunitiesFragment);
    }

    @Override
    public void inject(AutomatedFragment automatedFragment) {
        injectMembers(automatedFragment);
    }

    @Override
    public void inject(HandpickFragment handpickFragment) {
        injectMembers(handpickFragment);
    }

    @Override
    public void inject(UserJobDetailViewHolder userJobDetailViewHolder) {
        injectMembers(userJobDetailViewHolder);
    }

    @Override
    public void inject(EmptyViewHolder emptyViewHolder) {
        injectMembers(emptyViewHolder);
    }

    @Override
    public void inject(FeedbackViewHolder feedbackViewHolder) {
        injectMembers(feedbackViewHolder);
    }

    @Override
    public void inject(HandpickFeedbackViewHolder handpickFeedbackViewHolder) {
        injectMembers(handpickFeedbackViewHolder);
    }

    @Override
    public void inject(HandpickDetailViewHolder handpickDetailViewHolder) {
        injectMembers(handpickDetailViewHolder);
    }

    @Override
    public void inject(CanvassedDialogFragment canvassedDialogFragment) {
        injectMembers(canvassedDialogFragment);
    }

    @Override
    public void inject(AutomatedJobsOnMapFragment automatedJobsOnMapFragment) {
        injectMembers(automatedJobsOnMapFragment);
    }

    @Override
    public void inject(OpportunityPresenter opportunityPresenter) {
        injectMembers(opportunityPresenter);
    }

    @Override
    public void inject(BatchFeedbackFragment batchFeedbackFragment) {
        injectMembers(batchFeedbackFragment);
    }

    @Override
    public void inject(AppFeedbackConfirmationDialogFragment appFeedbackConfirmationDialogFragment) {
        injectMembers(appFeedbackConfirmationDialogFragment);
    }

    @Override
    public void inject(LoginChoicePresenter loginChoicePresenter) {
        injectMembers(loginChoicePresenter);
    }

    @Override
    public void inject(AddTargetPresenter addTargetPresenter) {
        injectMembers(addTargetPresenter);
    }

    @Override
    public void inject(ContactListPresenter contactListPresenter) {
        injectMembers(contactListPresenter);
    }

    @Override
    public void inject(ContactDetailPresenter contactDetailPresenter) {
        injectMembers(contactDetailPresenter);
    }

    @Override
    public void inject(SendMessagePresenter sendMessagePresenter) {
        injectMembers(sendMessagePresenter);
    }

    @Override
    public void inject(TrackTabletFragment trackTabletFragment) {
        injectMembers(trackTabletFragment);
    }

    /**
     * Base members first: internetHelper through BasePresenter_MembersInjector, then
     * LoginPresenter's own five fields. All six values are component singletons, so a second
     * LoginPresenter injected later receives the identical objects, including the one RootChecker
     * and ConfigurationBundle.
     */
    private LoginPresenter injectMembers(LoginPresenter loginPresenter){
        BasePresenter_MembersInjector.injectInternetHelper(loginPresenter, internetHelper.get());
        LoginPresenter_MembersInjector.injectRestManager(loginPresenter, restManager.get());
        LoginPresenter_MembersInjector.injectLocalStorageManager(loginPresenter, localStorageManager.get());
        LoginPresenter_MembersInjector.injectFireBaseTracking(loginPresenter, fireBaseTrackingImpl.get());
        LoginPresenter_MembersInjector.injectRootChecker(loginPresenter, rootChecker.get());
        LoginPresenter_MembersInjector.injectConfigurationBundle(loginPresenter, configurationBundle.get());
        return loginPresenter;
    }

    /**
     * BaseActivity fields are set before the subclass's own, the order Dagger uses for supertype
     * members. The storage manager passes through both injectors as the same singleton, and the
     * presenter is the shared loginPresenter rather than a new one.
     */
    private SSOLoginActivity injectMembers(SSOLoginActivity ssoLoginActivity){
        BaseActivity_MembersInjector.injectLocalStorageManager(ssoLoginActivity, localStorageManager.get());
        BaseActivity_MembersInjector.injectContext(ssoLoginActivity, context.get());
        BaseActivity_MembersInjector.injectRestManager(ssoLoginActivity, restManager.get());
        SSOLoginActivity_MembersInjector.injectSearchlightApplication(ssoLoginActivity, searchlightApplication.get());
        SSOLoginActivity_MembersInjector.injectPresenter(ssoLoginActivity, loginPresenter.get());
        SSOLoginActivity_MembersInjector.injectInternetHelper(ssoLoginActivity, internetHelper.get());
        SSOLoginActivity_MembersInjector.injectLocalStorageManager(ssoLoginActivity, localStorageManager.get());
        return ssoLoginActivity;
    }

    /**
     * Adapters of this kind receive only storage and context; nothing network-related reaches them
     * here.
     */
    private ActivityHorizontalTabletAdapter  injectMembers(ActivityHorizontalTabletAdapter activityAdapter){
      ActivityHorizontalTabletAdapter_MembersInjector.injectLocalStorageManager(activityAdapter, localStorageManager.get());
      ActivityHorizontalTabletAdapter_MembersInjector.injectContext(activityAdapter, context.get());
      return activityAdapter;
    }


    /**
     * Receives the LocalStorageManager singleton through an injector method named
     * injectLocalStorage.
     */
    private TrackListTabletAdapter injectMembers(TrackListTabletAdapter adapter){
        TrackListTabletAdapter_MembersInjector.injectLocalStorage(adapter, localStorageManager.get());
        return adapter;
    }

    /**
     * Only internetHelper is set here; no other field of the category presenter is touched by this
     * component.
     */
    private CategoryPresenter injectMembers(CategoryPresenter categoryPresenter){
        BasePresenter_MembersInjector.injectInternetHelper(categoryPresenter, internetHelper.get());
        return categoryPresenter;
    }

    /**
     * The three BaseActivity fields, then the video call activity's own storage manager and
     * tracker.
     */
    private VideoCallBaseActivity injectMembers(VideoCallBaseActivity videoCallBaseActivity){
        BaseActivity_MembersInjector.injectLocalStorageManager(videoCallBaseActivity, localStorageManager.get());
        BaseActivity_MembersInjector.injectContext(videoCallBaseActivity, context.get());
        BaseActivity_MembersInjector.injectRestManager(videoCallBaseActivity, restManager.get());
        VideoCallBaseActivity_MembersInjector.injectLocalStorageManager(videoCallBaseActivity, localStorageManager.get());
        VideoCallBaseActivity_MembersInjector.injectFireBaseTrackingImpl(videoCallBaseActivity, fireBaseTrackingImpl.get());
        return videoCallBaseActivity;
    }

    /**
     * Only the storage manager is set.
     */
    private ProfileBaseFragment injectMembers(ProfileBaseFragment profileBaseFragment){
        ProfileBaseFragment_MembersInjector.injectLocalStorageManager(profileBaseFragment, localStorageManager.get());
        return profileBaseFragment;
    }

    /**
     * BaseActivity fields first, then the job profile activity's own storage manager and tracker.
     */
    private JobProfileActivity injectMembers(JobProfileActivity jobProfileActivity){
        BaseActivity_MembersInjector.injectLocalStorageManager(jobProfileActivity, localStorageManager.get());
        BaseActivity_MembersInjector.injectContext(jobProfileActivity, context.get());
        BaseActivity_MembersInjector.injectRestManager(jobProfileActivity, restManager.get());
        JobProfileActivity_MembersInjector.injectLocalStorageManager(jobProfileActivity, localStorageManager.get());
        JobProfileActivity_MembersInjector.injectFireBaseTracking(jobProfileActivity, fireBaseTrackingImpl.get());
        return jobProfileActivity;
    }

    /**
     * Receives storage and internetHelper, but no BaseActivity_MembersInjector call is made for
     * it, so BaseActivity's context and restManager are not set by this overload.
     */
    private NetworkOfflineActivity injectMembers(NetworkOfflineActivity networkOfflineActivity){
        NetworkOfflineActivity_MembersInjector.injectLocalStorageManager(networkOfflineActivity, localStorageManager.get());
        NetworkOfflineActivity_MembersInjector.injectInternetHelper(networkOfflineActivity, internetHelper.get());
        return networkOfflineActivity;
    }

    /**
     * The tracker goes in through a method named injectTrackingManager.
     */
    private TrackFragment injectMembers(TrackFragment trackFragment){
        TrackFragment_MembersInjector.injectLocalStorageManager(trackFragment, localStorageManager.get());
        TrackFragment_MembersInjector.injectTrackingManager(trackFragment, fireBaseTrackingImpl.get());
        return trackFragment;
    }

    /**
     * Adapter receives only the storage manager.
     */
    private LocationRecyclerViewAdapter injectMembers(LocationRecyclerViewAdapter locationRecyclerViewAdapter){
        LocationRecyclerViewAdapter_MembersInjector.injectLocalStorageManager(locationRecyclerViewAdapter, localStorageManager.get());
        return locationRecyclerViewAdapter;
    }

    /**
     * Adapter receives only the storage manager.
     */
    private NotesListAdapter injectMembers(NotesListAdapter notesListAdapter){
        NotesListAdapter_MembersInjector.injectLocalStorageManager(notesListAdapter, localStorageManager.get());
        return notesListAdapter;
    }

    /**
     * Adapter receives only the storage manager.
     */
    private TargetJobsListAdapter injectMembers(TargetJobsListAdapter targetJobsListAdapter){
        TargetJobsListAdapter_MembersInjector.injectLocalStorageManager(targetJobsListAdapter, localStorageManager.get());
        return targetJobsListAdapter;
    }

    /**
     * FormEditText is a view, and its storage manager is the same singleton every screen gets.
     */
    private FormEditText injectMembers(FormEditText formEditText){
        FormEditText_MembersInjector.injectLocalStorageManager(formEditText, localStorageManager.get());
        return formEditText;
    }

    /**
     * internetHelper through the base injector, then the shared REST manager; the presenter itself
     * is whatever instance the caller passed in.
     */
    private CareerCoachMessagePresenter injectMembers(CareerCoachMessagePresenter careerCoachMessagePresenter){
        BasePresenter_MembersInjector.injectInternetHelper(careerCoachMessagePresenter, internetHelper.get());
        CareerCoachMessagePresenter_MembersInjector.injectRestManager(careerCoachMessagePresenter, restManager.get());
        return careerCoachMessagePresenter;
    }

    /**
     * Adapter receives only the storage manager.
     */
    private UserContactListAdapter injectMembers(UserContactListAdapter userContactListAdapter){
        UserContactListAdapter_MembersInjector.injectLocalStorageManager(userContactListAdapter, localStorageManager.get());
        return userContactListAdapter;
    }

    /**
     * createGoalSelectionPresenter() runs on every call, so each GoalListFragment gets a fresh
     * presenter whose internetHelper and restManager are still the shared singletons.
     */
    private GoalListFragment injectMembers(GoalListFragment goalListFragment){
        GoalListFragment_MembersInjector.injectPresenter(goalListFragment, createGoalSelectionPresenter());
        GoalListFragment_MembersInjector.injectLocalStorageManager(goalListFragment, localStorageManager.get());
        return  goalListFragment;
    }

    /**
     * Adapter receives only the storage manager.
     */
    private EventRegisteredListAdapter injectMembers(EventRegisteredListAdapter eventRegisteredListAdapter){
        EventRegisteredListAdapter_MembersInjector.injectLocalStorageManager(eventRegisteredListAdapter, localStorageManager.get());
        return eventRegisteredListAdapter;
    }

    /**
     * The presenter is new per call from createEventFilterPresenter(); storage, tracker and
     * application are shared singletons.
     */
    private EventFilterFragment injectMembers(EventFilterFragment eventFilterFragment){
        EventFilterFragment_MembersInjector.injectLocalStorageManager(eventFilterFragment, localStorageManager.get());
        EventFilterFragment_MembersInjector.injectFirebaseTracking(eventFilterFragment, fireBaseTrackingImpl.get());
        EventFilterFragment_MembersInjector.injectPresenter(eventFilterFragment, createEventFilterPresenter());
        EventFilterFragment_MembersInjector.injectApplication(eventFilterFragment, searchlightApplication.get());
        return eventFilterFragment;
    }

    /**
     * Six fields; the presenter alone is created per call, and createEventDetailsPresenter()
     * builds and injects it before the singletons below are read.
     */
    private EventDetailsFragment injectMembers(EventDetailsFragment eventDetailsFragment){
        EventDetailsFragment_MembersInjector.injectPresenter(eventDetailsFragment, createEventDetailsPresenter());
        EventDetailsFragment_MembersInjector.injectContext(eventDetailsFragment, context.get());
        EventDetailsFragment_MembersInjector.injectApplication(eventDetailsFragment, searchlightApplication.get());
        EventDetailsFragment_MembersInjector.injectLocalStorageManager(eventDetailsFragment, localStorageManager.get());
        EventDetailsFragment_MembersInjector.injectRestManager(eventDetailsFragment, restManager.get());
        EventDetailsFragment_MembersInjector.injectFireBaseTracking(eventDetailsFragment, fireBaseTrackingImpl.get());
        return eventDetailsFragment;
    }

    /**
     * Unlike the event screens, the presenter here is the shared DoubleCheck one, so every
     * CategoryFragment injected sees the same category presenter object.
     */
    private CategoryFragment injectMembers(CategoryFragment categoryFragment){
        CategoryFragment_MembersInjector.injectPresenter(categoryFragment, categoryPresenter.get());
        CategoryFragment_MembersInjector.injectLocalStorageManager(categoryFragment, localStorageManager.get());
        CategoryFragment_MembersInjector.injectFireBaseTracking(categoryFragment, fireBaseTrackingImpl.get());
        CategoryFragment_MembersInjector.injectApplication(categoryFragment, searchlightApplication.get());
        CategoryFragment_MembersInjector.injectContext(categoryFragment, context.get());
        return categoryFragment;
    }

    /**
     * The presenter is created first and new per call; application, storage, tracker and context
     * are shared.
     */
    private EventRegisteredView injectMembers(EventRegisteredView eventRegisteredView){
        EventRegisteredView_MembersInjector.injectPresenter(eventRegisteredView, createEventRegisteredListPresenter());
        EventRegisteredView_MembersInjector.injectApplication(eventRegisteredView, searchlightApplication.get());
        EventRegisteredView_MembersInjector.injectLocalStorageManager(eventRegisteredView, localStorageManager.get());
        EventRegisteredView_MembersInjector.injectTracking(eventRegisteredView, fireBaseTrackingImpl.get());
        EventRegisteredView_MembersInjector.injectContext(eventRegisteredView, context.get());
        return eventRegisteredView;
    }

    /**
     * BaseActivity fields first, then the browser activity's own storage manager.
     */
    private WebBrowserActivity injectMembers(WebBrowserActivity webBrowserActivity) {
        BaseActivity_MembersInjector.injectLocalStorageManager(webBrowserActivity, localStorageManager.get());
        BaseActivity_MembersInjector.injectContext(webBrowserActivity, context.get());
        BaseActivity_MembersInjector.injectRestManager(webBrowserActivity, restManager.get());
        WebBrowserActivity_MembersInjector.injectLocalStorageManager(webBrowserActivity, localStorageManager.get());
        return webBrowserActivity;
    }

    /**
     * Adapter receives only the storage manager.
     */
    private EventUpcomingListAdapter injectMembers(EventUpcomingListAdapter eventUpcomingListAdapter) {
        EventUpcomingListAdapter_MembersInjector.injectLocalStorageManager(eventUpcomingListAdapter, localStorageManager.get());
        return eventUpcomingListAdapter;
    }

    /**
     * Shared allContentPresenter; the storage manager goes in through injectLocalStorage and the
     * tracker through injectTracker.
     */
    private AllContentFragment injectMembers(AllContentFragment allContentFragment) {
        AllContentFragment_MembersInjector.injectLocalStorage(allContentFragment, localStorageManager.get());
        AllContentFragment_MembersInjector.injectTracker(allContentFragment, fireBaseTrackingImpl.get());
        AllContentFragment_MembersInjector.injectPresenter(allContentFragment, allContentPresenter.get());
        AllContentFragment_MembersInjector.injectApplication(allContentFragment, searchlightApplication.get());
        return allContentFragment;
    }

    /**
     * A new SentMessagesPresenter is built for each fragment; storage and tracker are shared.
     */
    private SentMessagesFragment injectMembers(SentMessagesFragment sentMessagesFragment) {
        SentMessagesFragment_MembersInjector.injectLocalStorage(sentMessagesFragment, localStorageManager.get());
        SentMessagesFragment_MembersInjector.injectTracker(sentMessagesFragment, fireBaseTrackingImpl.get());
        SentMessagesFragment_MembersInjector.injectPresenter(sentMessagesFragment, createSentMessagesPresenter());
        return sentMessagesFragment;
    }

    /**
     * Only the storage manager, through a method named injectLocalStorage.
     */
    private SelfSchduleCallFragment injectMembers(SelfSchduleCallFragment selfSchduleCallFragment) {
        SelfSchduleCallFragment_MembersInjector.injectLocalStorage(selfSchduleCallFragment, localStorageManager.get());
        return selfSchduleCallFragment;
    }

    /**
     * Fresh EventUpcomingListPresenter per call; the other four values are singletons.
     */
    private EventUpcomingView injectMembers(EventUpcomingView view) {
        EventUpcomingView_MembersInjector.injectApplication(view, searchlightApplication.get());
        EventUpcomingView_MembersInjector.injectContext(view, context.get());
        EventUpcomingView_MembersInjector.injectLocalStorageManager(view, localStorageManager.get());
        EventUpcomingView_MembersInjector.injectPresenter(view, createEventUpcomingListPresenter());
        EventUpcomingView_MembersInjector.injectTracking(view, fireBaseTrackingImpl.get());
        return view;
    }

    /**
     * Shared articleListBasePresenter, so every article list fragment sees one presenter object.
     */
    private ArticlesListBaseFragment injectMembers(ArticlesListBaseFragment articlesListBaseFragment) {
        ArticlesListBaseFragment_MembersInjector.injectLocalStorageManager(articlesListBaseFragment, localStorageManager.get());
        ArticlesListBaseFragment_MembersInjector.injectFireBaseTracking(articlesListBaseFragment, fireBaseTrackingImpl.get());
        ArticlesListBaseFragment_MembersInjector.injectPresenter(articlesListBaseFragment, articleListBasePresenter.get());
        ArticlesListBaseFragment_MembersInjector.injectApplication(articlesListBaseFragment, searchlightApplication.get());
        return articlesListBaseFragment;
    }

    /**
     * A new AboutPresenter per call, carrying only internetHelper from the shared graph.
     */
    private AboutFragment injectMembers(AboutFragment aboutFragment) {
        AboutFragment_MembersInjector.injectLocalStorageManager(aboutFragment, localStorageManager.get());
        AboutFragment_MembersInjector.injectFireBaseTracking(aboutFragment, fireBaseTrackingImpl.get());
        AboutFragment_MembersInjector.injectPresenter(aboutFragment, createAboutPresenter());
        AboutFragment_MembersInjector.injectApplication(aboutFragment, searchlightApplication.get());
        return aboutFragment;
    }

    /**
     * No BasePresenter call here, so this component does not set internetHelper on this presenter.
     */
    private BioConfirmationPresenter injectMembers(BioConfirmationPresenter bioConfirmationPresenter) {
        BioConfirmationPresenter_MembersInjector.injectRestManager(bioConfirmationPresenter, restManager.get());
        BioConfirmationPresenter_MembersInjector.injectLocalStorageManager(bioConfirmationPresenter, localStorageManager.get());
        return bioConfirmationPresenter;
    }

    /**
     * Adapter receives only the storage manager.
     */
    private NotificationAdapter injectMembers(NotificationAdapter notificationAdapter) {
        NotificationAdapter_MembersInjector.injectLocalStorageManager(notificationAdapter, localStorageManager.get());
        return notificationAdapter;
    }

    /**
     * Storage manager and application object.
     */
    private TargetContactsListAdapter injectMembers(TargetContactsListAdapter targetContactsListAdapter) {
        TargetContactsListAdapter_MembersInjector.injectLocalStorageManager(targetContactsListAdapter, localStorageManager.get());
        TargetContactsListAdapter_MembersInjector.injectApplication(targetContactsListAdapter, searchlightApplication.get());
        return targetContactsListAdapter;
    }

    /**
     * Adapter receives only the storage manager.
     */
    private ModuleExpandActivityAdapter injectMembers(ModuleExpandActivityAdapter moduleExpandActivityAdapter) {
        ModuleExpandActivityAdapter_MembersInjector.injectLocalStorageManager(moduleExpandActivityAdapter, localStorageManager.get());
        return moduleExpandActivityAdapter;
    }

    /**
     * Adapter receives only the storage manager.
     */
    private SentMessagesAdapter injectMembers(SentMessagesAdapter sentMessagesAdapter) {
        SentMessagesAdapter_MembersInjector.injectLocalStorageManager(sentMessagesAdapter, localStorageManager.get());
        return sentMessagesAdapter;
    }

    /**
     * Storage through injectLocalStorage and tracker through injectTracking.
     */
    private TargetsListAdapterNew injectMembers(TargetsListAdapterNew targetsListAdapterNew) {
        TargetsListAdapterNew_MembersInjector.injectLocalStorage(targetsListAdapterNew, localStorageManager.get());
        TargetsListAdapterNew_MembersInjector.injectTracking(targetsListAdapterNew, fireBaseTrackingImpl.get());
        return targetsListAdapterNew;
    }

    /**
     * Base internetHelper first, then REST, storage and tracker, all singletons.
     */
    private TargetTipsPresenter injectMembers(TargetTipsPresenter targetTipsPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(targetTipsPresenter, internetHelper.get());
        TargetTipsPresenter_MembersInjector.injectRestManager(targetTipsPresenter, restManager.get());
        TargetTipsPresenter_MembersInjector.injectLocalStorageManager(targetTipsPresenter, localStorageManager.get());
        TargetTipsPresenter_MembersInjector.injectFireBaseTracking(targetTipsPresenter, fireBaseTrackingImpl.get());
        return targetTipsPresenter;
    }

    /**
     * The tracker goes in through a method named injectTrackingService.
     */
    private TrackArticleDetailFragment injectMembers(TrackArticleDetailFragment trackArticleDetailFragment) {
        TrackArticleDetailFragment_MembersInjector.injectLocalStorageManager(trackArticleDetailFragment, localStorageManager.get());
        TrackArticleDetailFragment_MembersInjector.injectTrackingService(trackArticleDetailFragment, fireBaseTrackingImpl.get());
        return trackArticleDetailFragment;
    }

    /**
     * BaseActivity fields then the shared forgotPasswordPresenter; the subclass injector sets
     * nothing else.
     */
    private ForgotPasswordActivity injectMembers(ForgotPasswordActivity forgotPasswordActivity) {
        BaseActivity_MembersInjector.injectLocalStorageManager(forgotPasswordActivity, localStorageManager.get());
        BaseActivity_MembersInjector.injectContext(forgotPasswordActivity, context.get());
        BaseActivity_MembersInjector.injectRestManager(forgotPasswordActivity, restManager.get());
        ForgotPasswordActivity_MembersInjector.injectPresenter(forgotPasswordActivity, forgotPasswordPresenter.get());
        return forgotPasswordActivity;
    }

    /**
     * BaseActivity fields first, then the overlay activity's own storage manager.
     */
    private ExpiredJobOverlayActivity injectMembers(ExpiredJobOverlayActivity expiredJobOverlayActivity) {
        BaseActivity_MembersInjector.injectLocalStorageManager(expiredJobOverlayActivity, localStorageManager.get());
        BaseActivity_MembersInjector.injectContext(expiredJobOverlayActivity, context.get());
        BaseActivity_MembersInjector.injectRestManager(expiredJobOverlayActivity, restManager.get());
        ExpiredJobOverlayActivity_MembersInjector.injectLocalStorageManager(expiredJobOverlayActivity, localStorageManager.get());
        return expiredJobOverlayActivity;
    }

    /**
     * Shared dashBoardPresenter, typed by its concrete class, plus REST, storage, application and
     * tracker.
     */
    private DashBoardFragment injectMembers(DashBoardFragment dashBoardFragment) {
        DashBoardFragment_MembersInjector.injectLocalStorageManager(dashBoardFragment, localStorageManager.get());
        DashBoardFragment_MembersInjector.injectRestManager(dashBoardFragment, restManager.get());
        DashBoardFragment_MembersInjector.injectPresenter(dashBoardFragment, dashBoardPresenter.get());
        DashBoardFragment_MembersInjector.injectApplication(dashBoardFragment, searchlightApplication.get());
        DashBoardFragment_MembersInjector.injectFirebaseTracking(dashBoardFragment, fireBaseTrackingImpl.get());
        return dashBoardFragment;
    }

    /**
     * Storage then REST. If this service is the first caller of restManager.get() in the process,
     * the whole network stack is built on the calling thread at this point.
     */
    private FCMGarleNorService injectMembers(FCMGarleNorService fcmGarleNorService) {
        FCMGarleNorService_MembersInjector.injectLocalStorage(fcmGarleNorService, localStorageManager.get());
        FCMGarleNorService_MembersInjector.injectRestManager(fcmGarleNorService, restManager.get());
        return fcmGarleNorService;
    }

    /**
     * Receives restManager and localStorageManager through both the BaseActivity injector and its
     * own. For a first injection in a new process, the storage line builds localStorage, context
     * and the manager, and the REST line then builds the full network chain; later calls reuse
     * those objects.
     */
    private MainActivity injectMembers(MainActivity mainActivity) {
        BaseActivity_MembersInjector.injectLocalStorageManager(mainActivity, localStorageManager.get());
        BaseActivity_MembersInjector.injectContext(mainActivity, context.get());
        BaseActivity_MembersInjector.injectRestManager(mainActivity, restManager.get());
        MainActivity_MembersInjector.injectRestManager(mainActivity, restManager.get());
        MainActivity_MembersInjector.injectLocalStorageManager(mainActivity, localStorageManager.get());
        MainActivity_MembersInjector.injectFireBaseTracking(mainActivity, fireBaseTrackingImpl.get());
        return mainActivity;
    }

    /**
     * A new EventListPresenter per call; application, storage and tracker are shared.
     */
    private EventListFragment injectMembers(EventListFragment eventListFragment) {
        EventListFragment_MembersInjector.injectPresenter(eventListFragment, createEventListPresenter());
        EventListFragment_MembersInjector.injectApplication(eventListFragment, searchlightApplication.get());
        EventListFragment_MembersInjector.injectLocalStorage(eventListFragment, localStorageManager.get());
        EventListFragment_MembersInjector.injectTracking(eventListFragment, fireBaseTrackingImpl.get());
        return eventListFragment;
    }

    /**
     * BaseActivity fields first, then the splash screen's own storage manager.
     */
    private GarleNorSplashScreen injectMembers(GarleNorSplashScreen garleNorSplashScreen) {
        BaseActivity_MembersInjector.injectLocalStorageManager(garleNorSplashScreen, localStorageManager.get());
        BaseActivity_MembersInjector.injectContext(garleNorSplashScreen, context.get());
        BaseActivity_MembersInjector.injectRestManager(garleNorSplashScreen, restManager.get());
        GarleNorSplashScreen_MembersInjector.injectLocalStorageManager(garleNorSplashScreen, localStorageManager.get());
        return garleNorSplashScreen;
    }

    /**
     * No BaseActivity injector is used here; only storage and context are set.
     */
    private SearchlightActionActivity injectMembers(SearchlightActionActivity searchlightActionActivity) {
        SearchlightActionActivity_MembersInjector.injectLocalStorageManager(searchlightActionActivity, localStorageManager.get());
        SearchlightActionActivity_MembersInjector.injectContext(searchlightActionActivity, context.get());
        return searchlightActionActivity;
    }

    /**
     * A new TalkingPointsPresenter per call, passed through injectPresenter after storage and
     * tracker.
     */
    private TalkingPointsFragment injectMembers(TalkingPointsFragment talkingPointsFragment) {
        TalkingPointsFragment_MembersInjector.injectLocalStorageManager(talkingPointsFragment, localStorageManager.get());
        TalkingPointsFragment_MembersInjector.injectTrackingImpl(talkingPointsFragment, fireBaseTrackingImpl.get());
        TalkingPointsFragment_MembersInjector.injectPresenter(talkingPointsFragment, createTalkingPointsPresenter());
        return talkingPointsFragment;
    }

    /**
     * Only the shared REST manager; no internetHelper is set on this presenter.
     */
    private JobProfileActivityPresenterImpl injectMembers(JobProfileActivityPresenterImpl jobProfileActivityPresenter) {
        JobProfileActivityPresenterImpl_MembersInjector.injectRestManager(jobProfileActivityPresenter, restManager.get());
        return jobProfileActivityPresenter;
    }

    /**
     * Shared careerCoachMessagePresenter plus REST, storage and tracker.
     */
    private CareerCoachFragment injectMembers(CareerCoachFragment careerCoachFragment) {
        CareerCoachFragment_MembersInjector.injectRestManager(careerCoachFragment, restManager.get());
        CareerCoachFragment_MembersInjector.injectLocalStorageManager(careerCoachFragment, localStorageManager.get());
        CareerCoachFragment_MembersInjector.injectFirebaseTracking(careerCoachFragment, fireBaseTrackingImpl.get());
        CareerCoachFragment_MembersInjector.injectPresenter(careerCoachFragment, careerCoachMessagePresenter.get());
        return careerCoachFragment;
    }

    /**
     * Only the shared REST manager.
     */
    private TrackPresenterImpl injectMembers(TrackPresenterImpl trackPresenter) {
        TrackPresenterImpl_MembersInjector.injectRestManager(trackPresenter, restManager.get());
        return trackPresenter;
    }

    /**
     * A new TargetListPresenter per call; storage, tracker and application are shared.
     */
    private TargetsListFragment injectMembers(TargetsListFragment targetsListFragment) {
        TargetsListFragment_MembersInjector.injectLocalStorageManager(targetsListFragment, localStorageManager.get());
        TargetsListFragment_MembersInjector.injectTrackingService(targetsListFragment, fireBaseTrackingImpl.get());
        TargetsListFragment_MembersInjector.injectApplication(targetsListFragment, searchlightApplication.get());
        TargetsListFragment_MembersInjector.injectPresenter(targetsListFragment, createTargetListPresenter());
        return targetsListFragment;
    }

    /**
     * Passed through TargetDetailFragment_MembersInjector first and then its own injector, so
     * fields declared at both levels end up holding the same REST, storage and tracking
     * singletons.
     */
    private TargetJobDetailFragment injectMembers(TargetJobDetailFragment targetJobDetailFragment) {
        TargetDetailFragment_MembersInjector.injectRestManager(targetJobDetailFragment, restManager.get());
        TargetDetailFragment_MembersInjector.injectLocalStorageManager(targetJobDetailFragment, localStorageManager.get());
        TargetDetailFragment_MembersInjector.injectFireBaseTrackingImpl(targetJobDetailFragment, fireBaseTrackingImpl.get());
        TargetJobDetailFragment_MembersInjector.injectRestManager(targetJobDetailFragment, restManager.get());
        TargetJobDetailFragment_MembersInjector.injectLocalStorageManager(targetJobDetailFragment, localStorageManager.get());
        TargetJobDetailFragment_MembersInjector.injectFireBaseTracking(targetJobDetailFragment, fireBaseTrackingImpl.get());
        return targetJobDetailFragment;
    }

    /**
     * REST, storage and tracker through TargetDetailFragment_MembersInjector only.
     */
    private TargetDetailFragment injectMembers(TargetDetailFragment targetDetailFragment) {
        TargetDetailFragment_MembersInjector.injectRestManager(targetDetailFragment, restManager.get());
        TargetDetailFragment_MembersInjector.injectLocalStorageManager(targetDetailFragment, localStorageManager.get());
        TargetDetailFragment_MembersInjector.injectFireBaseTrackingImpl(targetDetailFragment, fireBaseTrackingImpl.get());
        return targetDetailFragment;
    }

    /**
     * Adapter receives only the storage manager.
     */
    private DocumentListAdpater injectMembers(DocumentListAdpater documentListAdapter) {
        DocumentListAdpater_MembersInjector.injectLocalStorageManager(documentListAdapter, localStorageManager.get());
        return documentListAdapter;
    }

    /**
     * Storage, application and tracker.
     */
    private DashBoardBlockAdapter injectMembers(DashBoardBlockAdapter dashBoardBlockAdapter) {
        DashBoardBlockAdapter_MembersInjector.injectLocalStorageManager(dashBoardBlockAdapter, localStorageManager.get());
        DashBoardBlockAdapter_MembersInjector.injectApplication(dashBoardBlockAdapter, searchlightApplication.get());
        DashBoardBlockAdapter_MembersInjector.injectTracking(dashBoardBlockAdapter, fireBaseTrackingImpl.get());
        return dashBoardBlockAdapter;
    }

    /**
     * A new OpportunityNotificationListPresenter per call; REST, storage and tracker are shared.
     */
    private OpportunityNotificationListFragment injectMembers(OpportunityNotificationListFragment opportunityNotificationListFragment) {
        OpportunityNotificationListFragment_MembersInjector.injectRestManager(opportunityNotificationListFragment, restManager.get());
        OpportunityNotificationListFragment_MembersInjector.injectLocalStorageManager(opportunityNotificationListFragment, localStorageManager.get());
        OpportunityNotificationListFragment_MembersInjector.injectTracking(opportunityNotificationListFragment, fireBaseTrackingImpl.get());
        OpportunityNotificationListFragment_MembersInjector.injectPresenter(opportunityNotificationListFragment, createOpportunityNotificationListPresenter());
        return opportunityNotificationListFragment;
    }

    /**
     * Shared contactListPresenter, set before storage and the tracker, which goes in through
     * injectTrackingHelper.
     */
    private ContactsListFragment injectMembers(ContactsListFragment contactsListFragment) {
        ContactsListFragment_MembersInjector.injectPresenter(contactsListFragment, contactListPresenter.get());
        ContactsListFragment_MembersInjector.injectLocalStorageManager(contactsListFragment, localStorageManager.get());
        ContactsListFragment_MembersInjector.injectTrackingHelper(contactsListFragment, fireBaseTrackingImpl.get());
        return contactsListFragment;
    }

    /**
     * A new ArticleDetailsPresenter per call; context is set alongside storage, REST and tracker.
     */
    private ArticlesDetailFragment injectMembers(ArticlesDetailFragment articlesDetailFragment) {
        ArticlesDetailFragment_MembersInjector.injectLocalStorage(articlesDetailFragment, localStorageManager.get());
        ArticlesDetailFragment_MembersInjector.injectRestManager(articlesDetailFragment, restManager.get());
        ArticlesDetailFragment_MembersInjector.injectTracker(articlesDetailFragment, fireBaseTrackingImpl.get());
        ArticlesDetailFragment_MembersInjector.injectContext(articlesDetailFragment, context.get());
        ArticlesDetailFragment_MembersInjector.injectPresenter(articlesDetailFragment, createArticleDetailsPresenter());
        return articlesDetailFragment;
    }

    /**
     * Shared bioConfirmationDialogPresenter between storage and tracker.
     */
    private BioConfirmationDialog injectMembers(BioConfirmationDialog bioConfirmationDialog) {
        BioConfirmationDialog_MembersInjector.injectLocalStorageManager(bioConfirmationDialog, localStorageManager.get());
        BioConfirmationDialog_MembersInjector.injectPresenter(bioConfirmationDialog, bioConfirmationDialogPresenter.get());
        BioConfirmationDialog_MembersInjector.injectFireBaseTracking(bioConfirmationDialog, fireBaseTrackingImpl.get());
        return bioConfirmationDialog;
    }

    /**
     * Only the shared REST manager.
     */
    private TrackDetailPresenter injectMembers(TrackDetailPresenter trackDetailPresenter) {
        TrackDetailPresenter_MembersInjector.injectRestManager(trackDetailPresenter, restManager.get());
        return trackDetailPresenter;
    }

    /**
     * internetHelper, storage and the shared async helper; the same async object also reaches
     * BatchFeedbackPresenter and ContactDetailPresenter.
     */
    private CallScheduleSuccessPresenter injectMembers(CallScheduleSuccessPresenter callScheduleSuccessPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(callScheduleSuccessPresenter, internetHelper.get());
        CallScheduleSuccessPresenter_MembersInjector.injectLocalStorageManager(callScheduleSuccessPresenter, localStorageManager.get());
        CallScheduleSuccessPresenter_MembersInjector.injectAsync(callScheduleSuccessPresenter, async.get());
        return callScheduleSuccessPresenter;
    }

    /**
     * REST manager then storage, the reverse order of the FCM message service overload.
     */
    private FCMTokenUpdateService injectMembers(FCMTokenUpdateService fcmTokenUpdateService) {
        FCMTokenUpdateService_MembersInjector.injectRestManager(fcmTokenUpdateService, restManager.get());
        FCMTokenUpdateService_MembersInjector.injectLocalStorage(fcmTokenUpdateService, localStorageManager.get());
        return fcmTokenUpdateService;
    }

    /**
     * Shared automatedDetailsPresenter, set after storage, tracker and application.
     */
    private AutomatedJobDetailFragment injectMembers(AutomatedJobDetailFragment automatedJobDetailFragment) {
        AutomatedJobDetailFragment_MembersInjector.injectLocalStorageManager(automatedJobDetailFragment, localStorageManager.get());
        AutomatedJobDetailFragment_MembersInjector.injectTracking(automatedJobDetailFragment, fireBaseTrackingImpl.get());
        AutomatedJobDetailFragment_MembersInjector.injectApplication(automatedJobDetailFragment, searchlightApplication.get());
        AutomatedJobDetailFragment_MembersInjector.injectPresenter(automatedJobDetailFragment, automatedDetailsPresenter.get());
        return automatedJobDetailFragment;
    }

    /**
     * REST, storage and tracker only; no presenter is set.
     */
    private JobPreferencesFragment injectMembers(JobPreferencesFragment jobPreferencesFragment) {
        JobPreferencesFragment_MembersInjector.injectRestManager(jobPreferencesFragment, restManager.get());
        JobPreferencesFragment_MembersInjector.injectLocalStorageManager(jobPreferencesFragment, localStorageManager.get());
        JobPreferencesFragment_MembersInjector.injectFireBaseTrackingImpl(jobPreferencesFragment, fireBaseTrackingImpl.get());
        return jobPreferencesFragment;
    }

    /**
     * A new NoteDetailPresenter per call, set before the shared storage, tracker and application.
     */
    private NoteDetailFragment injectMembers(NoteDetailFragment noteDetailFragment) {
        NoteDetailFragment_MembersInjector.injectPresenter(noteDetailFragment, createNoteDetailPresenter());
        NoteDetailFragment_MembersInjector.injectLocalStorageManager(noteDetailFragment, localStorageManager.get());
        NoteDetailFragment_MembersInjector.injectTracking(noteDetailFragment, fireBaseTrackingImpl.get());
        NoteDetailFragment_MembersInjector.injectApplication(noteDetailFragment, searchlightApplication.get());
        return noteDetailFragment;
    }

    /**
     * REST, storage and tracker for the notification service.
     */
    private RSNotificationService injectMembers(RSNotificationService rsNotificationService) {
        RSNotificationService_MembersInjector.injectRestManager(rsNotificationService, restManager.get());
        RSNotificationService_MembersInjector.injectLocalStorageManager(rsNotificationService, localStorageManager.get());
        RSNotificationService_MembersInjector.injectTracking(rsNotificationService, fireBaseTrackingImpl.get());
        return rsNotificationService;
    }

    /**
     * REST, storage and tracker; no presenter is set.
     */
    private CareerCoachHeaderFragment injectMembers(CareerCoachHeaderFragment careerCoachHeaderFragment) {
        CareerCoachHeaderFragment_MembersInjector.injectRestManager(careerCoachHeaderFragment, restManager.get());
        CareerCoachHeaderFragment_MembersInjector.injectLocalStorageManager(careerCoachHeaderFragment, localStorageManager.get());
        CareerCoachHeaderFragment_MembersInjector.injectFirebaseTracking(careerCoachHeaderFragment, fireBaseTrackingImpl.get());
        return careerCoachHeaderFragment;
    }

    /**
     * internetHelper and the shared REST manager.
     */
    private PVPPresenter injectMembers(PVPPresenter pvpPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(pvpPresenter, internetHelper.get());
        PVPPresenter_MembersInjector.injectRestManager(pvpPresenter, restManager.get());
        return pvpPresenter;
    }

    /**
     * Storage, tracker and the shared sendMessagePresenter.
     */
    private SendMessageFragment injectMembers(SendMessageFragment sendMessageFragment) {
        SendMessageFragment_MembersInjector.injectLocalStorage(sendMessageFragment, localStorageManager.get());
        SendMessageFragment_MembersInjector.injectTracker(sendMessageFragment, fireBaseTrackingImpl.get());
        SendMessageFragment_MembersInjector.injectPresenter(sendMessageFragment, sendMessagePresenter.get());
        return sendMessageFragment;
    }

    /**
     * REST, storage and tracker.
     */
    private NotificationSettingsFragment injectMembers(NotificationSettingsFragment notificationSettingsFragment) {
        NotificationSettingsFragment_MembersInjector.injectRestManager(notificationSettingsFragment, restManager.get());
        NotificationSettingsFragment_MembersInjector.injectLocalStorageManager(notificationSettingsFragment, localStorageManager.get());
        NotificationSettingsFragment_MembersInjector.injectTracking(notificationSettingsFragment, fireBaseTrackingImpl.get());
        return notificationSettingsFragment;
    }

    /**
     * A new HandpickedOpportunityDetailPresenter per call; tracker goes in through
     * injectTrackingManager.
     */
    private HandpickedOpportunityDetailFragment injectMembers(HandpickedOpportunityDetailFragment handpickedOpportunityDetailFragment) {
        HandpickedOpportunityDetailFragment_MembersInjector.injectLocalStorageManager(handpickedOpportunityDetailFragment, localStorageManager.get());
        HandpickedOpportunityDetailFragment_MembersInjector.injectTrackingManager(handpickedOpportunityDetailFragment, fireBaseTrackingImpl.get());
        HandpickedOpportunityDetailFragment_MembersInjector.injectPresenter(handpickedOpportunityDetailFragment, createHandpickedOpportunityDetailPresenter());
        HandpickedOpportunityDetailFragment_MembersInjector.injectApplication(handpickedOpportunityDetailFragment, searchlightApplication.get());
        return handpickedOpportunityDetailFragment;
    }

    /**
     * Shared targetTipsPresenter, plus storage, tracker and context.
     */
    private TargetTipsFragment injectMembers(TargetTipsFragment targetTipsFragment) {
        TargetTipsFragment_MembersInjector.injectLocalStorageManager(targetTipsFragment, localStorageManager.get());
        TargetTipsFragment_MembersInjector.injectFireBaseTracking(targetTipsFragment, fireBaseTrackingImpl.get());
        TargetTipsFragment_MembersInjector.injectPresenter(targetTipsFragment, targetTipsPresenter.get());
        TargetTipsFragment_MembersInjector.injectContext(targetTipsFragment, context.get());
        return targetTipsFragment;
    }

    /**
     * REST, storage and tracker, which goes in through injectTracker.
     */
    private TargetContactsListFragment injectMembers(TargetContactsListFragment targetContactsListFragment) {
        TargetContactsListFragment_MembersInjector.injectRestManager(targetContactsListFragment, restManager.get());
        TargetContactsListFragment_MembersInjector.injectLocalStorageManager(targetContactsListFragment, localStorageManager.get());
        TargetContactsListFragment_MembersInjector.injectTracker(targetContactsListFragment, fireBaseTrackingImpl.get());
        return targetContactsListFragment;
    }

    /**
     * A new AddNotePresenter per call, after REST, storage and tracker.
     */
    private AddNoteFragment injectMembers(AddNoteFragment addNoteFragment) {
        AddNoteFragment_MembersInjector.injectRestManager(addNoteFragment, restManager.get());
        AddNoteFragment_MembersInjector.injectLocalStorageManager(addNoteFragment, localStorageManager.get());
        AddNoteFragment_MembersInjector.injectTrackingManager(addNoteFragment, fireBaseTrackingImpl.get());
        AddNoteFragment_MembersInjector.injectPresenter(addNoteFragment, createAddNotePresenter());
        return addNoteFragment;
    }

    /**
     * Same two-level pattern as the job detail fragment: TargetDetailFragment_MembersInjector
     * first, then its own injector, each with the same singletons.
     */
    private TargetCompanyDetailFragment injectMembers(TargetCompanyDetailFragment targetCompanyDetailFragment) {
        TargetDetailFragment_MembersInjector.injectRestManager(targetCompanyDetailFragment, restManager.get());
        TargetDetailFragment_MembersInjector.injectLocalStorageManager(targetCompanyDetailFragment, localStorageManager.get());
        TargetDetailFragment_MembersInjector.injectFireBaseTrackingImpl(targetCompanyDetailFragment, fireBaseTrackingImpl.get());
        TargetCompanyDetailFragment_MembersInjector.injectRestManager(targetCompanyDetailFragment, restManager.get());
        TargetCompanyDetailFragment_MembersInjector.injectLocalStorageManager(targetCompanyDetailFragment, localStorageManager.get());
        TargetCompanyDetailFragment_MembersInjector.injectTrackingImpl(targetCompanyDetailFragment, fireBaseTrackingImpl.get());
        return targetCompanyDetailFragment;
    }

    /**
     * Presenter from createAddContactPresenter(), passed through a method named
     * injectAddContactPresenter.
     */
    private AddContactFragment injectMembers(AddContactFragment addContactFragment) {
        AddContactFragment_MembersInjector.injectRestManager(addContactFragment, restManager.get());
        AddContactFragment_MembersInjector.injectLocalStorageManager(addContactFragment, localStorageManager.get());
        AddContactFragment_MembersInjector.injectFireBaseTracking(addContactFragment, fireBaseTrackingImpl.get());
        AddContactFragment_MembersInjector.injectAddContactPresenter(addContactFragment, createAddContactPresenter());
        return addContactFragment;
    }

    /**
     * REST, storage and tracker only.
     */
    private LinkContactFragment injectMembers(LinkContactFragment linkContactFragment) {
        LinkContactFragment_MembersInjector.injectRestManager(linkContactFragment, restManager.get());
        LinkContactFragment_MembersInjector.injectLocalStorageManager(linkContactFragment, localStorageManager.get());
        LinkContactFragment_MembersInjector.injectFireBaseTrackingImpl(linkContactFragment, fireBaseTrackingImpl.get());
        return linkContactFragment;
    }

    /**
     * REST, storage and tracker only.
     */
    private LinkTargetsFragment injectMembers(LinkTargetsFragment linkTargetsFragment) {
        LinkTargetsFragment_MembersInjector.injectRestManager(linkTargetsFragment, restManager.get());
        LinkTargetsFragment_MembersInjector.injectLocalStorageManager(linkTargetsFragment, localStorageManager.get());
        LinkTargetsFragment_MembersInjector.injectTrackingImpl(linkTargetsFragment, fireBaseTrackingImpl.get());
        return linkTargetsFragment;
    }

    /**
     * REST, storage and tracker only.
     */
    private LinkedTargetsListFragment injectMembers(LinkedTargetsListFragment linkedTargetsListFragment) {
        LinkedTargetsListFragment_MembersInjector.injectRestManager(linkedTargetsListFragment, restManager.get());
        LinkedTargetsListFragment_MembersInjector.injectLocalStorageManager(linkedTargetsListFragment, localStorageManager.get());
        LinkedTargetsListFragment_MembersInjector.injectTrackingImpl(linkedTargetsListFragment, fireBaseTrackingImpl.get());
        return linkedTargetsListFragment;
    }

    /**
     * Shared contactDetailPresenter, so every ContactDetailFragment sees one presenter object.
     */
    private ContactDetailFragment injectMembers(ContactDetailFragment contactDetailFragment) {
        ContactDetailFragment_MembersInjector.injectRestManager(contactDetailFragment, restManager.get());
        ContactDetailFragment_MembersInjector.injectLocalStorageManager(contactDetailFragment, localStorageManager.get());
        ContactDetailFragment_MembersInjector.injectTrackingManager(contactDetailFragment, fireBaseTrackingImpl.get());
        ContactDetailFragment_MembersInjector.injectPresenter(contactDetailFragment, contactDetailPresenter.get());
        return contactDetailFragment;
    }

    /**
     * A new NoteReminderListPresenter per call.
     */
    private NotesListFragment injectMembers(NotesListFragment notesListFragment) {
        NotesListFragment_MembersInjector.injectRestManager(notesListFragment, restManager.get());
        NotesListFragment_MembersInjector.injectLocalStorageManager(notesListFragment, localStorageManager.get());
        NotesListFragment_MembersInjector.injectTracking(notesListFragment, fireBaseTrackingImpl.get());
        NotesListFragment_MembersInjector.injectPresenter(notesListFragment, createNoteReminderListPresenter());
        return notesListFragment;
    }

    /**
     * A new FeedbackPresenter per call.
     */
    private FeedbackFragment injectMembers(FeedbackFragment feedbackFragment) {
        FeedbackFragment_MembersInjector.injectLocalStorage(feedbackFragment, localStorageManager.get());
        FeedbackFragment_MembersInjector.injectTracking(feedbackFragment, fireBaseTrackingImpl.get());
        FeedbackFragment_MembersInjector.injectPresenter(feedbackFragment, createFeedbackPresenter());
        return feedbackFragment;
    }


    /**
     * Shared addTargetPresenter, plus storage and tracker.
     */
    private AddTargetFragment injectMembers(AddTargetFragment addTargetFragment) {
        AddTargetFragment_MembersInjector.injectLocalStorageManager(addTargetFragment, localStorageManager.get());
        AddTargetFragment_MembersInjector.injectTracking(addTargetFragment, fireBaseTrackingImpl.get());
        AddTargetFragment_MembersInjector.injectPresenter(addTargetFragment, addTargetPresenter.get());
        return addTargetFragment;
    }

    /**
     * The presenter is created first and goes in through injectDocumentPresenter.
     */
    private DocumentListFragment injectMembers(DocumentListFragment documentListFragment) {
        DocumentListFragment_MembersInjector.injectDocumentPresenter(documentListFragment, createDocumentListPresenter());
        DocumentListFragment_MembersInjector.injectLocalStorageManager(documentListFragment, localStorageManager.get());
        return documentListFragment;
    }

    /**
     * REST, storage and tracker only.
     */
    private TargetJobsListFragment injectMembers(TargetJobsListFragment targetJobsListFragment) {
        TargetJobsListFragment_MembersInjector.injectRestManager(targetJobsListFragment, restManager.get());
        TargetJobsListFragment_MembersInjector.injectLocalStorageManager(targetJobsListFragment, localStorageManager.get());
        TargetJobsListFragment_MembersInjector.injectFireBaseTracking(targetJobsListFragment, fireBaseTrackingImpl.get());
        return targetJobsListFragment;
    }

    /**
     * REST, storage through injectLocalStorage, and tracking; no BasePresenter call is made for
     * this type.
     */
    private Presenter injectMembers(Presenter presenter) {
        Presenter_MembersInjector.injectRestManager(presenter, restManager.get());
        Presenter_MembersInjector.injectLocalStorage(presenter, localStorageManager.get());
        Presenter_MembersInjector.injectTracking(presenter, fireBaseTrackingImpl.get());
        return presenter;
    }

    /**
     * Only the REST manager.
     */
    private ProfileAutoAdapter injectMembers(ProfileAutoAdapter profileAutoAdapter) {
        ProfileAutoAdapter_MembersInjector.injectRestManager(profileAutoAdapter, restManager.get());
        return profileAutoAdapter;
    }

    /**
     * REST manager and storage manager.
     */
    private ContactsListAdapter injectMembers(ContactsListAdapter contactsListAdapter) {
        ContactsListAdapter_MembersInjector.injectRestManager(contactsListAdapter, restManager.get());
        ContactsListAdapter_MembersInjector.injectLocalStorageManager(contactsListAdapter, localStorageManager.get());
        return contactsListAdapter;
    }

    /**
     * ContactsInputView is filled through SelectionsInputView_MembersInjector only; no injector of
     * its own is called.
     */
    private ContactsInputView injectMembers(ContactsInputView contactsInputView) {
        SelectionsInputView_MembersInjector.injectRestManager(contactsInputView, restManager.get());
        SelectionsInputView_MembersInjector.injectLocalStorageManager(contactsInputView, localStorageManager.get());
        return contactsInputView;
    }

    /**
     * internetHelper and REST for the dashboard presenter.
     */
    private DashBoardPresenter injectMembers(DashBoardPresenter dashBoardPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(dashBoardPresenter, internetHelper.get());
        DashBoardPresenter_MembersInjector.injectRestManager(dashBoardPresenter, restManager.get());
        return dashBoardPresenter;
    }

    /**
     * Only the REST manager.
     */
    private Step3PresenterImpl injectMembers(Step3PresenterImpl step3Presenter) {
        Step3PresenterImpl_MembersInjector.injectRestManager(step3Presenter, restManager.get());
        return step3Presenter;
    }

    /**
     * Only the storage manager.
     */
    private BrandingFragmentPagerAdapter injectMembers(BrandingFragmentPagerAdapter brandingFragmentPagerAdapter) {
        BrandingFragmentPagerAdapter_MembersInjector.injectLocalStorageManager(brandingFragmentPagerAdapter, localStorageManager.get());
        return brandingFragmentPagerAdapter;
    }

    /**
     * internetHelper, REST and storage.
     */
    private DocumentAcknowledgementPresenter injectMembers(DocumentAcknowledgementPresenter documentAcknowledgementPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(documentAcknowledgementPresenter, internetHelper.get());
        DocumentAcknowledgementPresenter_MembersInjector.injectRestManager(documentAcknowledgementPresenter, restManager.get());
        DocumentAcknowledgementPresenter_MembersInjector.injectLocalStorageManager(documentAcknowledgementPresenter, localStorageManager.get());
        return documentAcknowledgementPresenter;
    }

    /**
     * Only the three BaseActivity fields; the same three calls open every subclass overload that
     * uses that injector.
     */
    private BaseActivity injectMembers(BaseActivity baseActivity) {
        BaseActivity_MembersInjector.injectLocalStorageManager(baseActivity, localStorageManager.get());
        BaseActivity_MembersInjector.injectContext(baseActivity, context.get());
        BaseActivity_MembersInjector.injectRestManager(baseActivity, restManager.get());
        return baseActivity;
    }

    /**
     * Context passes through both injectors as the same object. The presenter is built fresh only
     * when its line runs, after the other five fields are set.
     */
    private BioAuthenticationActivity injectMembers(BioAuthenticationActivity bioAuthenticationActivity) {
        BaseActivity_MembersInjector.injectLocalStorageManager(bioAuthenticationActivity, localStorageManager.get());
        BaseActivity_MembersInjector.injectContext(bioAuthenticationActivity, context.get());
        BaseActivity_MembersInjector.injectRestManager(bioAuthenticationActivity, restManager.get());
        BioAuthenticationActivity_MembersInjector.injectLocalStorageManager(bioAuthenticationActivity, localStorageManager.get());
        BioAuthenticationActivity_MembersInjector.injectContext(bioAuthenticationActivity, context.get());
        BioAuthenticationActivity_MembersInjector.injectPresenter(bioAuthenticationActivity, createBioAuthenticationPresenter());
        return bioAuthenticationActivity;
    }

    /**
     * internetHelper and REST.
     */
    private AutomatedPresenter injectMembers(AutomatedPresenter automatedPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(automatedPresenter, internetHelper.get());
        AutomatedPresenter_MembersInjector.injectRestManager(automatedPresenter, restManager.get());
        return automatedPresenter;
    }

    /**
     * internetHelper, REST and storage.
     */
    private HandpickedPresenter injectMembers(HandpickedPresenter handpickedPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(handpickedPresenter, internetHelper.get());
        HandpickedPresenter_MembersInjector.injectRestManager(handpickedPresenter, restManager.get());
        HandpickedPresenter_MembersInjector.injectLocalStorageManager(handpickedPresenter, localStorageManager.get());
        return handpickedPresenter;
    }

    /**
     * Storage and tracker, which goes in through injectTrackingImpl.
     */
    private NotificationCenterFragment injectMembers(NotificationCenterFragment notificationCenterFragment) {
        NotificationCenterFragment_MembersInjector.injectLocalStorageManager(notificationCenterFragment, localStorageManager.get());
        NotificationCenterFragment_MembersInjector.injectTrackingImpl(notificationCenterFragment, fireBaseTrackingImpl.get());
        return notificationCenterFragment;
    }

    /**
     * The storage manager is set through OverlayService_MembersInjector and the tracker through
     * the service's own injector under the name injectAnalyticsTracking.
     */
    private VideoCallingService injectMembers(VideoCallingService videoCallingService) {
        OverlayService_MembersInjector.injectLocalStorageManager(videoCallingService, localStorageManager.get());
        VideoCallingService_MembersInjector.injectAnalyticsTracking(videoCallingService, fireBaseTrackingImpl.get());
        return videoCallingService;
    }

    /**
     * BaseActivity fields, then storage and the shared documentAcknowledgementPresenter.
     */
    private DocumentAcknowledgementView injectMembers(DocumentAcknowledgementView documentAcknowledgementView) {
        BaseActivity_MembersInjector.injectLocalStorageManager(documentAcknowledgementView, localStorageManager.get());
        BaseActivity_MembersInjector.injectContext(documentAcknowledgementView, context.get());
        BaseActivity_MembersInjector.injectRestManager(documentAcknowledgementView, restManager.get());
        DocumentAcknowledgementView_MembersInjector.injectLocalStorageManager(documentAcknowledgementView, localStorageManager.get());
        DocumentAcknowledgementView_MembersInjector.injectPresenter(documentAcknowledgementView, documentAcknowledgementPresenter.get());
        return documentAcknowledgementView;
    }

    /**
     * Only the storage manager.
     */
    private OverlayService injectMembers(OverlayService overlayService) {
        OverlayService_MembersInjector.injectLocalStorageManager(overlayService, localStorageManager.get());
        return overlayService;
    }

    /**
     * Besides the BaseActivity fields, gets the shared successCallPresenter, storage and the
     * cached typeface.
     */
    private ActivitySelfScheduling injectMembers(ActivitySelfScheduling activitySelfScheduling) {
        BaseActivity_MembersInjector.injectLocalStorageManager(activitySelfScheduling, localStorageManager.get());
        BaseActivity_MembersInjector.injectContext(activitySelfScheduling, context.get());
        BaseActivity_MembersInjector.injectRestManager(activitySelfScheduling, restManager.get());
        ActivitySelfScheduling_MembersInjector.injectPresenter(activitySelfScheduling, successCallPresenter.get());
        ActivitySelfScheduling_MembersInjector.injectLocalStorageManager(activitySelfScheduling, localStorageManager.get());
        ActivitySelfScheduling_MembersInjector.injectTypeface(activitySelfScheduling, fontAwesomeTypeface.get());
        return activitySelfScheduling;
    }

    /**
     * Storage, the shared appFeedbackPresenter and tracker.
     */
    private AppFeedbackDialogPhone injectMembers(AppFeedbackDialogPhone appFeedbackDialogPhone) {
        AppFeedbackDialogPhone_MembersInjector.injectLocalStorage(appFeedbackDialogPhone, localStorageManager.get());
        AppFeedbackDialogPhone_MembersInjector.injectPresenter(appFeedbackDialogPhone, appFeedbackPresenter.get());
        AppFeedbackDialogPhone_MembersInjector.injectTracker(appFeedbackDialogPhone, fireBaseTrackingImpl.get());
        return appFeedbackDialogPhone;
    }

    /**
     * Shared negativeFeedbackPresenter, storage and tracker.
     */
    private NegativeFeedbackView injectMembers(NegativeFeedbackView negativeFeedbackView) {
        NegativeFeedbackView_MembersInjector.injectPresenter(negativeFeedbackView, negativeFeedbackPresenter.get());
        NegativeFeedbackView_MembersInjector.injectLocalStorageManager(negativeFeedbackView, localStorageManager.get());
        NegativeFeedbackView_MembersInjector.injectTrackingImpl(negativeFeedbackView, fireBaseTrackingImpl.get());
        return negativeFeedbackView;
    }

    /**
     * Application, shared pvpPresenter, storage and tracker.
     */
    private PVPFragment injectMembers(PVPFragment pvpFragment) {
        PVPFragment_MembersInjector.injectApplication(pvpFragment, searchlightApplication.get());
        PVPFragment_MembersInjector.injectPresenter(pvpFragment, pvpPresenter.get());
        PVPFragment_MembersInjector.injectLocalStorageManager(pvpFragment, localStorageManager.get());
        PVPFragment_MembersInjector.injectTracking(pvpFragment, fireBaseTrackingImpl.get());
        return pvpFragment;
    }

    /**
     * Storage and tracker only.
     */
    private BrandingFragment injectMembers(BrandingFragment brandingFragment) {
        BrandingFragment_MembersInjector.injectLocalStorageManager(brandingFragment, localStorageManager.get());
        BrandingFragment_MembersInjector.injectFireBaseTrackingImpl(brandingFragment, fireBaseTrackingImpl.get());
        return brandingFragment;
    }

    /**
     * The only presenter here that receives resources.
     */
    private ForgotPasswordPresenter injectMembers(ForgotPasswordPresenter forgotPasswordPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(forgotPasswordPresenter, internetHelper.get());
        ForgotPasswordPresenter_MembersInjector.injectResources(forgotPasswordPresenter, resources.get());
        ForgotPasswordPresenter_MembersInjector.injectLocalStorageManager(forgotPasswordPresenter, localStorageManager.get());
        return forgotPasswordPresenter;
    }

    /**
     * internetHelper, application and REST.
     */
    private ArticleListBaseFragmentPresenter injectMembers(ArticleListBaseFragmentPresenter articleListBaseFragmentPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(articleListBaseFragmentPresenter, internetHelper.get());
        ArticleListBaseFragmentPresenter_MembersInjector.injectApplication(articleListBaseFragmentPresenter, searchlightApplication.get());
        ArticleListBaseFragmentPresenter_MembersInjector.injectRestManager(articleListBaseFragmentPresenter, restManager.get());
        return articleListBaseFragmentPresenter;
    }

    /**
     * Only internetHelper.
     */
    private AllContentPresenter injectMembers(AllContentPresenter allContentPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(allContentPresenter, internetHelper.get());
        return allContentPresenter;
    }

    /**
     * internetHelper, REST and storage.
     */
    private NegativeFeedbackPresenter injectMembers(NegativeFeedbackPresenter negativeFeedbackPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(negativeFeedbackPresenter, internetHelper.get());
        NegativeFeedbackPresenter_MembersInjector.injectRestManager(negativeFeedbackPresenter, restManager.get());
        NegativeFeedbackPresenter_MembersInjector.injectLocalStorageManager(negativeFeedbackPresenter, localStorageManager.get());
        return negativeFeedbackPresenter;
    }

    /**
     * No BasePresenter call, so internetHelper is not set here.
     */
    private AppFeedbackPresenter injectMembers(AppFeedbackPresenter appFeedbackPresenter) {
        AppFeedbackPresenter_MembersInjector.injectRestManager(appFeedbackPresenter, restManager.get());
        AppFeedbackPresenter_MembersInjector.injectLocalStorageManager(appFeedbackPresenter, localStorageManager.get());
        return appFeedbackPresenter;
    }

    /**
     * Only internetHelper.
     */
    private AppFeedbackConfirmationDialogPresenter injectMembers(
            AppFeedbackConfirmationDialogPresenter presenter) {
        BasePresenter_MembersInjector.injectInternetHelper(presenter, internetHelper.get());
        return presenter;
    }

    /**
     * internetHelper, REST and context.
     */
    private AutomatedMapPresenter injectMembers(AutomatedMapPresenter automatedMapPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(automatedMapPresenter, internetHelper.get());
        AutomatedMapPresenter_MembersInjector.injectRestManager(automatedMapPresenter, restManager.get());
        AutomatedMapPresenter_MembersInjector.injectContext(automatedMapPresenter, context.get());
        return automatedMapPresenter;
    }

    /**
     * A new AnalyticsDialogPresenter per call; storage, tracker and context are shared.
     */
    private AnalyticsDialogFragment injectMembers(AnalyticsDialogFragment analyticsDialogFragment) {
        AnalyticsDialogFragment_MembersInjector.injectLocalStorage(analyticsDialogFragment, localStorageManager.get());
        AnalyticsDialogFragment_MembersInjector.injectTracker(analyticsDialogFragment, fireBaseTrackingImpl.get());
        AnalyticsDialogFragment_MembersInjector.injectContext(analyticsDialogFragment, context.get());
        AnalyticsDialogFragment_MembersInjector.injectPresenter(analyticsDialogFragment, createAnalyticsDialogPresenter());
        return analyticsDialogFragment;
    }

    /**
     * internetHelper, REST and the shared async helper.
     */
    private BatchFeedbackPresenter injectMembers(BatchFeedbackPresenter batchFeedbackPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(batchFeedbackPresenter, internetHelper.get());
        BatchFeedbackPresenter_MembersInjector.injectRestManager(batchFeedbackPresenter, restManager.get());
        BatchFeedbackPresenter_MembersInjector.injectAsync(batchFeedbackPresenter, async.get());
        return batchFeedbackPresenter;
    }

    /**
     * internetHelper, REST and storage.
     */
    private AutomatedDetailsPresenter injectMembers(AutomatedDetailsPresenter automatedDetailsPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(automatedDetailsPresenter, internetHelper.get());
        AutomatedDetailsPresenter_MembersInjector.injectRestManager(automatedDetailsPresenter, restManager.get());
        AutomatedDetailsPresenter_MembersInjector.injectLocalStorageManager(automatedDetailsPresenter, localStorageManager.get());
        return automatedDetailsPresenter;
    }

    /**
     * Only the storage manager.
     */
    private PlacesAutoCompleteTextView injectMembers(PlacesAutoCompleteTextView placesAutoCompleteTextView) {
        PlacesAutoCompleteTextView_MembersInjector.injectLocalStorageManager(placesAutoCompleteTextView, localStorageManager.get());
        return placesAutoCompleteTextView;
    }

    /**
     * BaseActivity fields, storage, then a new UpdateAppPresenter per call.
     */
    private UpdateAppActivity injectMembers(UpdateAppActivity updateAppActivity) {
        BaseActivity_MembersInjector.injectLocalStorageManager(updateAppActivity, localStorageManager.get());
        BaseActivity_MembersInjector.injectContext(updateAppActivity, context.get());
        BaseActivity_MembersInjector.injectRestManager(updateAppActivity, restManager.get());
        UpdateAppActivity_MembersInjector.injectLocalStorageManager(updateAppActivity, localStorageManager.get());
        UpdateAppActivity_MembersInjector.injectPresenter(updateAppActivity, createUpdateAppPresenter());
        return updateAppActivity;
    }

    /**
     * Storage, shared opportunityPresenter and tracker.
     */
    private OpportunitiesFragment injectMembers(OpportunitiesFragment opportunitiesFragment) {
        OpportunitiesFragment_MembersInjector.injectLocalStorageManager(opportunitiesFragment, localStorageManager.get());
        OpportunitiesFragment_MembersInjector.injectPresenter(opportunitiesFragment, opportunityPresenter.get());
        OpportunitiesFragment_MembersInjector.injectTracking(opportunitiesFragment, fireBaseTrackingImpl.get());
        return opportunitiesFragment;
    }

    /**
     * Storage, shared automatedPresenter, context and tracker.
     */
    private AutomatedFragment injectMembers(AutomatedFragment automatedFragment) {
        AutomatedFragment_MembersInjector.injectLocalStorageManager(automatedFragment, localStorageManager.get());
        AutomatedFragment_MembersInjector.injectPresenter(automatedFragment, automatedPresenter.get());
        AutomatedFragment_MembersInjector.injectContext(automatedFragment, context.get());
        AutomatedFragment_MembersInjector.injectFireBaseTracking(automatedFragment, fireBaseTrackingImpl.get());
        return automatedFragment;
    }

    /**
     * Shared handpickedPresenter, storage and context.
     */
    private HandpickFragment injectMembers(HandpickFragment handpickFragment) {
        HandpickFragment_MembersInjector.injectPresenter(handpickFragment, handpickedPresenter.get());
        HandpickFragment_MembersInjector.injectLocalStorageManager(handpickFragment, localStorageManager.get());
        HandpickFragment_MembersInjector.injectContext(handpickFragment, context.get());
        return handpickFragment;
    }

    /**
     * Only the storage manager.
     */
    private UserJobDetailViewHolder injectMembers(UserJobDetailViewHolder userJobDetailViewHolder) {
        UserJobDetailViewHolder_MembersInjector.injectLocalStorageManager(userJobDetailViewHolder, localStorageManager.get());
        return userJobDetailViewHolder;
    }

    /**
     * Only the storage manager.
     */
    private EmptyViewHolder injectMembers(EmptyViewHolder emptyViewHolder) {
        EmptyViewHolder_MembersInjector.injectLocalStorageManager(emptyViewHolder, localStorageManager.get());
        return emptyViewHolder;
    }

    /**
     * Storage and tracker.
     */
    private FeedbackViewHolder injectMembers(FeedbackViewHolder feedbackViewHolder) {
        FeedbackViewHolder_MembersInjector.injectLocalStorageManager(feedbackViewHolder, localStorageManager.get());
        FeedbackViewHolder_MembersInjector.injectFireBaseTrackingImpl(feedbackViewHolder, fireBaseTrackingImpl.get());
        return feedbackViewHolder;
    }

    /**
     * Storage, tracker and context.
     */
    private HandpickFeedbackViewHolder injectMembers(HandpickFeedbackViewHolder handpickFeedbackViewHolder) {
        HandpickFeedbackViewHolder_MembersInjector.injectLocalStorageManager(handpickFeedbackViewHolder, localStorageManager.get());
        HandpickFeedbackViewHolder_MembersInjector.injectFireBaseTrackingImpl(handpickFeedbackViewHolder, fireBaseTrackingImpl.get());
        HandpickFeedbackViewHolder_MembersInjector.injectContext(handpickFeedbackViewHolder, context.get());
        return handpickFeedbackViewHolder;
    }

    /**
     * Storage, tracker and context.
     */
    private HandpickDetailViewHolder injectMembers(HandpickDetailViewHolder handpickDetailViewHolder) {
        HandpickDetailViewHolder_MembersInjector.injectLocalStorageManager(handpickDetailViewHolder, localStorageManager.get());
        HandpickDetailViewHolder_MembersInjector.injectFireBaseTrackingImpl(handpickDetailViewHolder, fireBaseTrackingImpl.get());
        HandpickDetailViewHolder_MembersInjector.injectContext(handpickDetailViewHolder, context.get());
        return handpickDetailViewHolder;
    }

    /**
     * Only the storage manager.
     */
    private CanvassedDialogFragment injectMembers(CanvassedDialogFragment canvassedDialogFragment) {
        CanvassedDialogFragment_MembersInjector.injectLocalStorageManager(canvassedDialogFragment, localStorageManager.get());
        return canvassedDialogFragment;
    }

    /**
     * The presenter is automatedJobPresenter, which the automated map provider fills.
     */
    private AutomatedJobsOnMapFragment injectMembers(AutomatedJobsOnMapFragment automatedJobsOnMapFragment) {
        AutomatedJobsOnMapFragment_MembersInjector.injectRestManager(automatedJobsOnMapFragment, restManager.get());
        AutomatedJobsOnMapFragment_MembersInjector.injectLocalStorageManager(automatedJobsOnMapFragment, localStorageManager.get());
        AutomatedJobsOnMapFragment_MembersInjector.injectFireBaseTracking(automatedJobsOnMapFragment, fireBaseTrackingImpl.get());
        AutomatedJobsOnMapFragment_MembersInjector.injectPresenter(automatedJobsOnMapFragment, automatedJobPresenter.get());
        return automatedJobsOnMapFragment;
    }

    /**
     * internetHelper and application; no REST manager is set.
     */
    private OpportunityPresenter injectMembers(OpportunityPresenter opportunityPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(opportunityPresenter, internetHelper.get());
        OpportunityPresenter_MembersInjector.injectApplication(opportunityPresenter, searchlightApplication.get());
        return opportunityPresenter;
    }

    /**
     * Shared batchFeedbackPresenter, storage and tracker.
     */
    private BatchFeedbackFragment injectMembers(BatchFeedbackFragment batchFeedbackFragment) {
        BatchFeedbackFragment_MembersInjector.injectPresenter(batchFeedbackFragment, batchFeedbackPresenter.get());
        BatchFeedbackFragment_MembersInjector.injectLocalStorageManager(batchFeedbackFragment, localStorageManager.get());
        BatchFeedbackFragment_MembersInjector.injectFireBaseTracking(batchFeedbackFragment, fireBaseTrackingImpl.get());
        return batchFeedbackFragment;
    }

    /**
     * Storage, tracker and the shared appFeedbackConfirmationPresenter.
     */
    private AppFeedbackConfirmationDialogFragment injectMembers(
         AppFeedbackConfirmationDialogFragment appFeedbackConfirmationDialogFragment) {
        AppFeedbackConfirmationDialogFragment_MembersInjector.injectLocalStorage(
                appFeedbackConfirmationDialogFragment, localStorageManager.get());
        AppFeedbackConfirmationDialogFragment_MembersInjector.injectTracker(appFeedbackConfirmationDialogFragment, fireBaseTrackingImpl.get());
        AppFeedbackConfirmationDialogFragment_MembersInjector.injectPresenter(
                appFeedbackConfirmationDialogFragment, appFeedbackConfirmationPresenter.get());
        return appFeedbackConfirmationDialogFragment;
    }

    /**
     * Only storage; no BasePresenter call is made.
     */
    private LoginChoicePresenter injectMembers(LoginChoicePresenter loginChoicePresenter) {
        LoginChoicePresenter_MembersInjector.injectLocalStorageManager(loginChoicePresenter, localStorageManager.get());
        return loginChoicePresenter;
    }

    /**
     * internetHelper, REST, storage and tracker.
     */
    private AddTargetPresenter injectMembers(AddTargetPresenter addTargetPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(addTargetPresenter, internetHelper.get());
        AddTargetPresenter_MembersInjector.injectRestManager(addTargetPresenter, restManager.get());
        AddTargetPresenter_MembersInjector.injectLocalStorageManager(addTargetPresenter, localStorageManager.get());
        AddTargetPresenter_MembersInjector.injectFireBaseTracking(addTargetPresenter, fireBaseTrackingImpl.get());
        return addTargetPresenter;
    }

    /**
     * internetHelper, REST and storage.
     */
    private ContactListPresenter injectMembers(ContactListPresenter contactListPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(contactListPresenter, internetHelper.get());
        ContactListPresenter_MembersInjector.injectRestManager(contactListPresenter, restManager.get());
        ContactListPresenter_MembersInjector.injectLocalStorageManager(contactListPresenter, localStorageManager.get());
        return contactListPresenter;
    }

    /**
     * internetHelper, REST, the shared async helper and storage.
     */
    private ContactDetailPresenter injectMembers(ContactDetailPresenter contactDetailPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(contactDetailPresenter, internetHelper.get());
        ContactDetailPresenter_MembersInjector.injectRestManager(contactDetailPresenter, restManager.get());
        ContactDetailPresenter_MembersInjector.injectAsync(contactDetailPresenter, async.get());
        ContactDetailPresenter_MembersInjector.injectLocalStorageManager(contactDetailPresenter, localStorageManager.get());
        return contactDetailPresenter;
    }

    /**
     * internetHelper, REST, storage and application.
     */
    private SendMessagePresenter injectMembers(SendMessagePresenter sendMessagePresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(sendMessagePresenter, internetHelper.get());
        SendMessagePresenter_MembersInjector.injectRestManager(sendMessagePresenter, restManager.get());
        SendMessagePresenter_MembersInjector.injectLocalStorageManager(sendMessagePresenter, localStorageManager.get());
        SendMessagePresenter_MembersInjector.injectApplication(sendMessagePresenter, searchlightApplication.get());
        return sendMessagePresenter;
    }

    /**
     * Storage and tracker only.
     */
    private TrackTabletFragment injectMembers(TrackTabletFragment trackTabletFragment) {
        TrackTabletFragment_MembersInjector.injectLocalStorageManager(trackTabletFragment, localStorageManager.get());
        TrackTabletFragment_MembersInjector.injectFirebaseTracking(trackTabletFragment, fireBaseTrackingImpl.get());
        return trackTabletFragment;
    }

   /**
    * Pattern for every create helper below: newInstance(schedulerProvider.get()) builds a new
    * object on each call, then the matching injectMembers overload fills it with singletons before
    * it is returned. Nothing caches the result, so two fragments injected in turn get two
    * presenters that share only their dependencies.
    */
   private  AddContactPresenter createAddContactPresenter(){
       AddContactPresenter addContactPresenter = AddContactPresenter_Factory.newInstance(schedulerProvider.get());
       injectMembers(addContactPresenter);
        return addContactPresenter;
   }

    /**
     * internetHelper, REST and storage.
     */
    private AddContactPresenter injectMembers(AddContactPresenter addContactPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(addContactPresenter, internetHelper.get());
        AddContactPresenter_MembersInjector.injectRestManager(addContactPresenter, restManager.get());
        AddContactPresenter_MembersInjector.injectLocalStorageManager(addContactPresenter, localStorageManager.get());
        return addContactPresenter;
    }

    /**
     * New presenter per call, injected before return.
     */
    private  NoteReminderListPresenter createNoteReminderListPresenter(){
        NoteReminderListPresenter noteReminderListPresenter = NoteReminderListPresenter_Factory.newInstance(schedulerProvider.get());
        injectMembers(noteReminderListPresenter);
        return noteReminderListPresenter;
    }

    /**
     * internetHelper and REST only.
     */
    private NoteReminderListPresenter injectMembers(NoteReminderListPresenter noteReminderListPresenter){
        BasePresenter_MembersInjector.injectInternetHelper(noteReminderListPresenter, internetHelper.get());
        NoteReminderListPresenter_MembersInjector.injectRestManager(noteReminderListPresenter, restManager.get());

        return noteReminderListPresenter;
    }

    /**
     * New presenter per call, injected before return.
     */
    private BioAuthenticationPresenter createBioAuthenticationPresenter(){
        BioAuthenticationPresenter bioAuthenticationPresenter = BioAuthenticationPresenter_Factory.newInstance(schedulerProvider.get());
        injectMembers(bioAuthenticationPresenter);
        return bioAuthenticationPresenter;
    }

    /**
     * internetHelper, REST, context and storage.
     */
    private BioAuthenticationPresenter injectMembers(BioAuthenticationPresenter bioAuthenticationPresenter){
        BasePresenter_MembersInjector.injectInternetHelper(bioAuthenticationPresenter, internetHelper.get());
        BioAuthenticationPresenter_MembersInjector.injectRestManager(bioAuthenticationPresenter, restManager.get());
        BioAuthenticationPresenter_MembersInjector.injectContext(bioAuthenticationPresenter, context.get());
        BioAuthenticationPresenter_MembersInjector.injectLocalStorageManager(bioAuthenticationPresenter, localStorageManager.get());

        return bioAuthenticationPresenter;
    }

    /**
     * internetHelper, REST and storage.
     */
    private OpportunityNotificationListPresenter injectMembers(OpportunityNotificationListPresenter opportunityNotificationListPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(opportunityNotificationListPresenter, internetHelper.get());
        OpportunityNotificationListPresenter_MembersInjector.injectRestManager(opportunityNotificationListPresenter, restManager.get());
        OpportunityNotificationListPresenter_MembersInjector.injectLocalStorageManager(opportunityNotificationListPresenter, localStorageManager.get());

        return opportunityNotificationListPresenter;
    }

    /**
     * internetHelper and REST.
     */
    private GoalSelectionPresenter injectMembers(GoalSelectionPresenter goalSelectionPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(goalSelectionPresenter, internetHelper.get());
        GoalSelectionPresenter_MembersInjector.injectRestManager(goalSelectionPresenter, restManager.get());
        return goalSelectionPresenter;
    }

    /**
     * New presenter per call, injected before return.
     */
    private  OpportunityNotificationListPresenter createOpportunityNotificationListPresenter(){
        OpportunityNotificationListPresenter opportunityNotificationListPresenter = OpportunityNotificationListPresenter_Factory.newInstance(schedulerProvider.get());
        injectMembers(opportunityNotificationListPresenter);
        return opportunityNotificationListPresenter;
    }

    /**
     * New presenter per call, injected before return.
     */
    private  GoalSelectionPresenter createGoalSelectionPresenter(){
        GoalSelectionPresenter goalSelectionPresenter = GoalSelectionPresenter_Factory.newInstance(schedulerProvider.get());
        injectMembers(goalSelectionPresenter);
        return goalSelectionPresenter;
    }

   /**
    * New presenter per call, injected before return.
    */
   private EventFilterPresenter createEventFilterPresenter(){
        EventFilterPresenter eventFilterPresenter = EventFilterPresenter_Factory.newInstance(schedulerProvider.get());
        injectMembers(eventFilterPresenter);
        return eventFilterPresenter;
   }


    /**
     * internetHelper, REST and application.
     */
    private EventFilterPresenter injectMembers(EventFilterPresenter eventFilterPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(eventFilterPresenter, internetHelper.get());
        EventFilterPresenter_MembersInjector.injectRestManager(eventFilterPresenter, restManager.get());
        EventFilterPresenter_MembersInjector.injectApplication(eventFilterPresenter, searchlightApplication.get());
        return eventFilterPresenter;
    }

    /**
     * New presenter per call, injected before return.
     */
    private  EventDetailsPresenter createEventDetailsPresenter(){
        EventDetailsPresenter eventDetailsPresenter = EventDetailsPresenter_Factory.newInstance(schedulerProvider.get());
        injectMembers(eventDetailsPresenter);
         return eventDetailsPresenter;
    }
    /**
     * internetHelper, REST and application.
     */
    private EventDetailsPresenter injectMembers(EventDetailsPresenter eventDetailsPresenter){
        BasePresenter_MembersInjector.injectInternetHelper(eventDetailsPresenter, internetHelper.get());
        EventDetailsPresenter_MembersInjector.injectRestManager(eventDetailsPresenter, restManager.get());
        EventDetailsPresenter_MembersInjector.injectApplication(eventDetailsPresenter, searchlightApplication.get());
        return eventDetailsPresenter;
    }

    /**
     * New presenter per call, injected before return.
     */
    private  EventRegisteredListPresenter createEventRegisteredListPresenter(){
        EventRegisteredListPresenter eventRegisteredListPresenter = EventRegisteredListPresenter_Factory.newInstance(schedulerProvider.get());
        injectMembers(eventRegisteredListPresenter);
        return eventRegisteredListPresenter;
    }

    /**
     * internetHelper, REST and storage.
     */
    private EventRegisteredListPresenter injectMembers(EventRegisteredListPresenter eventRegisteredListPresenter){
        BasePresenter_MembersInjector.injectInternetHelper(eventRegisteredListPresenter, internetHelper.get());
        EventRegisteredListPresenter_MembersInjector.injectRestManager(eventRegisteredListPresenter, restManager.get());
        EventRegisteredListPresenter_MembersInjector.injectLocalStorageManager(eventRegisteredListPresenter, localStorageManager.get());
        return eventRegisteredListPresenter;
    }

    /**
     * New presenter per call, injected before return.
     */
    private  SentMessagesPresenter createSentMessagesPresenter(){
        SentMessagesPresenter sentMessagesPresenter = SentMessagesPresenter_Factory.newInstance(schedulerProvider.get());
        injectMembers(sentMessagesPresenter);
        return sentMessagesPresenter;
    }

    /**
     * internetHelper and application; no REST manager.
     */
    private  SentMessagesPresenter injectMembers(SentMessagesPresenter sentMessagesPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(sentMessagesPresenter, internetHelper.get());
        SentMessagesPresenter_MembersInjector.injectApplication(sentMessagesPresenter, searchlightApplication.get());
        return  sentMessagesPresenter;
    }

    /**
     * New presenter per call, injected before return.
     */
    private  AboutPresenter createAboutPresenter(){
        AboutPresenter aboutPresenter = AboutPresenter_Factory.newInstance(schedulerProvider.get());
        injectMembers(aboutPresenter);
        return aboutPresenter;
    }

    /**
     * Only internetHelper.
     */
    private  AboutPresenter injectMembers(AboutPresenter aboutPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(aboutPresenter, internetHelper.get());
        return aboutPresenter;
    }

    /**
     * New presenter per call, injected before return.
     */
    private  EventListPresenter createEventListPresenter(){
        EventListPresenter eventListPresenter = EventListPresenter_Factory.newInstance(schedulerProvider.get());
        injectMembers(eventListPresenter);
        return eventListPresenter;
    }

    /**
     * internetHelper and application.
     */
    private EventListPresenter injectMembers(EventListPresenter eventListPresenter){
        BasePresenter_MembersInjector.injectInternetHelper(eventListPresenter, internetHelper.get());
        EventListPresenter_MembersInjector.injectApplication(eventListPresenter, searchlightApplication.get());
        return eventListPresenter;
    }

    /**
     * New presenter per call, injected before return.
     */
    private  EventUpcomingListPresenter createEventUpcomingListPresenter(){
        EventUpcomingListPresenter eventUpcomingListPresenter = EventUpcomingListPresenter_Factory.newInstance(schedulerProvider.get());
        injectMembers(eventUpcomingListPresenter);
        return eventUpcomingListPresenter;
    }

    /**
     * internetHelper and REST.
     */
    private EventUpcomingListPresenter injectMembers(EventUpcomingListPresenter eventUpcomingListPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(eventUpcomingListPresenter, internetHelper.get());
        EventUpcomingListPresenter_MembersInjector.injectRestManager(eventUpcomingListPresenter, restManager.get());
        return eventUpcomingListPresenter;
    }

    /**
     * New presenter per call, injected before return.
     */
    private TalkingPointsPresenter createTalkingPointsPresenter(){
        TalkingPointsPresenter presenter = TalkingPointsPresenter_Factory.newInstance(schedulerProvider.get());
        injectMembers(presenter);
        return presenter;
    }

    /**
     * internetHelper, application and REST.
     */
    private  TalkingPointsPresenter injectMembers(TalkingPointsPresenter presenter) {
        BasePresenter_MembersInjector.injectInternetHelper(presenter, internetHelper.get());
        TalkingPointsPresenter_MembersInjector.injectApplication(presenter, searchlightApplication.get());
        TalkingPointsPresenter_MembersInjector.injectRestManager(presenter, restManager.get());
        return  presenter;
    }

    /**
     * New presenter per call, injected before return.
     */
    private DocumentListPresenter createDocumentListPresenter(){
        DocumentListPresenter documentListPresenter = DocumentListPresenter_Factory.newInstance(schedulerProvider.get());
        injectMembers(documentListPresenter);
        return documentListPresenter;
    }

    /**
     * internetHelper, REST, context and application.
     */
    private DocumentListPresenter injectMembers(DocumentListPresenter documentListPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(documentListPresenter, internetHelper.get());
        DocumentListPresenter_MembersInjector.injectRestManager(documentListPresenter, restManager.get());
        DocumentListPresenter_MembersInjector.injectContext(documentListPresenter, context.get());
        DocumentListPresenter_MembersInjector.injectApplication(documentListPresenter, searchlightApplication.get());

        return documentListPresenter;
    }

    /**
     * internetHelper and REST.
     */
    private TargetListPresenter injectMembers(TargetListPresenter targetListPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(targetListPresenter, internetHelper.get());
        TargetListPresenter_MembersInjector.injectRestManager(targetListPresenter, restManager.get());
        return targetListPresenter;
    }

    /**
     * New presenter per call, injected before return.
     */
    private TargetListPresenter createTargetListPresenter(){
        TargetListPresenter targetListPresenter = TargetListPresenter_Factory.newInstance(schedulerProvider.get());
        injectMembers(targetListPresenter);
        return targetListPresenter;
    }

    /**
     * New presenter per call, injected before return.
     */
    private ArticleDetailsPresenter createArticleDetailsPresenter(){
        ArticleDetailsPresenter articleDetailsPresenter = ArticleDetailsPresenter_Factory.newInstance(schedulerProvider.get());
        injectMembers(articleDetailsPresenter);
        return articleDetailsPresenter;
    }

    /**
     * internetHelper, REST and storage.
     */
    private ArticleDetailsPresenter injectMembers(ArticleDetailsPresenter articleDetailsPresenter){
        BasePresenter_MembersInjector.injectInternetHelper(articleDetailsPresenter, internetHelper.get());
        ArticleDetailsPresenter_MembersInjector.injectRestManager(articleDetailsPresenter, restManager.get());
        ArticleDetailsPresenter_MembersInjector.injectLocalStorageManager(articleDetailsPresenter, localStorageManager.get());

        return articleDetailsPresenter;
    }

    /**
     * New presenter per call, injected before return.
     */
    private NoteDetailPresenter createNoteDetailPresenter(){
        NoteDetailPresenter noteDetailPresenter = NoteDetailPresenter_Factory.newInstance(schedulerProvider.get());
        injectMembers(noteDetailPresenter);
        return noteDetailPresenter;
    }

    /**
     * internetHelper, REST and storage.
     */
    private NoteDetailPresenter injectMembers(NoteDetailPresenter noteDetailPresenter){
        BasePresenter_MembersInjector.injectInternetHelper(noteDetailPresenter, internetHelper.get());
        NoteDetailPresenter_MembersInjector.injectRestManager(noteDetailPresenter, restManager.get());
        NoteDetailPresenter_MembersInjector.injectLocalStorageManager(noteDetailPresenter, localStorageManager.get());

        return noteDetailPresenter;
    }

    /**
     * New presenter per call, injected before return.
     */
    private AddNotePresenter createAddNotePresenter(){
        AddNotePresenter addNotePresenter = AddNotePresenter_Factory.newInstance(schedulerProvider.get());
        injectMembers(addNotePresenter);
        return addNotePresenter;
    }

    /**
     * internetHelper, REST and storage.
     */
    private AddNotePresenter injectMembers(AddNotePresenter addNotePresenter){
        BasePresenter_MembersInjector.injectInternetHelper(addNotePresenter, internetHelper.get());
        AddNotePresenter_MembersInjector.injectRestManager(addNotePresenter, restManager.get());
        AddNotePresenter_MembersInjector.injectLocalStorageManager(addNotePresenter, localStorageManager.get());

        return addNotePresenter;
    }

    /**
     * internetHelper, REST and storage.
     */
    private UpdateAppPresenter injectMembers(UpdateAppPresenter updateAppPresenter){
        BasePresenter_MembersInjector.injectInternetHelper(updateAppPresenter, internetHelper.get());
        UpdateAppPresenter_MembersInjector.injectRestManager(updateAppPresenter, restManager.get());
        UpdateAppPresenter_MembersInjector.injectLocalStorageManager(updateAppPresenter, localStorageManager.get());
        return updateAppPresenter;
    }

    /**
     * New presenter per call, injected before return.
     */
    private UpdateAppPresenter createUpdateAppPresenter(){
        UpdateAppPresenter updateAppPresenter = UpdateAppPresenter_Factory.newInstance(schedulerProvider.get());
        injectMembers(updateAppPresenter);
        return updateAppPresenter;
    }

    /**
     * New presenter per call, injected before return.
     */
    private FeedbackPresenter createFeedbackPresenter(){
        FeedbackPresenter feedbackPresenter = FeedbackPresenter_Factory.newInstance(schedulerProvider.get());
        injectMembers(feedbackPresenter);
        return feedbackPresenter;
    }

    /**
     * internetHelper, REST and storage.
     */
    private FeedbackPresenter injectMembers(FeedbackPresenter feedbackPresenter){
        BasePresenter_MembersInjector.injectInternetHelper(feedbackPresenter, internetHelper.get());
        FeedbackPresenter_MembersInjector.injectRestManager(feedbackPresenter, restManager.get());
        FeedbackPresenter_MembersInjector.injectLocalStorageManager(feedbackPresenter, localStorageManager.get());
        return feedbackPresenter;
    }


    /**
     * New presenter per call, injected before return.
     */
    private HandpickedOpportunityDetailPresenter createHandpickedOpportunityDetailPresenter(){
        HandpickedOpportunityDetailPresenter handpickedOpportunityDetailPresenter = HandpickedOpportunityDetailPresenter_Factory.newInstance(schedulerProvider.get());
        injectMembers(handpickedOpportunityDetailPresenter);
        return handpickedOpportunityDetailPresenter;
    }

    /**
     * internetHelper and REST.
     */
    private HandpickedOpportunityDetailPresenter injectMembers(HandpickedOpportunityDetailPresenter handpickedOpportunityDetailPresenter){
        BasePresenter_MembersInjector.injectInternetHelper(handpickedOpportunityDetailPresenter, internetHelper.get());
        HandpickedOpportunityDetailPresenter_MembersInjector.injectRestManager(handpickedOpportunityDetailPresenter, restManager.get());
        return handpickedOpportunityDetailPresenter;
    }

    /**
     * New presenter per call, injected before return.
     */
    private AnalyticsDialogPresenter createAnalyticsDialogPresenter(){
        AnalyticsDialogPresenter analyticsDialogPresenter = AnalyticsDialogPresenter_Factory.newInstance(schedulerProvider.get());
        injectMembers(analyticsDialogPresenter);
        return analyticsDialogPresenter;
    }

    /**
     * internetHelper, REST, storage and tracker.
     */
    private AnalyticsDialogPresenter injectMembers(AnalyticsDialogPresenter analyticsDialogPresenter) {
        BasePresenter_MembersInjector.injectInternetHelper(analyticsDialogPresenter, internetHelper.get());
        AnalyticsDialogPresenter_MembersInjector.injectRestManager(analyticsDialogPresenter, restManager.get());
        AnalyticsDialogPresenter_MembersInjector.injectLocalStorageManager(analyticsDialogPresenter, localStorageManager.get());
        AnalyticsDialogPresenter_MembersInjector.injectFireBaseTracking(analyticsDialogPresenter, fireBaseTrackingImpl.get());

        return analyticsDialogPresenter;
    }

    /**
     * Returns the same object every injected class receives as its storage manager; if nothing has
     * asked for it yet, this call builds localStorage and context first.
     */
    @Override
    public LocalStorageManager getLocalStorageManager(){
        return localStorageManager.get();
    }

    /**
     * getAnalyticsTracker() returns this same instance.
     */
    @Override
    public FireBaseTrackingImpl getFirebaseTracking(){
        return fireBaseTrackingImpl.get();
    }

    /**
     * The URL manager has no inputs, so calling this creates only that object; the client and
     * Retrofit are not built by it.
     */
    @Override
    public RetrofitUrlManager getRetrofitUrlManager(){
        return  retrofitUrlManager.get();
    }

    /**
     * Same singleton as getFirebaseTracking().
     */
    @Override
    public FireBaseTrackingImpl getAnalyticsTracker(){
        return fireBaseTrackingImpl.get();
    }

    /**
     * Returns the LocalStorageManager singleton, identical to what getLocalStorageManager()
     * returns.
     */
    @Override
    public LocalStorageManager getResourceProvider(){
        return localStorageManager.get();
    }
}
