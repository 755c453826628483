/*
 * Gson model of error details; getUrl turns a missing or null url into an empty string, so callers
 * need no null check.
 */
package velvitro.reader.utils.network.error.model;

import com.google.gson.annotations.SerializedName;

public class ErrorDetail {

    @SerializedName("ERROR_TIME_BETWEEN_LOANS")
    private String errorTimeBetweenLoans;

    @SerializedName("url")
    private String url;

    public String getErrorTimeBetweenLoans() {
        return errorTimeBetweenLoans;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }
}
