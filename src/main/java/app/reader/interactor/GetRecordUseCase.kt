/*
 * Passes a hold id to the repository's cancelHold and returns its Flow of Hold unchanged.
 */
package app.reader.interactor

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Hold

/**
 * Use case for canceling a hold record.
 */
class GetRecordUseCase(
    private val repository: ReaderRepository
) {
    fun getRecord(id: String): Flow<Hold> {
        return repository.cancelHold(
            id = id
        )
    }
}
