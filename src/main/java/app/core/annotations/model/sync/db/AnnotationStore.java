/*
 * Converts between ProgressEntry objects and Annotation table rows through AnnotationDao. put and
 * toEntry copy the same fields in each direction, with the sync flag inverted into the dirty flag.
 * The lookups build on findAllByRef and listByBook, then filter in memory by user, library or
 * page. Each read creates new ProgressEntry objects, so changing one affects the table only after
 * put or markDirty.
 */
package app.core.annotations.model.sync.db;

import java.util.ArrayList;
import java.util.List;

import app.core.reader.annotations.model.entity.ProgressEntry;
import app.data.reader.local.dao.AnnotationDao;
import app.data.reader.local.entity.AnnotationEntity;
import velvitro.reader.base.view.App;

// The annotations, bookmarks and saved pages of the books, kept in the Annotation table
public class AnnotationStore {
    private final AnnotationDao dao;

    public AnnotationStore() {
        dao = App.getDatabase().getAnnotationDao();
    }

    /**
     * Copies every field. isSync is stored as the inverse of dirty, so a dirty entry is saved as
     * not synced and a clean one as synced.
     */
    public void put(ProgressEntry entry) {
        AnnotationEntity e = new AnnotationEntity();
        e.id = entry.getAnnotationId();
        e.bookId = entry.getBookId();
        e.userId = entry.getUserId();
        e.libraryId = entry.getLibraryId();
        e.refId = entry.getRefId();
        e.note = entry.getNotes();
        e.color = entry.getColor();
        e.locationCfi = entry.getLocationCfi();
        e.selectedText = entry.getSelectedText();
        e.page = entry.getPage();
        e.resourceId = entry.getResourceId();
        e.createDate = entry.getCreateDate();
        e.timestamp = entry.getTimestamp();
        e.progress = entry.getProgress();
        e.percent = entry.getPercent();
        e.bookmark = entry.isBookmark();
        e.active = entry.isActive();
        e.deleted = entry.isDeleted();
        e.isSync = !entry.isDirty();
        dao.insert(e);
    }

    public void markDirty(ProgressEntry entry) {
        // Sets the flag on the caller's own object too, then stores it.
        entry.setDirty(true);
        put(entry);
    }

    public ProgressEntry find(String bookId, String annotationId) {
        // bookId must not be null. A missing row, a deleted row or a row of another book gives
        // null.
        AnnotationEntity e = dao.findById(annotationId);
        return e == null || e.deleted || !bookId.equals(e.bookId) ? null : toEntry(e);
    }

    public ProgressEntry findMatching(String bookId, String refId, String userId, String libraryId) {
        // Returns the first entry with the same user (two nulls count as equal) whose library is
        // null, empty or the same. An entry without a library matches any libraryId; one with
        // library A matches only A.
        for (ProgressEntry entry : findAllByRef(bookId, refId)) {
            if (same(userId, entry.getUserId()) && (entry.getLibraryId() == null || entry.getLibraryId().isEmpty() || same(libraryId, entry.getLibraryId()))) {
                return entry;
            }
        }
        return null;
    }

    public boolean containsMatching(String bookId, String refId, String userId, String libraryId) {
        return findMatching(bookId, refId, userId, libraryId) != null;
    }

    public ProgressEntry findExisting(String bookId, String refId, String userId) {
        // Same as findMatching, but the library is not compared.
        for (ProgressEntry entry : findAllByRef(bookId, refId)) {
            if (same(userId, entry.getUserId())) return entry;
        }
        return null;
    }

    public List<ProgressEntry> listByBook(String bookId) {
        List<ProgressEntry> entries = new ArrayList<>();
        // Converts every row the DAO returns for the book. No filtering by user or deleted flag
        // happens here.
        for (AnnotationEntity e : dao.findByBook(bookId)) entries.add(toEntry(e));
        return entries;
    }

    public ProgressEntry findByRef(String bookId, String refId) {
        // The first row in DAO order, or null when there is none.
        List<ProgressEntry> entries = findAllByRef(bookId, refId);
        return entries.isEmpty() ? null : entries.get(0);
    }

    public List<ProgressEntry> findAllByRef(String bookId, String refId) {
        List<ProgressEntry> entries = new ArrayList<>();
        // A null refId gives an empty list without querying.
        if (refId == null) return entries;
        for (AnnotationEntity e : dao.findByRef(bookId, refId)) entries.add(toEntry(e));
        return entries;
    }

    // The saved page entry of a page
    public ProgressEntry findAt(String bookId, int index) {
        // Pages are stored as text, so index 12 matches page "12" but not "012". The scan reads
        // every row of the book.
        for (ProgressEntry entry : listByBook(bookId)) {
            if (String.valueOf(index).equals(entry.getPage())) return entry;
        }
        return null;
    }

    private static boolean same(String a, String b) {
        // Null-safe equality: two nulls are equal; null and a value are not.
        return a == null ? b == null : a.equals(b);
    }

    private static ProgressEntry toEntry(AnnotationEntity e) {
        ProgressEntry entry = new ProgressEntry();
        entry.setAnnotationId(e.id);
        entry.setBookId(e.bookId);
        entry.setUserId(e.userId);
        entry.setLibraryId(e.libraryId);
        entry.setRefId(e.refId);
        entry.setNotes(e.note);
        entry.setColor(e.color);
        entry.setLocationCfi(e.locationCfi);
        entry.setSelectedText(e.selectedText);
        entry.setPage(e.page);
        entry.setResourceId(e.resourceId);
        entry.setCreateDate(e.createDate);
        entry.setTimestamp(e.timestamp);
        entry.setProgress(e.progress);
        entry.setPercent(e.percent);
        entry.setBookmark(e.bookmark);
        entry.setActive(e.active);
        entry.setDeleted(e.deleted);
        // Mirrors put: isSync true gives dirty false.
        entry.setDirty(!e.isSync);
        return entry;
    }
}
