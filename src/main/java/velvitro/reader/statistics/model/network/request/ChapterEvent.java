/*
 * Statistics payload that adds a chapter and an audio flag to the common event fields. The
 * inherited no-argument constructor fills the user and device fields; the chapter and the audio
 * flag are set afterwards.
 */
package velvitro.reader.statistics.model.network.request;

import com.google.gson.annotations.SerializedName;

public class ChapterEvent extends StatisticsEvent {
    @SerializedName("chapter")
    private String chapter;

    @SerializedName("isAudio")
    private boolean isAudio;

    public String getChapter() {
        return chapter;
    }

    public boolean isAudio() {
        return isAudio;
    }

    public void setAudio(boolean isAudio) {
        this.isAudio = isAudio;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }
}
