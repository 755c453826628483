/*
 * Holds one bookmark as exchanged with the bookmark endpoints; Gson maps each field by its JSON
 * name, and only getters are exposed, so values come from parsing.
 */
package velvitro.reader.nubePlayer.model.network.entity;

import com.google.gson.annotations.SerializedName;

import velvitro.reader.utils.PreferenceStore;

public class MediaBookmark {

    @SerializedName("mediaId")
    private String mediaId;

    @SerializedName("id")
    private String id;

    @SerializedName("userId")
    private String userId;

    @SerializedName("title")
    private String title;

    @SerializedName("chapter")
    private long chapter = 0L;

    @SerializedName("cueTime")
    private long cueTime = 0L;

    @SerializedName("image")
    private String image;

    /**
     * Gson uses this no-argument constructor when parsing, so userId starts as the stored user id
     * and keeps it when the JSON has no userId.
     */
    public MediaBookmark() {
        this.userId = PreferenceStore.getInstance().getUserId();
    }

    public long getChapter() {
        return this.chapter;
    }

    public long getCueTime() {
        return this.cueTime;
    }

    public String getId() {
        return this.id;
    }

    public String getImage() { return this.image; }

    public String getMediaId() {
        return this.mediaId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUserId() {
        return this.userId;
    }
}
