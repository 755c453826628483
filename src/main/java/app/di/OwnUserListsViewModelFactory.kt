/*
 * Builds an OwnUserListsViewModel by pulling all five constructor arguments from the Koin scope,
 * each resolved by its parameter type; the parameters argument is unused.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel

internal object OwnUserListsViewModelFactory : Function2<Scope, DefinitionParameters, OwnUserListsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OwnUserListsViewModel =
        OwnUserListsViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
