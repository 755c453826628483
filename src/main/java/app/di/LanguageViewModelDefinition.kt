package app.di

import app.presentation.theme.ColorTheme
import app.reader.interactor.GetLocaleSettingsUseCase
import app.reader.interactor.SetFlagUseCase
import app.reader.interactor.SetStringUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel

object LanguageViewModelDefinition : (Scope, DefinitionParameters) -> LanguageViewModel {
    override fun invoke(it: Scope, p: DefinitionParameters): LanguageViewModel {
        return LanguageViewModel(
            it.i(CoroutineDispatcher::class, null, null),
            it.i(ColorTheme::class, null, null),
            it.i(GetLocaleSettingsUseCase::class, null, null),
            it.i(SetFlagUseCase::class, null, null),
            it.i(SetStringUseCase::class, null, null)
        )
    }
}
