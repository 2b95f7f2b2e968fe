/*
 * Presenter for the target list: loadTargets fetches the list, and each of three per-target
 * actions sends one RestManager request and maps its success or failure onto view calls. Every
 * method checks isInternetConnected first and, when offline, only calls onNoConnection. Requests
 * run on the io scheduler and deliver to the main thread scheduler, and each subscription is
 * registered through addDisposable. mRestManager is lateinit and must be injected before any
 * method runs.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.contract.TargetsListContract
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.Target
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import retrofit2.Response

class TargetListPresenter
constructor(private val scheduler: BaseSchedulerProvider) : BasePresenter<TargetsListContract.View>(), TargetsListContract.Presenter {
    @Inject
    internal lateinit var mRestManager: RestManager

    fun loadTargets() {

        if (isInternetConnected) {
            view?.showProgress()
            mRestManager.getTargets()
                .subscribeOn(scheduler.ioScheduler)
                .observeOn(scheduler.mainThreadScheduler)
                .subscribe(object : BasePresenter.GarleNorServiceObserver<Target.List>() {
                    override fun onValue(response: Target.List) {
                        view?.hideProgress()
                        // An empty list goes to refreshTargets rather than showTargets. Otherwise
                        // the view receives a new mutable ArrayList copy of the targets.
                        val targets = response.targets.toList()
                        if (targets.isEmpty())
                            view?.refreshTargets()
                        else
                            view?.showTargets(ArrayList(response.targets.toList()))
                    }

                    override fun onRetrofitError(t: RetrofitException) {
                        // On failure the view gets hideTargetsLoading, not an error message.
                        view?.hideProgress()
                        view?.hideTargetsLoading()
                    }

                    override fun onSubscribed(d: Disposable) {
                        addDisposable(d)
                    }
                })
        } else
            view?.onNoConnection()
    }

    // Sends deleteTarget for the target. Success calls updateTargetAt with the given position, and
    // failure calls the view's removeTarget with the same target.
    override fun updateTarget(target: Target, position: Int) {
        if (isInternetConnected) {
            view?.showProgress()
            // deleteTarget takes the id as Long, while starTarget and unstarTarget take targetId as
            // it is.
            mRestManager.deleteTarget(target.targetId.toLong())
                .subscribeOn(scheduler.ioScheduler)
                .observeOn(scheduler.mainThreadScheduler)
                .subscribe(object : BasePresenter.GarleNorServiceObserver<Response<Void>>() {
                    // The response type is Response<Void>, so success carries no body and the
                    // callback uses only the captured target and position.
                    override fun onSuccess() {
                        view?.hideProgress()
                        view?.updateTargetAt(target, position)
                    }

                    override fun onRetrofitError(t: RetrofitException) {
                        view?.hideProgress()
                        view?.removeTarget(target)
                    }

                    override fun onSubscribed(d: Disposable) {
                        addDisposable(d)
                    }
                })
        } else
            view?.onNoConnection()
    }

    // Sends starTarget: success shows the target and failure shows its details.
    override fun removeTarget(target: Target) {
        if (isInternetConnected) {
            view?.showProgress()
            mRestManager.starTarget(target.targetId)
                .subscribeOn(scheduler.ioScheduler)
                .observeOn(scheduler.mainThreadScheduler)
                .subscribe(object : BasePresenter.GarleNorServiceObserver<Response<Void>>() {
                    override fun onSuccess() {
                        // Here showTarget runs before hideProgress, the reverse of the order used
                        // in the other callbacks.
                        view?.showTarget(target)
                        view?.hideProgress()
                    }

                    override fun onRetrofitError(t: RetrofitException) {
                        view?.hideProgress()
                        view?.showTargetDetails(target)
                    }

                    override fun onSubscribed(d: Disposable) {
                        addDisposable(d)
                    }
                })
        } else
            view?.onNoConnection()
    }

    // Sends unstarTarget: success calls showTargetsEmpty and failure calls editTarget with the
    // same target.
    override fun archiveTarget(target: Target) {
        if (isInternetConnected) {
            view?.showProgress()
            mRestManager.unstarTarget(target.targetId)
                .subscribeOn(scheduler.ioScheduler)
                .observeOn(scheduler.mainThreadScheduler)
                .subscribe(object : BasePresenter.GarleNorServiceObserver<Response<Void>>() {
                    override fun onSuccess() {
                        view?.hideProgress()
                        view?.showTargetsEmpty()
                    }

                    override fun onRetrofitError(t: RetrofitException) {
                        view?.hideProgress()
                        view?.editTarget(target)
                    }

                    override fun onSubscribed(d: Disposable) {
                        addDisposable(d)
                    }
                })
        } else
            view?.onNoConnection()
    }
}
