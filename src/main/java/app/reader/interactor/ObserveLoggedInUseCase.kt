package app.reader.interactor

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case to get the login status.
 */
class ObserveLoggedInUseCase(private val repository: ReaderRepository) {
    /**
     * Emits Boolean values taken from the repository's getSettingsMode.
     */
    fun observeLoggedIn(): Flow<Boolean> {
        return repository.getSettingsMode()
    }
}
