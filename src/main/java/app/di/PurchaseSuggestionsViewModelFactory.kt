/*
 * Koin factory for PurchaseSuggestionsViewModel, where each of the four scope.get() calls infers
 * its type from the matching constructor parameter, so their order follows the constructor, and
 * the definition parameters are unused.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel
import org.koin.core.scope.Scope

object PurchaseSuggestionsViewModelFactory :
    (Scope, DefinitionParameters) -> PurchaseSuggestionsViewModel {

    override fun invoke(scope: Scope, args: DefinitionParameters) =
        PurchaseSuggestionsViewModel(
            scope.get(), scope.get(), scope.get(), scope.get()
        )
}
