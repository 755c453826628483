/*
 * Room deletes on the Sync table: every row, or only the pending ones.
 */
package app.data.sync.local.dao;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface SyncDao {

    @Query("DELETE FROM Sync")
    void deleteAll();

    /**
     * Room stores the boolean pending as 1 for true.
     */
    @Query("DELETE FROM Sync WHERE pending = 1")
    void deleteAllPending();
}
