/*
 * Sends whole Notification objects to the repository's postNotificationsRead and returns its Flow
 * of Boolean unchanged.
 */
package app.reader.interactor

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Notification

class SubmitNotificationsUseCase(private val repository: ReaderRepository) {
    fun submitNotifications(notifications: List<Notification>): Flow<Boolean>{
        return repository.postNotificationsRead(
            notifications = notifications
        )
    }

    /**
     * invoke mirrors submitNotifications, so callers can write useCase(list).
     */
    operator fun invoke(notifications: List<Notification>): Flow<Boolean> = submitNotifications(notifications)
}
