package app.di

import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.ObserveStatusUseCase
import app.reader.interactor.ObserveUserAccessUseCase
import app.reader.interactor.SetFlagUseCase
import app.reader.interactor.UpdateFlagUseCase
import kotlinx.coroutines.a0
import l.c.c.i.a
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsHoldsViewModel
import org.koin.core.scope.Scope

internal object SettingsHoldsViewModelFactory : (Scope, a) -> SettingsHoldsViewModel {
    override fun invoke(scope: Scope, params: a): SettingsHoldsViewModel = SettingsHoldsViewModel(
        applicationScope = scope.get<a0>(),
        updateFlagUseCase = scope.get<UpdateFlagUseCase>(),
        getStringValueUseCase = scope.get<GetStringValueUseCase>(),
        observeUserAccessUseCase = scope.get<ObserveUserAccessUseCase>(),
        setFlagUseCase = scope.get<SetFlagUseCase>(),
        observeStatusUseCase = scope.get<ObserveStatusUseCase>()
    )
}
