/*
 * Implements the reader's page-view contract for PDFs on top of PdfViewer, and hands loading, page
 * tracking, saved pages and page navigation to a PdfPresenter created in attachView. The document
 * listeners registered in the constructor forward page changes to the presenter. On load, those
 * listeners pass metadata to the presenter and a built table of contents to the host, then report
 * to the controller. attachView must run before most other contract methods, because they
 * dereference the presenter or the controller. Highlight and note requests only show a
 * not-available message.
 */
package velvitro.reader.reader.pdfViewer.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.core.reader.annotations.model.entity.ProgressEntry;
import app.core.reader.publication.model.Publication;
import app.reader.settings.SettingsRepository;
import es.velvitro.edutecarm.R;
import reader.pdf.presenter.PdfPresenter;
import reader.toc.model.TocItem;
import velvitro.reader.reader.base.view.ReaderView;
import velvitro.reader.reader.containerReader.view.ContainerReaderController;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import velvitro.reader.reader.navigationBar.view.settings.HighlightColor;
import velvitro.reader.reader.readium.view.webview.style.ReaderStyle;

// The PDF reader: pages, table of contents, saved pages and night mode; a PDF has no text selection, so no highlights
@SuppressLint("ViewConstructor")
public class PdfContainerItemView extends PdfViewer implements ContainerReaderView {
    /**
     * Supplies the book type for the publication and for stored settings, and receives the built
     * table of contents.
     */
    private ReaderView host;
    private ContainerReaderController controller;
    private PdfPresenter presenter;
    private ReaderStyle style;
    private GestureDetector gestureDetector;
    private Consumer<String> selectedTextListener;

    public PdfContainerItemView(Context context) {
        super(context, null);
        // These references are only stored here; PdfViewer attaches them to each document opened
        // through fromFile.
        setDocumentListeners(this::onPageChanged, this::onLoaded, this::onLoadError);
        // While no detector is set, the listener returns false and the PDF view's own scrolling
        // and zooming get the touch. Otherwise the detector's result decides whether the view
        // still receives the touch.
        setOnTouchListener((v, event) -> gestureDetector != null && gestureDetector.onTouchEvent(event));
    }

    @Override
    public ContainerReaderView getReaderState() {
        return this;
    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public void attachView(ReaderView host, ContainerReaderController controller) {
        this.host = host;
        this.controller = controller;
        // The loading indicator is shown before the presenter is created and starts loading.
        controller.setLoadingVisible(true);
        presenter = new PdfPresenter(controller, new Publication(host.getBookType()));
        presenter.loadDocument();
    }

    private void onPageChanged(int page, int pageCount) {
        presenter.onPageChanged(page, pageCount);
    }

    private void onLoaded(int pageCount) {
        // The order is: metadata, then the table of contents to the host, then onReaderLoaded,
        // then the ready change.
        presenter.updateMetadata(getDocumentMeta());
        host.setTocItems(presenter.buildToc(getTableOfContents()));
        controller.onReaderLoaded();
        controller.handleReaderReadyChange(false);
    }

    private void onLoadError(Throwable error) {
        // String.valueOf passes the text "null" instead of a null reference when the error has no
        // message.
        controller.reportBookError(String.valueOf(error.getMessage()));
    }

    private void notAvailable() {
        // Every annotation entry point ends here, and the message is shown through the
        // controller's page label.
        showBookmark(getContext().getString(R.string.EREADER_NOTES_NOT_AVAILABLE));
    }

    @Override
    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    // A PDF page has no selectable text: nothing to report, any selection menu closes
    @Override
    public void setSelectedTextListener(Consumer<String> listener) {
        selectedTextListener = listener;
        // Needs a controller already attached, because it is dereferenced here.
        controller.getSelectedTextListener().hideSelectedMenu();
    }

    @Override
    public void startSelectionTracking() {
        controller.getSelectedTextListener().hideSelectedMenu();
    }

    @Override
    public void startTts() {
        controller.getSelectedTextListener().hideSelectedMenu();
    }

    @Override
    public void previousPage() {
        // Does not move between pages; it only tells the selection listener that the selection was
        // cleared.
        controller.getSelectedTextListener().onSelectionCleared();
    }

    @Override
    public void highlight(String color, HighlightColor highlightColor) {
        notAvailable();
    }

    @Override
    public void showNote(HighlightColor color, String selectedText) {
        notAvailable();
    }

    @Override
    public void onNoteSaved(String note) {
        notAvailable();
    }

    @Override
    public void deleteHighlight() {
        notAvailable();
    }

    @Override
    public void setAnnotations(List<ProgressEntry> progressEntries) {
        presenter.refreshProgressUi();
    }

    @Override
    public void showNotes() {
        // Records the current page as saved, refreshes the progress display, then shows a
        // confirmation.
        presenter.recordProgress();
        presenter.refreshProgressUi();
        showBookmark(getContext().getString(R.string.EREADER_BOOKMARK_ADDED));
    }

    @Override
    public void reloadContent() {
        // Like removeBookmark, this discards the current page's saved entry, but it then refreshes
        // the progress display and shows a removal message instead of hiding the marker.
        presenter.discardCurrentPage();
        presenter.refreshProgressUi();
        showBookmark(getContext().getString(R.string.EREADER_BOOKMARK_REMOVED));
    }

    @Override
    public void removeBookmark() {
        presenter.discardCurrentPage();
        controller.hideBookmarkMarker();
    }

    @Override
    public void showBookmark(String message) {
        controller.showPageLabel(message);
    }

    @Override
    public void reload() {
        presenter.loadDocument();
    }

    @Override
    public void hideMenus() {
        controller.getSelectedTextListener().hideSelectedMenu();
    }

    @Override
    public void closeSearch() {
        presenter.refreshProgressUi();
    }

    @Override
    public void stopPlayback() {
        // The null check lets stopPlayback and resetTts run safely before attachView has created
        // the presenter.
        if (presenter != null) presenter.showTextSegments();
    }

    @Override
    public void stopTts() {
        presenter.stopTracking();
    }

    // The page was read aloud to its end: the next page follows
    @Override
    public void resumeTts() {
        // Pages are zero-based: with 10 pages, page 8 advances to 9, and on page 9 nothing
        // happens.
        if (getCurrentPage() < getPageCount() - 1) jumpToPage(getCurrentPage() + 1);
    }

    @Override
    public void resetTts() {
        if (presenter != null) presenter.showTextSegments();
    }

    @Override
    public void setProgress(double progress) {
        presenter.goToFraction(progress);
    }

    @Override
    public void setScrollPosition(double position) {
        // The position is applied as a zoom level clamped to the allowed range; for example, with
        // a minimum of 1 and a maximum of 3, 5 becomes 3 and 0.5 becomes 1.
        zoomWithAnimation((float) Math.max(getMinZoom(), Math.min(getMaxZoom(), position)));
    }

    // The read-aloud sentence stays on the page shown
    @Override
    public void highlightText(String text, int index) {
        // Nothing happens until a page is showing, which is when the current page index is at
        // least 0.
        if (getCurrentPage() >= 0) presenter.refreshProgressUi();
    }

    @Override
    public void clearHighlight() {
        presenter.stopTracking();
    }

    @Override
    public void showNavigationBar() {
        controller.getScrollListener().hideSearch();
    }

    @Override
    public void hideNavigationBar() {
        controller.hideAll();
    }

    @Override
    public void onMenusHidden() {
        presenter.refreshProgressUi();
    }

    @Override
    public void invalidateLayout() {
        loadPages();
    }

    @Override
    public void applyStoredTheme() {
        // Reads or creates the stored settings for the host's book type through a new repository,
        // and hands the resulting style to the controller to apply.
        controller.applyReadingTheme(new ReaderStyle(new SettingsRepository().getOrCreateSettings(host.getBookType())));
    }

    // Called first while the presenter is built (it applies the stored theme), later on each theme change
    @Override
    public void setReadingTheme(ReaderStyle readerStyle) {
        // ReaderStyle.equals decides what counts as a change; the first call only stores the
        // style, so attachWebView runs only for later differing styles and only once a presenter
        // exists.
        boolean changed = style != null && !style.equals(readerStyle);
        style = readerStyle;
        if (changed && presenter != null) presenter.attachWebView(readerStyle);
    }

    @Override
    public void saveState() {
        presenter.stopTracking();
    }

    @Override
    public void reloadPosition() {
        presenter.refreshProgressUi();
    }

    @Override
    public void resume() {
        presenter.refreshProgressUi();
    }

    @Override
    public void destroy() {
        presenter.stopTracking();
        // Tracking stops before recycle releases the PDF view's document resources.
        recycle();
    }

    @Override
    public void goToTocItem(TocItem tocItem) {
        // For items produced by search, cfi holds a zero-based page index as text, which is passed
        // to the presenter unchanged.
        presenter.goToPage(tocItem.getCfi());
    }

    @Override
    public void navigateTo(String path, String fragment) {
        // Only paths made entirely of digits are treated as page indexes; null, empty or other
        // paths are ignored.
        if (path != null && path.matches("\\d+")) presenter.goToPage(path);
    }

    // The fragment counts the pages left after this one
    @Override
    public String getChapterTitle(int index) {
        // index both chooses the plural form and fills the placeholder; for example, 1 picks the
        // "one" form in English.
        return getResources().getQuantityString(R.plurals.EREADER_PAGES_LEFT, index, index);
    }

    @Override
    public List<TocItem> search(String query) {
        List<TocItem> results = new ArrayList<>();
        // For example, " 250 " in a 120-page PDF is clamped to 120, with cfi "119". "0" becomes
        // page 1 with cfi "0", and with no pages loaded any number also yields page 1. "12a" or
        // "-3" give an empty list. A digit string beyond int range makes parseInt throw
        // NumberFormatException.
        if (query.trim().matches("\\d+")) {
            TocItem page = new TocItem();
            int number = Math.max(1, Math.min(Integer.parseInt(query.trim()), getPageCount()));
            page.setCfi(String.valueOf(number - 1));
            page.setHref(page.getCfi());
            page.setTitle(getContext().getString(R.string.EREADER_PAGE_NUMBER, number));
            results.add(page);
        }
        return results;
    }
}
