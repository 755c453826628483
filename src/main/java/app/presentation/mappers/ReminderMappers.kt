package app.presentation.mappers

import app.reminder.model.Reminder as UiReminder
import velvitro.reader.domain.Reminder

/** A stored reminder as the list shows it: [UiReminder.checked] is its switch, [UiReminder.enabled] its pick for deletion. */
fun Reminder.toUiReminder(): UiReminder = UiReminder(id, title, enabled, timestamp, repeat, false)

/**
 * checked, the switch, goes back as the stored state; enabled, the pick for deletion, is not
 * stored.
 */
fun UiReminder.toReminder(): Reminder = Reminder(id, title, timestamp, repeat, checked)
