/*
 * Holds the app configuration read from JSON through Gson's @SerializedName keys: feature flags, a
 * date format, registration and client values, and nested objects for localized URLs, book club,
 * accessibility and tenant settings. Field initializers act as defaults when a key is absent,
 * because Gson can build the class through its no-argument constructor. getHelpUrl walks the urls
 * array and asks the matching LocalizedSetting for the text that fits the device language.
 */
package velvitro.reader.main.model.network.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

public class AppConfig {

    /**
     * A named setting that carries one string per supported language.
     */
    public class LocalizedSetting {
        public class LocalizedValues {
            @SerializedName("en")
            String english;
            @SerializedName("es")
            String spanish;
            @SerializedName("fr")
            String french;
            @SerializedName("ca")
            String catalan;
            @SerializedName("gl")
            String galician;
            @SerializedName("eu")
            String basque;
        }
        @SerializedName("name")
        public String name;

        @SerializedName("values")
        public LocalizedValues values;

        /**
         * Compares the default locale's language code with the six codes in order and returns the
         * matching field. Any other language falls back to english; for example, a default locale
         * of German ("de") yields values.english.
         */
        public String getLocalizedValue() {
            String locale = Locale.getDefault().getLanguage();
            if (locale.equalsIgnoreCase("en")) {
                return values.english;
            } else if (locale.equalsIgnoreCase("es")) {
                return values.spanish;
            } else if (locale.equalsIgnoreCase("fr")) {
                return values.french;
            } else if (locale.equalsIgnoreCase("ca")) {
                return values.catalan;
            } else if (locale.equalsIgnoreCase("gl")) {
                return values.galician;
            } else if (locale.equalsIgnoreCase("eu")) {
                return values.basque;
            }
            return values.english;
        }
    }

    public class BookClubConfig {
        @SerializedName("titles")
        private List<Object> titles;

        @SerializedName("url")
        private String url;
    }

    public class AccessibilityConfig {
        @SerializedName("openDyslexicEnabled")
        public boolean openDyslexicEnabled;

        @SerializedName("readerTTSEnabled")
        public boolean readerTTSEnabled;
    }

    public class TenantSettings {
        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("tenantId")
        public String tenantId;

        @SerializedName("host")
        public String host;

    }

    @SerializedName("historyEnabled")
    public boolean historyEnabled = false;

    @SerializedName("visualizationHistoryEnabled")
    public boolean visualizationHistoryEnabled = false;

    @SerializedName("statisticsEnabled")
    public boolean statisticsEnabled = false;

    @SerializedName("dateFormatString")
    public String dateFormatString = "dd/MM/yyyy";

    @SerializedName("helpEnabled")
    public boolean helpEnabled = false;

    @SerializedName("bookClubEnabled")
    public boolean bookClubEnabled = false;

    @SerializedName("registrationEnabled")
    public boolean registrationEnabled = false;

    @SerializedName("virtualCardEnabled")
    private boolean virtualCardEnabled = false;

    @SerializedName("urlRegistration")
    String urlRegistration = "";

    @SerializedName("clientId")
    String clientId = "";

    /**
     * Stays null when the config has no "urls" key, and getHelpUrl checks for that before
     * iterating.
     */
    @SerializedName("urls")
    LocalizedSetting[] urls = null;

    @SerializedName("bookClub")
    public BookClubConfig bookClub = null;

    /**
     * The JSON key is the annotation's spelling, not the field name.
     */
    @SerializedName("accesibility")
    AccessibilityConfig accessibility = null;

    @SerializedName("recommended")
    TenantSettings recommended = null;


    /**
     * Returns the localized value of the first setting whose name equals "help", ignoring case.
     * The break stops at that first match, so a later duplicate is ignored. Returns "" when urls
     * is null or no entry matches.
     */
    public String getHelpUrl() {
        String url = "";
        if (urls != null) {
            for (LocalizedSetting setting : urls) {
                if (setting.name.equalsIgnoreCase("help")) {
                    url = setting.getLocalizedValue();
                    break;
                }
            }
        }
        return url;
    }

    public String getUrlRegistration() {
        return urlRegistration;
    }
}
