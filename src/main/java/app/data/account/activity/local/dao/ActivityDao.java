/*
 * Room access to the Activity table; its one query empties it.
 */
package app.data.account.activity.local.dao;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface ActivityDao {

    @Query("DELETE FROM Activity")
    void deleteAll();
}
