/*
 * Room row of table StatisticsEventReader, one reading session per row. ReadingAnalytics fills its
 * times from System.currentTimeMillis.
 */
package app.core.database.local.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "StatisticsEventReader")
public class StatisticsEventReaderEntity {

    /**
     * Generated on insert when left at 0, so a new session needs no id.
     */
    @PrimaryKey(autoGenerate = true) public long id;
    @ColumnInfo(name = "item_id") public String itemId;
    @ColumnInfo(name = "checkout_id") public String checkoutId;
    public long pages;
    @ColumnInfo(name = "reading_percentage") public double readingPercentage;
    @ColumnInfo(name = "open_date") public long openDate;
    @ColumnInfo(name = "close_date") public long closeDate;
    public String chapter;
    @ColumnInfo(name = "is_audio") public boolean isAudio;
    @ColumnInfo(name = "is_video") public boolean isVideo;
}
