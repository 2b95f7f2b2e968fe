package com.garlenor.searchlight.contract;

import com.garlenor.searchlight.dto.ArticleDetailsResponse;

public interface TrackArticleDetail$TrackArticleView {
	/**
	 * Takes both the exception and a message string, unlike showDetailsError, which takes only the
	 * exception.
	 */
	void showErrorMessage(Exception e, String errorMessage);

	void showArticleDetails(ArticleDetailsResponse articleDetailsResponse);

	void showProgress();

	void hideProgress();

	void showDetailsError(Exception detailsError);

	void setTrackingEnabled(boolean trackingEnabled);
}
