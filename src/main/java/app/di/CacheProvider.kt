/*
 * Koin factory that builds a CacheModel from one dependency resolved in the scope, ignoring the
 * definition parameters.
 */
package app.di

import app.reader.interactor.cache.CacheModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CacheProvider : (Scope, DefinitionParameters) -> CacheModel {
    override fun invoke(scope: Scope, args: DefinitionParameters) =
        CacheModel(scope.get())
}
