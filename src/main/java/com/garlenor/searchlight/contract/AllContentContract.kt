package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.Article
import com.garlenor.searchlight.dto.CategoryWithCounter
import com.garlenor.searchlight.dto.ResourcesCategory
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

interface AllContentContract {
    /**
     * Presenter for the all-content screen, tied through IBasePresenter to AllContentContract.View
     * only.
     */
    interface Presenter : IBasePresenter<View> {

        fun loadCategory(category: ResourcesCategory?)

        /**
         * Takes the current CategoryWithCounter together with the ResourcesCategory whose content is
         * to be loaded.
         */
        fun loadCategoryContent(current: CategoryWithCounter?, category: ResourcesCategory?)
    }

    /**
     * The view type that AllContentContract.Presenter is bound to through IBasePresenter.
     */
    interface View : IBaseView {

        fun showEmptyState()

        fun showArticles(articleList: List<@JvmSuppressWildcards Article>?)
    }
}
