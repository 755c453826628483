package velvitro.reader.statistics_new.framework.data.server.request;

import com.google.gson.annotations.SerializedName;

/** An audio or video session sent to the statistics service after the fact, with the time played. */
public class MediaEventsRequest extends EbookEventsRequest {

    /**
     * Sent in the same JSON object as the inherited fields; 0 unless set.
     */
    @SerializedName("playbackTime")
    private long playbackTime;

    public void setPlaybackTime(long playbackTime) {
        this.playbackTime = playbackTime;
    }
}
