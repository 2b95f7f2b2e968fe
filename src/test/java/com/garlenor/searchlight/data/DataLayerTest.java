/*
 * Exercises the data layer as the NetModule providers wire it, against a MockWebServer under
 * Robolectric. setUp builds one OkHttpClient whose token-renew and authorization interceptors
 * share a LocalStorageManagerImpl, points Retrofit at the mock server's root with the provided
 * Gson converter and error-handling factory, and wraps the resulting service in a RestManager.
 * Each test enqueues canned responses first, then makes blocking RestManager calls, then reads the
 * recorded requests or the stored values. A fresh server is started for every test and shut down
 * afterwards.
 */
package com.garlenor.searchlight.data;

import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.di.module.network.NetModule;
import com.garlenor.searchlight.data.error.RetrofitException;
import com.garlenor.searchlight.data.localstoarge.LocalStorageImpl;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManagerImpl;
import com.garlenor.searchlight.data.remote.RestManager;
import com.garlenor.searchlight.dto.EventFiterRequestDto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The data layer's own chain as NetModule provides it (RestManagerImpl, Retrofit with ApiErrorHandling,
 * the token and authorization interceptors) with LocalStorageManagerImpl, against a mock server.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * Started anew for each test; its root URL is Retrofit's base URL, and it answers requests
     * with enqueued responses in the order they were enqueued.
     */
    private MockWebServer server;
    /**
     * Passed to both interceptors as well as kept here, so the test can read what sign-in wrote
     * and what later requests send.
     */
    private LocalStorageManagerImpl storage;
    private RestManager restManager;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        SearchlightApplication application = (SearchlightApplication) RuntimeEnvironment.getApplication();
        storage = new LocalStorageManagerImpl(new LocalStorageImpl(application), application);
        // The chain NetModule provides, against the mock server.
        NetModule net = new NetModule();
        // The argument order follows the provider's signature, so any new interceptor provider has
        // to be slotted in the same way.
        OkHttpClient client = net.provideOkHttpClient(net.provideRetrofitUrlManager(), net.provideHttpLoggingInterceptor(),
                net.provideTokenRenewInterceptor(storage, application.getAppComponent().getFirebaseTracking()), net.provideAuthorizationInterceptor(storage, application),
                net.provideMockInterceptor());
        // The base URL is the mock server's "/" so that endpoint paths in the recorded requests
        // appear exactly as the service declares them.
        Retrofit retrofit = net.provideRetrofit(client, server.url("/").toString(),
                net.provideGsonConverterFactory(net.provideGson()), net.provideErrorHandlingFactory());
        restManager = net.provideRestManager(net.provideRemoteService(retrofit));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void signInStoresTheTokensThatLaterRequestsRead() throws Exception {
        // The session arrives only in response headers; a body of "{}" is enough for the Gson
        // converter to succeed.
        server.enqueue(new MockResponse().setBody("{}")
                .addHeader("access_token", "access-1")
                .addHeader("refresh_token", "refresh-1")
                .addHeader("token", "id-1"));

        restManager.loginWithPassword("user@example.com", "secret").blockingFirst();
        // Enqueued before getTargets runs, because the blocking call would otherwise wait for an
        // answer that never comes.
        server.enqueue(new MockResponse().setBody("{}"));
        restManager.getTargets().blockingFirst();

        // takeRequest hands requests back in arrival order, so this one is the login and the next
        // one is getTargets.
        RecordedRequest request = server.takeRequest();
        assertEquals("/auth/login", request.getPath());
        assertEquals("user@example.com", request.getHeader("email"));
        // The next call carries the session.
        RecordedRequest next = server.takeRequest();
        assertEquals("access-1", next.getHeader("access_token"));
        assertEquals("refresh-1", next.getHeader("refresh_token"));
        // AuthorizationInterceptor sends getTimeZone() as access_token, getSyncTime() as
        // refresh_token and getUserName() as jwt_token; the renewal time is getInstallId().
        assertEquals("access-1", storage.getTimeZone());
        assertEquals("refresh-1", storage.getSyncTime());
        assertEquals("id-1", storage.getUserName());
        // Sign-in stores the current time in milliseconds there, so parsing it must give a moment
        // less than a minute ago.
        assertTrue(System.currentTimeMillis() - Long.parseLong(storage.getInstallId()) < 60_000);

        // Signing out (LoginPresenter's clear calls) ends the session those values make up.
        storage.clearUserName();
        storage.clearUnreadCount();
        storage.setSyncTime("0");
        storage.clearLanguage();
        assertNull(storage.getTimeZone());
        assertEquals("", storage.getSyncTime());
        assertEquals("", storage.getUserName());
    }

    @Test
    public void httpErrorReachesTheCallerWithTheServersErrorCode() {
        // The JSON body is what the error-handling factory parses into the error object read at
        // the assertion on the code.
        server.enqueue(new MockResponse().setResponseCode(403)
                .setBody("{\"errorCode\":\"105\",\"errorMessage\":\"locked\"}"));
        try {
            restManager.verifyUser("user@example.com").blockingFirst();
            // Reached only if the call completes without throwing.
            fail();
        } catch (RetrofitException e) {
            assertEquals(RetrofitException.Kind.HTTP, e.getKind());
            assertEquals("105", e.getmError().getErrorCode());
        }
    }

    @Test
    public void failedCompletableCallsAndLostConnectionsAreRetrofitExceptionsToo() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        // logout yields a Completable, whose blockingGet returns the failure instead of throwing
        // it, hence the cast.
        RetrofitException http = (RetrofitException) restManager.logout().blockingGet();
        assertEquals(RetrofitException.Kind.HTTP, http.getKind());

        // With the server down, the next connection attempt fails before any HTTP status exists,
        // which is what a NETWORK kind reports.
        server.shutdown();
        try {
            restManager.getTargets().blockingFirst();
            fail();
        } catch (RetrofitException e) {
            assertEquals(RetrofitException.Kind.NETWORK, e.getKind());
        }
    }

    @Test
    public void mendedCallsReachTheEndpointsTheirJobsMean() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        restManager.filterEvents(new EventFiterRequestDto()).blockingFirst();
        RecordedRequest filter = server.takeRequest();
        // Method and path are joined into one string so that a single assertion checks both.
        assertEquals("POST /v1/event/filterEvents", filter.getMethod() + " " + filter.getPath());

        server.enqueue(new MockResponse().setBody("{}"));
        restManager.deRegisterEvent(7).blockingFirst();
        // The id passed to deRegisterEvent becomes the last path segment.
        assertEquals("/v1/event/deRegisterEvent/7", server.takeRequest().getPath());
    }
}
