/*
 * Shows a PDF book either from one whole downloaded file or, when that file is absent, one span
 * resource at a time, downloading each on demand. Navigation methods store a target in
 * pendingPage. openDocument turns that target, or the saved page, into a span and a viewer
 * Configurator, loads it on the main looper, and opens the same file in Pdfium for text
 * extraction. The viewer reports back through onPageChanged, which maps span-relative pages to
 * book-wide pages, saves the position, updates the progress UI and analytics, and prepares text
 * segments for speech. buildConfigurator must set currentSpan and spanNeedsDownload before any
 * page mapping gives book-wide results.
 */
package reader.pdf.presenter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.github.barteksc.pdfviewer.PDFView.Configurator;
import com.shockwave.pdfium.PdfDocument;

import es.velvitro.edutecarm.R;

import app.core.analytics.tracking.ReadingAnalytics;
import app.core.library.data.BookStore;
import app.core.library.data.DownloadCallback;
import app.databinding.library.domain.book.BookMetadata;
import app.databinding.library.domain.book.BookRecord;
import app.core.reader.pdf.presenter.model.PageSpan;
import reader.progress.ProgressRepository;
import app.core.reader.publication.model.Publication;
import app.reader.settings.SettingsRepository;
import lib.reader.core.tts.model.data.SpokenText;
import reader.toc.model.TocItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.containerReader.view.ContainerReaderController;
import velvitro.reader.reader.navigationBar.view.settings.ReadingTheme;
import velvitro.reader.reader.pdfViewer.view.PdfViewer;
import velvitro.reader.reader.readium.view.webview.style.ReaderStyle;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.keystore.KeyStoreManager;
import velvitro.reader.utils.network.download.DownloadProgress;

import org.benjinus.pdfium.PdfiumSDK;

public class PdfPresenter {

    /**
     * File that the viewer and Pdfium open: the whole-book file when it exists, otherwise the
     * current span's resource file. buildConfigurator and openSpan both reassign it.
     */
    private  File documentFile;

    private  ProgressRepository progressRepository;

    private  BookStore bookStore;

    private  ReadingAnalytics analytics;

    /**
     * Spans in index order, read once in the constructor; goNext and goPrevious bound the span
     * index with its size.
     */
    private List<PageSpan> pageSpans;

    private  PageSpan currentSpan;

    private  String bookId;

    private BookRecord bookRecord;

    /**
     * Set by goNext so that no further step starts until consumePendingConfigurator or a download
     * error clears it.
     */
    private boolean movingForward;

    private  boolean movingBackward;

    /**
     * Book-wide page total summed from the stored page records; when there are none it stays 0
     * until onPageChanged takes the viewer's count.
     */
    private int pageCount;

    /**
     * Book-wide after onPageChanged, but span-relative between buildConfigurator and the next page
     * change, which is the value applyConfigurator passes to defaultPage.
     */
    private  int currentPage;

    /**
     * Target page for the next openDocument; -1 means none, so the saved position is used instead.
     */
    private  int pendingPage;

    /**
     * Set by attachWebView so that the first onPageChanged after that load skips reloading the
     * speech text.
     */
    private boolean loadPending;

    /**
     * True when the whole-book file is missing, so content is read per span resource and viewer
     * pages need offsetting by the span's start page.
     */
    private boolean spanNeedsDownload;

    public PdfPresenter(ContainerReaderController container, Publication publicationData) {
        pageSpans = new ArrayList<>();
        currentSpan = null;
        pendingPage = -1;
        loadPending = false;
        spanNeedsDownload = false;
        viewer = (PdfViewer) container.getContentView();
        this.container = container;

        // Speech is enabled only when the Pdfium classes and native library load and
        // AppUtils.isOfreadDevice() reports false.
        if (ensurePdfiumLoaded() && !AppUtils.isOfreadDevice())
            this.container.getScrollListener().enableSpeech();

        progressRepository = new ProgressRepository();
        bookStore = new BookStore();
        SettingsRepository settingsRepository = new SettingsRepository();
        analytics = new ReadingAnalytics();

        bookId = publicationData.getBookId();
        bookRecord = bookStore.getBook(bookId);

        // Both values come from the stored page records, so a book without records starts with
        // pageCount 0 and an empty span list.
        pageCount = progressRepository.getTotalPages(bookId);
        pageSpans = progressRepository.getPageSpans(bookId);

        webViewSettings = new ReaderStyle(settingsRepository.getOrCreateSettings(bookId));
        this.container.applyReadingTheme(webViewSettings);
    }

    private  void openDocument() {
        // Consuming the target also clears pendingPage and both movement flags before the span is
        // resolved.
        Configurator configurator = consumePendingConfigurator();

        // A null configurator means the span's file is not on disk yet; openSpan then waits for or
        // starts its download and comes back here through loadDocument.
        if (configurator != null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> applyConfigurator(configurator));
        } else {
            openSpan(currentSpan);
        }
        // Pdfium opens the same file separately for text extraction. On an IO error or a null
        // value, pdfium is set to null and the next loadTextSegments call produces an empty list.
        if (pdfium != null) {
            try {
                ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(documentFile, ParcelFileDescriptor.MODE_READ_ONLY);
                // DRM books open with the reader key as the password, the same key
                // buildConfigurator gives the viewer.
                if (!bookRecord.getDrm().isDrmFree()) {
                    pdfium.newDocument(descriptor, String.valueOf(KeyStoreManager.getInstance().getReaderKey()));
                } else {
                    pdfium.newDocument(descriptor);
                }
            } catch (IOException | NullPointerException exception) {
                exception.printStackTrace();
                pdfium = null;
            }
        }
    }

    public  void saveCover(Bitmap coverBitmap) {
        // The bitmap is saved as the cover only when the metadata has no cover URL.
        if (bookRecord.getDetails().getMetadata().getCoverUrl().isEmpty()) {
            GlideHelper.getInstance().saveBitmap(bookRecord.getCoverFileName(), coverBitmap, ".jpg");
        }
    }

    public  void stopTracking() {
        analytics.setPaused(true);
    }

    public  void discardCurrentPage() {
        // Removes the progress entry for currentPage, the same kind of entry that recordProgress
        // writes and isCurrentPageDownloaded looks for.
        progressRepository.clearDownload(bookId, currentPage);
    }

    public  void goNext() {
        // Runs only when no move is in progress and the current span is not the last. When
        // streaming, it opens the next span, and that load resolves its span from pendingPage. In
        // whole-file mode this call only sets pendingPage and the flag.
        if (!movingForward && !movingBackward && currentSpan.getIndex() < pageSpans.size() - 1) {
            movingForward = true;
            pendingPage = currentPage + 1;
            if (spanNeedsDownload) {
                openSpan(pageSpans.get(currentSpan.getIndex() + 1));
            }
        }
    }

    public  void goPrevious() {
        // Mirror of goNext: it needs a span before the current one and opens it only when
        // streaming.
        if (!movingBackward && !movingForward && currentSpan.getIndex() > 0) {
            movingBackward = true;
            pendingPage = currentPage - 1;
            if (spanNeedsDownload) {
                openSpan(pageSpans.get(currentSpan.getIndex() - 1));
            }
        }
    }

    public  void attachWebView(ReaderStyle settings) {
        // Set before openDocument so that the page change caused by this load does not reload the
        // speech text.
        loadPending = true;
        webViewSettings = settings;
        openDocument();
    }

    public  void refreshProgressUi() {
        // Example: page 30 of 120 gives 25; the double division keeps the ratio from truncating to
        // 0 before the multiplication by 100.
        container.updateProgress(currentPage, pageCount, (int) (((double) currentPage / pageCount) * 100));

        Handler handler = new Handler(Looper.getMainLooper());

        // The download-related UI is refreshed 100 ms later on the main looper.
        handler.postDelayed(() -> {
            updateDownloadUi();
        }, 100);
    }

    /**
     * Example: in a span starting at page 40, viewer page 5 becomes book page 45. Without
     * streaming, viewer pages are already book-wide.
     */
    private  int toGlobalPage(int page) {
        if (spanNeedsDownload && currentSpan != null) {
            return ((int) currentSpan.getStartPage()) + page;
        }
        return page;
    }

    /**
     * Inverse of toGlobalPage: book page 45 in a span starting at 40 becomes viewer page 5.
     */
    private  int toSpanRelativePage(int globalPage) {
        if (spanNeedsDownload && currentSpan != null) {
            return globalPage - ((int) currentSpan.getStartPage());
        }
        return globalPage;
    }

    /**
     * Starts a background download of the following span's resource, with no callback, when it is
     * not on disk; for the last span it does nothing.
     */
    private  void prefetchNextPage(PageSpan span) {
        if (span.getIndex() < pageSpans.size() - 1) {
            File nextPage = bookStore.getResourceFile(bookId, pageSpans.get(span.getIndex() + 1).getResourceId());
            if (nextPage == null || !nextPage.exists()) {
                bookStore.downloadResource(bookRecord, pageSpans.get(span.getIndex() + 1).getResourceId(), null);
            }
        }
    }

    private  Configurator buildConfigurator(int targetPage) {
        // Order matters: currentSpan and spanNeedsDownload must be set before toSpanRelativePage,
        // which reads both.
        currentSpan = progressRepository.findSpan(bookId, targetPage);
        documentFile = bookStore.getDocumentFile(bookId);
        spanNeedsDownload = documentFile == null || !documentFile.exists();
        currentPage = toSpanRelativePage(targetPage);

        if (spanNeedsDownload) {
            // Falls back to the span's own resource, which may be null if it has not been
            // downloaded; the method then returns null.
            documentFile = bookStore.getResourceFile(bookId, currentSpan.getResourceId());
            prefetchNextPage(currentSpan);
        }
        if (documentFile != null) {
            Configurator configurator = viewer.fromFile(documentFile);
            if (!bookRecord.getDrm().isDrmFree()) {
                configurator.password(String.valueOf(KeyStoreManager.getInstance().getReaderKey()));
            }
            return configurator;
        }
        return null;
    }

    private  Configurator consumePendingConfigurator() {
        // With no pending target, the saved position is used, which getSavedPage returns as 0 when
        // there is none.
        int page = pendingPage >= 0 ? pendingPage : progressRepository.getSavedPage(bookId);
        pendingPage = -1;
        movingForward = false;
        movingBackward = false;
        return buildConfigurator(page);
    }

    public  void loadDocument() {
        openDocument();
    }

    private  void openSpan(PageSpan span) {
        documentFile = bookStore.getResourceFile(bookId, span.getResourceId());
        // While a download of this resource is running, the method polls every 100 ms instead of
        // starting a second download.
        boolean isDownloading = bookStore.getDownloads().containsKey(span.getResourceId()) && bookStore.getDownloads().get(span.getResourceId()).isInProgress();

        if (isDownloading) {
            container.hideAll();
            new Handler(Looper.getMainLooper()).postDelayed(() -> openSpan(span), 100);
        } else if (documentFile != null) {
            // With the file present, the document is rebuilt through openDocument, which resolves
            // the span again from pendingPage.
            loadDocument();
        } else {
            container.hideAll();
            bookStore.downloadResource(bookRecord, span.getResourceId(), new DownloadCallback() {
                @Override
                public void onError(String error) {
                    // Clearing the navigation state lets goNext and goPrevious run again after a
                    // failed download.
                    movingForward = false;
                    movingBackward = false;
                    pendingPage = -1;
                    refreshProgressUi();
                    container.showError(App.getStringRes(R.string.STRING_ERROR_MESSAGE_DIALOG_DOWNLOAD_STREAMING_RESOURCE));
                    container.hideTtsControls();
                }

                @Override
                public void onSuccess(String path) {
                    // On success the method runs again, which now finds the file on disk and loads
                    // it.
                    openSpan(span);
                }

                @Override
                public void onProgress(DownloadProgress progress) {
                    container.setCurrentPage(progress.getPercent());
                }
            });
        }
    }

    public  void goToPage(String pageNumber) {
        // Integer.parseInt throws NumberFormatException for non-numeric input. In whole-file mode
        // the viewer jumps directly, and pendingPage stays set for the next openDocument.
        int page = Integer.parseInt(pageNumber);
        pendingPage = page;
        if (spanNeedsDownload) {
            openSpan(progressRepository.findSpan(bookId, page));
        } else {
            viewer.jumpToPage(page);
        }
    }

    public  void goToFraction(double fraction) {
        // Example: 0.5 of 120 pages gives page 60; the cast truncates, so 0.999 gives 119.
        int page = (int) (fraction * (double) pageCount);
        pendingPage = page;
        if (spanNeedsDownload) {
            openSpan(progressRepository.findSpan(bookId, page));
        } else {
            viewer.jumpToPage(page);
        }
    }

    private  boolean isCurrentPageDownloaded() {
        return progressRepository.isPageDownloaded(bookId, currentPage);
    }

    private  PdfiumSDK pdfium;

    private  PdfViewer viewer;

    private  List<SpokenText> pageTexts;

    private  void applyConfigurator(Configurator configurator) {
        // Night mode is on when the background color equals the black theme's color, ignoring
        // case.
        configurator.nightMode(webViewSettings.getBackgroundColor().equalsIgnoreCase(ReadingTheme.BLACK_THEME.getBackgroundColor())).defaultPage(currentPage).load();
    }

    private ContainerReaderController container;

    /**
     * Creates the SDK only once. It returns false instead of throwing when the native library or
     * the class cannot load.
     */
    private  boolean ensurePdfiumLoaded() {
        try {
            if (pdfium == null) {
                pdfium = new PdfiumSDK();
            }
            return true;
        } catch (UnsatisfiedLinkError | NoClassDefFoundError e) {
            return false;
        }
    }

    private  void updateDownloadUi() {
        // Looks for a stored progress entry for currentPage: if one exists, speech is stopped;
        // otherwise the bottom menu is hidden.
        if (isCurrentPageDownloaded()) {
            container.stopSpeech();
        } else {
            container.hideBottomMenu();
        }
    }

    private  ReaderStyle webViewSettings;

    public  ArrayList<TocItem> buildToc(List<PdfDocument.Bookmark> bookmarks) {
        ArrayList<TocItem> toc = new ArrayList<>();
        bookmarks.isEmpty();
        // Only bookmarks with a non-negative page index are used, together with their direct
        // children. Deeper levels, and the children of skipped bookmarks, are left out. A
        // top-level entry takes its href from the span holding its page; a child entry uses its
        // page number as its href.
        for (PdfDocument.Bookmark bookmark : bookmarks) {
            if (bookmark.getPageIdx() >= 0) {
                TocItem tocItem = new TocItem();
                tocItem.setCfi(String.valueOf(bookmark.getPageIdx()));
                tocItem.setHref(progressRepository.findSpan(bookId, (int) bookmark.getPageIdx()).getHref());
                tocItem.setTitle(bookmark.getTitle());
                tocItem.setIdref(progressRepository.findSpan(bookId, (int) bookmark.getPageIdx()).getResourceId());
                toc.add(tocItem);

                for (PdfDocument.Bookmark child : bookmark.getChildren()) {
                    TocItem childItem = new TocItem();
                    childItem.setCfi(String.valueOf(child.getPageIdx()));
                    childItem.setHref(String.valueOf(child.getPageIdx()));
                    childItem.setTitle(child.getTitle());
                    childItem.setIdref(progressRepository.findSpan(bookId, (int) child.getPageIdx()).getResourceId());
                    toc.add(childItem);
                }
            }
        }
        // Bookmark entries take precedence, and span entries are built only when no bookmark
        // qualified.
        if (!toc.isEmpty()) {
            return toc;
        }

        // Without bookmarks, one entry per page span
        for (PageSpan span : pageSpans) {
                TocItem tocItem = new TocItem();
                tocItem.setCfi(String.valueOf(span.getStartPage()));
                tocItem.setHref(String.valueOf(span.getStartPage()));
                // Example: a span starting at page 40 with 20 pages is titled "Pag: 40 - 60".
                tocItem.setTitle(String.format("Pag: %s - %s", span.getStartPage(), span.getStartPage() + span.getPageCount()));
                tocItem.setIdref(span.getResourceId());
                toc.add(tocItem);
        }

        return toc;
    }

    public  void recordProgress() {
        // Treats currentPage as book-wide, as onPageChanged leaves it, to find the span whose
        // resource id is saved with the entry.
        String spanId = progressRepository.findSpan(bookId, currentPage).getResourceId();
        progressRepository.saveEntry(bookId, currentPage, pageCount, spanId);
    }

    private  void syncPagePosition(int page) {
        // Stores the page as the book's reading position; both DRM cases make the same call.
        if (bookRecord.getDrm().isDrmFree()) {
            progressRepository.saveBookProgress(bookId, page, pageCount);
        } else {
            progressRepository.saveBookProgress(bookId, page, pageCount);
        }
    }

    private  void loadTextSegments(int page) {
        if (pdfium != null) {
            // page is the index within the opened file, so it is span-relative when streaming.
            int totalChars = pdfium.countCharactersOnPage(page);
            String text = pdfium.extractCharacters(page, 0, totalChars);
            if (text == null) {
                text = "";
            }
            // Example: "Hello, world.\nBye" becomes "Hello, world..Bye". Splitting on periods and
            // then commas gives "Hello", " world" and "Bye", and the empty piece between the two
            // periods is dropped.
            text = text.replace("\n", ".").replace("\r", "");

            pageTexts = new ArrayList<>();
            String[] texts = text.split("\\.");

            for (String textItem : texts) {
                String[] textItems = textItem.split("\\,");
                for (String text_item : textItems) {
                    if (!text_item.isEmpty()) {
                        SpokenText currentText = new SpokenText();
                        currentText.setText(text_item);
                        currentText.setSpeakable(true);
                        currentText.setOffset(-1.0);
                        pageTexts.add(currentText);
                    }
                }
            }
            // Every non-empty segment list ends with one empty, non-speakable segment.
            SpokenText lastText = new SpokenText();
            lastText.setText("");
            lastText.setSpeakable(false);
            lastText.setOffset(-1);
            pageTexts.add(lastText);
        } else {
            pageTexts = new ArrayList<>();
        }
    }

    public  void showTextSegments(){
        if (ensurePdfiumLoaded()) {
            container.setChapters(pageTexts);
        }
    }

    public  void updateMetadata(PdfDocument.Meta meta) {
        // Reads a fresh record rather than the field. Only blank title, author and publisher are
        // filled in, and the publisher comes from the PDF producer.
        BookRecord bookRecord = bookStore.getBook(bookId);
        if (bookRecord != null) {
            BookMetadata metadata = bookRecord.getDetails().getMetadata();
            metadata.setBookId(bookId);

            if (metadata.getTitle().isEmpty()) {
                metadata.setTitle(meta.getTitle());
            }

            if (metadata.getAuthor().isEmpty()) {
                metadata.setAuthor(meta.getAuthor());
            }

            if (metadata.getPublisher().isEmpty()) {
                metadata.setPublisher(meta.getProducer());
            }

            bookStore.saveMetadata(metadata);
            container.setProgressLabel(metadata.getLabel());
        }
    }

    public  void onPageChanged(int page, int totalPages) {
        // Falls back to the viewer's total only when no page records supplied a count.
        if (pageCount == 0) {
            pageCount = totalPages;
        }
        // Uses the currentSpan that the last buildConfigurator set, so the saved position and the
        // progress are book-wide.
        currentPage = toGlobalPage(page);
        syncPagePosition(currentPage);
        refreshProgressUi();

        // Reading analytics are sent only for DRM books.
        if (!bookRecord.getDrm().isDrmFree()) {
            analytics.trackProgress(bookRecord.getRecordId(), bookRecord.getLoanId(),
                    currentPage, ((double) currentPage / (double) pageCount) * 100
            );
        }

        if (loadPending) {
            loadPending = false;
        } else {
            container.hideTtsControls();
            // The speech text is loaded using the viewer's own page index, not the book-wide page.
            loadTextSegments(page);
            showTextSegments();
        }
    }

}
