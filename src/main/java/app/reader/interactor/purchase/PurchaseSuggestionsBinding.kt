package app.reader.interactor.purchase

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.PurchaseSuggestion
import velvitro.reader.domain.PurchaseSuggestionStatus

/**
 * Use case for retrieving the user's purchase suggestions, only those with the chosen statuses when [filters] is given.
 */
class PurchaseSuggestionsBinding(private val repository: ReaderRepository) {
    /**
     * filters may be null and is passed on unchanged; this class does no filtering of its own.
     */
    operator fun invoke(
        userId: String,
        filters: HashMap<PurchaseSuggestionStatus, Boolean>?
    ): Flow<List<PurchaseSuggestion>> {
        return repository.getPurchaseSuggestions(
            userId = userId,
            filters = filters
        )
    }
}
