/*
 * Gson model of one search hit. Its text getters return an empty string for a missing value so the
 * result list can show them directly.
 */
package velvitro.reader.record.model.network.response;

import com.google.gson.annotations.SerializedName;

/** A record found by a search, as identified by its id and ISBN. */
public class RecordResponse {
    /**
     * recordId and id are separate JSON keys, and only recordId has a getter, which may return
     * null.
     */
    @SerializedName("recordId") private String recordId;
    @SerializedName("isbn") private String isbn;
    @SerializedName("id") private String id;
    @SerializedName("title") private String title;
    @SerializedName("author") private String author;
    @SerializedName("publisher") private String publisher;
    @SerializedName("format") private String format;
    @SerializedName("coverURL") private String coverUrl;
    /**
     * Reads false when the key is absent.
     */
    @SerializedName("inCatalog") private boolean inCatalog;

    public String getRecordId() { return recordId; }

    public String getIsbn() { return isbn == null ? "" : isbn; }

    public String getTitle() { return title == null ? "" : title; }

    public String getAuthor() { return author == null ? "" : author; }

    public String getPublisher() { return publisher == null ? "" : publisher; }

    public String getFormat() { return format == null ? "" : format; }

    /**
     * Unlike the text getters, the cover URL may be null.
     */
    public String getCoverUrl() { return coverUrl; }

    /** Whether the library already has the title (for marketplace records). */
    public boolean isInCatalog() { return inCatalog; }
}
