package com.garlenor.searchlight.contract;

import com.garlenor.searchlight.dto.Article;
import com.garlenor.searchlight.view.IBaseView;

import java.util.List;

/**
 * The view type that AllContentContract$Presenter is bound to through IBasePresenter.
 */
public interface AllContentContract$View extends IBaseView{

	void showEmptyState();

	void showArticles(List<Article> articleList);
}
