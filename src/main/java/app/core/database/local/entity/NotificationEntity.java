/*
 * Room row of table Notification, keyed by a string id that is empty by default, so the key is
 * never null.
 */
package app.core.database.local.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Notification")
public class NotificationEntity {

    @NonNull @PrimaryKey public String id = "";
    public String subject;
    public String content;
    public long dateCreated;
    public boolean unread;
}
