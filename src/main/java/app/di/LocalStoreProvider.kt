/*
 * Koin factory that builds a GetStringValueUseCase from its one dependency, resolved in the given
 * scope, and ignores the definition parameters.
 */
package app.di

import app.reader.interactor.GetStringValueUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocalStoreProvider : (Scope, DefinitionParameters) -> GetStringValueUseCase {
    override fun invoke(scope: Scope, args: DefinitionParameters) =
        GetStringValueUseCase(scope.get())
}
