package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.settings.BookmarkModel
import l.c.c.i.a
import org.koin.core.scope.Scope

val ScopedZZeroDefinition: Function2<Scope, a, BookmarkModel> = {
    scope: Scope, params: a ->
        BookmarkModel(
            repository = scope.get<DataRepository>(),
        )

}
