/*
 * Forwards the flag to the repository's setFlagValue; nothing is returned.
 */
package app.reader.interactor

import app.reader.data.repository.ReaderRepository

class SetFeatureUseCase(private val repository: ReaderRepository) {
    fun setFeature(enabled: Boolean) {
        repository.setFlagValue(isEnabled = enabled)
    }
}
