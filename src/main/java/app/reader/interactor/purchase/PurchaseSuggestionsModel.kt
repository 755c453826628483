/*
 * Invoked like a function, it hands the user and suggestion ids to the repository's delete call
 * and returns that flow unchanged.
 */
package app.reader.interactor.purchase

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.PurchaseSuggestion

/**
 * Use case for withdrawing one of the user's purchase suggestions.
 */
class PurchaseSuggestionsModel(private val repository: ReaderRepository) {
    operator fun invoke(userId: String, suggestionId: Int): Flow<PurchaseSuggestion> {
        return repository.deletePurchaseSuggestion(
            userId = userId,
            purchaseSuggestionId = suggestionId
        )
    }
}
