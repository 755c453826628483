package velvitro.reader.reader.containerReader.view;

import android.view.GestureDetector;
import android.view.View;

import java.util.List;
import java.util.function.Consumer;

import app.core.reader.annotations.model.entity.ProgressEntry;
import reader.toc.model.TocItem;
import velvitro.reader.reader.annotations.view.floatingMenu.FloatingAddAnnotation;
import velvitro.reader.reader.base.view.ReaderView;
import velvitro.reader.reader.navigationBar.view.settings.HighlightColor;
import velvitro.reader.reader.readium.view.webview.style.ReaderStyle;

// A page view of the reader (EPUB or PDF), as the reader fragment drives it
public interface ContainerReaderView extends FloatingAddAnnotation.OnAddAnnotationListener {

    ContainerReaderView getReaderState();

    void attachView(ReaderView host, ContainerReaderController controller);

    View getItemView();

    void setGestureDetector(GestureDetector gestureDetector);

    void setSelectedTextListener(Consumer<String> listener);

    void startSelectionTracking();

    // Ends selection tracking when the reader goes back to reading mode
    void startTts();

    // Clears the text selection of the page
    void previousPage();

    void reload();

    void hideMenus();

    void closeSearch();

    void stopPlayback();

    void stopTts();

    void resumeTts();

    void resetTts();

    void setProgress(double progress);

    void setScrollPosition(double position);

    void highlightText(String text, int index);

    void clearHighlight();

    void showNavigationBar();

    void hideNavigationBar();

    void onMenusHidden();

    void invalidateLayout();

    void applyStoredTheme();

    void setReadingTheme(ReaderStyle readerStyle);

    void showBookmark(String message);

    // Bookmarks the page shown
    void showNotes();

    // Removes the bookmark of the page shown
    void reloadContent();

    void removeBookmark();

    void setAnnotations(List<ProgressEntry> progressEntries);

    /**
     * FloatingMenuSelectedText passes the colour's getValue() string together with the enum
     * itself.
     */
    void highlight(String color, HighlightColor highlightColor);

    /**
     * The floating menu passes an empty text, and yellow when on a fresh selection.
     */
    void showNote(HighlightColor color, String selectedText);

    /**
     * Reached from the delete button, which only shows over an existing highlight.
     */
    void deleteHighlight();

    void saveState();

    void reloadPosition();

    void resume();

    void destroy();

    void goToTocItem(TocItem tocItem);

    void navigateTo(String path, String fragment);

    String getChapterTitle(int index);

    /**
     * Must not return null, since the screen calls isEmpty on the result. An empty list shows a
     * no-results message. Items are listed by title.
     */
    List<TocItem> search(String query);
}
