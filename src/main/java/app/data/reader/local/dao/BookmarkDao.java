/*
 * Room access to the Bookmark table, which holds MediaBookmarkEntity rows.
 */
package app.data.reader.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.databinding.player.data.entity.MediaBookmarkEntity;

@Dao
public interface BookmarkDao {

    /**
     * A row with the same primary key is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MediaBookmarkEntity bookmark);

    /**
     * Matches the stored row by primary key; with no match nothing changes.
     */
    @Update
    void update(MediaBookmarkEntity bookmark);

    @Query("DELETE FROM Bookmark")
    void deleteAll();
}
