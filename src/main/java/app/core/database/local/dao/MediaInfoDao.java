/*
 * Room access that deletes every row of MediaInfo.
 */
package app.core.database.local.dao;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface MediaInfoDao {

    @Query("DELETE FROM MediaInfo")
    void deleteAll();
}
