/*
 * Copies one Reminder into three observable fields: the title, a subtitle made from its timestamp,
 * and an enabled flag taken from its checked state; the fields stay unset until bind runs.
 */
package velvitro.reader_kotlin.ui.reminder.viewmodels

import androidx.lifecycle.MutableLiveData
import app.reminder.model.Reminder
import app.utils.DeviceUtils
import velvitro.reader.settings.view.widget.DayOfWeekWidget

class ReminderItemViewModel {
    //region ========================= Properties =========================

    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()
    val enabled = MutableLiveData<Boolean>()

    //endregion

    //region ====================== Public Methods =========================
    fun bind(item: Reminder) {
        title.value = item.title
        subtitle.value = DeviceUtils.formatTimestamp(item.timestamp)
        // For repeating reminders the plain title set above is overwritten: an empty title becomes
        // just the day names, otherwise it becomes the title, " - ", then the day names.
        if (item.repeat.isNotEmpty()) {
            title.value = if (item.title.isEmpty()) {
                DayOfWeekWidget.toDayNames(item.repeat).toString()
            } else {
                "${item.title} - ${DayOfWeekWidget.toDayNames(item.repeat)}"
            }
        }
        enabled.value = item.checked
    }
    //endregion
}
