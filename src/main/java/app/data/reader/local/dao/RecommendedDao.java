/*
 * Room access to the Recommended table of RecommendedEntity rows, read whole or by record_id.
 */
package app.data.reader.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.databinding.recommended.model.db.RecommendedEntity;

@Dao
public interface RecommendedDao {

    @Query("SELECT * FROM Recommended")
    List<RecommendedEntity> getAll();

    /**
     * Returns null when no row has this record_id.
     */
    @Query("SELECT * FROM Recommended WHERE record_id = :recordId LIMIT 1")
    RecommendedEntity findByRecordId(String recordId);

    /**
     * A row with the same primary key is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RecommendedEntity recommended);

    @Query("DELETE FROM Recommended")
    void deleteAll();
}
