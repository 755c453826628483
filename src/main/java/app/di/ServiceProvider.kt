/*
 * Koin factory that builds a ServiceModel from one dependency resolved in the given scope,
 * ignoring the definition parameters.
 */
package app.di

import app.reader.interactor.favorites.ServiceModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ServiceProvider : (Scope, DefinitionParameters) -> ServiceModel {
    override fun invoke(scope: Scope, args: DefinitionParameters) =
        ServiceModel(scope.get())
}
