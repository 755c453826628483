/*
 * Forwards the flag to the repository's setSyncEnabled; nothing is returned.
 */
package app.reader.interactor

import app.reader.data.repository.ReaderRepository

class SetEnabledUseCase(private val repository: ReaderRepository) {
    fun setEnabled(enabled: Boolean) {
        repository.setSyncEnabled(isEnable = enabled)
    }
}
