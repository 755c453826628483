package app.reader.interactor.lists

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.userlists.UserList

/**
 * Use case for retrieving one list with its records.
 */
class GetUserList(private val repository: ReaderRepository) {
    /**
     * Reads by list id alone; no user id is sent.
     */
    fun execute(listId: Int): Flow<UserList> {
        return repository.getList(id = listId)
    }
}
