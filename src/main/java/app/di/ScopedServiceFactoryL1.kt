/*
 * Constructs a GetEmptySearch for Koin, supplying its only dependency through a by-type scope
 * lookup and ignoring definition parameters.
 */
package app.di

import app.reader.interactor.search.GetEmptySearch
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedServiceFactoryL1 : Function2<Scope, DefinitionParameters, GetEmptySearch> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetEmptySearch =
        GetEmptySearch(scope.get())
}
