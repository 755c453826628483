/*
 * Room row of table User holding just a string key, empty by default.
 */
package app.core.database.local.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "User")
public class UserEntity {

    @NonNull @PrimaryKey public String id = "";
}
