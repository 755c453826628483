/*
 * Room row of the Activity table, keyed by a non-null string id.
 */
package app.data.account.activity.local.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Activity")
public class ActivityEntity {

    @NonNull @PrimaryKey public String id = "";
}
