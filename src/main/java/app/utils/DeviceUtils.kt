/*
 * Stateless helpers that read screen size, orientation, connectivity and the device's time
 * settings from a Context or from the current application. Timestamps are epoch milliseconds, read
 * in the default time zone.
 */
package app.utils

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.text.format.DateFormat
import android.webkit.URLUtil
import java.util.Calendar
import java.util.Date

/** Device and locale helpers of the Kotlin screens. */
object DeviceUtils {

    /**
     * The smallest width does not change when the device rotates, so a tablet stays a tablet in
     * both orientations.
     */
    fun isTablet(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= 600

    fun isPortrait(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        // A missing service and no active network both give false.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    /**
     * A fresh Calendar is made on each call, in the default zone and locale; for example, getHour
     * reads 14 for a 2:30 pm timestamp.
     */
    private fun calendar(timestamp: Long) = Calendar.getInstance().apply { timeInMillis = timestamp }

    fun getHour(timestamp: Long): Int = calendar(timestamp).get(Calendar.HOUR_OF_DAY)

    fun getMinute(timestamp: Long): Int = calendar(timestamp).get(Calendar.MINUTE)

    /** The time of day in the device's 12/24-hour format. */
    fun formatTime(timestamp: Long): String =
        DateFormat.format(if (is24Hour) "HH:mm" else "h:mm a", Date(timestamp)).toString()

    /** Date and time in the device locale. */
    fun formatTimestamp(timestamp: Long): String =
        java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.SHORT)
            .format(Date(timestamp))

    /** True for an http(s) URL that a browser can open. */
    fun canOpenUrl(url: String?): Boolean =
        !url.isNullOrBlank() && URLUtil.isNetworkUrl(url) && Uri.parse(url).host != null

    /**
     * Falls back to the 24-hour format when no current application is found.
     */
    private val is24Hour: Boolean
        get() = android.app.ActivityThread.currentApplication()?.let { DateFormat.is24HourFormat(it) } ?: true
}
