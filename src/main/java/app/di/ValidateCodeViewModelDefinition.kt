package app.di

import app.reader.interactor.user.UserInteractor
import app.reader.interactor.GetConfigUseCase
import kotlinx.coroutines.a0
import l.c.c.i.a
import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel
import org.koin.core.scope.Scope

val ValidateCodeViewModelDefinition: Function2<Scope, a, ValidateCodeViewModel> = {
    scope: Scope, params: a ->
        ValidateCodeViewModel(
            dispatcher = scope.get<a0>(),
            getConfigUseCase = scope.get<GetConfigUseCase>(),
            userInteractor = scope.get<UserInteractor>(),
        )

}
