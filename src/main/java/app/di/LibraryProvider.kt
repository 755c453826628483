/*
 * Koin factory that builds a GetBooleanUseCase from one dependency resolved in the given scope,
 * ignoring the definition parameters.
 */
package app.di

import app.reader.interactor.GetBooleanUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LibraryProvider : (Scope, DefinitionParameters) -> GetBooleanUseCase {
    override fun invoke(scope: Scope, args: DefinitionParameters) =
        GetBooleanUseCase(scope.get())
}
