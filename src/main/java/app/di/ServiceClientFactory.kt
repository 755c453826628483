/*
 * Builds HandlePreferences from the application's base context and an AppConfig taken from the
 * same scope. An AppConfig definition must therefore be loaded, or get<AppConfig>() throws when
 * this is resolved.
 */
package app.di

import app.data.preferences.HandlePreferences
import app.platform.settings.general.AppConfig
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ServiceClientFactory : Function2<Scope, DefinitionParameters, HandlePreferences> {
    override fun invoke(factory: Scope, it: DefinitionParameters): HandlePreferences {
        return HandlePreferences(
            context = factory.androidApplication().baseContext,
            appConfig = factory.get<AppConfig>()
        )
    }
}
