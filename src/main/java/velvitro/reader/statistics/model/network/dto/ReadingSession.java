/*
 * Gson-mapped record of one reading session, with each field sent under the JSON key in its
 * annotation. The no-argument constructor fills the user, device, source and time zone from app
 * state. It leaves the item, dates, percentage, checkout, pages and user agent at their Java
 * defaults.
 */
package velvitro.reader.statistics.model.network.dto;

import com.google.gson.annotations.SerializedName;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.PreferenceStore;

public class ReadingSession {

    @SerializedName("id")
    private String itemId;
    @SerializedName("dateOpen")
    private long openDate;
    @SerializedName("dateClose")
    private long closeDate;
    @SerializedName("readingPercentage")
    private int readingPercentage;
    @SerializedName("checkoutId")
    private String checkoutId;
    @SerializedName("pages")
    private double pages;
    @SerializedName("userAgent")
    private String userAgent;
    @SerializedName("device")
    private String device;
    @SerializedName("source")
    private String source;
    @SerializedName("timeZone")
    private String timeZone;
    @SerializedName("userId")
    private String userId;

    /**
     * Gson calls a no-argument constructor when one exists, so parsed instances also get these
     * values before matching JSON keys overwrite them. PreferenceStore and the app context must be
     * ready first.
     */
    public ReadingSession() {
        userId = PreferenceStore.getInstance().getUserId();
        device = AppUtils.isTablet() ? "Tablet" : "Phone";
        source = App.getAppContext().getString(R.string.app_name_branding);
        timeZone = AppUtils.getUtcOffsetHours();
    }
}
