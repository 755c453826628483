/*
 * Forwards to getFavorites, passing offset as currentPage and limit as totalItems; invoke(id, 20,
 * 10) asks for currentPage 20 and totalItems 10. execute just calls invoke.
 */
package app.reader.interactor.favorites

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.favorites.FavoritesPage

/**
 * Use case for retrieving a page of the user's favorites.
 */
class BindingModel(private val repository: ReaderRepository) {
    operator fun invoke(userId: String, offset: Int, limit: Int): Flow<FavoritesPage> {
        return repository.getFavorites(
            userId = userId,
            currentPage = offset,
            totalItems = limit
        )
    }

    fun execute(userId: String, offset: Int, limit: Int): Flow<FavoritesPage> = invoke(userId, offset, limit)
}
