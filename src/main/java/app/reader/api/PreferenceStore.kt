/*
 * Declares a synchronous settings store with typed getters and setters for the user id, login
 * state, locale, onboarding, dark mode, first-run flag and patron info, plus int and boolean
 * access by key. Several setters, such as tracking, sync, keep-screen-on and the size in bytes,
 * have no matching getter here. No method suspends, unlike ReaderStorage and RemoteService.
 */
package app.reader.api

import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.ConfigurationData
import velvitro.reader.domain.PatronInfo

interface PreferenceStore {
    fun setUserId(sessionCard: String)
    fun setTrackingEnabled(enabled: Boolean)
    fun getUserId(): String
    fun isLoggedIn(): Boolean
    fun setLoggedIn(loggedIn: Boolean)
    fun putInt(key: String, value: Int)
    fun setCounter(incrementedCounter: Int)
    fun getInt(key: String): Int
    fun setLocale(locale: String)
    fun setOnboardingShown(hasShownOnboarding: Boolean)
    fun isDarkMode(): Boolean
    fun setDarkMode(isEnabled: Boolean)

    /**
     * The result is nullable, so callers must handle a missing locale.
     */
    fun getLocale(): String?
    fun isInitialized(): Boolean
    fun setPatronInfo(patronInfo: PatronInfo)
    fun getPatronInfo(): PatronInfo?
    fun isFirstRun(): Boolean
    fun setFirstRun(firstRun: Boolean)

    fun isNotificationsEnabled(): Boolean

    /**
     * This and getConfig may both return null, so callers must handle the absent case.
     */
    fun getClientLibrary(): ClientLibrary?
    fun getConfig() : ConfigurationData?

    fun getBooleanOrDefault(key: String, default: Boolean?): Boolean
    fun setFeatureEnabled(enabled: Boolean)
    fun setSyncEnabled(enabled: Boolean)
    fun storeSizeInBytes(sizeInBytes: Int)
    fun setKeepScreenOn(keepScreenOn: Boolean)
}
