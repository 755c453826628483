/*
 * Adapts the PreferenceStore interface onto HandlePreferences and keeps no state of its own. Most
 * methods forward directly to the same-named storage call. Configuration and patron data are
 * converted by DataMappers between their stored form and the domain types. Two setters do more
 * than forward: setTrackingEnabled also switches the app-wide night mode, and setSyncEnabled
 * reads, changes and rewrites the stored patron.
 */
package app.preferences.impl

import androidx.appcompat.app.AppCompatDelegate
import app.data.preferences.HandlePreferences
import app.preferences.theme.PreferenceValues
import velvitro.reader_kotlin.mappers.DataMappers
import app.reader.api.PreferenceStore
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.ConfigurationData
import velvitro.reader.domain.PatronInfo

/**
 * Implementación de PreferenceStore que delega en ColorTheme.
 * Ubicación: app/preferences/impl/
 */
class PatronPreferences(
    private val handlePreferences: HandlePreferences
) : PreferenceStore {

    // =========================================================================
    // Gestión de estado de la app (Flags)
    // =========================================================================

    override fun isInitialized(): Boolean {
        return handlePreferences.isInitialized()
    }

    override fun setOnboardingShown(value: Boolean) {
        handlePreferences.setOnboardingShown(value)
    }

    override fun setFeatureEnabled(value: Boolean) {
        handlePreferences.setFeatureEnabled(value)
    }

    /**
     * Besides persisting the flag, this sets AppCompat's process-wide default night mode: true
     * forces MODE_NIGHT_YES and false forces MODE_NIGHT_NO. It does not call setDarkMode, so the
     * value isDarkMode returns is left as it was.
     */
    override fun setTrackingEnabled(value: Boolean) {
        handlePreferences.setTrackingEnabled(value)
        if (value) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    override fun isFirstRun(): Boolean {
        // The stored first-run value goes through PreferenceValues.orFalse before it is returned
        // as a plain Boolean.
        return PreferenceValues.orFalse(handlePreferences.getFirstRun())
    }

    override fun setFirstRun(value: Boolean) {
        handlePreferences.setFirstRun(value)
    }

    // =========================================================================
    // Gestión de datos de Configuración
    // =========================================================================

    override fun getConfig(): ConfigurationData? {
        // The stored configuration is mapped to the domain ConfigurationData. If nothing is
        // stored, callers get null.
        return handlePreferences.getConfiguration()?.let {
            DataMappers.toConfigurationData(it)
        } ?: run {
            Throwable("Configuration is NULL")
            null
        }
    }

    override fun getClientLibrary(): ClientLibrary? {
        return handlePreferences.getClientLibrary()
    }

    // =========================================================================
    // Gestión de datos del Usuario (Patron)
    // =========================================================================

    override fun getUserId(): String {
        return handlePreferences.getUserId()
    }

    override fun setUserId(value: String) {
        handlePreferences.setUserId(value)
    }

    override fun isLoggedIn(): Boolean {
        return handlePreferences.isLoggedIn()
    }

    override fun setLoggedIn(value: Boolean) {
        handlePreferences.setLoggedIn(value)
    }

    override fun isNotificationsEnabled(): Boolean {
        return handlePreferences.isNotificationsEnabled()
    }

    override fun setPatronInfo(patron: PatronInfo) {
        // The domain object is mapped to the stored patron form before it is saved, so
        // getPatronInfo maps it back the other way.
        val newInfo = DataMappers.toPatron(patron)
        handlePreferences.setPatron(newInfo)
    }

    override fun getPatronInfo(): PatronInfo? {
        // Works like getConfig. The stored patron is mapped to PatronInfo, or null comes back when
        // no patron is stored.
        return handlePreferences.getPatron()?.let {
            DataMappers.toPatronInfo(it)
        } ?: run {
            Throwable("Patrons is NULL")
            null
        }
    }

    override fun setSyncEnabled(value: Boolean) {
        // This is a read-modify-write on the stored patron. The object returned by getPatron is
        // mutated and then written back whole. If no patron is stored yet, the call does nothing
        // and the flag is not kept anywhere, so setPatronInfo must run first.
        handlePreferences.getPatron()?.let {
            it.syncEnabled = value
            handlePreferences.setPatron(it)
        }
    }

    // =========================================================================
    // Preferencias de la App (UI / Opciones del Usuario)
    // =========================================================================

    override fun isDarkMode(): Boolean {
        return handlePreferences.isDarkMode()
    }

    override fun setDarkMode(value: Boolean) {
        handlePreferences.setDarkMode(value)
    }

    override fun setCounter(counter: Int) {
        handlePreferences.setCounter(counter)
    }

    override fun getLocale(): String? {
        return handlePreferences.getLocale()
    }

    override fun setLocale(locale: String) {
        handlePreferences.setLocale(locale)
    }

    // =========================================================================
    // Métodos de Bajo Nivel
    // =========================================================================

    override fun getBooleanOrDefault(key: String, defaultValue: Boolean?): Boolean {
        // The nullable default is passed through unchanged, and how a null default is resolved is
        // left to handlePreferences.
        return handlePreferences.getBooleanOrDefault(key, defaultValue)
    }

    override fun getInt(key: String): Int {
        return handlePreferences.getInt(key)
    }

    override fun putInt(key: String, value: Int) {
        handlePreferences.putInt(key, value)
    }

    override fun storeSizeInBytes(sizeInBytes: Int) {
        // This writes under the fixed key HandlePreferences.SIZE_IN_BYTES, so getInt with that
        // same key reads the value back.
        handlePreferences.putInt(HandlePreferences.SIZE_IN_BYTES, sizeInBytes)
    }

    /**
     * Only persists the flag. Unlike setTrackingEnabled, nothing is applied to the UI from here.
     */
    override fun setKeepScreenOn(keepScreenOn: Boolean) {
        handlePreferences.setKeepScreenOn(keepScreenOn)
    }
}
