/*
 * Stores and rebuilds bookshelf entries through the database's Loan and BookInfo DAOs. BookStore
 * gives each record id a document file, and that file's parent directory holds the record's files.
 * getRecord joins a loan, its book's metadata found by record id, and the document file when it
 * exists into a BookRecord. The list, lookup and stream methods are built on getRecord.
 */
package app.databinding.library.domain.book;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.database.local.entity.BookInfoEntity;
import app.core.library.data.BookStore;
import app.data.reader.local.entity.LoanEntity;
import velvitro.reader.domain.Checkout;

import velvitro.reader.base.view.App;

/** The loans of the bookshelf (table Loan) and their books' metadata (table BookInfo). */
public class DownloadStore {

    public void saveRecord(BookRecord record) {
        LoanEntity loan = record.getLoan();
        if (loan.id == null || loan.id.isEmpty()) {
            return;
        }
        BookInfoEntity info = App.getDatabase().getBookInfoDao().findByBookId(record.getRecordId());
        if (loan.format == null && info != null) {
            loan.format = info.format;
        }
        // When metadata exists, its title, author and cover replace the loan's, even where the
        // metadata's values are null.
        if (info != null) {
            loan.title = info.title;
            loan.author = info.author;
            loan.cover = info.originalImageUrl;
        }
        // The DRM scheme is filled only once, from the format's text, and only for a protected
        // format; a loan that already has a scheme keeps it.
        if (loan.drm == null && record.getFormat() != null && record.getFormat().isProtected()) {
            loan.drm = record.getFormat().toString();
        }
        App.getDatabase().getLoanDao().insert(loan);
    }

    public void dispatch(BookRecord record) {
        saveRecord(record);
    }

    public void saveMetadata(BookMetadata metadata) {
        BookInfoEntity info = metadata.getInfo();
        if (!info.bookId.isEmpty()) {
            App.getDatabase().getBookInfoDao().insert(info);
        }
    }

    public void save(BookMetadata metadata) {
        saveMetadata(metadata);
        LoanEntity loan = App.getDatabase().getLoanDao().find(metadata.getRecordId());
        BookInfoEntity info = metadata.getInfo();
        // A changed format also clears the file error, so a flag set under the old format no
        // longer marks the loan. An unchanged or missing format leaves the loan untouched.
        if (loan != null && info.format != null && !info.format.equals(loan.format)) {
            loan.format = info.format;
            loan.fileError = false;
            App.getDatabase().getLoanDao().insert(loan);
        }
    }

    public BookRecord getRecord(String id) {
        LoanEntity loan = id == null ? null : App.getDatabase().getLoanDao().find(id);
        if (loan == null) {
            return null;
        }
        // Metadata and the file are keyed by record id, which falls back to the loan id for loans
        // that have none.
        String recordId = loan.recordId == null ? loan.id : loan.recordId;
        BookInfoEntity info = App.getDatabase().getBookInfoDao().findByBookId(recordId);
        File file = new BookStore().getDocumentFile(recordId);
        // A missing BookInfo row yields a record without details, and then the file is ignored
        // even if it exists.
        return new BookRecord(loan, info == null ? null : new BookMetadata(info), file.exists() ? file : null);
    }

    public List<BookRecord> getRecords() {
        List<BookRecord> records = new ArrayList<>();
        for (LoanEntity loan : App.getDatabase().getLoanDao().getAll()) {
            BookRecord record = getRecord(loan.id);
            if (record != null) records.add(record);
        }
        return records;
    }

    /** Keeps an active loan of the server on the bookshelf, with what is already known of it locally. */
    public void saveCheckout(Checkout checkout) {
        // Reusing a stored loan keeps what the checkout does not send: its resource id, DRM scheme
        // and file error flag. It also keeps the previous format or download URL when the checkout
        // has none.
        LoanEntity loan = App.getDatabase().getLoanDao().find(checkout.getId());
        if (loan == null) {
            loan = new LoanEntity();
            loan.id = checkout.getId();
        }
        loan.recordId = checkout.getRecordId() == null ? checkout.getId() : checkout.getRecordId();
        if (loan.resourceId == null) loan.resourceId = loan.recordId;
        loan.title = checkout.getTitle();
        loan.author = checkout.getAuthor();
        loan.cover = checkout.getCover();
        if (checkout.getFormat() != null && !checkout.getFormat().isEmpty()) loan.format = checkout.getFormat();
        // Dates are stored as text, and BookRecord.isExpired parses the end date back as epoch
        // milliseconds.
        loan.startDate = String.valueOf(checkout.getStartDate());
        loan.endDate = String.valueOf(checkout.getEndDate());
        loan.issueDate = checkout.getIssueDate();
        if (checkout.getDownloadUrl() != null) loan.downloadUrl = checkout.getDownloadUrl();
        App.getDatabase().getLoanDao().insert(loan);
        // Metadata is created only for a title not yet known, so an existing BookInfo row is never
        // overwritten here.
        if (App.getDatabase().getBookInfoDao().findByBookId(loan.recordId) == null) {
            BookInfoEntity info = new BookInfoEntity();
            info.bookId = loan.recordId;
            info.recordId = loan.recordId;
            info.title = loan.title;
            info.author = loan.author;
            info.format = loan.format;
            info.originalImageUrl = loan.cover;
            info.fileSize = checkout.getFileSize();
            App.getDatabase().getBookInfoDao().insert(info);
        }
    }

    public void markFileError(String id, boolean error) {
        LoanEntity loan = App.getDatabase().getLoanDao().find(id);
        if (loan != null) {
            loan.fileError = error;
            App.getDatabase().getLoanDao().insert(loan);
        }
    }

    /** Takes a loan off the bookshelf with the files downloaded for it. */
    public void deleteRecord(BookRecord record) {
        // The files go first, then the loan row, and the BookInfo row stays.
        deleteFiles(record);
        App.getDatabase().getLoanDao().delete(record.getId());
    }

    public void deleteFiles(BookRecord record) {
        File dir = new BookStore().getDocumentFile(record.getRecordId()).getParentFile();
        File[] files = dir.listFiles();
        // listFiles returns null when the directory is missing, which is treated as empty. Only
        // the directory's direct entries are deleted.
        for (File file : files == null ? new File[0] : files) file.delete();
        dir.delete();
    }

    public BookRecord getBookRecord(String id) {
        return getRecord(id);
    }

    /** The bookshelf's entry of a borrowed title (downloaded or not). */
    public BookRecord findDownload(String id) {
        return getRecord(id);
    }

    public List<String> getStreamInfo(String resourceId) {
        List<String> parts = new ArrayList<>();
        BookRecord record = getRecord(resourceId);
        if (record == null) {
            return parts;
        }
        File document = new BookStore().getDocumentFile(record.getRecordId());
        File[] files = document.getParentFile().listFiles();
        // A directory holding the document and two other files returns those two names, in
        // listFiles order, which is unspecified.
        for (File file : files == null ? new File[0] : files) {
            if (!file.equals(document)) {
                parts.add(file.getName());
            }
        }
        return parts;
    }
}
