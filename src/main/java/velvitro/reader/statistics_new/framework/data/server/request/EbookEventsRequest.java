/*
 * Holds one session's fields for Gson to serialise into a request body, each under the JSON name
 * in its SerializedName annotation. Only setters are exposed, so the values are read back only
 * through serialisation. With default Gson settings, unset strings are left out of the JSON, while
 * unset pages and readingPercentage are sent as 0.
 */
package velvitro.reader.statistics_new.framework.data.server.request;

import com.google.gson.annotations.SerializedName;

/** A reading session sent to the statistics service after the fact. */
public class EbookEventsRequest {

    @SerializedName("userId")
    private String userId;
    @SerializedName("device")
    private String device;
    @SerializedName("source")
    private String source;
    @SerializedName("timeZone")
    private String timeZone;
    @SerializedName("userAgent")
    private String userAgent;
    /**
     * Sent as a JSON number. dateOpen and dateClose, by contrast, are strings whose format is
     * chosen by the caller.
     */
    @SerializedName("pages")
    private int pages;
    @SerializedName("readingPercentage")
    private double readingPercentage;
    @SerializedName("id")
    private String id;
    @SerializedName("dateOpen")
    private String dateOpen;
    @SerializedName("dateClose")
    private String dateClose;
    @SerializedName("checkoutId")
    private String checkoutId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setReadingPercentage(double readingPercentage) {
        this.readingPercentage = readingPercentage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDateOpen(String dateOpen) {
        this.dateOpen = dateOpen;
    }

    public void setDateClose(String dateClose) {
        this.dateClose = dateClose;
    }

    public void setCheckoutId(String checkoutId) {
        this.checkoutId = checkoutId;
    }
}
