/*
 * Static helpers that feed Firebase Crashlytics. Most of them set custom keys describing the user,
 * device, network requests, tokens and resource errors, and Crashlytics attaches these keys to
 * later reports. Others write log lines or record non-fatal exceptions. Tokens are reduced to a
 * SHA-256 fingerprint of their Gson JSON before being stored. recordResourceOpeningError also
 * reads the download store to describe the book that failed to open.
 */
package velvitro.reader.utils.analytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import es.velvitro.edutecarm.R;

import app.databinding.library.domain.book.DownloadStore;
import app.databinding.library.domain.book.BookRecord;

import okhttp3.Request;
import okhttp3.Response;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import velvitro.reader.base.view.App;
import velvitro.reader.logIn.model.models.AccessToken;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.RootDetector;
import velvitro.reader.utils.AppUtils;

/**
 * Clase para registrar información necesaria para Crashylitics Firebase
 */
public class CrashReporter {

    public static void setBookTitle(String bookTitle) {
        FirebaseCrashlytics.getInstance().setCustomKey("BOOKTITLE", bookTitle);
    }

    /**
     * Sets identity and build details in one call; ACTIVATE_USER is true when the stored session
     * id is non-empty.
     */
    public static void setUserKeys() {
        FirebaseCrashlytics.getInstance().setUserId(PreferenceStore.getInstance().getUserId());
        FirebaseCrashlytics.getInstance().setCustomKey("ACTIVATED_USER_NAME", PreferenceStore.getInstance().getVendorNameActivatedUser());
        FirebaseCrashlytics.getInstance().setCustomKey("DEVICE_KEY", AppUtils.getAndroidId());
        FirebaseCrashlytics.getInstance().setCustomKey("ACTIVATE_USER", !PreferenceStore.getInstance().getSessionId().isEmpty());
        FirebaseCrashlytics.getInstance().setCustomKey("BUILD_VERSION", App.getAppContext().getString(R.string.app_version_complete));
        FirebaseCrashlytics.getInstance().setCustomKey("KEY_DEVICE_ROOTED", RootDetector.getRootStatus());
    }

    public static void setErrorMessageBody(String errorMessageBody) {
        FirebaseCrashlytics.getInstance().setCustomKey("ERROR_MESSAGE_BODY", errorMessageBody);
    }

    public static void setInternetStatus(boolean hasInternet) {
        FirebaseCrashlytics.getInstance().setCustomKey("INTERNET_STATUS", hasInternet);
    }

    public static void setLocalTimeStatus(boolean isValidLocalTime) {
        FirebaseCrashlytics.getInstance().setCustomKey("KEY_IS_VALID_LOCAL_CURRENT_TIME", isValidLocalTime);
    }

    public static void setVideoAudio(String video_audio) {
        FirebaseCrashlytics.getInstance().setCustomKey("VIDEO_AUDIO", video_audio);
    }

    public static void setNubereaderInfo(String nubereader_info) {
        FirebaseCrashlytics.getInstance().setCustomKey("NUBEREADER", nubereader_info);
    }

    public static void setDownloadResponseUrl(String download_response_url) {
        FirebaseCrashlytics.getInstance().setCustomKey("DOWNLOAD_RESPONSE_URL", download_response_url);
    }

    /**
     * Stores the HTTP status code, and stores the content type only when the response lists a
     * header named "Content-type".
     */
    public static void setDownloadRequest(Response downloadResponse) {
        FirebaseCrashlytics.getInstance().setCustomKey("CODE_DOWNLOAD_REQUEST", downloadResponse.code());
        if (downloadResponse.headers().names().contains("Content-type")) {
            FirebaseCrashlytics.getInstance().setCustomKey("CONTENT_DOWNLOAD_HEADER", downloadResponse.header("Content-type"));
        }
    }

    public static void setRequestInfo(Request request) {
        FirebaseCrashlytics.getInstance().setCustomKey("REQUEST_URL", request.url().toString());
        FirebaseCrashlytics.getInstance().setCustomKey("REQUEST_METHOD", request.method());
    }

    /**
     * Takes the URL from the request attached to the response, so the key names the call that
     * produced this status code.
     */
    public static void setRestResponse(Response responseCode) {
        FirebaseCrashlytics.getInstance().setCustomKey("REST_RESPONSE_URL", responseCode.request().url().toString());
        FirebaseCrashlytics.getInstance().setCustomKey("CODE_LAST_REQUEST", responseCode.code());
    }

    /**
     * Writes a breadcrumb such as "E/Download: timeout" for tag "Download" and detail "timeout".
     * Any exception or StackOverflowError thrown by Crashlytics is swallowed, so logging never
     * breaks the caller.
     */
    public static void logError(String tag, String errorDetail) {
        try {
            FirebaseCrashlytics.getInstance().log("E/" + tag + ": " + errorDetail);
        } catch (StackOverflowError | Exception e) {
            // ignore
        }
    }

    /**
     * Single place that records a non-fatal exception; logException and recordException both
     * delegate here.
     */
    public static void recordException2(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void logException(Throwable throwable) {
        recordException2(throwable);
    }

    public static void recordException(Throwable throwable) {
        recordException2(throwable);
    }

    public static void setRefreshInvalidToken(AccessToken accessToken) {
        // A null token is stored as the text NULL; otherwise only its fingerprint is kept.
        FirebaseCrashlytics.getInstance().setCustomKey("KEY_REFRESH_INVALID_TOKEN", (accessToken == null) ? "NULL" : tokenFingerprint(accessToken));
    }

    public static void setRefreshOldToken(AccessToken accessToken) {
        FirebaseCrashlytics.getInstance().setCustomKey("KEY_REFRESH_OLD_TOKEN", (accessToken == null) ? "NULL" : tokenFingerprint(accessToken));
    }

    public static void setRefreshToken(AccessToken refreshToken, String extraMessage) {
        // A null token gives NULL. With an extra message the key holds the message, one space and
        // then the fingerprint; without one it holds the fingerprint alone.
        FirebaseCrashlytics.getInstance().setCustomKey("KEY_REFRESH_TOKEN",
                (refreshToken == null) ? "NULL" : (extraMessage == null) ? tokenFingerprint(refreshToken) : extraMessage.concat(" ").concat(tokenFingerprint(refreshToken)));
    }

    /**
     * Serializes the token to JSON with Gson, hashes the UTF-8 bytes with SHA-256 and hex-encodes
     * the 32-byte digest into 64 lowercase characters. Equal tokens therefore give equal
     * fingerprints without their values being stored.
     */
    private static String tokenFingerprint(AccessToken token) {
        String json = new Gson().toJson(token);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(json.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros, so a byte of 10 becomes "0a" and a byte of -1 becomes
                // "ff"; every byte adds exactly two characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Fallback for when SHA-256 is not available; the key then reads UNAVAILABLE.
            return "UNAVAILABLE";
        }
    }

    public static void setRefreshTokenExpireDate(long expireDate) {
        // expireDate is read as epoch milliseconds, and Date.toString renders it in the device's
        // default time zone.
        FirebaseCrashlytics.getInstance().setCustomKey("KEY_REFRESH_TOKEN_EXPIRE_DATE", new Date(expireDate).toString());
    }

    public static void setLoginError(String loginErrorMessageBody) {
        FirebaseCrashlytics.getInstance().setCustomKey("ERROR_MESSAGE_LOGIN", loginErrorMessageBody);
    }

    /**
     * Records a non-fatal exception whose message is the root status and whose cause carries the
     * label KEY_ERROR_DEVICE_IS_ROOTED, so these reports can be told apart.
     */
    public static void recordRootedDevice() {
        FirebaseCrashlytics.getInstance().recordException(
                new Exception(RootDetector.getRootStatus(),
                        new Throwable("KEY_ERROR_DEVICE_IS_ROOTED"))
        );
    }

    public static void recordMaintenanceError(String errorMessage) {
        // The cause text labels the report so maintenance errors can be grouped on their own.
        Exception error = new Exception(errorMessage, new Throwable("KEY_URL_MAINTENANCE"));
        FirebaseCrashlytics.getInstance().recordException(error);
    }

    public static void recordDownloadError(String errorMessage, Throwable throwable) {
        // Only sets keys, which appear on the next report that is sent. throwable must not be null
        // because its message is read.
        FirebaseCrashlytics.getInstance().setCustomKey("KEY_URL_DOWNLOAD_ERROR", errorMessage);
        FirebaseCrashlytics.getInstance().setCustomKey("KEY_MESSAGE_DOWNLOAD_ERROR", throwable.getMessage());
    }

    public static void recordResourceOpeningError(String resourceId, String errorMessage) {
        BookRecord bookRecord;
        DownloadStore downloadStore = new DownloadStore();
        // Looks up the record in a new DownloadStore; a null result is handled in each key below.
        bookRecord = downloadStore.getBookRecord(resourceId);
        FirebaseCrashlytics.getInstance().setCustomKey("KEY_ERROR_OPENING_RESOURCE_ID", bookRecord == null ? "NULL" : bookRecord.getResourceId());
        FirebaseCrashlytics.getInstance().setCustomKey("KEY_ERROR_OPENING_FORMAT", bookRecord == null || bookRecord.getFormat() == null ? "NULL" : bookRecord.getFormat().toString());
        // Short-circuits when no record exists, so getStreamInfo is only queried for a known
        // resource; true means its stream info is non-empty.
        FirebaseCrashlytics.getInstance().setCustomKey("KEY_ERROR_OPENING_HAS_STREAM_INFO", bookRecord != null && !downloadStore.getStreamInfo(bookRecord.getResourceId()).isEmpty());
        FirebaseCrashlytics.getInstance().recordException(
                new Exception(errorMessage, new Throwable("KEY_ERROR_OPENING_RESOURCE"))
        );
    }
}
