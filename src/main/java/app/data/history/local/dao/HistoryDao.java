/*
 * Room access to the History table; its one query deletes every row.
 */
package app.data.history.local.dao;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface HistoryDao {

    @Query("DELETE FROM History")
    void deleteAll();
}
