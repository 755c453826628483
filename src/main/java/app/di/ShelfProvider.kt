/*
 * Koin factory that builds a GetEmptySearch from one dependency resolved in the given scope,
 * ignoring the definition parameters.
 */
package app.di

import app.reader.interactor.search.GetEmptySearch
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ShelfProvider : (Scope, DefinitionParameters) -> GetEmptySearch {
    override fun invoke(scope: Scope, args: DefinitionParameters) =
        GetEmptySearch(scope.get())
}
