/*
 * Koin definition function that creates a LanguageViewModel. It wires in a dispatcher, the
 * preferences handler and three locale and setting use cases, all pulled from the supplied scope.
 */
package app.di

import app.data.preferences.HandlePreferences
import app.reader.interactor.GetLocaleSettingsUseCase
import app.reader.interactor.SetFlagUseCase
import app.reader.interactor.SetStringUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel

object LanguageViewModelDefinition : (Scope, DefinitionParameters) -> LanguageViewModel {
    override fun invoke(it: Scope, p: DefinitionParameters): LanguageViewModel {
        // Lookups run left to right before the constructor runs, so a missing definition fails
        // here rather than inside the view model.
        return LanguageViewModel(
            it.get(CoroutineDispatcher::class, null, null),
            it.get(HandlePreferences::class, null, null),
            it.get(GetLocaleSettingsUseCase::class, null, null),
            it.get(SetFlagUseCase::class, null, null),
            it.get(SetStringUseCase::class, null, null)
        )
    }
}
