/*
 * Receives the reading theme a user picks and the brightness chosen on the slider.
 */
package velvitro.reader.reader.navigationBar.view.popups;

import velvitro.reader.reader.navigationBar.view.settings.ReadingTheme;

/**
 * Theme Listener
 *
 */
public interface ThemeListener {

    void onThemeChanged(ReadingTheme themeSelected);

    void onBrightnessChanged(int brightness);
}
