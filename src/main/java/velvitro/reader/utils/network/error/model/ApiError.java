/*
 * Gson model of an API error with a code, a message and a URL; url stays an empty string when the
 * key is missing, and setCode replaces the parsed code.
 */
package velvitro.reader.utils.network.error.model;

import com.google.gson.annotations.SerializedName;

public class ApiError {

    @SerializedName("code")
    private String code;
    @SerializedName("error")
    private String error;
    @SerializedName("url")
    private String url = "";

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public String getUrl() {
        return url;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
