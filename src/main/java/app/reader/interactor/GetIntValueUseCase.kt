/*
 * Reads an int by key straight from the repository, synchronously.
 */
package app.reader.interactor

import app.reader.data.repository.ReaderRepository

class GetIntValueUseCase(private val repository: ReaderRepository) {
    fun getIntValue(key: String): Int {
        return repository.getInt(key = key)
    }
}
