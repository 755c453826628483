package velvitro.reader.main.model.network.dto;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import android.app.ActivityThread;

import es.velvitro.edutecarm.R;
import velvitro.reader.logIn.model.models.LoginConfig;
import velvitro.reader.main.model.network.dto.config.CatalogConfig;
import velvitro.reader.main.model.network.dto.config.OnboardingConfig;

/** The library's configuration for the app (GET opac/api/v2/configuration), kept after it is fetched. */
public class NetworkConfiguration {

    /** A login profile of the library and the values it accepts. */
    public static class ProfileEntry {
        @SerializedName("profileId")
        private String profileId;
        @SerializedName("values")
        private List<String> values;

        public String getProfileId() {
            return profileId;
        }

        public List<String> getValues() {
            return values == null ? new ArrayList<>() : values;
        }
    }

    /** A place of the library (branch or partner library) that a patron signs in to. */
    public static class LibraryOption {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /** An error the library reports for its services (registration closed...), with a page that explains it. */
    public static class NetworkError {
        @SerializedName("message")
        private String message;
        @SerializedName("actionLink")
        private String actionLink;

        public String getActionLink() {
            return actionLink == null ? "" : actionLink;
        }

        @Override
        public String toString() {
            return message == null ? "" : message;
        }
    }

    /** The library's gamification switches: points (score) and ranking. */
    public static class GamificationSettings {

        private boolean pointsEnabled;

        private boolean rankingEnabled;

        private String rankingScope;

        public boolean isPointsEnabled() {
            return pointsEnabled;
        }

        public boolean isScoreEnabled() {
            return pointsEnabled;
        }

        public boolean isRankingEnabled() {
            return rankingEnabled;
        }

        /** Which ranking the library keeps ("center" for its own centre), in lower case; "" when none. */
        public String getRankingScope() {
            return rankingScope == null ? "" : rankingScope.toLowerCase(Locale.ROOT);
        }
    }

    /** The library's own wording of the loan buttons; the app's wording where it has none. */
    public static class LoanLabels {
        @SerializedName("checkout")
        private String borrowLabel;
        @SerializedName("onLoan")
        private String alreadyOnLoanLabel;

        public String getBorrowLabel() {
            return borrowLabel == null || borrowLabel.isEmpty() ? ActivityThread.currentApplication().getString(R.string.BUTTON_BORROW) : borrowLabel;
        }

        public String getAlreadyOnLoanLabel() {
            return alreadyOnLoanLabel == null || alreadyOnLoanLabel.isEmpty()
                    ? ActivityThread.currentApplication().getString(R.string.BUTTON_ALREADY_ON_LOAN) : alreadyOnLoanLabel;
        }
    }

    private GamificationSettings gamification;

    @SerializedName("loanLabels")
    private LoanLabels loanLabels;

    @SerializedName("translations")
    private Map<String, String> translations;

    private JsonObject labels;

    @SerializedName("profiles")
    private List<ProfileEntry> profileEntries;
    @SerializedName("libraryOptions")
    private List<LibraryOption> libraryOptions;
    @SerializedName("networkError")
    private NetworkError networkError;
    @SerializedName("signInUrl")
    private String signInUrl;
    @SerializedName("urlRegistration")
    private String registrationUrl;
    @SerializedName("login")
    private LoginConfig loginConfig;
    @SerializedName("loginFooter")
    private String loginFooter;
    @SerializedName("introduction")
    private JsonObject appIntroPageConf;
    @SerializedName("onboarding")
    private OnboardingConfig onboarding;
    @SerializedName("catalog")
    private CatalogConfig catalog;
    @SerializedName("apiUrl")
    private String apiUrl;
    @SerializedName("bookClubUrl")
    private String bookClubUrl;
    @SerializedName("learningUrl")
    private String learningUrl;
    @SerializedName("learningLabel")
    private String learningLabel;
    @SerializedName("tutorsLanguages")
    private List<String> tutorsLanguages;
    @SerializedName("chatEnabled")
    private boolean chatEnabled;
    @SerializedName("showTermsAndConditions")
    private boolean showTermsAndConditions;
    @SerializedName("libraryFeatureEnabled")
    private boolean libraryFeatureEnabled;
    @SerializedName("reviewRemovalEnabled")
    private boolean reviewRemovalEnabled;
    @SerializedName("openDyslexicEnabled")
    private boolean openDyslexicEnabled;

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public List<ProfileEntry> getProfileEntries() {
        return profileEntries;
    }

    public List<LibraryOption> getLibraryOptions() {
        return libraryOptions == null ? new ArrayList<>() : libraryOptions;
    }

    public NetworkError getNetworkError() {
        return networkError;
    }

    public String getSignInUrl() {
        return orEmpty(signInUrl);
    }

    public String getRegistrationUrl() {
        return orEmpty(registrationUrl);
    }

    public LoginConfig getLoginConfig() {
        return loginConfig;
    }

    public String getLoginFooter() {
        return orEmpty(loginFooter);
    }

    public JsonObject getAppIntroPageConf() {
        return appIntroPageConf;
    }

    /** True when the library has an introduction page switched on. */
    public boolean hasIntroduction() {
        return appIntroPageConf != null && appIntroPageConf.has("enabled") && appIntroPageConf.get("enabled").getAsBoolean();
    }

    public OnboardingConfig getOnboarding() {
        return onboarding == null ? new OnboardingConfig() : onboarding;
    }

    public CatalogConfig getCatalog() {
        return catalog == null ? new CatalogConfig() : catalog;
    }

    /** The languages in which the library offers the tutors' feature. */
    public List<String> getTutorsLanguages() {
        return tutorsLanguages == null ? new ArrayList<>() : tutorsLanguages;
    }

    public String getApiUrl() {
        return orEmpty(apiUrl);
    }

    public String getBookClubUrl() {
        return orEmpty(bookClubUrl);
    }

    public String getLearningUrl() {
        return orEmpty(learningUrl);
    }

    public String getLearningLabel() {
        return orEmpty(learningLabel);
    }

    public boolean isChatEnabled() {
        return chatEnabled;
    }

    public boolean shouldShowTermsAndConditions() {
        return showTermsAndConditions;
    }

    public boolean isLibraryFeatureEnabled() {
        return libraryFeatureEnabled;
    }

    public boolean isReviewRemovalEnabled() {
        return reviewRemovalEnabled;
    }

    public boolean isOpenDyslexicEnabled() {
        return openDyslexicEnabled;
    }

    public GamificationSettings getGamificationSettings() {
        return gamification != null ? gamification : new GamificationSettings();
    }

    public GamificationSettings getGamificationConfiguration() {
        return getGamificationSettings();
    }

    public LoanLabels getLoanLabels() {
        return loanLabels == null ? new LoanLabels() : loanLabels;
    }

    /** The library's wording of the app's texts, by key (null when it has none). */
    public Map<String, String> getTranslations() {
        return translations;
    }

    /** The library's own wording for a label of a section ("ranking", "scoreLabel"), or "" when it has none. */
    public String getLabel(String section, String key) {
        if (labels == null || !labels.has(section) || !labels.get(section).isJsonObject()) return "";
        JsonObject values = labels.getAsJsonObject(section);
        return values.has(key) && values.get(key).isJsonPrimitive() ? values.get(key).getAsString() : "";
    }
}
