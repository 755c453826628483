/*
 * Koin factory that builds a GetIntValueUseCase from one dependency resolved in the given scope,
 * ignoring the definition parameters.
 */
package app.di

import app.reader.interactor.GetIntValueUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DownloadProvider : (Scope, DefinitionParameters) -> GetIntValueUseCase {
    override fun invoke(scope: Scope, args: DefinitionParameters) =
        GetIntValueUseCase(scope.get())
}
