package com.garlenor.searchlight.contract;

import com.garlenor.searchlight.dto.PVP;
import com.garlenor.searchlight.view.IBaseView;

/**
 * The view type that PVPContract$Presenter is bound to; showPvp receives one PVP result.
 */
public interface PVPContract$View extends IBaseView{
	void showEmptyState();

	void showPvp(PVP result);
}
