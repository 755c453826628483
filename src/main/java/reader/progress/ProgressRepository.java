/*
 * Derives a book's page layout from its stored page records and persists reading positions.
 * getPageSpans and getTotalPages re-read the records on every call, so findSpan and callers that
 * loop over spans repeat that work. Progress entries go through AnnotationSync (saveEntry,
 * isPageDownloaded, clearDownload), while the book's position goes through BookStore
 * (getSavedPage, saveBookProgress).
 */
package reader.progress;

import app.core.library.data.BookStore;
import app.core.library.data.model.BookProgress;
import app.core.library.data.model.PageRecord;
import app.annotations.sync.AnnotationSync;
import app.core.reader.annotations.model.entity.ProgressEntry;
import app.core.reader.pdf.presenter.model.PageSpan;

import java.util.ArrayList;
import java.util.List;

public class ProgressRepository {

    private final AnnotationSync store = new AnnotationSync();
    private BookStore bookStore = new BookStore();

    public void saveEntry(String bookId, int page, int totalPages, String label) {
        ProgressEntry entry = new ProgressEntry();
        entry.setPage(String.valueOf(page));
        entry.setBookId(bookId);
        entry.setResourceId(label);
        entry.setActive(true);
        entry.setTimestamp(System.currentTimeMillis());
        // The division is in doubles, so totalPages of 0 gives infinity or NaN rather than an
        // exception.
        entry.setPercent((double) page / totalPages * 100.0);
        store.saveAnnotation(entry);
    }

    public int getSavedPage(String bookId) {
        try {
            BookProgress bookProgress = bookStore.getBookProgress(bookId);
            /* If there is no saved page, return 0*/
            if (bookProgress == null || bookProgress.getPosition().isEmpty()) return 0;

            // A position that is not numeric throws NumberFormatException, which is caught, and
            // the method then returns 0.
            return Integer.valueOf(bookProgress.getPosition());
        } catch (NumberFormatException ignored) {
        }
        /* There is no saved page*/
        return 0;
    }

    public List<PageSpan> getPageSpans(String bookId ) {
        List<PageRecord> pageRecords = bookStore.getPageRecords(bookId);
        // Placeholders let each span be stored at its own index; those indexes must lie within the
        // record count.
        List<PageSpan> result = new ArrayList<>(pageRecords.size());
        for (PageRecord pageRecord : pageRecords ) {
            result.add(new PageSpan("",0));
        }

        double percentPartial = 0;
        long totalPage = 0;
        int totalPages = getTotalPages(bookId);

        for (PageRecord page : pageRecords) {
            // Example: records of 10 and 30 pages (40 in total) give cumulative percents 25 and
            // 100 and start pages 0 and 10. Start pages follow record order.
            percentPartial += totalPages > 0 ? (page.getPageCount() * 100.0) / totalPages : 0;
            PageSpan pageSpan = new PageSpan(page);
            pageSpan.setPercent(percentPartial);
            pageSpan.setStartPage(totalPage);

            result.set(pageSpan.getIndex(),pageSpan);
            totalPage += page.getPageCount();
        }

        return result;
    }

    public PageSpan findSpan(String bookId, int page) {
        List<PageSpan> pageSpans = getPageSpans(bookId);
        int totalPage = getTotalPages(bookId);

        if (pageSpans.size() > 0) {
            // A page equal to the total, one past the last zero-based page, maps to the last span;
            // page 0 always maps to the first span.
            if (totalPage > 0 && page == totalPage)
                return pageSpans.get( pageSpans.size() - 1 );
            if (page == 0)
                return pageSpans.get( 0 );

            for (PageSpan pageSpan : pageSpans) {
                    // The range is half-open: with spans starting at 0 (10 pages) and at 10 (30
                    // pages), page 10 falls in the second span.
                    if (pageSpan.getStartPage() <= (long) page && (long) page < pageSpan.getStartPage() + pageSpan.getPageCount()) {
                        return pageSpan;
                    }
                }
        }
        // When no span matches, a new PageSpan is built from bookId and the total.
        return new PageSpan(bookId, totalPage);

    }

    public int getTotalPages(String bookId) {
        long total = 0;
        List<PageRecord> pages = bookStore.getPageRecords(bookId);

        for (PageRecord item : pages) {
            total += item.getPageCount();
        }
        return (int) total;
    }

    public boolean isPageDownloaded(String bookId, int page) {
        List<ProgressEntry> entries = store.listAnnotations(bookId);
        for (ProgressEntry item : entries) {
            // Page numbers are compared as strings, ignoring case.
            if (item.getPage().equalsIgnoreCase(String.valueOf(page))) {
                return true;
            }
        }
        return false;
    }

    public void clearDownload(String bookId, int page) {
        store.deleteAnnotationAt(bookId, page);
    }

    public void saveBookProgress(String bookId, int page, int totalPages) {
        BookProgress bookProgress = new BookProgress();
        bookProgress.setBookId(bookId);
        bookProgress.setPosition(String.valueOf(page));
        bookProgress.setTimestamp(System.currentTimeMillis());
        bookProgress.setPercent((double) page / totalPages * 100.0);
        bookStore.saveProgress(bookProgress,true);
    }
}
