/*
 * Holds one resource kind's statistics: the latest title, its record id, dates, progress and
 * cover, plus totals over the whole kind. StatisticsPresenter keeps only instances where hasData
 * is true and shows an empty placeholder for the kinds it lacks.
 */
package app.databinding.statistics.model;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/** The patron's use of one kind of resource: the last title used and the totals. */
public class ResourceStatistics {

    private String title;
    private String recordId;
    private long firstDate;
    private long lastDate;
    private long timeReading;
    /**
     * StatisticsPresenter formats this as milliseconds into hours and minutes.
     */
    private long totalTime;
    private long pagesRead;
    private long totalItems;
    /**
     * Starts empty, and the setter keeps it from becoming null.
     */
    private List<Integer> minutesReadByHour = new ArrayList<>();
    private double readingPercentage;
    private ResourceType resourceType;
    private Drawable coverDrawable;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public long getFirstDate() {
        return firstDate;
    }

    public void setFirstDate(long firstDate) {
        this.firstDate = firstDate;
    }

    public long getLastDate() {
        return lastDate;
    }

    public void setLastDate(long lastDate) {
        this.lastDate = lastDate;
    }

    public long getTimeReading() {
        return timeReading;
    }

    public void setTimeReading(long timeReading) {
        this.timeReading = timeReading;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getPagesRead() {
        return pagesRead;
    }

    public void setPagesRead(long pagesRead) {
        this.pagesRead = pagesRead;
    }

    public long getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(long totalItems) {
        this.totalItems = totalItems;
    }

    public List<Integer> getMinutesReadByHour() {
        return minutesReadByHour;
    }

    public void setMinutesReadByHour(List<Integer> minutesReadByHour) {
        // A null argument becomes an empty list, so callers can iterate the list without a null
        // check.
        this.minutesReadByHour = minutesReadByHour == null ? new ArrayList<>() : minutesReadByHour;
    }

    public double getReadingPercentage() {
        return readingPercentage;
    }

    public void setReadingPercentage(double readingPercentage) {
        this.readingPercentage = readingPercentage;
    }

    public ResourceType getResourceType() {
        return resourceType;
    }

    public void setResourceType(ResourceType resourceType) {
        this.resourceType = resourceType;
    }

    public boolean hasData() {
        // A kind with 0 items counts as having no data, and StatisticsPresenter drops it from its
        // map.
        return totalItems > 0;
    }

    /** No cover was loaded for the last title: the share image shows the default one. */
    public boolean usesDefaultCover() {
        // Null also results when a cover fetch or decode fails, because StatisticsPresenter then
        // sets the drawable to null.
        return coverDrawable == null;
    }

    public Drawable getCoverDrawable() {
        return coverDrawable;
    }

    public void setCoverDrawable(Drawable coverDrawable) {
        this.coverDrawable = coverDrawable;
    }
}
