/*
 * Koin factory that builds a GetCheckoutsPageUseCase from its one dependency, resolved in the
 * given scope, and ignores the definition parameters.
 */
package app.di

import app.reader.interactor.GetCheckoutsPageUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProfileProvider : (Scope, DefinitionParameters) -> GetCheckoutsPageUseCase {
    override fun invoke(scope: Scope, args: DefinitionParameters) =
        GetCheckoutsPageUseCase(scope.get())
}
