/*
 * Declares an article list view that shows a ResourcesCategory or an empty state, and a presenter
 * whose one loadArticles call takes no arguments.
 */
package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.ResourcesCategory
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

interface ArticleListBaseContract {

    interface View : IBaseView {
        fun showCategory(resourcesCategory: ResourcesCategory)

        fun showEmptyList()

    }

    interface Presenter : IBasePresenter<View> {
        fun loadArticles()

    }

}
