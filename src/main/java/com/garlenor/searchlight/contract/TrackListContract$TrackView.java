package com.garlenor.searchlight.contract;

import com.garlenor.searchlight.dto.DashBoardTrack;
import com.garlenor.searchlight.dto.TrackActivity;

/**
 * Does not extend IBaseView, so it declares showProgress and hideProgress itself.
 */
public interface TrackListContract$TrackView {

	void showDashboardTrack(DashBoardTrack dashBoardTrack);

	void showTrackActivity(TrackActivity trackActivity);

	void showProgress();

	void hideProgress();

	void showError(Exception e);
}
