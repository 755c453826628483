/*
 * Koin factory that builds a SubmitNotificationsUseCase from its one dependency, resolved in the
 * given scope, and ignores the definition parameters.
 */
package app.di

import app.reader.interactor.SubmitNotificationsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WrapperProvider : (Scope, DefinitionParameters) -> SubmitNotificationsUseCase {
    override fun invoke(scope: Scope, args: DefinitionParameters) =
        SubmitNotificationsUseCase(scope.get())
}
