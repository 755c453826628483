package velvitro.reader_kotlin.ui.lists.views

import androidx.lifecycle.ViewModel
import l.c.b.a.a
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel
import org.koin.androidx.scope.d_2
import org.koin.core.qualifier.Qualifier

class ViewModelProvider(
    private val fragment: d_2,
    private val qualifier: Qualifier?,
    private val state: Function0<*>?,
    private val owner: () -> a,
    private val parameters: Function0<*>?
) : () -> ViewModel {

    override fun invoke(): ViewModel =
        l.c.b.a.e.a.a.a(fragment, qualifier, state, owner, UserListsViewModel::class, parameters)
}
