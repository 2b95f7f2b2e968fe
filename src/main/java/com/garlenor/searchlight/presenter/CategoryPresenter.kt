/*
 * Flattens a resources category into per-subcategory counters and a total of distinct articles for
 * the category view.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.contract.CategoryContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.dto.Article
import com.garlenor.searchlight.dto.CategoryWithCounter
import com.garlenor.searchlight.dto.ResourcesCategory

/**
 * Category Presenter Object
 */
class CategoryPresenter(scheduler: BaseSchedulerProvider) : BasePresenter<CategoryContract.View>(), CategoryContract.Presenter {

    fun inject(mAppComponent: AppComponent) {
        mAppComponent.inject(this)
    }

    /**
     * Each counter holds its subcategory's raw article count, duplicates included, while
     * resourceCount counts each article id once. For example, ids {1,2} and {2,3} give counters 2
     * and 2 and a total of 3. A null category or an empty list only hides the progress indicator.
     */
    override fun openCategory(category: ResourcesCategory?) {
        val articles: ArrayList<Article> = ArrayList<Article>()
        val categoriesWithCounters: ArrayList<CategoryWithCounter> = ArrayList<CategoryWithCounter>()
        if (category?.categoryList?.isNotEmpty() == true) {
            val idMap: HashSet<Any?> = HashSet<Any?>()
            var resourceCount = 0
            for (aux in category.categoryList) {
                categoriesWithCounters.add(CategoryWithCounter(false, aux.categoryName, aux.articleList.size))
                for (article in aux.articleList) {
                    if (!idMap.contains(article.id)) {
                        resourceCount++
                        idMap.add(article.id)
                        articles.add(article)
                    }
                }
            }
            view?.showCategories(categoriesWithCounters, resourceCount)
        } else {
            view?.hideProgress4()
        }
    }

}
