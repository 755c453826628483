package app.di

import l.c.c.i.a
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel
import org.koin.core.scope.Scope

object FollowedUserListsViewModelFactory :
    (Scope, a) -> FollowedUserListsViewModel {

    override fun invoke(scope: Scope, args: a) =
        FollowedUserListsViewModel(
            scope.get(), scope.get(), scope.get(), scope.get(), scope.get()
        )
}
