/*
 * Builds an ObserveStatusUseCase for Koin, resolving its single constructor dependency from the
 * supplied scope by type; a new instance is made on each invoke.
 */
package app.di

import app.reader.interactor.ObserveStatusUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedF0Factory : Function2<Scope, DefinitionParameters, ObserveStatusUseCase> {

    operator override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ObserveStatusUseCase {
        return ObserveStatusUseCase(scope.get())
    }
}
