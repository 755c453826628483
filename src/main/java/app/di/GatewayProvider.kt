/*
 * Koin factory that builds a SetEnabledUseCase from one dependency resolved in the given scope,
 * ignoring the definition parameters.
 */
package app.di

import app.reader.interactor.SetEnabledUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GatewayProvider : (Scope, DefinitionParameters) -> SetEnabledUseCase {
    override fun invoke(scope: Scope, args: DefinitionParameters) =
        SetEnabledUseCase(scope.get())
}
