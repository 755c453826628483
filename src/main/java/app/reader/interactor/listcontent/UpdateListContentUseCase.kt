package app.reader.interactor.listcontent

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.lists.ListDeleteResult

/**
 * Use case for adding a record to one of the user's lists.
 */
class UpdateListContentUseCase(private val repository: ReaderRepository) {
    /**
     * listId goes to the repository as uuid; the result type is the one record removal also emits.
     */
    fun execute(userId: String, listId: Int, recordId: String): Flow<ListDeleteResult> {
        return repository.postRecordToList(
            userId = userId,
            uuid = listId,
            recordId = recordId
        )
    }
}
