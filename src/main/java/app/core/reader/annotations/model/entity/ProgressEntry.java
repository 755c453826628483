/*
 * A mutable record built one of three ways: empty with fresh defaults, from a network Annotation,
 * or from an AnnotationJson. Each way first runs the no-argument constructor, so the library and
 * user ids come from PreferenceStore before remote values are applied. The note, selected text and
 * page are kept non-null by their setters. The bookmark, active, dirty and deleted flags are plain
 * state for callers to set and read.
 */
package app.core.reader.annotations.model.entity;

import java.util.UUID;

import app.core.annotations.model.sync.json.AnnotationJson;
import velvitro.reader.reader.annotations.model.network.entity.Annotation;
import velvitro.reader.utils.PreferenceStore;

// A highlight, note, bookmark or saved page of a book, as stored on the device and synced
public class ProgressEntry {
    /**
     * Every instance starts with a new random id; the Annotation constructor always overwrites it,
     * and the JSON constructor does so only when the JSON id is non-empty.
     */
    private String annotationId = UUID.randomUUID().toString();
    private String bookId;
    private String userId;
    private String libraryId;
    private String refId;
    private String note = "";
    private String color;
    private String locationCfi;
    private String selectedText = "";
    private String page = "";
    private String resourceId;
    private long createDate = System.currentTimeMillis();
    /**
     * Works because createDate is declared, and so initialized, first: a fresh entry's timestamp
     * equals its creation time.
     */
    private long timestamp = createDate;
    private double progress;
    private double percent;
    private boolean bookmark;
    private boolean active;
    private boolean dirty;
    private boolean deleted;

    /**
     * Reads the PreferenceStore singleton, so that store must be available before any entry is
     * created.
     */
    public ProgressEntry() {
        libraryId = PreferenceStore.getInstance().getLibraryId();
        userId = PreferenceStore.getInstance().getUserId();
    }

    public ProgressEntry(Annotation annotation) {
        // Library and user ids stay the ones from preferences, because the Annotation's values are
        // not copied over them.
        this();
        annotationId = annotation.getAnnotationId();
        bookId = annotation.getBookId();
        refId = annotation.getRefId();
        // A null bookmark flag counts as not a bookmark.
        bookmark = Boolean.TRUE.equals(annotation.isBookmark());
        color = annotation.getColor();
        createDate = annotation.getCreateDate();
        // The timestamp is reset to the server's creation date, replacing the construction time
        // set by the field initializer.
        timestamp = createDate;
        locationCfi = annotation.getLocationCfi();
        setNotes(annotation.getNotes());
        setSelectedText(annotation.getSelectedText());
        progress = annotation.getProgress();
    }

    public ProgressEntry(AnnotationJson json) {
        this();
        // A missing or empty JSON id keeps the random local id, and a null userId keeps the
        // signed-in user; bookId is not read from the JSON and stays null until setBookId.
        if (json.id != null && !json.id.isEmpty()) annotationId = json.id;
        if (json.userId != null) userId = json.userId;
        refId = json.idref;
        locationCfi = json.cfi;
        color = json.color;
        progress = json.progress;
        setSelectedText(json.selectedText);
    }

    public String getAnnotationId() { return annotationId; }
    public void setAnnotationId(String annotationId) { this.annotationId = annotationId; }
    public String getBookId() { return bookId; }
    public void setBookId(String bookId) { this.bookId = bookId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getLibraryId() { return libraryId; }
    public void setLibraryId(String libraryId) { this.libraryId = libraryId; }
    public String getRefId() { return refId; }
    public void setRefId(String refId) { this.refId = refId; }
    public String getNote() { return note; }
    public String getNotes() { return note; }
    /**
     * Null becomes an empty string, and the field starts empty, so getNote and getNotes never
     * return null.
     */
    public void setNotes(String note) { this.note = note == null ? "" : note; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public String getLocationCfi() { return locationCfi; }
    public void setLocationCfi(String locationCfi) { this.locationCfi = locationCfi; }
    public String getText() { return selectedText; }
    public String getSelectedText() { return selectedText; }
    /**
     * Same rule as the note: getText and getSelectedText read this one field and never return
     * null.
     */
    public void setSelectedText(String selectedText) { this.selectedText = selectedText == null ? "" : selectedText; }
    public String getPage() { return page; }
    public void setPage(String page) { this.page = page == null ? "" : page; }
    public String getResourceId() { return resourceId; }
    public void setResourceId(String resourceId) { this.resourceId = resourceId; }
    public long getCreateDate() { return createDate; }
    public void setCreateDate(long createDate) { this.createDate = createDate; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    /**
     * Progress and percent are separate values: the constructors fill progress from the source,
     * while percent changes only through its setter.
     */
    public double getProgress() { return progress; }
    public void setProgress(double progress) { this.progress = progress; }
    public double getPercent() { return percent; }
    public void setPercent(double percent) { this.percent = percent; }
    public boolean isBookmark() { return bookmark; }
    public void setBookmark(boolean bookmark) { this.bookmark = bookmark; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
    public boolean isDirty() { return dirty; }
    public void setDirty(boolean dirty) { this.dirty = dirty; }
    public boolean isDeleted() { return deleted; }
    public void setDeleted(boolean deleted) { this.deleted = deleted; }
}
