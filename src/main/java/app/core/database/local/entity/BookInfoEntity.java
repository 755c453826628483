/*
 * Room row of table BookInfo, keyed by book_id, which starts as an empty string so the non-null
 * key is always set. BookInfoDao.findByBookId also finds a row by record_id.
 */
package app.core.database.local.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "BookInfo")
public class BookInfoEntity {

    @NonNull @PrimaryKey @ColumnInfo(name = "book_id") public String bookId = "";
    @ColumnInfo(name = "record_id") public String recordId;
    public String title;
    public String author;
    public String publisher;
    /**
     * Sizes are stored as long values.
     */
    @ColumnInfo(name = "file_size") public long fileSize;
    @ColumnInfo(name = "media_id") public String mediaId;
    public String format;
    @ColumnInfo(name = "response_size") public long responseSize;
    public String language;
    @ColumnInfo(name = "original_image_url") public String originalImageUrl;
}
