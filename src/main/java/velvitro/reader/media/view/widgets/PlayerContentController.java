/*
 * Inflates the controls row and forwards each of its four buttons to the presenter, ignoring taps
 * until a presenter is attached. setMode tints the buttons and the timer text for the audio or
 * video background, and setSleepTimer shows or hides the timer label.
 */
package velvitro.reader.media.view.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import app.databinding.media.presenter.PlayerPresenter;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.TimeFormatter;

/** The row under the player with the sleep timer, bookmarks, chapters and speed buttons. */
public class PlayerContentController extends ConstraintLayout {
    private final TextView sleepTimerText;
    private PlayerPresenter presenter;

    public PlayerContentController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_player_content_controller, this, true);
        sleepTimerText = findViewById(R.id.sleep_timer_text);
        // Taps made before setPresenter or attachPlayer are dropped, not queued.
        findViewById(R.id.sleep_timer_button).setOnClickListener(v -> { if (presenter != null) presenter.onSleepTimerRequested(); });
        findViewById(R.id.bookmark_button).setOnClickListener(v -> { if (presenter != null) presenter.onBookmarkRequested(); });
        findViewById(R.id.chapters_button).setOnClickListener(v -> { if (presenter != null) presenter.onChaptersRequested(); });
        findViewById(R.id.speed_button).setOnClickListener(v -> { if (presenter != null) presenter.onSpeedRequested(); });
        // Starts with no timer, which hides the label.
        setSleepTimer(false, 0);
    }

    public void setPresenter(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Same as setPresenter; both names set the one field.
     */
    public void attachPlayer(PlayerPresenter player) {
        setPresenter(player);
    }

    public void setMode(int mode) {
        int color = ContextCompat.getColor(getContext(), mode == ExoPlayerMotionView.MODE_VIDEO ? R.color.color_video_80 : R.color.text_color_default);
        // All four buttons must be ImageViews in the layout, as the cast requires.
        for (int id : new int[]{R.id.sleep_timer_button, R.id.bookmark_button, R.id.chapters_button, R.id.speed_button})
            ImageViewCompat.setImageTintList((ImageView) findViewById(id), ColorStateList.valueOf(color));
        sleepTimerText.setTextColor(color);
    }

    /** Shows the time left before playback stops, or that it stops at the end of the chapter. */
    public void setSleepTimer(boolean atChapterEnd, long remainingMillis) {
        // The end-of-chapter mode takes precedence over any remaining time. Example: (false,
        // 90000) shows the formatted 90 seconds, while (false, 0) or a negative time hides the
        // label and leaves its old text.
        if (atChapterEnd) {
            sleepTimerText.setText(R.string.PLAYER_SLEEP_TIMER_CHAPTERS_END);
        } else if (remainingMillis > 0) {
            sleepTimerText.setText(TimeFormatter.formatTime(remainingMillis));
        }
        sleepTimerText.setVisibility(atChapterEnd || remainingMillis > 0 ? VISIBLE : GONE);
    }

    /**
     * Delegates to setSleepTimer unchanged.
     */
    public void updateSleepTimer(boolean atChapterEnd, long remainingMillis) {
        setSleepTimer(atChapterEnd, remainingMillis);
    }
}
