/*
 * Gson model of one hold returned by the holds endpoints. Timestamps arrive as strings and are
 * parsed to long on read, with null or empty giving 0. Several string getters turn null into an
 * empty string.
 */
package velvitro.reader.holds.model.network.dto;

import com.google.gson.annotations.SerializedName;

public class HoldItem {

    @SerializedName("id")
    private String id;

    @SerializedName("recordId")
    private String recordId;

    @SerializedName("available")
    private boolean available;

    @SerializedName("startTime")
    private String startTime;

    @SerializedName("notifiedTime")
    private String notifiedTime;

    @SerializedName("availableUntilTime")
    private String availableUntilTime;

    @SerializedName("status")
    private String status;

    @SerializedName("issueDate")
    private String issueDate;

    @SerializedName("title")
    private String title;

    @SerializedName("author")
    private String author;

    @SerializedName("coverURL")
    private String coverUrl;

    @SerializedName("format")
    private String format;

    /**
     * This field defaults to empty, but Gson overwrites it with null when the JSON has an explicit
     * null, which getPhysicalFormat still guards against.
     */
    @SerializedName("physicalFormat")
    private String physicalFormat = "";

    @SerializedName("specialFormat")
    public String specialFormat;

    @SerializedName("parentRecordId")
    private String parentRecordId = "";

    public String getAuthor() {
        return author;
    }

    public long getAvailableUntilTime() {
        // Long.parseLong throws NumberFormatException for any non-numeric text, so this field must
        // hold plain digits.
        return availableUntilTime == null || availableUntilTime.isEmpty() ? 0 : Long.parseLong(availableUntilTime);
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getFormatKey() {
        // Joins format and physical format with an underscore; for example, format ebook with an
        // empty physical format gives ebook_. A null format gives an empty key whatever the
        // physical format is.
        return format == null ? "" : format.concat("_").concat(getPhysicalFormat());
    }

    public String getId() {
        return id;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public long getNotifiedTime() {
        return notifiedTime == null || notifiedTime.isEmpty() ? 0 : Long.parseLong(notifiedTime);
    }

    public String getParentRecordId() {
        return parentRecordId;
    }

    public String getPhysicalFormat() {
        return physicalFormat == null ? "" : physicalFormat;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getSpecialFormat() {
        return specialFormat == null ? "" : specialFormat;
    }

    public long getStartTime() {
        return startTime == null || startTime.isEmpty() ? 0 : Long.parseLong(startTime);
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAvailable() {
        return available;
    }
}
