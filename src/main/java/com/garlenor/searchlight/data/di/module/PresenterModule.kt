/*
 * Builds a presenter for an MVP screen whenever Dagger needs one. Each provider takes the
 * BaseSchedulerProvider binding, constructs the presenter with it, fills the remaining members
 * from the static application component, and returns it. None of the providers is scoped, so each
 * injection site gets its own new instance and no presenter state is shared between screens. All
 * but one provider return the presenter under its contract's Presenter interface, which is the
 * type Dagger matches against injection sites.
 */
package com.garlenor.searchlight.data.di.module

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.contract.AddTargetContract
import com.garlenor.searchlight.contract.AllContentContract
import com.garlenor.searchlight.contract.AppFeedbackConfirmationContract
import com.garlenor.searchlight.contract.AppFeedbackContract
import com.garlenor.searchlight.contract.ArticleListBaseContract
import com.garlenor.searchlight.contract.AutomatedContract
import com.garlenor.searchlight.contract.AutomatedDetailsContract
import com.garlenor.searchlight.contract.AutomatedJobContract
import com.garlenor.searchlight.contract.BatchFeedbackContract
import com.garlenor.searchlight.contract.BioConfirmationDialogContract
import com.garlenor.searchlight.contract.CareerCoachMessageContract
import com.garlenor.searchlight.contract.CareerCoachMessagePresenter
import com.garlenor.searchlight.contract.CategoryContract
import com.garlenor.searchlight.contract.ContactDetailContract
import com.garlenor.searchlight.contract.ContactListContract
import com.garlenor.searchlight.contract.DocumentAcknowledgementContract
import com.garlenor.searchlight.contract.ForgotPasswordContract
import com.garlenor.searchlight.contract.HandpickedContract
import com.garlenor.searchlight.contract.LoginChoiceContract
import com.garlenor.searchlight.contract.LoginContract
import com.garlenor.searchlight.contract.NegativeFeedbackContract
import com.garlenor.searchlight.contract.OpportunityContract
import com.garlenor.searchlight.contract.PVPContract
import com.garlenor.searchlight.contract.SendMessageContract
import com.garlenor.searchlight.contract.SuccessCallContract
import com.garlenor.searchlight.contract.TargetTipsContract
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
import com.garlenor.searchlight.presenter.LoginChoicePresenter
import com.garlenor.searchlight.presenter.LoginPresenter
import com.garlenor.searchlight.presenter.NegativeFeedbackPresenter
import com.garlenor.searchlight.presenter.OpportunityPresenter
import com.garlenor.searchlight.presenter.PVPPresenter
import com.garlenor.searchlight.presenter.SendMessagePresenter
import com.garlenor.searchlight.presenter.TargetTipsPresenter
import dagger.Module
import dagger.Provides

/**
 *  The Presenter module used to provide the various Presenter instances that give the app its MVP structure.
 *  Each presenter is injected with the application component before it is handed out.
 */
@Module
class PresenterModule {

    /**
     * The scheduler parameter resolves to whatever BaseSchedulerProvider binding the component
     * holds; if AppModule is installed in the same component, that is its single
     * ThreadSchedulerProvider, shared by every presenter built here.
     */
    @Provides
    fun provideAddTargetPresenter(scheduler: BaseSchedulerProvider): AddTargetContract.Presenter {
        // Only the scheduler is passed at construction, and every other collaborator reaches the
        // presenter through the inject call that follows.
        val presenter = AddTargetPresenter(scheduler)
        // Injection reads the static SearchlightApplication.appComponent, not the component
        // running the current injection. That field must already hold the built component before
        // any presenter here is requested. Injection happens before the presenter is returned, so
        // callers never receive one whose injected members are still unset.
        presenter.inject(SearchlightApplication.appComponent)
        return presenter
    }

    /**
     * Like every provider here, this one is unscoped: two screens that both request
     * AllContentContract.Presenter get two separate AllContentPresenter objects.
     */
    @Provides
    fun provideAllContentPresenter(scheduler: BaseSchedulerProvider): AllContentContract.Presenter {
        val presenter = AllContentPresenter(scheduler)
        presenter.inject(SearchlightApplication.appComponent)
        return presenter
    }

    @Provides
    fun provideAppFeedbackConfirmationPresenter(scheduler: BaseSchedulerProvider): AppFeedbackConfirmationContract.Presenter {
        // The binding is keyed on AppFeedbackConfirmationContract.Presenter, so requests for that
        // interface receive the dialog presenter class even though the two names differ.
        val presenter =
            AppFeedbackConfirmationDialogPresenter(scheduler)
        presenter.inject(SearchlightApplication.appComponent)
        return presenter
    }

    @Provides
    fun provideArticleListBasePresenter(scheduler: BaseSchedulerProvider): ArticleListBaseContract.Presenter {
        // Requests for ArticleListBaseContract.Presenter resolve to
        // ArticleListBaseFragmentPresenter.
        val presenter =
            ArticleListBaseFragmentPresenter(scheduler)
        presenter.inject(SearchlightApplication.appComponent)
        return presenter
    }

    @Provides
    fun provideAutomatedDetailsPresenter(scheduler: BaseSchedulerProvider): AutomatedDetailsContract.Presenter {
        val presenter =
            AutomatedDetailsPresenter(scheduler)
        presenter.inject(SearchlightApplication.appComponent)
        return presenter
    }

    @Provides
    fun provideAutomatedMapPresenter(scheduler: BaseSchedulerProvider): AutomatedJobContract.Presenter {
        // Requests for AutomatedJobContract.Presenter are met by AutomatedMapPresenter, so this
        // constructor call is the only place that decides which implementation that contract gets.
        val presenter =
            AutomatedMapPresenter(scheduler)
        presenter.inject(SearchlightApplication.appComponent)
        return presenter
    }

    /**
     * Each contract interface may be provided once across the modules a component installs, since
     * Dagger rejects duplicate bindings for the same type.
     */
    @Provides
    fun provideAutomatedPresenter(scheduler: BaseSchedulerProvider): AutomatedContract.Presenter {
        val presenter = AutomatedPresenter(scheduler)
        presenter.inject(SearchlightApplication.appComponent)
        return presenter
    }

    @Provides
    fun provideBatchFeedbackPresenter(scheduler: BaseSchedulerProvider): BatchFeedbackContract.Presenter {
        val presenter =
            BatchFeedbackPresenter(scheduler)
        presenter.inject(SearchlightApplication.appComponent)
        return presenter
    }

    @Provides
    fun provideBioConfirmationPresenter(scheduler: BaseSchedulerProvider): BioConfirmationDialogContract.Presenter {
        // Requests for BioConfirmationDialogContract.Presenter resolve to
        // BioConfirmationPresenter.
        val presenter =
            BioConfirmationPresenter(scheduler)
        presenter.inject(SearchlightApplication.appComponent)
        return presenter
    }

    @Provides
    fun provideCallScheduleSuccessPresenter(scheduler: BaseSchedulerProvider): SuccessCallContract.Presenter {
        // Requests for SuccessCallContract.Presenter resolve to CallScheduleSuccessPresenter.
        val presenter =
            CallScheduleSuccessPresenter(scheduler)
        presenter.inject(SearchlightApplication.appComponent)
        return presenter
    }

    @Provides
    fun provideCareerCoachMessagePresenter(scheduler: BaseSchedulerProvider): CareerCoachMessageContract.Presenter {
        // Unlike the other implementations built here, CareerCoachMessagePresenter is imported
        // from the contract package rather than the presenter package.
        val presenter =
            CareerCoachMessagePresenter(scheduler)
        presenter.inject(SearchlightApplication.appComponent)
        return presenter
    }

    @Provides
    fun provideCategoryPresenter(scheduler: BaseSchedulerProvider): CategoryContract.Presenter {
        val presenter = CategoryPresenter(scheduler)
        presenter.inject(SearchlightApplication.appComponent)
        return presenter
    }

    @Provides
    fun provideContactDetailPresenter(scheduler: BaseSchedulerProvider): ContactDetailContract.Presenter {
        val presenter =
            ContactDetailPresenter(scheduler)
        presenter.inject(SearchlightApplication.appComponent)
        return presenter
    }

    @Provides
    fun provideContactListPresenter(scheduler: BaseSchedulerProvider): ContactListContract.Presenter {
        val presenter =
            ContactListPresenter(scheduler)
        presenter.inject(SearchlightApplication.appComponent)
        return presenter
    }

    /**
     * This is the one provider that returns a concrete class instead of a contract interface, so
     * injection sites must declare DashBoardPresenter itself to receive it.
     */
    @Provides
    fun provideDashBoardPresenter(scheduler: BaseSchedulerProvider): DashBoardPresenter {
        val presenter = DashBoardPresenter(scheduler)
        presenter.inject(SearchlightApplication.appComponent)
        return presenter
    }

    @Provides
    fun provideDocumentAcknowledgementPresenter(scheduler: BaseSchedulerProvider): DocumentAcknowledgementContract.Presenter {
        val presenter =
            DocumentAcknowledgementPresenter(scheduler)
        presenter.inject(SearchlightApplication.appComponent)
        return presenter
    }

    /**
     * Requests for AppFeedbackContract.Presenter resolve to AppFeedbackPresenter, which is a
     * different binding from the confirmation-dialog presenter provided above.
     */
    @Provides
    fun provideAppFeedbackPresenter(scheduler: BaseSchedulerProvider): AppFeedbackContract.Presenter {
        val presenter = AppFeedbackPresenter(scheduler)
        presenter.inject(SearchlightApplication.appComponent)
        return presenter
    }

    @Provides
    fun provideForgotPasswordPresenter(scheduler: BaseSchedulerProvider): ForgotPasswordContract.Presenter {
        val presenter =
            ForgotPasswordPresenter(scheduler)
        presenter.inject(SearchlightApplication.appComponent)
        return presenter
    }

    @Provides
    fun provideHandpickedPresenter(scheduler: BaseSchedulerProvider): HandpickedContract.Presenter {
        val presenter = HandpickedPresenter(scheduler)
        presenter.inject(SearchlightApplication.appComponent)
        return presenter
    }

    @Provides
    fun provideLoginChoicePresenter(scheduler: BaseSchedulerProvider): LoginChoiceContract.Presenter {
        val presenter =
            LoginChoicePresenter(scheduler)
        presenter.inject(SearchlightApplication.appComponent)
        return presenter
    }

    @Provides
    fun provideLoginPresenter(scheduler: BaseSchedulerProvider): LoginContract.Presenter {
        // LoginPresenter is filled through injectDependencies rather than inject, so any change to
        // how presenters receive the component must cover this method name as well.
        val presenter = LoginPresenter(scheduler)
        presenter.injectDependencies(SearchlightApplication.appComponent)
        return presenter
    }

    @Provides
    fun provideNegativeFeedbackPresenter(scheduler: BaseSchedulerProvider): NegativeFeedbackContract.Presenter {
        val presenter =
            NegativeFeedbackPresenter(scheduler)
        presenter.inject(SearchlightApplication.appComponent)
        return presenter
    }

    @Provides
    fun provideOpportunityPresenter(scheduler: BaseSchedulerProvider): OpportunityContract.Presenter {
        // Requests for OpportunityContract.Presenter receive a fresh OpportunityPresenter each
        // time, injected before it is returned.
        val presenter = OpportunityPresenter(scheduler)
        presenter.inject(SearchlightApplication.appComponent)
        return presenter
    }

    @Provides
    fun providePVPPresenter(scheduler: BaseSchedulerProvider): PVPContract.Presenter {
        val presenter = PVPPresenter(scheduler)
        presenter.inject(SearchlightApplication.appComponent)
        return presenter
    }

    @Provides
    fun provideSendMessagePresenter(scheduler: BaseSchedulerProvider): SendMessageContract.Presenter {
        val presenter =
            SendMessagePresenter(scheduler)
        presenter.inject(SearchlightApplication.appComponent)
        return presenter
    }

    @Provides
    fun provideTargetTipsPresenter(scheduler: BaseSchedulerProvider): TargetTipsContract.Presenter {
        val presenter = TargetTipsPresenter(scheduler)
        // TargetTipsPresenter is the second presenter here that uses injectDependencies instead of
        // inject; every other provider in this module calls inject.
        presenter.injectDependencies(SearchlightApplication.appComponent)
        return presenter
    }

}
