/*
 * Produces a UserListsViewModel by calling Koin's getViewModel on the given ScopeFragment with the
 * stored qualifier, optional state bundle supplier, owner supplier and parameters. Each invoke
 * repeats the call, so whether an instance is reused depends on the owner's ViewModelStore.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.os.Bundle
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ViewModelOwner
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ViewModelProvider(
    private val fragment: ScopeFragment,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> UserListsViewModel {

    override fun invoke(): UserListsViewModel =
        fragment.getViewModel(qualifier, state, owner, UserListsViewModel::class, parameters)
}
