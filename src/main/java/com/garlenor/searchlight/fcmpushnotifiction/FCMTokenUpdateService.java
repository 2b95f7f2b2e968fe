/*
 * Updates the device id on the server from an IntentService, either registering the stored sync
 * token or clearing it. The boolean extra REGISTER_UNREGISTER chooses the path. RestManager and
 * LocalStorageManager are injected in onCreate, before any intent is handled, and each call's
 * outcome is written back through setVersion and setLastSearch.
 */
package com.garlenor.searchlight.fcmpushnotifiction;

import android.app.IntentService;
import android.content.Intent;
import android.os.ResultReceiver;

import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.error.RetrofitException;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.presenter.BasePresenter;
import com.garlenor.searchlight.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class FCMTokenUpdateService extends IntentService {
    /**
     * Package-private so the members injector can set these two fields.
     */
    RestManager restManager;
    LocalStorageManager localStorage;

    public FCMTokenUpdateService() {
        super("FCMTokenUpdateService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((SearchlightApplication) getApplication()).getAppComponent().inject(this);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // A missing extra reads as false, so an intent without it takes the unregister path.
            if (intent.getBooleanExtra("REGISTER_UNREGISTER", false)) {
                final String syncToken = localStorage.getSyncToken();
                final String accessToken = localStorage.getAccessToken();
                // Registers only when a sync token is stored and it differs from the stored access
                // token; otherwise this intent does nothing.
                if (syncToken != null && !syncToken.equals(accessToken))
                    restManager.updateDeviceId(syncToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BasePresenter.GarleNorServiceObserver<ResponseBody>() {

                        @Override
                        protected void onValue(ResponseBody value) {
                            // Success stores the token through both setters, the same state
                            // onNewToken in FCMGarleNorService leaves after a successful update.
                            localStorage.setLastSearch(syncToken);
                            localStorage.setVersion(syncToken);
                        }

                        @Override
                        protected void onSubscribed(Disposable d) {

                        }

                        @Override
                        protected void onRetrofitError(RetrofitException e) {
                            // Unlike the failure path in onNewToken, this leaves setLastSearch
                            // unchanged and only clears setVersion.
                            localStorage.setVersion(null);
                        }

                        @Override
                        protected void onSuccess() {

                        }
                    });
            } else {
                // Sends the literal NO_DEVICE_ID in place of a token. setVersion is cleared
                // whatever the result, and the caller's receiver hears when the server has answered.
                final ResultReceiver unregistered = intent.getParcelableExtra("UNREGISTERED");
                // doFinally fires after onValue or onRetrofitError alike, sending result code 0
                // with no data. When no UNREGISTERED extra was passed, the callback is skipped.
                restManager.updateDeviceId("NO_DEVICE_ID").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> { if (unregistered != null) unregistered.send(0, null); }).subscribe(new BasePresenter.GarleNorServiceObserver<ResponseBody>() {

                    @Override
                    protected void onValue(ResponseBody value) {
                        localStorage.setVersion(null);
                    }

                    @Override
                    protected void onSubscribed(Disposable d) {
                    }

                    @Override
                    protected void onRetrofitError(RetrofitException e) {
                        localStorage.setVersion(null);
                    }

                    @Override
                    protected void onSuccess() {

                    }
                });
            }
        } catch (Exception e) {
            // Exceptions thrown while setting up either request are only logged; server errors
            // reach onRetrofitError instead.
            LogUtils.Companion.debug("fcm token register", e.getMessage());
        }


    }
}
