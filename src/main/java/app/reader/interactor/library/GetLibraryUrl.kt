package app.reader.interactor.library

import app.reader.data.repository.ReaderRepository

/**
 * Use case for retrieving the web address of the user's library.
 */
class GetLibraryUrl(private val repository: ReaderRepository) {
    /**
     * Not a Flow: returns at once with whatever the repository holds.
     */
    fun getUrl(): String {
        return repository.getLibraryUrl()
    }
}
