/*
 * Base payload for statistics uploads, serialized by Gson. The non-transient fields become the
 * JSON body; the transient ones are left out and are only read locally through getters. Both
 * constructors first fill the user id, device type, branding name, UTC offset and user agent from
 * app-wide singletons, so those must be ready before an event is built. The session constructor
 * then copies the ids, page count, progress and dates, and derives the playback time.
 */
package velvitro.reader.statistics.model.network.request;

import com.google.gson.annotations.SerializedName;

import es.velvitro.edutecarm.R;

import app.databinding.statistics.model.session.ReadingSessionInfo;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.AppUtils;

public class StatisticsEvent {

    @SerializedName("timeZone")
    private String timeZone;

    @SerializedName("checkoutId")
    private String checkoutId;

    @SerializedName("id")
    private String id;

    @SerializedName("pages")
    private int pages;

    @SerializedName("readingPercentage")
    private double readingPercentage;

    @SerializedName("device")
    private String device;

    @SerializedName("source")
    private String source;

    @SerializedName("userAgent")
    private String userAgent;

    @SerializedName("userId")
    private String userId;

    /**
     * These transient fields hold the session's item id and raw millisecond times for local reads.
     * Gson skips them, so subclasses can serialize their own fields under the same JSON names.
     */
    private transient String resourceId;

    private transient long dateOpen;

    private transient long dateClose;

    private transient long playbackTime;

    public StatisticsEvent() {
        fillDeviceInfo();
    }

    private void fillDeviceInfo() {
        this.userId = PreferenceStore.getInstance().getUserId();
        this.device = AppUtils.isTablet() ? "Tablet" : "Phone";
        this.source = App.getAppContext().getString(R.string.app_name_branding);
        this.timeZone = AppUtils.getUtcOffsetHours();
        this.userAgent = AppUtils.getUserAgent();
    }

    public String getCheckoutId() {
        return checkoutId;
    }

    public int getPages() {
        return pages;
    }

    public double getReadingPercentage() {
        return readingPercentage;
    }

    public void setCheckoutId(String checkoutId) {
        this.checkoutId = checkoutId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setReadingPercentage(double readingPercentage) {
        this.readingPercentage = readingPercentage;
    }

    public StatisticsEvent(ReadingSessionInfo session) {
        fillDeviceInfo();
        this.id = session.getItemId();
        this.checkoutId = session.getCheckoutId();
        // The page count is narrowed to int, which drops any fraction or high bits of the session
        // value.
        this.pages = (int) session.getPages();
        this.readingPercentage = session.getReadingPercentage();
        this.resourceId = session.getItemId();
        this.dateOpen = session.getOpenDate();
        this.dateClose = session.getCloseDate();
        // Playback time is close minus open, clamped at zero. For example, open 1000 and close
        // 4000 give 3000, while a close before the open gives 0 rather than a negative value.
        this.playbackTime = Math.max(0, session.getCloseDate() - session.getOpenDate());
    }

    public String getResourceId() {
        return resourceId;
    }

    public long getDateOpen() {
        return dateOpen;
    }

    public long getDateClose() {
        return dateClose;
    }

    public long getPlaybackTime() {
        return playbackTime;
    }

}
