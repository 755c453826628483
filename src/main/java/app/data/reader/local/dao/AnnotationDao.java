/*
 * Room access to stored annotations. Saving replaces any row with the same id, and the per-book
 * and per-reference lists skip rows flagged deleted, so a soft-deleted annotation stays stored but
 * hidden.
 */
package app.data.reader.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.data.reader.local.entity.AnnotationEntity;

@Dao
public interface AnnotationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AnnotationEntity annotation);

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM Annotation WHERE id = :id LIMIT 1")
    AnnotationEntity findById(String id);

    /**
     * Sorted by progress, with ties broken by create_date.
     */
    @Query("SELECT * FROM Annotation WHERE book_id = :bookId AND deleted = 0 ORDER BY progress, create_date")
    List<AnnotationEntity> findByBook(String bookId);

    @Query("SELECT * FROM Annotation WHERE book_id = :bookId AND ref_id = :refId AND deleted = 0 ORDER BY create_date")
    List<AnnotationEntity> findByRef(String bookId, String refId);

    @Query("DELETE FROM Annotation")
    void deleteAll();
}
