/*
 * Room access to purchase suggestions in the SuggestPurchaseUser table.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.database.entity.SuggestionEntity;

@Dao
public interface SuggestionDao {

    /**
     * A row with the same id is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SuggestionEntity suggestion);

    /**
     * Removes the row whose id matches.
     */
    @Delete
    void delete(SuggestionEntity suggestion);

    @Query("DELETE FROM SuggestPurchaseUser")
    void deleteAll();
}
