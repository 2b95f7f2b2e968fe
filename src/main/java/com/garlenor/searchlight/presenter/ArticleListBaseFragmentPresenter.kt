/*
 * Presenter that loads resource categories and shows them in a list view. inject must run before
 * loadArticles, because it passes this presenter to the AppComponent, which is expected to fill
 * the lateinit restManager and application fields. The request runs on the io scheduler and is
 * observed on the main thread, and its Disposable goes to the base presenter.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.contract.ArticleListBaseContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.ResourcesCategory

import io.reactivex.disposables.Disposable

class ArticleListBaseFragmentPresenter(private val schedulerProvider: BaseSchedulerProvider) : BasePresenter<ArticleListBaseContract.View>(),
        ArticleListBaseContract.Presenter {

    lateinit var application: SearchlightApplication
    lateinit var restManager: RestManager
    fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    /**
     * When offline, no request is made and only onNoConnection is called. On success the whole
     * ResourcesCategory response goes to showCategory.
     */
    override fun loadArticles() {
        if (isInternetConnected) {
            view?.showProgress()

            restManager.getResourceCategories()
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainThreadScheduler)
                    .subscribe(object : GarleNorServiceObserver<ResourcesCategory>() {
                        override fun onValue(response: ResourcesCategory) {
                            view?.hideProgress()
                            view?.showCategory(response)
                        }

                        // Any Retrofit failure hides progress and shows the empty-list state
                        // rather than an error message.
                        override fun onRetrofitError(t: RetrofitException) {
                            view?.hideProgress()
                            view?.showEmptyList()
                        }

                        override fun onSubscribed(d: Disposable) {
                            addDisposable(d)
                        }
                    })
        } else {
            view?.onNoConnection()
        }
    }
}
