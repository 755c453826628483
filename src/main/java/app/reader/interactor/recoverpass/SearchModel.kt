package app.reader.interactor.recoverpass

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case for asking the library to send a password recovery to the patron with the given identifier.
 */
class SearchModel(private val repository: ReaderRepository) {
    /**
     * identifier is passed unchanged; the Boolean result comes from the repository.
     */
    operator fun invoke(identifier: String): Flow<Boolean> {
        return repository.sendRecoverPass(identifier)
    }
}
