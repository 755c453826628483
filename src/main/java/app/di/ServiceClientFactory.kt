package app.di

import app.platform.settings.ColorTheme
import app.platform.settings.general.AppConfig
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ServiceClientFactory : Function2<Scope, DefinitionParameters, ColorTheme> {
    override fun invoke(factory: Scope, it: DefinitionParameters): ColorTheme {
        return ColorTheme(
            context = factory.androidApplication().baseContext,
            appConfig = factory.get<AppConfig>()
        )
    }
}
