/*
 * Constructs a PurchaseSuggestionsModel by handing it the AppRepository resolved from the Koin
 * scope.
 */
package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.purchase.PurchaseSuggestionsModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedP0AFactory : (Scope, DefinitionParameters) -> PurchaseSuggestionsModel {
    /**
     * Each call builds a new model around the repository that the scope supplies.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): PurchaseSuggestionsModel = PurchaseSuggestionsModel(
        repository = scope.get<AppRepository>()
    )
}
