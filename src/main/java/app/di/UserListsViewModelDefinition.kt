package app.di

import kotlinx.coroutines.a0
import l.c.c.i.a
import l.c.c.l.c_2
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel

object UserListsViewModelDefinition : (c_2, a) -> UserListsViewModel {
    override fun invoke(it: c_2, p: a): UserListsViewModel {
        return UserListsViewModel(it.i(a0::class, null, null))
    }
}
