/*
 * Counts started activities across the whole application and tells registered listeners when the
 * app enters or leaves the foreground. The first start after none were started raises a foreground
 * event with a running count. The stop that brings the count back to zero raises a background
 * event. All other lifecycle callbacks are left empty.
 */
package velvitro.reader.utils.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Follows the started activities to tell its listeners when the app enters or leaves the foreground. */
public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {

    private static AppStateMonitor instance;

    /**
     * Copy-on-write, so a listener can register while events are being delivered.
     */
    private final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    private int startedActivities;
    private int foregroundCount;

    public static synchronized void initialize() {
        if (instance == null) {
            instance = new AppStateMonitor();
            ActivityThread.currentApplication().registerActivityLifecycleCallbacks(instance);
        }
    }

    /**
     * Calls initialize itself, so callers need no separate setup step.
     */
    public static void register(AppStateListener listener) {
        initialize();
        instance.listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the step from 0 to 1 counts. Moving between activities starts the new one before
        // stopping the old one, so the count never reaches zero and no event fires.
        if (startedActivities++ == 0) {
            foregroundCount++;
            for (AppStateListener listener : listeners) {
                listener.onAppForeground(foregroundCount);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going negative when a stop arrives for an activity
        // started before the callbacks were registered.
        if (startedActivities > 0 && --startedActivities == 0) {
            for (AppStateListener listener : listeners) {
                listener.onAppBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
