/*
 * Counts launches in its own preferences file and, once enough launches and enough days since the
 * first launch have passed (both limits from integer resources), shows a rating dialog on the next
 * screen to resume. init counts once per call, and only a due rater registers for activity
 * callbacks. It unregisters before showing the dialog, so one launch shows it at most once. The
 * dialog's buttons write the stop flag or a new earliest date back to the same file, which the
 * next count reads.
 */
package velvitro.reader.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import es.velvitro.edutecarm.R;

/** Asks the user to rate the app once it has been used for a while. */
public class AppRater implements Application.ActivityLifecycleCallbacks {

    private static final String PREFS = "app_rater";
    private static final String LAUNCHES = "launches";
    private static final String FIRST_LAUNCH = "firstLaunch";
    private static final String DONT_SHOW = "dontShowAgain";
    private static final String REMIND_FROM = "remindFrom";

    private final Application application;
    private final SharedPreferences preferences;
    /**
     * Set by countLaunch; cleared by the first resumed screen, so the dialog is shown only once.
     */
    private boolean due;

    private AppRater(Application application) {
        this.application = application;
        this.preferences = application.getSharedPreferences(PREFS, Application.MODE_PRIVATE);
    }

    /** Counts this launch and asks for a rating on the next screen when enough launches and days have passed. */
    public static void init(Application application) {
        AppRater rater = new AppRater(application);
        rater.countLaunch();
        if (rater.due) {
            application.registerActivityLifecycleCallbacks(rater);
        }
    }

    private void countLaunch() {
        // After Rate or Never nothing more is counted and due stays false.
        if (preferences.getBoolean(DONT_SHOW, false)) {
            return;
        }
        long now = System.currentTimeMillis();
        long launches = preferences.getLong(LAUNCHES, 0) + 1;
        // On the first launch nothing is stored yet, so the current time becomes the first launch
        // and is saved.
        long firstLaunch = preferences.getLong(FIRST_LAUNCH, now);
        // Zero until Later is pressed, so before that the date test always passes.
        long remindFrom = preferences.getLong(REMIND_FROM, 0);
        preferences.edit().putLong(LAUNCHES, launches).putLong(FIRST_LAUNCH, firstLaunch).apply();
        int minLaunches = application.getResources().getInteger(R.integer.rate_app_min_launches);
        // Days become milliseconds as a long: 3 days is 3 × 86,400,000 = 259,200,000 ms.
        long minDays = application.getResources().getInteger(R.integer.rate_app_min_days) * 86_400_000L;
        // Example: minimum 5 launches and 3 days; the fifth launch, 4 days after the first, is due
        // unless a Later date is still ahead.
        due = launches >= minLaunches && now - firstLaunch >= minDays && now >= remindFrom;
    }

    private void showDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.rate_app_title, activity.getString(R.string.app_name)))
                .setMessage(activity.getString(R.string.rate_app_message, activity.getString(R.string.app_name)))
                .setPositiveButton(R.string.rate_app_rate, (dialog, which) -> {
                    preferences.edit().putBoolean(DONT_SHOW, true).apply();
                    openStore(activity);
                })
                .setNeutralButton(R.string.rate_app_later, (dialog, which) -> preferences.edit()
                        .putLong(REMIND_FROM, System.currentTimeMillis() + application.getResources()
                                .getInteger(R.integer.rate_app_min_days) * 86_400_000L).apply())
                .setNegativeButton(R.string.rate_app_never, (dialog, which) ->
                        preferences.edit().putBoolean(DONT_SHOW, true).apply())
                .show();
    }

    /** The app's page in the store (the web store when no store app is installed). */
    public static void openStore(Activity activity) {
        String pkg = activity.getPackageName();
        try {
            // The market scheme opens an installed store app; with none, startActivity throws
            // ActivityNotFoundException and the web address, the resource URL followed by the
            // package name, is opened instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(activity.getString(R.string.rate_app_store_url) + pkg)));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (due) {
            // Cleared and unregistered before the dialog, so screens that resume later do not show
            // it again.
            due = false;
            application.unregisterActivityLifecycleCallbacks(this);
            showDialog(activity);
        }
    }

    /**
     * Only the resume callback is used; the other callbacks are required by the interface and do
     * nothing.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
