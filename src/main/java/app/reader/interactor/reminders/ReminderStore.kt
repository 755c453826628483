package app.reader.interactor.reminders

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Reminder

/**
 * Use case for adding a reading reminder and scheduling its alarm; emits the new reminder's id.
 */
class ReminderStore(private val repository: ReaderRepository) {
    /**
     * The emitted Int is the id the repository gives the new reminder.
     */
    fun addReminder(reminder: Reminder): Flow<Int> {
        return repository.addReminder(reminder = reminder)
    }
}
