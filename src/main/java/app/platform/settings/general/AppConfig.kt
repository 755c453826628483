package app.platform.settings.general

import android.content.Context

// Settings the app takes from the device it runs on.
class AppConfig(context: Context) {
    /**
     * The first of the device's preferred locales, language only: "es" for es-ES.
     */
    val languageCode: String = context.resources.configuration.locales[0].language
}
