/*
 * A pop-up for choosing one of four reading themes and setting brightness. Each theme button is
 * tagged with its ReadingTheme, so one click handler can select any of them. Selecting a theme
 * restyles the pop-up, notifies the ThemeListener and moves a check mark onto the chosen button.
 * On ChromeOS devices the brightness row is hidden and its listener and tints are skipped.
 * setReaderState must be called before any theme click, because selectTheme writes into
 * readerState.
 */
package velvitro.reader.reader.navigationBar.view.popups;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.edutecarm.R;

import app.reader.settings.model.ReaderSettings;

import velvitro.reader.reader.navigationBar.view.settings.ReadingTheme;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.widgets.BasePopUpWindow;

/**
 * PopupWindow for choosing themes
 *
 */
public class ThemePopUpWindow extends BasePopUpWindow {

    /**
     * Told about each theme pick and about the brightness value when the slider is released.
     */
    final ThemeListener themeListener;
    @BindView(R.id.seekBarBrightness)
    SeekBar seekBarBrightness;
    @BindView(R.id.buttonA)
    AppCompatImageButton buttonWhiteTheme;
    @BindView(R.id.buttonB)
    AppCompatImageButton buttonBlackTheme;
    @BindView(R.id.buttonC)
    AppCompatImageButton buttonSephiaTheme;
    @BindView(R.id.buttonD)
    AppCompatImageButton buttonDarkGray;
    @BindView(R.id.tvPromptBrightness)
    AppCompatTextView tvPromptBrightness;
    @BindView(R.id.tvPromptBkgColor)
    AppCompatTextView tvPromptBkgColor;
    @BindView(R.id.ibBrightHigh)
    AppCompatImageButton ibBrightHigh;
    @BindView(R.id.ibBrightLow)
    AppCompatImageButton ibBrightLow;
    @BindView(R.id.lyMain)
    LinearLayout lyMain;
    @BindView(R.id.clSeekBar)
    ConstraintLayout clSeekBar;
    @BindDrawable(R.drawable.background_floating_pop_up_a)
    Drawable background;
    @BindDrawable(R.drawable.i_check_24)
    Drawable drawableCheck;
    /**
     * The settings object handed to setReaderState; selectTheme assigns the chosen theme into this
     * same object.
     */
    ReaderSettings readerState;
    private final Context context;

    public ThemePopUpWindow(Context context, ThemeListener themeListener) {
        super(context);
        this.themeListener = themeListener;
        this.context = context;

        final View view = LayoutInflater.from(context).inflate(R.layout.layout_popup_theme, null, false);
        ButterKnife.bind(this, view);
        setContentView(view);
        setBackgroundDrawable(background);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(10);
        }
        // ChromeOS hides both the slider row and its prompt; the same check repeats wherever those
        // views are touched.
        if (AppUtils.isChromeOsDevice(context)) {
            clSeekBar.setVisibility(View.GONE);
            tvPromptBrightness.setVisibility(View.GONE);
        }
        this.setTouchable(true);
        this.setFocusable(false);
        this.setOutsideTouchable(false);

        // Assign theme to button
        buttonWhiteTheme.setTag(ReadingTheme.WHITE_THEME);
        buttonBlackTheme.setTag(ReadingTheme.BLACK_THEME);
        buttonSephiaTheme.setTag(ReadingTheme.SEPIA_THEME);
        buttonDarkGray.setTag(ReadingTheme.DARK_GRAY_THEME);

        if (!AppUtils.isChromeOsDevice(context)) {
            seekBarBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                    // Sends the brightness only on release, raising 0 to 1 so the value passed on
                    // is never zero: progress 0 sends 1, and 40 sends 40.
                    themeListener.onBrightnessChanged(seekBar.getProgress() == 0 ? 1 : seekBar.getProgress());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                // Left empty, so dragging and calls to setProgress from code report nothing.
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }
            });
        }
    }

    // Appearance
    private void applyBackground() {
        lyMain.setBackground(readerState.theme.getPopUpBackground());
        setBackgroundDrawable(readerState.theme.getPopUpBackground());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(10);
        }
    }

    private void applyIconTint() {
        ibBrightHigh.setColorFilter(Color.parseColor(readerState.theme.getIconTintColor()), PorterDuff.Mode.SRC_ATOP);
        ibBrightLow.setColorFilter(Color.parseColor(readerState.theme.getIconTintColor()), PorterDuff.Mode.SRC_ATOP);
    }

    private void applySeekBarTint() {
        seekBarBrightness.getProgressDrawable().setColorFilter(Color.parseColor(readerState.theme.getProgressColor()), PorterDuff.Mode.SRC_ATOP);
        seekBarBrightness.getThumb().setColorFilter(Color.parseColor(readerState.theme.getProgressColor()), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * The brightness prompt is recolored only when it is visible.
     */
    private void applyTextColors() {
        if (!AppUtils.isChromeOsDevice(context)) {
            tvPromptBrightness.setTextColor(Color.parseColor(readerState.theme.getCaption1Color()));
        }
        tvPromptBkgColor.setTextColor(Color.parseColor(readerState.theme.getCaption1Color()));
    }

    /**
     * On ChromeOS only the text and background follow the theme; the hidden slider and its icons
     * are left untinted.
     */
    private void applyStyle() {
        applyTextColors();
        applyBackground();
        if (!AppUtils.isChromeOsDevice(context)) {
            applyIconTint();
            applySeekBarTint();
        }
    }

    /**
     * Stores the theme first so applyStyle uses the new colors, then notifies the listener, clears
     * the check from all four buttons and places the single check drawable, tinted with the
     * theme's check color, on the matching button. A theme outside the four cases leaves no check,
     * and a null theme makes the switch throw.
     */
    private void selectTheme(ReadingTheme theme) {
        readerState.theme = theme;
        applyStyle();
        themeListener.onThemeChanged(theme);
        buttonWhiteTheme.setImageDrawable(null);
        buttonBlackTheme.setImageDrawable(null);
        buttonSephiaTheme.setImageDrawable(null);
        buttonDarkGray.setImageDrawable(null);
        drawableCheck.setColorFilter(Color.parseColor(theme.getCheckColor()), PorterDuff.Mode.SRC_ATOP);
        switch (theme) {
            case WHITE_THEME:
                buttonWhiteTheme.setImageDrawable(drawableCheck);
                break;
            case BLACK_THEME:
                buttonBlackTheme.setImageDrawable(drawableCheck);
                break;
            case SEPIA_THEME:
                buttonSephiaTheme.setImageDrawable(drawableCheck);
                break;
            case DARK_GRAY_THEME:
                buttonDarkGray.setImageDrawable(drawableCheck);
                break;
        }
    }

    /**
     * setProgress here does not trigger the release callback, so no brightness is reported.
     * selectTheme does notify the listener with the stored theme.
     */
    public void setReaderState(ReaderSettings readerState) {
        this.readerState = readerState;
        if (!AppUtils.isChromeOsDevice(context)) {
            seekBarBrightness.setProgress(readerState.brightness);
        }
        selectTheme(readerState.theme);
        applyStyle();
    }

    /**
     * Relies on the ReadingTheme tags set in the constructor, which are read back in place of the
     * button id.
     */
    @OnClick({R.id.buttonA, R.id.buttonB, R.id.buttonC, R.id.buttonD})
    public void onClickButtonTheme(View view) {
        selectTheme((ReadingTheme) view.getTag());
    }
}
