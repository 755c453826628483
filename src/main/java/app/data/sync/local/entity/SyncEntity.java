/*
 * Room row of the Sync table: an id key and a pending flag.
 */
package app.data.sync.local.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Sync")
public class SyncEntity {

    @NonNull @PrimaryKey public String id = "";
    public boolean pending;
}
