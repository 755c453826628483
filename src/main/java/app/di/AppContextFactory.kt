/*
 * Creates a new AppConfig from the application's base context, which is read through
 * androidApplication() and so requires androidContext at startup.
 */
package app.di

import app.platform.settings.general.AppConfig
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AppContextFactory : Function2<Scope, DefinitionParameters, AppConfig> {
    override fun invoke(factory: Scope, it: DefinitionParameters): AppConfig {
        return AppConfig(
            context = factory.androidApplication().baseContext
        )
    }
}
