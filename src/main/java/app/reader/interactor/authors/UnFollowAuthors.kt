/*
 * Forwards the user id and all the author ids to the repository's unFollowAuthor in one call,
 * returning its flow unchanged.
 */
package app.reader.interactor.authors

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.authors.FollowedAuthor

/**
 * Use case for no longer following the given authors.
 */
class UnFollowAuthors(private val repository: ReaderRepository) {
    operator fun invoke(userId: String, authorIds: List<String>): Flow<List<FollowedAuthor>> {
        return repository.unFollowAuthor(
            userId = userId,
            authorIds = authorIds
        )
    }
}
