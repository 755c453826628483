/*
 * Keeps settings and the signed-in session in two SharedPreferences files: the default one, used
 * through the string and boolean helpers, and the session file, whose values are mostly JSON
 * written with Gson. Callers share one lazily created instance from getInstance. Setters use
 * apply, so a read right after the write already sees the new value. The parsed configuration is
 * cached in a field that setConfiguration and clearAllPreferences clear, so the next
 * getConfiguration parses the stored JSON again. Setting the client library also copies its URL
 * and id into the default file, where getLibraryUrl and getLibraryId read them.
 */
package velvitro.reader.utils;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import es.velvitro.edutecarm.R;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import velvitro.reader.domain.ClientLibrary;
import velvitro.reader.main.model.network.dto.NetworkConfiguration;
import velvitro.reader.main.model.network.dto.config.CatalogConfig;

/** The app's stored settings and session values (the default SharedPreferences). */
public class PreferenceStore {

    private static final String USER_ID = "userId";
    private static final String USER_NAME = "userName";
    private static final String SESSION_ID = "sessionId";
    private static final String OTK_TOKEN = "otkToken";
    private static final String BOOK_CLUB_TOKEN = "bookClubToken";
    private static final String LIBRARY_URL = "libraryUrl";
    private static final String LIBRARY_ID = "libraryId";
    private static final String PARTNER_LIBRARY_ID = "partnerLibraryId";
    private static final String PROFILE_URL = "profileUrl";
    private static final String PROFILE_USER_VALUE = "profileUserValue";
    private static final String PROFILE_USER_PENDING = "profileUserPending";
    private static final String VENDOR_NAME_ACTIVATED_USER = "vendorNameActivatedUser";
    private static final String ACTIVATED_CLIENT_ID = "activatedClientId";
    private static final String ACTIVATED_SECRET = "activatedSecret";
    private static final String ACTIVATE_USER_PASSWORD = "activateUserPassword";
    private static final String ACTIVATION_ID = "activationId";
    private static final String FIRST_TIME = "firstTime";
    private static final String FILTER_MESSAGE_VISIBLE = "filterMessageVisible";
    private static final String RECOMMENDATIONS_ENABLED = "recommendationsEnabled";
    private static final String CHALLENGES_ENABLED = "challengesEnabled";
    private static final String SHOW_TOTAL_VISITS = "showTotalVisits";
    private static final String SHOW_TOTAL_COPIES = "showTotalCopies";
    private static final String SHOW_TOTAL_CHECKOUTS = "showTotalCheckouts";
    private static final String SHOW_AVAILABLE_COPIES = "showAvailableCopies";
    private static final String SETTINGS_MODE = "settingsMode";
    private static final String LAST_REFRESH_CATALOGUE = "lastRefreshCatalogue";
    private static final String LANGUAGE_CODE = "languageCode";
    private static final String FAVICON = "favicon";
    private static final String FOOTER = "footerResponse";
    private static final String PARAMS = "paramsResponse";
    private static final String LOGGED_ON_WEB = "velvitroUserLoggedOnWeb";
    private static final String FIREBASE_TOKEN = "firebaseAppToken";
    private static final String PENDING_RESOURCE_REQUESTS = "pendingResourceRequests";
    private static final String APP_INTRO_PAGE_CONF = "appIntroPageConf";
    private static final String TUTOR_EMAILS = "tutorEmails";
    // Keys of the session file that app.data.preferences.HandlePreferences reads.
    private static final String SESSION_FILE = "velvitro_preferences";
    private static final String SESSION_CLIENT_LIBRARY = "client_library";
    private static final String SESSION_CONFIGURATION = "configuration";
    private static final String SESSION_REFRESH_TOKEN = "refresh_token";
    private static final String SESSION_USER_ID = "user_id";
    private static final String SESSION_LOGGED_IN = "logged_in";
    private static final String SESSION_PATRON = "patron";

    private static PreferenceStore instance;

    /**
     * The default preferences file: ids, tokens, flags and the other plain values.
     */
    private final SharedPreferences preferences;
    /**
     * The session file, holding the client library, configuration, refresh token and patron.
     */
    private final SharedPreferences session;
    private final Gson gson = new Gson();
    /**
     * getConfiguration's parsed copy of the stored JSON. It is null until first read and after
     * each write or clear, and is guarded by the synchronized get and set.
     */
    private NetworkConfiguration configuration;

    /** Library parameters stored as JSON under {@link #PARAMS}. */
    public static class ParamsResponse {
        /**
         * False when the stored JSON lacks the field, and false on a fresh install, where "{}" is
         * parsed.
         */
        public boolean extraFeaturesEnabled;
    }

    /**
     * The application from getInstance. It is used for resource strings and to open the session
     * file again by name in getLanguageCode.
     */
    private final Context context;

    private PreferenceStore(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        session = context.getSharedPreferences(SESSION_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that threads calling at the same time all get the same instance.
     */
    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore(ActivityThread.currentApplication());
        }
        return instance;
    }

    /**
     * A missing key gives "", never null, so callers test isEmpty.
     */
    private String getString(String key) {
        return preferences.getString(key, "");
    }

    private void putString(String key, String value) {
        // A null value is stored as "", which matches what getString returns for a missing key.
        preferences.edit().putString(key, value == null ? "" : value).apply();
    }

    private void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getUserId() { return getString(USER_ID); }

    public void setUserIdValue(String userId) { putString(USER_ID, userId); }

    public String getUserName() { return getString(USER_NAME); }

    public String getSessionId() { return getString(SESSION_ID); }

    public String getOtkToken() { return getString(OTK_TOKEN); }

    public String getBookClubToken() { return getString(BOOK_CLUB_TOKEN); }

    public void setBookClubToken(String token) { putString(BOOK_CLUB_TOKEN, token); }

    /** The selected library's URL, else the configured one. */
    public String getLibraryUrl() {
        String url = getString(LIBRARY_URL);
        return url.isEmpty() ? context.getString(R.string.libraryUrl) : url;
    }

    public String getLibraryId() { return getString(LIBRARY_ID); }

    public String getPartnerLibraryId() { return getString(PARTNER_LIBRARY_ID); }

    public void setPartnerLibraryId(String partnerLibraryId) { putString(PARTNER_LIBRARY_ID, partnerLibraryId); }

    /** The library the user signs in to; its URL and id become the ones the services use. */
    public ClientLibrary getClientLibrary() {
        // Null when no library has been stored, since Gson returns null for a null JSON string.
        return gson.fromJson(session.getString(SESSION_CLIENT_LIBRARY, null), ClientLibrary.class);
    }

    public void setClientLibrary(ClientLibrary clientLibrary) {
        session.edit().putString(SESSION_CLIENT_LIBRARY, gson.toJson(clientLibrary)).apply();
        // This copy makes the chosen library's URL override the resource default in getLibraryUrl.
        putString(LIBRARY_URL, clientLibrary.url);
        // The id falls back to the library's id when it has no client id.
        putString(LIBRARY_ID, clientLibrary.clientId != null ? clientLibrary.clientId : clientLibrary.id);
    }

    /** The selected library's configuration (empty before one was fetched). */
    public synchronized NetworkConfiguration getConfiguration() {
        if (configuration == null) {
            // The "{}" default makes a configuration with its fields unset rather than null before
            // anything was stored.
            configuration = gson.fromJson(session.getString(SESSION_CONFIGURATION, "{}"), NetworkConfiguration.class);
        }
        return configuration;
    }

    /** The catalog front page's settings of the selected library (empty before a configuration was fetched). */
    public CatalogConfig getCatalogConfig() {
        NetworkConfiguration configuration = getConfiguration();
        // configuration.getCatalog() is returned as is, with no default put in its place.
        return configuration == null ? new CatalogConfig() : configuration.getCatalog();
    }

    /** Keeps the configuration as the server sent it (JSON). */
    public synchronized void setConfiguration(String json) {
        // The raw JSON is saved before parsing, so the next getConfiguration reads this version.
        session.edit().putString(SESSION_CONFIGURATION, json).apply();
        // Clears the cached copy so that getConfiguration parses the JSON just stored.
        configuration = null;
        JsonObject settings = gson.fromJson(json, JsonObject.class);
        // The challenges flag changes only when the key is present, while each of the four show
        // flags is set to false when its key is missing. Example: {"showTotalCopies":true} turns
        // copies on, turns the other three off and leaves challenges as they were.
        if (settings != null && settings.has("challengesEnabled")) setChallengesEnabled(settings.get("challengesEnabled").getAsBoolean());
        for (String k : new String[]{SHOW_TOTAL_COPIES, SHOW_AVAILABLE_COPIES, SHOW_TOTAL_CHECKOUTS, SHOW_TOTAL_VISITS})
            putBoolean(k, settings != null && settings.has(k) && settings.get(k).getAsBoolean());
    }

    public void setAppIntroPageConf(JsonObject appIntroPageConf) {
        // A null object is stored as "", the same value as a missing key.
        putString(APP_INTRO_PAGE_CONF, appIntroPageConf == null ? "" : appIntroPageConf.toString());
    }

    /** The signed-in patron's session: ids, token, and the patron as the server sent it. */
    public void setLoggedUser(String userId, String userName, String token, String refreshToken, JsonElement patron) {
        // The same token is stored as both the session id and the OTK token.
        preferences.edit().putString(USER_ID, userId).putString(USER_NAME, userName)
                .putString(SESSION_ID, token).putString(OTK_TOKEN, token).apply();
        // The refresh token is kept inside a JSON object under "access_token", the shape stored in
        // the session file.
        JsonObject refresh = new JsonObject();
        refresh.addProperty("access_token", refreshToken);
        // Also marks the session as logged in and stores the patron's JSON text, which needs a
        // non-null patron.
        session.edit().putString(SESSION_USER_ID, userId).putBoolean(SESSION_LOGGED_IN, true)
                .putString(SESSION_REFRESH_TOKEN, refresh.toString()).putString(SESSION_PATRON, patron.toString()).apply();
    }

    /** The web session (profile URL) an SSO login came back with. */
    public String getProfile() { return getString(PROFILE_URL); }

    public void setProfile(String profileUrl) { putString(PROFILE_URL, profileUrl); }

    /**
     * Reads the same key as getProfile.
     */
    public String getProfileUrl() { return getString(PROFILE_URL); }

    public void setProfileUserValue(String value) { putString(PROFILE_USER_VALUE, value); }

    /**
     * Returns the value stored by setProfileUserValue.
     */
    public String getUserPhotoUrl() { return getString(PROFILE_USER_VALUE); }

    public void setProfileUserPending(boolean pending) { putBoolean(PROFILE_USER_PENDING, pending); }

    public boolean isProfileUserPending() { return preferences.getBoolean(PROFILE_USER_PENDING, false); }

    public String getVendorNameActivatedUser() { return getString(VENDOR_NAME_ACTIVATED_USER); }

    public void setVendorNameActivatedUser(String userName) { putString(VENDOR_NAME_ACTIVATED_USER, userName); }

    /** {client id, secret} of the activated user; empty strings when none. */
    public String[] getActivatedUserData() {
        // Index 0 is the client id and index 1 the secret.
        return new String[]{getString(ACTIVATED_CLIENT_ID), getString(ACTIVATED_SECRET)};
    }

    public String getActivateUserPassword() { return getString(ACTIVATE_USER_PASSWORD); }

    public void setActivateUserPassword(String password) { putString(ACTIVATE_USER_PASSWORD, password); }

    public String getActivationId() { return getString(ACTIVATION_ID); }

    public void setActivationId(String activationId) { putString(ACTIVATION_ID, activationId); }

    /**
     * True by default, so a fresh install, or one after clearAllPreferences, counts as the first
     * time.
     */
    public boolean isFirstTime() { return preferences.getBoolean(FIRST_TIME, true); }

    public void setFirstTimeDone() { putBoolean(FIRST_TIME, false); }

    /**
     * Visible by default until hideFilterMessage runs.
     */
    public boolean isFilterMessageVisible() { return preferences.getBoolean(FILTER_MESSAGE_VISIBLE, true); }

    public void hideFilterMessage() { putBoolean(FILTER_MESSAGE_VISIBLE, false); }

    /**
     * False until something turns it on, such as ExtraFeatures.init.
     */
    public boolean isRecommendationsEnabled() { return preferences.getBoolean(RECOMMENDATIONS_ENABLED, false); }

    public boolean isChallengesEnabled() { return preferences.getBoolean(CHALLENGES_ENABLED, false); }

    public void setRecommendationsEnabled(boolean enabled) { putBoolean(RECOMMENDATIONS_ENABLED, enabled); }

    public void setChallengesEnabled(boolean enabled) { putBoolean(CHALLENGES_ENABLED, enabled); }

    public boolean isShowTotalVisits() { return preferences.getBoolean(SHOW_TOTAL_VISITS, false); }

    public boolean isShowTotalCopies() { return preferences.getBoolean(SHOW_TOTAL_COPIES, false); }

    public boolean isShowTotalCheckouts() { return preferences.getBoolean(SHOW_TOTAL_CHECKOUTS, false); }

    public boolean isShowAvailableCopies() { return preferences.getBoolean(SHOW_AVAILABLE_COPIES, false); }

    public boolean isSettingsMode() { return preferences.getBoolean(SETTINGS_MODE, false); }

    /**
     * 0 when the catalogue has never been refreshed.
     */
    public long getLastRefreshCatalogue() { return preferences.getLong(LAST_REFRESH_CATALOGUE, 0L); }

    /** When the catalog front page is next due to be asked again. */
    public void setLastRefreshCatalogue(long time) { preferences.edit().putLong(LAST_REFRESH_CATALOGUE, time).apply(); }

    public String getLanguageCode() {
        // the language chosen in the settings is kept with the screens' preferences (HandlePreferences)
        String chosen = context.getSharedPreferences("velvitro_preferences", Context.MODE_PRIVATE).getString("language_code", null);
        return chosen != null ? chosen : preferences.getString(LANGUAGE_CODE, Locale.getDefault().getLanguage());
    }

    public String getFavicon() { return getString(FAVICON); }

    public String getFooterResponse() { return getString(FOOTER); }

    public ParamsResponse getParamsResponse() {
        // The "{}" default gives a ParamsResponse with extraFeaturesEnabled false; the null check
        // keeps the result non-null.
        ParamsResponse params = new Gson().fromJson(preferences.getString(PARAMS, "{}"), ParamsResponse.class);
        return params == null ? new ParamsResponse() : params;
    }

    public void setVelvitroUserLoggedOnWeb(boolean loggedOnWeb) { putBoolean(LOGGED_ON_WEB, loggedOnWeb); }

    public void setFirebaseAppToken(String token) { putString(FIREBASE_TOKEN, token); }

    /** The e-mails of the patron's tutors, in the order given. */
    public java.util.List<String> getTutorEmails() {
        String stored = getString(TUTOR_EMAILS);
        // Stored as one string with the emails separated by newlines, so "a@x\nb@y" gives [a@x,
        // b@y]. The non-empty list comes from Arrays.asList and cannot grow or shrink; the empty
        // one is a new ArrayList.
        return stored.isEmpty() ? new java.util.ArrayList<>() : java.util.Arrays.asList(stored.split("\n"));
    }

    /**
     * An email containing a newline would come back as two entries.
     */
    public void setTutorEmails(java.util.List<String> emails) { putString(TUTOR_EMAILS, String.join("\n", emails)); }

    /** Keeps the URL of a resource download that failed, to be retried. */
    public void addPendingResourceRequest(String url) {
        // The set from getStringSet is copied before changing it, as SharedPreferences requires. A
        // URL that is already pending is not added twice, and the order of insertion is kept.
        Set<String> pending = new LinkedHashSet<>(preferences.getStringSet(PENDING_RESOURCE_REQUESTS, new LinkedHashSet<>()));
        pending.add(url);
        preferences.edit().putStringSet(PENDING_RESOURCE_REQUESTS, pending).apply();
    }

    public void clearAllPreferences() {
        // Both files are cleared, along with the cached configuration, so getConfiguration
        // re-reads and gives an empty configuration.
        preferences.edit().clear().apply();
        session.edit().clear().apply();
        configuration = null;
    }
}
