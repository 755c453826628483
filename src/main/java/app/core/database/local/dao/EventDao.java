package app.core.database.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.core.database.local.entity.StatisticsEventReaderEntity;

@Dao
public interface EventDao {

    @Insert
    void insert(StatisticsEventReaderEntity event);

    @Query("DELETE FROM StatisticsEventReader")
    void deleteAll();
}
