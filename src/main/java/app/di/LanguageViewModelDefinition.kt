package app.di

import app.data.preferences.HandlePreferences
import app.reader.interactor.GetLocaleSettingsUseCase
import app.reader.interactor.SetFlagUseCase
import app.reader.interactor.SetStringUseCase
import kotlinx.coroutines.a0
import l.c.c.i.a
import l.c.c.l.c_2
import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel

object LanguageViewModelDefinition : (c_2, a) -> LanguageViewModel {
    override fun invoke(it: c_2, p: a): LanguageViewModel {
        return LanguageViewModel(
            it.i(a0::class, null, null),
            it.i(HandlePreferences::class, null, null),
            it.i(GetLocaleSettingsUseCase::class, null, null),
            it.i(SetFlagUseCase::class, null, null),
            it.i(SetStringUseCase::class, null, null)
        )
    }
}
