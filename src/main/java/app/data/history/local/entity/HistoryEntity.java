/*
 * Room row of the History table, one per checkout. checkout_id is the key, so two rows with the
 * same checkout id cannot coexist, while a record id may repeat. Start and end times are stored as
 * longs.
 */
package app.data.history.local.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "History")
public class HistoryEntity {

    @NonNull @PrimaryKey @ColumnInfo(name = "checkout_id") public String checkoutId = "";
    @ColumnInfo(name = "record_id") public String recordId;
    public String title;
    public String author;
    public String cover;
    public String format;
    @ColumnInfo(name = "start_time") public long startTime;
    @ColumnInfo(name = "end_time") public long endTime;
    @ColumnInfo(name = "special_format") public String specialFormat;
}
