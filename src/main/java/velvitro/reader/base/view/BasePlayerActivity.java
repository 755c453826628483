/*
 * Base for screens whose media player works alongside a bound MediaPlayerService. The work is
 * spread across lifecycle steps: onCreate takes audio focus and registers the headphone
 * media-button component, and onPostCreate adds a becoming-noisy receiver and observes
 * MediaButtonNotifier. onStart binds the service. onDestroy stops the service, releases the player
 * and undoes the registrations. Once bound, the service receives the subclass's player and
 * onServiceReady runs. Media key codes become clicks on the player controller's buttons, while
 * focus loss and noisy audio pause playback. Notification helpers build PlayerNotificationIntents
 * from the on-screen title, chapter and thumbnail.
 */
package velvitro.reader.base.view;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.base.ui.BaseActivity;

import es.velvitro.edutecarm.R;

import java.io.ByteArrayOutputStream;
import java.util.Observable;
import java.util.Observer;

import velvitro.reader.main.view.navigation.SectionDialog;
import velvitro.reader.media.view.player.PlayerInterface;
import velvitro.reader.media.view.service.MediaPlayerService;
import velvitro.reader.media.view.service.notification.PlayerNotificationIntent;
import velvitro.reader.media.view.widgets.PlayerController;
import velvitro.reader.utils.player.MediaButtonHeadphoneReceiver;
import velvitro.reader.utils.player.MediaButtonNotifier;

/**
 * Base activity for screens with a media player bound to {@link MediaPlayerService}.
 */
public abstract class BasePlayerActivity<T extends PlayerInterface> extends BaseActivity
    implements Observer, AudioManager.OnAudioFocusChangeListener {

  /**
   * Supplies the player handed to the service on connection and released in onDestroy.
   */
  protected abstract PlayerInterface getPlayer();
  /**
   * Runs after the service has received the player, before serviceBound becomes true.
   */
  protected abstract void onServiceReady();
  private MediaPlayerService playerService;
  private boolean serviceBound;
  private AudioManager audioManager;
  private ComponentName mediaButtonComponent;

  @Override public void onAudioFocusChange(int focusChange) {
    // Focus loss constants are negative and gain constants positive, so every kind of loss stops
    // playback while gains leave it unchanged.
    if(focusChange<=0){
      getPlayerController().setPlayWhenReady(false);
    }
  }
  /**
   * Called from onNewIntent for every intent except the notification reopen action.
   */
  protected abstract void onIntentReceived(Intent intent);

  @Override public void onBackPressed() {
    // Back opens the download section and sends the task to the background instead of finishing,
    // so onDestroy and the service teardown do not run here.
    startActivity(new SectionDialog(this, R.id.nav_download));
    moveTaskToBack(true);
  }

  /*
  * The service connection to interact with the service from the Activity.
  */
  private final ServiceConnection serviceConnection = new ServiceConnection() {

    /**
     * {@inheritDoc}
     */
    @Override public void onServiceConnected(ComponentName className, IBinder service) {
      // The binder is cast to MediaPlayerService.PlayerBinder to reach the service object
      // directly.
      playerService = ((MediaPlayerService.PlayerBinder) service).getService();
      // The player is set before onServiceReady so subclasses can use the service with it already
      // attached.
      playerService.setPlayer(getPlayer());
      onServiceReady();

      serviceBound = true;
    }

    /**
     * {@inheritDoc}
     */
    @Override public void onServiceDisconnected(ComponentName className) {
      serviceBound = false;
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mediaButtonComponent = new ComponentName(this, MediaButtonHeadphoneReceiver.class);
    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    audioManager.requestAudioFocus(this,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN);
    audioManager.registerMediaButtonEventReceiver(mediaButtonComponent);
  }

  /**
   * Binds the service itself and the client connection with the service.
   */
  @Override protected void onStart() {
    Intent serviceIntent = new Intent(this, MediaPlayerService.class);
    // BIND_AUTO_CREATE creates the service if it is not running; the matching unbind is in
    // stopPlayerService.
    bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    super.onStart();
  }

  /**
   * Stops and unbinds the service, releases the player and unregisters the media
   * receivers when the activity is destroyed.
   */
  @Override protected void onDestroy() {
    stopPlayerService();
    // getPlayer must still return the player here, since it is released only after the service is
    // stopped.
    getPlayer().release();
    unregisterMediaReceivers();
    super.onDestroy();
  }

  @Override public void update(Observable o, Object arg) {
    if (arg instanceof Integer) {
      // Play/pause, stop, play and pause all press the play button, while next and previous press
      // their own buttons; other key codes and non-Integer arguments are ignored.
      if((int) arg == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || (int) arg == KeyEvent.KEYCODE_MEDIA_STOP){
        getPlayerController().onViewClicked(findViewById(R.id.exo_play));
      }else if((int) arg == KeyEvent.KEYCODE_MEDIA_PLAY || (int) arg == KeyEvent.KEYCODE_MEDIA_PAUSE){
        getPlayerController().onViewClicked(findViewById(R.id.exo_play));
      }else if((int) arg == KeyEvent.KEYCODE_MEDIA_NEXT){
        getPlayerController().onViewClicked(findViewById(R.id.exo_next));
      }else if((int) arg == KeyEvent.KEYCODE_MEDIA_PREVIOUS){
        getPlayerController().onViewClicked(findViewById(R.id.exo_prev));
      }
    }
  }

  private void startNotificationService(PlayerNotificationIntent notification) {
    // A finishing or destroyed activity starts no notification service request.
    if(!isFinishing() && !isDestroyed()) {
      ContextCompat.startForegroundService(BasePlayerActivity.this,notification);
    }
  }
  
  private byte[] getThumbnailBytes(){
    if (findViewById(R.id.info_thumbnail) != null) {
      // The thumbnail view is expected to hold a BitmapDrawable; a missing view or null drawable
      // yields null instead of bytes.
      BitmapDrawable drawable = (BitmapDrawable) ((ImageView) findViewById(R.id.info_thumbnail)).getDrawable();
      if(drawable!= null){
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        drawable.getBitmap().compress(Bitmap.CompressFormat.JPEG, 50, stream);
        return stream.toByteArray();
      }
    }
    return null;
  }
  
  private PlayerController getPlayerController(){
    return findViewById(R.id.player_controller) != null ?
        ((PlayerController) findViewById(R.id.player_controller)) : null;
  }

  private String getTitleText(){
    return findViewById(R.id.title_name) != null ?
      ((TextView) findViewById(R.id.title_name)).getText().toString() : "";
  }

  private String getChapterText(){
    return findViewById(R.id.chapter_name) != null ?
        ((TextView) findViewById(R.id.chapter_name)).getText().toString() : "";
  }

  protected void setLoading(boolean loading){
    // Loading sends the pause action and not loading the play action, e.g. setLoading(true)
    // carries the pause action with title, chapter and thumbnail.
    PlayerNotificationIntent
        notification = new PlayerNotificationIntent(this,loading?"velvitro.reader.media.player.pause":"velvitro.reader.media.player.play");
    notification.setTitle(getTitleText());
    notification.setChapter(getChapterText());
    notification.setThumbnail(getThumbnailBytes());
    startNotificationService(notification);
  }

  protected void showMediaInfoNotification(){
    PlayerNotificationIntent
        notification = new PlayerNotificationIntent(this,"velvitro.reader.media.player.information");
    notification.setTitle(getTitleText());
    notification.setChapter(getChapterText());
    notification.setThumbnail(getThumbnailBytes());
    startNotificationService(notification);
  }

  protected void showNotification(String icon){
    PlayerNotificationIntent notification = new PlayerNotificationIntent(this,"velvitro.reader.media.player.notify");
    notification.setIcon(icon);
    startNotificationService(notification);
  }

  protected void showPlaybackNotification(boolean loading, Uri uri, long position){
    // Uses the same notify action as showNotification but carries loading state, uri and position
    // instead of an icon.
    PlayerNotificationIntent
        notification = new PlayerNotificationIntent(this,"velvitro.reader.media.player.notify");
    notification.setLoading(loading);
    notification.setUri(uri);
    notification.setPosition(position);
    startNotificationService(notification);
  }

  /**
   * Stops the service and unbinds from it.
   */
  private void stopPlayerService() {
    // The service is stopped only if a connection has delivered it.
    if (playerService != null) {
      playerService.stopSelf();
    }

    unbindService(serviceConnection);
  }

  private void unregisterMediaReceivers(){
    audioManager.unregisterMediaButtonEventReceiver(mediaButtonComponent);
    audioManager.abandonAudioFocus(this);
    try {
      unregisterReceiver(noisyReceiver);
    }catch (Exception e){
      // the receiver may not be registered
    }
    MediaButtonNotifier.getInstance().deleteObserver(this);
  }

  private BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // ACTION_AUDIO_BECOMING_NOISY is sent when audio output is about to move to the speaker,
      // such as when headphones are unplugged; playback pauses if a controller exists.
      boolean bBroadcastNoisyAction =
          AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction());
      if (bBroadcastNoisyAction && getPlayerController() != null) {
        getPlayerController().setPlayWhenReady(false);
      }
    }
  };

  @Override protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    // Registered here and paired with unregisterMediaReceivers in onDestroy; from then on the
    // notifier calls update with media key codes.
    registerReceiver(noisyReceiver, noisyFilter);
    MediaButtonNotifier.getInstance().addObserver(this);
  }

  /**
   * Passes the intent on unless it reopens the activity from the notification.
   *
   * @param intent Intent of event
   */
  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // equalsIgnoreCase returns false for a null action, so intents without an action are also
    // passed on.
    if (!"action.reopen.from.notification".equalsIgnoreCase(intent.getAction())) {
      onIntentReceived(intent);
    }
  }
}
