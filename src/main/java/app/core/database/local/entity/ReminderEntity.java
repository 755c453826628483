/*
 * Room row of table Reminder. reminder_id is an int key set by the caller, not generated.
 */
package app.core.database.local.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Reminder")
public class ReminderEntity {

    @PrimaryKey @ColumnInfo(name = "reminder_id") public int reminderId;
    public String title;
    public String repeat;
    @ColumnInfo(name = "is_active") public boolean isActive;
    public long time;
}
