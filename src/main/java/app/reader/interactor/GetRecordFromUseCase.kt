package app.reader.interactor

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Hold

/**
 * Use case for requesting a hold for an item.
 */
class GetRecordFromUseCase(private val repository: ReaderRepository) {

    /**
     * from passes through unchanged alongside recordId; the flow emits a Hold.
     */
    fun getRecordFrom(recordId: String, from: String): Flow<Hold>{
        return repository.requestHold(
            recordId = recordId,
            from = from
        )
    }
}
