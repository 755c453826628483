/*
 * Holds one reader annotation in the shape the annotations API sends and receives, with Gson
 * mapping each field to the JSON key in its SerializedName. The constructor fills it from a local
 * ProgressEntry and adds the library and user ids that PreferenceStore holds at that moment. Notes
 * and selected text are kept non-null: they start as empty strings, and their setters turn null
 * into an empty string.
 */
package velvitro.reader.reader.annotations.model.network.entity;

import com.google.gson.annotations.SerializedName;

import app.core.reader.annotations.model.entity.ProgressEntry;

import velvitro.reader.utils.PreferenceStore;

public class Annotation {

    @SerializedName("id")
    private String annotationId;
    @SerializedName("bookId")
    private String bookId;
    @SerializedName("idRef")
    private String refId;
    @SerializedName("progress")
    private double progress;
    @SerializedName("isBookmark")
    private Boolean bookmark;
    @SerializedName("color")
    private String color;
    @SerializedName("locationCfi")
    private String locationCfi;
    @SerializedName("notes")
    private String notes = "";
    @SerializedName("selectedText")
    private String selectedText = "";
    @SerializedName("createDate")
    private long createDate;
    @SerializedName("userId")
    private String userId;
    @SerializedName("libraryId")
    private String libraryId;

    /**
     * The constructor goes through the setters rather than assigning fields, so the null-to-empty
     * rule for notes and selectedText applies. The PreferenceStore ids are read once here and are
     * not refreshed later.
     */
    public Annotation(ProgressEntry progressEntry) {
        setLibraryId(PreferenceStore.getInstance().getLibraryId());
        setUserId(PreferenceStore.getInstance().getUserId());
        setBookId(progressEntry.getBookId());
        setAnnotationId(progressEntry.getAnnotationId());
        setBookmark(progressEntry.isBookmark());
        setColor(progressEntry.getColor());
        setCreateDate(progressEntry.getCreateDate());
        setRefId(progressEntry.getRefId());
        setLocationCfi(progressEntry.getLocationCfi());
        setNotes(progressEntry.getNotes());
        setSelectedText(progressEntry.getSelectedText());
        setProgress(progressEntry.getProgress());

    }

    public String getAnnotationId() {
        return annotationId;
    }

    public Boolean isBookmark() {
        return bookmark;
    }

    public String getColor() {
        return color;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getBookId() {
        return bookId;
    }

    public String getRefId() {
        return refId;
    }

    public String getLocationCfi() {
        return locationCfi;
    }

    public String getNotes() {
        return notes;
    }

    public double getProgress() {
        return progress;
    }

    public String getSelectedText() {
        return selectedText;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookmark(Boolean bookmark) {
        this.bookmark = bookmark;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setAnnotationId(String annotationId) {
        this.annotationId = annotationId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setLocationCfi(String locationCfi) {
        this.locationCfi = locationCfi;
    }

    public void setNotes(String notes) {
        // For example, setNotes(null) stores "" and getNotes then returns "", not null.
        this.notes = notes == null ? "" : notes;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText == null ? "" : selectedText;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
