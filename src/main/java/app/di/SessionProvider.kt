/*
 * Koin factory that builds a MarkNotificationsReadUseCase from its one dependency, resolved in the
 * given scope, and ignores the definition parameters passed in.
 */
package app.di

import app.reader.interactor.MarkNotificationsReadUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SessionProvider : (Scope, DefinitionParameters) -> MarkNotificationsReadUseCase {
    override fun invoke(scope: Scope, args: DefinitionParameters) =
        MarkNotificationsReadUseCase(scope.get())
}
