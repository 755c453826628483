/*
 * Room row of the Annotation table, one annotation per id, tied to a book through book_id and
 * optionally to a reference through ref_id.
 */
package app.data.reader.local.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Annotation")
public class AnnotationEntity {

    @NonNull @PrimaryKey public String id = "";
    @ColumnInfo(name = "book_id") public String bookId;
    @ColumnInfo(name = "user_id") public String userId;
    @ColumnInfo(name = "library_id") public String libraryId;
    @ColumnInfo(name = "ref_id") public String refId;
    public String note;
    public String color;
    @ColumnInfo(name = "location_cfi") public String locationCfi;
    @ColumnInfo(name = "selected_text") public String selectedText;
    public String page;
    @ColumnInfo(name = "resource_id") public String resourceId;
    @ColumnInfo(name = "create_date") public long createDate;
    public long timestamp;
    /**
     * findByBook orders a book's annotations by this column first.
     */
    public double progress;
    public double percent;
    public boolean bookmark;
    public boolean active;
    /**
     * Set instead of removing the row; findByBook and findByRef skip rows where it is true.
     */
    public boolean deleted;
    /**
     * New instances start as true until set otherwise.
     */
    @ColumnInfo(name = "is_sync") public boolean isSync = true;
}
