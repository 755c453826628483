/*
 * Wraps Firebase Analytics as a lazily created singleton. getInstance creates the tracker and the
 * shared static FirebaseAnalytics handle. The tracker's constructor fetches the Firebase instance
 * token asynchronously and saves it in PreferenceStore on success. The other methods use that
 * handle, so getInstance must run before any of them. Events are sent with upper-cased names and
 * mirrored as Crashlytics log lines through CrashReporter.
 */
package velvitro.reader.utils.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.RootDetector;
import velvitro.reader.utils.AppUtils;

/**
 * Inicializa el servicio de Analitycs de firebase
 * Contiene los valores que se añaden por evento, sobre el usuario
 */
public class AnalyticsTracker {

    public static String SORT_BY_KEY = "menu_shelf_sort_by";
    public static String SORT_BY_AUTHOR_KEY = "menu_shelf_sort_by_author";
    public static String SORT_BY_READING_KEY = "menu_shelf_sort_by_reading";

    /**
     * Both fields are static, so every caller shares one tracker and one analytics handle.
     */
    private static AnalyticsTracker instance;
    private static FirebaseAnalytics firebaseAnalytics;

    public AnalyticsTracker() {
        initFcmToken();
    }

    public static AnalyticsTracker getInstance() {
        Context context = App.getAppContext();
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        return instance;
    }

    private void initFcmToken() {
        // The token arrives later on the success callback, and only a success writes it to
        // PreferenceStore.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
            String newToken = instanceIdResult.getToken();
            PreferenceStore.getInstance().setFirebaseAppToken(newToken);
        });
    }

    /**
     * Añade parametros para cada evento de firebase: id_usuario y cuenta usuario.
     */
    public void setUserProperties() {
        firebaseAnalytics.setUserProperty("param_device_name", AppUtils.getDeviceName());
        // Defaults to MOBILE and switches to TABLET only when AppUtils reports a tablet.
        String deviceType = "MOBILE";
        if (AppUtils.isTablet()) {
            deviceType = "TABLET";
        }
        firebaseAnalytics.setUserProperty("param_device_type", deviceType);
        firebaseAnalytics.setUserProperty("param_user_account",
                PreferenceStore.getInstance().getVendorNameActivatedUser());
        firebaseAnalytics.setUserProperty("param_user_is_root",
                RootDetector.getRootStatus());
        // The user id from PreferenceStore also becomes the Analytics user id, alongside the
        // device and account properties set above.
        firebaseAnalytics.setUserId(PreferenceStore.getInstance().getUserId());
    }

    /**
     * Guarda en Firabase si la hora del dispositivo es correcta o no.
     *
     * @param isValid true si la hora es correcta, false en caso contrario.
     */
    public void setLocalTimeValidProperty(boolean isValid) {
        firebaseAnalytics.setUserProperty("is_valid_local_time", String.valueOf(isValid));
    }

    /**
     * Example: "open_book" is logged as OPEN_BOOK with an empty bundle, and the Crashlytics log
     * gets "E/EVENT: open_book".
     */
    public void logEvent(String activityName) {
        firebaseAnalytics.logEvent(activityName.toUpperCase(), new Bundle());
        CrashReporter.logError("EVENT", activityName);
    }

    /**
     * The number travels under the bundle key "value"; for ("page", 5) the breadcrumb is "E/EVENT:
     * page-->5" and the event PAGE carries value=5.
     */
    public void logEventWithValue(String activityName, int dataStatsValue) {
        CrashReporter.logError("EVENT", activityName + "-->" + dataStatsValue);
        Bundle data = new Bundle();
        data.putInt("value", dataStatsValue);
        firebaseAnalytics.logEvent(activityName.toUpperCase(), data);
    }

}
