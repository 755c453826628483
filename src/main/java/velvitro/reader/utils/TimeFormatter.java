package velvitro.reader.utils;

import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Date and time formats shown to the user and sent to the server. */
public class TimeFormatter {

    private static final String DATE_PATTERN = "dd/MM/yyyy";

    /** Seconds since the epoch, as the server's signed requests expect. */
    public static String getTimestamp() {
        // Truncates to whole seconds, e.g. 12999 ms gives "12".
        return String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
    }

    public static String getDatePattern() {
        return DATE_PATTERN;
    }

    /** The device locale's medium date pattern. */
    public static String getDateFormatPattern() {
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        // Falls back to dd/MM/yyyy when the locale's format isn't a SimpleDateFormat.
        return format instanceof SimpleDateFormat ? ((SimpleDateFormat) format).toPattern() : DATE_PATTERN;
    }

    public static String formatDate(long millis) {
        // SimpleDateFormat holds mutable state, so each call builds its own to allow calls from
        // several threads.
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(new Date(millis));
    }

    /** A playback position or duration: H:mm:ss, or mm:ss under an hour. */
    public static String formatTime(long millis) {
        // Negative input is clamped to 0. For example, 3725000 ms gives "1:02:05" and 65000 gives
        // "01:05". Locale.US keeps ASCII digits.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(Math.max(0, millis));
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    public static int toMinutes(long millis) {
        // Truncates, e.g. 119999 ms gives 1.
        return (int) TimeUnit.MILLISECONDS.toMinutes(millis);
    }

    public static String formatDaysAgo(long date) {
        // Counts in days at the finest; formatWeeksAgo counts in weeks.
        return DateUtils.getRelativeTimeSpanString(date, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString();
    }

    public static String formatWeeksAgo(long date) {
        return DateUtils.getRelativeTimeSpanString(date, System.currentTimeMillis(), DateUtils.WEEK_IN_MILLIS).toString();
    }
}
