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
    @ColumnInfo(name = "ref_id") public String refId;
    public String note;
    public int color;
    @ColumnInfo(name = "create_date") public long createDate;
    public long timestamp;
    public double progress;
    public boolean bookmark;
    public boolean deleted;
    @ColumnInfo(name = "is_sync") public boolean isSync = true;
}
