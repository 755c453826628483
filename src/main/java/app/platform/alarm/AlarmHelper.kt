package app.platform.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.reader.api.EventLogger
import java.util.Calendar
import velvitro.reader.domain.Reminder
import velvitro.reader.utils.alarms.Alarm

/**
 * Schedules the alarms that the [Alarm] receiver turns into notifications: a reading reminder once, or weekly on
 * each of its days ("0:2:4", Monday = 0), at the reminder's time of day.
 */
class AlarmHelper(private val context: Context, private val alarmManager: AlarmManager) : EventLogger {

    override fun logLoanUpdate(domainLoan: Reminder) {
        logLoanEvent(domainLoan)
        // Every earlier alarm is cancelled first, so a disabled or edited reminder leaves none
        // behind.
        if (!domainLoan.enabled) return
        // "0:2:4" gives [0, 2, 4]. Empty parts are dropped, so "" means a one-time alarm. A part
        // that is not a number throws.
        val days = domainLoan.repeat.split(":").filter { it.isNotEmpty() }.map { it.toInt() }
        if (days.isEmpty()) {
            var at = domainLoan.timestamp
            // A past time moves forward by whole days. For example, 09:00 yesterday becomes 09:00
            // tomorrow when it is now 10:00.
            while (at < System.currentTimeMillis()) at += AlarmManager.INTERVAL_DAY
            // Request codes are id * 8 + slot: slots 0 to 6 are weekdays and 7 is the one-time
            // alarm. Days outside 0 to 6 would take codes belonging to other reminders.
            alarmManager.set(AlarmManager.RTC_WAKEUP, at, pending(domainLoan.id * SLOTS + ONCE, domainLoan.title, true))
        } else {
            days.forEach { day ->
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, nextOn(day, domainLoan.timestamp),
                    AlarmManager.INTERVAL_DAY * 7, pending(domainLoan.id * SLOTS + day, domainLoan.title, true))
            }
        }
    }

    override fun logLoanEvent(domainLoan: Reminder) {
        // Cancels all 8 slots. Matching ignores intent extras, so a changed title still finds the
        // old alarms.
        for (slot in 0 until SLOTS) alarmManager.cancel(pending(domainLoan.id * SLOTS + slot, domainLoan.title, true))
    }

    /** A plain notification at [loginCookie] about the titles in [cookie] ([reason] tells the alarms apart). */
    override fun logEvent(reason: Int, patronsID: String, loginCookie: Long, cookie: MutableList<String>) {
        // With no patron id, nothing is scheduled.
        if (patronsID.isEmpty()) return
        // The code is -1 - reason, which is negative for a reason of 0 or more, apart from the
        // reminder codes of non-negative ids.
        alarmManager.set(AlarmManager.RTC_WAKEUP, loginCookie, pending(-1 - reason, cookie.joinToString(", "), false))
    }

    private fun pending(requestCode: Int, description: String, reminder: Boolean): PendingIntent =
        PendingIntent.getBroadcast(
            context, requestCode,
            Intent(context, Alarm::class.java)
                .putExtra("intent_notification_description", description)
                .putExtra("intent_notification_reminder", reminder),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    // The next time, from now on, that falls on [day] (Monday = 0) at the time of day of [timestamp].
    private fun nextOn(day: Int, timestamp: Long): Long {
        // Uses the device's default time zone.
        val time = Calendar.getInstance().apply { timeInMillis = timestamp }
        val at = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, time.get(Calendar.MINUTE))
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Maps Monday = 0 to Calendar.MONDAY (2) and Sunday = 6 to Calendar.SUNDAY (1).
        val wanted = (day + 1) % 7 + 1
        // Starts today and steps a day at a time until the time is strictly after now. This takes
        // at most 7 steps, and adding a date keeps the local time across DST changes.
        while (at.get(Calendar.DAY_OF_WEEK) != wanted || at.timeInMillis <= System.currentTimeMillis()) {
            at.add(Calendar.DATE, 1)
        }
        return at.timeInMillis
    }

    private companion object {
        /**
         * Seven weekday slots plus the one-time slot.
         */
        const val SLOTS = 8
        const val ONCE = 7
    }
}
