/*
 * Produces an ObserveLoggedInUseCase for Koin, with its one constructor argument resolved from the
 * scope by type; the definition parameters are not used.
 */
package app.di

import app.reader.interactor.ObserveLoggedInUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedServiceFactoryJ0 : Function2<Scope, DefinitionParameters, ObserveLoggedInUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ObserveLoggedInUseCase =
        ObserveLoggedInUseCase(scope.get())
}
