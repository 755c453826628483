/*
 * Constructs a PurchaseSuggestionsBinding from the AppRepository resolved from the given Koin
 * scope.
 */
package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.purchase.PurchaseSuggestionsBinding
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedP0BFactory : (Scope, DefinitionParameters) -> PurchaseSuggestionsBinding {
    /**
     * Its only input is the same repository type that PurchaseSuggestionsModel receives.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): PurchaseSuggestionsBinding = PurchaseSuggestionsBinding(
        repository = scope.get<AppRepository>()
    )
}
