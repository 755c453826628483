package app.reader.interactor.lists

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.userlists.UserList

/**
 * Use case for creating a list, with a first record when one is given.
 */
class PostUserListUseCase(private val repository: ReaderRepository) {
    /**
     * recordId is optional: with null, the list is created without a first record. All other
     * values are passed unchanged.
     */
    fun execute(
        userId: String,
        listName: String,
        listDescription: String,
        isPrivate: Boolean,
        recordId: String?
    ): Flow<UserList> {
        return repository.postUserList(
            userId = userId,
            listName = listName,
            listDescription = listDescription,
            isPublic = isPrivate,
            recordId = recordId
        )
    }
}
