/*
 * Room access to stored loans, found by any of their ids and deleted by id.
 */
package app.data.reader.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.data.reader.local.entity.LoanEntity;

@Dao
public interface LoanDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LoanEntity loan);

    /**
     * One string is compared against three columns, so a loan is found by its id, record id or
     * resource id. If several rows match, LIMIT 1 returns one; if none match, null.
     */
    @Query("SELECT * FROM Loan WHERE id = :id OR record_id = :id OR resource_id = :id LIMIT 1")
    LoanEntity find(String id);

    @Query("SELECT * FROM Loan")
    List<LoanEntity> getAll();

    /**
     * Deletes by the id column alone, unlike find.
     */
    @Query("DELETE FROM Loan WHERE id = :id")
    void delete(String id);

    @Query("DELETE FROM Loan")
    void deleteAll();
}
