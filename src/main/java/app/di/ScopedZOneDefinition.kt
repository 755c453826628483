package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.reading.ReadingInteractor
import l.c.c.i.a
import org.koin.core.scope.Scope

val ScopedZOneDefinition: Function2<Scope, a, ReadingInteractor> = {
    scope: Scope, params: a ->
        ReadingInteractor(
            repository = scope.get<DataRepository>(),
        )

}
