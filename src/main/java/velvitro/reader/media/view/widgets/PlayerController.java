/*
 * Custom control bar for audio or video playback: it inflates one of two layouts chosen by a
 * styled attribute, tints its buttons, and drives a PlayerControl and a PlayerPresenter. setPlayer
 * and setPresenter must be called before playback starts, since the update loops use both without
 * null checks. setUpdating(true) starts two loops on the main thread: a one-second loop that
 * refreshes the seek bar, time labels and presenter position, and the ten-second updateRunnable.
 * Clearing the playing flag ends both. Buttons seek ten seconds, toggle playback or ask the
 * presenter for the next or previous item.
 */
package velvitro.reader.media.view.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ImageViewCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.edutecarm.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.databinding.StyleableAttrIds;
import app.databinding.media.presenter.PlayerPresenter;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.TimeFormatter;
import velvitro.reader.utils.widgets.DottedSeekBar;
import velvitro.reader.utils.widgets.PlayPauseDrawable;

public class PlayerController extends ConstraintLayout {

    @BindView(R.id.exo_rew)
    AppCompatImageView backReplay;
    @BindView(R.id.exo_duration_player)
    TextView exoDuration;
    @BindView(R.id.exo_position_player)
    TextView exoPosition;
    @BindView(R.id.exo_ffwd)
    AppCompatImageView forwardReplay;
    @BindView(R.id.exo_next)
    AppCompatImageView next;
    @BindView(R.id.exo_play)
    AppCompatImageView playPause;
    @BindView(R.id.player_progress)
    DottedSeekBar playerProgress;
    @BindView(R.id.exo_prev)
    AppCompatImageView previous;
    @BindString(R.string.STRING_MEDIA_TIME_LEFT)
    String strTimeLeft;
    @BindString(R.string.STRING_MEDIA_TIME_PLAYED)
    String strTimePlayed;

    /**
     * Created in tintControls, so it is null until the layout has been inflated.
     */
    PlayPauseDrawable playPauseDrawable;
    private PlayerControl player;
    private PlayerPresenter presenter;
    /**
     * Shared by both update loops; each reposts itself only while this is true.
     */
    private boolean playing = false;
    private int color;
    /**
     * Replaced each time updateRunnable is posted, so removeCallbacks on this field targets the
     * handler holding the latest post.
     */
    private Handler handler = new Handler();
    // Reports the progress to the presenter every 10 seconds while playing
    Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // Position goes out in whole seconds (65400 ms gives 65) while duration stays in
            // milliseconds.
            PlayerController.this.presenter.onProgressTick((int) (PlayerController.this.player.getCurrentPosition() / 1000), PlayerController.this.player.getDuration());

            if (PlayerController.this.playing) {
                PlayerController.this.handler = new Handler();
                PlayerController.this.handler.postDelayed(this, 10000);
            }
        }
    };
    /**
     * Read from attribute index 1: 0 picks the audio layout, any other value the video layout.
     */
    private int mode = 0;

    public PlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);

        // readAttributes ends by calling initViews, so the child views and the play/pause drawable
        // exist once the constructor returns.
        readAttributes(context, attrs);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view, so ButterKnife binds this
        // controller's own fields; tintControls must come after because it uses the bound buttons.
        ButterKnife.bind(inflater.inflate((mode == 0) ? R.layout.layout_player_audio_controller
                                        : R.layout.layout_player_video_controller,
                                                this,
                                                true));
        tintControls(this.color);

        playerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (PlayerController.this.presenter != null) {
                    // The seek is only reported to the presenter; the player itself is not moved
                    // here.
                    PlayerController.this.presenter.onSeekRequested(getProgressSeekPositionSeconds(seekBar));
                }
            }

            private long getProgressSeekPositionSeconds(SeekBar seekBar) {
                long total = PlayerController.this.player.getDuration();
                int progress = seekBar.getProgress();

                // Progress is a 0–100 percentage of the duration in milliseconds: progress 50 with
                // total 200000 gives 100000 ms, returned as 100 seconds. The product is computed
                // as long because total is long.
                return (progress * total / 100) / 1000;
            }
        });
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrIds.playerControllerAttrs);
        // Index 0 is the tint color, defaulting to color_video_80 when absent.
        this.color = a.getColor(0, context.getResources().getColor(R.color.color_video_80));
        this.mode = AppUtils.parseDigitsToInt(a.getString(1));
        initViews(context);
    }

    private void postStartAnimation() {
        playPauseDrawable.pause(true);
    }

    private void postStopAnimation() {
        playPauseDrawable.play(true);
    }

    private void applyBookmarks(List bookmarks) {
        this.playerProgress.setDots(bookmarks);
    }

    private void updateProgress() {
        long pos = player.getCurrentPosition();
        long left = player.getDuration() - pos;
        long minutes;
        long seconds;
        long minutesLeft;
        long secondsLeft;
        // Skipped while the duration is zero or negative, which also avoids dividing by zero.
        if (player.getDuration() > 0) {
            // Position 30000 of 120000 ms sets progress 25.
            this.playerProgress.setProgress((int) (pos * 100 / this.player.getDuration()));
            this.playerProgress.setSecondaryProgress(this.player.getBufferedPercentage());
            minutes = TimeUnit.MILLISECONDS.toMinutes(pos);
            // Seconds within the current minute: 95000 ms gives 95 − 60 = 35, with minutes 1.
            seconds = TimeUnit.MILLISECONDS.toSeconds(pos) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(pos));
            minutesLeft = TimeUnit.MILLISECONDS.toMinutes(left);
            secondsLeft = TimeUnit.MILLISECONDS.toSeconds(left) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(left));
            // The seek bar's accessibility text joins the played and remaining phrases with " , ".
            this.playerProgress.setContentDescription(String.format(this.strTimePlayed, minutes, seconds).concat(" , ").concat(String.format(this.strTimeLeft, minutesLeft, secondsLeft)));
            this.exoPosition.setText(TimeFormatter.formatTime(this.player.getCurrentPosition()));
            this.exoPosition.setContentDescription(String.format(this.strTimePlayed, minutes, seconds));
            this.exoDuration.setText(TimeFormatter.formatTime(this.player.getDuration()));
            this.exoDuration.setContentDescription(String.format(this.strTimeLeft, minutesLeft, secondsLeft));
        }
    }

    private void tintControls(int color) {
        ImageViewCompat.setImageTintList(this.playPause, ColorStateList.valueOf(color));
        playPauseDrawable = new PlayPauseDrawable(playPause);
        // Starts in the same drawable state that setUpdating(false) later restores.
        this.playPauseDrawable.play(false);
        this.playPauseDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        this.playPause.setImageDrawable(playPauseDrawable);
        ImageViewCompat.setImageTintList(this.backReplay, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintList(this.forwardReplay, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintList(this.next, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintList(this.previous, ColorStateList.valueOf(color));
    }

    private void scheduleProgressUpdate() {
        // Runs on the seek bar's message queue, after work already queued there.
        this.playerProgress.post(() -> updateProgress());
    }

    public void startAnimation() {
        // Unlike setUpdating, this switches the icon at once and leaves the playing flag and loops
        // untouched.
        this.playPauseDrawable.pause(true);
    }

    public boolean isRunning() {
        return this.playing;
    }

    public void setUpdating(boolean b) {
        // Repeated calls with the same value are ignored.
        if (this.playing != b) {

            this.playing = b;
            if (b) {
                this.playPause.post(() -> {
                    postStartAnimation();
                });
            } else {
                this.playPause.post(() -> {
                    postStopAnimation();
                });

            }
            if (this.playing) {
                // One-second loop: refreshes the views and sends the position in milliseconds to
                // the presenter. After playing turns false, the tick already queued still runs
                // once before the loop stops.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scheduleProgressUpdate();
                        if (PlayerController.this.playing) {
                            new Handler().postDelayed(this, 1000);
                        }

                        PlayerController.this.presenter.onPositionUpdated(player.getCurrentPosition());
                    }
                }, 1000);
                // Starts the ten-second report immediately on a fresh handler.
                this.handler = new Handler();
                this.handler.post(this.updateRunnable);
            } else {
                // Only the ten-second report is cancelled; the one-second loop ends itself on its
                // next tick.
                this.handler.removeCallbacks(this.updateRunnable);
            }
        }
    }

    public void stopProgressUpdates() {
        // Ends both loops without changing the icon, and a following setUpdating(false) is then
        // ignored. cancelProgressUpdates does exactly the same.
        this.playing = false;
        this.handler.removeCallbacks(this.updateRunnable);
    }

    public void cancelProgressUpdates() {
        this.playing = false;
        this.handler.removeCallbacks(this.updateRunnable);
    }

    @OnClick({R.id.exo_prev, R.id.exo_rew, R.id.exo_play, R.id.exo_ffwd, R.id.exo_next})
    public void onViewClicked(View view) {
        // Every button is ignored until setPlayer has been called.
        if (this.player != null) {
            switch (view.getId()) {
                case R.id.exo_next:
                    if (this.presenter != null) {
                        this.presenter.playNext();
                    }
                    break;
                case R.id.exo_ffwd:
                    // Ten seconds forward, clamped to the duration: at 55000 of 60000 ms the
                    // target 65000 becomes 60000.
                    long position = this.player.getCurrentPosition() + 10000;
                    player.seekTo(position >= this.player.getDuration() ? this.player.getDuration() : position);
                    scheduleProgressUpdate();
                    break;
                case R.id.exo_play:
                    // Toggles from the PlayerControl state; the icon and loops change only when
                    // something calls setUpdating.
                    setPlayWhenReady(!this.player.isPlaying());
                    break;
                case R.id.exo_prev:
                    if (this.presenter != null) {
                        this.presenter.playPrevious();
                    }
                    break;
                case R.id.exo_rew:
                    // Ten seconds back, clamped at 0: at 4000 ms the target −6000 becomes 0.
                    position = this.player.getCurrentPosition() - 10000;
                    player.seekTo(position <= 0 ? 0 : position);
                    scheduleProgressUpdate();
                    break;
                default:
                    break;
            }
        }
    }

    public void setBookmark(List<Integer> dots) {
        // Posted so the dots are applied on the seek bar's message queue.
        playerProgress.post(() -> applyBookmarks(dots));
    }

    public void setPlayWhenReady(boolean play) {
        this.player.setPlayWhenReady(play);
    }

    public void setPlayer(PlayerControl playerControl) {
        this.player = playerControl;
    }

    public void setPresenter(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

}
