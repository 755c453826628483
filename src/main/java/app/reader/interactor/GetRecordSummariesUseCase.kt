/*
 * Pages visualizations through the repository's getVisualizations, passing size on as limit.
 */
package app.reader.interactor

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.DomainItem

/**
 * Use case to get record summaries (visualizations) with pagination.
 */
class GetRecordSummariesUseCase(private val repository: ReaderRepository) {

    /**
     * Elements of the emitted list are nullable, so consumers must skip or handle null items.
     */
    fun getRecordSummaries(offset: Int, size: Int): Flow<List<DomainItem?>>{
        return repository.getVisualizations(
            offset = offset,
            limit = size
        )
    }
}
