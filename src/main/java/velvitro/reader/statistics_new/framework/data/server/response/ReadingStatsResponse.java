/*
 * Receives the e-book statistics body through Gson, which fills the private fields by their
 * SerializedName keys; the getters only return them. The Java names differ from the JSON keys,
 * e.g. ebookTimeReading arrives as timeReading. The getter names match StatsResponse's and add
 * getTotalPages, so code written against either shape reads the same names. Missing numeric keys
 * leave 0.
 */
package velvitro.reader.statistics_new.framework.data.server.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The patron's e-book reading: the last book read and the totals. */
public class ReadingStatsResponse {

    @SerializedName("ebookTitle")
    private String title;

    @SerializedName("recordId")
    private String recordId;

    @SerializedName("ebookFirstDate")
    private long firstDate;

    @SerializedName("ebookLastDate")
    private long lastDate;

    @SerializedName("ebookTimeReading")
    private long timeReading;

    @SerializedName("totalTime")
    private long totalTime;

    @SerializedName("ebookPagesRead")
    private long pagesRead;

    @SerializedName("totalEbooks")
    private long totalItems;

    /**
     * Null when the key is absent from the JSON; its length and ordering are whatever the server
     * sends.
     */
    @SerializedName("minutesReadByHourInLast30days")
    private List<Integer> minutesReadByHour;

    @SerializedName("ebookReadingPercentage")
    private double readingPercentage;

    @SerializedName("totalPages")
    private long totalPages;

    public String getTitle() {
        return title;
    }

    public String getRecordId() {
        return recordId;
    }

    public long getFirstDate() {
        return firstDate;
    }

    public long getLastDate() {
        return lastDate;
    }

    public long getTimeReading() {
        return timeReading;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public long getPagesRead() {
        return pagesRead;
    }

    public long getTotalItems() {
        return totalItems;
    }

    public List<Integer> getMinutesReadByHour() {
        return minutesReadByHour;
    }

    public double getReadingPercentage() {
        return readingPercentage;
    }

    public long getTotalPages() {
        return totalPages;
    }
}
