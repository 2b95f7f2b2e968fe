/*
 * Presenter for the article list of a resources category. loadCategory shows every article once,
 * or an empty state. loadCategoryContent narrows the list to one named category, or every unique
 * article for the default all entry, then shuffles it. collectUniqueArticles is the step both
 * share.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.contract.AllContentContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.dto.Article
import com.garlenor.searchlight.dto.CategoryWithCounter
import com.garlenor.searchlight.dto.ResourcesCategory

class AllContentPresenter(scheduler: BaseSchedulerProvider) : BasePresenter<AllContentContract.View>(),
    AllContentContract.Presenter {
    override fun loadCategory(category: ResourcesCategory?) {
        // A null category, null list or empty list all lead to showEmptyState. Categories that
        // hold no articles still call showArticles with an empty list.
        if (category?.categoryList != null && category.categoryList.size > 0) {
            view?.showArticles(collectUniqueArticles(category))
        } else {
            view?.showEmptyState()
        }
    }

    fun collectUniqueArticles(category: ResourcesCategory?): List<Article> {
        val articleList = mutableListOf<Article>()
        if (category?.categoryList != null && category.categoryList.size > 0) {
            // Ids are compared with equals and hashCode, and the first occurrence wins in category
            // order. For example, categories with ids [1,2] and [2,3] give articles 1, 2, 3.
            val ids = HashSet<Any>()
            for (withArticles in category.categoryList) {
                for (each in withArticles.articleList) {
                    if (!ids.contains(each.id)) {
                        ids.add(each.id)
                        articleList.add(each)
                    }
                }
            }
        }
        return articleList
    }

    override fun loadCategoryContent(
        counter: CategoryWithCounter?,
        category: ResourcesCategory?
    ) {
        val content = mutableListOf<Article>()
        // A null counter is treated the same as the all entry.
        if (counter == null || counter.isDefaultAllCategory) {
            content.clear()
            content.addAll(collectUniqueArticles(category))
        } else {
            if (category != null) {
                for (articleListDto in category.categoryList) {
                    // Names must match exactly. Every category with that name adds its articles,
                    // and these are not de-duplicated, unlike the all case.
                    if (counter.name == articleListDto.categoryName) {
                        content.addAll(articleListDto.articleList)
                    }
                }
            }
        }

        // randomly shuffle the results every time
        content.shuffle()
        // An empty result, such as a name with no match, still goes to showArticles rather than
        // showEmptyState.
        view?.showArticles(content)
    }

    fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
    }
}
