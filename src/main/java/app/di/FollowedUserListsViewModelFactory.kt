/*
 * Koin factory for FollowedUserListsViewModel, where each of the five scope.get() calls infers its
 * type from the matching constructor parameter, so argument order follows the constructor, and the
 * definition parameters are unused.
 */
package app.di

import org.koin.core.parameter.DefinitionParameters
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel
import org.koin.core.scope.Scope

object FollowedUserListsViewModelFactory :
    (Scope, DefinitionParameters) -> FollowedUserListsViewModel {

    override fun invoke(scope: Scope, args: DefinitionParameters) =
        FollowedUserListsViewModel(
            scope.get(), scope.get(), scope.get(), scope.get(), scope.get()
        )
}
