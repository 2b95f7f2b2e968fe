package com.garlenor.searchlight.contract;

import com.garlenor.searchlight.dto.ResourcesCategory;
import com.garlenor.searchlight.presenter.IBasePresenter;

/**
 * Presenter tied through IBasePresenter to CategoryContract$View; opening works on a single
 * ResourcesCategory.
 */
public interface CategoryContract$Presenter extends IBasePresenter<CategoryContract$View> {

	void openCategory(ResourcesCategory category);
}
