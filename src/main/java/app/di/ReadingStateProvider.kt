/*
 * Koin factory that builds a GetFollowedUserLists from its one dependency, resolved in the given
 * scope, and ignores the definition parameters.
 */
package app.di

import app.reader.interactor.lists.GetFollowedUserLists
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ReadingStateProvider : (Scope, DefinitionParameters) -> GetFollowedUserLists {
    override fun invoke(scope: Scope, args: DefinitionParameters) =
        GetFollowedUserLists(scope.get())
}
