package app.di

import l.c.c.i.a
import velvitro.reader_kotlin.ui.recoverPass.viewmodels.RecoverPassViewModel
import org.koin.core.scope.Scope

object RecoverPassViewModelFactory : (Scope, a) -> RecoverPassViewModel {

    override fun invoke(scope: Scope, args: a) =
        RecoverPassViewModel(scope.get(), scope.get())
}
