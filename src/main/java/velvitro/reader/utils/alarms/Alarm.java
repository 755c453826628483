/*
 * Broadcast receiver that turns an alarm intent into a notification, using the branded app name as
 * the title and an optional description extra as the text, then asks NotificationHelper to build
 * and show either a normal or a reminder notification.
 */
package velvitro.reader.utils.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import es.velvitro.edutecarm.R;

import app.core.notification.NotificationHelper;
import core.app.notifications.model.NotificationType;

public class Alarm extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String appName = context.getString(R.string.app_name_branding);
        // Stays an empty string when the description extra is absent, so the builder never
        // receives null text.
        String bookName = "";
        if (intent.getExtras().getString("intent_notification_description") != null) {
            bookName = intent.getExtras().getString("intent_notification_description");
        }
        // A missing reminder flag defaults to false, which gives a normal notification.
        boolean isReminder = intent.getBooleanExtra("intent_notification_reminder", false);
        NotificationHelper notification = new NotificationHelper(context);
        notification.toString();

        // Both branches post with id 0 and differ only in the notification type.
        if (!isReminder){

            notification.showNotification(0, notification.buildNotification(NotificationType.NOTIFICATION_NORMAL, appName, bookName));

        } else{

            notification.showNotification(0, notification.buildNotification(NotificationType.NOTIFICATION_REMINDER, appName, bookName));

        }
    }
}
