package app.databinding.player.data.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Bookmark")
public class MediaBookmarkEntity {

    @NonNull @PrimaryKey public String id = "";
    public String title;
    public String mediaId;
    public String userId;
    public long chapter;
    public long cueTime;
    public boolean pendingAdd;
    public boolean pendingDel;
    public String image;
}
