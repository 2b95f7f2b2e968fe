package com.garlenor.searchlight.contract;

import com.garlenor.searchlight.dto.CategoryWithCounter;
import com.garlenor.searchlight.view.IBaseView;

import java.util.List;

/**
 * The view type that CategoryContract$Presenter is bound to; it receives the whole list plus one
 * int position.
 */
public interface CategoryContract$View extends IBaseView{
	void showCategories(List<CategoryWithCounter> categories, int position);

	void hideProgress4();
}
