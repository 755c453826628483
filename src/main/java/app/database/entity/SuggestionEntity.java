/*
 * Room row of SuggestPurchaseUser, keyed by an int id.
 */
package app.database.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "SuggestPurchaseUser")
public class SuggestionEntity {

    @PrimaryKey public int id;
    public String title;
    public String author;
    public String status;
    public String nInf;
    public long creationDate;
    public long modificationDate;

    /**
     * Room builds rows through this no-argument constructor.
     */
    public SuggestionEntity() {}

    /**
     * Room ignores this constructor; its argument order puts nInf second, before title.
     */
    @Ignore
    public SuggestionEntity(int id, String nInf, String title, String author, long creationDate,
                            long modificationDate, String status) {
        this.id = id;
        this.nInf = nInf;
        this.title = title;
        this.author = author;
        this.creationDate = creationDate;
        this.modificationDate = modificationDate;
        this.status = status;
    }
}
