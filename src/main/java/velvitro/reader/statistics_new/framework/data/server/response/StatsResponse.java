/*
 * Gson fills these private fields from the keys in their SerializedName annotations, and the
 * getters return them unchanged. The getter names mirror ReadingStatsResponse's while the keys
 * differ, e.g. lastTitle instead of ebookTitle. There is no total page count. Missing numeric keys
 * leave 0, and a missing title, record id or list leaves null.
 */
package velvitro.reader.statistics_new.framework.data.server.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The patron's use of audio, video or e-learning resources: the last title used and the totals. */
public class StatsResponse {

    @SerializedName("lastTitle")
    private String title;

    @SerializedName("lastRecordId")
    private String recordId;

    @SerializedName("firstDate")
    private long firstDate;

    @SerializedName("lastDate")
    private long lastDate;

    /**
     * Keyed lastTimeReading even for audio or video, so read it as the time spent on the last
     * title used.
     */
    @SerializedName("lastTimeReading")
    private long timeReading;

    @SerializedName("totalTime")
    private long totalTime;

    @SerializedName("lastPagesRead")
    private long pagesRead;

    @SerializedName("totalItems")
    private long totalItems;

    @SerializedName("minutesByHourInLast30days")
    private List<Integer> minutesReadByHour;

    @SerializedName("lastReadingPercentage")
    private double readingPercentage;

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
}
