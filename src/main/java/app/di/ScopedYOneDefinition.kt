package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.GetStringValueUseCase
import l.c.c.i.a
import org.koin.core.scope.Scope

val ScopedYOneDefinition: Function2<Scope, a, GetStringValueUseCase> = {
    scope: Scope, params: a ->
        GetStringValueUseCase(
            repository = scope.get<DataRepository>(),
        )

}
