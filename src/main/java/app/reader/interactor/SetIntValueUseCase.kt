/*
 * Stores an int under a key through the repository's storeIntValue, synchronously.
 */
package app.reader.interactor

import app.reader.data.repository.ReaderRepository

class SetIntValueUseCase(private val repository: ReaderRepository) {
    fun setIntValue(key: String, value: Int) {
        repository.storeIntValue(key = key, value = value)
    }
}
