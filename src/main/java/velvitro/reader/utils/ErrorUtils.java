package velvitro.reader.utils;

/** Builds the exceptions that are reported to the crash log. */
public class ErrorUtils {

    /** An exception that names where the error happened and keeps its cause. */
    public static Exception buildError(Throwable cause, Class<?> origin, String tag, String message, int code) {
        // For example, origin LoginActivity, tag "sync", code 500 and message "timeout" give
        // "LoginActivity sync [500]: timeout".
        return new Exception(origin.getSimpleName() + " " + tag + " [" + code + "]: " + message, cause);
    }
}
