package velvitro.reader.utils.remote.error;

/** The HTTP code and message of a failed server call. */
public class ApiErrorInfo {

    private final int code;
    private final String message;

    public ApiErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Only the message, so the error can be shown as is; the code is left out.
        return message;
    }
}
