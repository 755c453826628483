/*
 * Pages notifications through the repository's getNotificationList, passing size on as limit.
 */
package app.reader.interactor

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Notification

/**
 * Interactor for retrieving notifications with pagination.
 */
class GetLoansPageUseCase(private val repository: ReaderRepository) {

    fun getLoansPage(offset: Int, size: Int): Flow<List<Notification>> {
        return repository.getNotificationList(
            offset = offset,
            limit = size
        )
    }

    /**
     * invoke lets callers write useCase(offset, size) and runs the same path as getLoansPage.
     */
    operator fun invoke(offset: Int, size: Int): Flow<List<Notification>> = getLoansPage(offset, size)
}
