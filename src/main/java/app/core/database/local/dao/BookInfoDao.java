/*
 * Room access to BookInfo. insert replaces a row with the same book_id. findByBookId matches the
 * id against book_id or record_id and returns one row, or null.
 */
package app.core.database.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.core.database.local.entity.BookInfoEntity;

@Dao
public interface BookInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BookInfoEntity info);

    @Query("SELECT * FROM BookInfo WHERE book_id = :bookId OR record_id = :bookId LIMIT 1")
    BookInfoEntity findByBookId(String bookId);

    @Query("DELETE FROM BookInfo")
    void deleteAll();
}
