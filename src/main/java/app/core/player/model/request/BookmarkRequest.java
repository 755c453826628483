package app.core.player.model.request;

import com.google.gson.annotations.SerializedName;

/** Body of a new media bookmark: who sets it, its title and where in the media it points. */
public class BookmarkRequest {
    @SerializedName("userId") private final String userId;
    @SerializedName("title") private final String title;
    @SerializedName("chapter") private final long chapter;
    @SerializedName("cueTime") private final long cueTime;
    @SerializedName("image") private final String image;

    public BookmarkRequest(String userId, String title, long chapter, long cueTime, String image) {
        this.userId = userId;
        this.title = title;
        this.chapter = chapter;
        this.cueTime = cueTime;
        this.image = image;
    }
}
