/*
 * Handles an intent that marks a reminder note as completed from a push notification.
 * onHandleIntent records an analytics event, cancels the shown notification by the id passed in
 * the extras, and then sends a completion request for the note through the REST manager. The three
 * dependency fields are filled by injection in onCreate, so they must be set before any intent is
 * handled. trackPushEvent uses stored flags and the configuration to decide whether analytics are
 * switched on before the event is logged.
 */
package com.garlenor.searchlight.pushnotification;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.garlenor.searchlight.FireBaseTrackingImpl;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.error.RetrofitException;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.Note;
import com.garlenor.searchlight.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class RSNotificationService extends IntentService {
    RestManager restManager;

    LocalStorageManager localStorageManager;

    FireBaseTrackingImpl tracking;

    public RSNotificationService() {
        super("RSNotificationService");
    }

    /**
     * Enables analytics and sends the event in only three cases: the tutorial is not shown, GA is
     * enabled and the first run flag is set; the tutorial is not shown and GA is disabled,
     * whatever the first run flag; or the tutorial is shown and the first run flag is set. Any
     * exception, including a failed cast of the application, is caught here and does not reach
     * onHandleIntent.
     */
    public void trackPushEvent(String category, String action, String label) {

        try {
            SearchlightApplication application = (SearchlightApplication) getApplication();

            if (!localStorageManager.getTutorialShown()) {
                if (application.getConfigurationBundle().isGaEnabled()) {
                    if (localStorageManager.getFirstRun()) {
                        tracking.setAnalyticsEnabled(true);
                        tracking.trackEvent(category, action, label);
                    }
                } else {
                    tracking.setAnalyticsEnabled(true);
                    tracking.trackEvent(category, action, label);
                }
            } else {
                if (localStorageManager.getFirstRun()) {
                    tracking.setAnalyticsEnabled(true);
                    tracking.trackEvent(category, action, label);
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((SearchlightApplication) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        SearchlightApplication application = (SearchlightApplication) getApplication();

        // Without extras there are no ids to act on, so nothing is tracked, cancelled or sent.
        if (intent != null && intent.getExtras() != null) {

            trackPushEvent("Push_notifications", "Reminder_notification_Mark_Completed", "PN_Reminder_notification_Mark_Completed");

            // getInt returns 0 when a key is absent, so a missing "rid" or "nid" gives note id 0
            // or notification id 0 rather than an error.
            int rId = intent.getExtras().getInt("rid");
            int nId = intent.getExtras().getInt("nid");


            //Dismiss notification
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(nId);

            // Only the note id reaches the request; the completed flag set on this object is not
            // passed to completeNote.
            Note note = new Note();

            note.setCompleted(true);
            note.setNoteId(rId);

            // The request runs on the IO scheduler and its result is delivered on the main thread.
            // onHandleIntent returns as soon as the request is subscribed and does not wait for
            // the response.
            restManager.completeNote(note.getNoteId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BasePresenter.GarleNorServiceObserver<Response<Void>>() {

                        @Override
                        protected void onValue(Response<Void> endUserResponse) {
                            // A value and a Retrofit error lead to the same storage call, so the
                            // outcome of the request does not change what happens here.
                            localStorageManager.getPreferenceOr(String.valueOf(4));

                        }

                        @Override
                        protected void onRetrofitError(RetrofitException retrofitError) {
                            localStorageManager.getPreferenceOr(String.valueOf(4));
                        }

                        @Override
                        protected void onSuccess() {
                        }

                        @Override
                        protected void onSubscribed(Disposable disposable) {
                        }

                    });

        }
    }
}
