package app.reader.interactor.settings

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case for deleting a reading reminder and cancelling its alarm.
 */
class SettingsService(private val repository: ReaderRepository) {
    fun deleteReminder(reminderId: Int): Flow<Boolean> {
        // reminderId is passed as the repository's loanId parameter.
        return repository.deleteReminder(loanId = reminderId)
    }
}
