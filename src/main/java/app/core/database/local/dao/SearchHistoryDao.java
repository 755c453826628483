/*
 * Room access that deletes every row of SearchHistory.
 */
package app.core.database.local.dao;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface SearchHistoryDao {

    @Query("DELETE FROM SearchHistory")
    void deleteAll();
}
