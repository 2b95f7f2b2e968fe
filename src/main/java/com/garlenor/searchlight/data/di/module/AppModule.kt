/*
 * Supplies application-wide dependencies to Dagger, all derived from the one Application passed to
 * the constructor. Every provider is @Singleton, so each binding is built once per component that
 * installs this module and then reused. Bindings chain: Context feeds Resources,
 * FirebaseAnalytics, the Typeface and RootBeer, while FirebaseAnalytics feeds FireBaseTrackingImpl
 * and RootBeer feeds RootCheckerImpl.
 */
package com.garlenor.searchlight.data.di.module

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface

import com.google.firebase.analytics.FirebaseAnalytics
import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.FireBaseTrackingImpl
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.ThreadSchedulerProvider
import com.garlenor.searchlight.data.async.Async
import com.garlenor.searchlight.data.async.AsyncImpl
import com.garlenor.searchlight.data.rootchecker.RootChecker
import com.garlenor.searchlight.data.rootchecker.RootCheckerImpl
import com.garlenor.searchlight.dto.ConfigurationBundle
import com.garlenor.searchlight.utils.FontAwesomeManager
import com.scottyab.rootbeer.RootBeer
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 *  The App module used to provide all the application level dependencies
 */
@Module
class AppModule constructor(private val application: Application) {

    @Provides
    @Singleton
    fun getSearchlightApplication(): SearchlightApplication {
        // The cast throws ClassCastException if the constructor was given any Application other
        // than SearchlightApplication, and the Context provider below uses the same cast.
        return application as SearchlightApplication
    }

    @Provides
    @Singleton
    fun getContext(): Context {
        // Context is the application object itself, so every dependent here gets the application
        // context, never an Activity's.
        return application as SearchlightApplication
    }

    @Provides
    @Singleton
    fun getResources(context: Context): Resources {
        return context.resources
    }

    @Provides
    @Singleton
    fun provideConfigurationBundle(): ConfigurationBundle {
        return ConfigurationBundle()
    }

    @Provides
    @Singleton
    fun provideSchedulerProvider(): BaseSchedulerProvider {
        return ThreadSchedulerProvider()
    }

    @Provides
    @Singleton
    fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }

    @Provides
    @Singleton
    fun provideTypeface(context: Context): Typeface {
        // Typeface is bound by type alone, so every plain Typeface injection in the graph receives
        // this one instance.
        return FontAwesomeManager.getTypeface(context)
    }

    @Provides
    @Singleton
    fun provideAsync(): Async {
        return AsyncImpl()
    }

    @Provides
    @Singleton
    fun provideRootBeer(context: Context): RootBeer {
        return RootBeer(context)
    }

    @Provides
    @Singleton
    fun provideFireBaseTracking(firebaseAnalytics: FirebaseAnalytics): FireBaseTrackingImpl {
        // Bound as the concrete class, so consumers must request FireBaseTrackingImpl itself.
        return FireBaseTrackingImpl(firebaseAnalytics)
    }

    @Provides
    @Singleton
    fun provideRootChecker(rootBeer: RootBeer): RootChecker {
        return RootCheckerImpl(rootBeer)
    }
}
