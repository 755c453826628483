/*
 * Koin definition that builds a UserListsViewModel from a single CoroutineDispatcher, fetched by
 * class with no qualifier from the scope passed to invoke.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel

object UserListsViewModelDefinition : (Scope, DefinitionParameters) -> UserListsViewModel {
    override fun invoke(it: Scope, p: DefinitionParameters): UserListsViewModel {
        return UserListsViewModel(it.get(CoroutineDispatcher::class, null, null))
    }
}
