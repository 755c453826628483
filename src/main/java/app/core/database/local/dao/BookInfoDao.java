package app.core.database.local.dao;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface BookInfoDao {

    @Query("DELETE FROM BookInfo")
    void deleteAll();
}
