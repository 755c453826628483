/*
 * Room row of table Visualization, keyed by visualization_id (empty by default), with the record
 * id, title, author, cover, type, date and icon id.
 */
package app.core.database.local.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Visualization")
public class VisualizationEntity {

    @NonNull @PrimaryKey @ColumnInfo(name = "visualization_id") public String visualizationId = "";
    @ColumnInfo(name = "record_id") public String recordId;
    public String title;
    public String author;
    public String cover;
    public String type;
    public long date;
    public String iconId;
}
