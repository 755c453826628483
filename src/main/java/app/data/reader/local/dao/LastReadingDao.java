/*
 * Room store of reading progress, one BookProgress row looked up by book_id.
 */
package app.data.reader.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.core.library.data.model.BookProgress;

@Dao
public interface LastReadingDao {

    /**
     * Returns null when the book has no saved progress.
     */
    @Query("SELECT * FROM LastReading WHERE book_id = :bookId LIMIT 1")
    BookProgress findByBookId(String bookId);

    /**
     * Saving again replaces the stored row that has the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BookProgress progress);

    @Query("DELETE FROM LastReading")
    void deleteAll();
}
