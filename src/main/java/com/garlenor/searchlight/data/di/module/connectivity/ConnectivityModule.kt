/*
 * Dagger module providing one singleton InternetHelper, built as InternetHelperImpl from the
 * Context that the enclosing component must supply.
 */
package com.garlenor.searchlight.data.di.module.connectivity

import android.content.Context
import com.garlenor.searchlight.data.internet.InternetHelper
import com.garlenor.searchlight.data.internet.InternetHelperImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ConnectivityModule {
    @Provides
    @Singleton
    fun provideInternetHelper(context: Context): InternetHelper {
        return InternetHelperImpl(context)
    }
}
