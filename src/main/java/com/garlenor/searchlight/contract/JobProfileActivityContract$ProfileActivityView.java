package com.garlenor.searchlight.contract;

import com.garlenor.searchlight.data.error.RetrofitException;
import com.garlenor.searchlight.dto.AllStepsResponse;

/**
 * Unlike the other view contracts here, this does not extend IBaseView, so it declares its own
 * progress methods.
 */
public interface JobProfileActivityContract$ProfileActivityView {
	
	void showSteps(AllStepsResponse curStep);
	
	void showProgress();

	void hideProgress();

	void showStepsSaved(AllStepsResponse allStepsResponse);

	/**
	 * showSendResume is passed with the save, delete, submit and retry errors, so each error
	 * carries the same flag as its success callback.
	 */
	void showSaveError(RetrofitException retrofitException, boolean showSendResume);

	void showInitError(RetrofitException retrofitException);

	void setButtonsEnabled(boolean enabled, boolean showSendResume);

	void showStepsUpdated(AllStepsResponse allStepsResponse);

	void showDeleteError(RetrofitException retrofitException, boolean showSendResume);

	void showStepsSubmitted(AllStepsResponse allStepsResponse);

	void showSubmitError(RetrofitException retrofitException, boolean showSendResume);

	void showStepProgress(int step);

	void showStepError(RetrofitException retrofitException);

	void showFinishError(RetrofitException retrofitException);

	/**
	 * The WithFlag variants mirror showStepsSaved, showStepsSubmitted, showStepsUpdated and
	 * showSteps and add showSendResume. Keep each pair in step when either one changes.
	 */
	void showStepsSavedWithFlag(AllStepsResponse allStepsResponse, boolean showSendResume);

    void showStepsSubmittedWithFlag(AllStepsResponse allStepsResponse, boolean showSendResume);

    void showLoadError(RetrofitException retrofitException);

    void showLoadErrorWithRetry(RetrofitException retrofitException, boolean showSendResume);

    void showStepsUpdatedWithFlag(AllStepsResponse allStepsResponse, boolean showSendResume);

    void showStepsWithFlag(AllStepsResponse allStepsResponse, boolean showSendResume);

    void onProfileLoadStarted();

	void showContent();
}
