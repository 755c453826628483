package app.core.database.local.dao;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface EventDao {

    @Query("DELETE FROM StatisticsEventReader")
    void deleteAll();
}
