/*
 * Answers isLoggedIn with the repository's hasLocalFileData result, synchronously.
 */
package app.reader.interactor

import app.reader.data.repository.ReaderRepository

class IsLoggedInUseCase(private val repository: ReaderRepository) {
    fun isLoggedIn(): Boolean {
        return repository.hasLocalFileData()
    }
}
