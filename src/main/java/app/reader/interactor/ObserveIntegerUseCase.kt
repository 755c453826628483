package app.reader.interactor

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case to get the count of unread notifications.
 */
class ObserveIntegerUseCase(private val repository: ReaderRepository) {
    /**
     * Takes no arguments; emits Int values from getCountUnreadNotifications.
     */
    fun observeInteger(): Flow<Int>{
        return repository.getCountUnreadNotifications()
    }
}
