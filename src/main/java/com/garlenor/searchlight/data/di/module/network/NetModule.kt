/*
 * Dagger module that assembles the networking stack as a chain of singletons. Interceptors feed an
 * OkHttpClient, which, together with the base URL, the Gson converter and the error-handling call
 * adapter, builds a Retrofit. That Retrofit creates RemoteService, which is wrapped in
 * RestManagerImpl. Dagger orders the providers by their parameter types, so each one runs only
 * after its inputs exist. The token-renew and authorization interceptors both receive the same
 * LocalStorageManager singleton.
 */
package com.garlenor.searchlight.data.di.module.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.garlenor.searchlight.FireBaseTrackingImpl
import com.garlenor.searchlight.R
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.data.error.ApiErrorHandling
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.data.remote.RemoteService
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.data.remote.RestManagerImpl
import dagger.Module
import dagger.Provides
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton

@Module
class NetModule {

    @Provides
    @Singleton
    fun provideTokenRenewInterceptor(ipreference: LocalStorageManager, mFireBaseTracking: FireBaseTrackingImpl): TokenRenewInterceptor {
        return TokenRenewInterceptor(ipreference, mFireBaseTracking)
    }

    @Provides
    @Singleton
    @JvmSuppressWildcards
    fun provideGson(): Gson {
        return GsonBuilder().create()
    }

    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor() =
            HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }

    @Provides
    @Singleton
    fun provideMockInterceptor() =
            MockInterceptor()

    @Provides
    @Singleton
    fun provideRetrofitUrlManager(): RetrofitUrlManager =
            RetrofitUrlManager.getInstance()

    @Provides
    @Singleton
    fun provideAuthorizationInterceptor(localStorageManager: LocalStorageManager, application: SearchlightApplication): AuthorizationInterceptor {
        return AuthorizationInterceptor(localStorageManager, application)
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(retrofitUrlManager: RetrofitUrlManager,
                            loggingInterceptor: HttpLoggingInterceptor,
                            tokenRenewInterceptor: TokenRenewInterceptor,
                            authorizationInterceptor: AuthorizationInterceptor,
                            mockInterceptor: MockInterceptor): OkHttpClient =
            OkHttpClient.Builder().apply {
                // OkHttp runs interceptors in the order they are added, so token renewal sees each
                // request before authorization does. RetrofitUrlManager.with then adds its own
                // interceptor to this builder and returns the same builder, letting base URLs be
                // swapped at runtime.
                addInterceptor(tokenRenewInterceptor)
                addInterceptor(authorizationInterceptor)

            }.let { retrofitUrlManager.with(it) }
                    .run {
                        // Both timeouts are one minute, so a stalled connect or a silent read
                        // fails after sixty seconds.
                        connectTimeout(1, TimeUnit.MINUTES)
                        readTimeout(1, TimeUnit.MINUTES)
                        build()
                    }

    /**
     * The base URL is read from the server_url string resource and bound under the
     * RestManager.SERVER_BASE_URL name, so provideRetrofit gets this String and not another.
     * Retrofit rejects a base URL whose path does not end in a slash.
     */
    @Provides
    @Singleton
    @Named(RestManager.SERVER_BASE_URL)
    fun provideServerUrl(application: SearchlightApplication): String =
            application.getString(R.string.server_url)

    @Provides
    @Singleton
    fun provideGsonConverterFactory(gson: Gson): GsonConverterFactory =
            GsonConverterFactory.create(gson)

    /**
     * The ApiErrorHandling factory is bound to the bare CallAdapter.Factory type, so a second
     * provider of that type would clash.
     */
    @Provides
    @Singleton
    fun provideErrorHandlingFactory() : CallAdapter.Factory =
            ApiErrorHandling.create()


    @Provides
    @Singleton
    fun provideRetrofit(
            okHttpClient: OkHttpClient,
            @Named(RestManager.SERVER_BASE_URL) serverBaseUrl: String,
            gsonConverterFactory: GsonConverterFactory,
            errorHandlingFactory: CallAdapter.Factory): Retrofit =
            Retrofit.Builder().apply {
                client(okHttpClient)
                baseUrl(serverBaseUrl)
                addConverterFactory(gsonConverterFactory)
                addCallAdapterFactory(errorHandlingFactory)
            }.build()


    /**
     * Retrofit generates the RemoteService implementation from the interface's annotations.
     */
    @Provides
    @Singleton
    fun provideRemoteService(retrofit: Retrofit): RemoteService =
            retrofit.create(RemoteService::class.java)

    /**
     * Exposes the service as RestManager, built as RestManagerImpl around the generated
     * RemoteService.
     */
    @Provides
    @Singleton
    fun provideRestManager(remoteService: RemoteService): RestManager =
            RestManagerImpl(remoteService)

}
