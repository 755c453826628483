/*
 * Room row of EBookStatistics, storing per-user e-book figures such as progress, time and page
 * counts.
 */
package app.data.statistics.local.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "EBookStatistics")
public class EBookStatisticsEntity {

    /**
     * user_id alone is the key, so the table holds at most one row per user, even for different
     * records.
     */
    @NonNull @PrimaryKey @ColumnInfo(name = "user_id") public String userId = "";
    @ColumnInfo(name = "record_id") public String recordId;
    public String title;
    /**
     * Kept as text rather than a number.
     */
    @ColumnInfo(name = "minutes_hour") public String minutesHour;
    @ColumnInfo(name = "first_date") public long firstDate;
    @ColumnInfo(name = "last_date") public long lastDate;
    public int progress;
    @ColumnInfo(name = "total_time") public long totalTime;
    @ColumnInfo(name = "time_reading") public long timeReading;
    @ColumnInfo(name = "pages_read") public int pagesRead;
    @ColumnInfo(name = "total_pages") public int totalPages;
    @ColumnInfo(name = "total_e_books") public int totalEBooks;
}
