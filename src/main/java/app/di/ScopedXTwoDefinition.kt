package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.GetConfigUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

val ScopedXTwoDefinition: Function2<Scope, a, GetConfigUseCase> = {
    scope: Scope, params: a ->
        GetConfigUseCase(
            repository = scope.get<DataRepository>(),
        )

}
