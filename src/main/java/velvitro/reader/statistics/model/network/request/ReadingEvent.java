/*
 * Builds a reading-statistics payload from a session. It adds the session's open and close times
 * as UTC timestamp strings, plus a fixed event source, to the inherited fields.
 */
package velvitro.reader.statistics.model.network.request;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.databinding.statistics.model.session.ReadingSessionInfo;

public class ReadingEvent extends StatisticsEvent {

  @SerializedName("dateOpen")
  private String dateOpen;

  @SerializedName("dateClose")
  private String dateClose;

  @SerializedName("eventSource")
  private final String eventSource = "Android_APP";

  public ReadingEvent(ReadingSessionInfo session) {
    super(session);
    // The pattern writes epoch milliseconds as UTC text with a literal Z. For example, 0 becomes
    // 1970-01-01T00:00:00.000Z.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
    // The id that the superclass copied from the session's item id is blanked here; the transient
    // resourceId still keeps it.
    setId("");
    setDateOpen(simpleDateFormat.format(new Date(session.getOpenDate())));
    setDateClose(simpleDateFormat.format(new Date(session.getCloseDate())));
    setCheckoutId(session.getCheckoutId());
  }

  public void setDateClose(String dateClose) {
    this.dateClose = dateClose;
  }

  public void setDateOpen(String dateOpen) {
    this.dateOpen = dateOpen;
  }

}
