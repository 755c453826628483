/*
 * Getters for the book's ReaderConfig, title, type and table of contents, plus commands that open
 * the index, search or a contents entry, close menus and panels, report a book error and react to
 * a new text selection.
 */
package velvitro.reader.reader.base.view;

import java.util.List;

import lib.reader.core.settings.model.config.ReaderConfig;
import reader.toc.model.TocItem;

// The screen hosting a book: the reader fragment, its index, search and notes panels
public interface ReaderView {
    ReaderView getReaderController();

    ReaderView getPresenter();

    ReaderConfig getBookInfo();

    ReaderConfig getReaderSettings();

    String getBookType();

    String getBookTitle();

    List<TocItem> getTocItems();

    void setTocItems(List<TocItem> items);

    void showIndex();

    void showSearch();

    void openTocItem(TocItem item);

    void hideReaderMenus();

    void hidePanels();

    void reportBookError(String message);

    void onTextSelectionStarted(int left, int width, boolean fromTop);
}
