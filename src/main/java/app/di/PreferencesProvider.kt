/*
 * Koin factory that builds a SetIntValueUseCase from one dependency resolved in the given scope,
 * ignoring the definition parameters.
 */
package app.di

import app.reader.interactor.SetIntValueUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PreferencesProvider : (Scope, DefinitionParameters) -> SetIntValueUseCase {
    override fun invoke(scope: Scope, args: DefinitionParameters) =
        SetIntValueUseCase(scope.get())
}
