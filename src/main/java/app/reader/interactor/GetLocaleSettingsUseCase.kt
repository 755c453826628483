/*
 * Sends a locale to the repository's setConfigLocale and returns its Flow of PatronInfo as-is, so
 * the caller receives patron data back.
 */
package app.reader.interactor

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.PatronInfo

/**
 * Use case for retrieving locale settings.
 */
class GetLocaleSettingsUseCase(private val repository: ReaderRepository) {
    fun getLocaleSettings(locale: String): Flow<PatronInfo>{
        return repository.setConfigLocale(
            locale = locale
        )
    }
}
