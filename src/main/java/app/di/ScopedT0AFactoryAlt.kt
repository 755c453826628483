/*
 * Constructs a GetEmptySearch in the same way as ScopedT0AFactory, from the scope's AppRepository.
 */
package app.di

import app.reader.data.repository.AppRepository
import app.reader.interactor.search.GetEmptySearch
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedT0AFactoryAlt : (Scope, DefinitionParameters) -> GetEmptySearch {
    /**
     * Both factories return the same type built from the same input.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): GetEmptySearch = GetEmptySearch(
        repository = scope.get<AppRepository>()
    )
}
