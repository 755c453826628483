/*
 * Counts the user's unread notifications off the main thread with a blocking network call. Back on
 * the main thread, it puts the count on the badge of whichever main view is showing at that
 * moment.
 */
package velvitro.reader.main.view.tasks;

import android.os.AsyncTask;

import velvitro.reader.base.view.App;
import velvitro.reader.main.view.MainView;
import velvitro.reader.notification.model.network.NotificationServices;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.network.ApiClient;

/** Back on the main screen (from the background or at its start): the unread notifications badge is fetched again. */
public class AppResumeTask extends AsyncTask<Void, Void, Integer> {

    @Override
    protected Integer doInBackground(Void... params) {
        String userId = PreferenceStore.getInstance().getUserId();
        // With no user id there is nothing to fetch, and the null result leaves the badge as it
        // is.
        if (userId.isEmpty()) {
            return null;
        }
        try {
            return ApiClient.getInstance().getRetrofit().create(NotificationServices.class)
                    .getNotificationUnreadList(userId).toBlocking().value().size();
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Integer unread) {
        if (unread != null && App.getCurrentActivity() instanceof MainView) {
            ((MainView) App.getCurrentActivity()).setBadge(unread);
        }
    }
}
