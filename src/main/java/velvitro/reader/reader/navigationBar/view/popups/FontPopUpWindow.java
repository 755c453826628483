/*
 * Floating reader-settings popup for font family, text size, line spacing, margins and column
 * mode, with each change sent straight to the presenter. Every control calls a presenter setter,
 * then reloadSettings pulls the reader state back into config and repaints the views from it, so
 * config is only a snapshot and must be set before any apply or click method runs; showAtLocation
 * sets it first. The font family row opens a child list window centred on the anchor view; that
 * window's dismissal reloads these settings, and dismissing this popup also closes the child.
 */
package velvitro.reader.reader.navigationBar.view.popups;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.edutecarm.R;

import app.reader.settings.model.ReaderSettings;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.navigationBar.view.settings.ColumnMode;
import velvitro.reader.reader.navigationBar.view.settings.InterlineSize;
import velvitro.reader.reader.navigationBar.view.settings.MarginSize;
import velvitro.reader.reader.navigationBar.view.settings.TextSize;
import velvitro.reader.utils.analytics.AnalyticsTracker;
import velvitro.reader.utils.widgets.BasePopUpWindow;

public class FontPopUpWindow extends BasePopUpWindow {

    @BindDrawable(R.drawable.background_floating_pop_up_a)
    Drawable background;
    @BindDrawable(R.drawable.background_search_radius)
    Drawable backgroundMargin;

    @BindView(R.id.txtFontType)
    TextView txtFontType;
    @BindView(R.id.txtFontSize)
    TextView txtFontSize;
    @BindView(R.id.txtMargins)
    TextView txtMargins;
    @BindView(R.id.txtLineSpacing)
    TextView txtLineSpacing;
    @BindView(R.id.txtColumns)
    TextView txtColumns;
    @BindView(R.id.clMain)
    ConstraintLayout clMain;
    @BindView(R.id.ivExpand)
    AppCompatImageView ivExpand;
    @BindView(R.id.spinner_font_family)
    TextView spinnerFontFamily;
    @BindView(R.id.font_down)
    AppCompatImageButton buttonFontDown;
    @BindView(R.id.font_up)
    AppCompatImageButton buttonFontUp;
    @BindView(R.id.seekBarFontSize)
    SeekBar seekBarFontSize;
    @BindView(R.id.font_interline_down)
    AppCompatImageButton buttonInterlineDown;
    @BindView(R.id.font_interline_up)
    AppCompatImageButton buttonInterlineUp;
    @BindView(R.id.seekBarLineSpacing)
    SeekBar seekBarLineSpacing;
    @BindView(R.id.font_margin_down)
    AppCompatImageButton buttonMarginDown;
    @BindView(R.id.font_margin_up)
    AppCompatImageButton buttonMarginUp;
    @BindView(R.id.seekBarMargins)
    SeekBar seekBarMargins;
    @BindView(R.id.column_one)
    AppCompatImageButton columnOne;
    @BindView(R.id.column_two)
    AppCompatImageButton columnTwo;

    /**
     * Receives every settings change and supplies the reader state that is read into config.
     */
    PopUpPresenter listener;
    View rootView;
    /**
     * Parent view from the last showAtLocation call; the font family list is centred on it.
     */
    View anchorView;
    /**
     * Last snapshot of the reader state; it stays null until the popup is first shown.
     */
    ReaderSettings config;
    /**
     * Built once in the constructor and reused each time the font family row is tapped.
     */
    private final FontFamilyWindow familyWindow;

    public FontPopUpWindow(Context context, PopUpPresenter listener) {
        super(context);
        this.listener = listener;

        rootView = LayoutInflater.from(context).inflate(R.layout.layout_popup_font, null, false);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        // background is already filled here because ButterKnife.bind sets drawable fields before
        // it returns; applyBackground later replaces it with the theme's drawable.
        setBackgroundDrawable(background);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(10.0f);
        }

        setTouchable(true);
        setFocusable(false);
        // Outside touches are not delivered, so taps elsewhere do not close this popup; it closes
        // only through dismiss.
        setOutsideTouchable(false);

        familyWindow = new FontFamilyWindow(context, this.listener);
        // When the user picks a family, the child window dismisses itself, and this reload shows
        // the new family name.
        familyWindow.setOnDismissListener(this::reloadSettings);
    }

    private void applyBackground() {

        clMain.setBackground(config.theme.getPopUpBackground());
        setBackgroundDrawable(config.theme.getPopUpBackground());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(10);
        }

        // A column value of 0 highlights the single-column button with the theme's column
        // background; any other value highlights the double-column one.
        if (config.columnNumber.getNumVal() == 0) {
            columnOne.setBackgroundDrawable(config.theme.getColumnBackground());
            columnTwo.setBackgroundDrawable(config.theme.getPopUpBackground());
        } else {
            columnTwo.setBackgroundDrawable(config.theme.getColumnBackground());
            columnOne.setBackgroundDrawable(config.theme.getPopUpBackground());

        }
    }

    private void applyButtonTint() {
        // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse, so
        // every tint here depends on valid theme values.
        buttonFontUp.setColorFilter(Color.parseColor(config.theme.getIconTintColor()), PorterDuff.Mode.SRC_IN);
        buttonFontDown.setColorFilter(Color.parseColor(config.theme.getIconTintColor()), PorterDuff.Mode.SRC_IN);


        buttonInterlineUp.setColorFilter(Color.parseColor(config.theme.getIconTintColor()), PorterDuff.Mode.SRC_IN);
        buttonInterlineDown.setColorFilter(Color.parseColor(config.theme.getIconTintColor()), PorterDuff.Mode.SRC_IN);

        buttonMarginUp.setColorFilter(Color.parseColor(config.theme.getIconTintColor()), PorterDuff.Mode.SRC_IN);
        buttonMarginDown.setColorFilter(Color.parseColor(config.theme.getIconTintColor()), PorterDuff.Mode.SRC_IN);

        ivExpand.setColorFilter(Color.parseColor(config.theme.getIconTintColor()), PorterDuff.Mode.SRC_IN);

        columnOne.setColorFilter(Color.parseColor(config.theme.getIconTintColor()), PorterDuff.Mode.SRC_IN);
        columnTwo.setColorFilter(Color.parseColor(config.theme.getIconTintColor()), PorterDuff.Mode.SRC_IN);

    }

    private void applySeekBarTint() {
        // Both the thumb and the progress track are tinted; SRC_IN keeps each drawable's shape but
        // replaces its colour.
        seekBarFontSize.getThumb().setColorFilter(Color.parseColor(config.theme.getProgressColor()), PorterDuff.Mode.SRC_IN);
        seekBarFontSize.getProgressDrawable().setColorFilter(Color.parseColor(config.theme.getProgressColor()), PorterDuff.Mode.SRC_IN);

        seekBarLineSpacing.getThumb().setColorFilter(Color.parseColor(config.theme.getProgressColor()), PorterDuff.Mode.SRC_IN);
        seekBarLineSpacing.getProgressDrawable().setColorFilter(Color.parseColor(config.theme.getProgressColor()), PorterDuff.Mode.SRC_IN);

        seekBarMargins.getThumb().setColorFilter(Color.parseColor(config.theme.getProgressColor()), PorterDuff.Mode.SRC_IN);
        seekBarMargins.getProgressDrawable().setColorFilter(Color.parseColor(config.theme.getProgressColor()), PorterDuff.Mode.SRC_IN);
    }

    private void applySpinnerTint() {
        spinnerFontFamily.setTextColor(Color.parseColor(config.theme.getTextItemSelectedColor()));
    }

    private void applyTextColors() {
        txtFontType.setTextColor(Color.parseColor(config.theme.getTextColor()));
        txtFontSize.setTextColor(Color.parseColor(config.theme.getTextColor()));
        txtMargins.setTextColor(Color.parseColor(config.theme.getTextColor()));
        txtLineSpacing.setTextColor(Color.parseColor(config.theme.getTextColor()));
        txtLineSpacing.setTextColor(Color.parseColor(config.theme.getTextColor()));
        txtColumns.setTextColor(Color.parseColor(config.theme.getTextColor()));
    }

    private void decreaseFontSize() {
        // No bounds check is needed here because setFontSize clamps the result; e.g. one below the
        // minimum still sends TS_MINIMUM.
        setFontSize(config.textSize.getNumVal() - 1);
    }

    private void decreaseLineSpacing() {
        int sizeId = config.interlineSize.getNumVal() - 1;
        // Clamps at M_MIN's value before indexing values(), which treats the numeric value as the
        // enum's position; at the smallest spacing the decrement would otherwise index below it.
        sizeId = sizeId < InterlineSize.M_MIN.getNumVal() ? InterlineSize.M_MIN.getNumVal() : sizeId;
        listener.setSpacing(InterlineSize.values()[sizeId]);
    }

    private void decreaseMargins() {
        int sizeId = config.marginSize.getNumVal() - 1;
        // Same clamp as for line spacing, at M_SMALL's value, so repeated taps at the smallest
        // margin keep sending M_SMALL.
        sizeId = sizeId < MarginSize.M_SMALL.getNumVal() ? MarginSize.M_SMALL.getNumVal() : sizeId;
        listener.setFlow(MarginSize.values()[sizeId]);
    }

    private void increaseFontSize() {
        setFontSize(config.textSize.getNumVal() + 1);
    }

    private void increaseLineSpacing() {
        int sizeId = config.interlineSize.getNumVal() + 1;
        // Upper clamp at M_MAX's value; a tap at the largest spacing sends M_MAX again.
        sizeId = sizeId > InterlineSize.M_MAX.getNumVal() ? InterlineSize.M_MAX.getNumVal() : sizeId;
        listener.setSpacing(InterlineSize.values()[sizeId]);
    }

    private void increaseMargins() {
        int sizeId = config.marginSize.getNumVal() + 1;
        // Upper clamp at M_LARGE's value, indexing values() by the numeric value as above.
        sizeId = sizeId > MarginSize.M_LARGE.getNumVal() ? MarginSize.M_LARGE.getNumVal() : sizeId;
        listener.setFlow(MarginSize.values()[sizeId]);
    }

    private void bindSeekBarListeners() {
        // onProgressChanged fires for user drags and for programmatic setProgress alike, because
        // fromUser is ignored; each step sends a new size to the presenter.
        seekBarFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setFontSize(progress);
            }
        });

        seekBarLineSpacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is used directly as an index into values(); the bar's max, set in
                // populateViews to M_MAX's value, keeps it in range while numeric values match
                // positions.
                listener.setSpacing(InterlineSize.values()[progress]);
            }
        });

        seekBarMargins.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.setFlow(MarginSize.values()[progress]);
            }
        });
    }

    private void populateViews() {
        spinnerFontFamily.setText(config.fontFamily.getFontName());
        // Each bar runs from 0 up to its enum's largest numeric value, so progress maps one to one
        // onto the indices the listeners use.
        seekBarFontSize.setMax(TextSize.TS_MEGA_ULTRA_LARGE.getNumVal());
        seekBarFontSize.setProgress(config.textSize.getNumVal());

        seekBarLineSpacing.setMax(InterlineSize.M_MAX.getNumVal());
        seekBarLineSpacing.setProgress(config.interlineSize.getNumVal());
        seekBarMargins.setMax(MarginSize.M_LARGE.getNumVal());
        seekBarMargins.setProgress(config.marginSize.getNumVal());
        applyColors();
        // Listeners are attached after the progress is set, so the first fill does not echo values
        // back to the presenter; on later reloads the listeners from the previous call are still
        // attached during setProgress and are then replaced.
        bindSeekBarListeners();
    }

    private void showFontFamilyWindow() {
        // anchorView is set only by showAtLocation, so this must run only after this popup has
        // been shown.
        familyWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    private void applyColors() {
        applyButtonTint();
        applyTextColors();
        applyBackground();
        applySeekBarTint();
        applySpinnerTint();
    }

    private void setFontSize(int pos) {
        // Clamps to the enum's ends before indexing values() by the number; e.g. pos -1 sends
        // TS_MINIMUM, and anything at or past TS_MEGA_ULTRA_LARGE's value sends that size.
        if (pos <= TextSize.TS_MINIMUM.getNumVal()) {
            this.listener.setLayout(TextSize.TS_MINIMUM);
        } else if (pos >= TextSize.TS_MEGA_ULTRA_LARGE.getNumVal()) {
            this.listener.setLayout(TextSize.TS_MEGA_ULTRA_LARGE);
        } else {
            this.listener.setLayout(TextSize.values()[pos]);
        }
    }

    private void reloadSettings() {
        // A fresh state is read after each presenter call so the views show what the presenter
        // kept, not what was requested.
        config = listener.getReaderState();
        populateViews();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Closes the font family list too so it is not left on screen alone; if it was showing,
        // its dismiss listener then reloads the settings.
        familyWindow.dismiss();
    }

    @OnClick(R.id.column_one)
    void onClickColumnOne(View v) {
        // The column buttons repaint their highlight directly from the config snapshot's theme
        // instead of reloading.
        listener.setAppearance(ColumnMode.SINGLE);
        AnalyticsTracker.getInstance().logEvent("READER_SETTING_SIMPLE_PAGE");
        columnOne.setBackgroundDrawable(config.theme.getColumnBackground());
        columnTwo.setBackgroundDrawable(config.theme.getPopUpBackground());
    }

    @OnClick(R.id.column_two)
    void onClickColumnTwo(View v) {
        listener.setAppearance(ColumnMode.DOUBLE);
        AnalyticsTracker.getInstance().logEvent("READER_SETTINGS_DOUBLE_PAGE");
        columnTwo.setBackgroundDrawable(config.theme.getColumnBackground());
        columnOne.setBackgroundDrawable(config.theme.getPopUpBackground());
    }

    @OnClick({R.id.font_down, R.id.font_up})
    void onFontClick(View v) {
        switch (v.getId()) {
            case R.id.font_down:
                decreaseFontSize();
                break;
            case R.id.font_up:
                increaseFontSize();
                break;
            default:
                break;
        }
        // Reloading after either button moves the seek bar to the size the presenter now reports
        // and rebinds the listeners.
        reloadSettings();
    }

    @OnClick({R.id.font_interline_down, R.id.font_interline_up})
    void onInterlineClick(View v) {
        switch (v.getId()) {
            case R.id.font_interline_down:
                decreaseLineSpacing();
                break;
            case R.id.font_interline_up:
                increaseLineSpacing();
                break;
            default:
                break;
        }
        // Reloads so the line spacing bar matches the presenter's clamped value.
        reloadSettings();
    }

    @OnClick({R.id.font_margin_down, R.id.font_margin_up})
    void onMarginClick(View v) {
        switch (v.getId()) {
            case R.id.font_margin_down:
                decreaseMargins();
                break;
            case R.id.font_margin_up:
                increaseMargins();
                break;
            default:
                break;
        }
        // Reloads so the margin bar matches the presenter's clamped value.
        reloadSettings();
    }

    @OnClick(R.id.spinner_font_family)
    void onSpinnerFontFamilyItemSelected(View view) {
        // runOnUiThread runs the action at once when it is already on the UI thread, as a click
        // handler is; App.getCurrentActivity must return an activity here.
        App.getCurrentActivity().runOnUiThread(() -> showFontFamilyWindow());
        reloadSettings();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // anchorView is stored after showing, ready for the font family list; config is read here,
        // then reloadSettings reads it again and fills the views.
        anchorView = parent;
        config = listener.getReaderState();
        reloadSettings();
    }
}
