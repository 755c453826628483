/*
 * Builds an ObserveUserAccessUseCase whose only dependency, a DataRepository, is looked up by type
 * in the scope that runs this lambda.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.ObserveUserAccessUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val YDefinition: Function2<Scope, DefinitionParameters, ObserveUserAccessUseCase> = {
    scope: Scope, params: DefinitionParameters ->
        ObserveUserAccessUseCase(
            repository = scope.get<DataRepository>(),
        )

}
