package app.reader.interactor

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Availability

/**
 * Use case to get details for a specific issue.
 */
class GetIssueUseCase(private val repository: ReaderRepository) {
    /**
     * recordID is forwarded as recordId; both the id and the issue date are required.
     */
    fun getIssue(recordID: String, issueDate: String): Flow<Availability> {
        return repository.getAvailability(
            recordId = recordID,
            issueDate = issueDate
        )
    }
}
