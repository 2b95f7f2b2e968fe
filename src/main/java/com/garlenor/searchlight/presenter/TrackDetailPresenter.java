/*
 * Loads one article's details and sends activity progress updates for a track article screen. Each
 * call sends one RestManager request on the io scheduler and hands the answer to the
 * TrackArticleView on the Android main thread. restManager is filled by injection inside the
 * constructor.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.contract.TrackArticleDetail;
import com.garlenor.searchlight.data.error.RetrofitException;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.ActivityProgressResponse;
import com.garlenor.searchlight.dto.ArticleDetailsResponse;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for Track article Detail screen.
 */
public class TrackDetailPresenter{


    private TrackArticleDetail.TrackArticleView view;

    /**
     * Package-visible so TrackDetailPresenter_MembersInjector can write it directly; it is null
     * until the constructor's inject call returns.
     */
    @Inject
    RestManager restManager;



    /**
     * Unlike JobProfileActivityPresenterImpl, it does not keep the application; the application is
     * only used here to reach the component for injection.
     */
    public TrackDetailPresenter(TrackArticleDetail.TrackArticleView view, SearchlightApplication application) {
        this.view = view;
        application.getAppComponent().inject(this);
    }


    /**
     * Both ids are passed through unchanged. Here the result is shown before progress is hidden,
     * so showArticleDetails and showDetailsError run while the progress indicator is still up.
     */
    public void loadArticleDetails(String activityId, String contentId){
        view.showProgress();
        restManager.getArticleDetails( activityId,contentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter.GarleNorServiceObserver<ArticleDetailsResponse>() {
                    @Override
                    protected void onSuccess() {

                    }

                    @Override
                    protected void onValue(ArticleDetailsResponse value) {
                        view.showArticleDetails(value);
                        view.hideProgress();
                    }

                    @Override
                    protected void onRetrofitError(RetrofitException exception) {
                        view.showDetailsError(exception);
                        view.hideProgress();
                    }

                    @Override
                    protected void onSubscribed(Disposable disposable) {

                    }
                });
    }


 /**
  * status must be non-null because equals is called on it. activityId must be decimal integer
  * text, such as "42" giving 42, or Integer.parseInt throws NumberFormatException before any
  * request is made.
  */
 public void updateActivityProgress(String activityId, final String status) {
     view.showProgress();
     // Only the exact, case-sensitive string COMPLETED takes this branch and sends 3; any other
     // value, such as "completed", sends 1 through the else branch.
     if(status.equals("COMPLETED")){

     restManager.updateActivityProgress(Integer.parseInt(activityId),  3).subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(new BasePresenter.GarleNorServiceObserver<ActivityProgressResponse>() {
                 @Override
                 protected void onSuccess() {

                 }

                 @Override
                 protected void onValue(ActivityProgressResponse value) {
                     // Only statuses 202 and 403 lead to a view call. On 202 this branch also
                     // enables tracking, which the other branch never does.
                     if (value.getStatus() == 202) {
                         view.setTrackingEnabled(true);
                         view.hideProgress();
                     } else if (value.getStatus() == 403) {
                         // null is passed in place of an exception because this path has no
                         // RetrofitException, while the view still receives the status string the
                         // caller passed in.
                         view.showErrorMessage(null,status);
                         view.hideProgress();
                     }
                 }

                 @Override
                 protected void onRetrofitError(RetrofitException exception) {
                     view.showErrorMessage(exception,status);
                     view.hideProgress();
                 }

                 @Override
                 protected void onSubscribed(Disposable disposable) {

                 }
             });
  }
     else {
         // Sends the same request with 1 instead of 3. On 202 it only hides progress, and a
         // RetrofitException also just hides progress, with no error message shown.
         restManager.updateActivityProgress(Integer.parseInt(activityId),  1).subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new BasePresenter.GarleNorServiceObserver<ActivityProgressResponse>() {
                     @Override
                     protected void onSuccess() {

                     }

                     @Override
                     protected void onValue(ActivityProgressResponse value) {
                         if (value.getStatus() == 202) {

                             view.hideProgress();
                         } else if (value.getStatus() == 403) {
                             view.showErrorMessage(null,status);
                             view.hideProgress();
                         }
                     }

                     @Override
                     protected void onRetrofitError(RetrofitException exception) {
                         view.hideProgress();
                     }

                     @Override
                     protected void onSubscribed(Disposable disposable) {

                     }
                 });
     }
    }



}
