/*
 * Lets each request through unchanged, then copies values from three response headers into
 * LocalStorageManager. Any header that is absent leaves its stored value untouched.
 */
package com.garlenor.searchlight.data.di.module.network;

import com.garlenor.searchlight.FireBaseTracking;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;

import java.io.IOException;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenRenewInterceptor implements Interceptor {
    private LocalStorageManager localStorageManager;

    public TokenRenewInterceptor(LocalStorageManager localStorageManager, FireBaseTracking tracking) {
        this.localStorageManager = localStorageManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        // Headers are read only after proceed returns, so they come from the server's response,
        // and an IOException from proceed skips all storing.
        Response response = chain.proceed(request);

        String access_token = response.header("access_token");
        if (access_token != null) {
            localStorageManager.setSyncKey(access_token);
            // Each access_token received is stored together with the current epoch milliseconds
            // through setSyncTime.
            localStorageManager.setSyncTime(String.valueOf(new Date().getTime()));
        }

        String refresh_token = response.header("refresh_token");
        if (refresh_token != null) {
            localStorageManager.setUserId(refresh_token);
        }

        String language = response.header("token");
        if (language != null) {
            localStorageManager.setLanguage(language);
        }

        return response;
    }

}
