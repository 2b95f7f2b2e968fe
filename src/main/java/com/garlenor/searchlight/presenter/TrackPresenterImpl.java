/*
 * Loads the dashboard track for a track list screen. One RestManager request runs on the io
 * scheduler, and on the main thread the view gets the whole DashBoardTrack plus one activity
 * picked from it, or the RetrofitException on failure.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.contract.TrackListContract;
import com.garlenor.searchlight.data.error.RetrofitException;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.DashBoardTrack;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for Track List screen.
 */
public class TrackPresenterImpl {

    private TrackListContract.TrackView view;

    @Inject
    RestManager restManager;

    /**
     * Injection runs inside the constructor, so restManager is ready once the object exists.
     */
    public TrackPresenterImpl(TrackListContract.TrackView view, SearchlightApplication application) {
        this.view = view;
        application.getAppComponent().inject(this);

    }

    public void loadTrackDashboard() {
        view.showProgress();
        restManager.getDashBoardTrack().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter.GarleNorServiceObserver<DashBoardTrack>() {
                    @Override
                    protected void onSuccess() {

                    }

                    @Override
                    protected void onValue(DashBoardTrack value) {
                        // The whole track is shown first, then the single activity chosen below.
                        view.showDashboardTrack(value);
                        // A finished track shows its first activity instead of the upcoming one
                        if (value.getPercentage() == 100) {
                            // Needs the first module to contain at least one activity when the
                            // percentage is 100, since get(0) is called on both lists.
                            view.showTrackActivity(value.getModuleList().get(0).getActivityList().get(0));
                        } else {
                            // Any percentage other than exactly 100, for example 99, takes this
                            // branch.
                            view.showTrackActivity(value.getUpcomingActivity());
                        }

                        view.hideProgress();

                    }

                    @Override
                    protected void onRetrofitError(RetrofitException exception) {
                        view.hideProgress();
                        view.showError(exception);
                    }

                    @Override
                    protected void onSubscribed(Disposable disposable) {

                    }
                });
    }
}
