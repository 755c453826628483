/*
 * Builds a GetConfigUseCase for Koin, taking its one constructor dependency from the supplied
 * scope by type, with a fresh instance per call.
 */
package app.di

import app.reader.interactor.GetConfigUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedH2Factory : Function2<Scope, DefinitionParameters, GetConfigUseCase> {

    operator override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): GetConfigUseCase {
        return GetConfigUseCase(scope.get())
    }
}
