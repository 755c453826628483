package app.di

import l.c.c.i.a
import velvitro.reader_kotlin.ui.more.viewmodels.MoreViewModel
import org.koin.core.scope.Scope

object MoreViewModelFactory : (Scope, a) -> MoreViewModel {
    override fun invoke(scope: Scope, args: a) =
        MoreViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
