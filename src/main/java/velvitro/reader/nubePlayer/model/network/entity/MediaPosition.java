/*
 * Holds the saved playback position of one media item for the user, sent to and received from the
 * position endpoints through Gson. Setters let a caller fill a position before posting or putting
 * it.
 */
package velvitro.reader.nubePlayer.model.network.entity;

import com.google.gson.annotations.SerializedName;

import velvitro.reader.utils.PreferenceStore;

public class MediaPosition {

    @SerializedName("mediaId")
    private String mediaId;

    @SerializedName("id")
    private String id;

    @SerializedName("userId")
    private String userId;

    @SerializedName("chapter")
    private String chapter;

    @SerializedName("position")
    private long position = 0L;

    @SerializedName("percentage")
    private double percentage;

    @SerializedName("lastView")
    private long lastView = 0L;

    /**
     * Also runs when Gson parses a response, so a reply without userId keeps the stored user id.
     */
    public MediaPosition() {
        this.userId = PreferenceStore.getInstance().getUserId();
    }

    /* getters */

    public String getChapter() {
        return this.chapter;
    }

    public String getId() {
        return this.id;
    }

    public long getLastView() {
        // A zero lastView reads as the current time, so an unset value looks fresh to callers;
        // Gson serializes the field itself, so 0 is still sent as 0.
        return lastView != 0L ? lastView : System.currentTimeMillis();
    }

    public String getMediaId() {
        return mediaId;
    }

    public double getPercentage() {
        return this.percentage;
    }

    public long getPosition() {
        return this.position;
    }

    /* setters */

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastView(long lastView) {
        this.lastView = lastView;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public void setPosition(long position) {
        this.position = position;
    }
}
