/*
 * Produces a SetFlagUseCase for Koin, taking its single constructor dependency from the scope by
 * type; passed parameters are not read.
 */
package app.di

import app.reader.interactor.SetFlagUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedServiceFactoryH : Function2<Scope, DefinitionParameters, SetFlagUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SetFlagUseCase =
        SetFlagUseCase(scope.get())
}
