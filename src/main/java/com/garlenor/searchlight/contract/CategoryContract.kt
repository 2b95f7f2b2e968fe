package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.CategoryWithCounter
import com.garlenor.searchlight.dto.ResourcesCategory
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

interface CategoryContract {
    /**
     * Presenter tied through IBasePresenter to CategoryContract.View; opening works on a single
     * ResourcesCategory.
     */
    interface Presenter : IBasePresenter<View> {

        fun openCategory(category: ResourcesCategory?)
    }

    /**
     * The view type that CategoryContract.Presenter is bound to; it receives the whole list plus one
     * int position.
     */
    interface View : IBaseView {
        fun showCategories(categories: List<@JvmSuppressWildcards CategoryWithCounter>?, position: Int)

        fun hideProgress4()
    }
}
