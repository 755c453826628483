/*
 * Fetches followed authors from the repository; execute just calls invoke, so both return the same
 * flow.
 */
package app.reader.interactor.cache

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.authors.FollowedAuthor

/**
 * Use case for retrieving the authors a user follows.
 */
class CacheModel(private val repository: ReaderRepository) {
    operator fun invoke(userId: String): Flow<List<FollowedAuthor>> {
        return repository.getFollowedAuthors(userId = userId)
    }

    fun execute(userId: String): Flow<List<FollowedAuthor>> = invoke(userId)
}
