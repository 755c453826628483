/*
 * Forwards each edited field of one list to the repository's update call and returns its flow of
 * the updated list without change.
 */
package app.reader.interactor.lists

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.userlists.UserList

/**
 * Use case for changing the name, description, cover and privacy of a list.
 */
class PutUserListUseCase(private val repository: ReaderRepository) {
    fun execute(
        userId: String,
        listId: Int,
        listName: String,
        listDescription: String,
        selectedCoverIdx: Int,
        isPrivate: Boolean
    ): Flow<UserList> {
        // The chosen cover index goes to the repository as its position argument, and the other
        // arguments keep their names.
        return repository.putUserList(
            userId = userId,
            listId = listId,
            listName = listName,
            listDescription = listDescription,
            position = selectedCoverIdx,
            isPublic = isPrivate
        )
    }
}
