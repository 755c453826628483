package app.reader.interactor.reminders

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Reminder

/**
 * Use case for retrieving the stored reading reminders.
 */
class GetRemindersUseCase(private val repository: ReaderRepository) {
    /**
     * Takes no user id and returns every reminder the repository stores.
     */
    fun getReminders(): Flow<List<Reminder>> {
        return repository.getAllReminder()
    }
}
