/*
 * Room row of MultimediaStatistics, keyed by user_id and type together.
 */
package app.data.statistics.local.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * The composite key allows one row for each user and type pair: user "u1" may have rows for type 0
 * and type 1, but not two rows for type 1.
 */
@Entity(tableName = "MultimediaStatistics", primaryKeys = {"user_id", "type"})
public class MultimediaStatisticsEntity {

    @NonNull @ColumnInfo(name = "user_id") public String userId = "";
    // An int, so it can never be null, which a key column needs.
    public int type;
    @ColumnInfo(name = "record_id") public String recordId;
    public String title;
    @ColumnInfo(name = "minutes_hour") public String minutesHour;
    @ColumnInfo(name = "first_date") public long firstDate;
    @ColumnInfo(name = "last_date") public long lastDate;
    public int progress;
    @ColumnInfo(name = "total_time") public long totalTime;
    @ColumnInfo(name = "total_reproduced") public int totalReproduced;
    @ColumnInfo(name = "total_media") public int totalMedia;
    public int completed;
}
