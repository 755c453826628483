/*
 * Room access that deletes every row of User.
 */
package app.core.database.local.dao;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface UserDao {

    @Query("DELETE FROM User")
    void deleteAll();
}
