/*
 * Koin definition creating a MarkNotificationsReadUseCase, whose one constructor argument is
 * resolved from the scope by its type; the definition parameters go unused.
 */
package app.di

import app.reader.interactor.MarkNotificationsReadUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedServiceFactoryL : Function2<Scope, DefinitionParameters, MarkNotificationsReadUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MarkNotificationsReadUseCase =
        MarkNotificationsReadUseCase(scope.get())
}
