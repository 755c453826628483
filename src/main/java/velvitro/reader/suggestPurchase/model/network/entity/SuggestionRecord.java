/*
 * Suggestion as sent to and read from the server with Gson. It is built from a catalog RecordItem
 * and carries the library id and user id from preferences. The serialized names, such as nInf for
 * recordInfo, are what map fields to the JSON.
 */
package velvitro.reader.suggestPurchase.model.network.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.core.record.domain.model.RecordItem;

import velvitro.reader.utils.PreferenceStore;

public class SuggestionRecord {

    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Field initializers run before the constructor body, so clientCode and userId hold the
     * library and user stored when the object is created.
     */
    @Expose
    @SerializedName("clientCode")
    private String clientCode = PreferenceStore.getInstance().getLibraryId();
    @Expose
    @SerializedName("userId")
    private String userId = PreferenceStore.getInstance().getUserId();
    @Expose
    @SerializedName("nInf")
    private String recordInfo;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("author")
    private String author;
    @Expose
    @SerializedName("creationDate")
    private long creationDate;
    @Expose
    @SerializedName("modificationDate")
    private long modificationDate;
    /**
     * Stays 0 on a locally built record until the server's reply supplies one. getSuggestionId
     * reads it.
     */
    @Expose
    @SerializedName("id")
    private int id;

    /**
     * Copies only the record info, title and author. Both dates come from separate
     * currentTimeMillis calls, and status stays null.
     */
    public SuggestionRecord(RecordItem recordItem) {
        this.recordInfo = recordItem.getRecordInfo();
        this.title = recordItem.getTitle();
        this.author = recordItem.getAuthor();
        this.creationDate = System.currentTimeMillis();
        this.modificationDate = System.currentTimeMillis();
    }

    public String getRecordInfo() {
        return this.recordInfo;
    }

    public String getTitle() {
        return this.title;
    }

    public String getAuthor() {
        return this.author;
    }

    public long getCreationDate() {
        return this.creationDate;
    }

    public int getSuggestionId() {
        return this.id;
    }

    public long getModificationDate() {
        return this.modificationDate;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
