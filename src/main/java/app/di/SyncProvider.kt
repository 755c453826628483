/*
 * Koin factory that builds a GetConfigUseCase from one dependency resolved in the given scope,
 * ignoring the definition parameters.
 */
package app.di

import app.reader.interactor.GetConfigUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SyncProvider : (Scope, DefinitionParameters) -> GetConfigUseCase {
    override fun invoke(scope: Scope, args: DefinitionParameters) =
        GetConfigUseCase(scope.get())
}
