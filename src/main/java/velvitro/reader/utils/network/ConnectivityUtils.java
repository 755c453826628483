package velvitro.reader.utils.network;

import android.app.ActivityThread;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.CookieManager;
import android.widget.Toast;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.PreferenceStore;

/** Network state checks and the library's session cookie. */
public class ConnectivityUtils {

    /**
     * Needs no context; false when the service is missing or there is no active network.
     */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) ActivityThread.currentApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isAvailable() {
        return isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    /** Tells the user when there is no connection; returns whether there is one. */
    public static boolean checkConnection() {
        // The toast appears only when offline. Toast needs a thread with a Looper, so call this
        // from the main thread.
        boolean connected = isConnected();
        if (!connected) {
            Context context = ActivityThread.currentApplication();
            Toast.makeText(context, context.getString(R.string.ERROR_NO_INTERNET_CONNECTION), Toast.LENGTH_SHORT).show();
        }
        return connected;
    }

    /** The cookies the web views hold for the library's site. */
    public String getCookie() {
        // Never returns null: "" when the web views hold no cookie for the library URL.
        String cookie = CookieManager.getInstance().getCookie(PreferenceStore.getInstance().getLibraryUrl());
        return cookie == null ? "" : cookie;
    }
}
