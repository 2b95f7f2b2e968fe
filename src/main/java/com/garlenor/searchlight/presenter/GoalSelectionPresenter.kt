/*
 * Loads the available goals and saves a chosen goal through RestManager, reporting progress and
 * results to the view. Each call first checks isInternetConnected and otherwise only calls
 * onNoConnection. Requests are subscribed on the IO scheduler and observed on the main-thread
 * scheduler, and each subscription is passed to addDisposable. restManager is an injected field
 * and must be set before either call.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.contract.GoalSelectionContract
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.GoalDTO
import com.garlenor.searchlight.dto.SaveGoalResponse
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GoalSelectionPresenter(private val schedulerProvider: BaseSchedulerProvider)
    : BasePresenter<GoalSelectionContract.View>(), GoalSelectionContract.Presenter {
    @Inject
    public lateinit var restManager: RestManager

    override fun loadGoals() {
        if (isInternetConnected) {
            view?.showProgress()
            restManager.getGoals()
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainThreadScheduler)
                .subscribe(object : GarleNorServiceObserver<List<GoalDTO>>() {
                    // The list is passed on unchanged, so an empty list reaches showGoals as is.
                    override fun onValue(goalDTOS: List<GoalDTO>) {
                        view?.hideProgress()
                        view?.showGoals(goalDTOS)
                    }

                    override fun onRetrofitError(e: RetrofitException) {
                        // e is declared non-null, so this block always runs: progress is hidden,
                        // then the error is shown.
                        e?.run {    view?.hideProgress()
                            view?.showGoalsError(e)
                        }

                    }
                    // The subscription is registered with addDisposable before results arrive.
                    override fun onSubscribed(d: Disposable) {
                        addDisposable(d)
                    }
                })
        } else {
            view?.onNoConnection()
        }
    }

    override fun saveGoal(goalDto: GoalDTO) {
        if (isInternetConnected) {
            view?.showProgress()
            restManager.saveGoal(goalDto)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainThreadScheduler)
                .subscribe(object : GarleNorServiceObserver<SaveGoalResponse>() {

                    // The response body is not read; a successful save just hides progress and
                    // calls showGoalsEmpty.
                    override fun onValue(response: SaveGoalResponse) {
                        view?.hideProgress()
                        view?.showGoalsEmpty()
                    }
                    override fun onRetrofitError(e: RetrofitException) {
                        // As in loadGoals, this block always runs because e cannot be null.
                        e?.run {
                            view?.hideProgress()
                            view?.showGoalSaveError(e)
                        }
                    }

                    override fun onSubscribed(d: Disposable) {
                        addDisposable(d)
                    }

                })
        } else view?.onNoConnection()
    }
}
