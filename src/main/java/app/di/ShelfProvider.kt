package app.di

import app.reader.interactor.shelf.GetEmptySearch
import l.c.c.i.a
import org.koin.core.scope.Scope

object ShelfProvider : (Scope, a) -> GetEmptySearch {
    override fun invoke(scope: Scope, args: a) =
        GetEmptySearch(scope.get())
}
