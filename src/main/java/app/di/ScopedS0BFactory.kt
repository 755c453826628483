/*
 * Builds a SettingsService for Koin, resolving its one constructor dependency from the supplied
 * scope by type, with a new instance per call.
 */
package app.di

import app.reader.interactor.settings.SettingsService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScopedS0BFactory : Function2<Scope, DefinitionParameters, SettingsService> {

    operator override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SettingsService {
        return SettingsService(scope.get())
    }
}
