/*
 * Room row of the Recommended table keyed by record_id; Room uses the empty constructor and the
 * other copies a network RecommendedItem.
 */
package app.databinding.recommended.model.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import velvitro.reader.recommended.model.network.response.RecommendedItem;

@Entity(tableName = "Recommended")
public class RecommendedEntity {

    @NonNull @PrimaryKey @ColumnInfo(name = "record_id") public String recordId = "";
    public String author;
    public String title;
    public String resume;
    public String image;
    public String year;
    /**
     * The copy constructor sets neither this nor year, so copied rows start with isDeleted false
     * and a null year.
     */
    @ColumnInfo(name = "is_deleted") public boolean isDeleted;
    public String publisher;

    public RecommendedEntity() {}

    @Ignore
    public RecommendedEntity(RecommendedItem item) {
        recordId = item.getRecordId();
        author = item.getAuthor();
        title = item.getTitle();
        // The item's description is kept in the resume column.
        resume = item.getDescription();
        image = item.getCoverImageUrl();
        publisher = item.getPublisher();
    }

    public String getRecordId() {
        return recordId;
    }
}
