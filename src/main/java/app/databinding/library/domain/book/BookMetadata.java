/*
 * Wraps one BookInfoEntity row. The public constructor fills it from a RecordItem, and the
 * package-private one wraps a stored row for DownloadStore, which saves the row through getInfo.
 * Getters turn null text into an empty string, and the category lives only in this object, not in
 * the row.
 */
package app.databinding.library.domain.book;

import app.book.format.BookFormat;
import app.core.database.local.entity.BookInfoEntity;
import app.core.record.domain.model.RecordItem;

/** What the bookshelf knows of a lent book; stored in the BookInfo table by its record id. */
public class BookMetadata {
    private final BookInfoEntity info;
    private String category = "";

    public BookMetadata(RecordItem item) {
        info = new BookInfoEntity();
        // The book id is never null here, since DownloadStore.saveMetadata tests it for emptiness
        // to skip records without an id.
        info.bookId = item.getId() == null ? "" : item.getId();
        info.recordId = item.getId();
        info.title = item.getTitle();
        info.author = item.getAuthor();
        info.publisher = item.getPublisher();
        info.format = item.getFormat().toString();
        info.language = item.getLanguage();
        info.originalImageUrl = item.getThumbnailUrl();
        category = item.getCategory() == null ? "" : item.getCategory();
    }

    BookMetadata(BookInfoEntity info) {
        this.info = info;
    }

    BookInfoEntity getInfo() {
        return info;
    }

    public String getRecordId() {
        return info.recordId == null ? info.bookId : info.recordId;
    }

    public void setBookId(String bookId) {
        info.bookId = bookId == null ? "" : bookId;
    }

    public String getTitle() {
        return info.title == null ? "" : info.title;
    }

    public void setTitle(String title) {
        info.title = title;
    }

    public String getAuthor() {
        return info.author == null ? "" : info.author;
    }

    public void setAuthor(String author) {
        info.author = author;
    }

    public String getPublisher() {
        return info.publisher == null ? "" : info.publisher;
    }

    public void setPublisher(String publisher) {
        info.publisher = publisher;
    }

    public BookFormat getFormat() {
        // Returns null instead of a BookFormat when no format is stored, so callers must check for
        // it.
        return info.format == null ? null : new BookFormat(info.format);
    }

    public void setFormat(String format) {
        // A null or empty format is ignored, keeping any format already stored.
        if (format != null && !format.isEmpty()) {
            info.format = format;
        }
    }

    public void setFileSize(long fileSize) {
        info.fileSize = fileSize;
    }

    public long getFileSize() {
        return info.fileSize;
    }

    public String getCoverUrl() {
        return info.originalImageUrl == null ? "" : info.originalImageUrl;
    }

    public String getCategory() {
        return category;
    }

    public String getLabel() {
        // Title "A" with author "B" gives "A - B"; with no author the label is just "A".
        return getAuthor().isEmpty() ? getTitle() : getTitle() + " - " + getAuthor();
    }
}
