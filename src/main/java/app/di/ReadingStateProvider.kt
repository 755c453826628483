package app.di

import app.reader.interactor.catalog.GetFollowedUserLists
import l.c.c.i.a
import org.koin.core.scope.Scope

object ReadingStateProvider : (Scope, a) -> GetFollowedUserLists {
    override fun invoke(scope: Scope, args: a) =
        GetFollowedUserLists(scope.get())
}
