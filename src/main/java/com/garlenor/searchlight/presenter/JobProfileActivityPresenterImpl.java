/*
 * Runs the requests behind a job profile screen's steps. Each request method sends one RestManager
 * call: load all steps, or save or submit step one, two or four. The call runs on the io
 * scheduler, and the AllStepsResponse or RetrofitException comes back on the Android main thread
 * to a view method for that request. Every request's Disposable goes into one shared
 * CompositeDisposable, which onDetach clears. restManager is filled inside the constructor, so
 * every request method relies on construction having finished. The variants that take a boolean
 * never send it to the server and only hand it back to the view with the outcome.
 */
package com.garlenor.searchlight.presenter;

import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.contract.JobProfileActivityContract;
import com.garlenor.searchlight.data.error.RetrofitException;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.AllStepsResponse;
import com.garlenor.searchlight.dto.StepFourRequest;
import com.garlenor.searchlight.dto.StepOneRequest;
import com.garlenor.searchlight.dto.StepTwoRequest;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds no per-request state, so several requests may be in flight at once, and each reports only
 * through its own anonymous observer.
 */
public class JobProfileActivityPresenterImpl {

    /**
     * Receives every progress and result call and is never null-checked, so a null view fails on
     * the first call made to it.
     */
    private JobProfileActivityContract.ProfileActivityView view;

    /**
     * Package-visible and non-final so JobProfileActivityPresenterImpl_MembersInjector can assign
     * it directly; it is null until the constructor's inject call has run.
     */
    @Inject
    RestManager restManager;

    private SearchlightApplication application;

    /** The requests in flight, cancelled by onDetach when the screen goes. */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Injection happens inside the constructor, so restManager is already set when the caller gets
     * the object and can call any request method.
     */
    public JobProfileActivityPresenterImpl(JobProfileActivityContract.ProfileActivityView view, SearchlightApplication application) {
        this.view = view;
        this.application = application;
        application.getAppComponent().inject(this);
    }

    /**
     * clear disposes every tracked request and empties the set but, unlike dispose, leaves the
     * CompositeDisposable usable, so this presenter can start new requests afterwards; disposed
     * requests stop calling back into the view.
     */
    public void onDetach() {
        disposables.clear();
    }


    public void loadAllSteps() {
        view.showProgress();
        // subscribeOn puts the network call on the io pool and observeOn moves the callbacks to
        // the main thread, so every view method below runs on the main thread.
        restManager.getAllSteps().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter.GarleNorServiceObserver<AllStepsResponse>() {
                    // Left empty: this request's view updates all happen in onValue and
                    // onRetrofitError.
                    @Override
                    protected void onSuccess() {
                    }

                    @Override
                    protected void onValue(AllStepsResponse value) {
                        // Progress is hidden before the result is handed over, the same order
                        // every success and error path in this class except submitStepFourFlagged
                        // uses.
                        view.hideProgress();
                        view.showStepsSubmitted(value);
                    }

                    @Override
                    protected void onRetrofitError(RetrofitException exception) {
                        view.hideProgress();
                        view.showLoadError(exception);

                    }

                    @Override
                    protected void onSubscribed(Disposable disposable) {
                        // Registering at subscribe time is what lets onDetach cancel a request
                        // that has not answered yet.
                        disposables.add(disposable);
                    }
                });
    }


    /**
     * Calls restManager.updateStepTwo. updateStepTwoFlagged makes the same call and differs only
     * in which view methods it reports to and the flag it passes on.
     */
    public void updateStepTwo(StepTwoRequest request) {
        view.showProgress();
        restManager.updateStepTwo(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter.GarleNorServiceObserver<AllStepsResponse>() {
                    @Override
                    protected void onSuccess() {
                    }

                    @Override
                    protected void onValue(AllStepsResponse value) {
                        view.hideProgress();
                        view.showStepsUpdated(value);
                    }

                    @Override
                    protected void onRetrofitError(RetrofitException exception) {
                        view.hideProgress();
                        view.showInitError(exception);
                    }

                    @Override
                    protected void onSubscribed(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });
    }


    /**
     * isFlagEnabled is final so the anonymous observer can capture it, and it is passed unchanged
     * to both the success and the error view method.
     */
    public void updateStepTwoFlagged(StepTwoRequest request, final boolean isFlagEnabled) {
        view.showProgress();
        restManager.updateStepTwo(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter.GarleNorServiceObserver<AllStepsResponse>() {
                    @Override
                    protected void onSuccess() {
                    }

                    @Override
                    protected void onValue(AllStepsResponse value) {
                        view.hideProgress();
                        view.showStepsUpdatedWithFlag(value, isFlagEnabled);

                    }

                    @Override
                    protected void onRetrofitError(RetrofitException exception) {
                        view.hideProgress();
                        view.showSubmitError(exception, isFlagEnabled);


                    }

                    @Override
                    protected void onSubscribed(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });
    }

    /**
     * Posts step one. isFlag is not part of the request; it is only passed back to
     * showStepsSavedWithFlag or showLoadErrorWithRetry.
     */
    public void submitStepOne(final StepOneRequest stepOneRequest, final boolean isFlag) {
        view.showProgress();
        restManager.submitStepOne(stepOneRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter.GarleNorServiceObserver<AllStepsResponse>() {
                    @Override
                    protected void onSuccess() {
                    }

                    @Override
                    protected void onValue(AllStepsResponse value) {
                        view.hideProgress();
                        view.showStepsSavedWithFlag(value, isFlag);
                    }

                    @Override
                    protected void onRetrofitError(RetrofitException exception) {
                        view.hideProgress();
                        view.showLoadErrorWithRetry(exception, isFlag);
                    }

                    @Override
                    protected void onSubscribed(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });
    }

    /**
     * Uses restManager.submitStepTwo rather than updateStepTwo. Success goes to showSteps and
     * failure to showFinishError.
     */
    public void submitStepTwo(StepTwoRequest stepTwoRequest) {
        view.showProgress();
        restManager.submitStepTwo(stepTwoRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter.GarleNorServiceObserver<AllStepsResponse>() {
                    @Override
                    protected void onSuccess() {

                    }

                    @Override
                    protected void onValue(AllStepsResponse value) {
                        view.hideProgress();
                        view.showSteps(value);
                    }

                    @Override
                    protected void onRetrofitError(RetrofitException exception) {
                        view.hideProgress();
                        view.showFinishError(exception);
                    }

                    @Override
                    protected void onSubscribed(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });
    }


    /**
     * Sends the same request as submitStepTwo, with isFlag passed on to showStepsWithFlag on
     * success or showDeleteError on failure.
     */
    public void submitStepTwoFlagged(StepTwoRequest stepTwoRequest, final boolean isFlag) {
        view.showProgress();
        restManager.submitStepTwo(stepTwoRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter.GarleNorServiceObserver<AllStepsResponse>() {
                    @Override
                    protected void onSuccess() {

                    }

                    @Override
                    protected void onValue(AllStepsResponse value) {
                        view.hideProgress();
                        view.showStepsWithFlag(value, isFlag);
                    }

                    @Override
                    protected void onRetrofitError(RetrofitException exception) {
                        view.hideProgress();
                        view.showDeleteError(exception, isFlag);
                    }

                    @Override
                    protected void onSubscribed(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });
    }


    /**
     * Posts step four. Success goes to showStepsSaved and a RetrofitException goes to
     * showStepError.
     */
    public void submitStepFour(StepFourRequest stepFourRequest) {
        view.showProgress();
        restManager.submitStepFour(stepFourRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter.GarleNorServiceObserver<AllStepsResponse>() {
                    @Override
                    protected void onSuccess() {
                    }

                    @Override
                    protected void onValue(AllStepsResponse value) {
                        view.hideProgress();
                        view.showStepsSaved(value);
                    }

                    @Override
                    protected void onRetrofitError(RetrofitException exception) {
                        view.hideProgress();
                        view.showStepError(exception);

                    }

                    @Override
                    protected void onSubscribed(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });
    }


    /**
     * Unlike the other request methods, it calls showContent rather than showProgress before
     * sending, and both outcomes call onProfileLoadStarted instead of hideProgress before
     * reporting with isFlagged.
     */
    public void submitStepFourFlagged(StepFourRequest stepFourRequest, final boolean isFlagged) {
        view.showContent();
        restManager.submitStepFour(stepFourRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter.GarleNorServiceObserver<AllStepsResponse>() {
                    @Override
                    protected void onSuccess() {
                    }

                    @Override
                    protected void onValue(AllStepsResponse value) {
                        view.onProfileLoadStarted();
                        view.showStepsSubmittedWithFlag(value, isFlagged);
                    }

                    @Override
                    protected void onRetrofitError(RetrofitException exception) {
                        view.onProfileLoadStarted();
                        view.showSaveError(exception, isFlagged);

                    }

                    @Override
                    protected void onSubscribed(Disposable disposable) {
                        disposables.add(disposable);
                    }
                });
    }
}
