/*
 * Turns settings-bar events into stored per-book settings and view updates. Each setter reads the
 * book's settings row through currentSettings, changes one field and writes it back with
 * updateSettings. It then rebuilds a ReaderStyle from a fresh read, so the applied style matches
 * what was just stored. Playback calls go straight to the view's scroll listener, and index and
 * search go to the base view without touching settings.
 */
package app.reader.navigationbar;

import app.reader.settings.SettingsRepository;
import app.reader.settings.model.ReaderSettings;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.base.view.ReaderView;
import velvitro.reader.reader.containerReader.view.ContainerReaderController;
import velvitro.reader.reader.navigationBar.view.popups.MediaControl;
import velvitro.reader.reader.navigationBar.view.popups.PopUpPresenter;
import velvitro.reader.reader.navigationBar.view.popups.ThemeListener;
import velvitro.reader.reader.navigationBar.view.settings.ColumnMode;
import velvitro.reader.reader.navigationBar.view.settings.FontFamily;
import velvitro.reader.reader.navigationBar.view.settings.InterlineSize;
import velvitro.reader.reader.navigationBar.view.settings.MarginSize;
import velvitro.reader.reader.navigationBar.view.settings.ReadingTheme;
import velvitro.reader.reader.navigationBar.view.settings.TextSize;
import velvitro.reader.reader.readium.view.webview.style.ReaderStyle;
import velvitro.reader.utils.analytics.AnalyticsTracker;

public class ReaderSettingsPresenter implements ThemeListener, PopUpPresenter, MediaControl {

    private final SettingsRepository settingsRepository;
    private final ContainerReaderController view;
    private final ReaderView baseView;
    /**
     * Captured once in the constructor from the base view's book info, and used as the key for
     * every settings read and write.
     */
    private final String bookId;

    public ReaderSettingsPresenter(ContainerReaderController view, ReaderView baseView) {
        this.view = view;
        this.baseView = baseView;
        this.bookId = baseView.getBookInfo().getRecordId();
        settingsRepository = new SettingsRepository();
    }

    /**
     * Reads the settings again instead of reusing the caller's copy, so each change costs a second
     * database lookup.
     */
    private void applyStyle() {
        ReaderStyle style = new ReaderStyle(currentSettings());
        view.applyReadingTheme(style);
    }

    public void showIndex() {
        baseView.showIndex();
    }

    public void showSearch() {
        baseView.showSearch();
    }

    /**
     * Only passes the theme to the view's navigation items. Unlike onThemeChanged, it neither
     * stores the theme nor reapplies the style.
     */
    public void setThemeOnView(ReadingTheme theme) {
        view.showNavigationItems(theme);
    }
    public void setZoomLevel(double xPosition) {
        view.setZoomLevel(xPosition);
    }

    @Override
    public void togglePlay() {
        // Playback controls share the scroll listener returned by the view, and none of them
        // change stored settings.
        view.getScrollListener().togglePlay();
    }

    @Override
    public ReaderSettings getReaderState() {
        return currentSettings();
    }

    @Override
    public void setLayout(TextSize textSize) {
        ReaderSettings settings = currentSettings();
        // Only a strictly larger value logs the up event. Equal values fall into the down branch,
        // so a current value of 3 and a new value of 3 logs font down.
        if(textSize.getNumVal() > settings.textSize.getNumVal()) {
            AnalyticsTracker.getInstance().logEvent("reader_change_size_font_up");
        }
        else {
            AnalyticsTracker.getInstance().logEvent("reader_change_size_font_down");
        }
        settings.textSize = textSize;
        settingsRepository.updateSettings(settings);
        applyStyle();
    }

    @Override
    public void onThemeChanged(ReadingTheme theme) {
        AnalyticsTracker.getInstance().logEvent("reader_change_background_color");
        ReaderSettings settings = currentSettings();
        settings.theme = theme;
        settingsRepository.updateSettings(settings);
        applyStyle();
    }

    @Override
    public void onBrightnessChanged(int brightness) {
        AnalyticsTracker.getInstance().logEvent("reader_change_brightness");
        ReaderSettings settings = currentSettings();
        settings.brightness = brightness;
        settingsRepository.updateSettings(settings);
        // Brightness is stored but is not part of the ReaderStyle. It reaches the screen through
        // App instead, which is why applyStyle is not called here.
        App.setScreenBrightness(brightness);
    }

    @Override
    public void setAppearance(ColumnMode columnMode) {
        // Unlike the other stored-setting changes, this one logs no analytics event.
        ReaderSettings settings = currentSettings();
        settings.columnNumber = columnMode;
        settingsRepository.updateSettings(settings);
        applyStyle();
    }

    @Override
    public void setFontFamily(FontFamily fontFamily) {
        AnalyticsTracker.getInstance().logEvent("reader_change_type_font");
        ReaderSettings settings = currentSettings();
        settings.fontFamily = fontFamily;
        settingsRepository.updateSettings(settings);
        applyStyle();
    }

    @Override
    public void setSpacing(InterlineSize interlineSize) {
        AnalyticsTracker.getInstance().logEvent("reader_change_interline");
        ReaderSettings settings = currentSettings();
        settings.interlineSize = interlineSize;
        settingsRepository.updateSettings(settings);
        applyStyle();
    }

    @Override
    public void setSpeed(double speed) {
        view.getScrollListener().setSpeed(speed);
    }

    @Override
    public void skipPrevious() {
        view.getScrollListener().skipPrevious();
    }

    @Override
    public void setFlow(MarginSize marginSize) {
        AnalyticsTracker.getInstance().logEvent("reader_change_margins");
        ReaderSettings settings = currentSettings();
        settings.marginSize = marginSize;
        settingsRepository.updateSettings(settings);
        applyStyle();
    }

    @Override
    public void skipNext() {
        view.getScrollListener().skipNext();
    }
    /**
     * On first use for this book, a default row is created and inserted, so callers get a settings
     * object rather than null. Each call runs a database lookup.
     */
    public ReaderSettings currentSettings() {
        return settingsRepository.getOrCreateSettings(bookId);
    }

    public void showProgress() {
        view.toggleMenu();
    }
}
