package app.reader.interactor

import app.reader.data.repository.ReaderRepository

/**
 * Use case for retrieving the user ID.
 */
class GetStringValueUseCase(private val repository: ReaderRepository) {
    /**
     * Synchronous; returns a non-null String, so no null check is needed.
     */
    fun getStringValue(): String {
        return repository.getUserId()
    }
}
