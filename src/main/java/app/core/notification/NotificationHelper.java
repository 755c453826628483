/*
 * The constructor registers a general channel and a high-importance reminder channel on Android O
 * and later, so an instance must be created before anything is posted there. buildNotification
 * picks the channel, priority and body from the type; reminders get a localized body, and the
 * launcher intent becomes the tap action when the package has one. Push messages are checked with
 * isValidMessage, and showNotification(RemoteMessage) builds a normal notification from the title
 * and the message or body field.
 */
package app.core.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;

import es.velvitro.edutecarm.R;

import java.util.Map;

import core.app.notifications.model.NotificationType;

/** Builds and posts the app's notifications (reading reminders, library messages and push messages); a tap opens the app. */
public class NotificationHelper {

    private static final String CHANNEL_GENERAL = "velvitro_general";
    private static final String CHANNEL_REMINDERS = "velvitro_reminders";

    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
        // Channels exist only from API 26; on older versions the priority set on the builder
        // governs how the notification is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_GENERAL,
                    context.getString(R.string.NOTIFICATION_CHANNEL_GENERAL), NotificationManager.IMPORTANCE_DEFAULT));
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_REMINDERS,
                    context.getString(R.string.NOTIFICATION_CHANNEL_REMINDERS), NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public Notification buildNotification(NotificationType type, String title, String text) {
        boolean reminder = type == NotificationType.NOTIFICATION_REMINDER;
        // For a reminder, null or empty text gives the plain reminder string, and any other text
        // is formatted into the titled reminder string; other types use the text as given, even
        // null.
        String body = reminder
                ? (text == null || text.isEmpty() ? context.getString(R.string.NOTIFICATION_REMINDER_TEXT)
                        : context.getString(R.string.NOTIFICATION_REMINDER_TEXT_TITLED, text))
                : text;
        // Null when the package has no launch activity; the notification is then built without a
        // tap action.
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, reminder ? CHANNEL_REMINDERS : CHANNEL_GENERAL)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setPriority(reminder ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true);
        if (open != null) {
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
            // PendingIntent, updated on each build; FLAG_IMMUTABLE states the mutability that
            // Android 12 and later require.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }

    public void showNotification(int id, Notification notification) {
        // Posting with an id that is already showing replaces that notification.
        NotificationManagerCompat.from(context).notify(id, notification);
    }

    /** A push message carries a title and a message (or body) in its data. */
    public boolean isValidMessage(RemoteMessage message) {
        Map<String, String> data = message.getData();
        // A title plus a non-empty message passes, and so does a title plus a body; a title alone,
        // or any message without a title, fails.
        return notEmpty(data.get("title")) && (notEmpty(data.get("message")) || notEmpty(data.get("body")));
    }

    public void showNotification(RemoteMessage message) {
        Map<String, String> data = message.getData();
        // A non-empty message field wins over body; if isValidMessage was not checked first, text
        // can be null.
        String text = notEmpty(data.get("message")) ? data.get("message") : data.get("body");
        // The id is the current time in milliseconds with the sign bit cleared, so it is never
        // negative; two messages in the same millisecond get the same id, and the second replaces
        // the first.
        showNotification((int) (System.currentTimeMillis() & 0x7fffffff),
                buildNotification(NotificationType.NOTIFICATION_NORMAL, data.get("title"), text));
    }

    private static boolean notEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
