/*
 * Reads a boolean by key through the repository and forwards the nullable default unchanged.
 */
package app.reader.interactor

import app.reader.data.repository.ReaderRepository

class GetBooleanUseCase(private val repository: ReaderRepository) {
    fun getBoolean(key: String, default: Boolean?): Boolean {
        return repository.getBooleanValue(key = key, defaultValue = default)
    }
}
