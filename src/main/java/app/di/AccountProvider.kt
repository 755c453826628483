/*
 * Koin factory that builds a GetCheckoutUseCase from one dependency resolved in the given scope,
 * ignoring the definition parameters.
 */
package app.di

import app.reader.interactor.GetCheckoutUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AccountProvider : (Scope, DefinitionParameters) -> GetCheckoutUseCase {
    override fun invoke(scope: Scope, args: DefinitionParameters) =
        GetCheckoutUseCase(scope.get())
}
