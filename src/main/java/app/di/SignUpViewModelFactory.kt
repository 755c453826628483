package app.di

import kotlinx.coroutines.a0
import l.c.c.i.a
import velvitro.reader_kotlin.ui.singup.viewmodels.SignUpViewModel
import org.koin.core.scope.Scope

internal object SignUpViewModelFactory : (Scope, a) -> SignUpViewModel {
    override fun invoke(scope: Scope, params: a): SignUpViewModel = SignUpViewModel(
        applicationScope = scope.get<a0>()
    )
}
