/*
 * Hosts media playback in a screen that switches between an audio layout with cover art and a
 * video layout over a PlayerView. MediaPlayerPresenter owns the player, and MediaControlPresenter
 * owns chapters, bookmarks and intent data. Intent content is read in onPostCreate and again in
 * onIntentReceived. Playback starts through playMediaInternal once the base activity reports its
 * service ready, and setMediaMode then inflates the matching layout and rebinds optional views.
 * Loading, sleep timer, pending seek and control visibility are held in fields that lifecycle
 * callbacks, media key events from the Observable and dialog listeners all read and change. The
 * presenter and the last created activity are static, so stopRecordPlayback can pause playback
 * from outside.
 */
package velvitro.reader.media.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.databinding.player.control.MediaControlPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Optional;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Util;

import es.velvitro.edutecarm.R;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;
import java.util.Observable;

import velvitro.reader.base.view.BasePlayerActivity;
import velvitro.reader.media.view.presenter.MediaPlayerPresenter;
import velvitro.reader.media.view.widgets.BookmarkDialogFragment;
import velvitro.reader.media.view.widgets.ExoPlayerMotionView;
import velvitro.reader.media.view.widgets.PlayerContentController;
import velvitro.reader.media.view.widgets.PlayerController;
import velvitro.reader.media.view.widgets.SleeperTimerDialogFragment;
import velvitro.reader.utils.ErrorUtils;
import velvitro.reader.utils.analytics.CrashReporter;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.player.MediaButtonHeadphoneReceiver;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class ExoPlayerActivity extends BasePlayerActivity<MediaPlayerPresenter> implements MediaPlayerView, SleeperTimerDialogFragment.OnTimeSelectedListener, BookmarkDialogFragment.OnBookmarkSelectedListener {
    /**
     * Accepts cookies only from the server that set them, as CookiePolicy.ACCEPT_ORIGINAL_SERVER
     * defines; the static block builds it once for all instances.
     */
    private static final CookieManager cookieManager;
    /**
     * Static, so it outlives the activity and is replaced by each onCreate; getPlayer and
     * stopRecordPlayback read it.
     */
    private static MediaPlayerPresenter playerPresenter;
    /**
     * Last created activity; stopRecordPlayback reads the record id from its intent.
     */
    private static ExoPlayerActivity instance;

    private MediaControlPresenter mediaControlPresenter;

    static {
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    @BindView(R.id.player_view)
    PlayerView playerView;
    @BindView(R.id.loading_view)
    NotTouchableLoadingView loadingView;
    @BindView(R.id.media_container)
    FrameLayout mediaContainer;
    @BindView(R.id.exo_overlay_view)
    ExoPlayerMotionView exoOverlayView;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.chapter_name)
    TextView chapterName;
    @BindView(R.id.player_controller)
    PlayerController playerController;
    @BindView(R.id.player_content_controller)
    PlayerContentController playerContentController;

    private AudioManager audioManager;
    private SleeperTimerDialogFragment sleeperTimerDialog;
    private BookmarkDialogFragment bookmarkDialog;

    private View audioLayout;
    private View videoLayout;

    /**
     * While true, audio focus changes leave playback alone and a chosen bookmark seeks without
     * resuming.
     */
    private boolean audioFocusLocked = false;
    private boolean sleepTimerActive;
    /**
     * True until the first updatePlaybackUi call with a true flag, and set true again by
     * resetPlayer; its value is passed to mediaControlPresenter.onReadyChanged.
     */
    private boolean initialState = true;

    /**
     * Milliseconds left on the sleep timer, the unit CountDownTimer uses; each chosen duration
     * adds to it and every tick overwrites it.
     */
    private long sleepTimeRemaining = 0;
    /**
     * Set when a duration is picked while the controller is not running; updatePlaybackUi starts
     * the countdown and clears it.
     */
    private boolean sleepTimerPending = false;
    /**
     * Zero means no seek is waiting; onPlayPressed applies a non-zero value once and clears it.
     */
    private long pendingSeekPosition = 0;

    private CountDownTimer sleepTimer;
    private Handler hideHandler = new Handler();
    // Toggles the media container and, for video, hides it again after five seconds.
    private final Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            // For audio, videoLayout is null, so the container is always made visible; for video,
            // each run flips its visibility.
            mediaContainer.setVisibility(videoLayout != null && mediaContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            // Also needs hideHandler, which resetPlayer sets to null, so after a reset no delayed
            // hide is scheduled.
            if (hideHandler != null && videoLayout != null) {
                mediaContainer.postDelayed(this::hideMediaContainer, 5000);
            }
        }

        private void hideMediaContainer() {
            mediaContainer.setVisibility(View.GONE);
        }
    };
    private Uri currentUri = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        // Registers MediaButtonHeadphoneReceiver with the audio manager so that hardware media
        // button presses are delivered to it.
        ComponentName rec = new ComponentName(this, MediaButtonHeadphoneReceiver.class);
        audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        audioManager.registerMediaButtonEventReceiver(rec);
        setContentView(R.layout.exo_player_activity);
        ButterKnife.bind(this);

        hideActionBarIfShown();

        // The presenters are built after binding because later callbacks use both the views and
        // these presenters; the player presenter goes into the static field.
        playerPresenter = new MediaPlayerPresenter(this, this);
        mediaControlPresenter = new MediaControlPresenter(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // On API 24 and above the view resumes in onStart, and onResume handles API 23 and below,
        // the usual split for multi-window support.
        if (Util.SDK_INT > 23) {
            if (playerView != null)
                playerView.onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (audioManager != null) {
            audioManager.requestAudioFocus(this,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }

        // On newer APIs, the view is also resumed here while no media player exists yet.
        if ((Util.SDK_INT <= 23 || playerPresenter.getMediaPlayer() == null)) {
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // On API 24 and above, only a paused player lets the view pause and progress updates stop;
        // a playing player is not touched here. The presenter's onStop runs in every case.
        if (!(playerPresenter == null || playerPresenter.getExoPlayer() == null) && !playerPresenter.getExoPlayer().isPlaying() && Util.SDK_INT > 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            if (playerController != null) {
                playerController.cancelProgressUpdates();
            }
        }
        if (playerPresenter != null) playerPresenter.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // API 23 and below use the same paused-only condition, but here the player is also
        // released, in onPause rather than onStop.
        if (!(playerPresenter == null || playerPresenter.getExoPlayer() == null) && !playerPresenter.getExoPlayer().isPlaying() && Util.SDK_INT <= 23) {
            mediaControlPresenter.releasePlayer();
            if (playerView != null) {
                playerView.onPause();
            }
            if (playerController != null) {
                playerController.stopProgressUpdates();
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape fills the screen and enters immersive mode; any other orientation keeps the
        // video at full width.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            setImmersiveMode();
        } else {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always finishes the activity with RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.show_bookmark)
    @Optional
    public void showBookmarkButtonClick(View view) {
        exoOverlayView.setBookmarkAdapter(mediaControlPresenter.getBookmarkAdapter());
        // The overlay mode follows the layout that is held: with no audio layout, video is
        // assumed.
        exoOverlayView.setMode(audioLayout == null ? ExoPlayerMotionView.MODE_VIDEO : ExoPlayerMotionView.MODE_AUDIO);
        exoOverlayView.showOverlay();
    }

    @OnTouch({R.id.player_view, R.id.media_container})
    public void hideShowMediaController(View v, MotionEvent event) {
        // Only the press reacts, and only while the player view is shown, so touches on the audio
        // layout, where that view is hidden, do nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN && playerView.getVisibility() == View.VISIBLE) {
            new Handler().post(hideControlsTask);
        }
    }

    @OnClick(R.id.back_button)
    @Optional
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    @Override
    public void refreshUi() {
    }

    @Override
    public long getDuration() {
        // Returns zero when no media player exists yet, as getPosition does.
        return playerPresenter.getMediaPlayer() != null ? playerPresenter.getMediaPlayer().getDuration() : 0;
    }

    @Override
    public long getPosition() {
        return playerPresenter.getMediaPlayer() != null ? playerPresenter.getMediaPlayer().getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(long position) {
        // Shifts a running sleep countdown by the requested position minus the current position,
        // so a forward jump adds time and a backward jump removes it.
        if (sleepTimeRemaining > 0) {
            sleepTimeRemaining += -playerPresenter.getMediaPlayer().getCurrentPosition() + position;
        }
        if (playerPresenter.getMediaPlayer() != null) {
            // The position is multiplied by 1000 before it reaches the player, so it is taken in
            // seconds: 90 becomes 90000 ms.
            runOnUiThread(() ->
                    playerPresenter.getMediaPlayer().getPlayer().seekTo(position * 1000)
            );
        }
    }

    @Override
    public void attachPlayerView() {
        playerView.setPlayer(playerPresenter.getMediaPlayer().getPlayer());
        // Lets the view's retry control prepare the same player again.
        playerView.setPlaybackPreparer(() ->
                playerPresenter.getMediaPlayer().getPlayer().prepare()
        );
        // On a player error, stops the player and reports to CrashReporter, then returns code 0
        // with an empty message instead of text.
        playerView.setErrorMessageProvider(e -> {
            if (!(playerPresenter == null || playerPresenter.getExoPlayer() == null)) {
                playerPresenter.getExoPlayer().stop();
            }
            CrashReporter.recordException2(ErrorUtils.buildError(e, ExoPlayerActivity.class, "ExoPlayerError", e.getMessage(), 0));
            return new Pair<>(0, "");
        });
        playerView.requestFocus();
    }

    @Override
    public void togglePlayback() {
        // While a sleep timer is active, this pauses instead of advancing, clears the flag and
        // resets the dialog to its default time.
        if (sleepTimerActive) {
            playerPresenter.getMediaPlayer().setPlayWhenReady(false);
            sleepTimerActive = false;
            sleeperTimerDialog.saveDefaultTime();
        } else {
            // On the last chapter, playback stops and the loading view is hidden; otherwise the
            // next item is started.
            if (mediaControlPresenter != null && mediaControlPresenter.isLastChapter()) {
                loadingView.setVisibility(View.GONE);
                playerPresenter.getMediaPlayer().setPlayWhenReady(false);
            } else {
                if (mediaControlPresenter != null) {
                    mediaControlPresenter.playNext();
                }
            }
        }
    }

    @Override
    public void setMediaMode(int mode) {
        // Any mode other than MODE_AUDIO is treated as video.
        if (mode == ExoPlayerMotionView.MODE_AUDIO) {
            showAudioLayout();
        } else {
            showVideoLayout();
        }
        mediaControlPresenter.showInfo();
        // The controllers sit inside the inflated layout and are bound only by the
        // ButterKnife.bind call in showAudioLayout or showVideoLayout, so they are wired after
        // that step and can still be null.
        if (playerController != null) {
            playerController.setPlayer(playerPresenter.getMediaPlayer());
            playerController.setPresenter(mediaControlPresenter);
        }
        if (playerContentController != null) {
            playerContentController.setPresenter(mediaControlPresenter);
        }
    }

    @Override
    public void playMedia(String mediaUrl, long position) {
        exoOverlayView.hideOverlay();
        // Shown through a post, so the loading overlay is made visible on the view's UI thread.
        if (loadingView.getVisibility() == View.GONE) {
            loadingView.post(this::showLoadingOverlay);
        }

        // The is_ocs extra of the activity's intent is handed to the presenter with the URL and
        // defaults to false.
        playMediaInternal(getIntent().getBooleanExtra("is_ocs", false),
                Uri.parse(mediaUrl), position);
    }

    @Override
    public void seekToSeconds(long time) {
        if (playerPresenter.getMediaPlayer() != null) {
            // Converts seconds to milliseconds, so 12 becomes 12000. Unlike seekTo, this leaves
            // the sleep timer alone and seeks through the media player wrapper.
            runOnUiThread(() ->
                    playerPresenter.getMediaPlayer().seekTo(time * 1000)
            );
        }
    }

    @Override
    public void onPlaybackStopped() {
        // Resets the sleep dialog only if a timer was active; loading is cleared in every case.
        if (sleepTimerActive) {
            this.sleeperTimerDialog.saveDefaultTime();
        }
        setLoading(false);
    }

    @Override
    public void showBookmarkDialog() {
        // Pauses only when the controller exists, then opens the dialog unless it is already
        // visible, so a second request does not show it twice.
        if (playerController != null) {
            playerPresenter.getMediaPlayer().setPlayWhenReady(false);
        }
        if (bookmarkDialog != null && !bookmarkDialog.isVisible()) {
            bookmarkDialog.showDialog(getSupportFragmentManager());
        }
    }

    @Override
    public void onBookmarkSelected(String bookmark) {
        // Resumes playback before seeking unless audio focus is locked; the seek happens either
        // way.
        if (!audioFocusLocked) {
            if (playerController != null) {
                playerController.setPlayWhenReady(true);
            }
        }
        mediaControlPresenter.seekToBookmark(bookmark);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Observer callback that carries media key codes; other payloads and other key codes are
        // ignored.
        if (data instanceof Integer) {
            switch ((int) data) {
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_STOP:
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    // Play, pause, stop and play/pause all toggle: a playing player pauses and a
                    // paused one resumes, then the hide task runs five seconds later.
                    playerPresenter.getMediaPlayer().setPlayWhenReady(!playerPresenter.getMediaPlayer().isPlaying());
                    new Handler().postDelayed(hideControlsTask, 5000);
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    if (mediaControlPresenter != null) {
                        mediaControlPresenter.playNext();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    if (mediaControlPresenter != null) {
                        mediaControlPresenter.playPrevious();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The presenter must load the intent first, because loadIntentContent asks it whether the
        // media is new and for its URI.
        mediaControlPresenter.loadIntent(getIntent());
        loadIntentContent();
    }

    @Override
    protected void onDestroy() {
        // Progress updates are cancelled and the player released before the base class tears down.
        if (playerController != null) {
            playerController.cancelProgressUpdates();
        }
        mediaControlPresenter.releasePlayer();
        super.onDestroy();
    }

    @Override
    public void setAudioFocusLocked(boolean locked) {
        audioFocusLocked = locked;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (!(playerPresenter.getMediaPlayer() == null || audioFocusLocked)) {
            // Audio focus losses are negative constants and gains are positive, so a loss pauses
            // and a gain resumes. Nothing changes while focus is locked or no player exists.
            playerPresenter.getMediaPlayer().setPlayWhenReady(focusChange >= 0);
        }
    }

    @Override
    protected void onServiceReady() {
        boolean isOCS = getIntent().getBooleanExtra("is_ocs", false);
        // Prefers the URI stored by loadIntentContent and falls back to the one in the intent,
        // starting at the presenter's start position.
        Uri uri = currentUri == null ? mediaControlPresenter.getMediaUri(getIntent()) : currentUri;
        playMediaInternal(isOCS, uri, mediaControlPresenter.getStartPosition());
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        // Same order as onPostCreate, except that playback then starts at once instead of waiting
        // for onServiceReady.
        mediaControlPresenter.loadIntent(intent);
        loadIntentContent();
        boolean isOCS = intent.getBooleanExtra("is_ocs", false);
        playMediaInternal(isOCS, mediaControlPresenter.getMediaUri(intent), mediaControlPresenter.getStartPosition());
    }

    @Override
    protected MediaPlayerPresenter getPlayer() {
        return playerPresenter;
    }

    @Override
    public void onPlayPressed() {
        if (playerPresenter.getMediaPlayer() != null) {
            // A player that is not playing is asked to play; if it is already playing, the
            // presenter's resumePlayback is called instead.
            if (!playerPresenter.getMediaPlayer().getPlayer().isPlaying()) {
                playerPresenter.getMediaPlayer().setPlayWhenReady(true);
            } else {
                mediaControlPresenter.resumePlayback();
            }
        }
        // A pending seek is applied once after play, through seekTo with its sleep timer
        // adjustment, then cleared.
        if (pendingSeekPosition != 0) {
            seekTo(pendingSeekPosition);
            pendingSeekPosition = 0;
        }
    }

    @Override
    public void prepareMedia() {
        if (playerController != null) {
            playerController.startAnimation();
        }
    }

    @Override
    public void setPendingSeek(long time) {
        pendingSeekPosition = time;
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        // A speed of 1.0 is normal playback and 2.0 is twice as fast.
        PlaybackParameters parameters = new PlaybackParameters(speed);
        playerPresenter.getMediaPlayer().getPlayer().setPlaybackParameters(parameters);
    }

    @Override
    public void setLoading(boolean isLoading) {
        super.setLoading(isLoading);
        // The base class is updated directly, and the view changes go through runOnUiThread.
        runOnUiThread(() -> updatePlaybackUi(isLoading));
    }

    private void updatePlaybackUi(boolean isLoading) {
        // A true flag hides the loading view and starts a sleep countdown that was waiting for
        // playback.
        if (isLoading) {
            loadingView.setVisibility(View.GONE);
            if (sleepTimerPending) {
                startSleepTimer(sleepTimeRemaining);
                sleepTimerPending = false;
            }
        } else {
            // A false flag shows the loading view only while the player is buffering and the view
            // is currently hidden.
            if (!(playerPresenter == null || playerPresenter.getMediaPlayer() == null || playerPresenter.getMediaPlayer().getPlayer() == null) &&
                    playerPresenter.getMediaPlayer().getPlayer().getPlaybackState() == Player.STATE_BUFFERING
                    && loadingView.getVisibility() == View.GONE) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
        // The controller's updating state follows the flag but is left unchanged while buffering.
        if (!(playerController == null || playerPresenter == null || playerPresenter.getMediaPlayer() == null || playerPresenter.getMediaPlayer().getPlayer() == null) &&
                playerPresenter.getMediaPlayer().getPlayer().getPlaybackState() != Player.STATE_BUFFERING) {
            playerController.setUpdating(isLoading);
        }

        mediaControlPresenter.onReadyChanged(isLoading, initialState);
        // initialState drops to false after the first true flag and stays false until resetPlayer.
        if (isLoading) {
            initialState = false;
        }
    }

    @Override
    public void setTitle3(final String title) {
        if (titleName != null) {
            // Posted to the view so the text is set on the UI thread; skipped when the current
            // layout has no title view.
            titleName.post(() -> setTitleText(title));
        }
    }

    private void setTitleText(String title) {
        titleName.setText(title);
    }

    @Override
    public void setAccessibilityEnabled(boolean isAccessibilityEnabled) {
        // When disabled, the container and all of its children are hidden from accessibility
        // services.
        mediaContainer.setImportantForAccessibility(isAccessibilityEnabled ?
                View.IMPORTANT_FOR_ACCESSIBILITY_YES :
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    @Override
    public void setChapterName(String name) {
        if (chapterName != null) {
            chapterName.post(() -> setChapterText(name));
        }
    }

    @Override
    public void refreshChapters() {
        // Replaces the overlay's chapter list with the presenter's current adapter and shows the
        // overlay.
        exoOverlayView.setChapterAdapter(mediaControlPresenter.getChapterAdapter());
        exoOverlayView.showOverlay();
    }

    private void setChapterText(String name) {
        chapterName.setText(name);
    }

    @Override
    public void showBookmarks(final List<Integer> bookmarks) {
        if (playerController != null) {
            // Posted like the title so the list is set on the UI thread.
            playerController.post(() -> setBookmarkList(bookmarks));
        }
    }

    private void setBookmarkList(List<Integer> bookmarks) {
        playerController.setBookmark(bookmarks);
    }

    public static void stopRecordPlayback(String recordID) {
        // Static entry point for callers that hold no activity; it acts on the last created one.
        if (!(instance == null || playerPresenter.getMediaPlayer() == null)) {
            // Pauses when the id matches the intent's record_id, ignoring case; an empty recordID
            // matches any record.
            if (instance.getIntent().getStringExtra("record_id").equalsIgnoreCase(recordID) || recordID.isEmpty()) {
                playerPresenter.getMediaPlayer().setPlayWhenReady(false);
            }
        }
    }

    private void loadIntentContent() {
        // Only new media resets the player and stores its URI for onServiceReady; the same media
        // keeps its current state.
        if (mediaControlPresenter.isNewMedia(getIntent())) {
            resetPlayer();
            currentUri = mediaControlPresenter.getMediaUri(getIntent());
            exoOverlayView.setChapterAdapter(mediaControlPresenter.getChapterAdapter());
            exoOverlayView.setPresenter(mediaControlPresenter);
        }
    }

    @Override
    public void showSleeperTimer() {
        sleeperTimerDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onTimeSelected(long time) {
        if (!isDestroyed()) {
            // Handles three cases: the default time cancels everything, end of chapter sets the
            // remaining time to the whole duration, and any other value adds to the remaining
            // time.
            if (time == SleeperTimerDialogFragment.defaultTime) {
                sleepTimeRemaining = 0;
                sleepTimerActive = false;
                sleepTimerPending = false;
                if (sleepTimer != null) sleepTimer.cancel();
                updateTimerViews();
            } else if (time == SleeperTimerDialogFragment.endOfChapterTime) {
                // Marks the timer active without starting a countdown; while the flag is set,
                // togglePlayback pauses instead of advancing.
                sleepTimeRemaining = playerPresenter.getMediaPlayer().getDuration();
                sleepTimerActive = true;
                updateTimerViews();
            } else {
                // Durations add up: with 300000 ms left, choosing 600000 restarts the countdown
                // from 900000.
                sleepTimeRemaining += time;
                // The countdown only starts once playback is running.
                if (playerController == null || !playerController.isRunning()) {
                    sleepTimerPending = true;
                    updateTimerViews();
                } else {
                    startSleepTimer(sleepTimeRemaining);
                }
            }
            refreshUi();
        }
    }

    @Override
    public void onSleepTimerToggled(boolean open) {
        if (open) updateTimerViews();
    }

    private void playMediaInternal(boolean isOCS, Uri uri, long position) {
        // A null URI is ignored, so nothing plays and no notification is shown.
        if (uri != null) {
            playerPresenter.play(uri, position, isOCS);
            showPlaybackNotification(true, uri, position);
        }
    }

    private void startSleepTimer(long time) {
        // Cancels any earlier countdown so that only one timer writes sleepTimeRemaining.
        if (sleepTimer != null) {
            sleepTimer.cancel();
        }
        // Ticks once a second; each tick stores the time left and refreshes both timer views.
        sleepTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sleepTimeRemaining = millisUntilFinished;
                updateTimerViews();
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the timer resets, playback pauses and the dialog
                // returns to its default.
                sleepTimeRemaining = 0;
                if (playerContentController != null) {
                    playerContentController.setSleepTimer(false, 0);
                }
                if (playerPresenter != null && playerPresenter.getMediaPlayer() != null)
                    playerPresenter.getMediaPlayer().setPlayWhenReady(false);
                sleepTimerActive = false;
                sleeperTimerDialog.saveDefaultTime();
            }
        }.start();
    }

    private void updateTimerViews() {
        if (playerContentController != null) {
            playerContentController.setSleepTimer(sleepTimerActive, sleepTimeRemaining);
        }
        if (sleeperTimerDialog != null) {
            sleeperTimerDialog.setTime(sleepTimerActive, sleepTimeRemaining);
        }
    }

    public void resetPlayer() {
        // Does nothing until a media player exists.
        if (playerPresenter.getMediaPlayer() != null) {
            mediaControlPresenter.reset();
            // Removes pending hide tasks, then drops the handler, which stops hideControlsTask
            // from scheduling further delayed hides.
            if (hideHandler != null) {
                hideHandler.removeCallbacks(hideControlsTask);
            }
            hideHandler = null;
            loadingView.post(this::showLoadingView);
            // Clearing the container and nulling both layout references makes the next
            // setMediaMode inflate and add a fresh layout.
            mediaContainer.post(this::clearMediaContainer);
            savePlaybackState();
            playerView.setVisibility(View.GONE);
            initialState = true;
            audioLayout = null;
            videoLayout = null;
        }
    }

    private void savePlaybackState() {
        if (playerPresenter.getMediaPlayer() != null) {
            playerPresenter.getMediaPlayer().isPlaying();
            playerPresenter.getMediaPlayer().getPlayer().getCurrentWindowIndex();
            Math.max(0, playerPresenter.getMediaPlayer().getPlayer().getContentPosition());
        }
    }

    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void clearMediaContainer() {
        mediaContainer.removeAllViews();
    }

    private void showAudioLayout() {
        // Inflated once per reference; with a null parent the attachToRoot flag has no effect, so
        // the view is added by hand below.
        if (audioLayout == null) {
            audioLayout = LayoutInflater.from(this).inflate(R.layout.fragment_media_audio, null, true);
        }
        // Setup runs only when the audio layout is not already the first child, so repeated calls
        // do nothing.
        if (mediaContainer.getChildCount() == 0 || mediaContainer.getChildAt(0) != audioLayout) {
            setPortraitOrientation();
            playerView.setVisibility(View.GONE);
            mediaContainer.addView(audioLayout, 0);
            mediaContainer.setVisibility(View.VISIBLE);
            // Rebinds so that optional views inside the new layout, such as the controllers, are
            // found.
            ButterKnife.bind(this);
            // Both dialogs are recreated for the current mode, replacing earlier instances and
            // their listeners.
            sleeperTimerDialog = SleeperTimerDialogFragment.newInstance(ExoPlayerMotionView.MODE_AUDIO);
            sleeperTimerDialog.setListener(this);
            bookmarkDialog = BookmarkDialogFragment.newInstance(ExoPlayerMotionView.MODE_AUDIO);
            bookmarkDialog.setListener(this);
            exoOverlayView.setMode(ExoPlayerMotionView.MODE_AUDIO);
            if (this.playerContentController != null) {
                playerContentController.setMode(ExoPlayerMotionView.MODE_AUDIO);
            }

            // The media info notification is shown whether or not the cover loads; returning false
            // lets Glide continue its normal handling.
            GlideHelper.getInstance().loadBitmap(mediaControlPresenter.getCoverUrl(), new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    showMediaInfoNotification();
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    runOnUiThread(() -> showThumbnail(resource));
                    return false;
                }

                private void showThumbnail(Bitmap resource) {
                    ((AppCompatImageView) findViewById(R.id.info_thumbnail)).setImageBitmap(resource);
                    showMediaInfoNotification();
                }
            });
        }
    }

    private void showVideoLayout() {
        if (videoLayout == null) {
            videoLayout = LayoutInflater.from(this).inflate(R.layout.fragment_media_video, null, true);
        }
        if (mediaContainer.getChildCount() == 0 || mediaContainer.getChildAt(0) != videoLayout) {
            // Video unlocks rotation and shows the player view, which the audio layout hides.
            setSensorOrientation();
            playerView.setVisibility(View.VISIBLE);
            mediaContainer.addView(videoLayout, 0);
            mediaContainer.setVisibility(View.VISIBLE);
            ButterKnife.bind(this);
            sleeperTimerDialog = SleeperTimerDialogFragment.newInstance(ExoPlayerMotionView.MODE_VIDEO);
            sleeperTimerDialog.setListener(this);
            bookmarkDialog = BookmarkDialogFragment.newInstance(ExoPlayerMotionView.MODE_VIDEO);
            bookmarkDialog.setListener(this);
            exoOverlayView.setMode(ExoPlayerMotionView.MODE_VIDEO);
            if (this.playerContentController != null) {
                playerContentController.setMode(ExoPlayerMotionView.MODE_VIDEO);
            }

            // Schedules the first auto-hide five seconds after the video layout appears.
            new Handler().postDelayed(hideControlsTask, 5000);
        }
    }

    private void showLoadingOverlay() {
        loadingView.setVisibility(View.VISIBLE);
    }
}
