/*
 * Dagger module binding the key-value storage layers as singletons: LocalStorageImpl over the
 * Context, then LocalStorageManagerImpl built on that same LocalStorage instance.
 */
package com.garlenor.searchlight.data.di.module.preference

import android.content.Context
import com.garlenor.searchlight.data.localstoarge.LocalStorage
import com.garlenor.searchlight.data.localstoarge.LocalStorageImpl
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.data.localstoarge.LocalStorageManagerImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class LocalStorageModule {
    @Provides
    @Singleton
    fun provideLocalStorage(context: Context): LocalStorage {
        return LocalStorageImpl(context)
    }

    /**
     * Depends on provideLocalStorage, so both layers share one LocalStorage and one Context.
     */
    @Provides
    @Singleton
    fun provideLocalStorageManager(localStorage: LocalStorage, context: Context): LocalStorageManager {
        return LocalStorageManagerImpl(localStorage, context)
    }
}
