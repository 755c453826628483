package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.UpdateFlagUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

val XDefinition: Function2<Scope, a, UpdateFlagUseCase> = {
    scope: Scope, params: a ->
        UpdateFlagUseCase(
            repository = scope.get<DataRepository>(),
        )

}
