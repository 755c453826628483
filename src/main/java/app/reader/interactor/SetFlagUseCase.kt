/*
 * Forwards the flag to the repository's setCacheEnabled; nothing is returned.
 */
package app.reader.interactor

import app.reader.data.repository.ReaderRepository

class SetFlagUseCase(private val repository: ReaderRepository) {
    fun setFlag(flag: Boolean) {
        repository.setCacheEnabled(isEnabled = flag)
    }
}
