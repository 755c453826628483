/*
 * Pages checkout history through the repository's getHistoryList and returns its Flow unchanged.
 */
package app.reader.interactor

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Checkout

/**
 * Interactor for retrieving checkout items with pagination.
 */
class GetCheckoutsPageUseCase(private val repository: ReaderRepository) {

    /**
     * size is passed on as the repository's limit; offset passes through untouched.
     */
    fun getCheckoutsPage(offset: Int, size: Int): Flow<List<Checkout>> {
        return repository.getHistoryList(
            offset = offset,
            limit = size
        )
    }
}
