/*
 * Contract for app-wide session, settings and sync state: login status, user and device identity,
 * tokens, locale, notification toggles, unread counters and paging values. LocalStorageModule
 * supplies one LocalStorageManagerImpl built from LocalStorage and a Context. NetModule hands that
 * same instance to the token-renew and authorization interceptors. Several getters return a
 * nullable Boolean, so callers must handle null as well as true and false.
 */
package com.garlenor.searchlight.data.localstoarge

import com.garlenor.searchlight.dto.UnreadCount

interface LocalStorageManager {

    /**
     * This empty companion object gives code a LocalStorageManager.Companion receiver for
     * extension members.
     */
    companion object

    fun isLoggedIn(): Boolean
    fun clearSession()
    fun getFirstRun() : Boolean?
    fun setFirstRun(value: Boolean?)

    fun setUserId(value: String)

    fun clearUserId()

    fun getUserId() : String

    fun getUserName() : String

    fun setUserName(value: String)

    fun clearUserName()

    fun setLanguage(value: String)

    fun clearLanguage()

    fun getLanguageFlag() : Boolean?

    fun setSoundEnabled(value: Boolean)

    fun getSoundEnabled() : Boolean?

    fun setNotificationEnabled(value: Boolean?)

    fun getNotificationEnabled() : Boolean?

    fun setVibrationEnabled(value: Boolean)

    fun setPushEnabled(value: Boolean?)

    fun getPushEnabled() : Boolean?

    fun setLocationEnabled(value: Boolean)

    fun getLocationEnabled() : Boolean?

    fun setVibrationFlag(value: Boolean?)

    fun setAccessToken(value: String)

    fun getRefreshToken(): String
    fun getAccessToken(): String
    fun clearCache()
    fun setDeviceToken(value: String)
    fun getDeviceToken(): String
    fun clearDeviceToken()
    fun setVersion(value: String?)
    fun getVersion(): Int

    fun setRegion(value: String?)

    fun getRegion(): String

    fun setCountry(value: String)

    fun getCountry(): String

    /**
     * Returns an Int alongside the append, in the same shape as LocalStorage.addToStringSet, which
     * returns the resulting set size.
     */
    fun appendValue(key: String, value: String) : Int

    fun getPreferenceOr(key: String): String?

    fun setRetryCount(value: Int)

    fun getRetryCount(): Int
    fun getSyncFlag(): Boolean?
    fun setSyncKey(value: String)
    fun setSyncToken(value: String)
    fun setSyncTime(value: String)
    fun getSyncKey(): String?
    fun getSyncToken(): String
    fun getSyncTime(): String
    /**
     * Declared non-null, so an implementation must return a Set rather than null, even for a key
     * never written.
     */
    fun getStringSetFor(key : String) : Set<String>
    fun clearSyncKey()
    fun setDeviceId(value: String)
    fun clearDeviceId()
    fun setInstallId(value: String)
    fun getUnreadCount(): Int
    fun getUnreadTotal(): Int
    fun setUnreadTotal(value: Int)
    fun clearUnreadCount()
    fun getBadgeEnabled() : Boolean?
    fun setPageSize(value: Int)
    fun setLastSearch(value: String)
    fun setPageIndex(value: Int)
    fun setDarkMode(value: Boolean)
    fun setAnalyticsEnabled(value: Boolean)
    fun setLastIndex(value: Int)
    fun clearPreferences()
    fun getLocale(): String?
    fun getTimeZone(): String?
    fun isOnboarded(): Boolean
    fun getStringAt(index: Int): String
    fun getLocalizedString(index: Int): String
    fun getString(index: Int): String
    fun shouldManageExclusive(): Boolean
    fun getIndexOf(value: String): Int
    fun getLastSearch(): String
    fun getTutorialShown(): Boolean?
    fun getInstallId(): String
    /**
     * Returns the UnreadCount DTO, separate from the plain Int counters of getUnreadCount and
     * getUnreadTotal.
     */
    fun getUnreadCountDto(): UnreadCount
}
