/*
 * Room row of SearchHistory. The query text itself is the key, so each query is stored once.
 */
package app.core.database.local.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "SearchHistory")
public class SearchHistoryEntity {

    @NonNull @PrimaryKey public String query = "";
}
