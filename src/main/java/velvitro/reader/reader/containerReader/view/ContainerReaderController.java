/*
 * Declares what the page views and the reader's panels call on the hosting reader screen, with
 * three nested contracts: ScrollListener for taps and read-aloud controls, SelectedTextListener
 * for selection menus and lookup results, and TtsCallback for the read-aloud strip. In the shown
 * code, the PDF view reports loading, errors, bookmark messages and theme changes through the
 * outer methods. ReaderTouchHandler sends taps through ScrollListener, and ReaderTTSItemView
 * reports playback through TtsCallback.
 */
package velvitro.reader.reader.containerReader.view;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import app.core.reader.annotations.model.entity.ProgressEntry;
import lib.reader.core.settings.model.config.ReaderConfig;
import lib.reader.core.tts.model.data.PageRange;
import lib.reader.core.tts.model.data.SpokenText;
import velvitro.reader.reader.navigationBar.view.settings.HighlightColor;
import velvitro.reader.reader.navigationBar.view.settings.ReadingTheme;
import velvitro.reader.reader.navigationBar.view.settings.ViewMode;
import velvitro.reader.reader.readium.view.webview.style.ReaderStyle;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;
import velvitro.reader.reader.selectedText.model.network.response.WikiResponse;

// What the page views (EPUB, PDF) and the reader's panels ask of the reader screen
public interface ContainerReaderController {

    ScrollListener getScrollListener();

    SelectedTextListener getSelectedTextListener();

    View getContentView();

    ContainerReaderView getReaderView();

    ReaderConfig getSettings();

    ViewMode getNavigationBar();

    MotionEvent getLastMotionEvent();

    void reload();

    void updateProgress(int chapter, int index, int percentage);

    void setCurrentPage(int currentPage);

    void setChapters(List<SpokenText> chapters);

    void setProgressLabel(String code);

    void setSearchEnabled(boolean enable);

    /**
     * The PDF view sets this to true when it attaches, before its presenter starts loading the
     * document.
     */
    void setLoadingVisible(boolean loading);

    void setAnnotations(List<ProgressEntry> progressEntries);

    void applyReadingTheme(ReaderStyle readerTheme);

    void showNavigationItems(ReadingTheme theme);

    void setZoomLevel(double zoomLevel);

    void toggleMenu();

    void hideBottomMenu();

    void hideAll();

    void hideTtsControls();

    void showError(String error);

    /**
     * The PDF view passes the load failure's message through String.valueOf, so a throwable
     * without a message arrives here as the text "null".
     */
    void reportBookError(String message);

    void showBookmarkMessage(String message);

    /**
     * The PDF view sends every bookmark confirmation and every "notes not available" message here.
     */
    void showPageLabel(String message);

    void stopSpeech();

    void hideBookmarkMarker();

    void onBookmarkClicked();

    void onBookmarkRemoved();

    void saveState();

    /**
     * After a PDF loads, onReaderLoaded is called first and this is called with false right after
     * it.
     */
    void handleReaderReadyChange(boolean ready);

    void onReaderLoaded();

    void onLocationRestored();

    void goToLocation(String path, String fragment);

    void showNotification(HighlightColor color, String selectedText);

    void highlightSelection(String color, HighlightColor highlightColor, String fragment);

    // Taps, swipes and the text-to-speech controls of the navigation bar
    interface ScrollListener {
        /**
         * ReaderTouchHandler calls this and then showReaderMenu for each confirmed single tap.
         */
        void onPageTapped();

        void showReaderMenu();

        void hideSearch();

        void onSearchStarted();

        void onSearchClosed();

        void togglePlay();

        void setSpeed(double speed);

        void skipPrevious();

        void skipNext();

        void enableSpeech();
    }

    // A selection on the page and what the dictionary, encyclopedia and translator answered for it
    interface SelectedTextListener {
        void showSelectionMenu(PageRange returnedCord, boolean fromTop);

        void showContextMenu(HighlightColor highlightColor, int x, int y);

        void showConfirmDialog(String rangeKey, String selectedText);

        void hideSelectedMenu();

        void onSelectionCleared();

        void onSelectionResult(TranslationResponse translateResult);

        void onTranslationResult(WikiResponse wikiResponse);

        void onDefinitionResult(WikiResponse wikiResponse);

        void onSelectionTimeout();

        void onSelectionFailed();
    }

    // The text-to-speech bar reports what it reads
    interface TtsCallback {
        /**
         * Called by the strip's show before playback begins; onTtsStop follows hide, after the
         * engine has already been stopped.
         */
        void onTtsStart();

        void onTtsStop();

        /**
         * Called from the presenter's pause, after the engine has been stopped.
         */
        void onTtsPause();

        /**
         * Sent when playback has passed the last sentence of a non-empty sentence list.
         */
        void onScrollEnd();

        /**
         * In the shown code, the int argument is the position of the sentence in the strip's
         * filtered sentence list.
         */
        void showTooltip(String tooltip, int chapter);

        /**
         * Receives true whenever playback starts, and false whenever it pauses or stops.
         */
        void setNightMode(boolean active);

        void showTtsControls();

        /**
         * Raised when the engine fails to initialise, when play is requested before the engine is
         * ready, and for any utterance error.
         */
        void showTtsError();
    }
}
