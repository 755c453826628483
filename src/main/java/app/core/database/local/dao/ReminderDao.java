/*
 * Room access that deletes every row of Reminder.
 */
package app.core.database.local.dao;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface ReminderDao {

    @Query("DELETE FROM Reminder")
    void deleteAll();
}
