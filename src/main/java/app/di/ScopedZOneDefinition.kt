package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.reading.ReadingInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val ScopedZOneDefinition: Function2<Scope, DefinitionParameters, ReadingInteractor> = {
    scope: Scope, params: DefinitionParameters ->
        ReadingInteractor(
            repository = scope.get<DataRepository>(),
        )

}
