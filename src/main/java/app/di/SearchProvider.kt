package app.di

import app.reader.interactor.search.SearchModel
import l.c.c.i.a
import org.koin.core.scope.Scope

object SearchProvider : (Scope, a) -> SearchModel {
    override fun invoke(scope: Scope, args: a) =
        SearchModel(scope.get())
}
