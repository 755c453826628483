package app.di

import l.c.c.i.a
import l.c.c.l.Scope
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel

internal object OwnUserListsViewModelFactory : Function2<Scope, a, OwnUserListsViewModel> {
    override fun invoke(scope: Scope, parameters: a): OwnUserListsViewModel =
        OwnUserListsViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
