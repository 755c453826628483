/*
 * A floating pop-up with play/pause, next and previous buttons, a volume bar and a playback-speed
 * bar. The buttons and the speed bar report to the MediaControl passed in. The volume bar writes
 * the music stream volume directly through App's AudioManager. The constructor binds the views,
 * sets up the play/pause icon and registers the listeners. Theme styling waits until
 * showAtLocation fetches ReaderSettings from the listener, because every apply method reads
 * readerState.
 */
package velvitro.reader.reader.navigationBar.view.popups;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.edutecarm.R;

import app.reader.settings.model.ReaderSettings;

import java.text.DecimalFormat;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.widgets.BasePopUpWindow;
import velvitro.reader.utils.widgets.PlayPauseDrawable;

/**
 * PopupWindow for media
 *
 */
public class MediaPopUpWindow extends BasePopUpWindow {

    /**
     * Receives button presses and the speed chosen when the user releases the thumb; it also
     * supplies the reader state read each time the pop-up is shown.
     */
    private final MediaControl mediaListener;
    @BindView(R.id.lyMain)
    LinearLayout mLyMain;
    @BindView(R.id.toggleplay)
    AppCompatImageButton mTogglePlay;
    @BindView(R.id.playrateseekbar)
    SeekBar mVolumeSeekBar;
    @BindView(R.id.playspeedseekbar)
    SeekBar mSpeedSeekBar;
    @BindView(R.id.speedratelabel)
    AppCompatTextView mSpeedLabel;
    @BindView(R.id.next)
    AppCompatImageButton ibNext;
    @BindView(R.id.prev)
    AppCompatImageButton ibPrev;
    @BindView(R.id.ivVolumeDown)
    AppCompatImageView ivVolumeDown;
    @BindView(R.id.ivVolumeUp)
    AppCompatImageView ivVolumeUp;
    @BindView(R.id.ivSpeed)
    AppCompatImageView ivSpeed;
    @BindDrawable(R.drawable.background_floating_pop_up_a)
    Drawable background;
    /**
     * Null until the first showAtLocation, and every theme method dereferences it.
     */
    private ReaderSettings readerState;

    private final PlayPauseDrawable playPauseDrawable;

    /**
     * Current speed multiplier, derived from the speed bar: progress 0 gives 0.5 and progress 100
     * gives 2.0.
     */
    private double speed = 1.0;
    /**
     * At most one decimal followed by a literal x, so 1.0 shows as "1x" and 1.5 as "1.5x".
     */
    DecimalFormat speedFormat = new DecimalFormat("#.#x");

    public MediaPopUpWindow(Context context, MediaControl mediaListener) {
        super(context);
        this.mediaListener = mediaListener;

        final View view = LayoutInflater.from(context).inflate(R.layout.layout_popup_mediaoverlay, null, false);

        // Fills the annotated view and drawable fields from the inflated layout; it must run
        // before any of them is used below.
        ButterKnife.bind(this, view);

        setContentView(view);

        // The bound default background, which applyBackground replaces with the theme's background
        // once the pop-up is shown.
        setBackgroundDrawable(background);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(10);
        }

        // Wraps the toggle button and puts the icon in its play state before the icon is attached.
        playPauseDrawable = new PlayPauseDrawable(mTogglePlay);
        playPauseDrawable.play(false);
        mTogglePlay.setImageDrawable(playPauseDrawable);

        // Touches inside are handled, but the window takes no focus and is not closed by touches
        // outside it.
        this.setTouchable(true);
        this.setFocusable(false);
        this.setOutsideTouchable(false);

        // Runs after binding because it configures the bound seek bars.
        setupListeners();
    }

    // Appearance
    private void applyBackground() {
        // Applies the theme background to both the inner layout and the window itself, then
        // applies the elevation again.
        mLyMain.setBackground(readerState.theme.getPopUpBackground());
        setBackgroundDrawable(readerState.theme.getPopUpBackground());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(10);
        }
    }

    private void applyIconTint() {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // theme's colors must be valid color strings.
        ivVolumeUp.setColorFilter(Color.parseColor(readerState.theme.getIconTintColor()), PorterDuff.Mode.SRC_IN);
        ivVolumeDown.setColorFilter(Color.parseColor(readerState.theme.getIconTintColor()), PorterDuff.Mode.SRC_IN);

        ibNext.setColorFilter(Color.parseColor(readerState.theme.getIconTintColor()), PorterDuff.Mode.SRC_IN);
        ibPrev.setColorFilter(Color.parseColor(readerState.theme.getIconTintColor()), PorterDuff.Mode.SRC_IN);
        mTogglePlay.setColorFilter(Color.parseColor(readerState.theme.getIconTintColor()), PorterDuff.Mode.SRC_IN);
        ivSpeed.setColorFilter(Color.parseColor(readerState.theme.getIconTintColor()), PorterDuff.Mode.SRC_IN);
    }

    private void applySeekBarTint() {
        mSpeedSeekBar.getThumb().setColorFilter(Color.parseColor(readerState.theme.getProgressColor()), PorterDuff.Mode.SRC_IN);
        mSpeedSeekBar.getProgressDrawable().setColorFilter(Color.parseColor(readerState.theme.getProgressColor()), PorterDuff.Mode.SRC_IN);

        mVolumeSeekBar.getThumb().setColorFilter(Color.parseColor(readerState.theme.getProgressColor()), PorterDuff.Mode.SRC_IN);
        mVolumeSeekBar.getProgressDrawable().setColorFilter(Color.parseColor(readerState.theme.getProgressColor()), PorterDuff.Mode.SRC_IN);
    }

    private void applyLabelColor() {
        mSpeedLabel.setTextColor(Color.parseColor(readerState.theme.getCaption1Color()));
    }

    private void setupListeners() {
        // The bar spans 0 to the music stream's maximum and starts at the current volume. It is
        // set before the listener exists, so this initial value does not write the volume back.
        mVolumeSeekBar.setMax(App.getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        mVolumeSeekBar.setProgress(App.getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC));
        mVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so any later progress change, whether from the user or from
                // code, sets the volume; the flag 0 requests no system volume UI.
                App.getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }
        });

        mSpeedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The speed reaches the player only on release, so dragging updates only the label.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mediaListener.setSpeed(speed);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, progress 50 gives 0.5 + 0.5 × 1.5 = 1.25.
                speed = 0.5 + (progress / 100.0 * 1.5);
                updateSpeedLabel(speed);
            }
        });

        // Runs after the listener is registered. Speed 1.0 maps to progress 33, and if the
        // progress changes, the listener recomputes speed as 0.5 + 0.33 × 1.5 = 0.995, which is
        // shown as "1x".
        setSpeed(speed);
    }

    /**
     * Inverse of the listener's formula, with the cast to int truncating: 2.0 gives 100 and 0.5
     * gives 0.
     */
    private void setSpeed(double speed) {
        mSpeedSeekBar.setProgress((int) ((speed - 0.5) * 100 / 1.5));
        updateSpeedLabel(speed);
    }

    private void applyStyle() {
        applyIconTint();
        applyLabelColor();
        applyBackground();
        applySeekBarTint();
    }

    private void updateSpeedLabel(double speed) {
        mSpeedLabel.setText(speedFormat.format(speed));
    }

    /**
     * true means playback is running, so the button shows the pause icon; false shows the play
     * icon.
     */
    public void setPlaying(boolean status) {
        if (status) {
            playPauseDrawable.pause(true);
        } else {
            playPauseDrawable.play(true);
        }
    }

    /**
     * One handler for the three buttons, which dispatches on the clicked view's id.
     */
    @OnClick({R.id.toggleplay, R.id.next, R.id.prev})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toggleplay:
                mediaListener.togglePlay();
                break;

            case R.id.next:
                mediaListener.skipNext();
                break;

            case R.id.prev:
                mediaListener.skipPrevious();
                break;

            default:
                break;
        }
    }

    /**
     * Fetches the reader state on every show after the window opens, so a theme changed between
     * showings is applied before the pop-up is used.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        readerState = mediaListener.getReaderState();
        applyStyle();
    }
}
