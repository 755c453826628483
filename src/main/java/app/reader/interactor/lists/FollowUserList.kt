/*
 * Passes the user and list ids straight to the repository's follow call and returns that flow of
 * the followed list unchanged.
 */
package app.reader.interactor.lists

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.userlists.UserList

/**
 * Use case for following another user's list.
 */
class FollowUserList(private val repository: ReaderRepository) {
    fun followList(userId: String, listId: Int): Flow<UserList> {
        return repository.followUserList(
            userId = userId,
            listId = listId
        )
    }
}
