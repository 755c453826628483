/*
 * Inflates the bottom bar and wires its five buttons. Index and search go straight to the settings
 * presenter; font, theme and listen first close any open pop-up and then show their own panel
 * above the bar. The seek bar updates a percentage label while it is dragged and reports the final
 * position to the callback as a fraction. setNavigationBarPresenter must run before any button is
 * tapped and before setIsMediaPlaying, because it creates the pop-ups. setListenerDialogs must run
 * before a drag ends, before listen is tapped, and before font is tapped in a PDF.
 */
package velvitro.reader.reader.navigationBar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import app.reader.navigationbar.ReaderSettingsPresenter;
import es.velvitro.edutecarm.R;
import velvitro.reader.reader.base.view.ReaderView;
import velvitro.reader.reader.navigationBar.view.popups.FontPopUpWindow;
import velvitro.reader.reader.navigationBar.view.popups.MediaPopUpWindow;
import velvitro.reader.reader.navigationBar.view.popups.ThemePopUpWindow;
import velvitro.reader.reader.readium.view.webview.style.ReaderStyle;
import velvitro.reader.utils.widgets.BasePopUpWindow;

// The reader's bottom bar: index, search, text, theme and read-aloud buttons and the position in the book
public class NavigationBarView extends LinearLayout {

    /**
     * Within this class, only onProgressChanged, resumeTts and showTextSettingsNotAvailable are
     * called.
     */
    public interface Callback {
        void onProgressChanged(double progress);

        void setMenuVisible(boolean visible);

        void resumeTts();

        void showSettingsNotAvailable();

        void showTextSettingsNotAvailable();
    }

    private final ImageButton listenButton;
    private final ProgressBar listenProgress;
    private final SeekBar positionBar;
    private final TextView positionLabel;
    /**
     * Holds index, search, font, theme and listen, in that order; the first four get listeners by
     * position, and setReaderTheme tints all five.
     */
    private final ImageButton[] buttons;
    private ReaderSettingsPresenter presenter;
    private Callback callback;
    private FontPopUpWindow fontPopUp;
    private ThemePopUpWindow themePopUp;
    private MediaPopUpWindow mediaPopUp;

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_navigation_bar, this, true);
        listenButton = findViewById(R.id.ibNavigationListen);
        listenProgress = findViewById(R.id.pbNavigationListen);
        positionBar = findViewById(R.id.sbNavigationPosition);
        positionLabel = findViewById(R.id.tvNavigationPosition);
        buttons = new ImageButton[]{findViewById(R.id.ibNavigationIndex), findViewById(R.id.ibNavigationSearch),
                findViewById(R.id.ibNavigationFont), findViewById(R.id.ibNavigationTheme), listenButton};
        buttons[0].setOnClickListener(v -> presenter.showIndex());
        buttons[1].setOnClickListener(v -> presenter.showSearch());
        buttons[2].setOnClickListener(v -> showFontPanel());
        buttons[3].setOnClickListener(v -> showThemePanel());
        listenButton.setOnClickListener(v -> showMediaPanel());
        // The listen button stays hidden until enableSpeech is called; resetNavigationButtons does
        // not change its visibility.
        listenButton.setVisibility(GONE);
        positionBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags rewrite the label here; setNavigationProgress sets the label
                // itself when progress changes in code.
                if (fromUser) positionLabel.setText(getContext().getString(R.string.EREADER_PROGRESS_PERCENT, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Any open panel is dismissed as soon as a drag begins.
                closePanels();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Dividing by 100.0 instead of 100 keeps the result fractional: progress 37 is
                // reported as 0.37, while integer division would give 0.
                callback.onProgressChanged(seekBar.getProgress() / 100.0);
            }
        });
    }

    /**
     * Each call replaces all three pop-ups with new ones bound to the given presenter.
     */
    public void setNavigationBarPresenter(ReaderSettingsPresenter presenter) {
        this.presenter = presenter;
        fontPopUp = new FontPopUpWindow(getContext(), presenter);
        themePopUp = new ThemePopUpWindow(getContext(), presenter);
        mediaPopUp = new MediaPopUpWindow(getContext(), presenter);
    }

    public void setListenerDialogs(Callback callback) {
        this.callback = callback;
    }

    // Read aloud becomes available once the book's text can be extracted
    public void enableSpeech() {
        listenButton.setVisibility(VISIBLE);
    }

    // While the page's text is prepared for reading aloud, the read-aloud button shows a spinner
    public void setControlsEnabled(boolean loading) {
        // When true, the spinner is shown; resetNavigationButtons passes false to hide it.
        listenProgress.setVisibility(loading ? VISIBLE : GONE);
    }

    public boolean isPanelOpen() {
        // The null checks let isPanelOpen and closePanels run before setNavigationBarPresenter has
        // created the pop-ups.
        for (BasePopUpWindow panel : new BasePopUpWindow[]{fontPopUp, themePopUp, mediaPopUp}) {
            if (panel != null && panel.isShowing()) return true;
        }
        return false;
    }

    public void closePanels() {
        for (BasePopUpWindow panel : new BasePopUpWindow[]{fontPopUp, themePopUp, mediaPopUp}) {
            if (panel != null && panel.isShowing()) panel.dismiss();
        }
    }

    public void setReaderTheme(ReaderStyle style) {
        // Color.parseColor throws IllegalArgumentException for any string it cannot parse, such as
        // one that is neither "#RRGGBB", "#AARRGGBB" nor a known colour name.
        setBackgroundColor(Color.parseColor(style.getBackgroundColor()));
        int tint = Color.parseColor(style.getTheme().getIconTintColor());
        for (ImageButton button : buttons) button.setColorFilter(tint, PorterDuff.Mode.SRC_IN);
        positionLabel.setTextColor(Color.parseColor(style.getTheme().getCaption1Color()));
        // Only the progress drawable is tinted, so the track takes the theme colour while the
        // thumb keeps its own drawable.
        positionBar.getProgressDrawable().setColorFilter(Color.parseColor(style.getTheme().getProgressColor()), PorterDuff.Mode.SRC_IN);
    }

    public void setNavigationProgress(int percentage) {
        positionBar.setProgress(percentage);
        positionLabel.setText(getContext().getString(R.string.EREADER_PROGRESS_PERCENT, percentage));
    }

    public void setIsMediaPlaying(boolean playing) {
        mediaPopUp.setPlaying(playing);
        // The listen button's selected state follows playback; resetNavigationButtons clears it
        // again.
        listenButton.setSelected(playing);
    }

    public void resetNavigationButtons() {
        closePanels();
        setControlsEnabled(false);
        listenButton.setSelected(false);
    }

    public void showNavigation() {
        setVisibility(VISIBLE);
    }

    public void showProgressBar() {
        positionBar.setVisibility(VISIBLE);
        positionLabel.setVisibility(VISIBLE);
    }

    private boolean isPdf() {
        // The book type is checked only when the context is a ReaderView; in any other context the
        // bar treats the book as not a PDF.
        return getContext() instanceof ReaderView && ((ReaderView) getContext()).getBookInfo().isPdf();
    }

    private void showFontPanel() {
        if (isPdf()) {
            callback.showTextSettingsNotAvailable();
            return;
        }
        closePanels();
        // With Gravity.BOTTOM, the y offset lifts the pop-up's bottom edge by the bar's height;
        // for example, a 56px bar puts it 56px above the window bottom, just over a bar that sits
        // there.
        fontPopUp.showAtLocation(this, Gravity.BOTTOM, 0, getHeight());
    }

    private void showThemePanel() {
        closePanels();
        // The theme panel is given the presenter's current reader state each time, right before it
        // is shown.
        themePopUp.setReaderState(presenter.getReaderState());
        themePopUp.showAtLocation(this, Gravity.BOTTOM, 0, getHeight());
    }

    private void showMediaPanel() {
        closePanels();
        // resumeTts is called before the media panel appears.
        callback.resumeTts();
        mediaPopUp.showAtLocation(this, Gravity.BOTTOM, 0, getHeight());
    }
}
