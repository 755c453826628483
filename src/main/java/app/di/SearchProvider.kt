/*
 * Koin factory that builds a SearchModel from one dependency resolved in the given scope, ignoring
 * the definition parameters.
 */
package app.di

import app.reader.interactor.recoverpass.SearchModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SearchProvider : (Scope, DefinitionParameters) -> SearchModel {
    override fun invoke(scope: Scope, args: DefinitionParameters) =
        SearchModel(scope.get())
}
