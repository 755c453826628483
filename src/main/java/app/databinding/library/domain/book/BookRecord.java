/*
 * Wraps one LoanEntity row and, when built by DownloadStore, the stored metadata of its book and
 * its downloaded file. A record made from a CheckoutResponse has no details, so it does not count
 * as downloaded until DownloadStore rebuilds it. Several getters return the same value under
 * different names, and text getters turn null into an empty string. Title and author prefer the
 * metadata's non-empty values over the loan's own.
 */
package app.databinding.library.domain.book;

import java.io.File;

import app.book.format.BookFormat;
import app.data.reader.local.entity.LoanEntity;

import velvitro.reader.library.model.network.response.CheckoutResponse;

/** A loan on the bookshelf (table Loan), with the stored metadata of its book and its downloaded file. */
public class BookRecord {
    private final LoanEntity loan;
    private Details details;

    public BookRecord(CheckoutResponse response) {
        loan = new LoanEntity();
        loan.id = response.getId();
        loan.recordId = response.getRecordId();
        // The resource id starts equal to the record id, and getResourceId also falls back to the
        // record id when it is null.
        loan.resourceId = response.getRecordId();
        loan.downloadUrl = response.getUrl();
    }

    BookRecord(LoanEntity loan, BookMetadata metadata, File file) {
        this.loan = loan;
        // Without metadata the file is dropped too, so a file on disk alone does not make the
        // record downloaded.
        this.details = metadata == null ? null : new Details(metadata, file);
    }

    LoanEntity getLoan() {
        return loan;
    }

    public String getId() {
        return loan.id;
    }

    public String getLoanId() {
        return loan.id;
    }

    public String getRecordId() {
        return loan.recordId == null ? "" : loan.recordId;
    }

    public String getTitleId() {
        return getRecordId();
    }

    public String getResourceId() {
        return loan.resourceId == null ? getRecordId() : loan.resourceId;
    }

    public String getNubeResourceId() {
        return getResourceId();
    }

    public String getNubeFormat() {
        return loan.specialFormat == null ? "" : loan.specialFormat;
    }

    public BookFormat getFormat() {
        return loan.format == null ? null : new BookFormat(loan.format);
    }

    public Drm getDrm() {
        // A new Drm is built on each call from the loan's stored scheme, which DownloadStore sets
        // to the format text for protected formats.
        return new Drm(loan.drm);
    }

    public Details getDetails() {
        return details;
    }

    public Details getResource() {
        return details;
    }

    public Details getBook() {
        return details;
    }

    public String getResourceUrl() {
        return loan.downloadUrl == null ? "" : loan.downloadUrl;
    }

    public String getCoverFileName() {
        return getRecordId();
    }

    public String getTitle() {
        if (details != null && !details.getMetadata().getTitle().isEmpty()) return details.getMetadata().getTitle();
        return loan.title == null ? "" : loan.title;
    }

    public String getAuthor() {
        if (details != null && !details.getMetadata().getAuthor().isEmpty()) return details.getMetadata().getAuthor();
        return loan.author == null ? "" : loan.author;
    }

    public String getCoverUrl() {
        return loan.cover == null ? "" : loan.cover;
    }

    public String getStartDate() {
        return loan.startDate == null ? "" : loan.startDate;
    }

    public String getEndDate() {
        return loan.endDate == null ? "" : loan.endDate;
    }

    /** Whether the loan period has ended (end date in epoch milliseconds). */
    public boolean isExpired() {
        try {
            // An end date of "1000" lies far in the past and gives true. An empty date, or text
            // that is not a whole number such as a formatted date, gives false.
            return !getEndDate().isEmpty() && Long.parseLong(getEndDate()) < System.currentTimeMillis();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public boolean hasFileError() {
        return loan.fileError;
    }

    public boolean isDownloaded() {
        // Needs both stored metadata and an existing file, since DownloadStore.getRecord passes
        // the file only when it exists.
        return details != null && details.getFile() != null;
    }

    public void setStartDate(String startDate) {
        loan.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        loan.endDate = endDate;
    }

    public void setDownloadUrl(String downloadUrl) {
        loan.downloadUrl = downloadUrl;
    }

    public static class Drm {
        private final String scheme;

        Drm(String scheme) {
            this.scheme = scheme;
        }

        public boolean isDrmFree() {
            return scheme == null || scheme.isEmpty();
        }
    }

    public static class Details {
        private final BookMetadata metadata;
        private final DownloadedFile file;

        Details(BookMetadata metadata, File file) {
            this.metadata = metadata;
            // A missing file gives no DownloadedFile, and the format may still be null when the
            // metadata stores none.
            this.file = file == null ? null : new DownloadedFile(file, metadata.getFormat());
        }

        public BookMetadata getMetadata() {
            return metadata;
        }

        public DownloadedFile getFile() {
            return file;
        }
    }

    public static class DownloadedFile {
        private final File file;
        private final BookFormat format;

        DownloadedFile(File file, BookFormat format) {
            this.file = file;
            this.format = format;
        }

        public String getType() {
            // The extension wins over the stored format and is matched case-insensitively:
            // "Book.EPUB" gives "EPUB". A file such as "book.mobi" falls back to the format's
            // text, or to an empty string when there is no format.
            String name = file.getName().toLowerCase();
            if (name.endsWith(".epub")) return "EPUB";
            if (name.endsWith(".pdf")) return "PDF";
            return format == null ? "" : format.toString();
        }
    }
}
