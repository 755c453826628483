/*
 * Gson model of an error body; getErrorCode returns an empty string when no code is present, while
 * getErrorInfo may return null.
 */
package velvitro.reader.utils.network.error.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorResponse {
    @Expose
    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorInfo")
    private ErrorDetail errorInfo;

    public ErrorResponse(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode == null ? "" : errorCode;
    }

    public ErrorDetail getErrorInfo() {
        return errorInfo;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

}
