package app.reader.interactor.records

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import velvitro.reader.domain.lists.ListDeleteResult

/**
 * Use case for removing records from one of the user's lists; emits each record once removed.
 */
class RemoveRecordFromList(private val repository: ReaderRepository) {
    fun deleteRecords(userId: String, listId: Int, recordIds: List<Int>): Flow<ListDeleteResult> = flow {
        // Deletes run one at a time in list order, each finishing before the next starts. A
        // failure stops the rest, and an empty list completes without emitting.
        recordIds.forEach { recordId ->
            emitAll(repository.deleteRecordToList(userId = userId, listId = listId, recordId = recordId))
        }
    }
}
