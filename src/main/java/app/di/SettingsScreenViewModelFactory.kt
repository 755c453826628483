package app.di

import app.reader.interactor.SetFeatureUseCase
import kotlinx.coroutines.a0
import l.c.c.i.a
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsScreenViewModel
import org.koin.core.scope.Scope

internal object SettingsScreenViewModelFactory : (Scope, a) -> SettingsScreenViewModel {
    override fun invoke(scope: Scope, params: a): SettingsScreenViewModel = SettingsScreenViewModel(
        applicationScope = scope.get<a0>(),
        setFeatureUseCase = scope.get<SetFeatureUseCase>()
    )
}
