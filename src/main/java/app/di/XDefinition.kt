/*
 * Constructs an UpdateFlagUseCase around the DataRepository that the calling Koin scope supplies,
 * producing a new instance per invocation.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.UpdateFlagUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val XDefinition: Function2<Scope, DefinitionParameters, UpdateFlagUseCase> = {
    scope: Scope, params: DefinitionParameters ->
        UpdateFlagUseCase(
            repository = scope.get<DataRepository>(),
        )

}
