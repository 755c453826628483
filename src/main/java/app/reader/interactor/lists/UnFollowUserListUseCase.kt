/*
 * Forwards the user and list ids to the repository's unfollow call and returns that flow of the
 * list as it comes.
 */
package app.reader.interactor.lists

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.userlists.UserList

/**
 * Use case for no longer following a list.
 */
class UnFollowUserListUseCase(private val repository: ReaderRepository) {
    fun unfollowList(userId: String, listId: Int): Flow<UserList> {
        return repository.unFollowUserList(
            userId = userId,
            listId = listId
        )
    }
}
