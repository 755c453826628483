/*
 * Room access to reading session rows: insert adds one, getAll returns them with the earliest
 * opening first, and delete removes one row by its id.
 */
package app.core.database.local.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import java.util.List;

import app.core.database.local.entity.StatisticsEventReaderEntity;

@Dao
public interface EventDao {

    @Insert
    void insert(StatisticsEventReaderEntity event);

    @Query("SELECT * FROM StatisticsEventReader ORDER BY open_date")
    List<StatisticsEventReaderEntity> getAll();

    @Delete
    void delete(StatisticsEventReaderEntity event);

    @Query("DELETE FROM StatisticsEventReader")
    void deleteAll();
}
