/*
 * Koin factory that builds a SetCounterUseCase from one dependency resolved in the given scope,
 * ignoring the definition parameters.
 */
package app.di

import app.reader.interactor.SetCounterUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object HolderProvider : (Scope, DefinitionParameters) -> SetCounterUseCase {
    override fun invoke(scope: Scope, args: DefinitionParameters) =
        SetCounterUseCase(scope.get())
}
