/*
 * Room access to the Holds table, with lookups by record id.
 */
package app.data.reader.local.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.storage.holds.data.local.HoldEntity;

@Dao
public interface HoldsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(HoldEntity hold);

    /**
     * Removes the row whose primary key matches the given entity.
     */
    @Delete
    void delete(HoldEntity hold);

    /**
     * Returns null when no hold has this record_id; if several match, LIMIT 1 keeps one.
     */
    @Query("SELECT * FROM Holds WHERE record_id = :recordId LIMIT 1")
    HoldEntity findHold(String recordId);

    /**
     * Runs the same query as findHold.
     */
    @Query("SELECT * FROM Holds WHERE record_id = :recordId LIMIT 1")
    HoldEntity getHoldItem(String recordId);

    @Query("DELETE FROM Holds")
    void deleteAll();
}
