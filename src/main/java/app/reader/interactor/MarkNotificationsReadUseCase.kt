/*
 * Forwards notification ids to the repository's deleteNotifications and returns its Flow of id
 * lists unchanged.
 */
package app.reader.interactor

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Notification

/**
 * Use case for marking notifications as read.
 */
class MarkNotificationsReadUseCase(private val repository: ReaderRepository){
    fun markNotificationsRead(notificationIDs: List<String>): Flow<List<String>>{
        return repository.deleteNotifications(
            notificationIds = notificationIDs
        )
    }

    /**
     * Takes whole Notification objects and maps each one to its id, so an empty list is forwarded
     * as an empty id list.
     */
    operator fun invoke(notifications: List<Notification>): Flow<List<String>> =
        markNotificationsRead(notifications.map { it.id })
}
