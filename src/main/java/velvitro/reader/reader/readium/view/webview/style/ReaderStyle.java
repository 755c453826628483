/*
 * Collects display values for the reader from a ReaderSettings snapshot. The constructor copies
 * labels and colours out of the settings enums and the ReadingTheme once, and getters expose them
 * afterwards. toJsonString writes four of these values (line height, font family, text colour,
 * background colour) as a JSON object, and equals compares two styles by that string alone.
 */
package velvitro.reader.reader.readium.view.webview.style;

import app.reader.settings.model.ReaderSettings;

import velvitro.reader.reader.navigationBar.view.settings.InterlineSize;
import velvitro.reader.reader.navigationBar.view.settings.MarginSize;
import velvitro.reader.reader.navigationBar.view.settings.ReadingTheme;

/**
 * HOLDS THE CSS VARIABLES FOR READER STYLE
 * BASED ON THE READER USER CONFIGURATION AND THE APP STYLES
 */

public class ReaderStyle {
    /**
     * The theme is also kept whole, so callers can read theme colours that are not copied into
     * fields.
     */
    private final ReadingTheme theme;
    /**
     * Both initial values are overwritten by the constructor, which takes them from the settings.
     */
    private String lineHeight = InterlineSize.M_NORMAL.getSizeLabel();
    private String fontSize = MarginSize.M_MEDIUM.getSizeLabel();
    private final int fontSizeIndex;
    private final String highlightColor;
    private final String fontFamily;
    private final String titleColor;
    private final String backgroundColor;
    private final String textColor;
    private final String selectionColor;
    private final String fontWeight;
    private final String pageMargin;

    /**
     * Reads every settings enum without null checks, so all of them must be set. highlightColor
     * holds the columnNumber label, fontSize the marginSize label, fontWeight the theme's progress
     * colour and pageMargin its caption1 colour.
     */
    public ReaderStyle(ReaderSettings settings) {
        fontSizeIndex = settings.textSize.getNumVal();
        lineHeight = settings.interlineSize.getSizeLabel();
        fontSize = settings.marginSize.getSizeLabel();
        highlightColor = settings.columnNumber.getColumnLabel();
        fontFamily = settings.fontFamily.getFontName();
        backgroundColor = settings.theme.getBackgroundColor();
        textColor = settings.theme.getTextColor();
        theme = settings.theme;
        selectionColor = theme.getTextAppColor();
        titleColor = theme.getIconTintColor();
        fontWeight = theme.getProgressColor();
        pageMargin = theme.getCaption1Color();
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getPageMargin() {
        return pageMargin;
    }

    public String getTitleColor() {
        return titleColor;
    }

    /**
     * Only these four values go into the string, and the same string is the key that equals
     * compares.
     */
    public String toJsonString() {
        return String.format("{\"line-height\" : \"%s\", \"font-family\" : \"%s\",  \"color\" : \"%s\",  \"backgroundColor\" : \"%s\"}", lineHeight, fontFamily, textColor, backgroundColor);
    }

    public String getFontSize() {
        return fontSize;
    }

    /**
     * Two styles whose four JSON values match, ignoring case, are equal even if font size, margins
     * or other colours differ. Any other object falls back to identity comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ReaderStyle) {
            return this.toJsonString().equalsIgnoreCase(((ReaderStyle) obj).toJsonString());
        }

        return super.equals(obj);
    }

    public String getHighlightColor() {
        return highlightColor;
    }

    public String getFontWeight() {
        return fontWeight;
    }

    public int getFontSizeIndex() {
        return fontSizeIndex;
    }

    public String getSelectionColor() {
        return selectionColor;
    }

    public ReadingTheme getTheme() {
        return theme;
    }

    public String getTextColor() {
        return textColor;
    }
}
