package app.di

import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.ObserveSettingUseCase
import app.reader.interactor.ObserveUserStatusUseCase
import kotlinx.coroutines.a0
import l.c.c.i.a
import l.c.c.l.c_2
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsRecommendationsViewModel

object SettingsRecommendationsViewModelDefinition :
    (c_2, a) -> SettingsRecommendationsViewModel {
    override fun invoke(it: c_2, p: a): SettingsRecommendationsViewModel {
        return SettingsRecommendationsViewModel(
            it.i(a0::class, null, null),
            it.i(GetStringValueUseCase::class, null, null),
            it.i(ObserveUserStatusUseCase::class, null, null),
            it.i(ObserveSettingUseCase::class, null, null)
        )
    }
}
