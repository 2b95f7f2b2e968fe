package com.garlenor.searchlight.contract;

import com.garlenor.searchlight.presenter.IBasePresenter;

public interface PVPContract$Presenter extends IBasePresenter<PVPContract$View> {

	/**
	 * Takes no argument, unlike the category presenters, which are told what to load.
	 */
	void loadPvp();
}
