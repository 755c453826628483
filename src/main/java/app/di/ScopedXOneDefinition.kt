package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.lists.ListsInteractor
import l.c.c.i.a
import org.koin.core.scope.Scope

val ScopedXOneDefinition: Function2<Scope, a, ListsInteractor> = {
    scope: Scope, params: a ->
        ListsInteractor(
            repository = scope.get<DataRepository>(),
        )

}
