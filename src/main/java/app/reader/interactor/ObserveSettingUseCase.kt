/*
 * Forwards the show-recommendations flag to the repository's postPatronsShowRecommendations as
 * activate and returns its Flow of Boolean unchanged.
 */
package app.reader.interactor

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case for updating the show recommendations setting.
 */
class ObserveSettingUseCase(private val repository: ReaderRepository) {
    fun observeSetting(showRecommendations: Boolean): Flow<Boolean>{
        return repository.postPatronsShowRecommendations(
            activate = showRecommendations
        )
    }
}
