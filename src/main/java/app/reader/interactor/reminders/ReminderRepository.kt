/*
 * Forwards a reminder id to the repository's lookup by id and returns that single-reminder flow
 * unchanged.
 */
package app.reader.interactor.reminders

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Reminder

/**
 * Use case for retrieving one reading reminder.
 */
class ReminderRepository(private val repository: ReaderRepository) {
    fun getReminder(reminderId: Int): Flow<Reminder> {
        return repository.getReminderById(id = reminderId)
    }
}
