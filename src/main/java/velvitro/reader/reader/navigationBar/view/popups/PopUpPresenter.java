/*
 * Options that a reading-settings pop-up sends to the reader: column mode, font family, text size,
 * line spacing and margins, each given as an enum value. It also provides the current
 * ReaderSettings. Method names differ from parameter types; setLayout, for example, takes a
 * TextSize.
 */
package velvitro.reader.reader.navigationBar.view.popups;

import app.reader.settings.model.ReaderSettings;

import velvitro.reader.reader.navigationBar.view.settings.ColumnMode;
import velvitro.reader.reader.navigationBar.view.settings.FontFamily;
import velvitro.reader.reader.navigationBar.view.settings.InterlineSize;
import velvitro.reader.reader.navigationBar.view.settings.MarginSize;
import velvitro.reader.reader.navigationBar.view.settings.TextSize;

/**
 * PopUpPresenter
 *
 */
public interface PopUpPresenter {

    void setAppearance(ColumnMode appearance);

    void setFontFamily(FontFamily fontFamily);

    void setLayout(TextSize layout);

    void setSpacing(InterlineSize spacing);

    void setFlow(MarginSize margin);
    
    ReaderSettings getReaderState();
}
