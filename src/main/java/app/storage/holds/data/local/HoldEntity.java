/*
 * Room row of the Holds table, one per hold, keyed by its string id. Room builds rows through the
 * no-argument constructor and the public fields. The full constructor is marked ignored so that
 * Room does not pick it, and it serves code that builds holds directly. Times are stored as long
 * values.
 */
package app.storage.holds.data.local;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "Holds")
public class HoldEntity {

    /**
     * The primary key must be non-null, so the field is initialised and a row built by the empty
     * constructor never holds null.
     */
    @NonNull @PrimaryKey public String id = "";
    @ColumnInfo(name = "record_id") public String recordId;
    public boolean available;
    @ColumnInfo(name = "start_time") public long startTime;
    @ColumnInfo(name = "notified_time") public long notifiedTime;
    @ColumnInfo(name = "available_until_time") public long availableUntilTime;
    public String status;
    @ColumnInfo(name = "issue_date") public String issueDate;
    public String title;
    public String author;
    @ColumnInfo(name = "cover_url") public String coverUrl;
    public String format;
    @ColumnInfo(name = "special_format") public String specialFormat;
    @ColumnInfo(name = "parent_record_id") public String parentRecordId;

    public HoldEntity() {}

    @Ignore
    public HoldEntity(@NonNull String id, String recordId, boolean available, long startTime, long notifiedTime,
                      long availableUntilTime, String status, String issueDate, String title, String author,
                      String coverUrl, String format, String specialFormat, String parentRecordId) {
        this.id = id;
        this.recordId = recordId;
        this.available = available;
        this.startTime = startTime;
        this.notifiedTime = notifiedTime;
        this.availableUntilTime = availableUntilTime;
        this.status = status;
        this.issueDate = issueDate;
        this.title = title;
        this.author = author;
        this.coverUrl = coverUrl;
        this.format = format;
        this.specialFormat = specialFormat;
        this.parentRecordId = parentRecordId;
    }

    /**
     * Returns the primary key under a second name.
     */
    public String getHoldId() {
        return id;
    }
}
