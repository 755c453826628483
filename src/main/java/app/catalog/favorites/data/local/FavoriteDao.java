/*
 * Room access to the Favorites table. An insert replaces any row with the same primary key,
 * findFavorite returns the first row with a matching record_id or null, and deleteAll empties the
 * table.
 */
package app.catalog.favorites.data.local;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface FavoriteDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FavoriteEntity favorite);

    @Delete
    void delete(FavoriteEntity favorite);

    @Query("SELECT * FROM Favorites WHERE record_id = :recordId LIMIT 1")
    FavoriteEntity findFavorite(String recordId);

    @Query("DELETE FROM Favorites")
    void deleteAll();
}
