package app.reader.interactor.search

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.search.SearchResult

/**
 * Use case for requesting the first page of a search without filters.
 */
class GetEmptySearch(private val repository: ReaderRepository) {
    /**
     * pageSize is sent as the repository's selectedOption. Facets are always left empty here.
     */
    operator fun invoke(pageSize: Int): Flow<SearchResult> {
        return repository.requestEmptySearch(
            selectedOption = pageSize,
            facets = ""
        )
    }

    /**
     * Same call as invoke.
     */
    fun execute(pageSize: Int): Flow<SearchResult> = invoke(pageSize)
}
