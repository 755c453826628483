package app.reader.interactor.favorites

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.favorites.Favorite

/**
 * Use case for removing records from the user's favorites, one or all of them.
 */
class ServiceModel(private val repository: ReaderRepository) {
    /**
     * profileId is sent as the repository's userId; id names the single favorite to delete.
     */
    operator fun invoke(profileId: String, id: String): Flow<List<Favorite>> {
        return repository.deleteFavoriteRecord(
            userId = profileId,
            resourceId = id
        )
    }

    /**
     * Removes all of the user's favorites in a single repository call.
     */
    fun unfollowAll(userId: String): Flow<List<Favorite>> {
        return repository.deleteAllFavorites(userId = userId)
    }
}
