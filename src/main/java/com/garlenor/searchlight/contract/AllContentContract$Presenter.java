package com.garlenor.searchlight.contract;

import com.garlenor.searchlight.dto.CategoryWithCounter;
import com.garlenor.searchlight.dto.ResourcesCategory;
import com.garlenor.searchlight.presenter.IBasePresenter;

/**
 * Presenter for the all-content screen, tied through IBasePresenter to AllContentContract$View
 * only.
 */
public interface AllContentContract$Presenter extends IBasePresenter<AllContentContract$View> {

	void loadCategory(ResourcesCategory category);

	/**
	 * Takes the current CategoryWithCounter together with the ResourcesCategory whose content is
	 * to be loaded.
	 */
	void loadCategoryContent(CategoryWithCounter current, ResourcesCategory category);
}
