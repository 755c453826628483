/*
 * Forwards the auto-accept-holds flag to the repository's setAutoAcceptHolds and returns its Flow
 * of Boolean unchanged.
 */
package app.reader.interactor

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow

class UpdateFlagUseCase(private val repository: ReaderRepository) {
    fun updateFlag(autoAcceptHolds: Boolean): Flow<Boolean>{
        return repository.setAutoAcceptHolds(enable = autoAcceptHolds)
    }
}
