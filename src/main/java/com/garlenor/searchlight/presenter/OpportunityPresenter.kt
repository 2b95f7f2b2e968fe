/*
 * Builds the list of opportunity ids from the application's configuration bundle and passes it, or
 * a page count, to the view. inject must run before loadOpportunityList reads mApp.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.contract.OpportunityContract
import com.garlenor.searchlight.data.di.component.AppComponent

import java.util.ArrayList

import javax.inject.Inject

class OpportunityPresenter(mScheduler: BaseSchedulerProvider) : BasePresenter<OpportunityContract.View>(), OpportunityContract.Presenter {

    @Inject
    lateinit var mApp: SearchlightApplication

    fun inject(mAppComponent: AppComponent) {
        mAppComponent.inject(this)
    }

    override fun loadOpportunityList() {
        val opportunityIds: ArrayList<Int> = ArrayList()

        // Id 0 is added for the automated service and id 1 for the handpicked service, so both
        // flags give [0, 1], only handpicked gives [1], and neither gives an empty list.
        if (mApp.getConfigurationBundle().isAutomatedService) {
            opportunityIds.add(0)

            if (mApp.getConfigurationBundle().isHandpickedService) {
                opportunityIds.add(1)
            }
        } else {
            if (mApp.getConfigurationBundle().isHandpickedService) {
                opportunityIds.add(1)
            }
        }

        view?.showOpportunityIds(opportunityIds)
    }

    override fun loadOpportunityDetails(pageId: Int) {
        // Only pageId 1 passes its own value through; any other id, such as 2 or 0, shows a count
        // of 0.
        if (pageId == 1) {
            view?.showOpportunityCount(pageId)
        } else {

            view?.showOpportunityCount(0)
        }
    }
}
