package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.SetFlagUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

val ZDefinition: Function2<Scope, a, SetFlagUseCase> = {
    scope: Scope, params: a ->
        SetFlagUseCase(
            repository = scope.get<DataRepository>(),
        )

}
