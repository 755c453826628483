/*
 * Wraps the scope's DataRepository in a new GetRecordsPageUseCase, which HoldsViewModelDefinition
 * in turn requests from its scope.
 */
package app.di

import app.reader.data.repository.DataRepository
import app.reader.interactor.GetRecordsPageUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val ScopedXThreeDefinition: Function2<Scope, DefinitionParameters, GetRecordsPageUseCase> = {
    scope: Scope, params: DefinitionParameters ->
        GetRecordsPageUseCase(
            repository = scope.get<DataRepository>(),
        )

}
