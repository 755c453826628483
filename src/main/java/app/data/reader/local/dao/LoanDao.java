package app.data.reader.local.dao;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface LoanDao {

    @Query("DELETE FROM Loan")
    void deleteAll();
}
