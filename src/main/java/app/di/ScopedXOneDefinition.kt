package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.lists.ListsInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val ScopedXOneDefinition: Function2<Scope, DefinitionParameters, ListsInteractor> = {
    scope: Scope, params: DefinitionParameters ->
        ListsInteractor(
            repository = scope.get<DataRepository>(),
        )

}
