/*
 * Koin definition that builds an ObserveBooleanFlagUseCase, taking its one dependency from the
 * scope by type while the supplied definition parameters are ignored.
 */
package app.di

import app.reader.interactor.ObserveBooleanFlagUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedServiceFactoryK0 : Function2<Scope, DefinitionParameters, ObserveBooleanFlagUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ObserveBooleanFlagUseCase =
        ObserveBooleanFlagUseCase(scope.get())
}
