package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.ObserveUserAccessUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

val YDefinition: Function2<Scope, a, ObserveUserAccessUseCase> = {
    scope: Scope, params: a ->
        ObserveUserAccessUseCase(
            repository = scope.get<DataRepository>(),
        )

}
