package app.reader.interactor.lists

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.userlists.UserList

/**
 * Use case for deleting one of the user's lists.
 */
class DeleteUserList(private val repository: ReaderRepository) {
    /**
     * Emits the list the repository returns for the deletion; nothing is checked here.
     */
    fun execute(userId: String, listId: Int): Flow<UserList> {
        return repository.deleteUserList(
            userId = userId,
            listId = listId
        )
    }
}
