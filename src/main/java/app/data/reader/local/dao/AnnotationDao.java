package app.data.reader.local.dao;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface AnnotationDao {

    @Query("DELETE FROM Annotation")
    void deleteAll();
}
