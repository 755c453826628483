/*
 * Plays an audiobook through an AudioPlayer while showing its cover, title and chapter, the
 * playback controls, bookmark and chapter overlays, and a sleep timer. onCreate binds the views.
 * onPostCreate then builds the player, wires it into the controller widgets and both dialogs, and
 * creates the presenter, so most player calls here assume that step has already run. The presenter
 * calls back through the view methods, which route UI changes through post or runOnUiThread. The
 * sleep timer state is shared by the dialog callbacks, the countdown and the chapter-end check.
 * Media key codes that reach update are mapped to player actions.
 */
package velvitro.reader.findaway.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestBuilder;

import core.app.audio.player.AudioPlayer;

import es.velvitro.edutecarm.R;

import io.audioengine.mobile.PlaybackEvent;

import java.util.List;
import java.util.Observable;

import velvitro.reader.base.view.BasePlayerActivity;
import velvitro.reader.findaway.view.navigation.FindawayNavigator;
import velvitro.reader.media.view.MediaPlayerView;
import velvitro.reader.media.view.player.PlayerInterface;
import velvitro.reader.media.view.widgets.BookmarkDialogFragment;
import velvitro.reader.media.view.widgets.ExoPlayerMotionView;
import velvitro.reader.media.view.widgets.PlayerContentController;
import velvitro.reader.media.view.widgets.PlayerController;
import velvitro.reader.media.view.widgets.SleeperTimerDialogFragment;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.ThumbnailImageView;

public class FindawayActivity
    extends BasePlayerActivity<FindawayPresenter>
    implements MediaPlayerView,
    SleeperTimerDialogFragment.OnTimeSelectedListener,
    BookmarkDialogFragment.OnBookmarkSelectedListener,
    FindawayView {

    @BindView(R.id.info_thumbnail) ThumbnailImageView infoThumbnail;
    @BindView(R.id.chapter_name) TextView chapterName;
    @BindView(R.id.title_name) TextView titleName;
    @BindView(R.id.player_content_controller) PlayerContentController playerContentController;
    @BindView(R.id.player_controller) PlayerController playerController;
    @BindView(R.id.media_controller) ConstraintLayout mediaController;
    @BindView(R.id.loading_view) NotTouchableLoadingView loadingView;
    @BindView(R.id.exo_overlay_view) ExoPlayerMotionView exoOverlayView;

    @BindView(R.id.horizontal_guideline) Guideline horizontalGuideline;

    /**
     * Format pattern that showChapterName fills with the chapter number.
     */
    @BindString(R.string.STRING_CHAPTER_READ_FORMAT) String chapterFormat;

    private SleeperTimerDialogFragment sleeperTimerDialog;
    private FindawayPresenter presenter;
    private BookmarkDialogFragment bookmarkDialog;

    /**
     * Created in onPostCreate; the methods that dereference it without a null check fail if they
     * are called before then.
     */
    private AudioPlayer player;
    private CountDownTimer sleepTimer;
    /**
     * Milliseconds left on the sleep timer. It is refreshed on each tick, set to the chapter's
     * remaining time in end-of-chapter mode, and increased when a fixed time is picked.
     */
    private long remainingMillis;
    /**
     * True when playback should pause at the end of the current chapter rather than after a fixed
     * countdown.
     */
    private boolean sleepAtChapterEnd;
    /**
     * Set when a time was picked while the controller was not running; the next
     * onSleepTimerToggled then starts the countdown from remainingMillis.
     */
    private boolean pendingSleepTimer = false;

    /**
     * The chapter arrives as a string and is converted to a number before it is formatted into
     * chapterFormat.
     */
    private void showChapterName(String chapter) {
        chapterName.setText(String.format(chapterFormat, AppUtils.parseIntSafe(chapter)));
    }

    private void updatePlayerControls(boolean isPlaying) {
        playerController.setUpdating(isPlaying);
    }

    /**
     * Runs only when refreshUi posts it in end-of-chapter mode. When the position is at most 1000
     * ms, it pauses playback, leaves end-of-chapter mode and resets the dialog to its default
     * time.
     */
    private Runnable chapterEndCheck = new Runnable() {
        @Override public void run() {
            if ((player.getCurrentPosition() <= 1000)) {
                player.pause();
                sleepAtChapterEnd = false;
                sleeperTimerDialog.saveDefaultTime();
            }
        }
    };

    /**
     * Cancels any running countdown first, so only one timer drives the display. Each 1000 ms tick
     * stores the time left and refreshes both views, so startSleepTimer(300000) ticks roughly once
     * a second for five minutes. On finish it clears the timer and remaining time, turns the sleep
     * display off, pauses playback and resets the dialog.
     */
    private void startSleepTimer(long durationMillis) {
        if (sleepTimer != null) {
            sleepTimer.cancel();
        }

        sleepTimer = new CountDownTimer(durationMillis, 1000) {
            @Override public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                updateSleepTimerUi();
            }

            @Override public void onFinish() {
                sleepTimer = null;
                remainingMillis = 0L;
                playerContentController.updateSleepTimer(false, 0L);
                player.pause();
                sleepAtChapterEnd = false;
                sleeperTimerDialog.saveDefaultTime();
            }
        }.start();
    }

    /**
     * Sends the same state to the content controller and, once it exists, the dialog, so both show
     * the same remaining time.
     */
    private void updateSleepTimerUi() {
        playerContentController.updateSleepTimer(sleepAtChapterEnd, remainingMillis);

        if (sleeperTimerDialog != null) {
            sleeperTimerDialog.setTime(sleepAtChapterEnd, remainingMillis);
        }
    }

    private void showTitle(String title) {
        titleName.setText(title);
    }

    private void updateControllerState(boolean isPlaying) {
        playerController.setUpdating(isPlaying);
    }

    private void hideLoadingView() { loadingView.setVisibility(View.GONE); }

    private void showLoadingView() { loadingView.setVisibility(View.VISIBLE); }

    private void hideLoadingIndicator() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * The presenter acts as the PlayerInterface for the base activity; it stays null until
     * onPostCreate.
     */
    @Override
    protected PlayerInterface getPlayer() {
        return presenter;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        // Replaces the stored intent, so onServiceReady reads the resource from the newest launch.
        setIntent(intent);
    }

    @Override
    protected void onServiceReady() {
        showNotification(getIntent().getStringExtra(FindawayNavigator.EXTRA_RESOURCE));
    }

    /**
     * Playing counts as loaded here: setLoading(true) hides the loading view.
     */
    @Override
    public void onPlaybackStateChanged(boolean isPlaying) {
        this.setLoading(isPlaying);
        runOnUiThread(() -> updatePlayerControls(isPlaying));
    }

    @Override
    public void onPlaybackEvent(PlaybackEvent event) {

    }

    @Override
    public void onPlaybackProgress(PlaybackEvent event) {

    }

    @Override
    public void loadThumbnail(String url) {
        ((RequestBuilder) GlideHelper.getInstance().getRequestManager().load(url).centerCrop()).into(infoThumbnail);
    }

    /**
     * Posts the chapter-end check to a Handler on the calling thread's looper, so it runs after
     * the current message has been handled.
     */
    @Override
    public void refreshUi() {
        if (sleepAtChapterEnd) {
            new Handler().post(chapterEndCheck);
        }
    }

    @Override
    public long getPosition() {
        // Narrows the position to int before returning it as long; with no player yet the result
        // is 0.
        return (player != null) ? (int) player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void seekTo(long pos) {

    }

    @Override
    public void seekToSeconds(long seconds) {

    }

    /**
     * Despite the name, isLoad true hides the loading view. False shows it only when it is
     * currently hidden and the player still reports loading. The controller's updating state
     * follows isLoad either way.
     */
    @Override
    public void setLoading(boolean isLoad) {
        super.setLoading(isLoad);

        if (playerController != null) {
            this.runOnUiThread(() -> updateControllerState(isLoad));
        }

        if (isLoad) {
            loadingView.post(this::hideLoadingView);
        } else if (loadingView.getVisibility() == View.GONE && player.isLoading()) {
            loadingView.post(this::showLoadingView);
        }
    }

    @Override
    public void playMedia(String source, long offset) {

    }

    @Override
    public void prepareMedia() {
        if (playerController != null) {
            playerController.startAnimation();
        }
    }

    @Override
    public void onSeekCompleted() {

    }

    @Override
    public void setPendingSeek(long position) {

    }

    @Override
    public void setTitle3(String title) {
        if (titleName != null) {
            titleName.post(() -> showTitle(title));
        }
    }

    @Override
    public void setChapterName(String chapterName) {
        if (this.chapterName != null) {
            this.chapterName.post(() -> showChapterName(chapterName));
        }
        // Setting a chapter also counts as loaded, which hides the loading view and marks the
        // controller as updating.
        setLoading(true);
    }

    @Override
    public void onPlayPressed() {
        loadingView.post(this::hideLoadingIndicator);
    }

    @Override
    public void showErrorMessage3(String message) {
        showErrorMessage(message);
    }

    @Override
    public void setAudioFocusLocked(boolean locked) {

    }

    @Override
    public void setCurrentSource(String currentSource) {
        // Before onPostCreate there is no player, and the source is dropped.
        if (player != null) {
            player.setSource(currentSource);
        }
    }

    @Override
    public void setPlaybackSpeed(float speed) {

    }

    @Override
    public void setMediaMode(int mediaMode) {

    }

    @Override
    public void setAccessibilityEnabled(boolean accessibilityEnabled) {
        // When accessibility is disabled, the whole window, including its descendants, is hidden
        // from accessibility services.
        getWindow().getDecorView().setImportantForAccessibility(accessibilityEnabled ?
            View.IMPORTANT_FOR_ACCESSIBILITY_YES :
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    @Override
    public void attachPlayerView() {

    }

    @Override
    public void showSleeperTimer() {
        // The dialog is built in onPostCreate, so this relies on that step having run.
        sleeperTimerDialog.show(getSupportFragmentManager());
    }

    @Override
    public void showBookmarks(List<Integer> bookmarks) {
        if (playerController != null) {
            playerController.setBookmark(bookmarks);
        }
    }

    @Override
    public void updateOverlayState() {
        exoOverlayView.updatePlayerState(player);
    }

    /**
     * Outside end-of-chapter mode this advances to the next chapter. Inside that mode it does not
     * advance and only resets the dialog to its default time.
     */
    @Override
    public void togglePlayback() {
        if (!sleepAtChapterEnd) {
            player.nextChapter();
        } else {
            sleeperTimerDialog.saveDefaultTime();
        }
    }

    @Override
    public void onPlaybackStopped() {
        if (!sleepAtChapterEnd) {
            player.nextChapter();
        } else {
            sleeperTimerDialog.saveDefaultTime();
        }
    }

    @Override
    public void hideOverlay() {
        exoOverlayView.hideOverlay();
    }

    @Override
    public void refreshChapters() {
        // The chapter list and the bookmark list, set in showBookmarkButtonClick, share one
        // overlay; whichever adapter was set last is the one shown.
        exoOverlayView.setChapterAdapter(player.getChapterAdapter());
        exoOverlayView.showOverlay();
    }

    /**
     * Opening the dialog with a countdown running cancels it and returns, keeping remainingMillis
     * and the timer reference. Otherwise, a remaining timer reference or a pending start restarts
     * the countdown from remainingMillis. For example, a 5 minute timer opened at 200000 ms left
     * is cancelled, and on close startSleepTimer(200000) resumes it.
     */
    @Override
    public void onSleepTimerToggled(boolean open) {
        if (open) {
            if (sleepTimer != null) {
                sleepTimer.cancel();
                return;
            }
        }

        if (sleepTimer != null || pendingSleepTimer) {
            pendingSleepTimer = false;
            startSleepTimer(remainingMillis);
        }
    }

    /**
     * Handles three cases. The default time clears everything and stops the countdown. End of
     * chapter takes the chapter's remaining time and starts no countdown. Any other value is added
     * to what is left, so picking 600000 with 120000 remaining gives 720000. That total starts at
     * once if the controller is running, otherwise it waits as pending. The final refreshUi runs
     * the chapter-end check in end-of-chapter mode.
     */
    @Override
    public void onTimeSelected(long sleepTime) {
        if (sleepTime == SleeperTimerDialogFragment.defaultTime) {
            remainingMillis = 0L;
            sleepAtChapterEnd = false;

            if (sleepTimer != null) {
                sleepTimer.cancel();
                sleepTimer = null;
            }

            updateSleepTimerUi();
        } else if (sleepTime == SleeperTimerDialogFragment.endOfChapterTime) {
            remainingMillis = player.getRemainingChapterTime();
            sleepAtChapterEnd = true;
            updateSleepTimerUi();
        } else {
            remainingMillis += sleepTime;

            if (playerController.isRunning()) {
                startSleepTimer(remainingMillis);
            } else {
                pendingSleepTimer = true;
                updateSleepTimerUi();
            }
        }

        refreshUi();
    }

    @Override
    public void showBookmarkDialog() {
        // Pauses first, then shows the dialog only if it is not already visible, so it is never
        // shown twice.
        player.pause();
        if (bookmarkDialog != null && !bookmarkDialog.isVisible()) {
            bookmarkDialog.show(getSupportFragmentManager());
        }
    }

    @Override
    public void onBookmarkSelected(String bookmark) {
        // Stores the chosen bookmark, then resumes playback.
        player.addBookmark(bookmark);
        player.play(true);
    }

    @OnClick(R.id.back_button) public void onBackButtonClick(){
        onBackPressed();
    }

    @OnClick(R.id.show_bookmark) public void showBookmarkButtonClick(View view){
        exoOverlayView.setBookmarkAdapter(player.getBookmarkAdapter());
        exoOverlayView.showOverlay();
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK to the caller before closing.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exo_findaway_player_activity);
        ButterKnife.bind(this);
        hideActionBarIfShown();
    }

    @Override
    public void onPause() {
        // Notifies the player before the base pause handling, then applies the slide transition.
        player.onActivityPaused();
        super.onPause();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The player must exist before the controllers, dialogs and presenter receive it. The
        // presenter is created last, sharing that same player.
        player = new AudioPlayer(this);
        playerController.setPlayer(player);
        playerController.setPresenter(player);
        playerContentController.attachPlayer(player);
        exoOverlayView.setMode(ExoPlayerMotionView.MODE_AUDIO);
        sleeperTimerDialog = SleeperTimerDialogFragment.newInstance(ExoPlayerMotionView.MODE_AUDIO);
        sleeperTimerDialog.setListener(this);
        bookmarkDialog = BookmarkDialogFragment.newInstance(ExoPlayerMotionView.MODE_AUDIO);
        bookmarkDialog.setListener(this);
        presenter = new FindawayPresenter(this, player);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Ignores anything that is not an Integer key code. Each action is skipped while the
        // player is still null.
        if (!(arg instanceof Integer)) {
            return;
        }

        int eventCode = (Integer) arg;

        switch (eventCode) {
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                if (player != null) {
                    player.nextChapter();
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                if (player != null) {
                    player.previousChapter();
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                if (player != null) {
                    // PLAY always passes true, while PLAY_PAUSE passes true only when the player
                    // is not playing. So PLAY_PAUSE during playback calls play(false), and pressed
                    // again it calls play(true).
                    player.play(eventCode == KeyEvent.KEYCODE_MEDIA_PLAY || !player.isPlaying());
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            // Stop is handled the same as pause; any other key code is ignored.
            case KeyEvent.KEYCODE_MEDIA_STOP:
                if (player != null) {
                    player.pause();
                }
                break;
        }
    }
}
