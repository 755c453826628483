/*
 * Produces a BindingModel for Koin by resolving its single constructor dependency from the scope
 * by type, ignoring the parameters passed.
 */
package app.di

import app.reader.interactor.favorites.BindingModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedServiceFactoryK2 : Function2<Scope, DefinitionParameters, BindingModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BindingModel =
        BindingModel(scope.get())
}
