/*
 * Passes the user id to the repository's unFollowAllAuthors and returns its flow of followed
 * authors as is.
 */
package app.reader.interactor.authors

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.authors.FollowedAuthor

/**
 * Use case for no longer following any author.
 */
class UnFollowAllAuthors(private val repository: ReaderRepository) {
    operator fun invoke(userId: String): Flow<List<FollowedAuthor>> {
        return repository.unFollowAllAuthors(userId = userId)
    }
}
