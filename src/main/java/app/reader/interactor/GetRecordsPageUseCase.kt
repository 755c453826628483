/*
 * Pages holds through the repository's getHolds. The size argument is passed on as limit, and
 * offset passes through unchanged.
 */
package app.reader.interactor

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Hold

/**
 * Interactor for retrieving records items with pagination.
 */
class GetRecordsPageUseCase(private val repository: ReaderRepository){

    fun getRecordsPage(offset: Int, size: Int): Flow<List<Hold>> {
        return repository.getHolds(
            offset = offset,
            limit = size
        )
    }
}
