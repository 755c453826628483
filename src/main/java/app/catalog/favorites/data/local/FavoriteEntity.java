/*
 * Room row of the Favorites table, filled from a FavoriteItem field by field, with its date text
 * turned into a long. Fields without ColumnInfo use their own names as columns.
 */
package app.catalog.favorites.data.local;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import velvitro.reader.favorites.model.network.item.FavoriteItem;

@Entity(tableName = "Favorites")
public class FavoriteEntity {

    @NonNull @PrimaryKey public String id = "";
    @ColumnInfo(name = "record_id") public String recordId;
    @ColumnInfo(name = "available_for_checkout") public boolean availableForCheckout;
    public boolean available;
    public String title;
    public String author;
    public long date;
    @ColumnInfo(name = "cover_url") public String coverUrl;
    public String format;
    @ColumnInfo(name = "special_format") public String specialFormat;
    public String iconId;

    /**
     * Room builds rows with this constructor; the other one is marked Ignore so Room skips it.
     */
    public FavoriteEntity() {}

    @Ignore
    public FavoriteEntity(FavoriteItem item) {
        id = item.getId();
        recordId = item.getRecordId();
        availableForCheckout = item.isAvailableForCheckout();
        available = item.isAvailable();
        title = item.getTitle();
        author = item.getAuthor();
        // The date text must be a plain number to keep its value.
        date = toMillis(item.getDate());
        coverUrl = item.getCoverUrl();
        format = item.getFormatKey();
        specialFormat = item.getSpecialFormat();
        iconId = item.getIconId();
    }

    /**
     * Surrounding spaces are trimmed, so " 1700 " becomes 1700, while a null or non-numeric text
     * such as "abc" gives 0.
     */
    private static long toMillis(String date) {
        try {
            return date == null ? 0 : Long.parseLong(date.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
