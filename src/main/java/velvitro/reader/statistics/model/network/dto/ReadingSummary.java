/*
 * Read-only Gson model of one user's reading summary. It holds figures for a single ebook (first
 * and last dates, time, pages, percentage, title, record id) alongside totals over all ebooks,
 * plus minutes read per hour over thirty days. There are no setters, so values arrive only by
 * parsing.
 */
package velvitro.reader.statistics.model.network.dto;

import com.google.gson.annotations.SerializedName;

public class ReadingSummary {

    /**
     * Gson builds instances through the implicit no-argument constructor, so these initialisers
     * run first and any key missing from the JSON keeps its 0 or empty-string default.
     */
    @SerializedName("ebookFirstDate")
    private long ebookFirstDate = 0;
    @SerializedName("ebookLastDate")
    private long ebookLastDate = 0;
    @SerializedName("ebookTimeReading")
    private long ebookTimeReading = 0;
    @SerializedName("ebookPagesRead")
    private int ebookPagesRead = 0;
    @SerializedName("ebookReadingPercentage")
    private int ebookReadingPercentage = 0;
    @SerializedName("totalEbooks")
    private int totalEbooks = 0;
    @SerializedName("totalPages")
    private long totalPages = 0;
    @SerializedName("totalTime")
    private long totalTime = 0;
    @SerializedName("ebookTitle")
    private String ebookTitle = "";
    /**
     * Unlike the other fields this defaults to null, so callers must check it; the getter hands
     * back the held array itself.
     */
    @SerializedName("minutesReadByHourInLast30days")
    private Integer[] minutesReadByHourInLast30days = null;
    @SerializedName("recordId")
    private String recordId = "";

    public long getEbookFirstDate() {
        return ebookFirstDate;
    }

    public long getEbookLastDate() {
        return ebookLastDate;
    }

    public int getEbookPagesRead() {
        return ebookPagesRead;
    }

    public int getEbookReadingPercentage() {
        return ebookReadingPercentage;
    }

    public long getEbookTimeReading() {
        return ebookTimeReading;
    }

    public String getEbookTitle() {
        return ebookTitle;
    }

    public Integer[] getMinutesReadByHourInLast30days() {
        return minutesReadByHourInLast30days;
    }

    public String getRecordId() {
        return recordId;
    }

    public int getTotalEbooks() {
        return totalEbooks;
    }

    public long getTotalPages() {
        return totalPages;
    }

    public long getTotalTime() {
        return totalTime;
    }

}
