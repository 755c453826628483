/*
 * Serves as the process-wide Application. onCreate wires up crash reporting, hooks, preferences,
 * analytics, dependency injection, night mode and optional chat, then registers this instance as a
 * process lifecycle observer. Static fields hold the application context, the activity last
 * reported through onReaderStarted, the cached screen size and a few flags, so the static helpers
 * can work without a Context argument. The resource helpers use the current activity's resources
 * when one exists and fall back to the application context otherwise. Background and foreground
 * reports are forwarded as dialog-dismissed and content-ready calls, either to the pending
 * listeners or to the current activity.
 */
package velvitro.reader.base.view;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Build;
import android.os.StrictMode;
import android.view.Display;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import app.di.KoinModulesKt;
import app.base.ui.BaseActivity;

import butterknife.ButterKnife;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import es.velvitro.edutecarm.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import velvitro.reader.logIn.view.LoginActivity;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.main.view.tasks.AppResumeTask;
import velvitro.reader.utils.AppDirectories;
import velvitro.reader.utils.AppRater;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.ExtraFeatures;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.TimeFormatter;
import velvitro.reader.utils.analytics.CrashReporter;
import velvitro.reader.utils.hooks.AppHook;
import velvitro.reader.utils.keystore.KeyStoreManager;
import velvitro.reader.utils.lifecycle.AppStateListener;
import velvitro.reader.utils.lifecycle.AppStateMonitor;

import com.google.android.gms.security.ProviderInstaller;

import startup.hooks.Hooks;

import zendesk.chat.Chat;

/**
 * Entry-point class and reference holder for useful objects, such as data services, static
 * constants for UI props, etc.
 */
public class App extends Application implements AppStateListener, ReaderActivityListener, LifecycleObserver {

    /**
     * Holds only the language code. onCreate sets it from the default locale, and each
     * configuration change replaces it with the configuration's locale.
     */
    public static String language;

    private static Context appContext;
    private static boolean dualPane;
    /**
     * Replaced on every onReaderStarted and null until the first one. setScreenBrightness
     * dereferences it without a check, while the resource helpers fall back to the application
     * context.
     */
    private static BaseActivity currentActivity;
    private static AudioManager audioManager;
    private static boolean resumedFromBackground = false;
    private static boolean loading = false;
    /**
     * Both sizes are in pixels and stay 0 until updateScreenSize or applyConfiguration runs;
     * whichever of the two ran last decides the value.
     */
    private static int screenWidth;
    private static int screenHeight;
    /**
     * When this list is non-empty, background and foreground callbacks go to every entry in it
     * instead of to currentActivity.
     */
    private final List<BaseActivity> pendingListeners = new ArrayList<>();
    /**
     * Set on background and cleared on the next foreground. Content-ready is sent only after a
     * real background transition, so a foreground report with no preceding background does
     * nothing.
     */
    private boolean paused = false;

    /**
     * Reads the full display size from the current activity's window manager. With no activity
     * reported it does nothing and leaves the old values in place.
     */
    private static void updateScreenSize() {
        if (currentActivity != null) {
            Display display = currentActivity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;
        }
    }

    /**
     * installIfNeeded runs only below API 21; on newer releases this method does nothing. Missing
     * Play services are only logged, while a repairable problem also posts a system notification
     * built from its connection status code. At this point getAppContext still returns the base
     * context stored in attachBaseContext.
     */
    private void checkPlayServices() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                ProviderInstaller.installIfNeeded(this.getAppContext());
            }
        } catch (GooglePlayServicesNotAvailableException ne) {
            ne.printStackTrace();
        } catch (GooglePlayServicesRepairableException re) {
            re.printStackTrace();
            com.google.android.gms.common.GoogleApiAvailability.getInstance().showErrorNotification(this.getAppContext(), re.getConnectionStatusCode());
        }
    }

    public static boolean getResumedFromBackground() {
        return resumedFromBackground;
    }

    public static boolean getLoading() {
        return loading;
    }

    public static boolean getDualPane() {
        return dualPane;
    }

    public static void setResumedFromBackground(boolean backgroundFlag) {
        resumedFromBackground = backgroundFlag;
    }

    public static void setLoading(boolean loaded) {
        loading = loaded;
    }

    /**
     * Needs a current activity. The argument is read as a percentage, so 75 becomes a window
     * brightness of 0.75f. The attributes are read, changed and then written back, because setting
     * them again is what applies the change.
     */
    public static void setScreenBrightness(int brightness) {
        WindowManager.LayoutParams lp = getCurrentActivity().getWindow().getAttributes();
        lp.screenBrightness = brightness / 100F;
        getCurrentActivity().getWindow().setAttributes(lp);
    }

    public static void setDualPane(boolean dualPane) {
        App.dualPane = dualPane;
    }

    /**
     * Takes the sizes from the configuration rather than from an activity, so after a rotation
     * they reflect the new orientation at once and overwrite the values from updateScreenSize.
     */
    private void applyConfiguration(Configuration config) {
        screenWidth = (int) AppUtils.dpToPixels(config.screenWidthDp);
        screenHeight = (int) AppUtils.dpToPixels(config.screenHeightDp);
    }

    /**
     * Each call goes through AppDatabase.getInstance, which builds the database on the first call
     * and returns that same instance afterwards.
     */
    public static AppDatabase getDatabase() {
        return AppDatabase.getInstance(getAppContext());
    }

    /**
     * The order matters. Preferences, database tables and cache directories are wiped, the
     * directories are recreated, and only then is the first-time flag written again. Writing it
     * before clearAllPreferences would erase it.
     */
    public static void resetUserData() {
        PreferenceStore.getInstance().clearAllPreferences();
        getDatabase().clearAllData();
        clearSessionData();
        AppDirectories.initDirectories();
        PreferenceStore.getInstance().setFirstTimeDone();
    }

    /**
     * - Metodo que se encarga de cancelar todas las notificaciones
     *  creadas por la aplicacion
     *
     */
    public static void cancelNotifications(){
        NotificationManager manager = (NotificationManager)
                App.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null, and in that case nothing is cancelled.
        if (manager != null) {
            manager.cancelAll();
        }
    }

    public static void clearSessionData() {
        AppDirectories.clearCacheDirectories();
    }

    public static AppCompatActivity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Builds a new formatter on each call with the default locale, so callers never share one
     * SimpleDateFormat, which is not thread-safe.
     */
    public static SimpleDateFormat createDateFormat() {
        return new SimpleDateFormat(TimeFormatter.getDatePattern());
    }

    /**
     * Looked up once from the application context on the first call and cached for every later
     * call.
     */
    public static AudioManager getAudioManager() {
        if (audioManager == null) {
            audioManager = (AudioManager) getAppContext().getSystemService(AUDIO_SERVICE);
        }
        return audioManager;
    }

    public static boolean getBooleanRes(int id) {
        // Using the activity's resources applies that activity's configuration. Before any
        // activity has started, for example during onCreate, the application resources are used
        // instead.
        return (getCurrentActivity() != null ? getCurrentActivity().getResources() : getAppContext().getResources()).getBoolean(id);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * Returns 0 when no resource of that name and type exists, as Resources.getIdentifier does.
     */
    public static int getResourceId(String name, String resType) {
        if (getCurrentActivity() != null) {
            return getCurrentActivity().getResources()
                    .getIdentifier(name, resType, getCurrentActivity().getPackageName());
        }
        return getAppContext().getResources()
                .getIdentifier(name, resType, getAppContext().getPackageName());
    }

    public static String getStringRes(int id) {
        return (getCurrentActivity() != null ? getCurrentActivity() : getAppContext()).getString(id);
    }

    public static String getQuantityStringRes(int id, int quantity) {
        // The quantity serves both as the plural selector and as the only format argument, so a
        // "%d items" plural with quantity 3 gives "3 items".
        return (getCurrentActivity() != null ? getCurrentActivity().getResources() : getAppContext().getResources()).getQuantityString(id, quantity, quantity);
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    private void enableCrashlytics() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }

    /**
     * Called on ON_START from ProcessLifecycleOwner. A MainActivity runs AppResumeTask and a
     * LoginActivity does nothing. Any other activity, including a null current activity, sets the
     * resumed-from-background flag.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void appInResumeState() {
        if (App.getCurrentActivity() instanceof MainActivity) {
            new AppResumeTask().execute();
        } else if (!(App.getCurrentActivity() instanceof LoginActivity)) {
            App.setResumedFromBackground(true);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void appInPauseState() {
    }

    /**
     * MultiDex.install must run here, before onCreate loads classes from secondary dex files. The
     * base context is stored so getAppContext works during the first steps of onCreate, before it
     * is replaced with the Application itself.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        appContext = base;
    }

    /**
     * Reports the connection as down to CrashReporter and marks the app as paused. The dismissal
     * then goes to each pending listener if any exist, and otherwise to the current activity when
     * there is one.
     */
    @Override
    public void onAppBackground() {
        CrashReporter.setInternetStatus(false);

        paused = true;

        if (pendingListeners.size() > 0) {
            for (AppCompatActivity activity : pendingListeners) {
                if (activity instanceof BaseActivity) {
                    BaseActivity pendingListener = (BaseActivity) activity;
                    pendingListener.onDialogDismissed();
                }
            }
        } else {
            if (currentActivity != null) {
                currentActivity.onDialogDismissed();
            }
        }
    }

    @Override
    public void onReaderStarted(BaseActivity activity) {
        currentActivity = activity;
        updateScreenSize();
    }

    /**
     * Acts only when a background report came first. It clears paused so that a repeated
     * foreground report sends nothing, then notifies the same targets that onAppBackground chose.
     */
    @Override
    public void onAppForeground(int count) {
        CrashReporter.setInternetStatus(true);

        if (paused) {
            paused = false;
            if (pendingListeners.size() > 0) {
                for (AppCompatActivity activity : pendingListeners) {
                    if (activity instanceof BaseActivity) {
                        BaseActivity pendingListener = (BaseActivity) activity;
                        pendingListener.onContentReady();
                    }
                }
            } else {
                if (currentActivity != null) {
                    currentActivity.onContentReady();
                }
            }
        }
    }

    public boolean isTablet() {
        return false;
    }

    /**
     * isTablet returns false here, so the mode stays OFF. When isTablet is true, DRM content gets
     * PREFER and other content gets ON.
     */
    public RenderersFactory createPlayerFactory(boolean hasDrm) {
        @DefaultRenderersFactory.ExtensionRendererMode int extensionRendererMode = DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
        if (isTablet()) {
            extensionRendererMode = hasDrm ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON;
        }
        DefaultRenderersFactory factory = new DefaultRenderersFactory(this);
        factory.setExtensionRendererMode(extensionRendererMode);
        return factory;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // Refreshes the language code and the pixel screen size from the new configuration, then
        // hides the soft keyboard.
        super.onConfigurationChanged(config);
        language = config.locale.getLanguage();
        applyConfiguration(config);
        AppUtils.hideKeyboard();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        checkPlayServices();
        FirebaseApp.initializeApp(this);

        Hooks.install(new AppHook());
        PreferenceStore.getInstance();
        enableCrashlytics();

        // From here on getAppContext returns the Application instead of the base context that the
        // earlier steps used.
        appContext = this;

        ButterKnife.setDebug(false);
        language = Locale.getDefault().getLanguage();
        // The builder has no detections set, so this installs a VM policy that detects nothing and
        // replaces any earlier VM policy.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // No activity has started yet, so getBooleanRes reads the flag from the application
        // resources.
        if (App.getBooleanRes(R.bool.rateApp)) {
            AppRater.init(this);
        }

        if (PreferenceStore.getInstance().getParamsResponse().extraFeaturesEnabled) {
            ExtraFeatures.init(this);
        }

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));

        GoogleAnalytics.getInstance(this);
        AppStateMonitor.initialize();
        // Registers this instance as an AppStateListener; onAppBackground and onAppForeground are
        // its callbacks.
        AppStateMonitor.register(this);

        KoinModulesKt.initDependencies(this);

        // Chooses night mode in three cases. A device matched by the AppUtils check always gets
        // night mode. Any package name other than the one compared here always gets day mode. That
        // one package follows the settings-mode preference.
        if (AppUtils.isOfreadDevice()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (!App.getAppContext().getPackageName().equals("es.velvitro.odilotest")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            if (PreferenceStore.getInstance().isSettingsMode()) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        }

        // Chat starts only when the stored configuration enables it. Its account key comes from
        // KeyStoreManager and is passed through String.valueOf.
        if (PreferenceStore.getInstance().getConfiguration().isChatEnabled()) {
            Chat.INSTANCE.init(this, String.valueOf(KeyStoreManager.getInstance().getZendeskAccountKey()));
        }

        // Registers this instance with the process lifecycle so that ON_START reaches
        // appInResumeState.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
