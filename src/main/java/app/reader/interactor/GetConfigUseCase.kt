/*
 * Synchronously returns the repository's configuration data, which may be null.
 */
package app.reader.interactor

import app.reader.data.repository.ReaderRepository
import velvitro.reader.domain.ConfigurationData

class GetConfigUseCase(private val repository: ReaderRepository) {
    fun getConfig(): ConfigurationData? {
        return repository.getConfigurationData()
    }
}
