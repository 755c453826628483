package velvitro.reader_kotlin.ui.lists.views

import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel
import org.koin.androidx.scope.ScopeFragment
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ViewModelProvider(
    private val fragment: ScopeFragment,
    private val qualifier: Qualifier?,
    private val state: Function0<*>?,
    private val owner: () -> ViewModelOwner,
    private val parameters: Function0<*>?
) : () -> ViewModel {

    override fun invoke(): ViewModel =
        fragment.getViewModel(qualifier, state, owner, UserListsViewModel::class, parameters)
}
