/*
 * Room access that empties the two statistics tables together.
 */
package app.data.statistics.local.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

@Dao
public abstract class StatisticsDao {

    @Query("DELETE FROM EBookStatistics")
    abstract void deleteEBookStatistics();

    @Query("DELETE FROM MultimediaStatistics")
    abstract void deleteMultimediaStatistics();

    /**
     * Both deletes run in one transaction, so either both tables are emptied or, if one fails,
     * neither is.
     */
    @Transaction
    public void deleteAll() {
        deleteEBookStatistics();
        deleteMultimediaStatistics();
    }
}
