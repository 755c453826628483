/*
 * Runs as a foreground service whose notification shows the title, chapter and thumbnail last sent
 * to it, with a single play/pause action. Screens bind to it to get the service instance and hand
 * over their player with setPlayer. They also start it with intents that update the stored fields,
 * and each start command rebuilds the notification under the same id, replacing the previous one.
 * Tapping the notification's action comes back here as ACTION_TOGGLE, which flips the player.
 */
package velvitro.reader.media.view.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import es.velvitro.edutecarm.R;

import velvitro.reader.media.view.player.PlayerInterface;
import velvitro.reader.media.view.service.notification.PlayerNotificationIntent;

/** Bound by the player screens; keeps playback in the foreground with a notification that plays and pauses. */
public class MediaPlayerService extends Service {
    public static final String ACTION_PLAY = "velvitro.reader.media.player.play";
    public static final String ACTION_PAUSE = "velvitro.reader.media.player.pause";
    public static final String ACTION_TOGGLE = "velvitro.reader.media.player.toggle";
    private static final String CHANNEL = "media_player";
    private static final int NOTIFICATION_ID = 4701;

    private final IBinder binder = new PlayerBinder();
    private PlayerInterface player;
    /**
     * These values are kept between commands, so an intent that leaves out an extra keeps the
     * previous value on screen.
     */
    private String title = "", chapter = "", activity;
    private byte[] thumbnail;
    /**
     * Chooses the action label (pause while true, play otherwise) and whether the notification can
     * be swiped away.
     */
    private boolean playing;

    public class PlayerBinder extends Binder {
        public MediaPlayerService getService() {
            return MediaPlayerService.this;
        }
    }

    public void setPlayer(PlayerInterface player) {
        this.player = player;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart with no intent, or an intent without an action, is ignored and nothing is
        // posted.
        if (intent == null || intent.getAction() == null) return START_NOT_STICKY;
        if (ACTION_TOGGLE.equals(intent.getAction())) {
            // If no player has been set yet, the toggle changes nothing, but the notification is
            // still posted again below.
            if (player != null) {
                player.setPlaying(!player.isPlaying());
                playing = player.isPlaying();
            }
        } else {
            if (intent.hasExtra(PlayerNotificationIntent.EXTRA_TITLE)) title = intent.getStringExtra(PlayerNotificationIntent.EXTRA_TITLE);
            if (intent.hasExtra(PlayerNotificationIntent.EXTRA_CHAPTER)) chapter = intent.getStringExtra(PlayerNotificationIntent.EXTRA_CHAPTER);
            if (intent.hasExtra(PlayerNotificationIntent.EXTRA_THUMBNAIL)) thumbnail = intent.getByteArrayExtra(PlayerNotificationIntent.EXTRA_THUMBNAIL);
            if (intent.hasExtra(PlayerNotificationIntent.EXTRA_ACTIVITY)) activity = intent.getStringExtra(PlayerNotificationIntent.EXTRA_ACTIVITY);
            if (ACTION_PAUSE.equals(intent.getAction())) playing = true;
            else if (ACTION_PLAY.equals(intent.getAction())) playing = false;
            else if (intent.hasExtra(PlayerNotificationIntent.EXTRA_LOADING)) playing = intent.getBooleanExtra(PlayerNotificationIntent.EXTRA_LOADING, playing);
        }
        // Called for every handled command, so the service stays in the foreground with the
        // current state.
        startForeground(NOTIFICATION_ID, buildNotification());
        return START_NOT_STICKY;
    }

    private Notification buildNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; the channel is created once and reused on
        // later builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.player_notification_channel), NotificationManager.IMPORTANCE_LOW));
        }
        // FLAG_UPDATE_CURRENT makes each rebuild refresh the existing pending intents;
        // FLAG_IMMUTABLE is added only on API levels that define it.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent toggle = PendingIntent.getService(this, 0, new Intent(ACTION_TOGGLE).setClass(this, MediaPlayerService.class), flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_player_notification)
                .setContentTitle(title)
                .setContentText(chapter)
                .setOnlyAlertOnce(true)
                .setOngoing(playing)
                .addAction(0, getString(playing ? R.string.player_notification_pause : R.string.player_notification_play), toggle);
        if (thumbnail != null) builder.setLargeIcon(BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length));
        // Tapping the notification brings back the screen class named by the last activity extra,
        // as single top and reordered to the front.
        if (activity != null) {
            Intent reopen = new Intent("action.reopen.from.notification").setClassName(this, activity)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            builder.setContentIntent(PendingIntent.getActivity(this, 0, reopen, flags));
        }
        return builder.build();
    }

    @Override
    public void onDestroy() {
        // Removes the notification when the service ends.
        stopForeground(true);
        super.onDestroy();
    }
}
