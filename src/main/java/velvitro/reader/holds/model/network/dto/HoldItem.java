package velvitro.reader.holds.model.network.dto;

import com.google.gson.v.c_2;

public class HoldItem {

    @c_2("id")
    private String id;

    @c_2("recordId")
    private String recordId;

    @c_2("available")
    private boolean available;

    @c_2("startTime")
    private String startTime;

    @c_2("notifiedTime")
    private String notifiedTime;

    @c_2("availableUntilTime")
    private String availableUntilTime;

    @c_2("status")
    private String status;

    @c_2("issueDate")
    private String issueDate;

    @c_2("title")
    private String title;

    @c_2("author")
    private String author;

    @c_2("coverURL")
    private String coverUrl;

    @c_2("format")
    private String format;

    @c_2("physicalFormat")
    private String physicalFormat = "";

    @c_2("specialFormat")
    public String specialFormat;

    @c_2("parentRecordId")
    private String parentRecordId = "";

    public String getAuthor() {
        return author;
    }

    public long getAvailableUntilTime() {
        return availableUntilTime.isEmpty() ? 0 : Long.parseLong(availableUntilTime);
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getFormatKey() {
        return format == null ? "" : format.concat("_").concat(getPhysicalFormat());
    }

    public String getId() {
        return id;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public long getNotifiedTime() {
        return notifiedTime.isEmpty() ? 0 : Long.parseLong(notifiedTime);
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
        return startTime.isEmpty() ? 0 : Long.parseLong(startTime);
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
