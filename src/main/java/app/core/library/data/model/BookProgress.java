/*
 * Room entity for the LastReading table, one row per book keyed by book_id, holding the reading
 * position, chapter href, percentage and a timestamp. BookStore.saveProgress compares that
 * timestamp to decide whether to overwrite the row. The position and chapter getters turn null
 * into an empty string.
 */
package app.core.library.data.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "LastReading")
public class BookProgress {

    /**
     * Starts as an empty string to satisfy the non-null primary key until setBookId runs.
     */
    @NonNull @PrimaryKey @ColumnInfo(name = "book_id") public String bookId = "";
    public String id;
    public String position;
    @ColumnInfo(name = "chapter_href") public String chapterHref;
    public double percent;
    public long timestamp;

    public void setBookId(@NonNull String bookId) {
        this.bookId = bookId;
    }

    public String getPosition() {
        return position == null ? "" : position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getChapterHref() {
        return chapterHref == null ? "" : chapterHref;
    }

    /**
     * Returns the percent field; there is no separate progress column.
     */
    public double getProgress() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
