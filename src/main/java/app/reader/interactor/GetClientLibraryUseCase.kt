/*
 * Returns the repository's Flow of ClientLibrary unchanged. Emitted values may be null, so
 * collectors must handle an absent library.
 */
package app.reader.interactor

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.ClientLibrary

/**
 * Use case for retrieving client library information.
 */
class GetClientLibraryUseCase(private val repository: ReaderRepository) {
    fun getClientLibrary(): Flow<ClientLibrary?>{
        return repository.getClientLibrary()
    }
}
