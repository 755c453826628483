/*
 * Declares the Room queries for the ReaderSetting table: lookup by record id, an insert that
 * replaces on conflict, an update of an existing row, and clearing the table.
 */
package app.reader.settings.model;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface SettingsDao {

    @Query("SELECT * FROM ReaderSetting WHERE record_id LIKE :recordId LIMIT 1")
    ReaderSettings findByRecordId(String recordId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ReaderSettings settings);

    @Update
    void update(ReaderSettings settings);

    @Query("DELETE FROM ReaderSetting")
    void deleteAll();
}
