/*
 * Koin factory that builds a BindingModel from one dependency resolved in the given scope,
 * ignoring the definition parameters.
 */
package app.di

import app.reader.interactor.favorites.BindingModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BindingProvider : (Scope, DefinitionParameters) -> BindingModel {
    override fun invoke(scope: Scope, args: DefinitionParameters) =
        BindingModel(scope.get())
}
