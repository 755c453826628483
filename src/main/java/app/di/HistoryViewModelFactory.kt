package app.di

import l.c.c.i.a
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel
import org.koin.core.scope.Scope

object HistoryViewModelFactory : (Scope, a) -> HistoryViewModel {

    override fun invoke(scope: Scope, args: a) =
        HistoryViewModel(
            scope.get(), scope.get(), scope.get(),
            scope.get(), scope.get(), scope.get()
        )
}
