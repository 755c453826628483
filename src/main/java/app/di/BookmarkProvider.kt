package app.di

import app.reader.interactor.bookmark.BookmarkModel
import l.c.c.i.a
import org.koin.core.scope.Scope

object BookmarkProvider : (Scope, a) -> BookmarkModel {
    override fun invoke(scope: Scope, args: a) =
        BookmarkModel(scope.get())
}
