package app.reader.interactor

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case for updating the auto-accept holds setting.
 */
class ObserveStatusUseCase(private val repository: ReaderRepository) {
    /**
     * Emits Unit, so collectors learn only completion or failure, not a value.
     */
    fun observeStatus(acceptHolds: Boolean): Flow<Unit>{
        return repository.storeSettingsAutoAcceptHolds(
            enable = acceptHolds
        )
    }
}
