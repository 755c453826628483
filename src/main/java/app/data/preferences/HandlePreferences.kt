package app.data.preferences

import android.content.Context
import app.platform.settings.general.AppConfig
import com.google.gson.Gson
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.logIn.model.models.AccessToken
import velvitro.reader.utils.PreferenceStore
import velvitro.reader_kotlin.data.server.d.Patron

// The app's key-value settings and the signed-in patron's session, kept in shared preferences.
class HandlePreferences(context: Context, private val appConfig: AppConfig) {
    /**
     * MODE_PRIVATE: only this app can read or write the file.
     */
    private val prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * patronId reads this class's own file. userName, password and userToken read PreferenceStore
     * instead.
     */
    val patronId: String get() = getUserId()
    val userName: String get() = PreferenceStore.getInstance().userName ?: ""
    val password: String get() = PreferenceStore.getInstance().activateUserPassword ?: ""
    val userToken: String get() = PreferenceStore.getInstance().sessionId ?: ""

    // The book club's session token.
    fun themeCode(): String = PreferenceStore.getInstance().bookClubToken ?: ""

    /**
     * Stored as Gson JSON. Setting null writes a null string, which SharedPreferences treats as
     * removing the key.
     */
    var refreshToken: AccessToken?
        get() = read(REFRESH_TOKEN, AccessToken::class.java)
        set(value) = write(REFRESH_TOKEN, value)

    fun getUserId(): String = prefs.getString(USER_ID, "") ?: ""
    fun setUserId(userId: String) = prefs.edit().putString(USER_ID, userId).apply()

    fun isLoggedIn(): Boolean = prefs.getBoolean(LOGGED_IN, false)
    fun setLoggedIn(loggedIn: Boolean) = prefs.edit().putBoolean(LOGGED_IN, loggedIn).apply()

    fun isInitialized(): Boolean = prefs.getBoolean(ONBOARDING_SHOWN, false)
    fun setOnboardingShown(shown: Boolean) = prefs.edit().putBoolean(ONBOARDING_SHOWN, shown).apply()

    fun setFeatureEnabled(enabled: Boolean) = prefs.edit().putBoolean(FEATURE_ENABLED, enabled).apply()

    /**
     * Uses the SETTINGS_MODE key, the same key setTrackingEnabled writes, so this returns whatever
     * that setter stored last.
     */
    fun isNotificationsEnabled(): Boolean = prefs.getBoolean(SETTINGS_MODE, false)
    fun setTrackingEnabled(enabled: Boolean) = prefs.edit().putBoolean(SETTINGS_MODE, enabled).apply()

    /**
     * Three states: null when the key was never written, otherwise the stored value.
     */
    fun getFirstRun(): Boolean? = if (prefs.contains(FIRST_RUN)) prefs.getBoolean(FIRST_RUN, true) else null
    fun setFirstRun(firstRun: Boolean) = prefs.edit().putBoolean(FIRST_RUN, firstRun).apply()

    fun isDarkMode(): Boolean = prefs.getBoolean(DARK_MODE, false)
    fun setDarkMode(enabled: Boolean) = prefs.edit().putBoolean(DARK_MODE, enabled).apply()

    fun isKeepScreenOn(): Boolean = prefs.getBoolean(KEEP_SCREEN_ON, false)
    fun setKeepScreenOn(keepScreenOn: Boolean) = prefs.edit().putBoolean(KEEP_SCREEN_ON, keepScreenOn).apply()

    fun setCounter(counter: Int) = prefs.edit().putInt(COUNTER, counter).apply()

    fun getLocale(): String? = prefs.getString(LOCALE, null)
    fun setLocale(locale: String) = prefs.edit().putString(LOCALE, locale).apply()

    /**
     * Falls back to the configured language until a code is stored. After that, the stored code
     * wins.
     */
    fun getLanguageCode(): String = prefs.getString(LANGUAGE_CODE, null) ?: appConfig.languageCode
    fun setLanguageCode(code: String) = prefs.edit().putString(LANGUAGE_CODE, code).apply()

    fun getPatron(): Patron? = read(PATRON, Patron::class.java)
    fun setPatron(patron: Patron) = write(PATRON, patron)

    fun getClientLibrary(): ClientLibrary? = read(CLIENT_LIBRARY, ClientLibrary::class.java)

    // The library configuration, as the JSON the server sent at sign-in.
    fun getConfiguration(): String? = prefs.getString(CONFIGURATION, null)

    /**
     * A null default is read as false.
     */
    fun getBooleanOrDefault(key: String, default: Boolean?): Boolean = prefs.getBoolean(key, default ?: false)
    /**
     * Returns 0 when the key is missing.
     */
    fun getInt(key: String): Int = prefs.getInt(key, 0)
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    /**
     * Returns null when the key is absent. Malformed stored JSON makes Gson throw rather than
     * return null.
     */
    private fun <T> read(key: String, type: Class<T>): T? = prefs.getString(key, null)?.let { gson.fromJson(it, type) }
    /**
     * A null value removes the key, so a later read returns null.
     */
    private fun write(key: String, value: Any?) = prefs.edit().putString(key, value?.let { gson.toJson(it) }).apply()

    companion object {
        const val FILE = "velvitro_preferences"
        const val USER_ID = "user_id"
        const val LOGGED_IN = "logged_in"
        const val ONBOARDING_SHOWN = "onboarding_shown"
        const val FEATURE_ENABLED = "feature_enabled"
        const val SETTINGS_MODE = "settings_mode"
        const val FIRST_RUN = "first_run"
        const val DARK_MODE = "dark_mode"
        const val COUNTER = "counter"
        const val LOCALE = "locale"
        const val LANGUAGE_CODE = "language_code"
        const val PATRON = "patron"
        const val CLIENT_LIBRARY = "client_library"
        const val CONFIGURATION = "configuration"
        const val REFRESH_TOKEN = "refresh_token"
        const val SIZE_IN_BYTES = "size_in_bytes"
        const val KEEP_SCREEN_ON = "keep_screen_on"
    }
}
