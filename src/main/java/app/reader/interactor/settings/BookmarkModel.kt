package app.reader.interactor.settings

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Reminder

/**
 * Use case for saving the changes made to a reading reminder and rescheduling its alarm.
 */
class BookmarkModel(private val repository: ReaderRepository) {
    /**
     * Emits the reminder the repository returns after the update.
     */
    fun updateReminder(reminder: Reminder): Flow<Reminder> {
        return repository.updateReminder(reminder = reminder)
    }
}
