package app.di

import app.reader.interactor.GetConfigUseCase
import kotlinx.coroutines.a0
import l.c.c.i.a
import velvitro.reader_kotlin.ui.information.viewmodels.InformationWebViewViewModel
import org.koin.core.scope.Scope

internal object InformationWebViewViewModelFactory : (Scope, a) -> InformationWebViewViewModel {
    override fun invoke(scope: Scope, params: a): InformationWebViewViewModel = InformationWebViewViewModel(
        applicationScope = scope.get<a0>(),
        getConfigUseCase = scope.get<GetConfigUseCase>()
    )
}
