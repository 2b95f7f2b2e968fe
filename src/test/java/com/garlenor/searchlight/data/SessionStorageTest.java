package com.garlenor.searchlight.data;

import android.content.Context;

import com.garlenor.searchlight.data.di.module.network.TokenRenewInterceptor;
import com.garlenor.searchlight.data.localstoarge.LocalStorageImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The session values that the token interceptor stores are the ones the rest of the app reads,
 * and signing out removes them.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionStorageTest {

    @Test
    public void tokensFromASignInResponseAreStoredForTheNextRequestAndSignOutClearsThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LocalStorageManagerImpl storage = new LocalStorageManagerImpl(new LocalStorageImpl(context), context);
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{}")
                .addHeader("access_token", "access-1")
                .addHeader("refresh_token", "refresh-1")
                .addHeader("token", "id-1"));
        server.start();
        try {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new TokenRenewInterceptor(storage, null)).build();
            client.newCall(new Request.Builder().url(server.url("/auth/login")).post(okhttp3.RequestBody.create(null, "")).build())
                    .execute().close();
        } finally {
            server.shutdown();
        }

        // AuthorizationInterceptor sends getTimeZone() as access_token, getSyncTime() as
        // refresh_token and getUserName() as jwt_token; getInstallId() is when the token came.
        assertEquals("access-1", storage.getTimeZone());
        assertEquals("refresh-1", storage.getSyncTime());
        assertEquals("id-1", storage.getUserName());
        assertTrue(System.currentTimeMillis() - Long.parseLong(storage.getInstallId()) < 60_000);

        // Signing out (LoginPresenter.attemptLogin) ends the session.
        storage.clearUserName();
        storage.clearUnreadCount();
        storage.setSyncTime("0");
        storage.clearLanguage();
        assertNull(storage.getTimeZone());
        assertEquals("", storage.getSyncTime());
        assertEquals("", storage.getUserName());
    }
}
