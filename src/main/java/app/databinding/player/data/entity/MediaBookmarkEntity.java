/*
 * Room row of the Bookmark table: one user's bookmark on a media item, with its chapter and cue
 * time. Room builds rows through the empty constructor, and the other constructor copies a server
 * bookmark.
 */
package app.databinding.player.data.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import velvitro.reader.nubePlayer.model.network.entity.MediaBookmark;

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

    public MediaBookmarkEntity() {
    }

    // A bookmark the server holds, stored as it came (nothing pending).
    @Ignore
    public MediaBookmarkEntity(MediaBookmark bookmark) {
        // A null server id becomes "" because the primary key must not be null.
        id = bookmark.getId() != null ? bookmark.getId() : "";
        title = bookmark.getTitle();
        mediaId = bookmark.getMediaId();
        userId = bookmark.getUserId();
        chapter = bookmark.getChapter();
        cueTime = bookmark.getCueTime();
        image = bookmark.getImage();
    }
}
