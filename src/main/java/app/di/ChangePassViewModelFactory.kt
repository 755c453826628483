package app.di

import app.reader.interactor.ChangePasswordUseCase
import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.ObserveUserFlagUseCase
import kotlinx.coroutines.a0
import l.c.c.i.a
import velvitro.reader_kotlin.ui.changePass.viewmodels.ChangePassViewModel
import org.koin.core.scope.Scope

internal object ChangePassViewModelFactory : (Scope, a) -> ChangePassViewModel {
    override fun invoke(scope: Scope, params: a): ChangePassViewModel = ChangePassViewModel(
        applicationScope = scope.get<a0>(),
        getStringValueUseCase = scope.get<GetStringValueUseCase>(),
        changePasswordUseCase = scope.get<ChangePasswordUseCase>(),
        observeUserFlagUseCase = scope.get<ObserveUserFlagUseCase>()
    )
}
