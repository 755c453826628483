/*
 * Koin factory that builds an ObserveIntegerUseCase from its one dependency, resolved in the given
 * scope, and ignores the definition parameters.
 */
package app.di

import app.reader.interactor.ObserveIntegerUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NetworkProvider : (Scope, DefinitionParameters) -> ObserveIntegerUseCase {
    override fun invoke(scope: Scope, args: DefinitionParameters) =
        ObserveIntegerUseCase(scope.get())
}
