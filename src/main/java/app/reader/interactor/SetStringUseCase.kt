/*
 * Hands a string to the repository's setStoredValue; no key is involved.
 */
package app.reader.interactor

import app.reader.data.repository.ReaderRepository

class SetStringUseCase(private val repository: ReaderRepository) {
    fun setString(value: String) {
        repository.setStoredValue(value = value)
    }
}
