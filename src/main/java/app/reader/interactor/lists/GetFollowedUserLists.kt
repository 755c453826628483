package app.reader.interactor.lists

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.userlists.UserList

/**
 * Use case for retrieving a page of the lists a user follows.
 */
class GetFollowedUserLists(private val repository: ReaderRepository) {
    /**
     * pageSize is sent as the repository's perPage; page is passed unchanged and is not checked.
     */
    fun execute(userId: String, page: Int, pageSize: Int): Flow<List<UserList>> {
        return repository.getFollowedUserLists(
            userId = userId,
            page = page,
            perPage = pageSize
        )
    }
}
