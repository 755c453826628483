package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.GetRecordsPageUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

val ScopedXThreeDefinition: Function2<Scope, a, GetRecordsPageUseCase> = {
    scope: Scope, params: a ->
        GetRecordsPageUseCase(
            repository = scope.get<DataRepository>(),
        )

}
