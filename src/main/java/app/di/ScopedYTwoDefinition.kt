package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.user.UserInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val ScopedYTwoDefinition: Function2<Scope, DefinitionParameters, UserInteractor> = {
    scope: Scope, params: DefinitionParameters ->
        UserInteractor(
            repository = scope.get<DataRepository>(),
        )

}
