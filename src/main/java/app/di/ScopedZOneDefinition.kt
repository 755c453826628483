/*
 * Constructs a GetFloatingListsUseCase whose single dependency, a DataRepository, is resolved by
 * type from the Koin scope running the lambda.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.lists.GetFloatingListsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val ScopedZOneDefinition: Function2<Scope, DefinitionParameters, GetFloatingListsUseCase> = {
    scope: Scope, params: DefinitionParameters ->
        GetFloatingListsUseCase(
            repository = scope.get<DataRepository>(),
        )

}
