package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.GetRecordUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

val ScopedYThreeDefinition: Function2<Scope, a, GetRecordUseCase> = {
    scope: Scope, params: a ->
        GetRecordUseCase(
            repository = scope.get<DataRepository>(),
        )

}
