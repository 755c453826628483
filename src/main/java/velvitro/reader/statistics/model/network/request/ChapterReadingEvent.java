/*
 * Reading event that also carries the session's chapter, serialized as "chapter" next to the dates
 * and device fields. It is the body for the audio and video uploads.
 */
package velvitro.reader.statistics.model.network.request;

import com.google.gson.annotations.SerializedName;

import app.databinding.statistics.model.session.ReadingSessionInfo;

public class ChapterReadingEvent extends ReadingEvent {

  @SerializedName("chapter")
  private String chapter;

  public ChapterReadingEvent(ReadingSessionInfo session) {
    super(session);
    this.chapter = session.getChapter();
  }

}
