/*
 * Same shape as ErrorResponse under the uppercase keys ERROR and ERRORINFO; getError maps null to
 * an empty string, and getErrorInfo may return null.
 */
package velvitro.reader.utils.network.error.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorWrapper {

    @Expose
    @SerializedName("ERROR")
    private String error;

    @SerializedName("ERRORINFO")
    private ErrorDetail errorInfo;

    public String getError() {
        return error == null ? "" : error;
    }

    public ErrorDetail getErrorInfo() {
        return errorInfo;
    }

    public void setError(String error) {
        this.error = error;
    }
}
