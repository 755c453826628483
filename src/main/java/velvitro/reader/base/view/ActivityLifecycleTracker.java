/*
 * As an application-wide activity lifecycle callback, it keeps a list of live BaseActivity
 * instances and reports them to a ReaderActivityListener. Start, resume and pause send every
 * activity through dispatchActivityStarted. That method passes BaseActivity instances to the
 * listener and only logs a warning for any other activity. Creation does the same only for a
 * BaseActivity, after adding it to the list. Stop and save-state events are only logged.
 */
package velvitro.reader.base.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.base.ui.BaseActivity;

import java.util.ArrayList;

import timber.log.Timber;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
  private final ReaderActivityListener listener;
  /**
   * Holds only BaseActivity instances, added on creation and removed on destruction; removing an
   * activity that was never added leaves the list unchanged.
   */
  private ArrayList<BaseActivity> activities = new ArrayList<>();

  public ActivityLifecycleTracker(ReaderActivityListener listener) {
    this.listener = listener;
  }

  @Override public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
    if (activity instanceof BaseActivity) {
      activities.add((BaseActivity) activity);
      Timber.tag(ActivityLifecycleTracker.class.getName()).d("onActivityCreated %s", activity.getLocalClassName());

      // A new BaseActivity reaches the listener here and again from onActivityStarted and
      // onActivityResumed, so the listener sees the same activity several times per launch.
      dispatchActivityStarted(activity);
    }
  }

  @Override public void onActivityStarted(Activity activity) {
    dispatchActivityStarted(activity);
    Timber.tag(ActivityLifecycleTracker.class.getName()).d("onActivityStarted %s", activity.getLocalClassName());
  }

  @Override public void onActivityResumed(Activity activity) {
    dispatchActivityStarted(activity);
    Timber.tag(ActivityLifecycleTracker.class.getName()).d("onActivityResumed %s", activity.getLocalClassName());
  }

  @Override public void onActivityPaused(Activity activity) {
    // Pausing also goes through dispatchActivityStarted, so the listener is called on pause as
    // well as on start and resume.
    dispatchActivityStarted(activity);
    Timber.tag(ActivityLifecycleTracker.class.getName()).d("onActivityPaused %s", activity.getLocalClassName());
  }

  @Override public void onActivityStopped(Activity activity) {
    Timber.tag(ActivityLifecycleTracker.class.getName()).d("onActivityStopped %s", activity.getLocalClassName());
  }

  @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    Timber.tag(ActivityLifecycleTracker.class.getName()).d("onActivitySaveInstanceState %s", activity.getLocalClassName());
  }

  @Override public void onActivityDestroyed(Activity activity) {
    activities.remove(activity);
    Timber.tag(ActivityLifecycleTracker.class.getName()).d("onActivityDestroyed %s", activity.getLocalClassName());
  }

  private void dispatchActivityStarted(Activity activity) {
    if (activity instanceof BaseActivity) {
      listener.onReaderStarted((BaseActivity) activity);
      Timber.tag(ActivityLifecycleTracker.class.getName()).d("onActivityStarted %s", activity.getLocalClassName());
    } else {
      Timber.tag(ActivityLifecycleTracker.class.getName()).w("onActivityStarted %s", activity.getLocalClassName());
    }
  }
}
